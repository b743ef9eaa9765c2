/*
 * Shows the global leaderboard passed in through fragment arguments, with a role spinner to filter
 * it and a search field to query it. onCreate reads the serialized leaderboard and role models,
 * onCreateView inflates the layout and wires the search field, and onResume fills the list and
 * spinner and attaches the spinner listener. Role filtering and search both start from the full
 * list kept in globalLeaderboardModelArrayList and show their result through setAdapter, so
 * neither one narrows the result of the other. The context used for adapters and the keyboard
 * service is the one received in onAttach.
 */
package com.beltevex.Leaderboard.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltevex.Leaderboard.adapter.GlobalFragmentAdapter;
import com.beltevex.Leaderboard.adapter.NothingSelectedSpinnerAdapter;
import com.beltevex.Leaderboard.adapter.RolesSpinnerAdapter;
import com.beltevex.Leaderboard.model.GlobalLeaderboardModel;
import com.beltevex.Leaderboard.model.ParentLeaderboardModel;
import com.beltevex.Leaderboard.model.ParentUserRoleModel;
import com.beltevex.Leaderboard.model.UserRoleModel;
import com.beltevex.R;
import com.beltevex.landing.fragment.LandingSlidePageFragment;
import com.beltevex.topics.controller.Search;

import java.util.ArrayList;

public class GlobalFragment extends Fragment implements View.OnClickListener {

    /**
     * Log tag taken from LandingSlidePageFragment's name.
     */
    private static final String TAG = LandingSlidePageFragment.class.getSimpleName();
    private Context context;
    private ViewGroup rootView;

    private ListView globalLeaderboardListView;
    private GlobalFragmentAdapter globalFragmentAdapter;
    /**
     * Full list from the leaderboard model; set in populateSlideViews and used as the source for
     * every filter and search.
     */
    private ArrayList<GlobalLeaderboardModel> globalLeaderboardModelArrayList;
    private Spinner spinnerRoles;
    private EditText editTextSearch;
    /**
     * Holds the last search result passed to setAdapter.
     */
    private ArrayList<GlobalLeaderboardModel> searchedGlobalLeaderboardModelArrayList;
    private ParentLeaderboardModel parentLeaderboardModel;
    private ParentUserRoleModel parentUserRoleModel;
    /**
     * Roles backing the spinner; index i here matches spinner position i + 1 because of the
     * leading nothing-selected row.
     */
    ArrayList<UserRoleModel> userRoleModelList;

