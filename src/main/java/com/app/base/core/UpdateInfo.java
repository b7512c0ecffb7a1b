/*
 * Text and options for the update prompt; a nonzero resource id takes precedence over the matching
 * text field.
 */
package com.app.base.core;

class UpdateInfo {
    int titleRes = 0;
    String title = "";
    int messageRes = 0;
    String message = "";
    int okRes = 0;
    String okText = "";
    int cancelRes = 0;
    String cancelText = "";
    String url = "";
    boolean closeOnCancel = false;
}
