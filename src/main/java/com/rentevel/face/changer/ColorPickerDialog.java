package com.rentevel.face.changer;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * Alert dialog around a ColorWheelView. OK passes the wheel's colour to the listener.
 */
public class ColorPickerDialog extends AlertDialog {

    private ColorWheelView colorWheel;
    private final ColorListener colorListener;

    private DialogInterface.OnClickListener buttonClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {

                // -1 is DialogInterface.BUTTON_POSITIVE. Alert dialog buttons dismiss the dialog
                // themselves after this runs.
                case -1:
                    int color = ColorPickerDialog.this.colorWheel.getColor();
                    ColorPickerDialog.this.colorListener.onColorSelected(color);
                    return;

                // -2 is DialogInterface.BUTTON_NEGATIVE.
                case -2:
                    dialog.dismiss();
                    return;

                default:
                    return;
            }
        }
    };

    public ColorPickerDialog(Context context, int color, ColorListener colorListener) {
        super(context);
        this.colorListener = colorListener;
        RelativeLayout layout = new RelativeLayout(context);
        // -1 is MATCH_PARENT and 13 is CENTER_IN_PARENT. The wheel then sizes itself square inside
        // that space.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        lp.addRule(13);
        this.colorWheel = new ColorWheelView(context);
        this.colorWheel.setColor(color);
        layout.addView(this.colorWheel, lp);
        setButton(-1, context.getString(android.R.string.ok), this.buttonClickListener);
        setButton(-2, context.getString(android.R.string.cancel), this.buttonClickListener);
        setView(layout);
    }

    public interface ColorListener {
        void onColorSelected(int i);
    }
}
