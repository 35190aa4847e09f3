/*
 * Holds the views of one message row for StatusAdapter and exposes them through static getters.
 * The adapter puts the contact's name in the sender view, the phone in the message view and the
 * email in the time view. It also sets an initial-letter avatar on the image and attaches the
 * click listener to the main layout.
 */
package com.cyvera.whats.scan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    /**
     * Every view is looked up once in the constructor and never reassigned, so a recycled holder
     * keeps the same view objects.
     */
    private final ImageView imageView;
    private final TextView senderView;
    private final TextView messageView;
    private final RelativeLayout mainLayout;
    private final TextView timeView;

    public MessageViewHolder(View view) {
        super(view);
        this.imageView = view.findViewById(R.id.iv_image);
        this.senderView = view.findViewById(R.id.tv_sender);
        this.messageView = view.findViewById(R.id.tv_message);
        this.mainLayout = view.findViewById(R.id.rl_main);
        this.timeView = view.findViewById(R.id.tv_time);
    }

    public static TextView getTime(MessageViewHolder holder) {
        return holder.timeView;
    }

    public static TextView getMessage(MessageViewHolder holder) {
        return holder.messageView;
    }

    public static ImageView getImage(MessageViewHolder holder) {
        return holder.imageView;
    }

    public static RelativeLayout getMainLayout(MessageViewHolder holder) {
        return holder.mainLayout;
    }

    public static TextView getSender(MessageViewHolder holder) {
        return holder.senderView;
    }
}
