/*
 * Base activity that sets a window background on create and ties a connectivity receiver to the
 * resume and pause cycle. onCreate fixes the wallpaper file in the cache directory, then
 * applyWallpaper picks the background. GamePlayerActivity gets none, low memory gets a solid
 * color, and otherwise the cached image is used if it exists, else a bundled drawable. The
 * receiver is registered and unregistered only when isTimerEnabled returns true, which this class
 * returns false for. It also decides which subclasses may start the screen saver.
 */
package com.brivelia.games;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;

import com.brivelia.launcher.IdleTimerActivity;
import com.brivelia.dev.common.util.DeviceUtils;
import com.brivelia.games.network.NetworkListener;
import com.brivelia.games.network.NetworkReceiver;
import com.brivelia.games.util.BitmapUtils;
import com.brivelia.dev.common.net.NetworkUtils;

import java.io.File;

public class WallpaperActivity extends IdleTimerActivity implements NetworkListener {
    /**
     * Non-null only from a register until the next unregister.
     */
    private NetworkReceiver connectionReceiver = null;
    private File wallpaperFile;
    private String wallpaperPath;

    private void unregisterNetworkReceiver() {
        if (isTimerEnabled()) {
            try {
                // An exception is swallowed, so a receiver that was never registered does not
                // crash onPause; the field is cleared either way.
                unregisterReceiver(this.connectionReceiver);
            } catch (Exception e) {
            }
            this.connectionReceiver = null;
        }
    }

    private void registerNetworkReceiver() {
        if (isTimerEnabled()) {
            this.connectionReceiver = new NetworkReceiver(getApplicationContext(), this);
            registerReceiver(this.connectionReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    protected boolean isNetworkReady() {
        // Asks NetworkUtils about the Application context's current network.
        return NetworkUtils.isNetworkAvailable(getApplication());
    }

    @Override
    public void onNetworkStateChanged(boolean available, int networkType) {
    }

    protected void applyWallpaper() {
        Drawable drawable;
        try {
            // GamePlayerActivity keeps whatever background it already has.
            if (this instanceof GamePlayerActivity) {
                return;
            }
            if (!DeviceUtils.hasEnoughMemory(getApplicationContext())) {
                // A fixed color replaces the image when memory is short.
                getWindow().getDecorView().setBackgroundColor(-14678782);
            } else {
                drawable = null;
                try {
                    if (this.wallpaperFile.exists()) {
                        // The cached image is decoded through BitmapUtils with bounds of 1920 by
                        // 1080.
                        Bitmap decodeSampledBitmap = BitmapUtils.decodeSampledBitmap(this.wallpaperPath, 1920, 1080);
                        drawable = new BitmapDrawable(decodeSampledBitmap);
                    } else {
                        drawable = getResources().getDrawable(R.drawable.wallpaper_1);
                    }
                } catch (Exception e) {
                }
                // Reached when reading or decoding threw before drawable was set; the bundled
                // wallpaper_1 is used instead.
                if (drawable == null) {
                    drawable = getResources().getDrawable(R.drawable.wallpaper_1);
                }
                getWindow().setBackgroundDrawable(drawable);
            }
        } catch (Throwable e) {
            // Any Throwable, errors included, is printed and leaves the window background as it
            // was.
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleKey(KeyEvent event) {
        // Every key passed to handleKey is reported as handled.
        return true;
    }

    @Override
    public void onConnectionChanged(boolean connected) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The name joins the package name and a fixed suffix inside the cache directory. It must
        // be set before applyWallpaper reads wallpaperFile.
        this.wallpaperFile = new File(getCacheDir(), getPackageName() + "_gameWallpaperPic.jpg");
        this.wallpaperPath = this.wallpaperFile.getAbsolutePath();
        applyWallpaper();
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, the reverse of the order in onResume.
        unregisterNetworkReceiver();
        super.onPause();
    }

    @Override
    protected void onResume() {
        registerNetworkReceiver();
        super.onResume();
    }

    @Override
    protected boolean isTimerEnabled() {
        // Returning false keeps both receiver methods from doing anything unless a subclass
        // overrides this.
        return false;
    }

    @Override
    public boolean canStartScreenSaver() {
        // These three subclasses block the screen saver; any other instance allows it.
        if ((this instanceof GamePlayerActivity) || (this instanceof AllStarActivity) || (this instanceof EventsActivity)) {
            return false;
        }
        return true;
    }
}
