package com.beltevex.Leaderboard.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

/**
 * Wraps a SpinnerAdapter and puts a placeholder row at position 0. Position p > 0 maps to p - 1 in
 * the wrapped adapter; wrapped items A, B become rows [placeholder, A, B].
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {
    private static transient boolean[] $jacocoData = null;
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
        $jacocoInit()[29] = true;
        return false;
    }

    /**
     * Passes -1 as the dropdown layout, so the dropdown shows an empty view in place of the
     * placeholder.
     */
    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int i, Context context) {
        this(spinnerAdapter, i, -1, context);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int i, int i2, Context context) {
        boolean[] $jacocoInit = $jacocoInit();
        this.adapter = spinnerAdapter;
        this.context = context;
        this.nothingSelectedLayout = i;
        this.nothingSelectedDropdownLayout = i2;
        $jacocoInit[1] = true;
        this.layoutInflater = LayoutInflater.from(context);
        $jacocoInit[2] = true;
    }

    /**
     * Never hands convertView to the wrapped adapter. The recycled view may be the placeholder,
     * which the wrapped adapter cannot reuse.
     */
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        boolean[] $jacocoInit = $jacocoInit();
        if (i == 0) {
            $jacocoInit[3] = true;
            view2 = getNothingSelectedView(viewGroup);
            $jacocoInit[4] = true;
        } else {
            view2 = this.adapter.getView(i - 1, null, viewGroup);
            $jacocoInit[5] = true;
        }
        return view2;
    }

    protected View getNothingSelectedView(ViewGroup viewGroup) {
        boolean[] $jacocoInit = $jacocoInit();
        View inflate = this.layoutInflater.inflate(this.nothingSelectedLayout, viewGroup, false);
        $jacocoInit[6] = true;
        return inflate;
    }

    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        View view2;
        boolean[] $jacocoInit = $jacocoInit();
        if (i == 0) {
            $jacocoInit[7] = true;
            // -1 is the marker for "no dropdown placeholder layout"; an empty View fills position
            // 0.
            if (this.nothingSelectedDropdownLayout == -1) {
                view2 = new View(this.context);
                $jacocoInit[8] = true;
            } else {
                $jacocoInit[9] = true;
                view2 = getNothingSelectedDropdownView(viewGroup);
                $jacocoInit[10] = true;
            }
            $jacocoInit[11] = true;
        } else {
            view2 = this.adapter.getDropDownView(i - 1, null, viewGroup);
            $jacocoInit[12] = true;
        }
        return view2;
    }

    protected View getNothingSelectedDropdownView(ViewGroup viewGroup) {
        boolean[] $jacocoInit = $jacocoInit();
        View inflate = this.layoutInflater.inflate(this.nothingSelectedDropdownLayout, viewGroup, false);
        $jacocoInit[13] = true;
        return inflate;
    }

    /**
     * An empty wrapped adapter gives 0 rather than 1, so a lone placeholder is never shown. Three
     * wrapped items give 4.
     */
    public int getCount() {
        boolean[] $jacocoInit = $jacocoInit();
        int count = this.adapter.getCount();
        if (count == 0) {
            count = 0;
            $jacocoInit[14] = true;
        } else {
            count++;
            $jacocoInit[15] = true;
        }
        $jacocoInit[16] = true;
        return count;
    }

    /**
     * The placeholder has no item, so callers get null at position 0.
     */
    public Object getItem(int i) {
        Object obj;
        boolean[] $jacocoInit = $jacocoInit();
        if (i == 0) {
            obj = null;
            $jacocoInit[17] = true;
        } else {
            obj = this.adapter.getItem(i - 1);
            $jacocoInit[18] = true;
        }
        $jacocoInit[19] = true;
        return obj;
    }

    /**
     * All rows share one view type, so any row may come back as convertView; getView and
     * getDropDownView ignore it.
     */
    public int getItemViewType(int i) {
        $jacocoInit()[20] = true;
        return 0;
    }

    public int getViewTypeCount() {
        $jacocoInit()[21] = true;
        return 1;
    }

    /**
     * Position 0 gets id -1; other positions take the wrapped id at position - 1.
     */
    public long getItemId(int i) {
        boolean[] $jacocoInit = $jacocoInit();
        long itemId;
        if (i >= 1) {
            itemId = this.adapter.getItemId(i - 1);
            $jacocoInit[22] = true;
        } else {
            itemId = (long) (i - 1);
            $jacocoInit[23] = true;
        }
        $jacocoInit[24] = true;
        return itemId;
    }

    public boolean hasStableIds() {
        boolean[] $jacocoInit = $jacocoInit();
        boolean hasStableIds = this.adapter.hasStableIds();
        $jacocoInit[25] = true;
        return hasStableIds;
    }

    /**
     * Delegates, which agrees with getCount returning 0 for an empty wrapped adapter.
     */
    public boolean isEmpty() {
        boolean[] $jacocoInit = $jacocoInit();
        boolean isEmpty = this.adapter.isEmpty();
        $jacocoInit[26] = true;
        return isEmpty;
    }

    /**
     * Observers are registered on the wrapped adapter, so its data changes refresh the spinner.
     */
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        boolean[] $jacocoInit = $jacocoInit();
        this.adapter.registerDataSetObserver(dataSetObserver);
        $jacocoInit[27] = true;
    }

    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        boolean[] $jacocoInit = $jacocoInit();
        this.adapter.unregisterDataSetObserver(dataSetObserver);
        $jacocoInit[28] = true;
    }

    /**
     * The placeholder row cannot be picked.
     */
    public boolean isEnabled(int i) {
        boolean z;
        boolean[] $jacocoInit = $jacocoInit();
        if (i != 0) {
            z = true;
            $jacocoInit[30] = true;
        } else {
            z = false;
            $jacocoInit[31] = true;
        }
        $jacocoInit[32] = true;
        return z;
    }

    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        zArr = Offline.getProbes(-5004014276593406898L, "com/beltevex/Leaderboard/adapter/NothingSelectedSpinnerAdapter", 33);
        $jacocoData = zArr;
        return zArr;
    }
}
