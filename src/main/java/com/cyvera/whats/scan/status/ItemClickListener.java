/*
 * Row click in FilesFragment: looks up the item at the stored position and passes its name and
 * size to FilesFragment.openFile.
 */
package com.cyvera.whats.scan.status;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final FilesFragment caller;
    public final int position;

    public ItemClickListener(FilesFragment filesFragment, int position) {
        caller = filesFragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        FilesFragment.openFile(caller, FilesFragment.getItems(caller).get(position).getName(),
                FilesFragment.getItems(caller).get(position).getSize());
    }
}
