/*
 * Shares the video of a MediaFragment row through a chooser. The path, read from the end of the
 * fragment's list, is parsed into a Uri extra.
 */
package com.cyvera.whats.scan.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyvera.whats.scan.model.Summary;

public class ShareVideoStatusListener implements View.OnClickListener {
    public final MediaFragment owner;
    public final int position;

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Summary.decrypt(""));
        // Position 0 maps to the last path: with 2 paths, index 2 - 0 - 1 = 1.
        shareIntent.putExtra(Summary.decrypt(""), Uri.parse(MediaFragment.getPaths(this.owner).get(MediaFragment.getPaths(this.owner).size() - this.position - 1)));
        shareIntent.setType(Summary.decrypt(""));
        this.owner.context.startActivity(Intent.createChooser(shareIntent, Summary.decrypt("")));
    }

    public ShareVideoStatusListener(MediaFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
