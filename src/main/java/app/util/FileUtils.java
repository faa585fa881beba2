/*
 * Stream and file helpers. They copy a stream into a file through NIO channels, write a Bitmap as
 * PNG, read and write whole text files with the platform default charset, and drain a stream into
 * a byte array. Every stream opened inside a try is closed in its finally block through
 * closeQuietly, which logs close failures instead of throwing them.
 */
package app.util;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

import app.icon2.IconLog;

/**
 * 用于封装对文件的输入流和变换操作
 */
public class FileUtils {

  public static final String TAG = "l";

  public static void copyStream(InputStream inputStream, File file)
      throws IOException {
    ReadableByteChannel in = null;
    WritableByteChannel out = null;
    FileOutputStream outputStream = new FileOutputStream(file);
    try {
      in = Channels.newChannel(inputStream);
      out = Channels.newChannel(outputStream);
      // The buffer holds 1 KiB. flip exposes the bytes just read for writing, and clear readies
      // the buffer for the next read, until read returns -1 at end of stream.
      ByteBuffer buffer = ByteBuffer.allocate(1024);
      while (in.read(buffer) != -1) {
        buffer.flip();
        out.write(buffer);
        buffer.clear();
      }
    } finally {
      // Closing these channels also closes the streams they wrap, so the caller's inputStream is
      // closed when the copy ends.
      closeQuietly(out);
      closeQuietly(in);
    }
  }

  public static void saveBitmapToFile(Bitmap bitmap, File file)
      throws IOException {
    // The buffer is sized to getByteCount, which is exactly what copyPixelsToBuffer needs for the
    // pixels.
    ByteBuffer dst = ByteBuffer.allocate(bitmap.getByteCount());
    bitmap.copyPixelsToBuffer(dst);
    byte[] bytes = dst.array();
    // 先写入原始像素
    FileOutputStream fileOutputStream = null;
    try {
      fileOutputStream = new FileOutputStream(file);
      fileOutputStream.write(bytes);
      fileOutputStream.flush();
    } finally {
      closeQuietly(fileOutputStream);
    }

    // 再以 PNG 覆盖写入
    try {
      // A new FileOutputStream truncates the file, so only the PNG from compress remains. The
      // quality value 100 is ignored because PNG is lossless.
      fileOutputStream = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
      fileOutputStream.flush();
    } finally {
      closeQuietly(fileOutputStream);
    }
  }

  public static String readFile(File file) throws IOException {
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(
          new InputStreamReader(new FileInputStream(file))
      );
      StringBuilder sb = new StringBuilder();
      String line;
      // readLine strips line terminators and they are not added back, so a file holding "a\nb" is
      // read as "ab".
      while ((line = reader.readLine()) != null) {
        sb.append(line);
      }
      return sb.toString();
    } finally {
      closeQuietly(reader);
    }
  }

  /**
   * Unconditionally close a closeable
   */
  public static void closeQuietly(Closeable closeable) {
    // A null argument is ignored. A RuntimeException is logged as a warning and any other
    // exception as an error, and neither is rethrown.
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (RuntimeException e) {
      IconLog.warn(TAG, "", e);
    } catch (Exception e) {
      IconLog.error(TAG, "io error", e);
    }
  }

  public static void writeFile(File file, String body) throws IOException {
    BufferedWriter writer = null;
    try {
      writer =
          new BufferedWriter(
              new OutputStreamWriter(new FileOutputStream(file))
          );
      writer.write(body);
      writer.flush();
    } finally {
      closeQuietly(writer);
    }
  }

  public static byte[] readBytes(InputStream inputStream) throws IOException {
    ByteArrayOutputStream outputStream = null;
    try {
      outputStream = new ByteArrayOutputStream();
      // The stream is read in 4 KiB chunks until read returns -1. Only n bytes of each chunk are
      // copied, and inputStream is not closed here.
      byte[] buffer = new byte[4096];
      int n = 0;
      while (-1 != (n = inputStream.read(buffer))) {
        outputStream.write(buffer, 0, n);
      }
      return outputStream.toByteArray();
    } finally {
      closeQuietly(outputStream);
    }
  }
}
