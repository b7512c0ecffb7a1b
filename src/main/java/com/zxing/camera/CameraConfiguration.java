package com.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * The screen size that the camera preview is fitted to.
 */
final class CameraConfiguration {
   private final Point screenResolution;

   CameraConfiguration(Context context) {
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      // Measured once at construction, so later rotation or resizing is not reflected.
      screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
   }

   Point getScreenResolution() {
      return screenResolution;
   }
}
