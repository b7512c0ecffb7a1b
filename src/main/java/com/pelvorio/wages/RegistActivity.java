/*
 * Registers by binding a phone number. requestVerifyCode sends the number with the local IP
 * through bindLipDevice, with RegistCallback receiving the result. startCountdown unlocks the code
 * field and locks the request button while CodeCountdownTimer runs. submitRegistration sends the
 * number and the entered code to verifyBindPhone, with RegistResultCallback receiving the result.
 * All view fields are assigned in onCreate before any listener can use them. Pressing back opens
 * an exit confirmation instead of leaving.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.core.DialogHelper;
import com.app.util.DeviceUtils;
import com.app.util.ValueHolder;
import com.pelvorio.ui.SegmentedControl;
import com.pelvorio.wages.control.BaseActivity;

public class RegistActivity extends BaseActivity
{
    TextView         titleView=null;
    EditText         phoneEdit=null;
    EditText         verifyCodeEdit=null;
    Button           nextButton=null;
    Button           getVerifyCodeButton=null;
    LinearLayout     verifyCodeLayout=null;
    /**
     * Created at index 0 in onCreate over the seg_period group.
     */
    SegmentedControl modeSegment=null;
    
    
    @Override
    protected String getLeftButtonText() {
        return null;
    }
    
    @Override
    protected String getRightButtonText() {
        return null;
    }
    
    
    protected void confirmExit() {
        DialogHelper.showChoice(
                this,
                "",
                getString(StringIds.confirm_exit),
                new String[] { getString(StringIds.menu_exit),
                        getString(StringIds.btn_cancel) },
                new RegistFinishListener(this));
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_regist);
        setTitle(StringIds.app_name_wages_sheet);
        
        ViewGroup vg=(ViewGroup)findViewById(ViewIds.seg_period);
        titleView = (TextView)findViewById(ViewIds.text1);
        phoneEdit = (EditText)findViewById(ViewIds.edit_phone);
        verifyCodeEdit=(EditText)findViewById(ViewIds.edit_verify_code);
        nextButton = (Button)findViewById(ViewIds.button1);
        getVerifyCodeButton = (Button)findViewById(ViewIds.btn_get_verify_code);
        verifyCodeLayout=(LinearLayout)findViewById(ViewIds.ll_verify_code);
        getVerifyCodeButton.setOnClickListener(new PhoneVerifyClickListener(this));
        nextButton.setOnClickListener(new NextStepClickListener(this));
        
        modeSegment = new RegistModeSegment(this,vg,0);
    }
    
    
    /**
     * Each failed check shows a toast and re-enables nextButton before returning. When both fields
     * have text, the button is left as it is and the request goes to the session.
     */
    void submitRegistration() {
        String phoneNo=phoneEdit.getText().toString();
        // Only a zero-length field is rejected; text made of spaces is sent on.
        if(phoneNo.isEmpty()){
            showToastRes(StringIds.input_phone_no_pls);
            nextButton.setEnabled(true);
            return;
        }
        
        String verifyCode=verifyCodeEdit.getText().toString();
        if(verifyCode.isEmpty()) {
            showToastRes(StringIds.input_verify_code_pls);
            nextButton.setEnabled(true);
            return;
        }
        
        PaybillApplication.syncService.session.verifyBindPhone(
                phoneNo,
                verifyCode,
                new RegistResultCallback(this));
    }
	
	/**
	 * The request button stays disabled while the timer runs, so no second code can be requested.
	 * The code field is enabled at the same moment.
	 */
	void startCountdown(int timeoutSeconds) {
		verifyCodeEdit.setEnabled(true);
		getVerifyCodeButton.setEnabled(false);
		CodeCountdownTimer timer=new CodeCountdownTimer(this);
		timer.start(timeoutSeconds,1);
	}


    void requestVerifyCode(String phoneNumber) {
		// isWifi is passed to getLocalIp and not read afterwards; only the address is sent.
		ValueHolder isWifi=new ValueHolder(false);
		String ip = DeviceUtils.getLocalIp(isWifi);
		PaybillApplication.syncService.session.bindLipDevice(
            phoneNumber,
            ip,
            new RegistCallback(this));
	}
	
	
	/**
	 * Only the first back event, with repeat count 0, opens the exit dialog and is consumed.
	 * Repeats from a held key and all other keys go to the base class.
	 */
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
