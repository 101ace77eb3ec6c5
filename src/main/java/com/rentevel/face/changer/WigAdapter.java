package com.rentevel.face.changer;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery adapter over the 59 wig drawables. A position indexes drawableIds directly, so
 * reordering the array changes which wig a position gives.
 */
public class WigAdapter extends BaseAdapter {

    private Context context;

    private Integer[] drawableIds = new Integer[]{
            R.drawable.wig_1, R.drawable.wig_2, R.drawable.wig_3, R.drawable.wig_4, R.drawable.wig_5, R.drawable.wig_6, R.drawable.wig_7, R.drawable.wig_8, R.drawable.wig_9, R.drawable.wig_10, R.drawable.wig_11, R.drawable.wig_12, R.drawable.wig_13, R.drawable.wig_14, R.drawable.wig_15, R.drawable.wig_16, R.drawable.wig_17, R.drawable.wig_18, R.drawable.wig_19, R.drawable.wig_20, R.drawable.wig_21, R.drawable.wig_22, R.drawable.wig_23, R.drawable.wig_24, R.drawable.wig_25, R.drawable.wig_26, R.drawable.wig_27, R.drawable.wig_28, R.drawable.wig_29, R.drawable.wig_30, R.drawable.wig_31, R.drawable.wig_32, R.drawable.wig_33, R.drawable.wig_34, R.drawable.wig_35, R.drawable.wig_36, R.drawable.wig_37, R.drawable.wig_38, R.drawable.wig_39, R.drawable.wig_40, R.drawable.wig_41, R.drawable.wig_42, R.drawable.wig_43, R.drawable.wig_44, R.drawable.wig_45, R.drawable.wig_46, R.drawable.wig_47, R.drawable.wig_48, R.drawable.wig_49, R.drawable.wig_50, R.drawable.wig_51, R.drawable.wig_52, R.drawable.wig_53, R.drawable.wig_54, R.drawable.wig_55, R.drawable.wig_56, R.drawable.wig_57, R.drawable.wig_58, R.drawable.wig_59};


    public WigAdapter(Context c) {
        this.context = c;
    }

    public int getCount() {
        return this.drawableIds.length;
    }

    /**
     * Returns the position, not the drawable id.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A new ImageView is built on every call. convertView is never reused.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(this.drawableIds[position]);
        // Cells are 70 by 70 pixels, and FIT_XY stretches each drawable to fill them.
        imageView.setLayoutParams(new Gallery.LayoutParams(70, 70));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Observers are dropped, so notifyDataSetChanged reaches nobody. This matches the fixed array.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    /**
     * Always false, which holds because the array is fixed and non-empty.
     */
    public boolean isEmpty() {
        return false;
    }

    public boolean hasStableIds() {
        return false;
    }

    public int getViewTypeCount() {
        return 0;
    }

    public int getItemViewType(int position) {
        return 0;
    }
}
