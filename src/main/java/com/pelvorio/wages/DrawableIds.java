/*
 * Integer resource ids for the drawable resources: button, segment, title and text-button
 * backgrounds with their state variants, launcher and menu icons, and other images. Most values
 * follow declaration order. The exception is the last two entries, whose values are listed in
 * reverse. Every value must stay unique, because a layout or code lookup by one id would otherwise
 * get another image.
 */
package com.pelvorio.wages;

public final class DrawableIds {

    public static final int app_message_wages_card = 0x7f020000;
    public static final int app_message_wages_sheet = 0x7f020001;
    public static final int app_wages_card = 0x7f020002;
    public static final int app_wages_sheet = 0x7f020003;
    /**
     * Plain buttons come as a base entry plus focus and normal variants; the checked-item group
     * follows the same pattern.
     */
    public static final int background_button = 0x7f020004;
    public static final int background_button_checked_item = 0x7f020005;
    public static final int background_button_checked_item_focus = 0x7f020006;
    public static final int background_button_checked_item_normal = 0x7f020007;
    public static final int background_button_focus = 0x7f020008;
    public static final int background_button_normal = 0x7f020009;
    public static final int background_circle_red = 0x7f02000a;
    public static final int background_focus = 0x7f02000b;
    public static final int background_grid = 0x7f02000c;
    public static final int background_grid_button = 0x7f02000d;
    public static final int background_normal = 0x7f02000e;
    /**
     * The segment backgrounds have left, center and right pieces, each with normal and selected
     * variants.
     */
    public static final int background_segment = 0x7f02000f;
    public static final int background_segment_button_center = 0x7f020010;
    public static final int background_segment_button_center_normal = 0x7f020011;
    public static final int background_segment_button_center_selected = 0x7f020012;
    public static final int background_segment_button_left = 0x7f020013;
    public static final int background_segment_button_left_normal = 0x7f020014;
    /**
     * Only the left and right pieces have the less_v12 variants; the center piece has none.
     */
    public static final int background_segment_button_left_normal_less_v12 = 0x7f020015;
    public static final int background_segment_button_left_selected = 0x7f020016;
    public static final int background_segment_button_left_selected_less_v12 = 0x7f020017;
    public static final int background_segment_button_right = 0x7f020018;
    public static final int background_segment_button_right_normal = 0x7f020019;
    public static final int background_segment_button_right_normal_less_v12 = 0x7f02001a;
    public static final int background_segment_button_right_selected = 0x7f02001b;
    public static final int background_segment_button_right_selected_less_v12 = 0x7f02001c;
    public static final int background_startup = 0x7f02001d;
    /**
     * Text-button and title-button backgrounds again pair a base entry with focus and normal
     * variants.
     */
    public static final int background_text_button = 0x7f02001e;
    public static final int background_text_button_focus = 0x7f02001f;
    public static final int background_text_button_normal = 0x7f020020;
    public static final int background_title_button = 0x7f020021;
    public static final int background_title_button_focus = 0x7f020022;
    public static final int background_title_button_normal = 0x7f020023;
    public static final int calendar_bg_selector = 0x7f020024;
    public static final int check_in = 0x7f020025;
    public static final int check_out = 0x7f020026;
    public static final int ic_launcher = 0x7f020027;
    public static final int ic_menu_exit = 0x7f020028;
    public static final int ic_menu_refresh = 0x7f020029;
    public static final int navbar = 0x7f02002a;
    public static final int pin_btn_text = 0x7f02002b;
    public static final int tangle = 0x7f02002c;
    public static final int text_btn_back = 0x7f02002d;
    /**
     * The text_button and time_button entries come in numbered pairs, each with its own back
     * entry.
     */
    public static final int text_button1 = 0x7f02002e;
    public static final int text_button2 = 0x7f02002f;
    public static final int text_color_of_text_button = 0x7f020030;
    public static final int time_button1 = 0x7f020031;
    public static final int time_button2 = 0x7f020032;
    public static final int time_text_btn_back = 0x7f020033;
    /**
     * bg_menu_normal holds the higher value of the two even though it is declared first.
     */
    public static final int bg_menu_normal = 0x7f020035;
    public static final int bg_menu_selected = 0x7f020034;

}
