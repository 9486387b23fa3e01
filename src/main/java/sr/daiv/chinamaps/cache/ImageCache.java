/*
 * Lazily creates one shared cache that maps raw resource ids to bitmaps held through soft
 * references. getBitmap looks the id up, decodes the raw resource when it is missing or its bitmap
 * was reclaimed, and stores the result; each store first purges entries whose references the
 * collector has enqueued.
 */
package sr.daiv.chinamaps.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.util.Hashtable;

public class ImageCache {

    private Hashtable entries = new Hashtable();
    private ReferenceQueue queue = new ReferenceQueue();

    private static ImageCache instance = null;

    private ImageCache() {
    }

    public static ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    private void put(Bitmap image, Integer key) {
        expungeStaleEntries();
        CacheEntry entry = new CacheEntry(this, image, queue, key);
        entries.put(key, entry);
    }

    private void expungeStaleEntries() {
        CacheEntry vkey;
        while ((vkey = (CacheEntry) queue.poll()) != null) {
            entries.remove(vkey.key);
        }
    }

    public Bitmap getBitmap(int resource, Context context) {

        Bitmap value = null;
        // The int is autoboxed, matching the Integer keys that put stores.
        if (entries.containsKey(resource)) {
            CacheEntry entry = (CacheEntry) entries.get(resource);
            value = (Bitmap) entry.get();
        }
        // Null covers both a missing key and an entry whose bitmap was reclaimed; decoding again
        // replaces the stale entry under the same key.
        if (value == null) {
            InputStream in = context.getResources().openRawResource(resource);
            value = BitmapFactory.decodeStream(in);
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            put(value, resource);
        }
        return value;
    }

    /**
     * Drops every entry, then asks for a collection and finalization so the released bitmaps can
     * be reclaimed.
     */
    public void clear() {
        expungeStaleEntries();
        entries.clear();
        System.gc();
        System.runFinalization();
    }
}