    public GlobalFragment() {
        // Required empty public constructor
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, with keys "parentLeaderboardModel" and "userRole"; a missing
        // key yields null, which populateSlideViews and populateFilters treat as nothing to show.
        parentLeaderboardModel = (ParentLeaderboardModel) getArguments().getSerializable("parentLeaderboardModel");
        parentUserRoleModel = (ParentUserRoleModel) getArguments().getSerializable("userRole");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_global_leaderboard, container, false);
        initView();
        // Keeps this fragment instance across configuration changes, so the models read in
        // onCreate stay in their fields.
        setRetainInstance(true);
        return rootView;
    }

    private void initView() {
        globalLeaderboardListView = (ListView) rootView.findViewById(R.id.globalLeaderboardListView);
        editTextSearch = (EditText) rootView.findViewById(R.id.editTextSearch);
        spinnerRoles = (Spinner) rootView.findViewById(R.id.spinnerType);

        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Next action runs the search, but returning true consumes every editor
                // action.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // keyboard action pressed, run the search
                    performSearch();
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the list returns to the full leaderboard and the spinner is
        // rebuilt, dropping any earlier filter or search result.
        populateSlideViews(parentLeaderboardModel);
        populateFilters(parentUserRoleModel);
        spinnerRoles.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the "nothing selected" row
                if (position > 0) {
                    // Spinner position 3, for example, maps to userRoleModelList index 2.
                    position = position - 1;
                    filterPerRoles((userRoleModelList.get(position)).getName());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * A null model or a null or empty list returns early and leaves the list view's current
     * adapter in place.
     */
    private void populateSlideViews(ParentLeaderboardModel parentLeaderboardModel) {
        if (parentLeaderboardModel == null) {
            return;
        } else {
            globalLeaderboardModelArrayList = parentLeaderboardModel.getGlobalLeaderboardModelList();
            if (globalLeaderboardModelArrayList == null) {
                return;
            } else if (globalLeaderboardModelArrayList.size() <= 0) {
                return;
            } else {
                setAdapter(globalLeaderboardModelArrayList);
            }
        }
    }

    private void populateFilters(ParentUserRoleModel parentUserRoleModel) {

        if (parentUserRoleModel == null) {
            return;
        } else {

            userRoleModelList = parentUserRoleModel.getUserRoleList();
            // Uses the platform simple spinner item layout for each role row.
            RolesSpinnerAdapter rolesSpinnerAdapter = new RolesSpinnerAdapter(context, android.R.layout.simple_spinner_item, userRoleModelList);

            spinnerRoles.setPrompt("Roles");

            // Wrapping adds a first row from spinner_row_nothing_selected, which is why the
            // listener subtracts one from positions above 0.
            spinnerRoles.setAdapter(
                    new NothingSelectedSpinnerAdapter(
                            rolesSpinnerAdapter,
                            R.layout.spinner_row_nothing_selected,
                            context));
        }

    }

    /**
     * Keeps entries whose role list contains roleName, ignoring case, so "manager" matches
     * "Manager". An entry is added once per matching role, so an entry that lists the same role
     * twice appears twice. A null or empty role name or an empty full list leaves the display
     * unchanged, while no match at all clears it through setAdapter.
     */
    private void filterPerRoles(String roleName) {
        ArrayList<GlobalLeaderboardModel> filterList = new ArrayList<GlobalLeaderboardModel>();
        if (globalLeaderboardModelArrayList == null) {
            return;
        } else if (globalLeaderboardModelArrayList.size() > 0) {
            if (roleName == null) {
                return;
            } else if (roleName.isEmpty()) {
                return;
            } else {
                for (GlobalLeaderboardModel leaderboardModel : globalLeaderboardModelArrayList) {
                    for (String role : leaderboardModel.getRoleList()) {
                        if (role.equalsIgnoreCase(roleName)) {
                            filterList.add(leaderboardModel);
                        }
                    }
                }
                setAdapter(filterList);
            }
        } else {
            return;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A null or empty list detaches the adapter, so the list view shows no rows; any other list
     * gets a new GlobalFragmentAdapter each time.
     */
    private void setAdapter(ArrayList<GlobalLeaderboardModel> leaderboardModelModelArrayList) {
        if (leaderboardModelModelArrayList == null) {
            globalLeaderboardListView.setAdapter(null);
            if (globalFragmentAdapter != null) {
                globalFragmentAdapter.notifyDataSetChanged();
            }
        } else if (leaderboardModelModelArrayList.size() <= 0) {
            globalLeaderboardListView.setAdapter(null);
            if (globalFragmentAdapter != null) {
                globalFragmentAdapter.notifyDataSetChanged();
            }
        } else {
            globalFragmentAdapter = new GlobalFragmentAdapter(context, leaderboardModelModelArrayList);
            globalLeaderboardListView.setAdapter(globalFragmentAdapter);
            globalFragmentAdapter.notifyDataSetChanged();
        }
    }


    //function to perform search operation, called from the keyboard action of the search field
    private void performSearch() {
        if (editTextSearch.getText().toString().trim() == null) {
            setAdapter(globalLeaderboardModelArrayList);
        } else if (editTextSearch.getText().toString().trim().length() > 0) {
            searchedGlobalLeaderboardModelArrayList = Search.doSearchGlobalLeaderboard(globalLeaderboardModelArrayList, editTextSearch.getText().toString().trim());
            setAdapter(searchedGlobalLeaderboardModelArrayList);
        } else {
            setAdapter(globalLeaderboardModelArrayList);
        }
        // Hides the keyboard after every search; getView is non-null here because the search field
        // lives in this fragment's view.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
