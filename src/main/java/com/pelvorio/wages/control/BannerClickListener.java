/*
 * Opens the app info activity on page 2 when an expiry banner is tapped. It reaches the activity
 * through the owning BannerUpdateTask.
 */
package com.pelvorio.wages.control;

import android.os.Bundle;
import android.view.View;

import com.pelvorio.wages.AppInfoActivity;
import com.pelvorio.wages.BannerView;
import com.pelvorio.wages.LayoutIds;

class BannerClickListener implements View.OnClickListener {
   final BannerUpdateTask owner;
   private final BannerView banner;
   BannerClickListener(BannerUpdateTask task, BannerView banner) {
      this.owner = task;
      this.banner = banner;
   }
   
   @Override
   public void onClick(View view)
   {
      // Only types 2 and 3 react, the near-expiry and expired banners that BannerUpdateTask sets;
      // other banners ignore taps.
      if ((this.banner.bannerType == 2) || (this.banner.bannerType == 3)) {
         Bundle bundle = new Bundle();
         bundle.putInt("page", 2);
         owner.owner.launchActivity(AppInfoActivity.class, false, bundle, LayoutIds.activity_app_info);
      }
   }
}
