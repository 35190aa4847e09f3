/*
 * Routes a click to ActivityDirectChat's back handling.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class ChatBackListener implements View.OnClickListener {

    public final ActivityDirectChat chat;

    public void onClick(View view) {

        chat.onBackPressed();
    }

    public ChatBackListener(ActivityDirectChat chat) {

        this.chat = chat;
    }
}
