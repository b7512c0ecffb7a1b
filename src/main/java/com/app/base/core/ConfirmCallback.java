/*
 * Receives the press of a single confirm button.
 */
package com.app.base.core;

public interface ConfirmCallback {
    public void onConfirm();
}
