package app.drawing;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapCache extends LruCache<String, Bitmap> {
public static BitmapCache instance = null;

/**
 * @param maxSize for caches that do not override {@link #sizeOf}, this is
 *                the maximum number of entries in the cache. For all other caches,
 *                this is the maximum sum of the sizes of the entries in this cache.
 */
public BitmapCache(final int maxSize) {
	super(maxSize);
}

public static BitmapCache getInstance() {
	if (instance == null) {
		synchronized (BitmapCache.class) {
			if (instance == null) {
				// Without a sizeOf override, 3 is an entry count, so at most three bitmaps stay
				// cached before the least recently used is evicted.
				instance = new BitmapCache(3);
			}
		}
	}
	return instance;
}
}
