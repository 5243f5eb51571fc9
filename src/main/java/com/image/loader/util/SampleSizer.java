/*
 * Helpers for sizing a decoded image to its view. resolveTargetSize picks the target size from the
 * view, and calculateSampleSize chooses an integer subsampling factor. calculateScale gives the
 * float factor for scaling an image to the target. FIT_INSIDE keeps the whole image within the
 * target, while CROP lets one side overflow it.
 */
package com.image.loader.util;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class SampleSizer {
  /**
   * Example: a 1000x600 image and a 200x200 target. With powerOfTwo, FIT_INSIDE halves while
   * either side stays at or above the target (500x300, then 250x150) and returns 4. CROP halves
   * while both sides do and returns 2. Without powerOfTwo, FIT_INSIDE takes max(5, 3) = 5 and CROP
   * takes min(5, 3) = 3. A zero target dimension throws ArithmeticException.
   */
  public static int calculateSampleSize(ImageSize imageSize, ImageSize targetSize, ViewScaleType scaleType, boolean powerOfTwo) {
    int srcWidth = imageSize.getWidth(), srcHeight = imageSize.getHeight();
    int targetWidth = targetSize.getWidth(),  targetHeight = targetSize.getHeight();
    int widthRatio = srcWidth / targetWidth;
    int heightRatio = srcHeight / targetHeight;
    int sampleSize = 1;
    switch (scaleType) {
      case FIT_INSIDE:
        if (powerOfTwo) {
          while (srcWidth / 2 >= targetWidth || srcHeight / 2 >= targetHeight) { // ||
            srcWidth = srcWidth / 2;
            srcHeight = srcHeight / 2;
            sampleSize = sampleSize * 2;
          }
        } else {
          sampleSize = Math.max(widthRatio, heightRatio);
        }
        break;
      case CROP:
        if (powerOfTwo) {
          while (srcWidth / 2 >= targetWidth && srcHeight / 2 >= targetHeight) {
            srcWidth = srcWidth / 2;
            srcHeight = srcHeight / 2;
            sampleSize = sampleSize * 2;
          }
        } else {
          sampleSize = Math.min(widthRatio, heightRatio);
        }
        break;
      default:
        break;
    }
    // An image smaller than the target gives ratios of 0, so the result is kept at 1 or more.
    if (sampleSize < 1) {
        sampleSize = 1;
    }
    return sampleSize;
  }
  
  /**
   * A view dimension of zero or less falls back to the image's own dimension.
   */
  public static ImageSize resolveTargetSize(ImageAware imageAware, ImageSize imageSize) {
    int targetWidth = imageAware.getWidth();
    if (targetWidth <= 0) targetWidth = imageSize.getWidth();
    int targetHeight = imageAware.getHeight();
    if (targetHeight <= 0) targetHeight = imageSize.getHeight();
    return new ImageSize(targetWidth, targetHeight);
  }
  
  /**
   * Example: a 1000x500 image into a 200x200 target with FIT_INSIDE has ratios 5 and 2.5, so the
   * width is fitted to give 200x100 and the method returns 0.2. Without powerOfTwo, only shrinking
   * is returned, and an image smaller than the target gives 1.0. With powerOfTwo, any change to
   * both sides is returned, so 100x100 into 200x200 gives 2.0.
   */
  public static float calculateScale(ImageSize imageSize, ImageSize targetSize, ViewScaleType scaleType, boolean powerOfTwo) {
    int resizedWidth = imageSize.getWidth();
    int resizedHeight = imageSize.getHeight();
    int targetWidth = targetSize.getWidth();
    int targetHeight = targetSize.getHeight();
    float widthRatio = (float) resizedWidth / (float) targetWidth;
    float heightRatio = (float) resizedHeight / (float) targetHeight;
    if ((scaleType == ViewScaleType.FIT_INSIDE && widthRatio >= heightRatio) || (scaleType == ViewScaleType.CROP && widthRatio < heightRatio)) {
        resizedHeight = (int) ((float) resizedHeight / widthRatio);
        resizedWidth = targetWidth;
    } else {
        resizedHeight = targetHeight;
        resizedWidth = (int) ((float) resizedWidth / heightRatio);
    }
    if (powerOfTwo) {
      if ((resizedWidth != imageSize.getWidth() && resizedHeight != imageSize.getHeight())) {
        return (float) resizedWidth / (float) imageSize.getWidth();
      }
    } else {
      if (resizedWidth < imageSize.getWidth() && resizedHeight < imageSize.getHeight()) {
        return (float) resizedWidth / (float) imageSize.getWidth();
      }
    }
    return 1.0f;
  }
}
