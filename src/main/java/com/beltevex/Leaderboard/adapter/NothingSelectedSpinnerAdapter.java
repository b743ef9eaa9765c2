/*
 * Wraps another SpinnerAdapter and puts an extra placeholder row at position 0, so a spinner can
 * show a "nothing selected" prompt before the user picks anything. Every public position above 0
 * maps to the wrapped position minus one, and getView, getDropDownView, getItem and getItemId all
 * apply that shift. Observers, stable ids and emptiness are passed straight to the wrapped
 * adapter, so its data changes reach the spinner.
 */
package com.beltevex.Leaderboard.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {
    /**
     * Names the one-row offset; the methods below write the shift as a literal 1.
     */
    protected static final int EXTRA = 1;
    protected SpinnerAdapter adapter;
    protected Context context;
    protected int nothingSelectedDropdownLayout;
    protected int nothingSelectedLayout;
    protected LayoutInflater layoutInflater;

    public boolean areAllItemsEnabled() {
        // Returns false because isEnabled turns off the placeholder at position 0.
        return false;
    }

    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context context) {
        // Passes -1 as the dropdown layout, which getDropDownView treats as having no layout and
        // answers with an empty View.
        this(spinnerAdapter, nothingSelectedLayout, -1, context);
    }

    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, int nothingSelectedDropdownLayout, Context context) {
        this.adapter = spinnerAdapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        View rowView;
        if (position == 0) {
            rowView = getNothingSelectedView(viewGroup);
        } else {
            // Passing null instead of the recycled view makes the wrapped adapter build a new
            // view, because the recycled one may be the placeholder layout.
            rowView = this.adapter.getView(position - 1, null, viewGroup);
        }
        return rowView;
    }

    protected View getNothingSelectedView(ViewGroup viewGroup) {
        return this.layoutInflater.inflate(this.nothingSelectedLayout, viewGroup, false);
    }

    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        View rowView;
        if (position == 0) {
            if (this.nothingSelectedDropdownLayout == -1) {
                rowView = new View(this.context);
            } else {
                rowView = getNothingSelectedDropdownView(viewGroup);
            }
        } else {
            rowView = this.adapter.getDropDownView(position - 1, null, viewGroup);
        }
        return rowView;
    }

    protected View getNothingSelectedDropdownView(ViewGroup viewGroup) {
        return this.layoutInflater.inflate(this.nothingSelectedDropdownLayout, viewGroup, false);
    }

    public int getCount() {
        int count = this.adapter.getCount();
        // An empty wrapped adapter gives 0, so no lone placeholder row appears; otherwise one row
        // is added, so 3 roles give a count of 4.
        if (count == 0) {
            count = 0;
        } else {
            count++;
        }
        return count;
    }

    public Object getItem(int position) {
        Object item;
        if (position == 0) {
            item = null;
        } else {
            item = this.adapter.getItem(position - 1);
        }
        return item;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        // The placeholder and the wrapped rows share one view type, so recycled views cannot be
        // told apart, and both view methods ignore them.
        return 1;
    }

    public long getItemId(int position) {
        long itemId;
        if (position >= 1) {
            itemId = this.adapter.getItemId(position - 1);
        } else {
            // Only position 0 reaches this branch, which gives an id of -1.
            itemId = (long) (position - 1);
        }
        return itemId;
    }

    public boolean hasStableIds() {
        return this.adapter.hasStableIds();
    }

    public boolean isEmpty() {
        return this.adapter.isEmpty();
    }

    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        this.adapter.registerDataSetObserver(dataSetObserver);
    }

    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        this.adapter.unregisterDataSetObserver(dataSetObserver);
    }

    public boolean isEnabled(int position) {
        boolean z;
        if (position != 0) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
