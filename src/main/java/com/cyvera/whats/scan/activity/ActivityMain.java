/*
 * Serves as the app's home screen: it picks a phone or tablet layout, wires a grid of feature
 * cards and a navigation drawer to the same set of open helpers, and starts billing and a banner
 * ad. On creation it checks a list of four permissions built from decoded names. Once all are
 * granted it fills the shared path lists in FileRegistry from storage folders and calls
 * AppUtils.onPermissionsGranted; otherwise it keeps asking through request code 777 and a dialog
 * that cannot be cancelled. A purchase reported by the BillingProcessor is recorded in AppPrefs,
 * which initViews reads to decide whether to show the banner.
 */
package com.cyvera.whats.scan.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.cyvera.whats.scan.AdHelper;
import com.cyvera.whats.scan.AppPrefs;
import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.Folder;
import com.cyvera.whats.scan.model.StringDecoder;
import com.cyvera.whats.scan.other.AppUtils;
import com.cyvera.whats.scan.other.FileRegistry;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The activity is its own click listener, drawer-item listener and billing handler, so every
 * callback of those three kinds lands on this one instance and shares its fields.
 */
public class ActivityMain extends AppCompatActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener, BillingProcessor.IBillingHandler {

    public Toolbar toolbar;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    /**
     * onClick tells the cards apart by reference, so these fields must hold the exact views found
     * in initViews.
     */
    public CardView shareCard, rateCard, statusCard, cleanerCard, directChatCard, whatScanCard, deleteMsgCard;
    public SharedPreferences preferences;
    /**
     * Filled in initViews before hasAllPermissions first runs; the same array is reused for every
     * later check and request.
     */
    private String[] permissions;
    public BillingProcessor billingProcessor;
    public LinearLayout bannerLayout;

