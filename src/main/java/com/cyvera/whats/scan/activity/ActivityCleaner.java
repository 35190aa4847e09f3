/*
 * Counts and sizes the files under a fixed set of external-storage folders, grouped into seven
 * categories (backup, video, image, profile, wallpaper, audio, voice) plus an overall total, and
 * deletes them after the user confirms. onCreate picks a layout, binds views and fills every label
 * through initViews, then clears two cache folders once the storage permissions are held. Each
 * update method turns a storage key string into one or two folder paths and passes them to
 * countFiles and sumFileSizes or to the recursive walkers. fileCount and totalBytes are shared
 * accumulators: scanAllFiles zeroes them and the tally walkers add to them, so a tally must always
 * come after a reset. pendingMode remembers which detail screen was opened, so onResume refreshes
 * only that category, and the delete dialogs call deleteFilesAndRefresh or clearAllAndRefresh,
 * which rescan afterwards.
 */
package com.cyvera.whats.scan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyvera.whats.scan.AdHelper;
import com.cyvera.whats.scan.AppPrefs;
import com.cyvera.whats.scan.BuildInfo;
import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.Summary;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The activity is its own click listener, so every button bound in initViews is routed to onClick,
 * which tells them apart by comparing references.
 */
public class ActivityCleaner extends AppCompatActivity implements View.OnClickListener {
    public TextView profileFilesText;
    public TextView allSizeText;
    public TextView wallpaperSizeText;
    public TextView viewImageButton;
    public TextView viewProfileButton;
    public TextView viewVoiceButton;
    public TextView videoFilesText;
    public TextView voiceSizeText;
    public ImageView deleteVideoButton;
    public TextView voiceFilesText;
    public ImageView deleteVoiceButton;
    public TextView imageFilesText;
    public TextView imageSizeText;
    public TextView backupFilesText;
    public ImageView deleteAudioButton;
    public TextView allFilesText;
    public CardView clearAllCard;
    public TextView audioSizeText;
    public TextView videoSizeText;
    public ImageView deleteBackupButton;
    /**
     * These running totals are shared by scanAllFiles and both tally walkers; they carry over
     * between calls unless something resets them first.
     */
    public int fileCount = 0;
    public long totalBytes = 0;
    /**
     * Set in onClick just before a detail screen starts, read and reset to MODE_NONE in onResume;
     * it starts at MODE_NONE, so the first onResume after onCreate refreshes nothing.
     */
    public int pendingMode = 0;
    /**
     * These are plain instance ints, not constants, and hold the distinct values 0 to 7 that
     * pendingMode is compared against.
     */
    public int MODE_NONE = 0;
    public int MODE_BACKUP = 1;
    public int MODE_VIDEO = 2;
    public int MODE_IMAGE = 3;
    public int MODE_PROFILE = 4;
    public int MODE_WALLPAPER = 5;
    public int MODE_AUDIO = 6;
    public int MODE_VOICE = 7;
    public ImageView backButton;
    public TextView profileSizeText;
    public TextView viewVideoButton;
    public TextView wallpaperFilesText;
    public TextView viewWallpaperButton;
    public ImageView deleteImageButton;
    public ImageView howWorkButton;
    public TextView backupSizeText;
    public ImageView deleteWallpaperButton;
    public TextView viewBackupButton;
    public TextView viewAudioButton;
    public TextView audioFilesText;
    public ImageView deleteProfileButton;
    /**
     * Left null until onCreate fills it, so hasStoragePermissions must not run before that
     * assignment.
     */
    private String[] permissions;
    /**
     * Whether each of these two folders exists decides which path set gets scanned, cleared or
     * offered for deletion; both can exist, and then both sets are handled.
     */
    private File primaryStorageDir = new File(Environment.getExternalStorageDirectory() + BuildInfo.decodeString(""));
    private File secondaryStorageDir = new File(Environment.getExternalStorageDirectory() + Summary.decrypt(""));
    /**
     * Every path below is built once, when the instance is constructed, by concatenating the
     * external storage directory with a helper-returned suffix. The fields named Primary or
     * Secondary are used when primaryStorageDir exists.
     */
    public String rootPathPrimary = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");
    public String audioPathPrimary = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    public String audioPathSecondary = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");
    public String imagePathPrimary = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    public String imagePathSecondary = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");
    public String profilePathPrimary = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    public String rootPathSecondary = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");
    public String videoPathPrimary = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    public String videoPathSecondary = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");
    public String voicePathPrimary = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    public String thumbnailPath = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");
    public String wallpaperPathPrimary = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    public String backupPathPrimary = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");
    public String cacheDirPrimary = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    public String cacheSubDirPrimary = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");
    /**
     * The fields named Alt are the counterpart set, which clearAllAndRefresh and onClick use when
     * secondaryStorageDir exists.
     */
    public String rootPathAlt = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    public String audioPathAlt = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");
    public String audioPathAltSecondary = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    public String imagePathAlt = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");
    public String imagePathAltSecondary = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    public String profilePathAlt = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");
    public String rootPathAltSecondary = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    public String videoPathAlt = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");
    public String videoPathAltSecondary = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    public String voicePathAlt = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");
    public String cachePath = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    public String wallpaperPathAlt = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");
    public String backupPathAlt = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    public String cacheDirAlt = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");
    public String cacheSubDirAlt = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    public LinearLayout bannerLayout;

