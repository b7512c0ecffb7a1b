/*
 * Handles the server reply to a staff delete. A failed call, or a negative update count, rolls
 * back the account and shows an error: "delete failed" or the server's message in args[1].
 */
package com.pelvorio.wages;

import android.content.Context;

import com.app.base.core.DialogHelper;
import com.app.util.rpc.ContextCallback;
import com.pelvorio.commission.AgentAccount;

class StaffDeleteCallback implements ContextCallback {
	final StaffDeleteConfirm confirm;
	
	StaffDeleteCallback(StaffDeleteConfirm confirmDialog) {
		this.confirm = confirmDialog;
	}

	@Override
	public Context getContext() {
		return confirm.owner;
	}

	@Override
	public void onResult(boolean result, Object[] args) {
		if (!result) {
			AgentAccount.instance.rollback();
			DialogHelper.showMessage(confirm.owner, "删除失败！", "确定", null);
		} else {
			int updateCount = (Integer) args[0];
			if (updateCount < 0) {
				AgentAccount.instance.rollback();
				DialogHelper.showMessage(confirm.owner, (String) args[1], "确定", null);
			} else {
				
				// Only a non-negative count counts as success; confirming this message runs
				// DeleteSuccessCallback, which closes the activity.
				DialogHelper.showMessage(confirm.owner, "删除成功.", "确定", new DeleteSuccessCallback(this));
			}
		}
	}
}
