/*
 * Supplies a Gallery with one 70 by 30 mouth thumbnail per entry of drawableIds. getCount gives
 * the entry count and getView builds each picture. getItem and getItemId both return the position
 * itself, so a selection carries only its position.
 */
package com.rentevel.face.changer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery adapter over the mouth drawables. A position indexes drawableIds directly, so
 * reordering the array changes which item a position gives. mouth_38 stands twice, as in
 * EditPhoto's mouthIds, so that a gallery position gives the same sticker there.
 */
public class MouthAdapter extends BaseAdapter {
    private Context context;
    /**
     * 43 entries: mouth_1 to mouth_42, with mouth_38 at both position 37 and position 38, so each
     * later mouth sits one place past its number; mouth_40, for example, is at position 40.
     */
    private Integer[] drawableIds = new Integer[]{
            R.drawable.mouth_1, R.drawable.mouth_2, R.drawable.mouth_3, R.drawable.mouth_4, R.drawable.mouth_5, R.drawable.mouth_6, R.drawable.mouth_7, R.drawable.mouth_8, R.drawable.mouth_9, R.drawable.mouth_10, R.drawable.mouth_11, R.drawable.mouth_12, R.drawable.mouth_13, R.drawable.mouth_14, R.drawable.mouth_15, R.drawable.mouth_16, R.drawable.mouth_17, R.drawable.mouth_18, R.drawable.mouth_19, R.drawable.mouth_20, R.drawable.mouth_21, R.drawable.mouth_22, R.drawable.mouth_23, R.drawable.mouth_24, R.drawable.mouth_25, R.drawable.mouth_26, R.drawable.mouth_27, R.drawable.mouth_28, R.drawable.mouth_29, R.drawable.mouth_30, R.drawable.mouth_31, R.drawable.mouth_32, R.drawable.mouth_33, R.drawable.mouth_34, R.drawable.mouth_35, R.drawable.mouth_36, R.drawable.mouth_37, R.drawable.mouth_38, R.drawable.mouth_38, R.drawable.mouth_39, R.drawable.mouth_40, R.drawable.mouth_41, R.drawable.mouth_42};

    public MouthAdapter(Context c) {
        this.context = c;
    }

    public int getCount() {
        return this.drawableIds.length;
    }

    /**
     * Returns the boxed position, not the drawable; position 39 gives Integer 39 while the picture
     * there is mouth_39.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A position outside 0 to 42 throws ArrayIndexOutOfBoundsException at the array read; a new
     * ImageView is built on each call.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(this.drawableIds[position]);
        // The box is 70 by 30 pixels, wider than it is tall unlike the square crown thumbnails;
        // FIT_XY stretches each mouth to fill exactly that box.
        imageView.setLayoutParams(new Gallery.LayoutParams(70, 30));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
