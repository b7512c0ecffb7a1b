/*
 * Sources a device identifier can be read from, in the order getDeviceId tries them.
 */
package com.app.util;

public enum DeviceIdType {
	WIFI_MAC, IMEI, BT_MAC
}
