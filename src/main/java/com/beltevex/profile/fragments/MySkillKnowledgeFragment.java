/*
 * Shows one skill set at a time from a serialized profile: its name, a level progress bar, a donut
 * chart that splits points across three play modes with a hand-built legend, and a four-step badge
 * bar. onViewCreated binds the views, reads the profile from the arguments and draws page 0
 * through updateScreenData. Arrow clicks change currentPage and redraw through the same method.
 * skillData, currentPage and totalSkills are shared between onClick, updateScreenData and
 * updateLeftRightArrows, and initializeViews must run before any redraw because each redraw writes
 * to the bound views.
 */
package com.beltevex.profile.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.beltevex.R;
import com.beltevex.application.util.Util;
import com.beltevex.profile.model.BadgeModel;
import com.beltevex.profile.model.KnowledgeTypeModel;
import com.beltevex.profile.model.ProfileDataModel;
import com.beltevex.profile.model.SkillTypes;
import com.beltevex.profile.view.ArenaProgressBar;

import java.util.ArrayList;
import java.util.List;

public class MySkillKnowledgeFragment extends Fragment implements View.OnClickListener {
    private ArenaProgressBar mArenaBar;
    private PieChart mSkillsChart;
    private TextView knowledgeType;
    private ImageView accuracySmart;
    private ImageView accuracySkilled;
    private ImageView accuracyExpert;
    private ImageView accuracyGenius;
    private LinearLayout labelsLayout;
    private ImageView leftIcon;
    private ImageView rightIcon;
    /**
     * Skill sets taken from the profile; stays null when no arguments were supplied.
     */
    List<KnowledgeTypeModel> skillData;
    /**
     * Index into skillData of the page on screen; onClick moves it and updateScreenData stores it.
     */
    private int currentPage = 0;
    /**
     * Cached size of skillData, 0 when the list is null, used to decide whether the right arrow
     * shows.
     */
    private int totalSkills;

    /**
     * Colors in slice order (single player, turn based, time based); setColors applies them by
     * entry index.
     */
    private static final int[] CHART_COLORS = new int[]{
            Color.rgb(251, 177, 64),
            Color.rgb(42, 251, 148),
            Color.rgb(33, 190, 198)
    };

