/*
 * Splash screen that routes by the sync service's AppState. No account goes to the application's
 * service class, a master login to WorkersActivity, and a worker login to OrdersActivity. A failed
 * login shows a message. If a client already exists, onCreate routes at once and navigation
 * launches directly. Otherwise SplashDelayRunnable runs on a new thread, and navigation waits on
 * another thread through WaitForReadyRunnable.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.KeyEvent;

import com.app.base.core.BaseApplication;
import com.app.base.core.DialogHelper;
import com.pelvorio.wages.control.AppState;
import com.pelvorio.wages.control.BaseActivity;

public class StartupActivity extends BaseActivity
{
	boolean navigated=false;
	boolean restored=false;
	boolean redirected=false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(
			((PaybillApplication)
			BaseApplication.
			getInstance(PaybillApplication.class)).
			getPrimaryId());
		
		// onMessage(null) runs the routing immediately; the message text is never read.
		if(BaseApplication.currentClient!=null) {
			restored=true;
			onMessage(null);
		}
		else {
			restored=false;
			new Thread(new SplashDelayRunnable(this)).start();
		}
	}
	
	
	@Override
	protected String getLeftButtonText() {
		return null;
	}

	
	@Override
	protected String getRightButtonText() {
		return null;
	}

	
	@Override
	protected boolean shouldRecordPause() {
		return false;
	}
	
	
	protected void confirmExit() {
		DialogHelper.showChoice(
			this,
			"",
			getString(StringIds.confirm_exit),
			new String[] { getString(StringIds.menu_exit),
						   getString(StringIds.btn_cancel) },
			new StartupFinishListener(this));
	}
	
	
	void navigateTo(Class destination) {
		// restored means a client existed at startup, so the destination launches at once with
		// request code 0.
		if(restored) {
			launchActivity(destination,true,null,0);
		}
		else {
			Runnable r=new WaitForReadyRunnable(this,destination);
			Thread proc=new Thread(r);
			proc.start();
		}
		
		navigated=true;
    }
	
	
	@Override
	protected void onMessage(String s) {
		// Once a destination is chosen, later messages are ignored. LOGIN_FAILED and any unlisted
		// state leave redirected false, so a later message can still route.
		if(redirected)
			return;
		
		AppState    state = PaybillApplication.syncService.getState();
		
		if(state==AppState.NO_ACCOUNT) {
			redirected=true;
			PaybillApplication app = (PaybillApplication) 
				PaybillApplication.getInstance(PaybillApplication.class);
        	navigateTo(app.getServiceClass());
		}
		else if(
			state==AppState.LOGIN_MASTER) {
			redirected=true;
			navigateTo(WorkersActivity.class);
		}
		else if(
			state==AppState.LOGIN_WORKER) {
			redirected=true;
			navigateTo(OrdersActivity.class);
		}
		else if(
			state==AppState.LOGIN_FAILED) {
			DialogHelper.showMessage(
				this,
                "登录失败，您需要重新验证。",
				"确定",
				new StartupCallback(this));
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键时弹出退出确认
		if (keyCode == KeyEvent.KEYCODE_BACK &&
			event.getRepeatCount() == 0) {
			confirmExit();
			return true;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
