package com.rentevel.face.changer;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Tells in a few words how the sticker editor is used.
 */
public class HelpDialog extends Dialog {

    public HelpDialog(Context context) {
        super(context);
        setTitle(R.string.app_name);
        TextView helpText = new TextView(context);
        helpText.setText(R.string.help_text);
        helpText.setPadding(24, 24, 24, 24);
        setContentView(helpText);
    }
}
