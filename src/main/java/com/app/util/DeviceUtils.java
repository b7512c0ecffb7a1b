/*
 * Static Android helpers for device identity, local network address, storage path, SDK level and
 * running work behind a progress dialog. Identifier lookups read system services from
 * BaseApplication.getCurrent(), and getIdByPriority walks up to three DeviceIdType sources,
 * stopping at the first non-null value. runWithDialog hands the work to a background thread
 * through DialogTask, which posts the dialog dismissal and the callback back to the calling
 * thread's Handler.
 */
package com.app.util;

import android.app.Application;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.app.base.core.BaseApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * android device utils
 */
public class DeviceUtils {
	
	/**
	 * Every exception is swallowed, so -1 comes back whenever the package info cannot be read.
	 */
	public static int getVersionCode(Application app) {
		int versionCode = -1;
		try {
			PackageInfo pinfo = app.getPackageManager().getPackageInfo(
					app.getPackageName(), 0);
			versionCode = pinfo.versionCode;
		} catch (Exception e) {
		}
		return versionCode;
	}
	
	public static String getDeviceId() {
		return getIdByPriority(DeviceIdType.WIFI_MAC, DeviceIdType.IMEI,
				DeviceIdType.BT_MAC);
	}
	
	/**
	 * Returns the first non-null id in argument order, or null if all three give null; a null
	 * argument is skipped and a repeated one is tried again. The Wi-Fi and Bluetooth getters
	 * return "" rather than null when info or an adapter is missing, and that also ends the
	 * search.
	 */
	public static String getIdByPriority(DeviceIdType first,
			DeviceIdType second, DeviceIdType third) {
		DeviceIdType[] routes = new DeviceIdType[3];
		routes[0] = first;
		routes[1] = second;
		routes[2] = third;
		for (DeviceIdType t : routes) {
			if (t == DeviceIdType.WIFI_MAC) {
				String wifiMac = getWifiMac();
				if (wifiMac != null) {
					return wifiMac;
				}
			} else if (t == DeviceIdType.IMEI) {
				String imei = getImei();
				if (imei != null) {
					return imei;
				}
			} else if (t == DeviceIdType.BT_MAC) {
				String btMac = getBluetoothMac();
				if (btMac != null) {
					return btMac;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the first address that is neither loopback nor link-local, across interfaces with a
	 * non-empty name, or null if there is none or on SocketException. When wifi is given, it is
	 * set to Boolean true if the chosen interface name starts with eth or wl, and false otherwise.
	 */
	public static String getLocalIp(ValueHolder wifi) {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();

				String name = intf.getName();
				if (name.equals("")) {
					continue;
				}
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (inetAddress.isLinkLocalAddress()
							|| inetAddress.isLoopbackAddress()) {
						continue;
					}
					if (wifi != null) {
						wifi.setValue(name.startsWith("eth")
								|| name.startsWith("wl"));
					}

					return inetAddress.getHostAddress().toString();
				}
			}
		} catch (SocketException ex) {

		}
		return null;
	}
	
	/**
	 * new Handler() binds to the calling thread, so the caller needs a Looper, and the dismissal
	 * and callback run on that thread later. With a null context no dialog is shown and only the
	 * callback is posted.
	 */
	public static Thread runWithDialog(Runnable action, Runnable callback,
			Context context) {
		Handler h = new Handler();
		ProgressDialog dlg = null;
		if (context != null) {
			dlg = new ProgressDialog(context);
			dlg.show();
		}
		Thread t = new Thread(new DialogTask(action, context, h, callback, dlg));
		t.start();
		return t;
	}
	
	/**
	 * If either map is null, the other one is returned as is, not copied. Otherwise, entries of
	 * overrides override equal keys of base in a new HashMap.
	 */
	public static Map mergeMaps(Map base, Map overrides) {
		if (base == null || overrides == null) {
			return base != null ? base : overrides;
		}
		HashMap merged = new HashMap(base);
		for (String key : (Set<String>) overrides.keySet()) {
			merged.put(key, overrides.get(key));
		}
		return merged;
	}
	
	public static boolean isEmpty(String str) {
		return str == null || str.isEmpty();
	}
	
	/**
	 * Compares by reference (==), not equals, so equal strings from different instances do not
	 * match. It returns true only if every element of wanted appears in available.
	 */
	public static boolean containsAll(String[] wanted, String[] available) {
		// An empty wanted array gives true, and a null array throws NullPointerException when
		// iterated.
		for (String x : wanted) {
			boolean found = false;
			for (String y : available) {
				if (x == y) {
					found = true;
					break;
				}
			}
			if (!found) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Reads the Wi-Fi service through the current application; gives "" when there is no
	 * connection info, otherwise whatever address the platform reports.
	 */
	public static String getWifiMac() {
		WifiManager wifiManager = (WifiManager) BaseApplication.getCurrent()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo == null ? "" : wifiInfo.getMacAddress();
	}
	
	/**
	 * The platform may return null here, in which case getIdByPriority moves on to the next
	 * source.
	 */
	public static String getImei() {
		TelephonyManager tm = (TelephonyManager) BaseApplication.getCurrent()
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	
	/**
	 * Null when external storage is not mounted, else the path of the storage root.
	 */
	public static String getSdCardPath() {

		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist == false)
			return null;
		else
			return Environment.getExternalStorageDirectory().toString();

	}
	
	/**
	 * Parses the string form of the SDK level into an int.
	 */
	public static int getSdkVersion() {
		int sdkVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
		return sdkVersion;
	}
	
	/**
	 * Gives "" when the device has no Bluetooth adapter.
	 */
	public static String getBluetoothMac() {
		BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
		return ba != null ? ba.getAddress() : "";
	}
}
