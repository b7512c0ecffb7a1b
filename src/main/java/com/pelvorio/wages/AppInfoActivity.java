/*
 * Account settings screen with three pages under a segmented control. onCreate binds the views,
 * opens the page given by the "page" extra and hands this activity to each button's listener.
 * onStart then calls refreshLabels, so the licence date, password state and bound phone are read
 * from AgentAccount.instance each time the screen shows. Phone binding and book transfer go
 * through the session on PaybillApplication.syncService, with callbacks that also receive this
 * activity, and onReady opens SupportActivity.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.util.DateUtils;
import com.app.util.DeviceUtils;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.ui.SegmentedControl;
import com.pelvorio.wages.control.AppSession;
import com.pelvorio.wages.control.BaseActivity;

public class AppInfoActivity extends BaseActivity {

	View firstPage;
	View secondPage;
	View thirdPage;
	boolean pending = false;
	boolean dirty = false;
	int counter = 0;
	SegmentedControl segmentPager = null;
	TextView passwordTitle = null;
	TextView bindPhoneTitle = null;
	Button bindPhoneButton = null;
	Button setPasswordButton = null;
	Button clearPasswordButton = null;
	Button logoutButton = null;
	TextView licenseText = null;
	Button transferButton = null;
	
	/**
	 * Asks the shared session for the profile; what happens next is up to TransferBooksCallback,
	 * which gets this activity.
	 */
	final void transferBooks() {
		final AppSession ps = PaybillApplication.syncService.session;
		ps.fetchProfile(new TransferBooksCallback(this));
	}

	final void refreshLabels() {
		// Refreshes every label from AgentAccount.instance, so it runs on each onStart to pick up
		// changes made on other screens.
		licenseText.setText(String.format(this.localize("软件有效期: %s"), DateUtils.format(
				AgentAccount.instance.validDate, "yyyy-MM-dd")));
		// pinMatches(null) returning true is treated as "no password set": the button offers create
		// instead of modify.
		setPasswordButton.setText(AgentAccount.instance.pinMatches(null) ? 
				this.localize("创建密码") : this.localize("修改密码"));
		clearPasswordButton.setVisibility(AgentAccount.instance.pinMatches(null) ? View.GONE : View.VISIBLE);
		// A null or empty bound phone shows the bind wording on both title and button; otherwise
		// the title shows the number and the button offers to change it.
		if (DeviceUtils.isEmpty(AgentAccount.instance.boundPhone)) {
			bindPhoneTitle.setText("绑定手机号");
			bindPhoneButton.setText("绑定手机号");
		}
		else {
			bindPhoneTitle.setText(String.format("已绑定手机号：%s", AgentAccount.instance.boundPhone));
			bindPhoneButton.setText("修改手机号");
		}
		passwordTitle.setText(AgentAccount.instance.pinMatches(null) ? 
				this.localize("当前工资表未受密码保护")
				: this.localize("当前工资表正受密码保护"));
	}
	
	/**
	 * Requests a bind code for the given number; the number is also passed to
	 * AppInfoRequestCallback along with this activity.
	 */
	void bindPhone(String phone) {
		PaybillApplication.syncService.session.sendBindCode(phone, new AppInfoRequestCallback(this, phone));
	}

	/**
	 * Refuses action codes 2 and 3 and allows every other code, the same rule BuyActivity uses.
	 */
	@Override
	protected boolean allowAction(int action) {
		return action != 2 && action != 3;
	}
	
	@Override
	protected String getLeftButtonText() {
		return " <  员工";
	}

	@Override
	protected String getRightButtonText() {
		return this.getString(R.string.support);
	}

	@Override
	public void onReady() {
		// Launches SupportActivity with no extras bundle, passing the web layout id as the last
		// argument.
		this.launchActivity(SupportActivity.class, false, null, R.layout.activity_web);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_info);
		
		firstPage = findViewById(R.id.page1);
		secondPage = findViewById(R.id.page2);
		thirdPage = findViewById(R.id.page3);
		this.passwordTitle = (TextView) this.findViewById(R.id.password_title);
		this.bindPhoneTitle = (TextView)this.findViewById(R.id.bind_phone_title);
		this.bindPhoneButton = (Button)this.findViewById(R.id.btn_bind_phone);
		this.setPasswordButton = (Button) this.findViewById(R.id.btn_set_password);
		this.clearPasswordButton = (Button) this.findViewById(R.id.btn_clear_password);
		this.logoutButton = (Button)this.findViewById(R.id.btn_logout);
		this.licenseText = (TextView)this.findViewById(R.id.license);

		Bundle extras = this.getIntent().getExtras();
		// Bundle.getInt returns 0 for a missing key, so both no extras and no "page" entry open
		// the first page.
		int index = extras != null ? extras.getInt("page") : 0;
		this.segmentPager = new AppInfoSegment(this, (ViewGroup)this.findViewById(R.id.seg_pages), index);

		bindPhoneButton.setOnClickListener(new BindPhoneClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
		setPasswordButton.setOnClickListener(new SetPinClickListener(this));
		clearPasswordButton.setOnClickListener(new ClearPinClickListener(this));

		transferButton = (Button)this.findViewById(R.id.btn_transfer);
		transferButton.setOnClickListener(new TransferPinClickListener(this));
		
		Button buyNow = (Button)this.findViewById(R.id.btn_buy_now);
		buyNow.setOnClickListener(new AppInfoBuyClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		refreshLabels();
	}

}
