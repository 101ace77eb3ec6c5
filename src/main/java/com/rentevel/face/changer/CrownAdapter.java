/*
 * Supplies a Gallery with one fixed-size crown thumbnail per entry of drawableIds. getCount tells
 * how many there are and getView builds each picture. getItem and getItemId both hand back the
 * position itself, so a selection carries only its position.
 */
package com.rentevel.face.changer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery adapter over the crown drawables. A position indexes drawableIds directly, so
 * reordering the array changes which item a position gives.
 */
public class CrownAdapter extends BaseAdapter {
    private Context context;
    /**
     * 36 entries, crown_1 to crown_36 in numeric order; getCount reports this length, so adding or
     * removing an entry changes the gallery's size.
     */
    private Integer[] drawableIds = new Integer[]{
            R.drawable.crown_1, R.drawable.crown_2, R.drawable.crown_3, R.drawable.crown_4, R.drawable.crown_5, R.drawable.crown_6, R.drawable.crown_7, R.drawable.crown_8, R.drawable.crown_9, R.drawable.crown_10, R.drawable.crown_11, R.drawable.crown_12, R.drawable.crown_13, R.drawable.crown_14, R.drawable.crown_15, R.drawable.crown_16, R.drawable.crown_17, R.drawable.crown_18, R.drawable.crown_19, R.drawable.crown_20, R.drawable.crown_21, R.drawable.crown_22, R.drawable.crown_23, R.drawable.crown_24, R.drawable.crown_25, R.drawable.crown_26, R.drawable.crown_27, R.drawable.crown_28, R.drawable.crown_29, R.drawable.crown_30, R.drawable.crown_31, R.drawable.crown_32, R.drawable.crown_33, R.drawable.crown_34, R.drawable.crown_35, R.drawable.crown_36};

    public CrownAdapter(Context c) {
        this.context = c;
    }

    public int getCount() {
        return this.drawableIds.length;
    }

    /**
     * Returns the boxed position, not the drawable id; position 4 gives Integer 4, whose picture
     * is crown_5.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A position outside 0 to 35 throws ArrayIndexOutOfBoundsException at the array read.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(this.drawableIds[position]);
        // Each thumbnail is 70 by 70 pixels, and FIT_XY below stretches each crown to exactly that
        // square whatever its own proportions.
        imageView.setLayoutParams(new Gallery.LayoutParams(70, 70));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
