package com.pelvorio.wages;

import com.pelvorio.commission.AgentAccount;
import com.pelvorio.ui.WebActivity;

import java.util.Map;

/**
 * Web page for the support URL on the current account, with no JavaScript interfaces.
 */
public class SupportActivity extends WebActivity
{
	@Override
	protected String getUrl() {
		AgentAccount aa = AgentAccount.instance;
		String url = aa.supportUrl;
		return url;
	}


	@Override
	protected Map getJsInterfaces() {
		return null;
	}
}
