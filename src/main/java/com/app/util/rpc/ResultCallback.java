package com.app.util.rpc;

/**
 * Receives the reply of a server request; results is null when the request failed.
 */
public interface ResultCallback {

	/**
	 * WebSocketClient sets isOK from the raw reply, before any ResultFilter runs.
	 */
	public abstract void onResult(boolean isOK, Object[] results);

}
