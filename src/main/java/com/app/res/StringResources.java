/*
 * Holds fixed int ids for string resources: menu titles, button labels, upgrade and run-mode
 * texts, and network and check-in prompts. The constants are grouped by use rather than by value,
 * so the ids do not rise in declaration order.
 */
package com.app.res;

/*
 * String resource ids used by the app.
 */
public final class StringResources {

	public static final int menu_refresh = 0x7f080000;
	public static final int menu_upgrade = 0x7f080001;
	public static final int menu_exit = 0x7f080002;

	public static final int confirm_exit_app = 0x7f080003;
	public static final int btn_exit = 0x7f080004;
	public static final int btn_ok = 0x7f080005;
	public static final int btn_cancel = 0x7f080006;
	public static final int btn_save = 0x7f080007;
	
	public static final int auto_upgrade = 0x7f080008;
	public static final int auto_upgrade_prompt = 0x7f080009;
	public static final int run_mode = 0x7f08000a;

	public static final int manual_upgrade = 0x7f08000b;
	public static final int click_to_upgrade = 0x7f08000c;
	
	/**
	 * menu_check_in and menu_check_out take ids in reverse of their declaration order, so code
	 * must refer to them by name, not by position.
	 */
	public static final int menu_check_in = 0x7f080012;
	
	public static final int menu_check_out = 0x7f080011;
	
	public static final int network = 0x7f08000d;
	
	public static final int intranet = 0x7f080015;
	
	public static final int join_imhere = 0x7f080016;
	public static final int menu_view = 0x7f080010;
	
	public static final int menu_lan_setup = 0x7f08000e;
	
	public static final int menu_install = 0x7f08000f;
	
	public static final int current_run_mode = 0x7f080014;
	
	public static final int allow_internet_access = 0x7f080013;
	
	public static final int check_in_imhere = 0x7f080017;
	
	public static final int check_in_confirm = 0x7f080018;
	
	/**
	 * The _v1 and _v2 suffixes are part of the names, and each entry has its own id apart from
	 * base entries such as intranet and join_imhere.
	 */
	public static final int intranet_prompt_v1 = 0x7f080019;
	
	public static final int join_imhere_prompt_v2 = 0x7f08001a;
	
	public static final int check_in_imhere_prompt_v1 = 0x7f08001b;
	
}