    /**
     * Builds the screen, then either clears caches right away or asks for permissions and waits
     * for onRequestPermissionsResult.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A smallest width of 600dp or more selects the tablet layout; both layouts must define
        // every view id that initViews looks up.
        int screenSize = getResources().getConfiguration().smallestScreenWidthDp;
        if (screenSize >= 600) {
            setContentView(R.layout.activity_cleanner_tablet);
        } else
            setContentView(R.layout.activity_cleanner);

        // Must follow setContentView, because findViewById only finds views once the layout is
        // inflated. This also runs the first full scan before the permission check.
        initViews();

        // Both entries must be granted; the same array is passed to the runtime request and
        // rechecked in hasStoragePermissions.
        permissions = new String[]{BuildInfo.decodeString(""), Summary.decrypt("")};

        if (hasStoragePermissions()) {
            clearCacheDirs();

        } else {
            // Request code 888 must match the check in onRequestPermissionsResult, or the result
            // is ignored.
            ActivityCompat.requestPermissions(this, permissions, 888);
        }

    }

    /**
     * Each existing storage root gets both of its cache folders emptied; the key given to each
     * delete method chooses the cache path inside it.
     */
    private void clearCacheDirs() {
        if (primaryStorageDir.exists()) {
            deleteCacheFiles(BuildInfo.decodeString(""));
            deleteCacheSubFiles(Summary.decrypt(""));
        }
        if (secondaryStorageDir.exists()) {
            deleteCacheFiles(BuildInfo.decodeString(""));
            deleteCacheSubFiles(Summary.decrypt(""));
        }

    }

