/*
 * Picks a banner type and message from the connection and licence state, then pushes them to a
 * BannerView.
 */
package com.pelvorio.wages.control;

import com.pelvorio.commission.AgentAccount;
import com.pelvorio.commission.AppRole;
import com.pelvorio.wages.BannerView;

class BannerUpdateTask implements Runnable {
   final BaseActivity owner;
   
   private final BannerView banner;
   BannerUpdateTask(BaseActivity activity, BannerView bannerView) {
      this.owner = activity;
      this.banner = bannerView;
   }
   
   @Override
   public void run()
   {
      // If no condition matches, type 0 with an empty message is passed on.
      int type = 0;
      String message = "";
      if (owner.needsLogin()) {
         message = "无法连接服务器，请检查你的网络设置";
         type = 1;
      }
      else if ((AgentAccount.instance != null) && (AgentAccount.instance.role == AppRole.APP_ROLE_MASTER)) {
         int remaining = AgentAccount.instance.daysRemaining();
         // For example, 0 days left gives type 3, 2 days gives type 2 with "2" in the text, and 4
         // or more leaves type 0.
         if (remaining <= 0) {
            message = "程序已过期，点击购买。";
            type = 3;
         }
         else if (remaining < 4) {
            message = String.format("程序将在%d天后到期，点击购买。", remaining);
            
            type = 2;
         }
      }
      
      // The activity can veto any banner by forcing the type back to 0.
      if (!owner.allowAction(type)) {
         type = 0;
      }
      banner.setBanner(type, message, new BannerClickListener(this, this.banner));
   }
}
