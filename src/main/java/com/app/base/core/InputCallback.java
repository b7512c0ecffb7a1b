package com.app.base.core;

/**
 * Callback for the input dialog: validate decides whether the text may be submitted.
 */
public interface InputCallback {
    public boolean validate(String val);
    public void onSubmit(String val);
    public void onCancel();
}
