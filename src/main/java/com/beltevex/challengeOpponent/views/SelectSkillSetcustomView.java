/*
 * Shows the skill sets as a horizontal list. The constructors inflate the layout and attach a
 * horizontal layout manager. setDataInViews stores the model and the click listener, then installs
 * a new adapter built from them in place of any earlier one.
 */
package com.beltevex.challengeOpponent.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.beltevex.R;
import com.beltevex.challengeOpponent.adapters.SelectSkillSetRecyclerViewAdapter;
import com.beltevex.challengeOpponent.interfaces.onSkillSetClickListener;
import com.beltevex.challengeOpponent.model.ParentSkillDataModel;

/** Custom view for SelectSkillSet Tab inside CreateChallengeFragment*/
public class SelectSkillSetcustomView extends LinearLayout
{

    /**
     * Public so that code holding this view can reach the current adapter. It stays null until
     * setDataInViews runs.
     */
    public SelectSkillSetRecyclerViewAdapter adapter;
    private Context context;
    private View chooseSkillSetParentView;
    private RecyclerView chooseSkillSetRecyclerView;
    private ParentSkillDataModel parentSkillDataModel;

    onSkillSetClickListener listener;


    public SelectSkillSetcustomView(Context context)
    {
        super(context);
        this.context = context;
        initView(context);
    }

    public SelectSkillSetcustomView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public SelectSkillSetcustomView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * The context parameter is used to inflate and the stored field to build the layout manager.
     * The constructors pass the same object to both, so they refer to the same context.
     */
    private void initView(Context context)
    {
        chooseSkillSetParentView = LayoutInflater.from(context).inflate(R.layout.layout_challenge_choose_skill_set, this, true);
        chooseSkillSetRecyclerView = (RecyclerView) chooseSkillSetParentView.findViewById(R.id.selectSkillSetRecyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context,LinearLayoutManager.HORIZONTAL,false);
        //set the layout manager
        chooseSkillSetRecyclerView.setLayoutManager(linearLayoutManager);
    }

    public void setDataInViews(ParentSkillDataModel parentSkillDataModel, onSkillSetClickListener listener)
    {
        this.listener = listener;
        this.parentSkillDataModel = parentSkillDataModel;

        // A new adapter is created on every call instead of the old one being updated, so each
        // call resets the list to the given model.
        adapter = new SelectSkillSetRecyclerViewAdapter(context,parentSkillDataModel, listener);
        chooseSkillSetRecyclerView.setAdapter(adapter);
    }
}
