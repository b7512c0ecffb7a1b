/*
 * Builds an intent from an optional bundle and target class, starts it, and can finish the calling
 * activity afterwards.
 */
package com.app.base.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityLauncher {
    public static boolean launch(Activity activity, Class cls, boolean exit, Bundle extra, int reqCode) {
        Intent toLaunch = new Intent();
        if (extra != null)
            toLaunch.putExtras(extra);
        if (cls != null)
            toLaunch.setClass(activity, cls);
        // Only a positive request code asks for a result; 0 or a negative value starts the
        // activity plainly.
        if (reqCode > 0)
            activity.startActivityForResult(toLaunch, reqCode);
        else
            activity.startActivity(toLaunch);

        // Finishing after the start leaves the new activity running; the method always returns
        // true.
        if (exit)
            activity.finish();
        return true;
    }

}
