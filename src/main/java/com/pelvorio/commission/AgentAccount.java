/*
 * Keeps one agent's books as an AppDatabase that registers itself as the static instance and
 * shares its products and payoffs with Database. It also holds app settings from the server (buy
 * and support URLs, bound phone, expiry date) and the role, which decides where the PIN lives.
 * Server deltas for orders and items are merged in place, and each merge stamps the update time
 * that isStale compares against. For display it builds lists of orders with no wages record,
 * formatted through OrderFieldFormatter and optionally grouped by day with daily totals.
 * periodRange works out the next pay period from payoffs and open orders.
 */
package com.pelvorio.commission;

import com.app.util.DateUtils;
import com.app.util.rpc.ContextCallback;
import com.pelvorio.commission2.AppDatabase;
import com.pelvorio.commission2.CommissionOrder;
import com.pelvorio.commission2.KeyValue;
import com.pelvorio.commission2.Payoff;
import com.pelvorio.data.store.Database;
import com.pelvorio.model.EntityCollection;
import com.pelvorio.model.Transformer;
import com.pelvorio.wages.PaybillApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentAccount extends AppDatabase {

	/**
	 * Set by the constructor to the most recently built account; isStale and ProductUnusedCheck
	 * read it, so it is null until one is constructed.
	 */
	public static AgentAccount instance;

	/**
	 * A worker's PIN is kept in the sync session, while other roles use the stored pin entry.
	 */
	private String currentPin() {
		// Any role other than APP_ROLE_WORKER, including APP_ROLE_UNKNOWN or a null role, reads
		// the keyValues entry named pin.
		if (role == AppRole.APP_ROLE_WORKER) {
			return storedWorkerPin();
		}
		KeyValue entry = (KeyValue) keyValues.find("pin");
		// A missing pin entry yields null, which pinMatches treats as no PIN.
		return entry == null ? null : entry.getKeyValue();
	}

	private String storedWorkerPin() {
		return PaybillApplication.syncService.session.pin;
	}

	private void saveWorkerPin(String pin) {
		PaybillApplication.syncService.session.pin = pin;
		// The session is saved at once; savePin's worker branch relies on this and skips dispatch.
		PaybillApplication.syncService.session.saveLocalData();
	}

	/**
	 * Projects the collection onto eight display fields, keeps only orders with no wages record,
	 * formats each field with token as the name prefix, and orders newest first with order id as
	 * the tie-break.
	 */
	public List loadOrders(String token, EntityCollection cms) {

		return cms.project(new String[] { "order_id", "amount", "order_time_full", "order_time", "income",
				"income_value", "amount_value", "agent_nick_name" }, new UnpaidOrderFilter(this), this.newFormatter(token),
				"order_time_full desc,order_id desc");
	}

	private Transformer newFormatter(String prefix) {
		return new OrderFieldFormatter(this, prefix);
	}

	/**
	 * These defaults stay until applyConfig finds app_buy_url or app_support_url.
	 */
	public String buyUrl = "http://shop.example/books/buy.html";
	public String supportUrl = "http://shop.example/books/support.html";
	/**
	 * null means no bound phone; applyConfig sets it back to null when the config carries JSON
	 * null.
	 */
	public String boundPhone = null;
	/**
	 * null means no expiry date, which makes daysRemaining return 1000000.
	 */
	public Date validDate = null;
	public AppRole role;

	public AgentAccount() {
		// Each new account replaces the previous one for every static reader of instance,
		// Database.products and Database.payoffs.
		instance = this;
		Database.products = products;
		Database.payoffs = payoffs;
	}

	/**
	 * True when there are no books yet, or they changed after the given time.
	 */
	public static boolean isStale(Date loadedAt) {
		// Returns true when no account has been constructed yet.
		return instance == null || instance.isNewerThan(loadedAt);
	}

	/**
	 * Applies server rows keyed by collection name, as login data is, without a transaction.
	 */
	public void applyOrder(JSONObject delta) {
		// Each key is optional: a delta with only orderItems still loads items, and one with
		// neither only refreshes the update time.
		JSONArray orders = delta.optJSONArray("commissionOrders");
		if (orders != null) {
			applyOrders(orders);
		}
		JSONArray items = delta.optJSONArray("orderItems");
		if (items != null) {
			orderItems.loadJson(items, false);
		}
		setUpdated(new Date());
	}

	/**
	 * Applies order rows from the server without a transaction: a known order is updated in
	 * place, keeping its items, and an unknown one is added.
	 */
	public void applyOrders(JSONArray orders) {
		for (int i = 0; i < orders.length(); i++) {
			JSONObject row = orders.optJSONObject(i);
			// Lookup is by the row's order_id, so two rows with the same id in one array add the
			// first and then update it with the second.
			CommissionOrder known = (CommissionOrder) commissionOrders.find(row.opt("order_id"));
			if (known != null) {
				known.loadJsonObject(row);
			} else {
				// The single row is wrapped in a new array because loadJson takes an array.
				commissionOrders.loadJson(new JSONArray().put(row), false);
			}
		}
		setUpdated(new Date());
	}

	public void savePin(String pin, ContextCallback back) {
		// Workers finish at once with a true result; other roles create the pin entry on first
		// save, stamping both dates with now, and pass the callback to dispatch.
		if (this.role == AppRole.APP_ROLE_WORKER) {
			this.saveWorkerPin(pin);
			back.onResult(true, null);
			return;
		}
		KeyValue entry = (KeyValue) keyValues.find("pin");
		if (entry == null) {
			entry = this.keyValues.create("pin", new Date(), new Date());
		}
		entry.setKeyValue(pin);
		instance.dispatch(back);
	}

	public void applyConfig(JSONObject jo) {
		// Only keys present in jo are applied, so a partial config leaves the other settings as
		// they were.
		if (jo.has("app_buy_url")) {
			this.buyUrl = jo.optString("app_buy_url");
		}

		if (jo.has("app_support_url")) {
			this.supportUrl = jo.optString("app_support_url");
		}

		if (jo.has("app_valid_date")) {
			// The parsed value replaces validDate outright, so it alone decides what daysRemaining
			// counts.
			this.validDate = DateUtils.parseString(jo.optString("app_valid_date"), null);
		}

		if (jo.has("app_bind_phone")) {
			try {
				// An explicit JSON null clears boundPhone instead of being read as a string.
				if (jo.get("app_bind_phone") == JSONObject.NULL) {
					this.boundPhone = null;
				} else {
					this.boundPhone = jo.getString("app_bind_phone");
				}
			} catch (JSONException e) {
				// A read failure is only printed, leaving boundPhone unchanged.
				e.printStackTrace();
			}
		}
	}

	/**
	 * An empty stored PIN counts as no PIN, so it matches only a null argument; a stored PIN
	 * matches only an equal string.
	 */
	public boolean pinMatches(String pin) {
		String mine = this.currentPin();
		if (mine != null && mine.isEmpty()) {
			mine = null;
		}
		
		// Examples: stored "" and argument null gives true; stored "" and argument "" gives false;
		// stored "1234" and argument null gives false.
		if (mine == null && pin == null) {
			return true;
		}
		
		if (mine != null) {
			return mine.equals(pin);
		}
		
		return false;
	}

	/**
	 * Builds one map per calendar day, newest first, holding day as yyyy-MM-dd, score and
	 * commission as rounded daily totals, and orders as the formatted order maps.
	 */
	public List groupOrdersByDay(String prefix) {
		List orderGroups = new ArrayList();
		// Sorting by order_time keeps each day's orders adjacent, which the single pass below
		// needs to close a group when the day changes.
		List unsettledOrders = this.commissionOrders.filterSorted(new UnsettledOrderFilter(this), "order_time desc,order_id desc");
		Date lastKeyDate = null;
		String lastKeyName = null;
		List<Map> orderViews = null;
		double dailyAmount = 0;
		double dailyCommission = 0;
			
		for (CommissionOrder order : (List<CommissionOrder>) unsettledOrders) {
			if (lastKeyDate == null) {
				lastKeyDate = order.getOrderTime();
				lastKeyName = DateUtils.format(lastKeyDate, "yyyy-MM-dd");
				orderViews = new ArrayList();
			} else if (!DateUtils.isSameDay(lastKeyDate, order.getOrderTime())) {
				// Example: orders on day A, day A, day B close the day A group with both totals
				// when the third order arrives, then start day B from zero.
				if (orderViews != null) {
					Map gm = new HashMap();
					gm.put("day", lastKeyName);
					// %.0f shows whole units only, so a total of 12.5 appears as 13.
					gm.put("score", String.format("¥：%.0f", dailyAmount));
					gm.put("commission", String.format("¥：%.0f", dailyCommission));
					gm.put("orders", orderViews);
					orderGroups.add(gm);
				}
				
				lastKeyName = DateUtils.format((lastKeyDate = order.getOrderTime()), "yyyy-MM-dd");
				orderViews = new ArrayList();
				dailyAmount = 0;
				dailyCommission = 0;
			}
			
			// Both totals pass false, summing each item's buy price times count and its recorded
			// commission value rather than list-price figures.
			dailyAmount += order.wrap(OrderTotals.class).totalAmount(false);
			dailyCommission += order.wrap(OrderTotals.class).totalCommission(false);
				
			Map map = order.collectMap(new String[] {"order_id", "amount", "order_time_full", "order_time", "income", "income_value", "amount_value", "agent_nick_name" }, this.newFormatter(prefix));
			orderViews.add(map);
		}
			
		// The last open group is flushed after the loop; with no matching orders orderViews stays
		// null and an empty list is returned.
		if (orderViews != null) {
			Map gm = new HashMap();
			gm.put("day", lastKeyName);
			gm.put("score", String.format("¥：%.0f", dailyAmount));
			gm.put("commission", String.format("¥：%.0f", dailyCommission));
			gm.put("orders", orderViews);
			orderGroups.add(gm);
		}
			
		return orderGroups;
	}

	/**
	 * Returns the next pay period as two date-only values: it starts the day after the latest
	 * payoff's pay-up-to time, or earlier if an older matched order exists.
	 */
	public Date[] periodRange() {
		Date lastDate = null;
		boolean jointCalendar = true;
		int periodLength = 31;
		// Only a payoff later than all seen so far updates lastDate and the calendar mode, so the
		// latest payoff decides both whatever the iteration order.
		for (Payoff p: this.payoffs) {
			if (lastDate != null && !p.getPayUpToTime().after(lastDate)) {
				continue;
			}
			
			lastDate = p.getPayUpToTime();
			jointCalendar = DateUtils.isMonthBoundary(p.getPayStartTime(), p.getPayUpToTime());
			if (!jointCalendar) {
				// Whole days between start and end, truncated: a payoff spanning 14.5 days gives
				// 14.
				periodLength = (int) ((p.getPayUpToTime().getTime() - p.getPayStartTime().getTime()) / (24 * 3600 * 1000));
			}
		}
			
		if (lastDate != null) {
			lastDate = DateUtils.addDays(lastDate, 1);
		}
			
		HashMap<String, Object[]> args = new HashMap<String, Object[]>();
		args.put("wages_id.obj", null);
		List<CommissionOrder> orders = this.commissionOrders.findSortedBy(args, "order_time,order_id");
		if (orders.size() > 0) {
			CommissionOrder oldest = orders.get(0);
			// With no payoff the period starts at the start of the oldest order's month; otherwise
			// an older order pulls the start back to its own time.
			if (lastDate == null) {
				lastDate = DateUtils.getStartOfMonth(oldest.getOrderTime());
			} else if (oldest.getOrderTime().before(lastDate)) {
				lastDate = oldest.getOrderTime();
			}
		} else {
			// With neither payoffs nor orders, the period starts at the start of the current
			// month.
			if (lastDate == null) {
				lastDate = DateUtils.getStartOfMonth(new Date());
			}
		}
			
		Date expDate = null;
		// A month-aligned latest payoff, or no payoff at all, ends the period at the end of the
		// start's month; otherwise it lasts as many days as that payoff did.
		if (jointCalendar) {
			expDate = DateUtils.getEndOfMonth(lastDate);
		} else {
			expDate = DateUtils.addDays(lastDate, periodLength);
		}
		// The end is capped at now, so a period still running ends today.
		if (expDate.after(new Date())) {
			expDate = new Date();
		}

		return new Date[] { DateUtils.getDateOnly(lastDate), DateUtils.getDateOnly(expDate) };
	}

	/**
	 * Counts started days until validDate: 1000000 when unset, 0 once passed, else whole days left
	 * plus one, so 30 hours left gives 2.
	 */
	public int daysRemaining() {
		if (this.validDate == null) {
			return 1000000;
		}
		
		if (this.validDate.before(new Date())) {
			return 0;
		}
		
		Date now = new Date();
		long diff = this.validDate.getTime() - now.getTime();
		return (int) ((diff / (24 * 60 * 60 * 1000)) + 1);
	}

}
