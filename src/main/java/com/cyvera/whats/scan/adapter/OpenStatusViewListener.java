/*
 * Opens ActivityStatusView for a MediaFragment row. It sends the row position and two string
 * extras, all keyed by AppPrefs.decodeString, and uses the fragment's context.
 */
package com.cyvera.whats.scan.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvera.whats.scan.AppPrefs;
import com.cyvera.whats.scan.activity.ActivityStatusView;

public class OpenStatusViewListener implements View.OnClickListener {
    public final MediaFragment owner;
    public final int position;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.context, ActivityStatusView.class);
        // The position goes through unreversed, so the receiving activity does its own mapping.
        intent.putExtra(AppPrefs.decodeString(""), this.position);
        intent.putExtra(AppPrefs.decodeString(""), AppPrefs.decodeString(""));
        intent.putExtra(AppPrefs.decodeString(""), AppPrefs.decodeString(""));
        this.owner.context.startActivity(intent);
    }

    public OpenStatusViewListener(MediaFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
