package com.cyvera.whats.scan.activity;

// The screen whose files the delete-all dialog deletes.
public class DeleteOwner {
    public final CleanerProfile activity;

    public DeleteOwner(CleanerProfile activity) {
        this.activity = activity;
    }
}
