/*
 * Caches ad images on the looper it is given. Message 10 starts PlayAdManager.loadAdUrls. Message
 * 11 fetches one url's bitmap into the manager's loaded map as a weakly held drawable. After every
 * message, unknown ones included, it calls the manager's allLoaded.
 */
package com.brivelia.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class ImageCacheHandler extends Handler {
    final PlayAdManager cache;
    private final Context context;

    ImageCacheHandler(PlayAdManager cache, Looper looper, Context context) {
        super(looper);
        this.cache = cache;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10: // start caching
                cache.loadAdUrls();
                break;
            case 11: // cache one image, msg.obj is its url
                String url = (String) msg.obj;
                // Urls already in the map, and urls not starting with "http", are skipped, so each
                // url is fetched at most once while it stays mapped.
                if (!cache.loaded.containsKey(url) && url.startsWith("http")) {
                    Bitmap bitmap = cache.getBitmap(context, url);
                    // A failed fetch adds no entry, so the same url can be tried again by a later
                    // message 11.
                    if (bitmap != null) {
                        // The drawable can be garbage-collected once nothing else holds it, while
                        // its key remains in the map.
                        WeakReference<Drawable> ref = new WeakReference<Drawable>(new BitmapDrawable(bitmap));
                        cache.loaded.put(url, ref);
                    }
                }
                break;
            default:
                break;
        }
        cache.allLoaded();
    }
}
