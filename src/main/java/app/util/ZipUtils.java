/*
 * Opens a zip archive by path and either copies one named entry into a file or returns its bytes.
 * Throws IOException when the entry is absent.
 */
package app.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    private static final String TAG = ZipUtils.class.getSimpleName();

    public static void extractEntry(String zip, String entryName, File dst) throws IOException {
        try (ZipFile file = new ZipFile(zip)) {
            // ZipFile looks entries up by name, so a fresh ZipEntry works. An unknown name gives a
            // null stream, which becomes the IOException. The stream is consumed before the
            // archive closes.
            InputStream stream = file.getInputStream(new ZipEntry(entryName));
            if (stream == null) {
                throw new IOException("no entry: " + entryName);
            }
            FileUtils.copyStream(stream, dst);
        }
    }

    public static byte[] readEntry(String zip, String entryName) throws IOException {
        try (ZipFile file = new ZipFile(zip)) {
            InputStream stream = file.getInputStream(new ZipEntry(entryName));
            if (stream == null) {
                throw new IOException("no entry: " + entryName);
            }
            return FileUtils.readBytes(stream);
        }
    }

}
