package com.cyvera.whats.scan.other;

// Told when a file has been saved, with the saved file's path.
public interface ProgressCallback {
    void onDownloadComplete(String filePath);
}
