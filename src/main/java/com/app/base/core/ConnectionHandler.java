/*
 * Connection client that reports each connection state as text in MainActivity's retry dialog.
 * Each report attaches a RetryFlagCallback, so the dialog's positive button sets retryRequested.
 * shouldRetry consumes that flag once, and otherwise shows the remembered error together with a
 * countdown. onConnecting clears the flag, so a press made before a new attempt does not carry
 * over.
 */
package com.app.base.core;

import com.app.util.socket.websocket.WebSocketClient;
import com.app.base.activity.MainActivity;

public abstract class ConnectionHandler extends WebSocketClient {
    Boolean retryRequested = false;
    private String lastError = "";

    private void postStatus(String status, boolean visible) {
        if (MainActivity.instance != null)
            MainActivity.sendStatus(status, visible, new RetryFlagCallback(this));
    }

    @Override
    public void onOpen() {
        postStatus("连接成功。", false);
    }

    @Override
    public void onClosed(int code) {
        // The close code picks one of three messages, with any other code falling to the last one;
        // the text is kept in lastError for the countdown shown by shouldRetry.
        if (code == -103)
            lastError = "无可用网络！";
        else if (code == -101)
            lastError = "服务器连接中断！";
        else
            lastError = "服务器连接失败！";
        postStatus(lastError, true);
    }

    @Override
    public void onErrorMessage(String msg) {
        postStatus(msg, true);
    }

    @Override
    public void onConnecting() {
        postStatus("连接中...", false);
        retryRequested = false;
    }

    /**
     * Returns true at most once per user press. For example, with sec 5 and no press, it shows
     * lastError followed by "(5秒后自动重连)" without popping the dialog up, and returns false.
     */
    @Override
    public boolean shouldRetry(int sec) {
        // Check if UI has been clicked by user
        if (retryRequested) {
            retryRequested = false;
            return true;
        }
        // Otherwise show message to user
        postStatus(String.format("%s(%d秒后自动重连)", lastError, sec), false);
        return false;
    }
}