    /**
     * The order matters: the permissions array must exist before hasAllPermissions runs, and
     * setSupportActionBar must come before getSupportActionBar is used below.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView = findViewById(R.id.nav_view);

        drawerLayout = findViewById(R.id.drawer_layout_main);

        whatScanCard = findViewById(R.id.cv_whatScan);
        cleanerCard = findViewById(R.id.cv_cleaner);
        deleteMsgCard = findViewById(R.id.cv_delete_msg);
        directChatCard = findViewById(R.id.cv_direct_chat);
        statusCard = findViewById(R.id.cv_status);
        rateCard = findViewById(R.id.cv_rate);
        shareCard = findViewById(R.id.cv_share);
        bannerLayout = findViewById(R.id.ll_banner);

        whatScanCard.setOnClickListener(this);
        cleanerCard.setOnClickListener(this);
        deleteMsgCard.setOnClickListener(this);
        directChatCard.setOnClickListener(this);
        statusCard.setOnClickListener(this);
        rateCard.setOnClickListener(this);
        shareCard.setOnClickListener(this);

        //Checking for permissions, if not allowed then request for it.
        AppUtils.prepare();
        // Four decoded permission names; hasAllPermissions needs each one granted before the
        // storage scan runs.
        permissions = new String[]{
                StringDecoder.decrypt(""), Folder.decrypt(""),
                StringDecoder.decrypt(""), Folder.decrypt("")
        };

        // When everything is already granted, the scan runs at once. Otherwise the request is
        // asynchronous, initViews carries on, and the answer arrives in onRequestPermissionsResult
        // under code 777.
        if (hasAllPermissions()) {
            scanStorageFiles();
            AppUtils.onPermissionsGranted(ActivityMain.this);
        } else {
            ActivityCompat.requestPermissions(ActivityMain.this, permissions, 777);
        }

        AppUtils.initialize(ActivityMain.this);

        //For Shared preferences
        preferences = getSharedPreferences(StringDecoder.decrypt(""), Context.MODE_PRIVATE);
        preferences.edit().apply();

        //Navigation drawer
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        // Moves the app bar to the top of its parent's drawing order so sibling views inside the
        // drawer layout are not drawn over it.
        appBarLayout.bringToFront();

        navigationView.setNavigationItemSelectedListener(this);

        // setSupportActionBar ran earlier, so an action bar exists here; requireNonNull would
        // throw if it did not.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_menu);

        //InApp and Ads Implementation
        billingProcessor = new BillingProcessor(this, AppPrefs.getLicenseKey(), this);
        // The value onProductPurchased stores comes from the same Folder.decrypt call used here.
        // After a purchase this test fails, and later creations add no banner.
        if (!AppPrefs.getRemoveAdsPurchase().equals(Folder.decrypt(""))) {
            AdHelper.showBanner(bannerLayout, this);
        }

    }

    /**
     * Rebuilds three static lists in FileRegistry. For each file in a scanned folder, a
     * case-insensitive suffix test puts its full path in matchedPaths or otherPaths. Every file,
     * matched or not, also adds a path under a second prefix to targetPaths, so targetPaths ends
     * up with as many entries as the other two lists together, in listing order. Example: a folder
     * holding A (matching) then B (not) gives matchedPaths [p+A], otherPaths [p+B] and targetPaths
     * [t+A, t+B].
     */
    private void scanStorageFiles() {
        // Fresh lists replace the old ones, so repeated calls from initViews, the permission
        // result and the dialog do not pile up duplicate paths.
        FileRegistry.matchedPaths = new ArrayList<>();
        FileRegistry.otherPaths = new ArrayList<>();
        FileRegistry.targetPaths = new ArrayList<>();
        try {
            File dir1 = new File(Environment.getExternalStorageDirectory().getPath() + Folder.decrypt(""));
            if (dir1.exists()) {
                // File.list returns null when the path is not a readable directory; requireNonNull
                // then throws, and the catch at the end stops the whole scan with the lists only
                // partly filled.
                for (String fileName : Objects.requireNonNull(dir1.list())) {
                    // Lowercasing the name makes the suffix test case-insensitive, as long as the
                    // decoded suffixes are themselves lowercase.
                    if (fileName.toLowerCase().endsWith(StringDecoder.decrypt("")) ||
                            fileName.toLowerCase().endsWith(Folder.decrypt("")) ||
                            fileName.toLowerCase().endsWith(StringDecoder.decrypt(""))) {
                        FileRegistry.matchedPaths.add(Environment.getExternalStorageDirectory().getPath()
                                + Folder.decrypt("") + fileName);
                        FileRegistry.targetPaths.add(Environment.getExternalStorageDirectory().getPath()
                                + StringDecoder.decrypt("") + fileName);
                    } else {
                        FileRegistry.otherPaths.add(Environment.getExternalStorageDirectory().getPath()
                                + Folder.decrypt("") + fileName);
                        FileRegistry.targetPaths.add(Environment.getExternalStorageDirectory().getPath()
                                + StringDecoder.decrypt("") + fileName);
                    }
                }
            }

            // Same classification as the first folder, under a second decoded folder name below
            // external storage.
            File dir2 = new File(Environment.getExternalStorageDirectory().getPath() + Folder.decrypt(""));
            if (dir2.exists()) {
                for (String fileName : Objects.requireNonNull(dir2.list())) {
                    if (fileName.toLowerCase().endsWith(StringDecoder.decrypt("")) ||
                            fileName.toLowerCase().endsWith(Folder.decrypt("")) ||
                            fileName.toLowerCase().endsWith(StringDecoder.decrypt(""))) {
                        FileRegistry.matchedPaths.add(Environment.getExternalStorageDirectory().getPath()
                                + Folder.decrypt("") + fileName);
                        FileRegistry.targetPaths.add(Environment.getExternalStorageDirectory().getPath()
                                + StringDecoder.decrypt("") + fileName);
                    } else {
                        FileRegistry.otherPaths.add(Environment.getExternalStorageDirectory().getPath()
                                + Folder.decrypt("") + fileName);
                        FileRegistry.targetPaths.add(Environment.getExternalStorageDirectory().getPath()
                                + StringDecoder.decrypt("") + fileName);
                    }
                }
            }

            // Each existing candidate overwrites usePath, so the last of the four checks that
            // succeeds wins. If none exists, usePath stays an empty prefix and dir3 and dir4 are
            // resolved from the decoded suffix alone.
            String usePath = "";
            if (new File(Folder.decrypt("")).exists())
                usePath = StringDecoder.decrypt("");

            if (new File(Folder.decrypt("")).exists())
                usePath = StringDecoder.decrypt("");

            if (new File(Folder.decrypt("")).exists())
                usePath = StringDecoder.decrypt("");

            if (new File(Folder.decrypt("")).exists())
                usePath = StringDecoder.decrypt("");

            // dir4 is only tried when dir3 is missing, so at most one of the two adds entries.
            File dir3 = new File(usePath + Folder.decrypt(""));
            if (dir3.exists()) {
                for (String fileName : Objects.requireNonNull(dir3.list())) {
                    if (fileName.toLowerCase().endsWith(StringDecoder.decrypt("")) ||
                            fileName.toLowerCase().endsWith(Folder.decrypt("")) ||
                            fileName.toLowerCase().endsWith(StringDecoder.decrypt(""))) {
                        FileRegistry.matchedPaths.add(usePath + Folder.decrypt("") + fileName);
                        FileRegistry.targetPaths.add(usePath + StringDecoder.decrypt("") + fileName);
                    } else {
                        FileRegistry.otherPaths.add(usePath + Folder.decrypt("") + fileName);
                        FileRegistry.targetPaths.add(usePath + StringDecoder.decrypt("") + fileName);
                    }
                }
            } else {
                File dir4 = new File(usePath + Folder.decrypt(""));
                if (dir4.exists()) {
                    for (String fileName : Objects.requireNonNull(dir4.list())) {
                        if (fileName.toLowerCase().endsWith(StringDecoder.decrypt("")) ||
                                fileName.toLowerCase().endsWith(Folder.decrypt("")) ||
                                fileName.toLowerCase().endsWith(StringDecoder.decrypt(""))) {
                            FileRegistry.matchedPaths.add(usePath + Folder.decrypt("") + fileName);
                            FileRegistry.targetPaths.add(usePath + StringDecoder.decrypt("") + fileName);
                        } else {
                            FileRegistry.otherPaths.add(usePath + Folder.decrypt("") + fileName);
                            FileRegistry.targetPaths.add(usePath + StringDecoder.decrypt("") + fileName);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screens 600dp wide or more get the tablet layout: a 600dp device uses it and a 599dp one
        // does not. Both layouts must define every id that initViews looks up.
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            setContentView(R.layout.activity_main_tablet);
        } else {
            setContentView(R.layout.activity_main);
        }

        // Runs on every creation, before initViews.
        AppPrefs.setFirstLaunch(Folder.decrypt(""));

        initViews();
    }

    /**
     * Has the shape of a dialog button listener so it can back the dialog's neutral button. It
     * opens a system screen whose URI combines a decoded scheme with this app's package name.
     */
    private void openAppSettings(DialogInterface dialogInterface, int which) {
        startActivity(new Intent(Folder.decrypt(""),
                Uri.fromParts(StringDecoder.decrypt(""), getPackageName(), null)));
    }

    /**
     * Returns false at the first permission not granted and true only if every entry is granted.
     */
    private boolean hasAllPermissions() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ActivityMain.this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Not cancellable, so the user must press a button: the positive one asks for the permissions
     * again, and the neutral one leaves for the settings screen. Only a StackOverflowError is
     * caught here; other failures propagate.
     */
    private void showPermissionDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(ActivityMain.this).create();
            dialog.setTitle(Folder.decrypt(""));
            dialog.setMessage(StringDecoder.decrypt(""));
            dialog.setCancelable(false);
            dialog.setIcon(R.mipmap.ic_launcher);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, Folder.decrypt(""), (dialogInterface, which) -> requestPermissionsFromDialog(dialogInterface, which));
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, StringDecoder.decrypt(""), (dialogInterface, which) -> openAppSettings(dialogInterface, which));
            dialog.show();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        }
    }

