/*
 * A four-digit PIN keypad overlay added to the anchor's parent, whose steps depend on a PinMode.
 * Create mode takes the PIN twice. Update mode checks the old PIN, then takes the new one twice.
 * The other modes check the entry against AgentAccount. Digit, delete, cancel and forgot listeners
 * call back into it. After the fourth digit, a worker thread posts submit back through
 * PinVerifyTask and VerifyRunnable. submit either advances the stage or shakes the dots and clears
 * the input, and dismiss reports mode, outcome and input to the subclass's onResult before
 * clearing the state.
 */
package com.pelvorio.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.pelvorio.commission.AgentAccount;
import com.pelvorio.wages.AnimationIds;
import com.pelvorio.wages.DrawableIds;
import com.pelvorio.wages.ViewIds;
import com.pelvorio.wages.LayoutIds;

public abstract class PinDialog {

	/* 常用属性 */
	Context context = null;
	/**
	 * Set by show and nulled by dismiss; refreshButtons and showTip look up their views in it, so
	 * they need it set.
	 */
	View dialogView = null;
	View anchorView = null;
	TextView tipView = null;
	Bitmap background = null;
	/**
	 * Set by show and reset to CT_NONE by dismiss; validation, stage changes and failure reports
	 * all branch on it.
	 */
	PinMode mode = PinMode.CT_NONE;
	
	private int failCount = 0; ///< 输错次数
	/**
	 * Only wrong PINs checked against the account raise failCount, and any success resets it to
	 * zero.
	 */
	private int maxFailures = 4;
	/* UI交互属性 */
	private String firstEntry = null;
	/**
	 * Digits typed so far, at most four; the filled dots and which keys show follow its length.
	 */
	private String input = "";
	
	/**
	 * Reset in dismiss, so a later show starts unverified.
	 */
	boolean oldPinVerified = false; ///< 老的PIN验证过

	public void show(View anchorView, PinMode mode) {
		this.anchorView = anchorView;
		this.context = anchorView.getContext();

		// The cast requires anchorView to be a ViewGroup, and the overlay goes into the anchor's
		// parent. A second show reuses the existing view and only resets the tip and listeners.
		if(dialogView == null) {
			dialogView = LayoutInflater.from(context).inflate(LayoutIds.password, (ViewGroup) anchorView, false);
			ViewGroup outter = (ViewGroup) anchorView.getParent();
			outter.addView(dialogView);
		}
		
		// The tip is chosen from the mode argument, before the field is updated.
		if(mode == PinMode.CT_CREATE_PIN)
			showTip("创建密码");
		else if(mode == PinMode.CT_UPDATE_PIN)
			showTip("请输入老密码");
		else
			showTip("请输入密码");
		this.mode = mode;
		
		((Button)dialogView.findViewById(ViewIds.cancel_check)).setOnClickListener(new CancelClickListener(this));
		((Button)dialogView.findViewById(ViewIds.delete_pin)).setOnClickListener(new DeleteClickListener(this));
		((Button)dialogView.findViewById(ViewIds.forgot_pin)).setOnClickListener(new ForgotClickListener(this));
		
		// Index i is the digit each key enters, stored as the button's tag for DigitClickListener.
		int[] nums = { ViewIds.pass_b0, ViewIds.pass_b1, ViewIds.pass_b2, ViewIds.pass_b3, ViewIds.pass_b4,
				ViewIds.pass_b5, ViewIds.pass_b6, ViewIds.pass_b7, ViewIds.pass_b8, ViewIds.pass_b9, };
		for(int i = 0; i < nums.length; i++) {
			Button b = (Button)dialogView.findViewById(nums[i]);
			b.setTag(i);
			b.setOnClickListener(new DigitClickListener(this));
		}
		
		/* 重新刷新下 */
		refreshButtons();
	}

	/* 添加一个密码数字,UI输入 */
	void appendDigit(Button bt, int x) {
		// Input is capped at four digits; the fourth one triggers verification. Once the failures
		// reach the limit, no more digits are taken.
		if(input.length() < 4 && failCount < maxFailures) {
			input += String.format("%d", x);
			refreshButtons();
			// The new thread only posts submit to this Handler, so submit runs later on the thread
			// that took the click, after this handler returns.
			if(input.length() >= 4) {
				final Handler handler = new Handler();
				new Thread(new PinVerifyTask(this, handler)).start();
			}
		}
	}

	/* 验证输入输入的密码是否正确 */
	final void submit() {
		// On failure, all four dots shake with one shared animation, and then reportFailure sets
		// the tip and clears the input.
		if(!validateInput()) {
			refreshButtons();

			Animation animation = AnimationUtils.loadAnimation(context, AnimationIds.shake_x);
			
			int[] bids = new int[] { ViewIds.mima_b1, ViewIds.mima_b2, ViewIds.mima_b3, ViewIds.mima_b4 };
			for(int i = 0; i < bids.length; i++) {
				Button bt = (Button)dialogView.findViewById(bids[i]);
				bt.startAnimation(animation);
			}
			
			reportFailure();
		} else {
			advanceStage();
		}
	}
	
