package com.rentevel.face.changer;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery adapter. Positions 0 to 3 are beard drawables and 4 to 36 are moustaches, all in one
 * list indexed by position.
 */
public class MustacheAdapter extends BaseAdapter {

    private Context context;

    private Integer[] drawableIds = new Integer[]{
            R.drawable.beared_1, R.drawable.beared_2, R.drawable.beared_3, R.drawable.beared_4,
            R.drawable.moustaches_1, R.drawable.moustaches_2, R.drawable.moustaches_3, R.drawable.moustaches_4, R.drawable.moustaches_5, R.drawable.moustaches_6, R.drawable.moustaches_7, R.drawable.moustaches_8, R.drawable.moustaches_9, R.drawable.moustaches_10, R.drawable.moustaches_11, R.drawable.moustaches_12, R.drawable.moustaches_13, R.drawable.moustaches_14, R.drawable.moustaches_15, R.drawable.moustaches_16, R.drawable.moustaches_17, R.drawable.moustaches_18, R.drawable.moustaches_19, R.drawable.moustaches_20, R.drawable.moustaches_21, R.drawable.moustaches_22, R.drawable.moustaches_23, R.drawable.moustaches_24, R.drawable.moustaches_25, R.drawable.moustaches_26, R.drawable.moustaches_27, R.drawable.moustaches_28, R.drawable.moustaches_29, R.drawable.moustaches_30, R.drawable.moustaches_31, R.drawable.moustaches_32, R.drawable.moustaches_33};


    public MustacheAdapter(Context c) {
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
