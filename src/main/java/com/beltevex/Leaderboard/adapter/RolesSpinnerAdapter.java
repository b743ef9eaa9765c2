/*
 * Shows a list of user roles in a spinner, with each role's name as black text in both the closed
 * view and the dropdown.
 */
package com.beltevex.Leaderboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.beltevex.Leaderboard.model.UserRoleModel;

import java.util.ArrayList;

public class RolesSpinnerAdapter extends ArrayAdapter {
    private Context context;
    /**
     * This is the same list that is passed to ArrayAdapter; it is kept here so getCount, getItem
     * and both view methods read it directly.
     */
    ArrayList<UserRoleModel> userRoleModelList;

    public RolesSpinnerAdapter(Context context, int resource, ArrayList<UserRoleModel> userRoleModelList) {
        super(context, resource, userRoleModelList);
        this.context = context;
        this.userRoleModelList = userRoleModelList;
    }

    public int getCount() {
        return this.userRoleModelList.size();
    }

    public UserRoleModel getItem(int position) {
        return this.userRoleModelList.get(position);
    }

    public long getItemId(int position) {
        // Ids are the positions themselves, so the third role has id 2.
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        // Creates a new TextView on every call and ignores the passed view, so no row is recycled;
        // getDropDownView below does the same.
        TextView textView = new TextView(this.context);
        // Opaque black text.
        textView.setTextColor(Color.BLACK);
        textView.setText(this.userRoleModelList.get(position).getName());
        return textView;
    }

    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        TextView textView = new TextView(this.context);
        textView.setTextColor(Color.BLACK);
        textView.setText(this.userRoleModelList.get(position).getName());
        return textView;
    }
}