	/* 关闭 */
	void dismiss(boolean ok) {
		// onResult runs before the state is cleared, so it sees the current mode and input. It
		// runs even when no view is attached.
		this.onResult(mode, ok, input);
		// State is cleared only while a view is attached. A repeated dismiss therefore reports
		// CT_NONE and an empty PIN but changes nothing.
		if(dialogView != null) {
			mode = PinMode.CT_NONE;
			ViewGroup vg = (ViewGroup) anchorView.getParent();
			vg.removeView(dialogView);
			dialogView = null;

			firstEntry = null;
			input = "";
			failCount = 0;
			oldPinVerified = false;
		}
	}
	
	/* 回调 */
	protected abstract void onResult(PinMode mode, boolean ok, String pin);

	/* 刷新界面 */
	private void refreshButtons() {
		int[] bids = new int[] { ViewIds.mima_b1, ViewIds.mima_b2, ViewIds.mima_b3, ViewIds.mima_b4 };
		for(int i = 0; i < bids.length; i++) {
			Button b = (Button)dialogView.findViewById(bids[i]);
			// Dot i is filled once more than i digits are entered: with two digits, dots 0 and 1
			// are filled.
			b.setBackgroundResource( input.length() > i ? DrawableIds.text_button2 : DrawableIds.text_button1 );
		}
		
		((Button)dialogView.findViewById(ViewIds.forgot_pin)).setVisibility(View.GONE);
		
		((Button)dialogView.findViewById(ViewIds.cancel_check)).setVisibility((input.isEmpty() && mode != PinMode.CT_LOCK) ? View.VISIBLE : View.GONE);
		((Button)dialogView.findViewById(ViewIds.delete_pin)).setVisibility(input.isEmpty() ? View.GONE : View.VISIBLE);
	}
	
	/* {X键}按钮点击 */
	final void deleteDigit() {
		if(input.length() > 0) {
			input = input.substring(0, input.length() - 1);
			refreshButtons();
		}
	}

	/* {忘记密码}按钮点击 */
	final void onForgotPin() { }
	
	/* 验证是否结束 */
	private boolean validateInput() {
		// In create mode and in update's new-PIN stage, the first entry is accepted and the second
		// must equal it. Update's old-PIN stage and all other modes check AgentAccount. A correct
		// PIN in the last branch also sets oldPinVerified.
		boolean ok = false;
		if(mode == PinMode.CT_CREATE_PIN) { ///< 创建PIN
			ok = true;
			if(firstEntry != null) {
				ok = firstEntry.equals(input);
			}
		} else if(mode == PinMode.CT_UPDATE_PIN) {
			if(!oldPinVerified) {
				if(AgentAccount.instance.pinMatches(input)) {
					ok = true;
				} else {
					ok = false;
				}
			} else {
				ok = true;
				if(firstEntry != null) {
					ok = firstEntry.equals(input);
				}
			}
		} else {
			if(AgentAccount.instance.pinMatches(input)) {
				oldPinVerified = true;
				ok = true;
			} else
				ok = false;
		}
		return ok;
	}

	/* 进行下一步(如果有的话) */
	private void advanceStage() {
		// Lock, check and clear modes finish at once. Create and update clear the input and change
		// the tip between stages. For example, in update, old PIN 1234 is checked, then 5678 is
		// stored, and a second 5678 dismisses with ok true and pin 5678.
		this.failCount = 0;

		if(mode == PinMode.CT_LOCK) {
			dismiss(true);
		} else if(mode == PinMode.CT_CHECK_PIN) {
			dismiss(true);
		} else if(mode == PinMode.CT_CREATE_PIN) {
			if(firstEntry == null) {
				firstEntry = input;
				showTip("请再输入一次");
				input = "";
				refreshButtons();
			} else {
				/* 结束 */
				dismiss(true);
			}
		} else if(mode == PinMode.CT_UPDATE_PIN) {
			if(!oldPinVerified) {
				oldPinVerified = true;
				input = "";
				showTip("请输入新的密码");
				refreshButtons();
			} else {
				if(firstEntry == null) {
					firstEntry = input;
					input = "";
					showTip("请再输入一次新密码");
					refreshButtons();
				} else {
					/* 结束 */
					dismiss(true);
				}
			}
		} else if(mode == PinMode.CT_CLEAR_PIN) {
			dismiss(true);
		}
	}

	/* 验证失败后, 进行相应的报告, 并情况输入的PIN码 */
	private void reportFailure() {
		// A mismatched repeat in create or update is reported but not counted. Only a wrong PIN
		// checked against the account raises failCount, so the fourth one shows 0 attempts left.
		if(mode == PinMode.CT_CREATE_PIN) {
			showTip("两次输入不一致，请重输!");
		} else if(mode == PinMode.CT_UPDATE_PIN) {
			if(!oldPinVerified) {
				failCount++;
				// Shows how many attempts are left, e.g. the first failure out of four shows 3;
				// appendDigit takes no input once the count reaches the limit.
				showTip(String.format("密码错误，请重试!(最多%d次)", maxFailures - failCount));
			} else
				showTip("两次输入不一致，请重输!");
		} else {
			failCount++;
			showTip(String.format("密码错误，请重试!(最多%d次)", maxFailures - failCount));
		}
		// Clearing firstEntry means a mismatch restarts both entries of the pair, not only the
		// second.
		firstEntry = null;
		input = "";
		refreshButtons();
	}
	
	/* 显示提示 */
	void showTip(String text) {
		// Looks the tip view up on each call, so it needs dialogView set; show calls it only after
		// inflating.
		tipView = (TextView)dialogView.findViewById(ViewIds.pass_atv1);
		tipView.setText(text);
	}
	
}
