/*
 * Bitmap helpers. decodeSampledStream decodes a stream downsampled by a power of two.
 * drawableToBitmap renders a Drawable into a new bitmap of a given size. saveImage queues a
 * SaveBitmapTask on a single-thread executor, so saves run one at a time in submission order, each
 * followed by a media scan.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片相关操作
 */
public class ImageUtils {

	public static final String TAG = "c";

	public static Bitmap decodeSampledStream(InputStream in, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight and returns no bitmap.
		options.inJustDecodeBounds = true;
		Bitmap bm = BitmapFactory.decodeStream(in, null, options);
		try {
			// The second decode starts from wherever reset leaves the stream, so the stream must
			// support reset back to the image start. An IOException from reset is swallowed.
			in.reset();
		} catch (IOException ignore) {
		}
		int heightRatio = 0;
		int widthRatio = 0;
		int inSampleSize = 1;
		int imageHeight = options.outHeight;
		int imageWidth = options.outWidth;
		// Example with a 4000x3000 image and a 500x500 request: the halves are 2000 and 1500. The
		// loop doubles inSampleSize to 2, then to 4, and stops at 375 < 500, so the image decodes
		// at about 1000x750.
		if (imageHeight > reqHeight || imageWidth > reqWidth) {
			heightRatio = imageHeight / 2;
			widthRatio = imageWidth / 2;
			while ((heightRatio / inSampleSize) >= reqHeight && (
					widthRatio / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		bm = BitmapFactory.decodeStream(in, null, options);
		return bm;
	}

	public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
		// Drawables that are not opaque get ARGB_8888 to keep alpha. Opaque ones get RGB_565 at 2
		// bytes per pixel.
		Bitmap.Config config = (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;
		Bitmap bm = Bitmap.createBitmap(width, height, config);
		Canvas canvas = new Canvas(bm);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bm;
	}


	public static void saveImage(Context context, String uniqueName, Bitmap bitmap) {
		// 通知相册(系统)
		// 在此规定：1.使用单线程
		// 2.保存图片与通知相册放在同一任务中，此操作在其内部安排
		MediaScanHelper saver = new MediaScanHelper(context);
		executor.execute(new SaveBitmapTask(uniqueName, bitmap, saver));
	}

	/**
	 * One worker thread, named by NamedThreadFactory, runs every queued task in order.
	 */
	public static ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory());
}
