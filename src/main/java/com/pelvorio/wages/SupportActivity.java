/*
 * Web screen that loads the account's support URL and registers no JavaScript interfaces.
 */
package com.pelvorio.wages;

import com.pelvorio.commission.AgentAccount;
import com.pelvorio.ui.WebActivity;

import java.util.Map;

public class SupportActivity extends WebActivity
{
	@Override
	protected String getUrl() {
		return AgentAccount.instance.supportUrl;
	}


	@Override
	protected Map getJsInterfaces() {
		return null;
	}
}
