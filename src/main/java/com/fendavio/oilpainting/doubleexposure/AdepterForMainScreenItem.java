/*
 * Feeds a list or grid from two parallel arrays: the row count comes from names alone, and row i
 * pairs names[i] with drawables[i], so drawables must hold at least as many entries as names.
 */
package com.fendavio.oilpainting.doubleexposure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Each name under its picture; both arrays are read at the same index.
 */
public class AdepterForMainScreenItem extends BaseAdapter {

    private Context context;
    private String[] names;
    private Integer[] drawables;

    public AdepterForMainScreenItem(Context context, String[] names, Integer[] drawables) {
        this.context = context;
        this.names = names;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh main_screen_item row; passing parent with attachToRoot false
        // gives it the parent's layout params without adding it, since the adapter view adds the
        // row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.main_screen_item, parent, false);
        ((ImageView) view.findViewById(R.id.item_image)).setImageResource(drawables[position]);
        ((TextView) view.findViewById(R.id.item_name)).setText(names[position]);
        return view;
    }
}
