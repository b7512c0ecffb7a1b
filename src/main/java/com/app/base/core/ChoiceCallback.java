/*
 * Receives the positive or negative choice from a two-button dialog.
 */
package com.app.base.core;

public interface ChoiceCallback {
    public void onAccept();
    public void onReject();
}
