/*
 * Process-wide holder for the application and one shared WebSocket client. The constructor
 * publishes the instance, startClient stores and starts the first client, and releaseAll resets
 * the tracker and disconnects and forgets the client. Subclasses supply onLaunch, which the exit
 * and update paths call after finishing the activity.
 */
package com.app.base.core;

import android.app.Application;

import com.app.util.socket.websocket.WebSocketClient;
import com.app.util.queue.QueuedWorker;

public abstract class BaseApplication extends Application {
    public static BaseApplication instance = null;
    /**
     * Read by MainActivity to restart the connection when an activity is created or started.
     */
    public static WebSocketClient currentClient = null;
    public static String serverHost = "service.example";
    static QueuedWorker tracker = new DefaultAppHook();

    public BaseApplication() {
        super();
        instance = this;
    }

    public static Object getInstance(Class cls) {
        // The class argument is ignored
        return instance;
    }

    /**
     * Only the first client is stored and started; later calls are ignored until releaseAll clears
     * the field.
     */
    public static void startClient(WebSocketClient client) {
        if(currentClient == null) {
            currentClient = client;
            client.start();
        }
    }

    public static BaseApplication getCurrent() {
        return instance;
    }


    /**
     * Setting currentClient to null afterwards lets a following startClient call install a new
     * client.
     */
    public static void releaseAll() {
        if(tracker != null)
            tracker.reset();
        if(currentClient != null) {
            currentClient.disconnect();
            currentClient = null;
        }

    }


    public abstract void onLaunch();


    protected void release() {
        releaseAll();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        release();
    }
}
