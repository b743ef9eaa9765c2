/*
 * Draws three pie charts of a user's scores, each with a hand-built legend beside it: points per
 * skill set in single-player mode, and won, lost and tied counts for two challenge modes.
 * onViewCreated binds the views, reads the scores from the profile model in the arguments and
 * calls updateScreenData. For each chart, that method turns the model into parallel label and
 * value lists and wraps them as PieData. It then styles and fills the chart, sets the centre text,
 * and builds the legend rows from the chart's own legend.
 */
package com.beltevex.profile.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.beltevex.R;
import com.beltevex.application.util.Util;
import com.beltevex.profile.model.ChallengeModel;
import com.beltevex.profile.model.ProfileDataModel;
import com.beltevex.profile.model.ScoresDataModel;
import com.beltevex.profile.model.SinglePlayerModel;
import com.beltevex.profile.model.SkillSetModel;

import java.util.ArrayList;
import java.util.List;

public class MyScoreFragment extends Fragment {

    private PieChart singlePlayerChart, turnBasedChart, timeBasedChart;

    private LinearLayout singleLabelsLayout, turnLabelsLayout, timeLabelsLayout;

    /**
     * There are three colours, one per slice of the three-entry challenge charts. The data set
     * takes this array, so single-player slices beyond the third reuse these colours.
     */
    private static final int[] CHART_COLORS = {
            Color.rgb(251, 177, 64), Color.rgb(42, 251, 148), Color.rgb(33, 190, 198)
    };

    /**
     * Passed to animateXY for both axes, in milliseconds.
     */
    private static final int CHART_ANIMATION_TIME = 1200;

    private ScoresDataModel scoresDataModel;

    public static MyScoreFragment getInstance(ProfileDataModel profileDataModel){
        MyScoreFragment myScoreFragment = new MyScoreFragment();
        Bundle args = new Bundle();
        args.putSerializable("profile_data", profileDataModel);
        myScoreFragment.setArguments(args);

        return myScoreFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_score_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews(view);
        if (getArguments() != null){
            ProfileDataModel profileDataModel = (ProfileDataModel) getArguments().getSerializable("profile_data");
            // scoresDataModel stays null without arguments, and updateScreenData then draws
            // nothing.
            scoresDataModel = profileDataModel.getScores();
        }
        updateScreenData();
    }

    private void initializeViews(View view) {
        TextView scoreText = (TextView) view.findViewById(R.id.score_text);
        Util.setTypeFace(getActivity(), scoreText);
        singlePlayerChart = (PieChart) view.findViewById(R.id.single_player_chart);
        turnBasedChart = (PieChart) view.findViewById(R.id.turn_based_chart);
        timeBasedChart = (PieChart) view.findViewById(R.id.time_based_chart);
        singleLabelsLayout = (LinearLayout) view.findViewById(R.id.chart_labels_layout);
        turnLabelsLayout = (LinearLayout) view.findViewById(R.id.turn_chart_labels_layout);
        timeLabelsLayout = (LinearLayout) view.findViewById(R.id.time_chart_labels_layout);
    }

    private void updateScreenData() {

        if (scoresDataModel == null) {
            return;
        }
        SinglePlayerModel singlePlayerModel = scoresDataModel.getSinglePlayer();
        // Labels and values come from the same skill-set list in the same order, so label i names
        // slice i.
        customizeChart(singlePlayerChart, getDataSetForChart(createLabelsListForSingleMode(singlePlayerModel.getSkillsets()), createDataListForSingleMode(singlePlayerModel.getSkillsets())));

        singlePlayerChart.setCenterText(singlePlayerModel.getPoints() + getString(R.string.xp) + getString(R.string.next_line_gained));
        // The legend rows are built after customizeChart because they are read from the chart's
        // legend, which is filled from the data set passed to setData.
        customizeLabelsData(singlePlayerChart, singleLabelsLayout);

        // The challenges list must hold at least two entries: index 0 feeds the turn-based chart
        // and index 1 feeds the time-based chart.
        ChallengeModel turnBasedModel = scoresDataModel.getChallenges().get(0);
        customizeChart(turnBasedChart, getDataSetForChart(createLabelListForChallengeMode(turnBasedModel), createDataListForChallengeMode(turnBasedModel)));
        turnBasedChart.setCenterText(turnBasedModel.getPoints() + getString(R.string.xp) + getString(R.string.next_line_gained));
        customizeLabelsData(turnBasedChart, turnLabelsLayout);

        ChallengeModel timeBasedModel = scoresDataModel.getChallenges().get(1);
        customizeChart(timeBasedChart, getDataSetForChart(createLabelListForChallengeMode(timeBasedModel), createDataListForChallengeMode(timeBasedModel)));

        timeBasedChart.setCenterText(timeBasedModel.getPoints() + getString(R.string.xp) + getString(R.string.next_line_gained));
        customizeLabelsData(timeBasedChart, timeLabelsLayout);
    }

