/*
 * Replacement for the TwoWayGridView library's grid, which no registry serves here (see
 * TwoWayAdapterView): one horizontal row of a ListAdapter's views.
 */
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {

    private ListAdapter adapter;

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        layoutChildren();
    }
}
