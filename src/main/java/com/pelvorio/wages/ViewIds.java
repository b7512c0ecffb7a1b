/*
 * Holds 152 int constants named for views, with distinct values in two rising runs: 0x7f070000 to
 * 0x7f07008c, then 0x7f07008e to 0x7f070098. They are static final ints set from literals, so they
 * are constant expressions that a referring class takes in when it is compiled, and they can serve
 * as switch case labels. Many names repeat names in StringIds with different values, and since all
 * are plain ints the compiler accepts either class in the same place.
 */
package com.pelvorio.wages;

/**
 * 控件id常量
 */
public final class ViewIds {

    /**
     * These twelve, 0x7f070000 to 0x7f07000b, are set apart by a blank line only; top carries the
     * numbering on at 0x7f07000c.
     */
    public static final int auto_focus = 0x7f070000;
    public static final int decode = 0x7f070001;
    public static final int decode_failed = 0x7f070002;
    public static final int decode_succeeded = 0x7f070003;
    public static final int encode_failed = 0x7f070004;
    public static final int encode_succeeded = 0x7f070005;
    public static final int launch_product_query = 0x7f070006;
    public static final int quit = 0x7f070007;
    public static final int restart_preview = 0x7f070008;
    public static final int return_scan_result = 0x7f070009;
    public static final int search_book_contents_failed = 0x7f07000a;
    public static final int search_book_contents_succeeded = 0x7f07000b;

