/*
 * Opens ActivityStatusView for a row of ViewerFragment. It passes the clicked position and two
 * string extras taken from BuildInfo.decodeString.
 */
package com.cyvera.whats.scan.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvera.whats.scan.BuildInfo;
import com.cyvera.whats.scan.activity.ActivityStatusView;
import com.cyvera.whats.scan.model.StringDecoder;

public class OpenStatusViewAdapterListener implements View.OnClickListener {
    public final ViewerFragment owner;
    public final int position;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ViewerFragment.getContext(this.owner), ActivityStatusView.class);
        // The position is passed as it is, without the reversal that the path-based listeners
        // apply.
        intent.putExtra(BuildInfo.decodeString(""), this.position);
        intent.putExtra(StringDecoder.decrypt(""), BuildInfo.decodeString(""));
        intent.putExtra(StringDecoder.decrypt(""), BuildInfo.decodeString(""));
        ViewerFragment.getContext(this.owner).startActivity(intent);
    }

    public OpenStatusViewAdapterListener(ViewerFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
