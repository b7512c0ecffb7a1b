/*
 * Keeps one WebSocket link to the server, matches each reply to its request by sequence number,
 * hands pushes to transform, and reconnects after a drop. send and callWithArgs both go through
 * request, which stores a Pending under a fresh seq before writing. received removes that Pending
 * again, and answer runs its filter and then its callback on the main looper. The Link callbacks
 * arrive on the socket library's thread and act only while that Link is the current one. closed
 * fails every waiting request and starts a Countdown to the next attempt unless disconnect has set
 * stopped.
 */
package com.app.util.socket.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.util.RequestTarget;
import com.app.util.rpc.ResultCallback;
import com.app.util.rpc.ResultFilter;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's link to its server: requests with replies, and server pushes, over one WebSocket.
 *
 * Wire format, one JSON text per message:
 * - request  [seq, cmd, sub, args]: args is a JSON object made of the key/value pairs given to send,
 *   or a JSON array of the positional arguments given to callWithArgs (cmd is then the channel);
 * - reply    {"seq": seq, "rv": [...]}: rv is handed to the filter and callback as Object[];
 * - push     {"type": n, "obj": "..."} without seq, handed to transform; sendResponse answers it
 *   with {"ack": text}.
 * Every hook and callback runs on the main thread. The system property wages.server (a ws:// or
 * wss:// address) replaces the address that loadConfig gives.
 */
public abstract class WebSocketClient {
	public static final String SERVER_PROPERTY = "wages.server";
	static final int RETRY_SECONDS = 5;

	private final Handler main = new Handler(Looper.getMainLooper());
	/**
	 * Requests sent and not yet answered, keyed by seq; failPending empties it whenever the link
	 * ends.
	 */
	private final Map<Integer, Pending> pending = new HashMap<Integer, Pending>();
	private Link link = null;
	private boolean connected = false;
	private boolean connecting = false;
	private boolean stopped = false;
	/**
	 * Seconds left before the next attempt; closed sets it to RETRY_SECONDS and Countdown counts
	 * it down.
	 */
	private int retryLeft = 0;
	/**
	 * Only grows, also for requests that fail at once, so this client does not reuse a seq.
	 */
	private int lastSeq = 0;

	public WebSocketClient() {
	}

	public abstract String transform(String message);

	/**
	 * Fills the target that start builds its address from when the system property is unset.
	 */
	public abstract int loadConfig(RequestTarget target);

	public abstract int computeState(int state);

	public void onOpen() {
	}

	public void onClosed(int code) {
	}

	public void onErrorMessage(String msg) {
	}

	public void onConnecting() {
	}

	/**
	 * Called with the seconds still left on each countdown tick; returning true starts the attempt
	 * at once.
	 */
	public boolean shouldRetry(int sec) {
		return false;
	}

	public synchronized boolean isConnected() {
		return connected;
	}

	public synchronized boolean isConnecting() {
		return connecting;
	}

	/**
	 * Does nothing while a link is open or opening, but still clears stopped so that retries
	 * resume.
	 */
	public synchronized void start() {
		stopped = false;
		if (connected || connecting)
			return;
		RequestTarget target = new RequestTarget();
		loadConfig(target);
		String address = System.getProperty(SERVER_PROPERTY);
		if (address == null || address.isEmpty())
			address = String.format("%s://%s:%d%s", target.secure ? "wss" : "ws", target.host, target.port, target.path);
		connecting = true;
		retryLeft = 0;
		main.post(new Runnable() {
			public void run() {
				onConnecting();
			}
		});
		try {
			link = new Link(URI.create(address));
			link.connect();
		} catch (IllegalArgumentException e) {
			// URI.create rejected the address; this is reported like a link that closed before
			// opening, code -102, and is retried.
			connecting = false;
			closed(-102, e.getMessage());
		}
	}

	/**
	 * Sets stopped first so that the close which follows schedules no retry; the socket is closed
	 * outside the lock, and each waiting request is answered with null.
	 */
	public void disconnect() {
		Link old;
		synchronized (this) {
			stopped = true;
			old = link;
			link = null;
			connected = false;
			connecting = false;
		}
		if (old != null)
			old.close();
		failPending();
	}

	public void send(int cmd, int sub, Object[] kv, ResultCallback cb) {
		send(cmd, sub, kv, cb, null, null);
	}

	public void send(int cmd, int sub, Object[] kv, ResultCallback cb, Context ctx) {
		send(cmd, sub, kv, cb, ctx, null);
	}

	public void send(int cmd, int sub, Object[] kv, ResultCallback cb, Context ctx, ResultFilter f) {
		JSONObject args = new JSONObject();
		try {
			// Elements pair up as key, value, key, value; a trailing odd key is dropped, so three
			// elements give one pair, and null values go out as JSON null.
			for (int i = 0; kv != null && i + 1 < kv.length; i += 2)
				args.put(String.valueOf(kv[i]), kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
		} catch (JSONException e) {
			// A value that JSONObject refuses surfaces to the caller as IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
		request(cmd, sub, args, cb, f);
	}

	/**
	 * Sends positional arguments on a channel; the reply comes to cb. Returns null: nothing is
	 * known before the reply.
	 */
	public Object[] callWithArgs(int ch, int cmd, Object[] args, ResultCallback cb, Context ctx) {
		JSONArray list = new JSONArray();
		for (int i = 0; args != null && i < args.length; i++)
			list.put(args[i] == null ? JSONObject.NULL : args[i]);
		request(ch, cmd, list, cb, null);
		return null;
	}

	/**
	 * Dropped without notice when no link is open; the ack carries no seq and gets no reply.
	 */
	protected void sendResponse(String text) {
		Link current = link;
		if (current != null && current.isOpen()) {
			try {
				current.send(new JSONObject().put("ack", text).toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void request(int cmd, int sub, Object args, ResultCallback cb, ResultFilter f) {
		Link current;
		int seq;
		// The seq is taken and the Pending stored under the lock before sending, so a reply that
		// comes back at once finds it; seq 7, cmd 1, sub 2, args {"a":1} goes out as
		// [7,1,2,{"a":1}].
		synchronized (this) {
			current = connected ? link : null;
			seq = ++lastSeq;
			if (current != null)
				pending.put(seq, new Pending(cb, f));
		}
		// With no open link the callback still runs, later on the main thread, with isOK false and
		// whatever the filter makes of null.
		if (current == null) {
			answer(new Pending(cb, f), null);
			return;
		}
		current.send(new JSONArray().put(seq).put(cmd).put(sub).put(args).toString());
	}

	private void answer(final Pending p, final Object[] rv) {
		main.post(new Runnable() {
			public void run() {
				// isOK comes from the raw reply, not from the filter's result, so a filter can
				// replace the values but cannot turn a failure into success.
				Object[] result = p.filter == null ? rv : p.filter.filter(rv);
				if (p.callback != null)
					p.callback.onResult(rv != null, result);
			}
		});
	}

	private void failPending() {
		List<Pending> lost;
		synchronized (this) {
			lost = new ArrayList<Pending>(pending.values());
			pending.clear();
		}
		for (Pending p : lost)
			answer(p, null);
	}

	private void received(String text) {
		try {
			JSONObject message = new JSONObject(text);
			// A message without seq is a server push.
			if (!message.has("seq")) {
				main.post(new Runnable() {
					public void run() {
						transform(text);
					}
				});
				return;
			}
			Pending p;
			synchronized (this) {
				p = pending.remove(message.getInt("seq"));
			}
			// A seq with no Pending, such as a reply that arrives after its request was already
			// failed, is ignored.
			if (p == null)
				return;
			JSONArray rv = message.getJSONArray("rv");
			Object[] values = new Object[rv.length()];
			// JSON null entries become Java null in the array.
			for (int i = 0; i < values.length; i++)
				values[i] = rv.isNull(i) ? null : rv.get(i);
			answer(p, values);
		} catch (JSONException e) {
			// Text that is not a JSON object, or a reply without an rv array, ends here and is
			// reported through onErrorMessage.
			final String error = e.getMessage();
			main.post(new Runnable() {
				public void run() {
					onErrorMessage(error);
				}
			});
		}
	}

	private void closed(final int code, String reason) {
		// Clearing link here makes this Link's later callbacks fail their link == this check, so
		// onError and onClose for one link report at most once.
		synchronized (this) {
			connected = false;
			connecting = false;
			link = null;
		}
		failPending();
		main.post(new Runnable() {
			public void run() {
				onClosed(code);
				synchronized (WebSocketClient.this) {
					// After disconnect no countdown is started.
					if (stopped)
						return;
					retryLeft = RETRY_SECONDS;
				}
				main.postDelayed(new Countdown(), 1000);
			}
		});
	}

	/** Counts down to the next connection attempt, once a second; shouldRetry may cut it short. */
	private class Countdown implements Runnable {
		public void run() {
			synchronized (WebSocketClient.this) {
				if (stopped || connected || connecting || retryLeft <= 0)
					return;
				retryLeft--;
			}
			// With the default shouldRetry, ticks at 1 to 5 seconds take retryLeft from 5 down to
			// 0, and start runs on the fifth, five seconds after the drop.
			if (retryLeft == 0 || shouldRetry(retryLeft))
				start();
			else
				main.postDelayed(this, 1000);
		}
	}

	private static class Pending {
		final ResultCallback callback;
		final ResultFilter filter;

		Pending(ResultCallback callback, ResultFilter filter) {
			this.callback = callback;
			this.filter = filter;
		}
	}

	/**
	 * Wraps the library client; it reports to the outer client only while it is the current link.
	 */
	private class Link extends org.java_websocket.client.WebSocketClient {
		/**
		 * Distinguishes a drop after opening (-101) from a failed attempt (-102).
		 */
		private boolean opened = false;

		Link(URI uri) {
			super(uri);
		}

		@Override
		public void onOpen(ServerHandshake handshake) {
			synchronized (WebSocketClient.this) {
				if (link != this)
					return;
				opened = true;
				connected = true;
				connecting = false;
			}
			main.post(new Runnable() {
				public void run() {
					WebSocketClient.this.onOpen();
				}
			});
		}

		@Override
		public void onMessage(String message) {
			if (link == this)
				received(message);
		}

		@Override
		public void onClose(int code, String reason, boolean remote) {
			if (link == this)
				closed(opened ? -101 : -102, reason);
		}

		@Override
		public void onError(Exception ex) {
			// Only an unresolvable host before opening is reported here, as -103; other errors are
			// left to onClose.
			boolean noNetwork = ex instanceof java.nio.channels.UnresolvedAddressException || ex instanceof java.net.UnknownHostException;
			if (noNetwork && link == this && !opened)
				closed(-103, null);
		}
	}
}
