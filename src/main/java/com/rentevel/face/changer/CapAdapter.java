/*
 * Supplies a Gallery with one image per cap drawable. The gallery asks getCount for the number of
 * items, then asks getView for each position it shows, and getView looks up the drawable in
 * drawableIds by that position. getItem and getItemId both give back the position itself, so
 * whatever handles a gallery click gets an index into drawableIds in this array's order.
 */
package com.rentevel.face.changer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery adapter over the cap drawables. A position indexes drawableIds directly, so
 * reordering the array changes which item a position gives.
 */
public class CapAdapter extends BaseAdapter {
    private Context context;
    /**
     * The array holds 69 ids, so valid positions run from 0 to 68, and position n shows cap_(n+1);
     * for example, position 0 shows cap_1.
     */
    private Integer[] drawableIds = new Integer[]{
            R.drawable.cap_1, R.drawable.cap_2, R.drawable.cap_3, R.drawable.cap_4, R.drawable.cap_5, R.drawable.cap_6, R.drawable.cap_7, R.drawable.cap_8, R.drawable.cap_9, R.drawable.cap_10, R.drawable.cap_11, R.drawable.cap_12, R.drawable.cap_13, R.drawable.cap_14, R.drawable.cap_15, R.drawable.cap_16, R.drawable.cap_17, R.drawable.cap_18, R.drawable.cap_19, R.drawable.cap_20, R.drawable.cap_21, R.drawable.cap_22, R.drawable.cap_23, R.drawable.cap_24, R.drawable.cap_25, R.drawable.cap_26, R.drawable.cap_27, R.drawable.cap_28, R.drawable.cap_29, R.drawable.cap_30, R.drawable.cap_31, R.drawable.cap_32, R.drawable.cap_33, R.drawable.cap_34, R.drawable.cap_35, R.drawable.cap_36, R.drawable.cap_37, R.drawable.cap_38, R.drawable.cap_39, R.drawable.cap_40, R.drawable.cap_41, R.drawable.cap_42, R.drawable.cap_43, R.drawable.cap_44, R.drawable.cap_45, R.drawable.cap_46, R.drawable.cap_47, R.drawable.cap_48, R.drawable.cap_49, R.drawable.cap_50, R.drawable.cap_51, R.drawable.cap_52, R.drawable.cap_53, R.drawable.cap_54, R.drawable.cap_55, R.drawable.cap_56, R.drawable.cap_57, R.drawable.cap_58, R.drawable.cap_59, R.drawable.cap_60, R.drawable.cap_61, R.drawable.cap_62, R.drawable.cap_63, R.drawable.cap_64, R.drawable.cap_65, R.drawable.cap_66, R.drawable.cap_67, R.drawable.cap_68, R.drawable.cap_69};

    public CapAdapter(Context c) {
        this.context = c;
    }

    public int getCount() {
        // The count is read from the array, so adding or removing an id changes the gallery's
        // length with no other edit.
        return this.drawableIds.length;
    }

    /**
     * Returns the position, not the drawable id.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        // Id and position are the same number, so a click listener can use either one as the
        // index.
        return position;
    }

    /**
     * A new ImageView is built on every call. convertView is never reused.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(this.context);
        // A position outside 0 to 68 would throw ArrayIndexOutOfBoundsException; the gallery only
        // asks for positions below getCount.
        imageView.setImageResource(this.drawableIds[position]);
        // The parent is a Gallery, so its own LayoutParams type is used; every cell is 70 by 70
        // pixels.
        imageView.setLayoutParams(new Gallery.LayoutParams(70, 70));
        // FIT_XY stretches each drawable to fill the square without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