    public static final int top = 0x7f07000c;
    public static final int seg_pages = 0x7f07000d;
    public static final int frames = 0x7f07000e;
    /**
     * page1 to page4 are 0x7f07000f, 0x7f070013, 0x7f070017 and 0x7f07001a, which are not
     * consecutive, so page1 + 1 is password_title rather than page2.
     */
    public static final int page1 = 0x7f07000f;
    public static final int password_title = 0x7f070010;
    public static final int btn_set_password = 0x7f070011;
    public static final int btn_clear_password = 0x7f070012;
    public static final int page2 = 0x7f070013;
    /**
     * StringIds.bind_phone_title is a different int, 0x7f08004e, against 0x7f070014 here.
     */
    public static final int bind_phone_title = 0x7f070014;
    public static final int btn_bind_phone = 0x7f070015;
    public static final int btn_logout = 0x7f070016;
    public static final int page3 = 0x7f070017;
    public static final int license = 0x7f070018;
    public static final int btn_buy_now = 0x7f070019;
    public static final int page4 = 0x7f07001a;
    public static final int btn_transfer = 0x7f07001b;
    public static final int banner = 0x7f07001c;
    /**
     * labelText1, labelText2 and labelText3 sit at 0x7f07001d, 0x7f07003d and 0x7f07003f; only
     * their names are in sequence.
     */
    public static final int labelText1 = 0x7f07001d;
    public static final int text1 = 0x7f07001e;
    public static final int edit_invite_code = 0x7f07001f;
    public static final int button1 = 0x7f070020;
    public static final int title_with_banner = 0x7f070021;
    public static final int button2 = 0x7f070022;
    public static final int labelInviteCode = 0x7f070023;
    public static final int labelTip = 0x7f070024;
    public static final int title = 0x7f070025;
    public static final int date = 0x7f070026;
    public static final int adjust = 0x7f070027;
    public static final int bottom = 0x7f070028;
    /**
     * save here is 0x7f070029, while StringIds.save is 0x7f08005e; both are ints, so mixing them
     * up compiles.
     */
    public static final int save = 0x7f070029;
    public static final int scrollView1 = 0x7f07002a;
    public static final int al_views = 0x7f07002b;
    public static final int seg_period = 0x7f07002c;
    public static final int text_score = 0x7f07002d;
    public static final int text_income = 0x7f07002e;
    public static final int btn_add = 0x7f07002f;
    /**
     * listView1 is 0x7f070030 and listView2 is 0x7f07007e, far apart despite the names.
     */
    public static final int listView1 = 0x7f070030;
    public static final int date_from = 0x7f070031;
    public static final int date_to = 0x7f070032;
    public static final int editText1 = 0x7f070033;
    public static final int editText2 = 0x7f070034;
    public static final int seg_cms_type = 0x7f070035;
    public static final int lbl_cms_value = 0x7f070036;
    public static final int editText4 = 0x7f070037;
    public static final int seg_product_status = 0x7f070038;
    public static final int edit_phone = 0x7f070039;
    public static final int ll_verify_code = 0x7f07003a;
    public static final int edit_verify_code = 0x7f07003b;
    /**
     * This shares its name with StringIds.btn_get_verify_code, with 0x7f07003c here against
     * 0x7f08003c there; the two differ in one hex digit.
     */
    public static final int btn_get_verify_code = 0x7f07003c;
    public static final int labelText2 = 0x7f07003d;
    public static final int seg_wages_type = 0x7f07003e;
    public static final int labelText3 = 0x7f07003f;
    public static final int seg_pay_period = 0x7f070040;
    public static final int seg_sales_status = 0x7f070041;
    public static final int editBaseWages = 0x7f070042;
    public static final int bill_wrap = 0x7f070043;
    public static final int calendar_view = 0x7f070044;
    public static final int sub_title = 0x7f070045;
    public static final int footer = 0x7f070046;
    public static final int text_base = 0x7f070047;
    public static final int text_commission = 0x7f070048;
    public static final int text_total = 0x7f070049;
    public static final int webbiew = 0x7f07004a;
    public static final int btn_net_setup = 0x7f07004b;
    public static final int llCloudOptions = 0x7f07004c;
    public static final int txt_current_mode = 0x7f07004d;
    public static final int link_to_internet = 0x7f07004e;
    public static final int btn_upgrade = 0x7f07004f;
    public static final int btn_run_mode = 0x7f070050;
    public static final int auto_upgrade = 0x7f070051;
    public static final int mode_prompt = 0x7f070052;
    public static final int llSave = 0x7f070053;
    public static final int btn_cancel = 0x7f070054;
    public static final int btn_save = 0x7f070055;
    public static final int layout_add = 0x7f070056;
    public static final int preview_view = 0x7f070057;
    public static final int viewfinder_view = 0x7f070058;
    public static final int btn_cancel_scan = 0x7f070059;
    public static final int edt_sales_amount = 0x7f07005a;
    public static final int edt_cmms_amount = 0x7f07005b;
    /**
     * btn_ok here is 0x7f07005c, while StringIds.btn_ok is 0x7f080005.
     */
    public static final int btn_ok = 0x7f07005c;
    public static final int text = 0x7f07005d;
    public static final int title_left = 0x7f07005e;
    public static final int title_right = 0x7f07005f;
    public static final int calendar_grid = 0x7f070060;
    public static final int item_layout = 0x7f070061;
    public static final int amount = 0x7f070062;
    public static final int count = 0x7f070063;
    /**
     * mima_b1 to mima_b4 run from 0x7f070065 to 0x7f070068, so mima_b1 + 3 equals mima_b4.
     */
    public static final int pass_atv1 = 0x7f070064;
    public static final int mima_b1 = 0x7f070065;
    public static final int mima_b2 = 0x7f070066;
    public static final int mima_b3 = 0x7f070067;
    public static final int mima_b4 = 0x7f070068;
    /**
     * pass_b1 to pass_b9 run from 0x7f070069 to 0x7f070071, so pass_b1 + (d - 1) gives pass_bd for
     * d from 1 to 9; for example, pass_b1 + 8 is pass_b9.
     */
    public static final int pass_b1 = 0x7f070069;
    public static final int pass_b2 = 0x7f07006a;
    public static final int pass_b3 = 0x7f07006b;
    public static final int pass_b4 = 0x7f07006c;
    public static final int pass_b5 = 0x7f07006d;
    public static final int pass_b6 = 0x7f07006e;
    public static final int pass_b7 = 0x7f07006f;
    public static final int pass_b8 = 0x7f070070;
    public static final int pass_b9 = 0x7f070071;
    public static final int forgot_pin = 0x7f070072;
    /**
     * pass_b0 is 0x7f070073, after forgot_pin, so pass_b1 - 1 yields mima_b4 (0x7f070068) and
     * pass_b9 + 1 yields forgot_pin (0x7f070072).
     */
    public static final int pass_b0 = 0x7f070073;
    public static final int delete_pin = 0x7f070074;
    public static final int cancel_check = 0x7f070075;
    public static final int activity_title_left = 0x7f070076;
    public static final int activity_title = 0x7f070077;
    public static final int activity_title_right = 0x7f070078;
    public static final int banner_edge_3 = 0x7f070079;
    public static final int banner_edge_4 = 0x7f07007a;
    public static final int day = 0x7f07007b;
    public static final int score = 0x7f07007c;
    public static final int commission = 0x7f07007d;
    public static final int listView2 = 0x7f07007e;
    public static final int income = 0x7f07007f;
    public static final int info = 0x7f070080;
    public static final int nick_name = 0x7f070081;
    public static final int order_time = 0x7f070082;
    public static final int sales_products = 0x7f070083;
    public static final int sales_value = 0x7f070084;
    public static final int cms_value = 0x7f070085;
    public static final int period = 0x7f070086;
    public static final int delete = 0x7f070087;
    public static final int base = 0x7f070088;
    public static final int worker = 0x7f070089;
    public static final int action = 0x7f07008a;
    public static final int status = 0x7f07008b;
    /**
     * listWifi, at 0x7f07008c, ends the first run that began at auto_focus.
     */
    public static final int listWifi = 0x7f07008c;
    /**
     * The action_ ids start a second run at 0x7f07008e; seven of these eleven names also appear in
     * StringIds, where their values differ, for example action_delete is 0x7f070098 here and
     * 0x7f08002c there.
     */
    public static final int action_add_new_staff = 0x7f07008e;
    public static final int action_pay_wages = 0x7f07008f;
    public static final int action_products_setup = 0x7f070090;
    public static final int action_app_info = 0x7f070091;
    public static final int action_edit_staff = 0x7f070092;
    public static final int action_invite_staff = 0x7f070093;
    public static final int action_create_password = 0x7f070094;
    public static final int action_logout = 0x7f070095;
    public static final int action_update_password = 0x7f070096;
    public static final int action_clear_password = 0x7f070097;
    public static final int action_delete = 0x7f070098;
}
