/*
 * Closes the given dialog when its view is clicked.
 */
package com.cyvera.whats.scan.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The owner is stored but not needed for the dismiss.
 */
public class DialogDismissListener implements View.OnClickListener {

    public final DeleteOwner owner;
    public final Dialog dialog;

    public DialogDismissListener(DeleteOwner owner, Dialog dialog) {

        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view) {

        this.dialog.dismiss();
    }
}
