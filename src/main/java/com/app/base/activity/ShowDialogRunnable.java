/*
 * Shows or updates the activity's shared retry dialog on the main thread. The first status creates
 * the dialog through showChoiceDialog with two fixed button labels. Later statuses only change its
 * message, so the retry callback given by the first caller stays attached.
 */
package com.app.base.activity;

import com.app.util.FallbackCallback;

class ShowDialogRunnable implements Runnable {
    final MainActivity activity;
    private final String newStatus;
    private final FallbackCallback listener;
    private final boolean visible;

    ShowDialogRunnable(MainActivity activity, String newStatus, FallbackCallback listener, boolean visible) {
        this.activity = activity;
        this.newStatus = newStatus;
        this.listener = listener;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (activity.retryDialog == null) {

            // showChoiceDialog already shows the new dialog, so it appears even when visible is
            // false.
            activity.retryDialog = activity.showChoiceDialog(newStatus, new String[]{"重试", "取消"}, listener);

        } else {
            activity.retryDialog.setMessage(newStatus);
        }
        // A hidden dialog is reopened only for visible statuses, so quiet updates such as a
        // countdown change the text without popping it up again.
        if (visible && !activity.retryDialog.isShowing()) {
            activity.retryDialog.show();
        }

    }
}
