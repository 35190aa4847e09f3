/*
 * The intent's type extra picks one of FileRegistry's three static path lists, and
 * ImagePagerAdapter pages through that list, starting at an intent page number. The share and
 * download icons go to listener classes. onActionClicked builds a share chooser from the current
 * page. saveStatus copies a file to the location RecentAdapter.saveTarget gives and passes it to
 * MediaSaver.
 */
package com.cyvera.whats.scan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyvera.whats.scan.AppPrefs;
import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.adapter.ImagePagerAdapter;
import com.cyvera.whats.scan.adapter.RecentAdapter;
import com.cyvera.whats.scan.model.StringDecoder;
import com.cyvera.whats.scan.model.Summary;
import com.cyvera.whats.scan.other.FileRegistry;
import com.cyvera.whats.scan.other.MediaSaver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

// The status images one by one, from the one tapped; the shown one can be shared or saved.
public class ActivityStatusView extends AppCompatActivity {
    public ViewPager viewPager;
    public ImagePagerAdapter statusAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_view);
        String type = getIntent().getStringExtra(Summary.decrypt(""));
        ArrayList<String> paths;
        // The checks run in order, and any other type, including a missing one, falls back to
        // targetPaths.
        if (Summary.decrypt("").equals(type)) {
            paths = FileRegistry.matchedPaths;
        } else if (StringDecoder.decrypt("").equals(type)) {
            paths = FileRegistry.otherPaths;
        } else {
            paths = FileRegistry.targetPaths;
        }
        // A list that has not been filled yet is replaced by an empty one, so the adapter is never
        // given null.
        statusAdapter = new ImagePagerAdapter(this, paths == null ? new ArrayList<>() : paths);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(statusAdapter);
        // With no page extra, paging starts at 0.
        viewPager.setCurrentItem(getIntent().getIntExtra(Summary.decrypt(""), 0));
        findViewById(R.id.iv_back).setOnClickListener(new StatusBackListener(this));
        findViewById(R.id.iv_share).setOnClickListener(new StatusActionListener(this));
        findViewById(R.id.iv_download).setOnClickListener(new StatusSwipeListener(this));
    }

    public static void onActionClicked(ActivityStatusView activity) {
        ArrayList<String> paths = activity.statusAdapter.imagePaths;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Summary.decrypt(""));
        // The index counts back from the end of the list: with 5 paths and page 0 showing, it
        // shares paths.get(4).
        shareIntent.putExtra(StringDecoder.decrypt(""), Uri.parse(paths.get(paths.size() - activity.viewPager.getCurrentItem() - 1)));
        shareIntent.setType(Summary.decrypt(""));
        activity.startActivity(Intent.createChooser(shareIntent, StringDecoder.decrypt("")));
    }

    public static void saveStatus(ActivityStatusView activity, String path) {
        File source = new File(path);
        // RecentAdapter.saveTarget decides where the copy goes.
        File target = RecentAdapter.saveTarget(source);
        try {
            RecentAdapter.copyFile(source, target);
            // MediaSaver gets the new file only after the copy has succeeded.
            new MediaSaver(activity, target);
            Toast.makeText(activity, AppPrefs.decodeString(""), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
