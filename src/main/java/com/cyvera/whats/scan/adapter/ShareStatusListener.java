/*
 * Shares the media of a MediaFragment row through the system chooser. The row's reversed path is
 * set as a Uri extra on an intent whose action and type come from BuildInfo.decodeString.
 */
package com.cyvera.whats.scan.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyvera.whats.scan.BuildInfo;
import com.cyvera.whats.scan.model.StringDecoder;

public class ShareStatusListener implements View.OnClickListener {
    public final MediaFragment owner;
    public final int position;

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(BuildInfo.decodeString(""));

        // With 10 paths, position 3 reads index 10 - 3 - 1 = 6.
        shareIntent.putExtra(StringDecoder.decrypt(""), Uri.parse(MediaFragment.getPaths(this.owner).get(MediaFragment.getPaths(this.owner).size() - this.position - 1)));
        shareIntent.setType(BuildInfo.decodeString(""));
        this.owner.context.startActivity(Intent.createChooser(shareIntent, StringDecoder.decrypt("")));
    }

    public ShareStatusListener(MediaFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
