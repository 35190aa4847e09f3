/*
 * Empties the chat screen's message input field in place when clicked.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class ClearTextListener implements View.OnClickListener {

    public final ActivityDirectChat chat;

    public void onClick(View view) {

        chat.messageInput.getText().clear();
    }

    public ClearTextListener(ActivityDirectChat chat) {

        this.chat = chat;
    }
}
