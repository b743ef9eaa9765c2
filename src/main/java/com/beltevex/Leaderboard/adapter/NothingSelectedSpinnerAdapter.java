package com.beltevex.Leaderboard.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps a SpinnerAdapter and puts a placeholder row at position 0. Position p > 0 maps to p - 1 in
 * the wrapped adapter; wrapped items A, B become rows [placeholder, A, B].
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {
    protected static final int EXTRA = 1;
    protected SpinnerAdapter adapter;
    protected Context context;
    protected int nothingSelectedDropdownLayout;
    protected int nothingSelectedLayout;
    protected LayoutInflater layoutInflater;

    /**
     * Position 0 is disabled, so not all items are enabled.
     */
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Passes -1 as the dropdown layout, so the dropdown shows an empty view in place of the
     * placeholder.
     */
    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context context) {
        this(spinnerAdapter, nothingSelectedLayout, -1, context);
    }

    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, int nothingSelectedDropdownLayout, Context context) {
        this.adapter = spinnerAdapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Never hands convertView to the wrapped adapter. The recycled view may be the placeholder,
     * which the wrapped adapter cannot reuse.
     */
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        if (i == 0) {
            view2 = getNothingSelectedView(viewGroup);
        } else {
            view2 = this.adapter.getView(i - 1, null, viewGroup);
        }
        return view2;
    }

    protected View getNothingSelectedView(ViewGroup viewGroup) {
        return this.layoutInflater.inflate(this.nothingSelectedLayout, viewGroup, false);
    }

    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        View view2;
        if (i == 0) {
            // -1 is the marker for "no dropdown placeholder layout"; an empty View fills position
            // 0.
            if (this.nothingSelectedDropdownLayout == -1) {
                view2 = new View(this.context);
            } else {
                view2 = getNothingSelectedDropdownView(viewGroup);
            }
        } else {
            view2 = this.adapter.getDropDownView(i - 1, null, viewGroup);
        }
        return view2;
    }

    protected View getNothingSelectedDropdownView(ViewGroup viewGroup) {
        return this.layoutInflater.inflate(this.nothingSelectedDropdownLayout, viewGroup, false);
    }

    /**
     * An empty wrapped adapter gives 0 rather than 1, so a lone placeholder is never shown. Three
     * wrapped items give 4.
     */
    public int getCount() {
        int count = this.adapter.getCount();
        if (count == 0) {
            count = 0;
        } else {
            count++;
        }
        return count;
    }

    /**
     * The placeholder has no item, so callers get null at position 0.
     */
    public Object getItem(int i) {
        Object obj;
        if (i == 0) {
            obj = null;
        } else {
            obj = this.adapter.getItem(i - 1);
        }
        return obj;
    }

    /**
     * All rows share one view type, so any row may come back as convertView; getView and
     * getDropDownView ignore it.
     */
    public int getItemViewType(int i) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Position 0 gets id -1; other positions take the wrapped id at position - 1.
     */
    public long getItemId(int i) {
        long itemId;
        if (i >= 1) {
            itemId = this.adapter.getItemId(i - 1);
        } else {
            itemId = (long) (i - 1);
        }
        return itemId;
    }

    public boolean hasStableIds() {
        return this.adapter.hasStableIds();
    }

    /**
     * Delegates, which agrees with getCount returning 0 for an empty wrapped adapter.
     */
    public boolean isEmpty() {
        return this.adapter.isEmpty();
    }

    /**
     * Observers are registered on the wrapped adapter, so its data changes refresh the spinner.
     */
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        this.adapter.registerDataSetObserver(dataSetObserver);
    }

    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        this.adapter.unregisterDataSetObserver(dataSetObserver);
    }

    /**
     * The placeholder row cannot be picked.
     */
    public boolean isEnabled(int i) {
        boolean z;
        if (i != 0) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
