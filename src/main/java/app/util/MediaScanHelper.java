/*
 * Asks the media scanner to index one file. The caller sets filePath and mimeType and then calls
 * connection.connect(). Once connected, the client scans that file if one is set and clears both
 * fields, and it disconnects after the scan completes.
 */
package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 扫描媒体库
 */
public class MediaScanHelper {
  public String filePath;
  public String mimeType;
  public MediaScannerConnection connection;

  public MediaScanHelper(Context context) {
    connection =
        new MediaScannerConnection(context, new ScannerClient());
  }

  private class ScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {

    @Override public void onMediaScannerConnected() {
      if (filePath != null) {
        connection.scanFile(filePath, mimeType);
      }
      filePath = null;
      mimeType = null;
    }

    @Override public void onScanCompleted(String path, Uri uri) {
      connection.disconnect();
    }
  }
}
