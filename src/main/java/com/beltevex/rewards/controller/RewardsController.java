/*
 * Builds the rewards pie chart from a RewardChartModel and sends the three reward requests: the
 * experiences list, the chart data and a redeem by id. Each request sets every option on the
 * shared RequestDispatcher instance and then dispatches it. Results go to the OnResponseReceived
 * and OnServerApiError callbacks given to the constructor. setPieChart styles the chart, then
 * calls generatePieData, which rebuilds the entries and labels on every call.
 */
package com.beltevex.rewards.controller;

import android.app.Activity;
import android.graphics.Color;

import com.android.volley.Request;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.beltevex.R;
import com.beltevex.application.config.WebDefines;
import com.beltevex.application.config.enums.ModelEnums;
import com.beltevex.application.config.enums.RequestEnums;
import com.beltevex.application.config.enums.ResponseTypeEnums;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.requesthandler.RequestDispatcher;
import com.beltevex.application.util.Logs;
import com.beltevex.database.SalesDbManager;
import com.beltevex.rewards.model.RewardChartModel;
import com.beltevex.topics.controller.NuggetController;
import com.beltevex.topics.model.SubTopicDataModel;

import java.util.ArrayList;
import java.util.List;

public class RewardsController {
    private final String TAG = NuggetController.class.getSimpleName();
    private Activity activity;
    private SalesDbManager salesDbManager;
    private RequestDispatcher requestDispatcher;
    private OnResponseReceived onResponseReceived;
    private OnServerApiError onServerApiError;
    private List<Integer> colorList = new ArrayList<>();
    private ArrayList<String> xAxis = new ArrayList<>();
    private Legend legend;
    private ArrayList<Entry> entries;
    private PieDataSet dataset;
    /**
     * These strings are the legend labels for each point category, since slice text itself is
     * turned off.
     */
    private String KQS_KEY = "Knowledge Quiz";
    private String RPS_KEY = "Roleplay";
    private String CHALLENGES = "Challenges";

    private List<SubTopicDataModel> listSubTopicModel;

    public RewardsController(Activity activity, OnResponseReceived onResponseReceived, OnServerApiError onServerApiError) {
        this.activity = activity;
        this.onResponseReceived = onResponseReceived;
        salesDbManager = SalesDbManager.getInstance(activity);
        requestDispatcher = RequestDispatcher.getInstance();
        this.onServerApiError = onServerApiError;
    }

    public void setPieChart(RewardChartModel rewardChartModel, PieChart pieChart) {
        // With both radii at zero the chart draws as a solid pie with no centre hole or
        // translucent ring.
        pieChart.setHoleRadius(0f);
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setCenterTextSize(20f);
        // Slice names are not drawn on the slices, so the categories appear only in the legend to
        // the right of the chart.
        pieChart.setDrawSliceText(false);

        legend = pieChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextColor(activity.getResources().getColor(R.color.white));
        PieData pieData = generatePieData(rewardChartModel);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTextSize(15f);
        pieChart.setData(pieData);
        pieChart.setDescription("");
        // Redraws the chart so the newly set data and styling show at once.
        pieChart.invalidate();

    }

