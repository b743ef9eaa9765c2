/*
 * Shows two bar charts that compare the user's weekly score with a peer average, plus a spinner of
 * roles. onCreate builds fixed sample entries, two coloured data sets and four week labels, once
 * per instance. onViewCreated then finds the charts in the inflated layout, styles them, and
 * attaches BarData built from those same fields. This only works because the fragment lifecycle
 * always runs onCreate before onViewCreated.
 */
package com.beltevex.performance.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.beltevex.R;
import com.beltevex.application.util.Logs;

import java.util.ArrayList;

public class PerformanceGameScoreFragment extends Fragment {
    //variables
    private static final String TAG = PerformanceGameScoreFragment.class.getSimpleName();
    public Context context;
    /**
     * Bars for the user's own score, with the legend text from R.string.your_score; built in
     * onCreate.
     */
    BarDataSet barDataSetSelf;
    BarDataSet barDataSetPeer;
    /**
     * X-axis labels: the label at position i names the bar group whose entries carry x index i.
     */
    ArrayList<String> labels;
    /**
     * Holds the self set first and the peer set second; both charts read this same list.
     */
    ArrayList<BarDataSet> dataSets;
    ArrayList<BarEntry> entriesSelfTOK = new ArrayList<>();
    ArrayList<BarEntry> entriesPeerTOK = new ArrayList<>();
    BarChart barChartTempleOfKnowledge;
    BarChart barChartSamuraiChallenge;
    private Spinner roleSelector;

    /**
     * Android needs a public no-argument constructor so it can re-create the fragment. Only labels
     * is created here, because the entry lists are created where they are declared.
     */
    public PerformanceGameScoreFragment() {
        // Required empty public constructor
        labels = new ArrayList<String>();
    }


    /**
     * Factory that sets no argument Bundle, so the fragment relies on no saved arguments.
     */
    public static PerformanceGameScoreFragment newInstance() {
        PerformanceGameScoreFragment fragment = new PerformanceGameScoreFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each pair adds the self and peer value for one week, and the second BarEntry argument is
        // the x index. For example, 80 against 10 is drawn at index 2, under the third label.
        entriesSelfTOK.add(new BarEntry(12f, 0));
        entriesPeerTOK.add(new BarEntry(14f, 0));
        entriesSelfTOK.add(new BarEntry(10f, 1));
        entriesPeerTOK.add(new BarEntry(20f, 1));
        entriesSelfTOK.add(new BarEntry(80f, 2));
        entriesPeerTOK.add(new BarEntry(10f, 2));
        entriesSelfTOK.add(new BarEntry(27f, 3));
        entriesPeerTOK.add(new BarEntry(29f, 3));

        // getActivity() is usable here because onCreate runs after the fragment is attached. The
        // legend text and bar colour come from resources.
        barDataSetSelf = new BarDataSet(entriesSelfTOK, getActivity().getResources().getString(R.string.your_score));
        barDataSetSelf.setColor(getActivity().getResources().getColor(R.color.dashboard_perfect_button));

        barDataSetPeer = new BarDataSet(entriesPeerTOK, getActivity().getResources().getString(R.string.peer_average));
        barDataSetPeer.setColor(getActivity().getResources().getColor(R.color.indigo_500));

        // The self set is added first, so it is the first bar in each group and the first legend
        // entry.
        dataSets = new ArrayList<>();
        dataSets.add(barDataSetSelf);
        dataSets.add(barDataSetPeer);


        // One label for each x index from 0 to 3 used by the entries above.
        labels.add("Week1");
        labels.add("Week2");
        labels.add("Weeks3");
        labels.add("Week4");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_performance_game_score, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout must contain both chart ids and the spinner id; otherwise findViewById
        // returns null and the calls below throw.
        barChartTempleOfKnowledge = (BarChart) view.findViewById(R.id.barChartTempleOfKnowledge);
        barChartSamuraiChallenge = (BarChart) view.findViewById(R.id.barChartSamuraiChallenge);

        roleSelector = (Spinner) view.findViewById(R.id.roleSelector);
        // The spinner shows one row for each string in R.array.roles.
        final ArrayAdapter<String> courseAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
                getActivity().getResources().getStringArray(R.array.roles));
        courseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        roleSelector.setAdapter(courseAdapter);

        // Turns bar shadows off and prints each value above its bar, on both charts.
        barChartTempleOfKnowledge.setDrawBarShadow(false);
        barChartTempleOfKnowledge.setDrawValueAboveBar(true);

        barChartSamuraiChallenge.setDrawBarShadow(false);
        barChartSamuraiChallenge.setDrawValueAboveBar(true);

        // no description text
        barChartTempleOfKnowledge.setDescription(null);
        barChartSamuraiChallenge.setDescription(null);

        // scaling can now only be done on x- and y-axis separately
        barChartTempleOfKnowledge.setPinchZoom(false);
        barChartTempleOfKnowledge.setDrawGridBackground(false);
        barChartSamuraiChallenge.setPinchZoom(false);
        barChartSamuraiChallenge.setDrawGridBackground(false);


        // Both charts get BarData built from the same labels and dataSets, so they show identical
        // bars.
        final BarData dataTemleOfKnowledged = new BarData(labels, dataSets);


        barChartTempleOfKnowledge.setData(dataTemleOfKnowledged);
        // Bars grow from the axis over 2500 ms each time the view is created.
        barChartTempleOfKnowledge.animateY(2500);

//set Data for Samurai Challange
        final BarData dataSamuraiChallange = new BarData(labels, dataSets);


        barChartSamuraiChallenge.setData(dataSamuraiChallange);
        barChartSamuraiChallenge.animateY(2500);
        // With the right y-axis hidden, only the left axis shows the score scale.
        YAxis rightAxis = barChartTempleOfKnowledge.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis rightAxisSamurai = barChartSamuraiChallenge.getAxisRight();
        rightAxisSamurai.setEnabled(false);

        // topAxis is the x-axis; it is moved to the bottom so the week labels sit under the bars.
        XAxis topAxis = barChartTempleOfKnowledge.getXAxis();
        topAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        XAxis topAxisSamuari = barChartSamuraiChallenge.getXAxis();
        topAxisSamuari.setPosition(XAxis.XAxisPosition.BOTTOM);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Logs the stop event, tagged with this class's simple name.
        Logs.printLog(TAG, "onStop     ");
    }


}
