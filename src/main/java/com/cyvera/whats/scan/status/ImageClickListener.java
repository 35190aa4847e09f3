/*
 * Click handler bound to one FileInfoAdapter position. It opens ActivityShowImage and passes that
 * item's name in an extra whose key comes from a decrypt call.
 */
package com.cyvera.whats.scan.status;

import android.content.Intent;
import android.view.View;

import com.cyvera.whats.scan.activity.ActivityShowImage;
import com.cyvera.whats.scan.model.Document;

public class ImageClickListener implements View.OnClickListener {
    public final FileInfoAdapter owner;
    /**
     * Fixed when the listener is created, so the click reads whatever item is at this index at the
     * time of the click.
     */
    public final int position;

    public ImageClickListener(FileInfoAdapter ownerArg, int position) {
        owner = ownerArg;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(FileInfoAdapter.getContext(owner), ActivityShowImage.class);
        intent.putExtra(Document.decrypt(""), FileInfoAdapter.getItems(owner).get(position).getName());
        FileInfoAdapter.getContext(owner).startActivity(intent);
    }
}
