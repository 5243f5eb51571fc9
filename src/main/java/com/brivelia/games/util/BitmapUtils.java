/*
 * Loads bitmaps from HTTP URLs or files and saves them as PNG. File decoding takes two passes:
 * decodeSampledBitmap first reads only the image bounds, calculateInSampleSize turns them into a
 * scale factor, and a second decode applies it. Failures return null or false and are logged
 * instead of thrown.
 */
package com.brivelia.games.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brivelia.dev.common.io.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapUtils {
	
	/**
	 * Returns 1 (no downscaling) unless both requested sizes are positive and the image exceeds at
	 * least one of them. The ratio uses the shorter side: 4000x3000 requested at 1000x1000 gives
	 * round(3000/1000) = 3. A result of 0 is possible, e.g. 1200x300 at 1000x1000 gives round(0.3)
	 * = 0, which BitmapFactory treats like 1.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
            int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
        	if (height > reqHeight || width > reqWidth) {
        		if (width > height) {
        			inSampleSize = Math.round((float) height / (float)reqHeight);
        		} else {
        			inSampleSize = Math.round((float) width / (float)reqWidth);
        		}
            }
        }

        return inSampleSize;
    }
	
	/**
	 * Returns null on a malformed URL, any IO error or any status other than 200, and the finally
	 * block closes the stream and connection in every case. Connecting may take up to 4 s and each
	 * read up to 3 s.
	 */
	public static Bitmap loadBitmapFromUrl(String urlStr) {
		InputStream is = null;
		Bitmap bmp = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(4000);
			conn.setReadTimeout(3000);
			conn.connect();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();
				// decodeStream returns null when the response body is not a decodable image.
				bmp = BitmapFactory.decodeStream(is);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bmp;
	}
	
	public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap bmp = null;
        try {
        	// An OutOfMemoryError here is swallowed and null is returned, skipping touchFile,
        	// which otherwise refreshes the modification time of an existing file.
        	bmp = BitmapFactory.decodeFile(filePath, options);
        	FileUtils.touchFile(filePath);
        } catch (OutOfMemoryError e) {

        }
        return bmp;
    }
	
	public static boolean saveBitmapToFile(Bitmap bmp, String filePath) {
        boolean saved = false;
        // Returns false without writing anything for a null or recycled bitmap.
        if (bmp != null && !bmp.isRecycled()) {
	        File f = new File(filePath);
	        BufferedOutputStream out = null;
	        try {
	            out = new BufferedOutputStream(new FileOutputStream(f));
	            // PNG is lossless, so compress ignores the quality value 75.
	            bmp.compress(Bitmap.CompressFormat.PNG, 75, out);
	            out.flush();
	            saved = true;
	        } catch (Exception e) {
	            LogUtil.logError("saveBitmapToFile error", e.toString());
	        } finally {
	            if (out != null) {
	                try {
	                    out.close();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                }
	            }
	        }
        }
        return saved;
	}
}