    private PieData getDataSetForChart(List<String> labelsList, List<Float> dataList) {
        List<Entry> entryList = new ArrayList<Entry>();
        // A null or empty value list yields an empty data set. Otherwise value i becomes an entry
        // at x-index i; for example, [4, 2, 1] gives entries (4,0), (2,1) and (1,2).
        if (dataList != null && dataList.size() > 0){
            for(int i = 0; i < dataList.size(); i++){
                entryList.add(new Entry(dataList.get(i), i));
            }
        }
        PieDataSet dataSet = new PieDataSet(entryList, "");
        dataSet.setColors(CHART_COLORS);
        // Slice values are not drawn, so numbers appear only through the label strings in the
        // custom legend.
        dataSet.setDrawValues(false);
        // Labels are matched to entries by index, so both lists must be in the same order.
        PieData data = new PieData(labelsList, dataSet);
        return data;
    }

    private List<Float> createDataListForSingleMode(List<SkillSetModel> skillSetsList) {
        List<Float> dataList = new ArrayList<>();
        // Null and empty skill-set lists both produce an empty list, which gives a chart with no
        // slices.
        if (skillSetsList == null){
            return dataList;
        } else if (skillSetsList.size() > 0){
            for(SkillSetModel skillSetModel: skillSetsList){
                dataList.add((float) skillSetModel.getPoints());
            }
        }
        return dataList;
    }

    private List<String> createLabelsListForSingleMode(List<SkillSetModel> skillSetsList) {
        List<String> dataList = new ArrayList<>();
        if (skillSetsList == null){
            return dataList;
        } else if (skillSetsList.size() > 0){
            for(SkillSetModel skillSetModel: skillSetsList){
                // A skill set named Logic with 30 points gives "Logic: +30" followed by the xp
                // string.
                dataList.add(skillSetModel.getName() + ": +" + skillSetModel.getPoints() + getString(R.string.xp));
            }
        }
        return dataList;
    }

    private List<Float> createDataListForChallengeMode(ChallengeModel challengeModel) {
        List<Float> dataList = new ArrayList<>();

        // There are always three values, in won, lost, tied order, matching the order of
        // createLabelListForChallengeMode and the three chart colours.
        dataList.add((float) challengeModel.getWon());
        dataList.add((float) challengeModel.getLost());
        dataList.add((float) challengeModel.getTied());

        return dataList;
    }

    private List<String> createLabelListForChallengeMode(ChallengeModel challengeModel) {
        List<String> dataList = new ArrayList<>();

        dataList.add(getString(R.string.won) + ": " + challengeModel.getWon());
        dataList.add(getString(R.string.loss) + ": " + challengeModel.getLost());
        dataList.add(getString(R.string.tied) + ": " + challengeModel.getTied());

        return dataList;
    }

    // Builds a custom legend (color swatch + label) for each chart entry
    private void customizeLabelsData(PieChart finalChart, LinearLayout finalLabelsLayout) {
        Legend chartData = finalChart.getLegend();
        // Rows are appended without clearing finalLabelsLayout, so each call adds one row per
        // legend label to any rows already there.
        for (int i = 0; i < chartData.getLegendLabels().length; i++) {
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);


            TextView text = new TextView(getActivity());
            text.setText(chartData.getLegendLabels()[i]);
            text.setTextSize(11f);
            text.setPadding(5, 0, 5, 0);
            // The label text and the swatch take the legend colour at the same index, so each row
            // matches its slice.
            text.setTextColor(chartData.getColors()[i]);

            View view = new View(getActivity());
            // The swatch is 20 by 20 in raw pixels, not density-independent units.
            view.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            view.setBackgroundColor(chartData.getColors()[i]);

            layout.addView(view);
            layout.addView(text);

            finalLabelsLayout.addView(layout);
        }
    }

    private void customizeChart(PieChart finalChart, PieData data) {

        finalChart.setDescription("");
        // The hole and the transparent circle share radius 75, so no translucent ring shows around
        // the hole, which leaves room for the centre text.
        finalChart.setHoleRadius(75f);
        finalChart.setTransparentCircleRadius(75f);
        finalChart.setDrawSliceText(false);
        finalChart.setCenterTextSize(14f);
        finalChart.setCenterTextColor(getResources().getColor(R.color.orange));
        finalChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
        // The built-in legend is hidden because customizeLabelsData draws its own from the same
        // legend data.
        finalChart.getLegend().setEnabled(false);
        finalChart.setData(data);
        finalChart.animateXY(CHART_ANIMATION_TIME, CHART_ANIMATION_TIME);
        // Touch is off, so the charts cannot be rotated and their slices cannot be selected.
        finalChart.setTouchEnabled(false);
    }
}
