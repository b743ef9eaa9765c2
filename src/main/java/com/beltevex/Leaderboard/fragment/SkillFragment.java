/*
 * Shows a ranked leaderboard for one skill at a time, with a horizontal row of skill selectors, a
 * role filter spinner and a text search over the shown ranks. The leaderboard and role data arrive
 * as two serializable arguments read in onCreate. onResume then builds the selector row and the
 * spinner and picks the initial skill's ranks. skillLeaderboardModelArrayList holds the ranks of
 * the chosen skill and is the one source read by the role filter, the search and the skill click
 * handler, each of which ends in setAdapter to rebind the list view. Views must be bound in
 * onCreateView before onResume runs, and context is set in onAttach.
 */
package com.beltevex.Leaderboard.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltevex.Leaderboard.adapter.NothingSelectedSpinnerAdapter;
import com.beltevex.Leaderboard.adapter.RolesSpinnerAdapter;
import com.beltevex.Leaderboard.adapter.SkillFragmentAdapter;
import com.beltevex.Leaderboard.model.ParentLeaderboardModel;
import com.beltevex.Leaderboard.model.ParentUserRoleModel;
import com.beltevex.Leaderboard.model.SkillLeaderboardModel;
import com.beltevex.Leaderboard.model.SkillRankLeaderboardModel;
import com.beltevex.Leaderboard.model.UserRoleModel;
import com.beltevex.Leaderboard.views.CustomSelector;
import com.beltevex.R;
import com.beltevex.landing.fragment.LandingSlidePageFragment;
import com.beltevex.topics.controller.Search;

import java.util.ArrayList;

