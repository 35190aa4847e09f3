/*
 * Asks Android's media scanner to index one file. The constructor connects at once,
 * onMediaScannerConnected starts the scan when the service is bound, and onScanCompleted
 * disconnects. Each instance handles a single file and needs no further calls after construction.
 */
package com.cyvera.whats.scan.other;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

// Has the media scanner index a saved file, so that the gallery shows it.
public class MediaSaver implements MediaScannerConnection.MediaScannerConnectionClient {
    private final MediaScannerConnection connection;
    private final File file;

    public MediaSaver(Context context, File file) {
        this.file = file;
        this.connection = new MediaScannerConnection(context, this);
        // connect is asynchronous, which is why scanFile waits for onMediaScannerConnected instead
        // of being called here.
        this.connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner work out the type from the file's extension.
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
