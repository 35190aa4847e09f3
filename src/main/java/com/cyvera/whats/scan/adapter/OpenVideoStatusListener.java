/*
 * Plays a status video by starting ActivityVideoStatus with the path of the clicked MediaFragment
 * row and two more string extras.
 */
package com.cyvera.whats.scan.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvera.whats.scan.activity.ActivityVideoStatus;
import com.cyvera.whats.scan.model.ShareTarget;

public class OpenVideoStatusListener implements View.OnClickListener {
    public final MediaFragment owner;
    public final int position;

    @Override
    public void onClick(View v) {
        Intent videoIntent = new Intent(this.owner.context, ActivityVideoStatus.class);
        // The path is read from the end: with 6 paths, position 0 gives index 5, the last path.
        videoIntent.putExtra(ShareTarget.decrypt(""), MediaFragment.getPaths(this.owner).get(MediaFragment.getPaths(this.owner).size() - this.position - 1));
        videoIntent.putExtra(ShareTarget.decrypt(""), ShareTarget.decrypt(""));
        videoIntent.putExtra(ShareTarget.decrypt(""), ShareTarget.decrypt(""));
        this.owner.context.startActivity(videoIntent);
    }

    public OpenVideoStatusListener(MediaFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
