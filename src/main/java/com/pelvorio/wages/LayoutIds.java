/*
 * Holds 42 int constants, one per layout name, each with a distinct value between 0x7f030000 and
 * 0x7f03002a. They are static final ints set from literals, so they are constant expressions: a
 * referring class takes in their values when it is compiled, and they can serve as switch case
 * labels.
 */
package com.pelvorio.wages;

/**
 * 布局id常量
 */
public final class LayoutIds {
    /**
     * The names are declared in alphabetical order and the values rise in that same order, so
     * activity_app_info holds the lowest value and wifiadmin holds the highest.
     */
    public static final int activity_app_info = 0x7f030000;
    public static final int activity_enroll = 0x7f030001;
    public static final int activity_invite_staff = 0x7f030002;
    /**
     * activity_order is 0x7f030004 and activity_orders is 0x7f030005; the names differ by one
     * letter, so a slip picks the neighbouring value with no compile error.
     */
    public static final int activity_order = 0x7f030004;
    public static final int activity_orders = 0x7f030005;
    public static final int activity_payoff_history = 0x7f030006;
    public static final int activity_prepayoff = 0x7f030007;
    public static final int activity_product = 0x7f030008;
    public static final int activity_products = 0x7f030009;
    public static final int activity_regist = 0x7f03000a;
    public static final int activity_sales = 0x7f03000b;
    public static final int activity_saleses = 0x7f03000c;
    public static final int activity_select_date = 0x7f03000d;
    public static final int activity_select_sales = 0x7f03000e;
    public static final int activity_startup_wages_card = 0x7f03000f;
    public static final int activity_startup_wages_sheet = 0x7f030010;
    public static final int activity_wages = 0x7f030011;
    public static final int activity_web = 0x7f030012;
    public static final int boxadmin = 0x7f030013;
    public static final int camera = 0x7f030014;
    public static final int dlg_modify_price = 0x7f030015;
    public static final int gridview_item = 0x7f030016;
    public static final int input = 0x7f030017;
    public static final int inshop = 0x7f030018;
    public static final int month = 0x7f030019;
    public static final int order_item = 0x7f03001a;
    public static final int password = 0x7f03001b;
    public static final int product_item = 0x7f03001c;
    public static final int rl_banner_view = 0x7f03001d;
    public static final int rl_title_with_banner_view = 0x7f03001e;
    public static final int row_day_orders = 0x7f03001f;
    public static final int row_order = 0x7f030020;
    public static final int row_order_with_nick_name = 0x7f030021;
    public static final int row_paid_order = 0x7f030022;
    public static final int row_payoff = 0x7f030023;
    public static final int row_wages = 0x7f030024;
    public static final int row_wages_of_payoff = 0x7f030025;
    public static final int row_wages_to_pay = 0x7f030026;
    public static final int segment_period = 0x7f030027;
    public static final int week = 0x7f030028;
    public static final int wifi_row = 0x7f030029;
    public static final int wifiadmin = 0x7f03002a;
}
