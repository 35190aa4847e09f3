/*
 * Reads a phone number and a message from two fields and opens a chat through an ACTION_VIEW
 * intent built from them. The back, clear and send buttons get their listeners in onCreate, and
 * sendMessage builds the link from both fields when it is called.
 */
package com.cyvera.whats.scan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvera.whats.scan.R;

// Opens a chat with a number that is not in the contacts, with a message typed in advance.
public class ActivityDirectChat extends AppCompatActivity {
    public EditText numberInput;
    public EditText messageInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_chat);
        numberInput = findViewById(R.id.et_number);
        messageInput = findViewById(R.id.et_message);
        findViewById(R.id.iv_back).setOnClickListener(new ChatBackListener(this));
        findViewById(R.id.iv_clear).setOnClickListener(new ClearTextListener(this));
        findViewById(R.id.btn_send).setOnClickListener(new ChatSendListener(this));
    }

    public void sendMessage() {
        // Drops every character that is not a digit, so "+44 20-7946" becomes "44207946".
        String number = numberInput.getText().toString().replaceAll("[^0-9]", "");
        // Input made only of symbols or spaces also ends up empty here and is refused.
        if (number.isEmpty()) {
            Toast.makeText(this, "Please enter a phone number", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uri.encode keeps spaces or an "&" in the message from breaking the query string; an
        // empty message gives an empty text value.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + number
                + "&text=" + Uri.encode(messageInput.getText().toString()))));
    }
}
