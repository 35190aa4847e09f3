/*
 * Opens ActivityStatusView for a row of RecentAdapter. It passes the clicked position and two
 * string extras, using the adapter's context.
 */
package com.cyvera.whats.scan.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvera.whats.scan.activity.ActivityStatusView;
import com.cyvera.whats.scan.model.FileInfo;
import com.cyvera.whats.scan.model.Summary;

public class OpenStatusViewFromMessageListener implements View.OnClickListener {
    public final RecentAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, ActivityStatusView.class);
        // The raw row position is sent; this listener reads no path.
        intent.putExtra(Summary.decrypt(""), this.position);
        intent.putExtra(FileInfo.decrypt(""), Summary.decrypt(""));
        intent.putExtra(FileInfo.decrypt(""), Summary.decrypt(""));
        this.adapter.context.startActivity(intent);
    }

    public OpenStatusViewFromMessageListener(RecentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
