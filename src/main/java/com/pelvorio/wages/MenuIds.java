/*
 * Holds five int constants named for menus, valued 0x7f0b0001 through 0x7f0b0005 in declaration
 * order.
 */
package com.pelvorio.wages;

/**
 * 菜单id常量
 */
public final class MenuIds {
    public static final int main_master = 0x7f0b0001;
    public static final int menu_staff = 0x7f0b0002;
    public static final int menu_staff_main = 0x7f0b0003;
    public static final int menu_staff_main_with_password = 0x7f0b0004;
    public static final int menu_staff_with_remove = 0x7f0b0005;
}
