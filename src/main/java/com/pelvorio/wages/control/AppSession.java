/*
 * Keeps the client's login session (app, space, role, token, pin and device number) and persists
 * it as one JSON object in app.dat under the app's files directory. The constructor loads that
 * file. saveLocalData rewrites it whenever a reply callback stores a new token or clearSession
 * empties the session. login sends the saved fields, together with device and app details, as
 * request 4, and LoginResponseHandler sets state from the reply. The other methods send numbered
 * requests through BaseApplication.currentClient, some wrapping the caller's callback so the
 * session is updated before that callback runs.
 */
package com.pelvorio.wages.control;

import android.content.Context;

import com.app.util.DateUtils;
import com.app.util.DeviceUtils;
import com.app.util.rpc.ContextCallback;
import com.app.util.rpc.ResultCallback;
import com.app.base.core.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSession {

    /**
     * Written to app.dat as ver; clearSession resets it to 0.
     */
    public int dataVersion = 1;
	public  int appId=0;
    public int spaceId = 0;
    public int roleId = 0;
    /**
     * An empty token means no saved account: login then reports NO_ACCOUNT without contacting the
     * server.
     */
    String token = "";
    public  String pin = "";
    public String language = "";
    /**
     * Set by login and, once the reply arrives, by LoginResponseHandler; read through getState.
     */
    AppState state = AppState.UNKNOWN;
    AbstractPushHandler pushHandler = null;
    /**
     * Must be non-null, since the constructor reads getFilesDir from it straight away.
     */
    Context context;
   
    public AppSession(Context context, AbstractPushHandler pushHandler) {
		this.context = context;
        this.pushHandler=pushHandler;
        // Loading here means every field holds its saved value, or its default, before any request
        // is sent.
        loadLocalData();
	}

    private boolean loadLocalData() {
        String filename = String.format("%s/app.dat", context.getFilesDir());
        File file = new File(filename );
        // With no file yet, only the device number is filled in, from the device, and the load
        // reports false.
        if (! file.exists())
        {
	        deviceNo = DeviceUtils.getDeviceId();
	        return false;
        }

        try
        {
            FileInputStream in = new FileInputStream(file);
            int len = in.available();
            byte[] buf = new byte[len];
            in.read(buf);
            in.close();
            String json = new String(buf);
            JSONObject data = new JSONObject(json);
            // A missing ver throws JSONException and fails the whole load.
            data.getInt("ver");
            // space, app and role are required keys, while pin and token fall back to empty
            // strings through optString.
            this.spaceId = data.getInt("space");
            this.appId = data.getInt("app");
            this.roleId = data.getInt("role");
            this.pin = data.optString("pin");
            this.token = data.optString("token");            
            this.deviceNo = data.optString("dvc_no");
            // An empty saved device number is replaced by the device id, held in memory until the
            // next save.
            if ((this.deviceNo == null) || this.deviceNo.isEmpty()) {
            	        this.deviceNo = DeviceUtils.getDeviceId();            	
            }
        }
        catch (FileNotFoundException e)
        {
            // On any failure, fields read before the error keep their new values and the rest keep
            // their defaults.
            e.printStackTrace();
            return false;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return false;
        }
        
        return true;
    }

    /**
     * Sent as dvc_no with login, bind and verify requests, and persisted. Its initializer runs
     * before the constructor body, so the value loadLocalData sets is kept.
     */
    private String deviceNo = "";

    /**
     * Empties the account fields and rewrites app.dat at once, so the next login finds an empty
     * token and reports NO_ACCOUNT. appId and language are left as they are.
     */
    final void clearSession() {
        this.dataVersion = 0;
        this.token = "";
        this.spaceId = 0;
        this.roleId = 0;
        this.deviceNo = "";
        this.token = "";
        this.pin = "";
        saveLocalData();
    }

    /**
     * Without a token it reports failure with null results at once. With one, it marks LOGIN_ING
     * and sends request 4, whose arguments alternate keys and values.
     */
    public void login(ResultCallback callback, Context context) {
        if (this.token.isEmpty()) {
            this.state = AppState.NO_ACCOUNT;
            if (callback != null) callback.onResult( false, null);
        } else {
		    this.state = AppState.LOGIN_ING;

            if (this.context != null) {
                language = this.context.getResources().getConfiguration().locale.getLanguage();
            }

            // Example pairs: os goes as "android 21" on SDK 21, app_ver as the version code text,
            // and app_time as yyyy-MM-dd HH:mm:ss Z. The context argument, not the session's, goes
            // to the client.
            BaseApplication.currentClient.send(4, 0, new Object[] {
                    "os", String.format("android %d",
                    DeviceUtils.getSdkVersion()), "app_ver", String.format("%d",
                    DeviceUtils.getVersionCode(BaseApplication.getCurrent())), "app_lan", language,
                    "app_time", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss Z"),
                    "space", this.spaceId, "app", this.appId, "role", this.roleId,
                    "dvc_no", this.deviceNo, "token", this.token }, callback, context,
                    new LoginResponseHandler(this));
        }
    }

    /**
     * Sends request 9 with no arguments; no session field is changed here.
     */
    public void logout(ContextCallback callback) {
        BaseApplication.currentClient.send(9, 0, null, callback, null);
    }

    /**
     * Sends request 11 with the phone under bind_phone. sendVerifyCode uses the same request
     * number but sends phone and dvc_no instead.
     */
    public void sendBindCode(String phoneNumber, ContextCallback callback) {
        BaseApplication.currentClient.send(11, 0, new String[] { "bind_phone", phoneNumber },
                callback);
    }

    /**
     * Sends request 12. On a code-0 reply, LoginSessionCallback saves the returned token, space
     * and role before the caller's callback runs.
     */
    public void verifyBindPhone(String phone, String verifyCode, ContextCallback callback) {
        BaseApplication.currentClient.send(12, 0, new Object[] {
                "bind_phone", phone, "verify_code", verifyCode, "dvc_no", this.deviceNo },
                new LoginSessionCallback(this, callback));
    }

	/**
	 * Writes all persisted fields as one JSON object, replacing the old file. Returns false after
	 * logging when opening the file, writing it or building the JSON fails.
	 */
	public boolean saveLocalData() {
        String filename = String.format("%s/app.dat", context.getFilesDir());
        boolean status = true;
        FileOutputStream out = null;
        File file = new File(filename);

        try
        {
            out = new FileOutputStream(file);
            JSONObject data = new JSONObject();
            data.put("ver", this.dataVersion);
            data.put("app", this.appId);
            data.put("space", this.spaceId);
            data.put("role", this.roleId);
            data.put("dvc_no", this.deviceNo);
            data.put("token", this.token);
            data.put("pin", this.pin);
            // getBytes uses the platform charset, which is also what new String(buf) in
            // loadLocalData decodes with.
            out.write(data.toString().getBytes());
            out.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            status = false;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            status = false;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            status = false;
        }

        return status;
    }

	public AppState getState() {
		return this.state;
	}

    /**
     * Sends request 12 with no arguments. A code-0 reply makes SessionResetCallback clear and save
     * the session before the caller's callback runs.
     */
    public void fetchProfile(ContextCallback callback) {
        BaseApplication.currentClient.send(12, 0, null, new SessionResetCallback(this,callback),null);
    }

    public void sendVerifyCode(String phoneNo, ContextCallback callback) {
        BaseApplication.currentClient.send(11, 0, new String[] { "phone", phoneNo, "dvc_no",
                this.deviceNo }, callback);
    }

    /**
     * Sends request 13 with the phone, dvc_lip and the device number. On a code-0 reply,
     * BindSessionCallback stores the returned token, space and role.
     */
    public void bindLipDevice(String phone, String lipDevice, ContextCallback callback) {
        BaseApplication.currentClient.send(13, 0, new Object[] {
                "bind_phone", phone, "dvc_lip", lipDevice, "dvc_no", this.deviceNo },
                new BindSessionCallback(this, callback));
    }
}
