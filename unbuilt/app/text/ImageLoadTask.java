/*
 * Downloads a bitmap from a URL on a background thread, reusing a map of bitmaps keyed by URL,
 * then shows the result in an ImageView that is held only weakly. doInBackground looks the URL up
 * in the map, and on a miss opens the stream, decodes it and stores the bitmap. onPostExecute
 * receives that return value and sets it on the view if the view still exists.
 */
package app.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ImageLoadTask
extends AsyncTask
{
    public Map<String, Bitmap> cache;
    public WeakReference<ImageView> imageRef;

    public ImageLoadTask(ImageView imageView, Map<String, Bitmap> cache)
    {
        imageRef = new WeakReference<>(imageView);
        this.cache = cache;
    }

    @Override
    public Object doInBackground(Object[] objectArray)
    {
        // The task must be executed with a String array whose first element is the URL.
        String url = ((String[])objectArray)[0];
        // Initialize cache if null
        if (cache == null) {
            // A map created here belongs to this task alone.
            cache = new HashMap<>();
        }
        // Check cache first
        if (cache.containsKey(url)) {
            return cache.get(url);
        }
        Bitmap bitmap = null;
        // Background download
        try {
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // If decoding yields null, the null is stored too, and containsKey then matches it, so
            // later lookups of this URL return null without downloading again.
            cache.put(url, bitmap);
        } catch (Exception ex) {
            MediationAdapter.INSTANCE.logWarning(StringDecoder.decode("", 716, 30, 64)
                + url + StringDecoder.decode("", 746, 3, 116) + ex.getMessage());
        }
        return bitmap;
    }

    @Override
    public void onPostExecute(Object object)
    {
        Bitmap bitmap = (Bitmap)object;
        try {
            // Safely get reference to ImageView
            if (imageRef != null) {
                ImageView imageView = imageRef.get();
                if (imageView != null) {
                    // A null bitmap, from a failed download, clears the view's image.
                    imageView.setImageBitmap(bitmap); 
                }
            }
        } catch (Exception ex) {
            MediationAdapter.INSTANCE.logWarning(StringDecoder.decode("", 749, 21, 104) + ex.getMessage());
        }
    }
}