    /**
     * Stores the profile under "profile_data", the same key onViewCreated reads back, so the model
     * must be Serializable.
     */
    public static MySkillKnowledgeFragment getInstance(ProfileDataModel profileDataModel) {
        MySkillKnowledgeFragment fragment = new MySkillKnowledgeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("profile_data", profileDataModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_skill_knowledge_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews(view);
        // Without arguments nothing is drawn; clicks still change currentPage but updateScreenData
        // returns at its guard because skillData is null.
        if (getArguments() != null) {
            ProfileDataModel profileData = (ProfileDataModel) getArguments().getSerializable("profile_data");
            skillData = profileData.getSkillsets();
            totalSkills = skillData == null ? 0 : skillData.size();
            updateScreenData(skillData, currentPage);
        }
    }

    /**
     * The page must lie within the list or get throws; an empty or null list returns early and
     * leaves the views as the layout defines them.
     */
    private void updateScreenData(List<KnowledgeTypeModel> skillData, int page) {
        if (skillData == null || skillData.size() <= 0)
            return;
        // Stored before anything else so updateLeftRightArrows sees the new page.
        this.currentPage = page;
        KnowledgeTypeModel model = skillData.get(currentPage);

        knowledgeType.setText(model.getName());
        mArenaBar.setArenaMaxProgress(model.getLevelMax());
        mArenaBar.setArenaProgressBar(model.getLevelCompleted());
        // With levelCompleted 3 and points 120 the text becomes "Level 3: 120" followed by the xp
        // string.
        mArenaBar.setLevelText("Level " + model.getLevelCompleted() + ": " + model.getPoints() + getString(R.string.xp));

        mSkillsChart.setCenterText(model.getPoints() + getString(R.string.xp) + getString(R.string.next_line_gained));
        // Labels and entries come from the same SkillTypes in the same order, so label i, entry
        // index i and color i all describe one play mode.
        customizeSkillsChart(mSkillsChart, new PieData(getLabelsListForChart(model.getTypes()), getDataSetForChart(model.getTypes())));
        // Runs after the new data is set on the chart, because the legend labels and colors it
        // copies come from that data.
        customizeLabelsData(mSkillsChart, labelsLayout);
        updateAccuracyBar(model.getBadge());
        updateLeftRightArrows();
    }

    /**
     * The hide checks and show checks for each arrow exclude each other. With 3 skills on page 2,
     * left shows and right hides; with a single skill both arrows hide.
     */
    private void updateLeftRightArrows() {
        if (currentPage == 0)
            leftIcon.setVisibility(View.GONE);
        if (currentPage == (totalSkills - 1))
            rightIcon.setVisibility(View.GONE);

        if (currentPage > 0)
            leftIcon.setVisibility(View.VISIBLE);

        if (currentPage < (totalSkills - 1))
            rightIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // There is no bounds check here; clicks beyond either end are prevented only by hiding the
        // arrow on the first and last page.
        switch (v.getId()) {
            case R.id.skill_set_left_icon:
                currentPage--;
                updateScreenData(skillData, currentPage);
                break;
            case R.id.skill_set_right_icon:
                currentPage++;
                updateScreenData(skillData, currentPage);
                break;
        }
    }

    private void customizeSkillsChart(PieChart pieChart, PieData data) {
        pieChart.setDescription("");
        // The transparent circle has the same radius as the hole, so no translucent ring is drawn
        // around it.
        pieChart.setHoleRadius(75f);
        pieChart.setTransparentCircleRadius(75f);
        pieChart.setDrawSliceText(false);
        pieChart.setTouchEnabled(false);
        pieChart.setCenterTextSize(13f);
        // The built-in legend is turned off; customizeLabelsData draws its own rows from the
        // legend's labels and colors.
        pieChart.getLegend().setEnabled(false);
        pieChart.setCenterTextColor(getResources().getColor(R.color.orange));
        pieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
        pieChart.setData(data);
        // This runs on every page change, so each new skill set animates in.
        pieChart.animateXY(1200, 1200);
    }

    private List<String> getLabelsListForChart(SkillTypes type) {
        List<String> labels = new ArrayList<>();
        // A singlePlayer value of 40 gives the single_player string, then ": +40", then the xp
        // string.
        String singlePlayer = getString(R.string.single_player) + ": +" + type.getSinglePlayer() + getString(R.string.xp);
        labels.add(singlePlayer);

        String turnBased = getString(R.string.str_turn_based) + ": +" + type.getTurnBased() + getString(R.string.xp);
        labels.add(turnBased);

        String timeBased = getString(R.string.str_time_based) + ": +" + type.getTimeBased() + getString(R.string.xp);
        labels.add(timeBased);

        return labels;
    }

    private PieDataSet getDataSetForChart(SkillTypes type) {
        List<Entry> yVals = new ArrayList<Entry>();
        // The second argument is the x index (0 to 2), which ties each value to the label at the
        // same position.
        yVals.add(new Entry(type.getSinglePlayer(), 0));
        yVals.add(new Entry(type.getTurnBased(), 1));
        yVals.add(new Entry(type.getTimeBased(), 2));
        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setColors(CHART_COLORS);
        // Slice values are hidden because the legend labels already show each amount.
        dataSet.setDrawValues(false);
        return dataSet;
    }

    // Builds a custom legend (color swatch + label) since the chart's own legend is disabled
    private void customizeLabelsData(PieChart mSkillsChart, LinearLayout labelsLayout) {
        Legend legend = mSkillsChart.getLegend();

        // Old rows are cleared so that moving between pages does not pile up legend entries.
        labelsLayout.removeAllViews();
        LinearLayout lay;
        for (int i = 0; i < legend.getLegendLabels().length; i++) {
            lay = new LinearLayout(getActivity());
            lay.setOrientation(LinearLayout.HORIZONTAL);
            lay.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(getActivity());
            label.setText(legend.getLegendLabels()[i]);
            label.setTextSize(14);
            label.setPadding(10,0,10,0);
            // The label text uses the same color as its slice and swatch.
            label.setTextColor(legend.getColors()[i]);

            View view = new View(getActivity());
            // The swatch size is given in raw pixels, not dp.
            view.setLayoutParams(new ViewGroup.LayoutParams(30, 30));
            view.setBackgroundColor(legend.getColors()[i]);
            lay.addView(view);
            lay.addView(label);
            labelsLayout.addView(lay);
        }
    }

    /**
     * Matching ignores case: genius fills four cells, expert three, skilled two and smart one; an
     * empty or unknown name leaves all four empty. badge must be non-null.
     */
    private void updateAccuracyBar(BadgeModel badge) {
        String badgeID = badge.getBadgeName();
        // All cells are reset first so that a page with a lower badge does not keep cells filled
        // from the previous page.
        emptyAccuracyBar(accuracySmart, accuracySkilled, accuracyExpert, accuracyGenius);
        if (!TextUtils.isEmpty(badgeID) && badgeID.equalsIgnoreCase("badge_genius")) {
            fillAccuracyBar(accuracySmart, accuracySkilled, accuracyExpert, accuracyGenius);
        } else if (!TextUtils.isEmpty(badgeID) && badgeID.equalsIgnoreCase("badge_expert")) {
            fillAccuracyBar(accuracySmart, accuracySkilled, accuracyExpert);
        } else if (!TextUtils.isEmpty(badgeID) && badgeID.equalsIgnoreCase("badge_skilled")) {
            fillAccuracyBar(accuracySmart, accuracySkilled);
        } else if (TextUtils.isEmpty(badgeID)) {
            emptyAccuracyBar(accuracySmart, accuracySkilled, accuracyExpert, accuracyGenius);
        } else if (badgeID.equalsIgnoreCase("badge_smart")) {
            fillAccuracyBar(accuracySmart);
        } else {
            emptyAccuracyBar(accuracySmart, accuracySkilled, accuracyExpert, accuracyGenius);
        }
    }

    private void fillAccuracyBar(ImageView... args) {
        for (ImageView view : args) {
            view.setImageDrawable(getResources().getDrawable(R.drawable.question_bar_fill));
        }
    }

    private void emptyAccuracyBar(ImageView... args) {
        for (ImageView view : args) {
            view.setImageDrawable(getResources().getDrawable(R.drawable.question_bar_empty));
        }
    }

    private void initializeViews(View view) {
        TextView knowledge_text = (TextView) view.findViewById(R.id.knowledge_text);
        Util.setTypeFace(getActivity(), knowledge_text);

        mArenaBar = (ArenaProgressBar) view.findViewById(R.id.arena_progress_bar);
        mSkillsChart = (PieChart) view.findViewById(R.id.skill_progress_pie_chart);
        knowledgeType = (TextView) view.findViewById(R.id.knowledge_type);

        accuracySmart = (ImageView) view.findViewById(R.id.accuracy_smart);
        accuracySkilled = (ImageView) view.findViewById(R.id.accuracy_skilled);
        accuracyExpert = (ImageView) view.findViewById(R.id.accuracy_expert);
        accuracyGenius = (ImageView) view.findViewById(R.id.accuracy_genius);

        leftIcon = (ImageView) view.findViewById(R.id.skill_set_left_icon);
        rightIcon = (ImageView) view.findViewById(R.id.skill_set_right_icon);

        labelsLayout = (LinearLayout) view.findViewById(R.id.skill_chart_labels_layout);
        // Both arrows share this fragment as listener, and onClick tells them apart by view id.
        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
    }
}
