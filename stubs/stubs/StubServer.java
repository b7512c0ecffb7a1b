/*
 * Stand-in for the app's server, which can't be had: a small working replacement that keeps the
 * books in memory and speaks the wire format of com.app.util.socket.websocket.WebSocketClient.
 * The SMS gateway is the console (codes are printed), billing never reports a payment by itself
 * (only markPaid, called by a test, does), and the licence side always refuses: each books'
 * app_valid_date is the day it was created. Start: mvn -q exec:java [-Dport=8082] [-Dmin.version=N].
 */
package stubs;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer extends WebSocketServer {
	static final String[] COLLECTIONS = { "users", "products", "agents", "payoffs", "wagess", "commissionOrders", "keyValues", "orderItems" };
	static final String[][] TABLES = { { "User", "users", "user_id" }, { "Product", "products", "product_id" },
			{ "Agent", "agents", "agent_id" }, { "Payoff", "payoffs", "pay_id" }, { "Wages", "wagess", "wages_id" },
			{ "CommissionOrder", "commissionOrders", "order_id" }, { "KeyValue", "keyValues", "key_name" },
			{ "OrderItem", "orderItems", "order_id,item_no" } };
	static final Set<String> MONEY = new HashSet<String>(java.util.Arrays.asList("agent_wages_base", "product_price",
			"product_cms_value", "wages_base", "wages_commission", "wages_addition", "wages_total", "buy_price", "cms_value"));
	static final int MASTER = 1, WORKER = 2;

	/** One set of books: its tables, bound phone and licence date. */
	public static class Books {
		public final int space;
		public String phone = null;
		public String validDate;
		final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
		int lastId = 0;

		Books(int space) {
			this.space = space;
			validDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			for (String name : COLLECTIONS)
				tables.put(name, new ArrayList<JSONObject>());
		}

		public List<JSONObject> rows(String collection) {
			return tables.get(collection);
		}
	}

	/** What a token opens: the books, the role, and for a worker the agent. */
	static class Account {
		final Books books;
		final int role;
		final int agentId;
		String device = "";

		Account(Books books, int role, int agentId) {
			this.books = books;
			this.role = role;
			this.agentId = agentId;
		}
	}

	final List<Books> allBooks = new ArrayList<Books>();
	public final Map<String, Account> tokens = new HashMap<String, Account>();
	final Map<String, String[]> codes = new HashMap<String, String[]>();
	final Set<String> paid = new HashSet<String>();
	final Map<WebSocket, String> loggedIn = new HashMap<WebSocket, String>();
	final Random random = new Random();
	public int minVersion = 0;
	public String lastCode = null;

	public StubServer(int port) {
		super(new InetSocketAddress("localhost", port));
		setReuseAddr(true);
	}

	public static void main(String[] args) throws Exception {
		StubServer server = new StubServer(Integer.getInteger("port", 8082));
		server.minVersion = Integer.getInteger("min.version", 0);
		server.start();
		System.out.println("stub server on ws://localhost:" + server.getAddress().getPort() + "/login");
	}

	/** Billing stand-in: only a test's own call marks a payment as made. */
	public synchronized void markPaid(String trace) {
		paid.add(trace);
	}

	public synchronized Books books(int space) {
		for (Books b : allBooks)
			if (b.space == space)
				return b;
		return null;
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
	}

	@Override
	public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
		loggedIn.remove(conn);
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		ex.printStackTrace();
	}

	/** Serves the upgrade package and the buy and support pages over HTTP, on a port of its own. */
	@Override
	public void onStart() {
		try {
			web = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress("localhost", 0), 0);
			web.createContext("/", exchange -> {
				String path = exchange.getRequestURI().getPath();
				byte[] body = (path.endsWith(".apk") ? "stub upgrade package" : "<html><body>" + path + "</body></html>").getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			web.start();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		bound.countDown();
	}

	private final java.util.concurrent.CountDownLatch bound = new java.util.concurrent.CountDownLatch(1);

	/** Returns once the server listens (the library binds on a thread of its own). */
	@Override
	public void start() {
		super.start();
		try {
			bound.await(10, java.util.concurrent.TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Besides the library's own shutdown, this also stops the HTTP server and the scheduler that
	 * send uses for its delayed retries.
	 */
	@Override
	public void stop(int timeout) throws InterruptedException {
		if (web != null)
			web.stop(0);
		later.shutdownNow();
		super.stop(timeout);
	}

	com.sun.net.httpserver.HttpServer web;

	String webBase() {
		return "http://localhost:" + web.getAddress().getPort();
	}

	@Override
	public synchronized void onMessage(WebSocket conn, String message) {
		try {
			if (message.startsWith("{"))
				return; // an acknowledgement of a push
			JSONArray request = new JSONArray(message);
			Object[] rv = handle(conn, request.getInt(1), request.getInt(2), request.get(3));
			send(conn, "{\"seq\":" + request.getInt(0) + ",\"rv\":" + json(java.util.Arrays.asList(rv)) + "}");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private final java.util.concurrent.ScheduledExecutorService later = java.util.concurrent.Executors.newSingleThreadScheduledExecutor();

	/**
	 * Sends a text. The library's selector thread can drop the write that a worker thread asks for
	 * while it ends a write of its own on the same socket, and leave the text queued; asking again a
	 * little later sends it.
	 */
	void send(WebSocket conn, String text) {
		conn.send(text);
		later.schedule(() -> onWriteDemand(conn), 50, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	Object[] handle(WebSocket conn, int cmd, int sub, Object args) throws JSONException {
		JSONObject kv = args instanceof JSONObject ? (JSONObject) args : new JSONObject();
		Account me = tokens.get(loggedIn.get(conn));
		switch (cmd) {
		case 13:
			return createBooks(kv);
		case 11:
			return kv.has("phone") ? sendCode(kv.getString("phone")) : bindPhone(conn, me, kv.getString("bind_phone"));
		case 12:
			return kv.has("bind_phone") ? resumeBooks(kv) : release(conn, me);
		case 4:
			return login(conn, kv);
		case 9:
			tokens.remove(loggedIn.remove(conn));
			return new Object[] { 0, "" };
		case 7:
			return invite(me, sub);
		case 2:
			return me == null ? new Object[] { -1, "请先登入" } : commit(me, ((JSONArray) args).getJSONArray(0));
		case 14:
			return new Object[] { 0, paid.contains(kv.optString("trace")) };
		default:
			return new Object[] { -1, "未知请求" };
		}
	}

	Object[] createBooks(JSONObject kv) throws JSONException {
		Books books = new Books(allBooks.size() + 1);
		String phone = kv.optString("bind_phone", "");
		books.phone = phone.isEmpty() ? null : phone;
		allBooks.add(books);
		return new Object[] { 0, session(newToken(books, MASTER, 0, kv.optString("dvc_no")), books, MASTER) };
	}

	Object[] sendCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, new String[] { code, String.valueOf(System.currentTimeMillis() + 120000) });
		lastCode = code;
		System.out.println("SMS to " + phone + ": " + code);
		return new Object[] { 0, "验证码已发送到" + phone, 120 };
	}

	Object[] bindPhone(WebSocket conn, Account me, String phone) throws JSONException {
		if (me == null || me.role != MASTER)
			return new Object[] { -1, "请先登入" };
		me.books.phone = phone;
		pushConfig(me.books);
		return new Object[] { 0, "手机号" + phone + "绑定成功" };
	}

	Object[] resumeBooks(JSONObject kv) throws JSONException {
		String phone = kv.getString("bind_phone");
		String[] code = codes.get(phone);
		if (code == null || !code[0].equals(kv.optString("verify_code")) || Long.parseLong(code[1]) < System.currentTimeMillis())
			return new Object[] { -1, "验证码错误或已过期" };
		codes.remove(phone);
		for (Books books : allBooks)
			if (phone.equals(books.phone))
				return new Object[] { 0, session(newToken(books, MASTER, 0, kv.optString("dvc_no")), books, MASTER) };
		return new Object[] { -2, "该手机号没有绑定工资表" };
	}

	Object[] release(WebSocket conn, Account me) {
		if (me == null || me.role != MASTER)
			return new Object[] { -1, "请先登入" };
		tokens.remove(loggedIn.remove(conn));
		return new Object[] { 0, "工资表已从本机转出，请在新设备上用绑定的手机号恢复。" };
	}

	Object[] invite(Account me, int agentId) {
		if (me == null || me.role != MASTER || find(me.books.rows("agents"), "agent_id", agentId) == null)
			return new Object[] { -1, "无效员工" };
		String code = String.format("%06d", random.nextInt(1000000));
		tokens.put(code, new Account(me.books, WORKER, agentId));
		return new Object[] { 0, code };
	}

	Object[] login(WebSocket conn, JSONObject kv) throws JSONException {
		if (Integer.parseInt(kv.optString("app_ver", "0")) < minVersion)
			return new Object[] { 3, "发现新版本，请升级后使用。", webBase() + "/app.apk", true };
		String token = kv.optString("token");
		Account me = tokens.get(token);
		if (me == null)
			return new Object[] { -1, "帐号无效，请重新验证" };
		String device = kv.optString("dvc_no");
		if (me.role == MASTER && !device.equals(me.device)) {
			me.device = device;
			for (Map.Entry<WebSocket, Account> other : sessions(me.books).entrySet())
				if (other.getKey() != conn && other.getValue().role == MASTER)
					send(other.getKey(), pushText(6, new JSONArray()));
		}
		loggedIn.put(conn, token);
		if (me.role == WORKER)
			return new Object[] { 2, "登入成功", workerData(me) };
		JSONObject data = new JSONObject();
		for (String name : COLLECTIONS)
			data.put(name, new JSONArray(me.books.rows(name)));
		return new Object[] { 1, "登入成功", data, config(me.books) };
	}

	JSONObject workerData(Account me) throws JSONException {
		JSONObject data = new JSONObject();
		Books b = me.books;
		data.put("products", new JSONArray(b.rows("products")));
		data.put("agents", new JSONArray(select(b.rows("agents"), "agent_id", me.agentId)));
		List<JSONObject> wages = select(b.rows("wagess"), "agent_id", me.agentId);
		List<JSONObject> payoffs = new ArrayList<JSONObject>();
		for (JSONObject w : wages)
			payoffs.addAll(select(b.rows("payoffs"), "pay_id", w.opt("pay_id")));
		data.put("payoffs", new JSONArray(payoffs));
		data.put("wagess", new JSONArray(wages));
		List<JSONObject> orders = select(b.rows("commissionOrders"), "agent_id", me.agentId);
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject o : orders)
			items.addAll(select(b.rows("orderItems"), "order_id", o.opt("order_id")));
		data.put("commissionOrders", new JSONArray(orders));
		data.put("orderItems", new JSONArray(items));
		return data;
	}

	JSONObject config(Books books) throws JSONException {
		String base = webBase();
		return new JSONObject().put("app_valid_date", books.validDate).put("app_buy_url", base + "/buy.html")
				.put("app_support_url", base + "/support.html").put("app_bind_phone", books.phone == null ? JSONObject.NULL : books.phone);
	}

	/** Applies the change records in order; replies [0, [[rev, rev, {assigned keys}]…], [config, changed orders]]. */
	Object[] commit(Account me, JSONArray records) throws JSONException {
		JSONArray batches = new JSONArray();
		List<JSONObject> changedOrders = new ArrayList<JSONObject>();
		for (int i = 0; i < records.length(); i++)
			apply(me.books, records.getJSONArray(i), null, batches, changedOrders);
		for (JSONObject order : changedOrders)
			if (order.has("order_id") && me.role == MASTER)
				pushOrder(me.books, order);
		return new Object[] { 0, batches, new JSONArray().put(config(me.books)).put(new JSONArray(changedOrders)) };
	}

	void apply(Books books, JSONArray record, JSONObject parent, JSONArray batches, List<JSONObject> changedOrders) throws JSONException {
		int rev = record.getInt(0);
		String[] table = table(record.getString(1));
		List<JSONObject> rows = books.rows(table[1]);
		int type = record.getInt(2);
		JSONObject assigned = new JSONObject();
		if (type == 1) {
			JSONObject row = normalize(record.getJSONObject(3));
			if (parent != null && table[1].equals("orderItems"))
				row.put("order_id", parent.get("order_id"));
			if (parent != null && table[1].equals("wagess"))
				row.put("pay_id", parent.get("pay_id"));
			if (!table[2].contains(",") && row.isNull(table[2])) {
				row.put(table[2], ++books.lastId);
				assigned.put(table[2], books.lastId);
			}
			if (!table[2].contains(","))
				rows.remove(find(rows, table[2], row.get(table[2])));
			rows.add(row);
			batches.put(new JSONArray().put(rev).put(rev).put(assigned));
			if (table[1].equals("commissionOrders"))
				changedOrders.add(row);
			if (table[1].equals("wagess") && !row.isNull("wages_comment")) {
				JSONArray paidOrders = new JSONArray(row.getString("wages_comment"));
				for (int i = 0; i < paidOrders.length(); i++) {
					JSONObject order = find(books.rows("commissionOrders"), "order_id", paidOrders.get(i));
					if (order != null) {
						order.put("wages_id", row.get("wages_id"));
						changedOrders.add(order);
					}
				}
			}
			JSONArray children = record.optJSONArray(4);
			for (int i = 0; children != null && i < children.length(); i++)
				apply(books, children.getJSONArray(i), row, batches, changedOrders);
			return;
		}
		JSONObject keys = normalize(type == 2 ? record.getJSONArray(3).getJSONObject(0) : record.getJSONObject(3));
		JSONObject row = findByKeys(rows, table[2], keys);
		if (row != null && type == 2) {
			JSONObject changed = normalize(record.getJSONArray(3).getJSONObject(1));
			for (Iterator<String> it = changed.keys(); it.hasNext();) {
				String key = it.next();
				row.put(key, changed.get(key));
			}
		} else if (row != null) {
			rows.remove(row);
			if (table[1].equals("commissionOrders"))
				books.rows("orderItems").removeAll(select(books.rows("orderItems"), "order_id", row.get("order_id")));
			List<JSONObject> wagesGone = table[1].equals("wagess") ? java.util.Collections.singletonList(row)
					: table[1].equals("payoffs") ? select(books.rows("wagess"), "pay_id", row.get("pay_id")) : new ArrayList<JSONObject>();
			for (JSONObject wages : wagesGone) {
				books.rows("wagess").remove(wages);
				for (JSONObject order : select(books.rows("commissionOrders"), "wages_id", wages.get("wages_id"))) {
					order.put("wages_id", JSONObject.NULL);
					changedOrders.add(order);
				}
			}
		}
		batches.put(new JSONArray().put(rev).put(rev).put(new JSONObject()));
	}

	void pushOrder(Books books, JSONObject order) throws JSONException {
		JSONObject delta = new JSONObject().put("commissionOrders", new JSONArray().put(order))
				.put("orderItems", new JSONArray(select(books.rows("orderItems"), "order_id", order.get("order_id"))));
		for (Map.Entry<WebSocket, Account> c : sessions(books).entrySet())
			if (c.getValue().role == WORKER && String.valueOf(order.opt("agent_id")).equals(String.valueOf(c.getValue().agentId)))
				send(c.getKey(), pushText(3, new JSONArray().put(delta).put(new JSONArray().put(order))));
	}

	/** Sends the books' config to every connection logged in to them. */
	public synchronized void pushConfig(Books books) throws JSONException {
		for (WebSocket c : sessions(books).keySet())
			send(c, pushText(5, new JSONArray().put(config(books)).put("")));
	}

	/** The connections logged in to these books, with their accounts. */
	Map<WebSocket, Account> sessions(Books books) {
		Map<WebSocket, Account> found = new HashMap<WebSocket, Account>();
		for (Map.Entry<WebSocket, String> c : loggedIn.entrySet())
			if (tokens.get(c.getValue()) != null && tokens.get(c.getValue()).books == books)
				found.put(c.getKey(), tokens.get(c.getValue()));
		return found;
	}

	static String pushText(int type, JSONArray obj) {
		return "{\"type\":" + type + ",\"obj\":" + JSONObject.quote(json(obj)) + "}";
	}

	JSONObject session(String token, Books books, int role) throws JSONException {
		return new JSONObject().put("token", token).put("space", books.space).put("role", role);
	}

	String newToken(Books books, int role, int agentId, String device) {
		String token = UUID.randomUUID().toString();
		Account account = new Account(books, role, agentId);
		account.device = device;
		tokens.put(token, account);
		return token;
	}

	static String[] table(String name) {
		for (String[] t : TABLES)
			if (t[0].equals(name))
				return t;
		throw new IllegalArgumentException(name);
	}

	/** Ids and counts become integers, money decimals, and "null" nothing. */
	static JSONObject normalize(JSONObject row) throws JSONException {
		JSONObject out = new JSONObject();
		for (Iterator<String> it = row.keys(); it.hasNext();) {
			String key = it.next();
			Object value = row.get(key);
			if (MONEY.contains(key) && value instanceof Number)
				value = ((Number) value).doubleValue();
			out.put(key, value);
		}
		return out;
	}

	static JSONObject find(List<JSONObject> rows, String key, Object value) {
		List<JSONObject> found = select(rows, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	static JSONObject findByKeys(List<JSONObject> rows, String keyList, JSONObject keys) {
		for (JSONObject row : rows) {
			boolean match = true;
			for (String key : keyList.split(","))
				match &= String.valueOf(row.opt(key)).equals(String.valueOf(keys.opt(key)));
			if (match)
				return row;
		}
		return null;
	}

	static List<JSONObject> select(List<JSONObject> rows, String key, Object value) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject row : rows)
			if (!row.isNull(key) && String.valueOf(row.opt(key)).equals(String.valueOf(value)))
				found.add(row);
		return found;
	}

	/** JSON text in which a decimal keeps its point (12.0, not 12), as the app's money casts need. */
	static String json(Object value) {
		try {
			if (value == null || value == JSONObject.NULL)
				return "null";
			if (value instanceof Double)
				return ((Double) value) == Math.rint((Double) value) ? String.format(java.util.Locale.ROOT, "%.1f", value) : value.toString();
			if (value instanceof Number || value instanceof Boolean)
				return value.toString();
			if (value instanceof JSONObject) {
				StringBuilder sb = new StringBuilder("{");
				for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext();) {
					String key = it.next();
					sb.append(JSONObject.quote(key)).append(':').append(json(((JSONObject) value).get(key))).append(it.hasNext() ? "," : "");
				}
				return sb.append('}').toString();
			}
			List<Object> list = new ArrayList<Object>();
			if (value instanceof JSONArray)
				for (int i = 0; i < ((JSONArray) value).length(); i++)
					list.add(((JSONArray) value).get(i));
			else if (value instanceof List)
				list.addAll((List<?>) value);
			else
				return JSONObject.quote(value.toString());
			StringBuilder sb = new StringBuilder("[");
			for (int i = 0; i < list.size(); i++)
				sb.append(i > 0 ? "," : "").append(json(list.get(i)));
			return sb.append(']').toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
