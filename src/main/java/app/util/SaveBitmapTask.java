/*
 * Runnable that writes a bitmap as a PNG named fileName plus ".png" into the Pictures folder under
 * the external storage root. It then gives the file path to its MediaScanHelper and connects, so
 * the scanner indexes the file. ImageUtils.saveImage runs it on a single-thread executor.
 */
package app.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

import app.icon2.IconLog;

public final class SaveBitmapTask implements Runnable {

  public final String fileName;
  public final Bitmap bitmap;
  public final MediaScanHelper saver;

  public SaveBitmapTask(String fileName, Bitmap bitmap, MediaScanHelper saver) {
    this.fileName = fileName;
    this.bitmap = bitmap;
    this.saver = saver;
  }

  @Override public void run() {
    String root = Environment.getExternalStorageDirectory().getPath();
    File publicPictures = new File(root, "Pictures");
    // The result of mkdirs is ignored. If the folder cannot be made, writing below fails with an
    // IOException that is logged.
    if (!publicPictures.exists()) {
      //noinspection ResultOfMethodCallIgnored
      publicPictures.mkdirs();
    }
    String dir = publicPictures.getPath();
    String fileName = this.fileName + ".png";
    File localFile = new File(dir, fileName);
    // A failed createNewFile is only logged, because saveBitmapToFile creates or truncates the
    // file itself.
    if (!localFile.exists()) {
      try {
        //noinspection ResultOfMethodCallIgnored
        localFile.createNewFile();
      } catch (IOException e) {
        IconLog.error(ImageUtils.TAG, "save error", e);
      }
    }
    // With a null bitmap, the file created above stays empty and no scan starts.
    if (bitmap != null) {
      try {
        FileUtils.saveBitmapToFile(bitmap, localFile);
        // The path and MIME type are set before connect(), because onMediaScannerConnected reads
        // and then clears them.
        saver.filePath = localFile.getPath();
        saver.mimeType = "image/png";
        saver.connection.connect();
      } catch (IOException e) {
        IconLog.error(ImageUtils.TAG, "save error", e);
      }
    }
  }
}
