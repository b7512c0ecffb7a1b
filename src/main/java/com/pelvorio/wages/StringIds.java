/*
 * Holds 173 int constants, one per string name, valued 0x7f080000 through 0x7f0800ac; no value is
 * used twice, and each is one greater than the one before. The shown screens pass them to
 * showToastRes, to setText and to getString, where Android reads the int as a string resource id.
 * They are static final ints set from literals, so they are constant expressions fixed into a
 * referring class when it is compiled. Because all are plain ints, nothing stops one being passed
 * where a ViewIds or LayoutIds value is wanted.
 */
package com.pelvorio.wages;

/**
 * 字符串资源id常量
 */
public final class StringIds {
    /**
     * menu_refresh opens the run at 0x7f080000, so a constant's value minus this base gives its
     * place in declaration order: hint_sales_id at 0x7f080037 has index 55 and is the 56th
     * constant.
     */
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
    public static final int network = 0x7f08000d;
    public static final int menu_lan_setup = 0x7f08000e;
    public static final int menu_install = 0x7f08000f;
    public static final int menu_view = 0x7f080010;
    public static final int menu_check_out = 0x7f080011;

    /**
     * The blank line above does not break the numbering: menu_check_out is 0x7f080011 and this one
     * is 0x7f080012.
     */
    public static final int menu_check_in = 0x7f080012;
    public static final int allow_internet_access = 0x7f080013;
    public static final int current_run_mode = 0x7f080014;
    public static final int intranet = 0x7f080015;
    public static final int join_imhere = 0x7f080016;
    public static final int check_in_imhere = 0x7f080017;
    public static final int check_in_confirm = 0x7f080018;
    public static final int intranet_prompt_v1 = 0x7f080019;
    public static final int join_imhere_prompt_v2 = 0x7f08001a;
    public static final int check_in_imhere_prompt_v1 = 0x7f08001b;
    public static final int day_name_format = 0x7f08001c;
    public static final int invalid_date = 0x7f08001d;
    public static final int month_name_format = 0x7f08001e;
    public static final int title_prev = 0x7f08001f;
    public static final int title_next = 0x7f080020;
    public static final int app_name_wages_card = 0x7f080021;
    public static final int slogan_wages_card = 0x7f080022;
    public static final int app_name_wages_sheet = 0x7f080023;
    public static final int slogan_wages_sheet = 0x7f080024;
    public static final int app_info = 0x7f080025;
    public static final int action_add_new_staff = 0x7f080026;
    public static final int action_payoff = 0x7f080027;
    public static final int action_products_setup = 0x7f080028;
    public static final int action_app_info = 0x7f080029;
    public static final int action_edit_staff = 0x7f08002a;
    public static final int action_invite_staff = 0x7f08002b;
    /**
     * Some action_ names here also appear in ViewIds with other values: action_delete is
     * 0x7f08002c here and 0x7f070098 there.
     */
    public static final int action_delete = 0x7f08002c;
    public static final int hello_world = 0x7f08002d;
    public static final int sales = 0x7f08002e;
    public static final int new_sales = 0x7f08002f;
    /**
     * sales_id is 0x7f080030 and hint_sales_id is 0x7f080037; a label and its hint are separate
     * constants with their own values.
     */
    public static final int sales_id = 0x7f080030;
    public static final int menu_yes = 0x7f080031;
    public static final int menu_no = 0x7f080032;
    public static final int welcome_wages_sheet = 0x7f080033;
    public static final int welcome_wages_card = 0x7f080034;
    public static final int sales_nick_name = 0x7f080035;
    public static final int cancel_invite = 0x7f080036;
    /**
     * The hint_new_books and hint_resume_account titles are chosen by segment index in
     * RegistModeSegment. Renumbering them changes what each registration mode shows.
     */
    public static final int hint_sales_id = 0x7f080037;
    public static final int hint_sales_nick_name = 0x7f080038;
    public static final int sales_wages_method = 0x7f080039;
    public static final int phone_number = 0x7f08003a;
    public static final int hint_verify_code = 0x7f08003b;
    /**
     * This is 0x7f08003c, while ViewIds.btn_get_verify_code is 0x7f07003c; the two differ in one
     * hex digit, and either compiles in the other's place.
     */
    public static final int btn_get_verify_code = 0x7f08003c;
    public static final int verify_code = 0x7f08003d;
    /**
     * Becomes the title only at segment index 0; every other index, not just 1, gets
     * hint_resume_account.
     */
    public static final int hint_new_books = 0x7f08003e;
    public static final int hint_resume_account = 0x7f08003f;
    public static final int hint_invite_code = 0x7f080040;
    public static final int invite_code = 0x7f080041;
    public static final int invite_code_tip1 = 0x7f080042;
    public static final int invite_code_tip2 = 0x7f080043;
    public static final int confirm_cancel_invite = 0x7f080044;
    public static final int confirm_delete_staff = 0x7f080045;
    public static final int confirm_delete_product = 0x7f080046;
    public static final int invite_staff = 0x7f080047;
    public static final int invite_staff_failed = 0x7f080048;
    public static final int new_product = 0x7f080049;
    public static final int products = 0x7f08004a;
    public static final int staffs = 0x7f08004b;
    public static final int exit_app = 0x7f08004c;
    public static final int bind_phone = 0x7f08004d;
    /**
     * ViewIds has a bind_phone_title too, valued 0x7f070014 rather than this 0x7f08004e.
     */
    public static final int bind_phone_title = 0x7f08004e;
    public static final int bind_phone_desc = 0x7f08004f;
    public static final int orders = 0x7f080050;
    public static final int order = 0x7f080051;
    public static final int this_week = 0x7f080052;
    public static final int this_month = 0x7f080053;
    public static final int this_year = 0x7f080054;
    public static final int all = 0x7f080055;
    public static final int score = 0x7f080056;
    public static final int income = 0x7f080057;
    public static final int total = 0x7f080058;
    /**
     * confirm_exit (0x7f080059), confirm_exit_app (0x7f080003), exit_app and btn_exit are four
     * separate constants; swapping one for another compiles but names a different string.
     */
    public static final int confirm_exit = 0x7f080059;
    public static final int select_date = 0x7f08005a;
    public static final int date_label = 0x7f08005b;
    public static final int adjust = 0x7f08005c;
    public static final int clear = 0x7f08005d;
    /**
     * save here is 0x7f08005e, btn_save is 0x7f080007 and ViewIds.save is 0x7f070029, which makes
     * three distinct ints that each compile wherever an int is taken.
     */
    public static final int save = 0x7f08005e;
    public static final int confirm_logout_staff = 0x7f08005f;
    public static final int confirm_logout_master = 0x7f080060;
    public static final int action_logout = 0x7f080061;
    public static final int new_books = 0x7f080062;
    public static final int resume_books = 0x7f080063;
    public static final int resume = 0x7f080064;
    public static final int enroll_books = 0x7f080065;
    public static final int enroll = 0x7f080066;
    /**
     * RegistModeSegment passes this to getString for the button label at index 0, and passes
     * resume, 0x7f080064, at any other index.
     */
    public static final int create = 0x7f080067;
    public static final int enroll_books_failed = 0x7f080068;
    public static final int create_books_failed = 0x7f080069;
    public static final int login_failed = 0x7f08006a;
    public static final int save_token_failed = 0x7f08006b;
    public static final int load_books_failed = 0x7f08006c;
    /**
     * PhoneVerifyClickListener shows this as a toast when the phone field is empty, and it then
     * sends no request.
     */
    public static final int input_phone_no_pls = 0x7f08006d;
    public static final int input_verify_code_pls = 0x7f08006e;
    public static final int input_invite_code_pls = 0x7f08006f;
    public static final int money_flag = 0x7f080070;
    public static final int wages_type_commission_only = 0x7f080071;
    public static final int wages_type_min_income = 0x7f080072;
    public static final int wages_type_base_commission = 0x7f080073;
    public static final int wages_type_base = 0x7f080074;
    public static final int wages_pay_period = 0x7f080075;
    /**
     * pay_period_day through pay_period_year run from 0x7f080076 to 0x7f08007b, so pay_period_day
     * + 3 equals pay_period_month, 0x7f080079.
     */
    public static final int pay_period_day = 0x7f080076;
    public static final int pay_period_week = 0x7f080077;
    public static final int pay_period_two_weeks = 0x7f080078;
    public static final int pay_period_month = 0x7f080079;
    public static final int pay_period_season = 0x7f08007a;
    public static final int pay_period_year = 0x7f08007b;
    public static final int sales_status = 0x7f08007c;
    public static final int sales_wages_base = 0x7f08007d;
    public static final int sales_status_on = 0x7f08007e;
    public static final int sales_status_off = 0x7f08007f;
    public static final int info = 0x7f080080;
    public static final int payoff = 0x7f080081;
    public static final int payoff_history = 0x7f080082;
    public static final int products_setup = 0x7f080083;
    public static final int text_add_symbol = 0x7f080084;
    public static final int unpaid_wages = 0x7f080085;
    public static final int paid_wages = 0x7f080086;
    public static final int lbl_wages_base = 0x7f080087;
    public static final int lbl_wages_commission = 0x7f080088;
    public static final int lbl_total = 0x7f080089;
    public static final int format_2_period = 0x7f08008a;
    public static final int lbl_product_name = 0x7f08008b;
    public static final int lbl_product_price = 0x7f08008c;
    public static final int lbl_cms_type = 0x7f08008d;
    public static final int lbl_cms_value = 0x7f08008e;
    public static final int lbl_product_status = 0x7f08008f;
    public static final int product_status = 0x7f080090;
    public static final int cms_value = 0x7f080091;
    public static final int cms_percent = 0x7f080092;
    /**
     * $ is a legal Java identifier, so this is read as StringIds.$, with value 0x7f080093.
     */
    public static final int $ = 0x7f080093;
    public static final int hint_not_null = 0x7f080094;
    public static final int cms_type_const = 0x7f080095;
    public static final int cms_type_percent = 0x7f080096;
    public static final int on = 0x7f080097;
    public static final int off = 0x7f080098;
    public static final int password_protected = 0x7f080099;
    public static final int transfer_app = 0x7f08009a;

    /**
     * The numbering carries on across the blank line: transfer_app is 0x7f08009a and license is
     * 0x7f08009b, while ViewIds.license is a different value, 0x7f070018.
     */
    public static final int license = 0x7f08009b;
    public static final int wages_to_payoff = 0x7f08009c;
    public static final int app_protecting_by_password = 0x7f08009d;
    public static final int app_protect_desc = 0x7f08009e;
    public static final int app_un_protecting = 0x7f08009f;
    public static final int transfer_app_desc = 0x7f0800a0;
    public static final int license_desc = 0x7f0800a1;
    public static final int create_password = 0x7f0800a2;
    public static final int update_password = 0x7f0800a3;
    public static final int clear_password = 0x7f0800a4;
    public static final int transfer_now = 0x7f0800a5;
    public static final int buy_now = 0x7f0800a6;
    public static final int support = 0x7f0800a7;
    public static final int from = 0x7f0800a8;
    public static final int to = 0x7f0800a9;
    public static final int history = 0x7f0800aa;
    public static final int delete = 0x7f0800ab;
    /**
     * btn_back holds the highest value, 0x7f0800ac, which closes the run that menu_refresh opens.
     */
    public static final int btn_back = 0x7f0800ac;
}
