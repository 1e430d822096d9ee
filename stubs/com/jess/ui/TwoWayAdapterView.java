/*
 * Replacement for the TwoWayGridView library's TwoWayAdapterView, which no registry serves here:
 * a horizontally scrolling row of adapter views that reports a tap on one of them to its
 * OnItemClickListener. TwoWayGridView gives it the adapter.
 */
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public abstract class TwoWayAdapterView<T extends Adapter> extends HorizontalScrollView {

    final LinearLayout row;
    private OnItemClickListener onItemClickListener;

    public TwoWayAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public abstract T getAdapter();

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Lays the adapter's views out in a row, each reporting its own position when tapped. */
    void layoutChildren() {
        row.removeAllViews();
        final T adapter = getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View child = adapter.getView(position, null, row);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(TwoWayAdapterView.this, child, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(child);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id);
    }
}
