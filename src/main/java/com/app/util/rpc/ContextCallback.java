package com.app.util.rpc;

import android.content.Context;

/**
 * A request callback that also names the context it works for.
 */
public interface ContextCallback extends ResultCallback {

	/**
	 * The shown callbacks return the activity their results are reported to.
	 */
	public abstract Context getContext();

}