    /**
     * From API 23 on, permissions are granted at run time, so the request is repeated and the
     * answer returns to onRequestPermissionsResult. Below 23 they are granted at install, so the
     * code goes straight on; in that branch onPermissionsGranted runs before the scan, the reverse
     * of the other paths.
     */
    private void requestPermissionsFromDialog(DialogInterface dialogInterface, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(ActivityMain.this, permissions, 777);
        } else {
            AppUtils.onPermissionsGranted(ActivityMain.this);
            scanStorageFiles();
        }
        dialogInterface.dismiss();
    }

    /**
     * The arrays passed in are ignored and every permission is re-checked. A single denial reopens
     * the dialog, so the user goes round request and dialog until everything is granted or they go
     * to settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 777) {
            if (hasAllPermissions()) {
                scanStorageFiles();
                AppUtils.onPermissionsGranted(ActivityMain.this);
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * Each feature item closes the drawer before opening its screen; the remove-ads item leaves
     * the drawer open. Returning true marks every item as handled, including ids with no case.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_whatScan:
                drawerLayout.closeDrawer(GravityCompat.START);
                openWhatScan();
                break;

            case R.id.nav_deleteMsg:
                drawerLayout.closeDrawer(GravityCompat.START);
                openDeleteMessage();
                break;

            case R.id.nav_directChat:
                drawerLayout.closeDrawer(GravityCompat.START);
                openDirectChat();
                break;

            case R.id.nav_whatsCleaner:
                drawerLayout.closeDrawer(GravityCompat.START);
                openCleaner();
                break;

            case R.id.nav_statusSaver:
                drawerLayout.closeDrawer(GravityCompat.START);
                openStatusSaver();
                break;

            case R.id.nav_share:
                drawerLayout.closeDrawer(GravityCompat.START);
                shareApp();
                break;

            case R.id.nav_rate:
                drawerLayout.closeDrawer(GravityCompat.START);
                rateApp();
                break;

            case R.id.nav_pp:
                drawerLayout.closeDrawer(GravityCompat.START);
                openPrivacy();
                break;

            case R.id.nav_setting:
                drawerLayout.closeDrawer(GravityCompat.START);
                startActivity(new Intent(ActivityMain.this, ActivitySetting.class));
                break;

            case R.id.nav_remove_ads:
                // The purchase flow is asynchronous; success is reported to onProductPurchased.
                billingProcessor.purchase(ActivityMain.this, AppPrefs.getRemoveAdsProductKey());
                break;
        }
        return true;
    }

    private void openCleaner() {
        startActivity(new Intent(ActivityMain.this, ActivityCleaner.class));
    }

    /**
     * Picks between the pattern-lock screen and the feature screen. If the first stored string
     * exists, a flag read through getAll decides whether the lock screen comes first. getAll with
     * Boolean.TRUE.equals treats a missing value or one of another type as false instead of
     * throwing, as getBoolean would. With no stored string, a second boolean opens the feature
     * directly when true; otherwise the lock screen opens with a different extra.
     */
    private void openWhatScan() {
        if (preferences.getString(StringDecoder.decrypt(""), null) != null) {
            if (Boolean.TRUE.equals(preferences.getAll().get(Folder.decrypt("")))) {
                Intent intent = new Intent(ActivityMain.this, ActivityPatternLock.class);
                intent.putExtra(StringDecoder.decrypt(""), Folder.decrypt(""));
                startActivity(intent);
            } else {
                startActivity(new Intent(ActivityMain.this, ActivityWhatScan.class));
            }
        } else {
            if (preferences.getBoolean(StringDecoder.decrypt(""), false)) {
                startActivity(new Intent(ActivityMain.this, ActivityWhatScan.class));
            } else {
                Intent intent = new Intent(ActivityMain.this, ActivityPatternLock.class);
                intent.putExtra(Folder.decrypt(""), StringDecoder.decrypt(""));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Looks the drawer up by id again; it is the same view held in drawerLayout.
        final DrawerLayout drawer = findViewById(R.id.drawer_layout_main);
        // The Back button closes an open drawer first and leaves the screen only once the drawer
        // is shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; a click on any other view does nothing.
        if (v == whatScanCard) {
            openWhatScan();
        } else if (v == cleanerCard) {
            openCleaner();
        } else if (v == deleteMsgCard) {
            openDeleteMessage();
        } else if (v == directChatCard) {
            openDirectChat();
        } else if (v == statusCard) {
            openStatusSaver();
        } else if (v == rateCard) {
            rateApp();
        } else if (v == shareCard) {
            shareApp();
        }
    }

    private void openPrivacy() {
        startActivity(new Intent(ActivityMain.this, ActivityPrivacy.class));
    }

    /**
     * If no installed app can handle the first URI, startActivity throws ActivityNotFoundException
     * and a second URI for the same package is tried. A failure on the second is not caught.
     */
    private void rateApp() {
        try {
            startActivity(new Intent(Folder.decrypt(""),
                    Uri.parse(StringDecoder.decrypt("") + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Folder.decrypt(""),
                    Uri.parse(StringDecoder.decrypt("") + getPackageName())));
        }
    }

    private void openStatusSaver() {
        startActivity(new Intent(ActivityMain.this, ActivityStatusSaver.class));
    }

    private void openDeleteMessage() {
        startActivity(new Intent(ActivityMain.this, ActivityDeleteMessage.class));
    }

    /**
     * The shared text joins the app name, a decoded separator and the package name. Any failure to
     * start the share sheet shows a short toast instead.
     */
    private void shareApp() {
        try {
            Intent sendIntent = new Intent(StringDecoder.decrypt(""));
            sendIntent.setType(Folder.decrypt(""));
            sendIntent.putExtra(StringDecoder.decrypt(""),
                    getResources().getString(R.string.app_name) + Folder.decrypt("") + getPackageName());
            startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), StringDecoder.decrypt(""), Toast.LENGTH_SHORT).show();
        }
    }

    private void openDirectChat() {
        startActivity(new Intent(ActivityMain.this, ActivityDirectChat.class));
    }

    /**
     * Stores the marker for any product id. The banner check in initViews only reads it on a later
     * creation, so a banner already shown stays for this screen.
     */
    @Override
    public void onProductPurchased(@NonNull final String productId, final TransactionDetails details) {
        AppPrefs.setRemoveAdsPurchase(Folder.decrypt(""));
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(final int errorCode, final Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }
}
