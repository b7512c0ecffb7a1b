/*
 * Acts as a second websocket client for tests. call numbers each request, sends it as [seq, cmd,
 * sub, args] and blocks until a reply with the same seq arrives. Meanwhile onMessage fills the
 * shared queue from the socket's thread.
 */
package com.pelvorio.wages;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Another device on the same server, speaking the wire format directly: [seq, cmd, sub, args].
 */
class RawDevice extends WebSocketClient {
    /**
     * Filled by onMessage on the socket thread and drained by call. Messages whose seq does not
     * match the pending request are dropped.
     */
    final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<JSONObject>();
    private int seq = 0;

    /**
     * Waits up to 5 s for the handshake before call can be used.
     */
    RawDevice(String address) throws Exception {
        super(new URI(address));
        connectBlocking(5, TimeUnit.SECONDS);
    }

    /** Sends a request and returns the reply's result array. */
    JSONArray call(int cmd, int sub, Object args) throws Exception {
        int mine = ++seq;
        send(new JSONArray().put(mine).put(cmd).put(sub).put(args).toString());
        while (true) {
            JSONObject message = received.poll(5, TimeUnit.SECONDS);
            if (message.optInt("seq") == mine)
                return message.getJSONArray("rv");
        }
    }

    @Override
    public void onMessage(String message) {
        try {
            received.add(new JSONObject(message));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }
}
