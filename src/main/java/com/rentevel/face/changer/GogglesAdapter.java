package com.rentevel.face.changer;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery adapter over the goggle drawables. A position indexes drawableIds directly, so
 * reordering the array changes which item a position gives.
 */
public class GogglesAdapter extends BaseAdapter {
    private Context context;
    private Integer[] drawableIds = new Integer[]{
            R.drawable.goggle_1, R.drawable.goggle_2, R.drawable.goggle_3, R.drawable.goggle_4, R.drawable.goggle_5, R.drawable.goggle_6, R.drawable.goggle_7, R.drawable.goggle_8, R.drawable.goggle_9, R.drawable.goggle_10, R.drawable.goggle_11, R.drawable.goggle_12, R.drawable.goggle_13, R.drawable.goggle_14, R.drawable.goggle_15, R.drawable.goggle_16, R.drawable.goggle_17, R.drawable.goggle_18, R.drawable.goggle_19, R.drawable.goggle_20, R.drawable.goggle_21, R.drawable.goggle_22, R.drawable.goggle_23, R.drawable.goggle_24, R.drawable.goggle_25, R.drawable.goggle_26, R.drawable.goggle_27, R.drawable.goggle_28, R.drawable.goggle_29, R.drawable.goggle_30, R.drawable.goggle_31, R.drawable.goggle_32, R.drawable.goggle_33, R.drawable.goggle_34, R.drawable.goggle_35, R.drawable.goggle_36, R.drawable.goggle_37, R.drawable.goggle_38, R.drawable.goggle_39, R.drawable.goggle_40, R.drawable.goggle_41, R.drawable.goggle_42, R.drawable.goggle_43, R.drawable.goggle_44, R.drawable.goggle_45, R.drawable.goggle_46, R.drawable.goggle_47
    };


    public GogglesAdapter(Context c) {
        this.context = c;
    }

    public int getCount() {
        return this.drawableIds.length;
    }

    /**
     * Returns the position, not the drawable id. Callers map it back through their own list.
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
        // Cells are 70 by 30 pixels, and FIT_XY stretches each drawable to fill them.
        imageView.setLayoutParams(new Gallery.LayoutParams(70, 30));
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
