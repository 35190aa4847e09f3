/*
 * Sends the chat screen's message when its view is clicked.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class ChatSendListener implements View.OnClickListener {

    public final ActivityDirectChat chat;

    public void onClick(View view) {

        chat.sendMessage();
    }

    public ChatSendListener(ActivityDirectChat chat) {

        this.chat = chat;
    }
}
