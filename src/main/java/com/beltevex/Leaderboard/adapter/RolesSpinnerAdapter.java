package com.beltevex.Leaderboard.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.beltevex.Leaderboard.model.UserRoleModel;

import java.util.ArrayList;

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

/**
 * Shows each role's name as a plain black TextView in both the closed spinner and the dropdown.
 * Count and items come from the list passed in, held by reference.
 */
public class RolesSpinnerAdapter extends ArrayAdapter {
    private static transient boolean[] $jacocoData;
    private Context context;
    ArrayList<UserRoleModel> userRoleModelList;

    public RolesSpinnerAdapter(Context context, int i, ArrayList<UserRoleModel> arrayList) {
        super(context, i, arrayList);
        boolean[] $jacocoInit = $jacocoInit();
        this.context = context;
        this.userRoleModelList = arrayList;
        $jacocoInit[0] = true;
    }

    public int getCount() {
        boolean[] $jacocoInit = $jacocoInit();
        int size = this.userRoleModelList.size();
        $jacocoInit[1] = true;
        return size;
    }

    public UserRoleModel getItem(int i) {
        boolean[] $jacocoInit = $jacocoInit();
        UserRoleModel userRoleModel = this.userRoleModelList.get(i);
        $jacocoInit[2] = true;
        return userRoleModel;
    }

    /**
     * Ids are positions.
     */
    public long getItemId(int i) {
        $jacocoInit()[3] = true;
        return (long) i;
    }

    /**
     * Builds a new TextView on every call and ignores convertView.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        boolean[] $jacocoInit = $jacocoInit();
        TextView textView = new TextView(this.context);
        $jacocoInit[4] = true;
        // MEASURED_STATE_MASK is 0xFF000000, used here as opaque black text.
        textView.setTextColor(ViewCompat.MEASURED_STATE_MASK);
        $jacocoInit[5] = true;
        textView.setText(this.userRoleModelList.get(i).getName());
        $jacocoInit[6] = true;
        return textView;
    }

    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        boolean[] $jacocoInit = $jacocoInit();
        TextView textView = new TextView(this.context);
        $jacocoInit[7] = true;
        textView.setTextColor(ViewCompat.MEASURED_STATE_MASK);
        $jacocoInit[8] = true;
        textView.setText(this.userRoleModelList.get(i).getName());
        $jacocoInit[9] = true;
        return textView;
    }

    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        zArr = Offline.getProbes(1455386231809057677L, "com/beltevex/Leaderboard/adapter/RolesSpinnerAdapter", 11);
        $jacocoData = zArr;
        return zArr;
    }
}
