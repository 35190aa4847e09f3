/*
 * Click handler bound to one VideoAdapter position. It opens ActivityShowImage and passes that
 * item's name in an extra whose key comes from a decrypt call.
 */
package com.cyvera.whats.scan.status;

import android.content.Intent;
import android.view.View;

import com.cyvera.whats.scan.activity.ActivityShowImage;
import com.cyvera.whats.scan.model.ScanResult;

public class ImageViewClickListener implements View.OnClickListener {
    public final VideoAdapter owner;
    /**
     * Fixed when the listener is created, so the click reads whatever item is at this index at the
     * time of the click.
     */
    public final int position;

    public ImageViewClickListener(VideoAdapter ownerArg, int position) {
        owner = ownerArg;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(VideoAdapter.getContext(owner), ActivityShowImage.class);
        intent.putExtra(ScanResult.decrypt(""), VideoAdapter.getItems(owner).get(position).getName());
        VideoAdapter.getContext(owner).startActivity(intent);
    }
}