    public PieData generatePieData(RewardChartModel rewardChartModel) {

        // Fresh lists are made here, so slices from an earlier model never carry over into the new
        // chart.
        entries = new ArrayList<Entry>();
        xAxis = new ArrayList<>();
        // A category with zero or negative points gets no slice and no label. For example,
        // challenges 0, roleplay 30 and quiz 70 give entries (30, index 0) and (70, index 1) with
        // labels Roleplay and Knowledge Quiz. If all three are zero, the dataset is empty.
        if (rewardChartModel.getGameChallengePoints() > 0) {
            // Each category shown takes the next x-index, matching the position of its label.
            entries.add(new Entry(rewardChartModel.getGameChallengePoints(), entries.size()));
            xAxis.add(CHALLENGES);
        }
        if (rewardChartModel.getGameRoleplayPoints() > 0) {
            entries.add(new Entry(rewardChartModel.getGameRoleplayPoints(), entries.size()));
            xAxis.add(RPS_KEY);
        }

        if (rewardChartModel.getGameKqPoints() > 0) {
            entries.add(new Entry(rewardChartModel.getGameKqPoints(), entries.size()));
            xAxis.add(KQS_KEY);
        }

        dataset = new PieDataSet(entries, "");
        // Colours are taken in list order, so the first slice shown gets pie_chart_color1 and the
        // second gets pie_chart_color4, whichever categories they are.
        colorList.add(activity.getResources().getColor(R.color.pie_chart_color1));
        colorList.add(activity.getResources().getColor(R.color.pie_chart_color4));
        colorList.add(activity.getResources().getColor(R.color.pie_chart_color2));
        colorList.add(activity.getResources().getColor(R.color.pie_chart_color3));
        dataset.setColors(colorList);

        // Labels and entries were added in step, so label i names the slice at x-index i.
        PieData pieData = new PieData(xAxis, dataset);
        return pieData;
    }

    public void getRewardAndExperiences() {
        try {
            // Every dispatcher option is set before dispatching, including null input params,
            // because the same instance is shared by all three request methods.
            requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
            requestDispatcher.setModelEnums(ModelEnums.REWARDS_EXPERIENCES);
            requestDispatcher.setRequestType(Request.Method.GET);
            String url = WebDefines.getRequestUrl(ModelEnums.REWARDS_EXPERIENCES, Request.Method.GET);
            Logs.printLog(TAG, " getRewardsResponse == url ==  " + url);
            requestDispatcher.setWebUrl(url);
            // The experiences endpoint is read as a JSON array, while the chart and redeem
            // endpoints are read as JSON objects.
            requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_ARRAY);
            requestDispatcher.setInputParamsObject(null);
            requestDispatcher.dispatchRequest(activity, onResponseReceived, onServerApiError);
        } catch (Exception e) {
            try {
                throw new ErrorException(activity);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
    }

    public void getRewardPieChartData() {
        try {
            requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
            requestDispatcher.setModelEnums(ModelEnums.REWARDS_CHART);
            requestDispatcher.setRequestType(Request.Method.GET);
            String url = WebDefines.getRequestUrl(ModelEnums.REWARDS_CHART, Request.Method.GET);
            Logs.printLog(TAG, " getRewardsChart Response == url ==  ");
            requestDispatcher.setWebUrl(url);
            requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
            requestDispatcher.setInputParamsObject(null);
            requestDispatcher.dispatchRequest(activity, onResponseReceived, onServerApiError);
        } catch (Exception e) {
            try {
                throw new ErrorException(activity);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
    }

    public void getRewardsRedeem(int id) {
        try {
            requestDispatcher.setRequestEnum(RequestEnums.NETWORK);
            requestDispatcher.setModelEnums(ModelEnums.REWARD_REDEEM);
            requestDispatcher.setRequestType(Request.Method.GET);
            // The id is appended after an equals sign, so for id 42 the URL is the base redeem URL
            // followed by "=42".
            String url = WebDefines.getRequestUrl(ModelEnums.REWARD_REDEEM, Request.Method.GET) + "=" + id;
            Logs.printLog(TAG, " getRewardsRedeem == url ==  " + url);
            requestDispatcher.setWebUrl(url);
            requestDispatcher.setResponseTypeEnums(ResponseTypeEnums.JSON_OBJECT);
            requestDispatcher.setInputParamsObject(null);
            // The redeem result arrives through the same callbacks as the other requests.
            requestDispatcher.dispatchRequest(activity, onResponseReceived, onServerApiError);
        } catch (Exception e) {
            try {
                throw new ErrorException(activity);
            } catch (ErrorException e1) {
                e1.printStackTrace();
            }
        }
    }
}
