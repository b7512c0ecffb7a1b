/*
 * Downloads and installs an app update after the user confirms. startUpdate stores the settings in
 * the shared static config, sets started and posts CheckUpdateRunnable to show the prompt. If no
 * activity exists yet, MainActivity.onCreate shows the prompt later because isStarted returns
 * true. Accepting the prompt creates an AppUpdater whose downloadAndInstall shows a progress
 * dialog and hands DownloadRunnable and InstallRunnable to DeviceUtils.runWithDialog. The download
 * writes apkFile and the install step reads it, so the download must finish first.
 */
package com.app.base.core;

import android.app.Activity;
import android.app.ProgressDialog;

import com.app.util.DeviceUtils;
import com.app.util.ResultListener;
import com.app.util.thread.MainThread;
import com.app.base.activity.MainActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUpdater{

    /**
     * Shared by the prompt, the accept and reject callbacks and the download; stays null until
     * startUpdate runs.
     */
    static UpdateInfo config = null;
    /**
     * Null until a download succeeds; InstallRunnable treats null as failure.
     */
    File apkFile = null;

    /**
     * Returns null when no path is given and no SD card path can be found, and also when writing
     * the file fails. Failures while connecting or opening the stream propagate as IOException.
     */
    File downloadApk(String url,ProgressDialog pd,String downloadPath) throws IOException{
        int totalSize = 0;
        HttpURLConnection conn;
        if (downloadPath == null){
            downloadPath = DeviceUtils.getSdCardPath();
            if (downloadPath == null)
                return null;
        }
        URL address = new URL(url);
        conn = (HttpURLConnection)address.openConnection();
        conn.setConnectTimeout(5000);
        // getContentLength returns -1 when the server sends no length, and that value then becomes
        // the progress maximum.
        totalSize = conn.getContentLength();

        pd.setMax(totalSize);
        InputStream is = conn.getInputStream();
        // Generate a new path for apk file
        String name =String.format("update(%s).apk", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        File result = new File(downloadPath,name);
        if (result.exists())
            result.delete();


        FileOutputStream fos;
        try {
            fos = new FileOutputStream(result);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            // Progress is set to the running byte total after each read of up to 1024 bytes,
            // matching the maximum set from the content length.
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                pd.setProgress(total);
            }
            fos.close();
            bis.close();
            is.close();
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = null;
        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        }catch(Exception e){
            e.printStackTrace();
            result = null;
        }

        return result;

    }



    // Manual update in MessageBox
    public static void showUpdatePrompt(Activity activity) {
        // Needs config to be set by startUpdate first. A nonzero resource id replaces the matching
        // text: for example, okRes 0 keeps okText, while any other value loads that string from
        // the activity.
        String title = config.title, message = config.message, ok = config.okText, cancel = config.cancelText;
        if (config.titleRes != 0)
            title = activity.getString(config.titleRes);
        if (config.messageRes != 0)
            message = activity.getString(config.messageRes);
        if (config.okRes != 0)
            ok = activity.getString(config.okRes);
        if (config.cancelRes != 0)
            cancel = activity.getString(config.cancelRes);
        DialogHelper.showChoice(activity, title, message, new String[]{ok, cancel}, new UpdatePromptCallback());
    }

    // Flag of auto startUpdate
    private static boolean started = false;
    public static boolean isStarted() {
        return started;
    }


    // Stores the update settings and shows the update prompt on the current activity
    public static boolean startUpdate(String title, String msg, String ok, String cancel, String url, boolean closeOnCancel) {
        // Each call replaces the whole config, and every resource id starts at 0, so the texts
        // given here are what the prompt shows.
        config = new UpdateInfo();
        config.title = title;
        config.message = msg;
        config.okText = ok;
        config.cancelText = cancel;
        config.url = url;
        config.closeOnCancel = closeOnCancel;

        // started stays set even when this returns false, so the next MainActivity.onCreate shows
        // the prompt.
        started = true;
        if (MainActivity.instance != null)
            MainThread.postToMainThread(MainActivity.instance, new CheckUpdateRunnable());
        else
            return false;
        return true;
    }


    /**
     * The progress dialog is shown before the work starts and is closed by InstallRunnable.
     */
    public void downloadAndInstall(final Activity activity, String url, final ResultListener result) {
        final ProgressDialog pd;
        pd = new ProgressDialog(activity);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();

        Runnable update = new DownloadRunnable(this, url, pd);


        Runnable install = new InstallRunnable(this, pd, result, activity);

        // InstallRunnable reads apkFile, which DownloadRunnable writes, so the install must run
        // after the download completes.
        DeviceUtils.runWithDialog(update, install, null);

    }
}
