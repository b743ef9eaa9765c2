/*
 * Shows a horizontal list of opponents with a search box. setDataInViews stores the full opponent
 * model and the click listener, builds the adapter and installs a keyboard action handler. When
 * the keyboard's next action is pressed, a search runs: it filters the stored model through
 * Search.doSearchOpponent and swaps the adapter, or restores the full list when the query is
 * blank. Whatever model is shown is also written to the static
 * CreateChallengeFragment.parentOpponentDataModel, so that field follows the list on screen.
 */
package com.beltevex.challengeOpponent.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.challengeOpponent.adapters.ChooseOpponentRecyclerViewAdapter;
import com.beltevex.challengeOpponent.fragment.CreateChallengeFragment;
import com.beltevex.challengeOpponent.interfaces.onOpponentClickListener;
import com.beltevex.challengeOpponent.model.ParentOpponentDataModel;
import com.beltevex.topics.controller.Search;

/** Custom view for Choose Opponent Tab inside CreateChallenge */
public class ChooseOpponentCustomView extends LinearLayout
{
    private Context context;
    private View chooseOpponetParentView;
    /**
     * Starts at -1 and is passed to each new adapter when it is built. It must be set before
     * setDataInViews or a search for that adapter to receive it.
     */
    public int skillSetIdForBadge = -1;


    private RecyclerView chooseOpponentRecyclerView;
    public ChooseOpponentRecyclerViewAdapter adapter;
    private EditText searchOpponent;

    private ParentOpponentDataModel searchedOpponentModel;
    /**
     * The full list is kept apart from the filtered result, so a blank query can bring back every
     * opponent.
     */
    private ParentOpponentDataModel parentOpponentDataModel;
    private onOpponentClickListener listener;


    public ChooseOpponentCustomView(Context context)
    {
        super(context);
        this.context = context;
        initView();
    }

    public ChooseOpponentCustomView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ChooseOpponentCustomView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        chooseOpponetParentView = LayoutInflater.from(context).inflate(R.layout.layout_choose_opponent_view, this, true);
        chooseOpponentRecyclerView = (RecyclerView) chooseOpponetParentView.findViewById(R.id.chooseOpponentRecyclerView);
        searchOpponent = (EditText) chooseOpponetParentView.findViewById(R.id.searchOpponent);

        // Horizontal and not reversed, so the first opponent sits at the start of the row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);

        //set the layout manager
        chooseOpponentRecyclerView.setLayoutManager(linearLayoutManager);
    }

    public int getSkillSetIdForBadge()
    {
        return skillSetIdForBadge;
    }


    public void setSkillSetIdForBadge(int skillSetId)
    {
        this.skillSetIdForBadge = skillSetId;
    }


    /**
     * A non-null model replaces the static shared model and gets a fresh adapter built with the
     * current badge skill-set id. A null model clears both the static field and the recycler's
     * adapter, while the adapter field keeps its earlier instance.
     */
    private void setAdapter(ParentOpponentDataModel parentOpponentDataModel, onOpponentClickListener listener) {
        if(parentOpponentDataModel != null) {
            CreateChallengeFragment.parentOpponentDataModel = parentOpponentDataModel;
            adapter = new ChooseOpponentRecyclerViewAdapter(context, CreateChallengeFragment.parentOpponentDataModel, listener,getSkillSetIdForBadge());

            chooseOpponentRecyclerView.setAdapter(adapter);
        } else  {
            CreateChallengeFragment.parentOpponentDataModel = null;
            chooseOpponentRecyclerView.setAdapter(null);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setDataInViews(final ParentOpponentDataModel parentOpponentDataModel,final onOpponentClickListener listener)
    {
        this.parentOpponentDataModel = parentOpponentDataModel;
        this.listener = listener;
        setAdapter(parentOpponentDataModel,listener);


        /** for showing the search result for opponents when next button from soft keyboard is pressed */
        searchOpponent.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_NEXT)
                {
                    performSearch();
                }

                return true;
            }

        });
    }


    /**
     * Example: the query "  ann " trims to "ann", which has length 3, so the filtered model is
     * shown. A query of only spaces trims to length 0, and the full stored model is shown again.
     */
    private void performSearch() {
        if(searchOpponent.getText().toString().trim() == null) {
            setAdapter(parentOpponentDataModel,listener);
        }
        else if(searchOpponent.getText().toString().trim().length()>0)
        {
            searchedOpponentModel = Search.doSearchOpponent(parentOpponentDataModel,searchOpponent.getText().toString().trim());
            setAdapter(searchedOpponentModel,listener);
        }
        else{
            setAdapter(parentOpponentDataModel,listener);
        }


        // to hide keyboard
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
