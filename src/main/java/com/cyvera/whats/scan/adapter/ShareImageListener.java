/*
 * Shares the image of a RecentAdapter row through the system chooser. The row's path is parsed
 * into a Uri and added as an extra, and the intent gets its action and MIME type.
 */
package com.cyvera.whats.scan.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyvera.whats.scan.model.FileInfo;
import com.cyvera.whats.scan.model.Summary;

public class ShareImageListener implements View.OnClickListener {
    public final RecentAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Summary.decrypt(""));
        // The index counts from the end: with 3 paths, position 2 is index 0.
        shareIntent.putExtra(FileInfo.decrypt(""), Uri.parse(RecentAdapter.getPaths(this.adapter).get(RecentAdapter.getPaths(this.adapter).size() - this.position - 1)));
        shareIntent.setType(Summary.decrypt(""));
        // The intent is wrapped in Intent.createChooser, so the user picks the target app each
        // time.
        this.adapter.context.startActivity(Intent.createChooser(shareIntent, FileInfo.decrypt("")));
    }

    public ShareImageListener(RecentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
