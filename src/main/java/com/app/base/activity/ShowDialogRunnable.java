package com.app.base.activity;

import com.app.util.FallbackCallback;

class ShowDialogRunnable implements Runnable {
    final MainActivity activity;
    private final String newStatus;
    private final FallbackCallback listener;
    private final boolean visible;

    ShowDialogRunnable(MainActivity inst, String str, FallbackCallback fl, boolean flag) {
        activity = inst;
        newStatus = str;
        listener = fl;
        visible = flag;
    }

    @Override
    public void run() {
        if (activity.retryDialog == null) {

            activity.retryDialog = activity.showChoiceDialog(newStatus, new String[]{"重试", "取消"}, listener);

        } else {
            activity.retryDialog.setMessage(newStatus);
        }
        if (visible && !activity.retryDialog.isShowing()) {
            activity.retryDialog.show();
        }

    }
}
