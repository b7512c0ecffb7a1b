/*
 * Groups int resource ids as public constants for views such as the result, share, status and sbc
 * list screens and the viewfinder frame, laser and mask.
 */
package com.app.res;

/*
 * Color resource ids used by the app.
 */
public final class ViewResources {

	public static final int bg_color = 0x7f060000;
	public static final int contents_text = 0x7f060001;
	public static final int encode_view = 0x7f060002;
	public static final int help_button_view = 0x7f060003;
	public static final int help_view = 0x7f060004;
	/**
	 * result_image_border and possible_result_points swap places relative to their values, so
	 * these ids only make sense by name.
	 */
	public static final int result_image_border = 0x7f060006;
	public static final int possible_result_points = 0x7f060005;
	public static final int result_minor_text = 0x7f060007;
	public static final int result_points = 0x7f060008;
	public static final int result_text = 0x7f060009;
	public static final int result_view = 0x7f06000a;
	public static final int sbc_header_text = 0x7f06000b;
	public static final int sbc_header_view = 0x7f06000c;
	public static final int sbc_list_item = 0x7f06000d;
	public static final int sbc_layout_view = 0x7f06000e;
	public static final int sbc_page_number_text = 0x7f06000f;
	public static final int sbc_snippet_text = 0x7f060010;
	public static final int share_text = 0x7f060011;
	public static final int share_view = 0x7f060012;
	public static final int status_view = 0x7f060013;
	public static final int status_text = 0x7f060014;
	/**
	 * transparent, header and grgray continue the same id sequence after the viewfinder entries.
	 */
	public static final int transparent = 0x7f060015;
	public static final int viewfinder_frame = 0x7f060016;
	public static final int viewfinder_laser = 0x7f060017;
	public static final int viewfinder_mask = 0x7f060018;
	public static final int header = 0x7f060019;
	public static final int grgray = 0x7f06001a;
}
