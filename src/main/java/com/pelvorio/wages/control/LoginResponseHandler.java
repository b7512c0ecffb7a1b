/*
 * Reads the login reply before it reaches the caller, sets the session state from rv[0] and
 * returns the reply unchanged. Codes 1 and 2 build AgentAccount from the map in rv[2] as master or
 * worker, and code 1 also applies the config in rv[3]. Code 3 starts an app update. A null reply
 * or any other code counts as a failure.
 */
package com.pelvorio.wages.control;

import android.util.Log;

import com.app.util.JsonUtils;
import com.app.util.rpc.ResultFilter;
import com.app.base.core.AppUpdater;
import com.pelvorio.commission.AgentAccount;
import com.pelvorio.commission.AppRole;

import org.json.JSONObject;

class LoginResponseHandler implements ResultFilter {
	final AppSession session;
	
	LoginResponseHandler(AppSession session)
	{
		this.session=session;
	}

	@Override
	public Object[] filter(Object[] rv) {
		// A null reply sets CONNECT_FAILED, which is kept separate from the LOGIN_FAILED of a
		// rejected login.
		if(rv==null)
		{
			session.state = AppState.CONNECT_FAILED;
		}
		else if (1 == ((Integer) rv[0]))
        {
            // The account uses the push handler's dispatcher, so the session must have a non-null
            // push handler before login.
            if (!AgentAccount.instantiate(JsonUtils.toMap((JSONObject) rv[2]),AgentAccount.class,session.pushHandler.dispatcher))
            {
            	session.state = AppState.LOGIN_FAILED;
            }
            else
            {
                JSONObject appConfig = (JSONObject) rv[3];
                // This relies on a successful instantiate having set AgentAccount.instance.
                AgentAccount.instance.applyConfig(appConfig);
            	session.state = AppState.LOGIN_MASTER;
                AgentAccount.instance.role = AppRole.APP_ROLE_MASTER;


            }
        }
        else if (2 == ((Integer) rv[0]))
        {
            if (!AgentAccount.instantiate(JsonUtils.toMap((JSONObject) rv[2]),AgentAccount.class,session.pushHandler.dispatcher))
            {
            	session.state = AppState.LOGIN_FAILED;
            }
            else
            {
            	session.state = AppState.LOGIN_WORKER;
                AgentAccount.instance.role = AppRole.APP_ROLE_WORKER;
            }
        }
        else if (3 == ((Integer) rv[0]))
        {
        	session.state = AppState.APP_NEED_UPGRADE;
            // rv[1], rv[2] and rv[3] all go to the updater, so a code-3 reply needs four elements.
            AppUpdater.startUpdate("升级提醒", (String)rv[1], "马上升级","取消", (String)rv[2], (Boolean)rv[3]);
        }
        else
        {
        	
            session.state = AppState.LOGIN_FAILED;
            Log.e("login failed", (String)rv[1]);
        }
		
		return rv;
	}

}
