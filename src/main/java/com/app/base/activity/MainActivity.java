/*
 * Activity that the rest of the app reaches through the static instance field. The static helpers
 * post toasts, messages and connection status to the main thread through that instance, and do
 * nothing when it is null. Status text goes to a single reused two-button retry dialog
 * (retryDialog), which ShowDialogRunnable creates or updates and DismissDialogRunnable closes.
 * onCreate and onStart register this activity and restart a disconnected shared client. finish and
 * onDestroy clear instance only while it still points here, so a newer activity's registration
 * survives an older one closing.
 */
package com.app.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.app.util.FallbackCallback;
import com.app.util.thread.MainThread;
import com.app.base.core.ActivityLauncher;
import com.app.base.core.AppUpdater;
import com.app.base.core.BaseApplication;
import com.app.base.core.ChoiceCallback;
import com.app.base.core.DialogHelper;
import com.app.base.core.InputCallback;
import com.app.res.LayoutResources;

public class MainActivity extends Activity {
    /**
     * Cleared on every onStart and onResume; nothing in these classes sets it to true.
     */
    public static boolean reconnectPending = false;
    /**
     * The most recently created or started activity; the static helpers and the update and
     * connection code all go through it.
     */
    public static MainActivity instance = null;
    /**
     * Holds the last message dialog so that a new call can dismiss it before showing its
     * replacement, keeping at most one on screen.
     */
    private AlertDialog messageDialog = null;

    /**
     * Created lazily on the first status update and then reused, with only its message replaced,
     * for every later status.
     */
    AlertDialog retryDialog = null;
    public static TextToSpeech tts = null;


    /**
     * Returns false without queuing anything when no activity is registered. The application
     * context is used so the toast does not hold the activity.
     */
    private static boolean postToast(String message, final int duration) {
        if (MainActivity.instance == null)
            return false;
        MainThread.postToMainThread(MainActivity.instance,new ToastRunnable(MainActivity.instance.getApplicationContext(), message, duration));
        return true;
    }

    /**
     * Static entry point for ConnectionHandler; a null status closes the retry dialog, any other
     * value shows or updates it.
     */
    public static void sendStatus(final String status, final boolean persist, FallbackCallback retry) {
        if (MainActivity.instance != null)
            MainActivity.instance.updateStatus(status, persist, retry);
    }

    /**
     * The message reaches onMessage on the main thread; MessageRunnable checks instance again when
     * it runs, because the activity may be gone by then.
     */
    public static void notifyMessage(final String message) {
        if (MainActivity.instance == null)
            return;
        MainThread.postToMainThread(MainActivity.instance, new MessageRunnable(message));
    }


    public static boolean showToast(String msg) {
        // Duration 0 matches Toast.LENGTH_SHORT.
        return postToast(msg, 0);
    }



    // Last string for prevInput keep, first String for errMsg or title.
    public AlertDialog showInputDialog(String title, String prevInput, InputCallback loopCb) {
        return DialogHelper.createInputDialog(this, title, prevInput, loopCb);
    }

    public AlertDialog showChoiceDialog(String promptText, String[] buttons, FallbackCallback onSelect) {
        // ResultCallback forwards only the positive button to onSelect; the negative button just
        // closes the dialog.
        return buildChoiceDialog(promptText, buttons, new ResultCallback(this, onSelect));
    }

    /**
     * buttons needs at least two entries: index 0 labels the positive button and index 1 the
     * negative one. The dialog cannot be dismissed with back or an outside tap.
     */
    protected AlertDialog buildChoiceDialog(String promptText, String[] buttons, ChoiceCallback callback) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(promptText);
        alert.setCancelable(false);
        alert.setPositiveButton(buttons[0], new PositiveClickListener(this, callback));
        alert.setNegativeButton(buttons[1], new NegativeClickListener(this, callback));

        AlertDialog dlg = alert.create();
        dlg.show();
        return dlg;
    }




    public void launchActivity(Class cls, boolean exit, Bundle extra, int reqCode) {
        ActivityLauncher.launch(this, cls, exit, extra, reqCode);
    }

    public void showMessageDialog(String title, FallbackCallback onHide) {
        // Dismissing first prevents a stack of message dialogs when calls repeat before the user
        // answers.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(title);
        alert.setCancelable(false);
        alert.setPositiveButton("确定", new CancelClickListener(this, onHide));
        AlertDialog dlg = alert.create();
        dlg.show();
        messageDialog = dlg;
    }

    protected void updateStatus(String newStatus, boolean visible, FallbackCallback onHide) {
        // With no dialog yet, a null status has nothing to close and is ignored.
        if (newStatus == null) {
            if (retryDialog != null)
                MainThread.postToMainThread(retryDialog.getContext(), new DismissDialogRunnable(this));
        }
        else {
            // Posted through the static instance, not this, so it depends on instance being set.
            MainThread.postToMainThread(MainActivity.instance, new ShowDialogRunnable(this, newStatus, onHide, visible));
        }
    }






    protected void onMessage(String msg) {

    }

    public void showToastRes(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
    // Receives the scan result; empty by default
    public void onScanResult(String result) {

    }
    public void showToastText(String txt) {
        Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        super.finish();
        // Only clears the field if no other activity has registered since, so finishing an old
        // activity cannot unregister a newer one.
        if (instance == this) {
            instance = null;
        }
    }



    public void exitApp() {
        if(instance == this){
            instance.finish();
        }
        // After finishing, control passes to the application's onLaunch when an application
        // exists.
        BaseApplication app = BaseApplication.getCurrent();
        if (app != null)
            app.onLaunch();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the camera request code with RESULT_OK reach onScanResult, read from
        // the "result" extra.
        if(requestCode == LayoutResources.camera) {
            if(resultCode == RESULT_OK) {
                String result = data.getExtras().getString("result");
                onScanResult(result);
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the update check lets the prompt and later status calls find this
        // activity.
        instance = this;
        // Shows the update prompt that startUpdate stored when no activity existed to show it
        // then.
        if (AppUpdater.isStarted())
            AppUpdater.showUpdatePrompt(this);
        // Restarts the shared client whenever this activity is created while disconnected.
        if (BaseApplication.currentClient != null && !BaseApplication.currentClient.isConnected())
            BaseApplication.currentClient.start();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reconnectPending = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        reconnectPending = false;
        // Registering again on start makes a returning activity the target of static calls, even
        // if another one registered in between.
        instance = this;
        if (BaseApplication.currentClient != null && !BaseApplication.currentClient.isConnected())
            BaseApplication.currentClient.start();
    }

}
