/*
 * Shares the video of a RecentAdapter row. It builds an intent whose action and type come from
 * Folder.decrypt, puts the row's path in as a Uri extra and opens a chooser.
 */
package com.cyvera.whats.scan.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyvera.whats.scan.model.Folder;
import com.cyvera.whats.scan.model.ShareTarget;

public class ShareVideoListener implements View.OnClickListener {
    public final RecentAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Folder.decrypt(""));
        // The path is read from the end of the list, matching how RecentAdapter numbers its rows.
        shareIntent.putExtra(ShareTarget.decrypt(""), Uri.parse(RecentAdapter.getPaths(this.adapter).get(RecentAdapter.getPaths(this.adapter).size() - this.position - 1)));
        shareIntent.setType(Folder.decrypt(""));
        this.adapter.context.startActivity(Intent.createChooser(shareIntent, ShareTarget.decrypt("")));
    }

    public ShareVideoListener(RecentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
