/*
 * Plays a recent video by starting ActivityVideoStatus with the file path of the clicked
 * RecentAdapter row and two more string extras.
 */
package com.cyvera.whats.scan.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvera.whats.scan.activity.ActivityVideoStatus;
import com.cyvera.whats.scan.model.StringDecoder;

public class OpenVideoMessageListener implements View.OnClickListener {
    public final RecentAdapter owner;
    public final int position;

    @Override
    public void onClick(View v) {
        Intent videoIntent = new Intent(this.owner.context, ActivityVideoStatus.class);
        // Rows count from the end of the path list: with 4 paths, position 1 gives index 4 - 1 - 1
        // = 2.
        videoIntent.putExtra(StringDecoder.decrypt(""), RecentAdapter.getPaths(this.owner).get(RecentAdapter.getPaths(this.owner).size() - this.position - 1));
        videoIntent.putExtra(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
        videoIntent.putExtra(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
        this.owner.context.startActivity(videoIntent);
    }

    public OpenVideoMessageListener(RecentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
