/*
 * Builds and shows shared dialogs for any context: a text input, a single-button message and a
 * two-button choice. Each dialog passes clicks to a small listener that forwards them to the
 * caller's callback. The message and choice dialogs cannot be cancelled, so a button press is the
 * only way out.
 */
package com.app.base.core;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.app.res.IdResources;
import com.app.res.LayoutResources;
import com.app.res.StringResources;

public class DialogHelper {
    public static AlertDialog createInputDialog(Context context, String title, String value, InputCallback callback) {
        LayoutInflater li = LayoutInflater.from(context);
        // The input layout must contain a view with the text id that is an EditText, or the cast
        // fails.
        View input_view = li.inflate(LayoutResources.input, null);

        final EditText text = (EditText)input_view.findViewById(IdResources.text);
        text.setText(value);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input_view)
                .setPositiveButton(context.getString(StringResources.btn_ok), new InputOkListener(callback, text, context, title))
                .setNegativeButton(context.getString(StringResources.btn_cancel), new InputCancelListener(callback))
                .create();
        dialog.show();
        return dialog;
    }

    public static void showMessage(Context context, String text, String ok, ConfirmCallback callback){
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(text);
        alert.setCancelable(false);
        alert.setPositiveButton(ok, new ConfirmClickListener(callback));
        alert.create().show();

    }

    /**
     * A null or empty title or message is left off the dialog. buttons needs at least two entries:
     * index 0 accepts and index 1 rejects.
     */
    public static void showChoice(Context context, String title, String message, String[] buttons, ChoiceCallback callback) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        if (title != null && title.length() > 0)
            alert.setTitle(title);
        if (message != null && message.length() > 0)
            alert.setMessage(message);
        alert.setCancelable(false);
        alert.setPositiveButton(buttons[0], new OkClickListener(callback));
        alert.setNegativeButton(buttons[1], new RejectClickListener(callback));

        alert.create().show();
    }
}
