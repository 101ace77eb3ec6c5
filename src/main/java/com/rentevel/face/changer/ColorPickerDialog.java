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

                // Alert dialog buttons dismiss the dialog themselves after this runs.
                case DialogInterface.BUTTON_POSITIVE:
                    int color = ColorPickerDialog.this.colorWheel.getColor();
                    ColorPickerDialog.this.colorListener.onColorSelected(color);
                    return;

                case DialogInterface.BUTTON_NEGATIVE:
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
        // The wheel sizes itself square inside that space.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.colorWheel = new ColorWheelView(context);
        this.colorWheel.setColor(color);
        layout.addView(this.colorWheel, lp);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), this.buttonClickListener);
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this.buttonClickListener);
        setView(layout);
    }

    public interface ColorListener {
        void onColorSelected(int color);
    }
}
