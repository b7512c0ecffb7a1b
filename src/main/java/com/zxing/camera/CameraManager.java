/*
 * Works out where the scanning frame sits on screen. It derives the frame once from the screen
 * resolution, caches it, and returns null until a camera exists. sdkVersion is parsed once when
 * the class loads.
 */
package com.zxing.camera;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

public final class CameraManager {
   
   static final int sdkVersion;
   
   private static final String TAG = CameraManager.class.getSimpleName();
   
   static {
      int sdk;
      try {
         // Build.VERSION.SDK is a string, so if parsing fails a large value is used in its place.
         sdk = Integer.parseInt(Build.VERSION.SDK);
      } catch (NumberFormatException nfe) {
         sdk = 10000;
      }
      sdkVersion = sdk;
   }
   
   private static CameraManager instance;
   private CameraConfiguration cameraConfig;
   private Camera camera;
   private Rect framingRect;
   
   public static CameraManager getInstance() {
      return instance;
   }
   
   public Rect getFramingRect() {
      // These defaults are the bounds kept when the three-quarter target falls outside the range.
      int width = 480;
      int height = 240;
      // The rect is computed once and reused, so later resolution changes are not picked up.
      if (framingRect == null) {
         if (camera == null) {
            return null;
         }
         Point screenResolution = cameraConfig.getScreenResolution();
         // Three quarters of the screen, clamped to 240..480 wide and 240..360 high
         int targetWidth = screenResolution.x * 3 / 4;
         // Example: a 1080x1920 screen gives a width target of 810, above 480, so width stays 480.
         // The height target of 1440 clamps to 360.
         if (targetWidth < 240) {
            width = 240;
         } else if (targetWidth <= 480) {
            width = targetWidth;
         }
         int targetHeight = screenResolution.y * 3 / 4;
         if (targetHeight >= 240) {
            if (targetHeight > 360) {
               height = 360;
            } else {
               height = targetHeight;
            }
         }
         // Centres the frame: for 1080x1920, left is (1080-480)/2 = 300 and top is (1920-360)/2 =
         // 780.
         int leftOffset = (screenResolution.x - width) / 2;
         int topOffset = (screenResolution.y - height) / 2;
         framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
         Log.d(TAG, "Calculated framing rect: " + framingRect);
      }
      return framingRect;
   }
}
