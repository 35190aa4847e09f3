/*
 * Opens ActivityViewMessage for one contact row of StatusAdapter. It passes the contact's id,
 * name, phone and email as four intent extras.
 */
package com.cyvera.whats.scan.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvera.whats.scan.activity.ActivityViewMessage;
import com.cyvera.whats.scan.model.Summary;

public class OpenMessageListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(StatusAdapter.getContext(this.adapter), ActivityViewMessage.class);
        // The item is looked up in the adapter's current items list when the click happens, using
        // the index saved at bind time.
        intent.putExtra(Summary.decrypt(""), StatusAdapter.getItems(this.adapter).get(this.position).getId());
        intent.putExtra(Summary.decrypt(""), StatusAdapter.getItems(this.adapter).get(this.position).getName());
        intent.putExtra(Summary.decrypt(""), StatusAdapter.getItems(this.adapter).get(this.position).getPhone());
        intent.putExtra(Summary.decrypt(""), StatusAdapter.getItems(this.adapter).get(this.position).getEmail());
        // Starts the activity with the adapter's context, which is the context given to
        // StatusAdapter.
        StatusAdapter.getContext(this.adapter).startActivity(intent);
    }

    public OpenMessageListener(StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
