/*
 * Web purchase page loaded from AgentAccount.instance.buyUrl, exposing a "host" JavaScript object
 * backed by BuyActivityHolder.
 */
package com.pelvorio.wages;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;

import com.pelvorio.commission.AgentAccount;
import com.pelvorio.ui.WebActivity;

public class BuyActivity extends WebActivity {

	/**
	 * A non-empty trace is polled and BuyResultCallback takes over; a null or empty trace ends the
	 * screen at once, with RESULT_OK only if successful.
	 */
	private void handleResult(boolean successful, String trace) {
		if (trace != null && !trace.isEmpty()) {
			this.pollResult(trace, new BuyResultCallback(this, successful));
		}
		else {
			if (successful)
				this.setResult(Activity.RESULT_OK);
			this.finish();
		}
	}
	
	@Override
	protected String getUrl() {
		return AgentAccount.instance.buyUrl;
	}

	@Override
	protected boolean allowAction(int action) {
		return action != 2 && action != 3;
	}

	@Override
	protected void onMessage(String jsonMsg) {
		super.onMessage(jsonMsg);
		try {
			JSONObject msg = new JSONObject(jsonMsg);
			int type = msg.getInt("type");
			// Only type 5 messages are handled: "obj" holds a JSON array string whose element 1 is
			// the trace. Parse errors are printed and ignored.
			if (type == 5) {
				String content = msg.getString("obj");
				JSONArray array = new JSONArray(content);
				handleResult(true, array.getString(1));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Map getJsInterfaces() {
		Map map = new HashMap();
		map.put("host", new BuyActivityHolder(this));
		return map;
	}

}