    /**
     * Deletes only the direct children of one cache folder, chosen by matching the key against two
     * helper strings; an unmatched key deletes nothing. File.delete fails on a non-empty
     * subfolder, so nested content stays in place.
     */
    private void deleteCacheFiles(String storageType) {
        if (storageType.equals(Summary.decrypt(""))) {
            File filesdir = new File(cacheDirPrimary);
            // listFiles returns null when the folder is missing or unreadable; the following
            // files.length then throws, and the broad catch turns that into a logged no-op.
            File[] files = filesdir.listFiles();
            try {
                if (files.length > 0)
                    for (File f : files)
                        f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (storageType.equals(BuildInfo.decodeString(""))) {
            File filesdir = new File(cacheDirAlt);
            File[] files = filesdir.listFiles();
            try {
                if (files.length > 0)
                    for (File f : files)
                        f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Binds every view, sends all of their clicks to onClick, sets up ads and fills in the labels
     * for each storage root that exists.
     */
    private void initViews() {
        this.backButton = findViewById(R.id.iv_back);
        this.bannerLayout = findViewById(R.id.ll_banner);
        this.howWorkButton = findViewById(R.id.iv_work);
        this.allFilesText = findViewById(R.id.tv_all_files);
        this.allSizeText = findViewById(R.id.tv_all_size);

        this.clearAllCard = findViewById(R.id.cv_delete_all);
        this.deleteBackupButton = findViewById(R.id.iv_delete_backup);
        this.deleteVideoButton = findViewById(R.id.iv_delete_video);
        this.deleteImageButton = findViewById(R.id.iv_delete_image);
        this.deleteProfileButton = findViewById(R.id.iv_delete_profile);
        this.deleteWallpaperButton = findViewById(R.id.iv_delete_wallpaper);
        this.deleteAudioButton = findViewById(R.id.iv_delete_audio);
        this.deleteVoiceButton = findViewById(R.id.iv_delete_voice);
        this.viewBackupButton = findViewById(R.id.tv_view_backup);
        this.viewImageButton = findViewById(R.id.tv_view_image);
        this.viewVideoButton = findViewById(R.id.tv_view_video);
        this.viewProfileButton = findViewById(R.id.tv_view_profile);
        this.viewWallpaperButton = findViewById(R.id.tv_view_wallpaper);
        this.viewAudioButton = findViewById(R.id.tv_view_audio);
        this.viewVoiceButton = findViewById(R.id.tv_view_voice);
        this.backupFilesText = findViewById(R.id.tv_backup_files);
        this.imageFilesText = findViewById(R.id.tv_image_files);
        this.videoFilesText = findViewById(R.id.tv_video_files);
        this.profileFilesText = findViewById(R.id.tv_profile_files);
        this.wallpaperFilesText = findViewById(R.id.tv_wallpaper_files);
        this.audioFilesText = findViewById(R.id.tv_audio_files);
        this.voiceFilesText = findViewById(R.id.tv_voice_files);
        this.backupSizeText = findViewById(R.id.tv_backup_size);
        this.imageSizeText = findViewById(R.id.tv_image_size);
        this.videoSizeText = findViewById(R.id.tv_video_size);
        this.profileSizeText = findViewById(R.id.tv_profile_size);
        this.wallpaperSizeText = findViewById(R.id.tv_wallpaper_size);
        this.audioSizeText = findViewById(R.id.tv_audio_size);
        this.voiceSizeText = findViewById(R.id.tv_voice_size);
        // Registering the activity itself means any new button also needs a matching branch in
        // onClick, or its clicks do nothing.
        this.backButton.setOnClickListener(this);
        this.howWorkButton.setOnClickListener(this);
        this.clearAllCard.setOnClickListener(this);
        this.viewBackupButton.setOnClickListener(this);
        this.viewVideoButton.setOnClickListener(this);
        this.viewImageButton.setOnClickListener(this);
        this.viewProfileButton.setOnClickListener(this);
        this.viewWallpaperButton.setOnClickListener(this);
        this.viewAudioButton.setOnClickListener(this);
        this.viewVoiceButton.setOnClickListener(this);
        this.deleteBackupButton.setOnClickListener(this);
        this.deleteVideoButton.setOnClickListener(this);
        this.deleteImageButton.setOnClickListener(this);
        this.deleteProfileButton.setOnClickListener(this);
        this.deleteWallpaperButton.setOnClickListener(this);
        this.deleteAudioButton.setOnClickListener(this);
        this.deleteVoiceButton.setOnClickListener(this);

        // Ads are set up only when the stored remove-ads value differs from the helper string; the
        // same check gates the interstitials shown after deletions.
        if (!AppPrefs.getRemoveAdsPurchase().equals(Summary.decrypt(""))) {
            AdHelper.init(this);
            AdHelper.loadInterstitial(this);
            AdHelper.loadBanner(bannerLayout, this);
        }

        // Scan primary storage for files

        if (primaryStorageDir.exists()) {
            // The overall total is computed first, then each category label; each method decides
            // from its key which path set to read.
            scanAllFiles(BuildInfo.decodeString(""));
            updateBackupStats(Summary.decrypt(""));
            updateImageStats(BuildInfo.decodeString(""));
            updateVideoStats(Summary.decrypt(""));
            updateProfileStats(BuildInfo.decodeString(""));
            updateWallpaperStats(Summary.decrypt(""));
            updateAudioStats(BuildInfo.decodeString(""));
            updateVoiceStats(Summary.decrypt(""));

        }
        // If both roots exist, this second pass overwrites the labels written by the first, so the
        // screen shows the values from the last pass.
        if (secondaryStorageDir.exists()) {
            scanAllFiles(BuildInfo.decodeString(""));
            updateBackupStats(Summary.decrypt(""));
            updateImageStats(BuildInfo.decodeString(""));
            updateVideoStats(Summary.decrypt(""));
            updateProfileStats(BuildInfo.decodeString(""));
            updateWallpaperStats(Summary.decrypt(""));
            updateAudioStats(BuildInfo.decodeString(""));
            updateVoiceStats(Summary.decrypt(""));

        }

    }

    /**
     * Works like deleteCacheFiles, but on the cache subfolder paths: direct children only, and a
     * missing folder is caught and logged.
     */
    private void deleteCacheSubFiles(String storageType) {
        if (storageType.equals(Summary.decrypt(""))) {
            File filesdir = new File(cacheSubDirPrimary);
            File[] files = filesdir.listFiles();
            try {
                if (files.length > 0)
                    for (File f : files)
                        f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (storageType.equals(BuildInfo.decodeString(""))) {
            File filesdir = new File(cacheSubDirAlt);
            File[] files = filesdir.listFiles();
            try {
                if (files.length > 0)
                    for (File f : files)
                        f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Handles only request 888; any other code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {

        if (requestCode == 888) {
            if (hasStoragePermissions()) {

                clearCacheDirs();
                // recreate reruns onCreate, so initViews scans again now that access is granted.
                // The fresh onCreate sees the permissions and clears the caches a second time.
                recreate();
            } else {
                // Without the permissions the screen closes instead of showing empty counts.
                finish();
            }
        }
    }

    /**
     * Returns false on the first permission that is not granted, so every entry in the array has
     * to be granted for it to return true.
     */
    private boolean hasStoragePermissions() {
        for (String s : permissions) {
            if (ContextCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * Picks the profile folder for the key and shows its direct-child file count and size. The two
     * checks are separate ifs, so if both matched, the later assignment would win.
     */
    private void updateProfileStats(String storageType) {
        String storageString = null;
        if (storageType.equals(Summary.decrypt(""))) {
            storageString = profilePathPrimary;
        }
        if (storageType.equals(BuildInfo.decodeString(""))) {
            storageString = profilePathAlt;
        }
        // If neither key matched, storageString stays null; new File(null) then throws
        // NullPointerException inside countFiles, which is caught there, so the label shows a
        // count of 0.
        int numOfProfileFiles = countFiles(storageString);
        profileFilesText.setText(numOfProfileFiles + Summary.decrypt(""));

        long fileSizeProfile = sumFileSizes(storageString);
        // The conversion is from bytes to mebibytes; for example, 5,242,880 bytes gives 5.0. At
        // 1024 or more, the value is divided again into gibibytes, so 1,610,612,736 bytes gives
        // 1536, which is then shown as 1.5.
        double sizeInMBProfile = fileSizeProfile / 1024.0 / 1024.0;
        if (sizeInMBProfile < 1024.0) {
            profileSizeText.setText(String.format(Summary.decrypt(""), sizeInMBProfile) + BuildInfo.decodeString(""));
        } else {
            sizeInMBProfile = sizeInMBProfile / 1024.0;
            profileSizeText.setText(String.format(Summary.decrypt(""), sizeInMBProfile) + BuildInfo.decodeString(""));
        }

    }


    /**
     * Recomputes the overall total for one root by walking four top-level folders recursively into
     * the shared counters.
     */
    private void scanAllFiles(String storageType) {
        // The counters must be cleared here because the tally walkers only ever add to them.
        fileCount = 0;
        totalBytes = 0;

        // One key walks the Primary folders with tallyFileStats and the other walks the Alt
        // folders with tallyFileStatsAlt; an unmatched key leaves the total at 0 files.
        if (storageType.equals(BuildInfo.decodeString(""))) {
            tallyFileStats(rootPathPrimary);
            tallyFileStats(backupPathPrimary);
            tallyFileStats(profilePathPrimary);
            tallyFileStats(rootPathSecondary);

        }
        if (storageType.equals(Summary.decrypt(""))) {
            tallyFileStatsAlt(rootPathAlt);
            tallyFileStatsAlt(backupPathAlt);
            tallyFileStatsAlt(profilePathAlt);
            tallyFileStatsAlt(rootPathAltSecondary);
        }

        allFilesText.setText(fileCount + BuildInfo.decodeString(""));
        // The byte total goes through its decimal string form, with one helper-supplied substring
        // removed, before it is parsed back into a double and scaled the same way as the category
        // sizes.
        double sizeInMB = Double.parseDouble(String.valueOf(totalBytes).replace(BuildInfo.decodeString(""), "")) / 1024.0 / 1024.0;
        if (sizeInMB < 1024.0) {
            allSizeText.setText(String.format(Summary.decrypt(""), sizeInMB) + BuildInfo.decodeString(""));
        } else {
            sizeInMB = sizeInMB / 1024.0;
            allSizeText.setText(String.format(Summary.decrypt(""), sizeInMB) + BuildInfo.decodeString(""));
        }
    }

    /**
     * Unlike most categories, voice counts files at every depth: it collects the whole tree first,
     * then filters and sums.
     */
    private void updateVoiceStats(String storageType) {
        String pathname = null;
        if (storageType.equals(BuildInfo.decodeString(""))) {
            pathname = voicePathPrimary;
        }
        if (storageType.equals(Summary.decrypt(""))) {
            pathname = voicePathAlt;
        }

        ArrayList<File> allVoiceFiles = new ArrayList<>();
        collectFilesRecursive(pathname, allVoiceFiles);
        int numVoiceFiles = 0;
        long totalVoiceBytes = 0;


        for (File file : allVoiceFiles) {
            // Files whose name equals the helper string exactly (case-sensitive) are left out of
            // both the count and the size.
            if (file.isFile() && !file.getName().equals(BuildInfo.decodeString(""))) {
                numVoiceFiles++;
                totalVoiceBytes += file.length();
            }
        }
        voiceFilesText.setText(numVoiceFiles + Summary.decrypt(""));


        double sizeInMBVoice = totalVoiceBytes / 1024.0 / 1024.0;
        if (sizeInMBVoice < 1024.0) {
            voiceSizeText.setText(String.format(Summary.decrypt(""), sizeInMBVoice) + BuildInfo.decodeString(""));
        } else {
            sizeInMBVoice = sizeInMBVoice / 1024.0;
            voiceSizeText.setText(String.format(Summary.decrypt(""), sizeInMBVoice) + BuildInfo.decodeString(""));
        }

    }

    /**
     * Wallpaper stats come from direct children of one folder only, so files in its subfolders are
     * not counted.
     */
    private void updateWallpaperStats(String storageType) {
        String pathname = null;
        if (storageType.equals(BuildInfo.decodeString(""))) {
            pathname = wallpaperPathPrimary;
        }
        if (storageType.equals(Summary.decrypt(""))) {
            pathname = wallpaperPathAlt;
        }
        int numWallpaperFiles = countFiles(pathname);
        wallpaperFilesText.setText(numWallpaperFiles + BuildInfo.decodeString(""));


        long fileSizeWallpaper = sumFileSizes(pathname);
        double sizeInMBWallpaper = fileSizeWallpaper / 1024.0 / 1024.0;
        if (sizeInMBWallpaper < 1024.0) {
            wallpaperSizeText.setText(String.format(BuildInfo.decodeString(""), sizeInMBWallpaper) + Summary.decrypt(""));
        } else {
            sizeInMBWallpaper = sizeInMBWallpaper / 1024.0;
            wallpaperSizeText.setText(String.format(BuildInfo.decodeString(""), sizeInMBWallpaper) + Summary.decrypt(""));
        }

    }

    /**
     * Appends every regular file under folderPath, at any depth, to fileList. Each recursive call
     * has its own try block, so an unreadable subfolder skips only its own subtree.
     */
    private void collectFilesRecursive(String folderPath, ArrayList<File> fileList) {
        try {
            // requireNonNull turns a null listFiles result (a missing or unreadable folder, or a
            // null path) into a NullPointerException that the catch below logs.
            for (File file : Objects.requireNonNull(new File(folderPath).listFiles())) {
                if (file.isFile()) {
                    fileList.add(file);
                } else if (file.isDirectory()) {
                    collectFilesRecursive(file.getAbsolutePath(), fileList);
                }
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Recursively adds each regular file's length and count into totalBytes and fileCount; nothing
     * is reset here, so callers reset first.
     */
    private void tallyFileStats(String folderPath) {
        try {
            for (File file : Objects.requireNonNull(new File(folderPath).listFiles())) {
                // The excluded name is compared exactly, while countFiles and sumFileSizes compare
                // ignoring case.
                if (file.isFile() && !file.getName().equals(BuildInfo.decodeString(""))) {
                    totalBytes += file.length();
                    ++fileCount;
                } else if (file.isDirectory()) {
                    tallyFileStats(file.getAbsolutePath());
                }
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Deletes every regular file at any depth below folderPath but leaves the folders themselves
     * in place.
     */
    private void deleteFilesRecursive(String folderPath) {
        try {
            for (File file : Objects.requireNonNull(new File(folderPath).listFiles())) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteFilesRecursive(file.getAbsolutePath());
                }
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same walk as tallyFileStats, except that the excluded file name comes from the other helper.
     */
    private void tallyFileStatsAlt(String folderPath) {
        try {
            for (File file : Objects.requireNonNull(new File(folderPath).listFiles())) {
                if (file.isFile() && !file.getName().equals(Summary.decrypt(""))) {
                    totalBytes += file.length();
                    ++fileCount;
                } else if (file.isDirectory()) {
                    tallyFileStatsAlt(file.getAbsolutePath());
                }
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sums the lengths of the regular files directly inside folderPath, skipping the excluded name
     * regardless of case; subfolders are neither entered nor counted. It returns 0 for a missing
     * folder or a null path.
     */
    private long sumFileSizes(String folderPath) {
        long totalSize = 0;
        try {
            for (File file : Objects.requireNonNull(new File(folderPath).listFiles())) {
                if (file.isFile() && !file.getName().equalsIgnoreCase(Summary.decrypt(""))) {
                    totalSize += file.length();
                }
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        return totalSize;
    }

    /**
     * Counts the direct-child regular files under the same rules as sumFileSizes, so the count and
     * size shown for a folder always describe the same set of files.
     */
    private int countFiles(String folderPath) {
        int numberOfFiles = 0;
        try {
            for (File file : Objects.requireNonNull(new File(folderPath).listFiles())) {
                if (file.isFile() && !file.getName().equalsIgnoreCase(Summary.decrypt(""))) {
                    ++numberOfFiles;
                }
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        return numberOfFiles;
    }

    /**
     * Images live in two folders per root; both are counted and sized, and the results are added
     * together.
     */
    private void updateImageStats(String storageType) {
        String path1 = null;
        String path2 = null;
        if (storageType.equals(Summary.decrypt(""))) {
            path1 = imagePathPrimary;
            path2 = imagePathSecondary;
        }
        if (storageType.equals(BuildInfo.decodeString(""))) {
            path1 = imagePathAlt;
            path2 = imagePathAltSecondary;
        }
        int numImagesPrimary = countFiles(path1);
        int numImagesSecondary = countFiles(path2);
        // For example, 40 files in one folder and 12 in the other show as 52; a null path adds 0.
        int totalImageCount = numImagesPrimary + numImagesSecondary;
        imageFilesText.setText(totalImageCount + Summary.decrypt(""));
        long totalImageSize = sumFileSizes(path1) + sumFileSizes(path2);
        double imageSizeInMB = totalImageSize / 1024.0 / 1024.0;
        if (imageSizeInMB < 1024.0) {
            imageSizeText.setText(String.format(Summary.decrypt(""), imageSizeInMB) + BuildInfo.decodeString(""));
        } else {
            imageSizeInMB = imageSizeInMB / 1024.0;
            imageSizeText.setText(String.format(Summary.decrypt(""), imageSizeInMB) + BuildInfo.decodeString(""));
        }
    }

    /**
     * Backups use a single folder per root, read non-recursively.
     */
    private void updateBackupStats(String storageType) {
        String pathname = null;
        if (storageType.equals(Summary.decrypt(""))) {
            pathname = backupPathPrimary;
        }
        if (storageType.equals(BuildInfo.decodeString(""))) {
            pathname = backupPathAlt;
        }
        int numberOfBackups = countFiles(pathname);
        backupFilesText.setText(numberOfBackups + Summary.decrypt(""));
        long backupSize = sumFileSizes(pathname);
        double backupSizeInMB = backupSize / 1024.0 / 1024.0;
        if (backupSizeInMB < 1024.0) {
            backupSizeText.setText(String.format(Summary.decrypt(""), backupSizeInMB) + BuildInfo.decodeString(""));
        } else {
            backupSizeInMB = backupSizeInMB / 1024.0;
            backupSizeText.setText(String.format(Summary.decrypt(""), backupSizeInMB) + BuildInfo.decodeString(""));
        }
    }

    /**
     * Same two-folder summing as images, but using the video path pair for the chosen root.
     */
    private void updateVideoStats(String storageType) {
        String path1 = null;
        String path2 = null;
        if (storageType.equals(Summary.decrypt(""))) {
            path1 = videoPathPrimary;
            path2 = videoPathSecondary;
        }
        if (storageType.equals(BuildInfo.decodeString(""))) {
            path1 = videoPathAlt;
            path2 = videoPathAltSecondary;
        }
        int numVideosPrimary = countFiles(path1);
        int numVideosSecondary = countFiles(path2);
        int totalVideoCount = numVideosPrimary + numVideosSecondary;
        videoFilesText.setText(totalVideoCount + Summary.decrypt(""));
        long totalVideoSize = sumFileSizes(path1) + sumFileSizes(path2);
        double videoSizeInMB = totalVideoSize / 1024.0 / 1024.0;
        if (videoSizeInMB < 1024.0) {
            videoSizeText.setText(String.format(Summary.decrypt(""), videoSizeInMB) + BuildInfo.decodeString(""));
        } else {
            videoSizeInMB = videoSizeInMB / 1024.0;
            videoSizeText.setText(String.format(Summary.decrypt(""), videoSizeInMB) + BuildInfo.decodeString(""));
        }
    }

    /**
     * Same two-folder summing as images, using the audio pair; here, unlike backup or image, the
     * first key check maps to the Primary set.
     */
    private void updateAudioStats(String storageType) {
        String path1 = null;
        String path2 = null;
        if (storageType.equals(BuildInfo.decodeString(""))) {
            path1 = audioPathPrimary;
            path2 = audioPathSecondary;
        }
        if (storageType.equals(Summary.decrypt(""))) {
            path1 = audioPathAlt;
            path2 = audioPathAltSecondary;
        }
        int numAudioPrimary = countFiles(path1);
        int numAudioSecondary = countFiles(path2);
        int totalAudioCount = numAudioPrimary + numAudioSecondary;
        audioFilesText.setText(totalAudioCount + BuildInfo.decodeString(""));
        long totalAudioSize = sumFileSizes(path1) + sumFileSizes(path2);
        double audioSizeInMB = totalAudioSize / 1024.0 / 1024.0;
        if (audioSizeInMB < 1024.0) {
            audioSizeText.setText(String.format(BuildInfo.decodeString(""), audioSizeInMB) + Summary.decrypt(""));
        } else {
            audioSizeInMB = audioSizeInMB / 1024.0;
            audioSizeText.setText(String.format(BuildInfo.decodeString(""), audioSizeInMB) + Summary.decrypt(""));
        }
    }

    /**
     * Runs when the clear-all dialog is confirmed: it deletes files recursively under the same
     * four folders that scanAllFiles totals, then refreshes every category label.
     */
    private void clearAllAndRefresh(Dialog dialog, View view) {
        // The dialog is closed before the slow deletion walk begins.
        dialog.dismiss();
        if (primaryStorageDir.exists()) {
            deleteFilesRecursive(rootPathPrimary);
            deleteFilesRecursive(backupPathPrimary);
            deleteFilesRecursive(profilePathPrimary);
            deleteFilesRecursive(rootPathSecondary);
        }
        if (secondaryStorageDir.exists()) {
            deleteFilesRecursive(rootPathAlt);
            deleteFilesRecursive(backupPathAlt);
            deleteFilesRecursive(profilePathAlt);
            deleteFilesRecursive(rootPathAltSecondary);
        }

        // The overall labels are set straight to zero resources rather than rescanned, and the
        // counters are cleared to match.
        allFilesText.setText(R.string._0_files);
        allSizeText.setText(R.string._0_size);
        fileCount = 0;
        totalBytes = 0;

        // Category folders can lie outside the four deleted trees, so each category is recounted
        // instead of being zeroed.
        if (primaryStorageDir.exists()) {
            updateBackupStats(Summary.decrypt(""));
            updateImageStats(BuildInfo.decodeString(""));
            updateVideoStats(Summary.decrypt(""));
            updateProfileStats(BuildInfo.decodeString(""));
            updateWallpaperStats(Summary.decrypt(""));
            updateAudioStats(BuildInfo.decodeString(""));
            updateVoiceStats(Summary.decrypt(""));

        }
        if (secondaryStorageDir.exists()) {
            updateBackupStats(BuildInfo.decodeString(""));
            updateImageStats(Summary.decrypt(""));
            updateVideoStats(BuildInfo.decodeString(""));
            updateProfileStats(Summary.decrypt(""));
            updateWallpaperStats(BuildInfo.decodeString(""));
            updateAudioStats(Summary.decrypt(""));
            updateVoiceStats(BuildInfo.decodeString(""));

        }

        // The confirmation toast is shown after the labels are updated.
        Toast.makeText(this, Summary.decrypt(""), Toast.LENGTH_SHORT).show();

        // An interstitial is shown only when the remove-ads value differs from the helper string,
        // the same rule used when ads are set up in initViews.
        if (!AppPrefs.getRemoveAdsPurchase().equals(BuildInfo.decodeString(""))) {
            AdHelper.showInterstitial();
        }

        dialog.dismiss();

    }

    /**
     * Cancel handler for the per-category delete dialog: it closes the dialog without deleting
     * anything.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Dispatches by view reference. View buttons set pendingMode and open a detail screen; delete
     * buttons open a confirmation dialog for each existing root.
     */
    @Override
    public void onClick(View v) {

        if (v == backButton) {
            onBackPressed();
        } else {
            if (v == howWorkButton) {
                Intent intent = new Intent(this, ActivityHowWork.class);
                intent.putExtra(Summary.decrypt(""), BuildInfo.decodeString(""));
                startActivity(intent);
            } else if (v == viewBackupButton) {
                // Setting the mode before startActivity lets onResume know which category to
                // refresh when the user comes back.
                pendingMode = MODE_BACKUP;
                startActivity(new Intent(this, CleanerBackup.class));
            } else if (v == viewVideoButton) {
                pendingMode = MODE_VIDEO;
                startActivity(new Intent(this, CleanerVideo.class));
            } else if (v == viewImageButton) {
                pendingMode = MODE_IMAGE;
                startActivity(new Intent(this, CleanerImage.class));
            } else if (v == viewProfileButton) {
                pendingMode = MODE_PROFILE;
                startActivity(new Intent(this, CleanerProfile.class));
            } else if (v == viewWallpaperButton) {
                pendingMode = MODE_WALLPAPER;
                startActivity(new Intent(this, CleanerWallpaper.class));
            } else if (v == viewAudioButton) {
                pendingMode = MODE_AUDIO;
                startActivity(new Intent(this, CleanerAudio.class));
            } else if (v == viewVoiceButton) {
                pendingMode = MODE_VOICE;
                startActivity(new Intent(this, CleanerVoice.class));
            } else if (v == clearAllCard) {
                // Returns at once; no other branch needs to run after the clear-all dialog is
                // shown.
                showCleanDialog();
                return;
            } else if (v == deleteBackupButton) {
                // These are two separate ifs, so when both roots exist, two dialogs open, one per
                // path set, and each deletes independently.
                if (primaryStorageDir.exists()) {
                    showDeleteDialog(Summary.decrypt(""), new String[]{backupPathPrimary});
                }
                if (secondaryStorageDir.exists()) {
                    showDeleteDialog(BuildInfo.decodeString(""), new String[]{backupPathAlt});
                }
            } else if (v == deleteVideoButton) {
                if (primaryStorageDir.exists()) {
                    showDeleteDialog(Summary.decrypt(""), new String[]{videoPathPrimary, videoPathSecondary});
                }
                if (secondaryStorageDir.exists()) {
                    showDeleteDialog(BuildInfo.decodeString(""), new String[]{videoPathAlt, videoPathAltSecondary});
                }
            } else if (v == deleteImageButton) {
                if (primaryStorageDir.exists()) {
                    showDeleteDialog(Summary.decrypt(""), new String[]{imagePathPrimary, imagePathSecondary});
                }
                if (secondaryStorageDir.exists()) {
                    showDeleteDialog(BuildInfo.decodeString(""), new String[]{imagePathAlt, imagePathAltSecondary});
                }
            } else if (v == deleteProfileButton) {
                if (primaryStorageDir.exists()) {
                    showDeleteDialog(Summary.decrypt(""), new String[]{profilePathPrimary});
                }
                if (secondaryStorageDir.exists()) {
                    showDeleteDialog(BuildInfo.decodeString(""), new String[]{profilePathAlt});
                }
            } else if (v == deleteWallpaperButton) {
                if (primaryStorageDir.exists()) {
                    showDeleteDialog(Summary.decrypt(""), new String[]{wallpaperPathPrimary});
                }
                if (secondaryStorageDir.exists()) {
                    showDeleteDialog(BuildInfo.decodeString(""), new String[]{wallpaperPathAlt});
                }
            } else if (v == deleteAudioButton) {
                if (primaryStorageDir.exists()) {
                    showDeleteDialog(Summary.decrypt(""), new String[]{audioPathPrimary, audioPathSecondary});
                }
                if (secondaryStorageDir.exists()) {
                    showDeleteDialog(BuildInfo.decodeString(""), new String[]{audioPathAlt, audioPathAltSecondary});
                }
            } else if (v == deleteVoiceButton) {
                if (primaryStorageDir.exists()) {
                    showDeleteDialog(Summary.decrypt(""), new String[]{voicePathPrimary});
                }
                if (secondaryStorageDir.exists()) {
                    showDeleteDialog(BuildInfo.decodeString(""), new String[]{voicePathAlt});
                }
            }
        }

    }

    /**
     * Deletes the regular files directly inside each path, leaving subfolders untouched, then
     * zeroes the category labels and recomputes the overall total.
     */
    private void deleteFilesAndRefresh(String[] paths, String fileType, Dialog dialog, View view) {

        for (String path : paths) {
            try {
                // A missing folder makes listFiles return null; requireNonNull throws, the catch
                // logs it, and the loop moves on to the next path.
                for (File file : Objects.requireNonNull(new File(path).listFiles())) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }
            // This runs once per path, inside the loop, so the category shows zero even when one
            // of its folders was missing.
            resetLabelsFor(fileType);
        }

        // Cleared before rescanning so that the totals reflect only the files that remain.
        totalBytes = 0;
        fileCount = 0;

        if (primaryStorageDir.exists()) {
            scanAllFiles(BuildInfo.decodeString(""));
        }
        if (secondaryStorageDir.exists()) {
            scanAllFiles(Summary.decrypt(""));
        }

        // The toast text wraps the category name between two helper strings.
        Toast.makeText(this, BuildInfo.decodeString("") + fileType + Summary.decrypt(""), Toast.LENGTH_SHORT).show();

        if (!AppPrefs.getRemoveAdsPurchase().equals(BuildInfo.decodeString(""))) {
            AdHelper.showInterstitial();
        }

        // Dismissing only after the work is done keeps the dialog on screen while the files are
        // being deleted.
        dialog.dismiss();

    }


    /**
     * Refreshes the overall total and the one category whose detail screen was just closed, since
     * files may have been removed there.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Each branch scans every existing root and then resets pendingMode, so a later resume,
        // for example after the screen is turned off and on, does not rescan.
        if (pendingMode == MODE_BACKUP) {
            if (primaryStorageDir.exists()) {
                scanAllFiles(Summary.decrypt(""));
                updateBackupStats(BuildInfo.decodeString(""));
            }
            if (secondaryStorageDir.exists()) {
                scanAllFiles(Summary.decrypt(""));
                updateBackupStats(BuildInfo.decodeString(""));
            }
            pendingMode = MODE_NONE;
        } else if (pendingMode == MODE_VIDEO) {
            if (primaryStorageDir.exists()) {
                scanAllFiles(Summary.decrypt(""));
                updateVideoStats(BuildInfo.decodeString(""));
            }
            if (secondaryStorageDir.exists()) {
                scanAllFiles(Summary.decrypt(""));
                updateVideoStats(BuildInfo.decodeString(""));
            }
            pendingMode = MODE_NONE;
        } else if (pendingMode == MODE_IMAGE) {
            if (primaryStorageDir.exists()) {
                scanAllFiles(Summary.decrypt(""));
                updateImageStats(BuildInfo.decodeString(""));
            }
            if (secondaryStorageDir.exists()) {
                scanAllFiles(Summary.decrypt(""));
                updateImageStats(BuildInfo.decodeString(""));
            }
            pendingMode = MODE_NONE;
        } else if (pendingMode == MODE_PROFILE) {
            if (primaryStorageDir.exists()) {
                scanAllFiles(Summary.decrypt(""));
                updateProfileStats(BuildInfo.decodeString(""));
            }
            if (secondaryStorageDir.exists()) {
                scanAllFiles(Summary.decrypt(""));
                updateProfileStats(BuildInfo.decodeString(""));
            }
            pendingMode = MODE_NONE;
        } else if (pendingMode == MODE_WALLPAPER) {
            if (primaryStorageDir.exists()) {
                scanAllFiles(Summary.decrypt(""));
                updateWallpaperStats(BuildInfo.decodeString(""));
            }
            if (secondaryStorageDir.exists()) {
                scanAllFiles(Summary.decrypt(""));
                updateWallpaperStats(BuildInfo.decodeString(""));
            }
            pendingMode = MODE_NONE;
        } else if (pendingMode == MODE_AUDIO) {
            if (primaryStorageDir.exists()) {
                scanAllFiles(Summary.decrypt(""));
                updateAudioStats(BuildInfo.decodeString(""));
            }
            if (secondaryStorageDir.exists()) {
                scanAllFiles(Summary.decrypt(""));
                updateAudioStats(BuildInfo.decodeString(""));
            }
            pendingMode = MODE_NONE;
        } else if (pendingMode == MODE_VOICE) {
            if (primaryStorageDir.exists()) {
                scanAllFiles(Summary.decrypt(""));
                updateVoiceStats(BuildInfo.decodeString(""));
            }
            if (secondaryStorageDir.exists()) {
                scanAllFiles(Summary.decrypt(""));
                updateVoiceStats(BuildInfo.decodeString(""));
            }
            pendingMode = MODE_NONE;
        }
    }

    /**
     * Builds the clear-all confirmation as a full-width dialog anchored to the bottom of the
     * screen; its confirm button calls clearAllAndRefresh.
     */
    private void showCleanDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The tablet threshold of 600dp matches the one in onCreate, so the dialog layout follows
        // the activity layout.
        int screenSize = getResources().getConfiguration().smallestScreenWidthDp;

        if (screenSize >= 600) {
            dialog.setContentView(R.layout.cell_dailog_tablet);
        } else
            dialog.setContentView(R.layout.cell_dailog);
        // The window is aligned to the bottom edge before its attributes are copied, so the copy
        // keeps that gravity.
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The current attributes are copied first so that only the width changes; setting a fresh
        // params object alone would replace every other attribute.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        TextView noButton = dialog.findViewById(R.id.tv_button1);
        TextView yesButton = dialog.findViewById(R.id.tv_button2);
        TextView msg = dialog.findViewById(R.id.tv_dailog);
        msg.setText(Summary.decrypt(""));
        // tv_button1 acts as the cancel button and tv_button2 as the confirm button, in both the
        // clear-all and the per-category dialogs.
        noButton.setOnClickListener(v -> dismissDialogOnCancel(dialog, v));
        yesButton.setOnClickListener(v -> clearAllAndRefresh(dialog, v));
        dialog.show();
    }

    /**
     * Cancel handler for the clear-all dialog; it only closes the dialog.
     */
    private static void dismissDialogOnCancel(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Zeroes the count and size labels of the category whose name matches mode, ignoring case. The
     * first match in the chain wins, and an unknown mode changes nothing.
     */
    private void resetLabelsFor(String mode) {
        String zeroSize = BuildInfo.decodeString("");
        String zeroCount = Summary.decrypt("");

        // The checks alternate between the two helpers, and their order decides which category is
        // cleared if two of them return equal strings.
        if (mode.equalsIgnoreCase(BuildInfo.decodeString(""))) {
            backupFilesText.setText(zeroCount);
            backupSizeText.setText(zeroSize);
        } else if (mode.equalsIgnoreCase(Summary.decrypt(""))) {
            videoFilesText.setText(zeroCount);
            videoSizeText.setText(zeroSize);
        } else if (mode.equalsIgnoreCase(BuildInfo.decodeString(""))) {
            imageFilesText.setText(zeroCount);
            imageSizeText.setText(zeroSize);
        } else if (mode.equalsIgnoreCase(Summary.decrypt(""))) {
            profileFilesText.setText(zeroCount);
            profileSizeText.setText(zeroSize);
        } else if (mode.equalsIgnoreCase(BuildInfo.decodeString(""))) {
            wallpaperFilesText.setText(zeroCount);
            wallpaperSizeText.setText(zeroSize);
        } else if (mode.equalsIgnoreCase(Summary.decrypt(""))) {
            audioFilesText.setText(zeroCount);
            audioSizeText.setText(zeroSize);
        } else if (mode.equalsIgnoreCase(BuildInfo.decodeString(""))) {
            voiceFilesText.setText(zeroCount);
            voiceSizeText.setText(zeroSize);
        }
    }

    /**
     * Asks before deleting one category's folders; type becomes part of the message, and on
     * confirmation it is passed on to label resetting and the toast.
     */
    private void showDeleteDialog(String type, String[] paths) {
        final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int screenSize = getResources().getConfiguration().smallestScreenWidthDp;


        if (screenSize >= 600) {
            dialog.setContentView(R.layout.cell_dailog_tablet);
        } else
            dialog.setContentView(R.layout.cell_dailog);
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        TextView noButton = dialog.findViewById(R.id.tv_button1);
        TextView yesButton = dialog.findViewById(R.id.tv_button2);
        TextView msg = dialog.findViewById(R.id.tv_dailog);
        // The prompt wraps the category name between two helper strings.
        msg.setText(Summary.decrypt("") + type + BuildInfo.decodeString(""));
        noButton.setOnClickListener(view -> dismissDialog(dialog, view));
        // The lambda captures paths and type, so the folders deleted are exactly those given when
        // the dialog was opened.
        yesButton.setOnClickListener(view -> deleteFilesAndRefresh(paths, type, dialog, view));
        dialog.show();
    }
}
