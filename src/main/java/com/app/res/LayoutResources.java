/*
 * Holds fixed int ids for layout resources as public static constants, which must match the
 * resource table they point to.
 */
package com.app.res;

/*
 * Layout resource ids used by the app.
 */
public final class LayoutResources {

	public static final int boxadmin = 0x7f030013;
	
	public static final int camera = 0x7f030014;
	
	public static final int inshop = 0x7f030018;
	
	public static final int input = 0x7f030017;
	
	public static final int wifiadmin = 0x7f03002a;
	
	public static final int wifi_row = 0x7f030029;
}
