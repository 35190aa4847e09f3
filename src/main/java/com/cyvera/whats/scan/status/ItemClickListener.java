package com.cyvera.whats.scan.status;

import android.view.View;

import com.cyvera.whats.scan.model.ScanResult;

public class ItemClickListener implements View.OnClickListener {
    public final FilesFragment caller;
    public final int position;

    public ItemClickListener(FilesFragment filesFragment, int position) {
        caller = filesFragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        FilesFragment.openFile(caller, ((ScanResult) FilesFragment.getItems(caller).get(position)).getName(),
                ((ScanResult) FilesFragment.getItems(caller).get(position)).getSize());
    }
}
