/*
 * OK button of the input dialog. The text is checked with validate before it is submitted. A
 * rejected value opens a fresh input dialog with the same title, prefilled with the rejected text,
 * so the user can correct it; the same callback is reused, so this repeats until validate accepts.
 */
package com.app.base.core;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

class InputOkListener implements DialogInterface.OnClickListener {
    private final InputCallback callback;
    private final EditText input;
    private final Context context;
    private final String title;

    InputOkListener(InputCallback callback, EditText input, Context context, String title) {
        this.callback = callback;
        this.input = input;
        this.context = context;
        this.title = title;
    }

    @Override
    public void onClick(final DialogInterface dlg,
                        int which) {

        if(! callback.validate(input.getText().toString())) {
            // The button press closes the current dialog, so the new one replaces it rather than
            // stacking on top.
            DialogHelper.createInputDialog(context, title, input.getText().toString(), callback);
        }
        else {
            callback.onSubmit(input.getText().toString());
        }
    }
}
