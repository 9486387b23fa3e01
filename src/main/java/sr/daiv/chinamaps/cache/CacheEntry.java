/*
 * Soft reference to a decoded bitmap that also keeps its resource id, so the cache can remove the
 * matching table entry once the bitmap is cleared.
 */
package sr.daiv.chinamaps.cache;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

class CacheEntry extends SoftReference {
    final ImageCache owner;
    Integer key = 0;
    public CacheEntry(ImageCache imageCache, Bitmap image, ReferenceQueue queue, int resource) {
        super(image, queue);
        owner = imageCache;
        key = resource;
    }
}