public class SkillFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = LandingSlidePageFragment.class.getSimpleName();
    private ListView skillLeaderboardListView;
    /**
     * Skill names in the order of the model's skill list, appended by getSkillset; setSelector
     * compares a clicked selector's tag with the entry at the same index.
     */
    private ArrayList<String> skillsetStr;
    /**
     * Ranks of the skill now shown. It starts empty, is replaced by onResume and setSelector, and
     * is the input for filterPerRoles and performSearch.
     */
    private ArrayList<SkillRankLeaderboardModel> skillLeaderboardModelArrayList;
    private ParentLeaderboardModel parentLeaderboardModel;
    private Context context;
    private HorizontalScrollView customLayout;
    private EditText editTextSearch;
    private Spinner spinnerRoles;
    private ArrayList<SkillRankLeaderboardModel> searchedSkillLeaderboardList;
    private SkillFragmentAdapter skillFragmentAdapter;
    private ViewGroup rootView;
    /**
     * Row holding one CustomSelector per skill; each createCustomSkillsetSelector call builds a
     * new one, and resetSelectors walks its children.
     */
    private LinearLayout linearLayout;
    private ParentUserRoleModel parentUserRoleModel;
    /**
     * Roles in spinner order without the leading placeholder row, filled by populateFilters.
     */
    ArrayList<UserRoleModel> userRoleModelList;


    public SkillFragment(){
        skillsetStr=new ArrayList<>();
        skillLeaderboardModelArrayList=new ArrayList<>();
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used to build the selector views and adapters and to reach the input method service in
        // performSearch.
        this.context=context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once the model is set, the arguments are not read again. An arguments bundle must be
        // present; a missing key leaves its field null, which onResume and its helpers skip over.
        if(parentLeaderboardModel!=null)
            return;
        parentLeaderboardModel=(ParentLeaderboardModel)getArguments().getSerializable("parentLeaderboardModel");
        parentUserRoleModel=(ParentUserRoleModel)getArguments().getSerializable("userRole");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=(ViewGroup) inflater.inflate(R.layout.layout_skill_leaderboard,container,false);
        initView();
        // Keeps this instance and its fields across configuration changes, so the onCreate guard
        // above sees the model already set.
        setRetainInstance(true);
        return rootView;
    }

    private void initView() {
        skillLeaderboardListView=(ListView)rootView.findViewById(R.id.skillLeaderboardListView);
        customLayout=(HorizontalScrollView)rootView.findViewById(R.id.customSkillsetLayout);
        editTextSearch=(EditText)rootView.findViewById(R.id.editTextSearch);
        spinnerRoles=(Spinner)rootView.findViewById(R.id.spinnerType);

        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_NEXT starts a search, but returning true marks every editor
                // action as handled.
                if(actionId== EditorInfo.IME_ACTION_NEXT){
                    performSearch();
                }
                return true;
            }
        });
    }

    private void createCustomSkillsetSelector(HorizontalScrollView customLayout, ParentLeaderboardModel parentLeaderboardModel) {
        linearLayout=new LinearLayout(context);
        // These LayoutParams sizes are in pixels, so the row is 300 by 100 pixels whatever the
        // screen density.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(300,100));
        ArrayList<CustomSelector> customSelectorList=new ArrayList<>();
        ArrayList<SkillLeaderboardModel> skillLeaderboardList=parentLeaderboardModel.getSkillLeaderboardModelList();
        for(int i=0;i<skillLeaderboardList.size();i++){
            CustomSelector customSelector = new CustomSelector(context);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10,0,10,0);
            customSelector.setCustomViewSelector(skillLeaderboardList.get(i));
            customSelector.setBackgroundResource(R.drawable.skill_layout_bg);
            customSelector.setLayoutParams(params);
            customSelector.setOnClickListener(this);
            // The skill name as tag is what setSelector and setOptionColorChnage match against,
            // ignoring case.
            customSelector.setTag(skillLeaderboardList.get(i).getName());
            linearLayout.addView(customSelector);
        }
        // a HorizontalScrollView can host only one direct child
        customLayout.removeAllViews();
        customLayout.addView(linearLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        populateSlideViews(parentLeaderboardModel);
        populateFilters(parentUserRoleModel);
        // Clears the list first so that no earlier rows stay visible if no skill has any ranks.
        skillLeaderboardListView.setAdapter(null);
        // Defaults to the first skill's ranks; with no skills the field keeps its list. If none have
        // ranks, the field keeps the last skill's list (possibly null or empty) and the list view
        // stays empty.
        if(parentLeaderboardModel!=null && parentLeaderboardModel.getSkillLeaderboardModelList()!=null && parentLeaderboardModel.getSkillLeaderboardModelList().size()>0)
            skillLeaderboardModelArrayList=parentLeaderboardModel.getSkillLeaderboardModelList().get(0).getSkillRankLeaderboardModelList();
        if(skillLeaderboardModelArrayList!=null && skillLeaderboardModelArrayList.size()>0 ){
            setAdapter(skillLeaderboardModelArrayList);
        }else{
            // show the first skill that has any ranks
            int count=0;
            if(parentLeaderboardModel!=null && parentLeaderboardModel.getSkillLeaderboardModelList()!=null)
                count=parentLeaderboardModel.getSkillLeaderboardModelList().size();
            for(int i=0;i<count;i++){
                skillLeaderboardModelArrayList=parentLeaderboardModel.getSkillLeaderboardModelList().get(i).getSkillRankLeaderboardModelList();
                if(skillLeaderboardModelArrayList!=null && skillLeaderboardModelArrayList.size()>0){
                    setAdapter(skillLeaderboardModelArrayList);
                    break;
                }
            }
        }
        spinnerRoles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the "nothing selected" row
                if(position<=0)
                    return;
                // Shifts past the placeholder row, e.g. spinner position 2 maps to
                // userRoleModelList index 1.
                position-=1;
                filterPerRoles(userRoleModelList.get(position).getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Does nothing when no role data was passed, leaving the spinner without an adapter.
     */
    private void populateFilters(ParentUserRoleModel parentUserRoleModel) {
        if(parentUserRoleModel==null)
            return;
        userRoleModelList=parentUserRoleModel.getUserRoleList();
        RolesSpinnerAdapter spinnerArrayAdapter = new RolesSpinnerAdapter(context,
                android.R.layout.simple_spinner_item, userRoleModelList);
        spinnerRoles.setPrompt("Roles");
        // Wraps the role adapter so a placeholder row sits at position 0 before any role is
        // picked.
        spinnerRoles.setAdapter(new NothingSelectedSpinnerAdapter(
                spinnerArrayAdapter,
                R.layout.spinner_row_nothing_selected,
                context));
    }

    /**
     * Filters only the current skill's ranks by role name; it does nothing for a null or empty
     * rank list or a null or empty name.
     */
    private void filterPerRoles(String name) {
        ArrayList<SkillRankLeaderboardModel> filteredList=new ArrayList<>();
        if(skillLeaderboardModelArrayList==null)
            return;
        if(skillLeaderboardModelArrayList.size()<=0)
            return;
        if(name==null)
            return;
        if(name.isEmpty())
            return;

        for(SkillRankLeaderboardModel skillRankLeaderboardModel:skillLeaderboardModelArrayList){
            ArrayList<String> roles=skillRankLeaderboardModel.getRoleList();
            // A rank is added once per matching role entry, e.g. roles "Dev" and "dev" with name
            // "DEV" add it twice.
            for(String str:roles){
                if(!str.equalsIgnoreCase(name))
                    continue;
                filteredList.add(skillRankLeaderboardModel);
            }
        }
        // An empty result clears the list view rather than keeping the previous rows.
        setAdapter(filteredList);
    }

    private void performSearch() {
        if(editTextSearch.getText().toString().trim()!=null){
            if(editTextSearch.getText().toString().trim().length()>0){
                // Searches only the current skill's ranks; when nothing matches, the list keeps
                // whatever it showed before.
                searchedSkillLeaderboardList = Search.doSearchSKillLeaderboard(skillLeaderboardModelArrayList, editTextSearch.getText().toString().trim());
                if(searchedSkillLeaderboardList!=null && searchedSkillLeaderboardList.size()>0){
                    setAdapter(searchedSkillLeaderboardList);
                }
            }else if(skillLeaderboardModelArrayList!=null && skillLeaderboardModelArrayList.size()>0){
                setAdapter(skillLeaderboardModelArrayList);
            }
        }else if(skillLeaderboardModelArrayList!=null && skillLeaderboardModelArrayList.size()>0){
            setAdapter(skillLeaderboardModelArrayList);
        }
        // The keyboard is hidden after every search; getView must be non-null, which holds while
        // the fragment's view exists.
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Appends rather than replaces, so the order matches the model's skill list for setSelector's
     * index lookup.
     */
    private void getSkillset(ParentLeaderboardModel parentLeaderboardModel) {
        for(int i=0;i<parentLeaderboardModel.getSkillLeaderboardModelList().size();i++){
            skillsetStr.add(parentLeaderboardModel.getSkillLeaderboardModelList().get(i).getName());
        }
    }

    private void populateSlideViews(ParentLeaderboardModel parentLeaderboardModel) {
        // Without skill data no selectors are built, so onClick is never reached.
        if(parentLeaderboardModel==null || parentLeaderboardModel.getSkillLeaderboardModelList()==null)
            return;
        getSkillset(parentLeaderboardModel);
        createCustomSkillsetSelector(customLayout,parentLeaderboardModel);
    }

    @Override
    public void onClick(View v) {
        // Backgrounds are reset before the clicked selector is highlighted, so at most the clicked
        // one ends up selected.
        resetSelectors();
        setSelector(v);
    }

    private void setSelector(View v) {
        // The list is cleared on each pass until a name matches. A matching skill with no ranks
        // still replaces the current rank list with its empty one, leaving the list empty and the
        // selector unhighlighted.
        for(int i=0;i<parentLeaderboardModel.getSkillLeaderboardModelList().size();i++){
            skillLeaderboardListView.setAdapter(null);
            if(v.getTag().toString().equalsIgnoreCase(skillsetStr.get(i))){
                skillLeaderboardModelArrayList=parentLeaderboardModel.getSkillLeaderboardModelList().get(i).getSkillRankLeaderboardModelList();
                if(skillLeaderboardModelArrayList==null || skillLeaderboardModelArrayList.size()<=0)
                    continue;
                if(skillLeaderboardModelArrayList!=null){
                    v.setBackgroundResource(R.drawable.skill_layout_bg_selected);
                    setAdapter(skillLeaderboardModelArrayList);
                    break;
                }
            }
        }
    }



    /**
     * Only CustomSelector children are touched; other children of the row keep their backgrounds.
     */
    private void resetSelectors() {
        for(int i=0;i<linearLayout.getChildCount();i++){
            if(linearLayout.getChildAt(i) instanceof CustomSelector){
                checkOptionSelected(linearLayout.getChildAt(i));
            }
        }
    }


    /***
     * reset the background of a skill selector against every skill name
     * @param v the selector view
     */
    private void checkOptionSelected(View v) {
        // Each selector is compared with every skill name. With skills "Java" and "SQL", the
        // "Java" selector differs from "SQL" and is reset; with a single skill, its selector
        // always matches and keeps its background.
        for(int i=0;i<parentLeaderboardModel.getSkillLeaderboardModelList().size();i++){
            if(v==null)
                return;
            if(v.getTag()==null)
                continue;
            setOptionColorChnage(v,parentLeaderboardModel.getSkillLeaderboardModelList().get(i).getName());
        }
    }


    /***
     * reset the background of a selector whose tag is not the given skill
     * @param v the selector view
     * @param skill the skill name to compare with
     */
    private void setOptionColorChnage(View v, String skill) {
        // Matching ignores case, so a tag of "java" counts as equal to "Java".
        if(v.getTag().toString().equalsIgnoreCase(skill)){
            return;
        }else{
            v.setBackgroundResource(R.drawable.skill_layout_bg);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A non-empty list gets a fresh adapter; a null or empty one clears the list view.
     */
    private void setAdapter(ArrayList<SkillRankLeaderboardModel> skillLeaderboardModelArrayList) {
        if(skillLeaderboardModelArrayList!=null && skillLeaderboardModelArrayList.size()>0){
            skillFragmentAdapter=new SkillFragmentAdapter(context,skillLeaderboardModelArrayList);
            skillLeaderboardListView.setAdapter(skillFragmentAdapter);
            skillFragmentAdapter.notifyDataSetChanged();
            return;
        }
        skillLeaderboardListView.setAdapter(null);
        skillFragmentAdapter.notifyDataSetChanged();
    }
}
