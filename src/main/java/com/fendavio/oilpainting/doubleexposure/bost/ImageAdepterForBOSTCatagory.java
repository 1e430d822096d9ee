/*
 * Backs a strip of category or item entries: it keeps the list it is given, reports its size as
 * the count and returns the entry itself as the item, so callers can cast getItem back to the
 * entry type. The wildcard element type lets ImageAdepterForBOSTItem pass its item entries
 * straight through.
 */
package com.fendavio.oilpainting.doubleexposure.bost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendavio.oilpainting.doubleexposure.R;

import java.util.List;

/**
 * Shows the thumbs of a category strip, each with its id in IDText.
 */
public class ImageAdepterForBOSTCatagory extends BaseAdapter {

    private Context context;
    private List<? extends ArrayListForCheckBOSTCatagory> list;

    public ImageAdepterForBOSTCatagory(Context context, List<? extends ArrayListForCheckBOSTCatagory> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new bost_item row and fills it from the entry at position, showing
        // its id beside the thumb.
        View view = LayoutInflater.from(context).inflate(R.layout.bost_item, parent, false);
        ((ImageView) view.findViewById(R.id.thumb)).setImageResource(list.get(position).getDrawableThumb());
        ((TextView) view.findViewById(R.id.IDText)).setText(list.get(position).getID());
        return view;
    }
}
