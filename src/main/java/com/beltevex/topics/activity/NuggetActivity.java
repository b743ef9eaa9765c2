/*
 * Shows knowledge nuggets fetched from a URL passed in the launching intent, eight titles per
 * page, with arrow paging, a keyboard search and a tap-through to a PDF viewer. onCreate binds the
 * views and reads the URL; every onResume checks the network, shows a progress dialog and asks
 * NuggetController for the data, and the reply comes back through onResponseReceived or one of the
 * two error callbacks, each of which closes the dialog. A non-empty reply goes to initializeList,
 * which resets paging, and setList then cuts the current page into singleScreenSubTopicData and
 * fills the eight slots. Page state lives in two static fields, so it is shared by every instance
 * of this class, and taps on a slot use the page slice to pick the nugget id.
 */
package com.beltevex.topics.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.HeaderView;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.interfaces.OnServerApiError;
import com.beltevex.application.pdfviewer.activity.PdfViewerActivity;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.topics.controller.NuggetController;
import com.beltevex.topics.controller.Search;
import com.beltevex.topics.model.KnowledgeNuggetModel;
import com.beltevex.topics.model.ParentKnowledgeNuggetModel;

import java.util.ArrayList;
import java.util.List;

public class NuggetActivity extends BaseActivity implements View.OnClickListener,OnResponseReceived, OnServerApiError {

    private static final String TAG = NuggetActivity.class.getSimpleName();
    private TextView tvNuggget1, tvNuggget2, tvNuggget3, tvNuggget5;
    private TextView tvNuggget4;
    private TextView tvNuggget6;
    private TextView tvNuggget7;
    private TextView tvNuggget8;
    private ImageView ivLeftArrow, ivRightArrow;
    private EditText inputSearch;
    private LinearLayout llayout1, llayout2, llayout3, llayout4, llayout5, llayout6, llayout7, llayout8;
    /**
     * Static, so the page position outlives a single instance; only initializeList resets it to 0,
     * and each arrow tap in onClick moves it by one.
     */
    private static int CURRENT_PAGE_INDEX = 0;
    /**
     * Set from the current list size as ceil(size / 8), so 17 nuggets give 3 pages; manageArrow
     * compares the page index against this value minus one.
     */
    private static int NUMBER_OF_PAGES = 0;
    /**
     * textViews and linearLayouts are parallel arrays: index i in each is slot i of the current
     * page, and showItems hides linearLayouts[i] when textViews[i] is blank.
     */
    private TextView[] textViews;
    private ImageView searchImage;
    private ImageView backImage;
    private NuggetController nuggetController;
    /**
     * Full list from the last server reply; every search filters this list, not an earlier search
     * result.
     */
    private ArrayList<KnowledgeNuggetModel> knowledgeNuggetModelsList;
    private String knowledgeNuggetUrl;
    /**
     * The list being paged, either the full list or a search result; the arrow taps page through
     * this one.
     */
    private List<KnowledgeNuggetModel> tempKnowledgeNuggetModelsList;
    /**
     * Items of the page on screen, at most eight, in slot order; onClick indexes it by slot to
     * find the nugget to open.
     */
    private List<KnowledgeNuggetModel> singleScreenSubTopicData;
    private LinearLayout[] linearLayouts;
    /**
     * Kept as a double so getNumberOfPages divides without integer truncation before Math.ceil.
     */
    private double listSize = 0;
    private HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nugget);

        // Without extras the URL stays null, and onResume then closes the screen with a no-data
        // toast.
        if(getIntent().getExtras() != null){
            knowledgeNuggetUrl = getIntent().getExtras().getString("knowledgeNuggetUrl");
            Logs.printLog(TAG, "knowledgeNuggetUrl  ==   "+ knowledgeNuggetUrl);
        } else {
            Logs.printLog(TAG, "knowledgeNuggetUrl  ==   "+ "check for intent extra");
        }

        initViews();

    }

    private void initViews() {

        tvNuggget1 = (TextView) findViewById(R.id.tvTopicList1tv1);
        tvNuggget2 = (TextView) findViewById(R.id.tvTopicList1tv2);
        tvNuggget3 = (TextView) findViewById(R.id.tvTopicList1tv3);
        tvNuggget4 = (TextView) findViewById(R.id.tvTopicList1tv4);
        tvNuggget5 = (TextView) findViewById(R.id.tvTopicList2tv1);
        tvNuggget6 = (TextView) findViewById(R.id.tvTopicList2tv2);
        tvNuggget7 = (TextView) findViewById(R.id.tvTopicList2tv3);
        tvNuggget8 = (TextView) findViewById(R.id.tvTopicList2tv4);
        ivLeftArrow = (ImageView) findViewById(R.id.ivLeftArrow);
        ivRightArrow = (ImageView) findViewById(R.id.ivRightArrow);
        // The activity is passed for all three constructor arguments; it implements both listener
        // interfaces used for the reply and errors.
        nuggetController = new NuggetController(this, this, this);
        ivLeftArrow.setOnClickListener(this);
        ivRightArrow.setOnClickListener(this);
        inputSearch = (EditText) findViewById(R.id.edit_search);
        llayout1 = (LinearLayout) findViewById(R.id.llayout1);
        llayout2 = (LinearLayout) findViewById(R.id.llayout2);
        llayout3 = (LinearLayout) findViewById(R.id.llayout3);
        llayout4 = (LinearLayout) findViewById(R.id.llayout4);
        llayout5 = (LinearLayout) findViewById(R.id.llayout5);
        llayout6 = (LinearLayout) findViewById(R.id.llayout6);
        llayout7 = (LinearLayout) findViewById(R.id.llayout7);
        llayout8 = (LinearLayout) findViewById(R.id.llayout8);
        searchImage = (ImageView) findViewById(R.id.iv_search);
        backImage = (ImageView) findViewById(R.id.backImage);
        searchImage.setOnClickListener(this);
        backImage.setOnClickListener(this);


        // This order fixes the slot numbers: the first row's four views are slots 0 to 3 and the
        // second row's are 4 to 7, matching the positions used in setListText and onClick.
        textViews = new TextView[]{
                tvNuggget1,
                tvNuggget2,
                tvNuggget3,
                tvNuggget4,
                tvNuggget5,
                tvNuggget6,
                tvNuggget7,
                tvNuggget8
        };

        linearLayouts = new LinearLayout[]{
                llayout1,
                llayout2,
                llayout3,
                llayout4,
                llayout5,
                llayout6,
                llayout7,
                llayout8
        };
        initHeader();

    }

    @Override
    public void onResponseReceived(BaseDataModel baseDataModel) {
        // The dialog is closed before any check, so even an ignored reply leaves no spinner on
        // screen.
        super.onResponseReceived(baseDataModel);
        CommonDialog.dismissProgressDialog();

        // A null reply or one of another model type is ignored, leaving the screen open with
        // nothing filled in.
        if(baseDataModel == null){
            return;
        } else if (!(baseDataModel instanceof ParentKnowledgeNuggetModel)) {
            return;
        }

        knowledgeNuggetModelsList = ((ParentKnowledgeNuggetModel)baseDataModel).getKnowledgeNuggetModels();
        if (knowledgeNuggetModelsList != null && knowledgeNuggetModelsList.size() > 0){
            initializeList(knowledgeNuggetModelsList);
            // The search listener is only set after a non-empty reply, and each such reply sets it
            // again, replacing the previous one.
            inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is handled and consumed; any other action
                    // returns false so default handling runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        List<KnowledgeNuggetModel> filteredList = new ArrayList<>();
                        // Filters the full server list by the trimmed query and restarts paging on
                        // page 0 of the result.
                        filteredList = Search.doSearchNugget(knowledgeNuggetModelsList, inputSearch.getText().toString().trim());
                        initializeList(filteredList);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard using the window token of whichever view currently
                        // has focus.
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        return true;
                    }
                    return false;
                }

            });
        } else {
            // An empty or missing list closes the screen with a toast instead of showing eight
            // blank slots.
            Util.showToast(this, R.string.no_nugget);
            finish();
        }
    }

    /**
     * Runs on every resume, including the return from the PDF viewer, so the list is fetched again
     * and its reply puts the screen back on page 0 of the full list.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(Util.isNetworkAvailable(this)){
            // The dialog is shown before the URL check, which is why the null and empty branches
            // below must dismiss it before finishing.
            CommonDialog.showProgressDialog(this, getString(R.string.loading_nugget));
            if(knowledgeNuggetUrl == null){
               CommonDialog.dismissProgressDialog();
               finish();
               Util.showToast(this, getString(R.string.no_data_found));
            } else if (!(knowledgeNuggetUrl.isEmpty())){
                Logs.printLog(TAG, "knowledgeNuggetUrl is fine make request");
                nuggetController.getKnowledgeNugget(knowledgeNuggetUrl);
            } else {
                CommonDialog.dismissProgressDialog();
                finish();
                Util.showToast(this, getString(R.string.no_data_found));
            }

        } else {
            // With no network nothing is requested and the screen closes at once.
            Util.showToast(this, R.string.internet_connection_error);
            finish();
        }

    }

    /**
     * Hides each slot whose text trims to empty, which includes the single space getName gives for
     * a missing item; INVISIBLE keeps the slot's space so the grid does not shift.
     */
    private void showItems() {
        for (int i = 0; i < 8; i++) {
            if (textViews[i].getText().toString().trim().isEmpty()) {
                linearLayouts[i].setVisibility(View.INVISIBLE);
            } else {
                linearLayouts[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Installs a new list to page through: records its size, recomputes the page count, goes to
     * page 0 and draws it.
     */
    private void initializeList(List<KnowledgeNuggetModel> tempKnowledgeNuggetModelsList) {
        listSize = tempKnowledgeNuggetModelsList.size();
        NUMBER_OF_PAGES = getNumberOfPages(listSize);
        // a new list always starts on the first page
        CURRENT_PAGE_INDEX = 0;
        this.tempKnowledgeNuggetModelsList = tempKnowledgeNuggetModelsList;
        setList(this.tempKnowledgeNuggetModelsList);

        // Page 0 has no previous page; the right arrow shows only with nine or more items, that
        // is, more than one page of eight.
        ivLeftArrow.setVisibility(View.INVISIBLE);
        if(this.tempKnowledgeNuggetModelsList.size() < 9){
            ivRightArrow.setVisibility(View.INVISIBLE);
        } else {
            ivRightArrow.setVisibility(View.VISIBLE);
        }

    }

    private int getNumberOfPages(double length) {
        int numberOfPages;
        // Examples: 0 items give 0 pages, 8 give 1, 9 give 2.
        numberOfPages = (int) Math.ceil(((double) length) / 8);
        return numberOfPages;
    }

    /**
     * A null model, which getValue returns for slots past the end of a page, becomes a single
     * space so the slot reads as blank.
     */
    private String getName(KnowledgeNuggetModel knowledgeNuggetModel) {
        String nuggetName;
        if (knowledgeNuggetModel != null) {
            nuggetName = knowledgeNuggetModel.getTitle();
        } else {
            nuggetName = " ";
        }
        return nuggetName;
    }

    /**
     * Called only after an arrow tap has moved the index. With 3 pages: index 0 shows right and
     * hides left, index 1 shows both, index 2 hides right and shows left.
     */
    private void manageArrow() {
        if (CURRENT_PAGE_INDEX == 0) {
            ivRightArrow.setVisibility(View.VISIBLE);
            ivLeftArrow.setVisibility(View.INVISIBLE);
        } else {
            ivLeftArrow.setVisibility(View.VISIBLE);
        }
        if (CURRENT_PAGE_INDEX == NUMBER_OF_PAGES - 1) {
            ivRightArrow.setVisibility(View.INVISIBLE);
            ivLeftArrow.setVisibility(View.VISIBLE);
        } else {
            ivRightArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * To set list of 8 nuggets in 8 linear layouts for each page
     *
     * @param result - result to be shown by setting text
     */
    private void setList(List<KnowledgeNuggetModel> result) {
        /**
         * calculate the exact nuggets for specific index page
         */
        int startIndex = CURRENT_PAGE_INDEX * 8;
        // Example: page index 2 of a 17-item list gives indexes 16 to 23, but the loop stops at
        // 17, so the slice holds one item.
        int endIndex = startIndex + 8;
        // A new list on each call, so onClick never reaches items of the previous page.
        singleScreenSubTopicData = new ArrayList<>();
        for (int i = startIndex; i < endIndex; i++) {
            if (i >= result.size()) {
                break;
            } else {
                singleScreenSubTopicData.add(result.get(i));
            }
        }
        /**
         * set the nuggets names into the view
         */

        setListText();

    }

    private void setListText() {

        // Slots past the end of the slice get null from getValue and so a blank title, which
        // showItems then hides.
        tvNuggget1.setText(getName(getValue(singleScreenSubTopicData, 0)));
        tvNuggget2.setText(getName(getValue(singleScreenSubTopicData, 1)));
        tvNuggget3.setText(getName(getValue(singleScreenSubTopicData, 2)));
        tvNuggget4.setText(getName(getValue(singleScreenSubTopicData, 3)));
        tvNuggget5.setText(getName(getValue(singleScreenSubTopicData, 4)));
        tvNuggget6.setText(getName(getValue(singleScreenSubTopicData, 5)));
        tvNuggget7.setText(getName(getValue(singleScreenSubTopicData, 6)));
        tvNuggget8.setText(getName(getValue(singleScreenSubTopicData, 7)));

        // All eight slots route taps to onClick, which maps the view id to a slice position.
        tvNuggget1.setOnClickListener(this);
        tvNuggget2.setOnClickListener(this);
        tvNuggget3.setOnClickListener(this);
        tvNuggget4.setOnClickListener(this);
        tvNuggget5.setOnClickListener(this);
        tvNuggget6.setOnClickListener(this);
        tvNuggget7.setOnClickListener(this);
        tvNuggget8.setOnClickListener(this);

        showItems();
    }

    /**
     * Turns an out-of-range position into null instead of an exception, so setListText handles
     * short pages the same way as full ones.
     */
    private KnowledgeNuggetModel getValue(List<KnowledgeNuggetModel> list, int pos) {
        try {
            return list.get(pos);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // Both arrow cases return if the full list is empty; otherwise they move the page index by
        // one and redraw that page from the list being paged.
        switch (v.getId()) {
            case R.id.ivLeftArrow:
                if(knowledgeNuggetModelsList.size() == 0){
                    return;
                }
                CURRENT_PAGE_INDEX--;
                setList(tempKnowledgeNuggetModelsList);
                manageArrow();
                break;
            case R.id.ivRightArrow:
                if(knowledgeNuggetModelsList.size() == 0){
                    return;
                }
                CURRENT_PAGE_INDEX++;
                // Here manageArrow runs before setList and in the left case after it; both only
                // read the already updated index, so the arrows end the same either way.
                manageArrow();
                setList(tempKnowledgeNuggetModelsList);
                break;
            case R.id.backImage:
                onBackPressed();
                break;
            // The search icon has no action of its own; searching runs from the keyboard action
            // set in onResponseReceived.
            case R.id.iv_search:
                break;

            // Each slot's view id maps to the same position in the current page slice, and that
            // nugget's id goes to the PDF viewer.
            case R.id.tvTopicList1tv1:
                showPdf(singleScreenSubTopicData.get(0).getId());
                break;
            case R.id.tvTopicList1tv2:
                showPdf(singleScreenSubTopicData.get(1).getId());
                break;
            case R.id.tvTopicList1tv3:
                showPdf(singleScreenSubTopicData.get(2).getId());
                break;
            case R.id.tvTopicList1tv4:
                showPdf(singleScreenSubTopicData.get(3).getId());
                break;

            case R.id.tvTopicList2tv1:
                showPdf(singleScreenSubTopicData.get(4).getId());
                break;
            case R.id.tvTopicList2tv2:
                showPdf(singleScreenSubTopicData.get(5).getId());
                break;
            case R.id.tvTopicList2tv3:
                showPdf(singleScreenSubTopicData.get(6).getId());
                break;
            case R.id.tvTopicList2tv4:
                showPdf(singleScreenSubTopicData.get(7).getId());
                break;

        }
    }

    /**
     * Passes the nugget id under the nuggetId extra; this activity is not finished, so coming back
     * resumes it and starts a new fetch.
     */
    private void showPdf(int id) {

        Intent intent = new Intent(this, PdfViewerActivity.class);
        Logs.printLog(TAG, "NUGGET_ID  ==  " + id);
        intent.putExtra("nuggetId", id);
        startActivity(intent);

    }

    /**
     * Finds the header, calls hideDojo and hideTemple on it, and shows the unread notification
     * count kept in shared preferences.
     */
    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.view1);
        headerView.hideDojo();
        headerView.hideTemple();
        headerView.setNotificationCount(SharedPrefsUtils.getUnreadNotificationCount(this));
    }

    /**
     * Both error callbacks dismiss the dialog and close the screen; this one shows a fixed string,
     * while onErrorReceived shows the message it is given.
     */
    @Override
    public void onServerApiError(String message) {
        super.onServerApiError(message);
        CommonDialog.dismissProgressDialog();

        Util.showToast(this, R.string.knowledge_nugget_error);
        finish();
    }

    @Override
    public void onErrorReceived(String message, VolleyError volleyError) {
        super.onErrorReceived(message, volleyError);
        CommonDialog.dismissProgressDialog();
        Util.showToast(this, message);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Drops this activity's references to its views after the base teardown; each empty branch
     * leaves a field that is already null as it is.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tvNuggget1 == null)
            ;
        else
            tvNuggget1 = null;

        if (tvNuggget2 == null)
            ;
        else
            tvNuggget2 = null;

        if (tvNuggget3 == null)
            ;
        else
            tvNuggget3 = null;

        if (tvNuggget5 == null)
            ;
        else
            tvNuggget5 = null;

        if (tvNuggget4 == null)
            ;
        else
            tvNuggget4 = null;

        if (tvNuggget6 == null)
            ;
        else
            tvNuggget6 = null;

        if (tvNuggget7 == null)
            ;
        else
            tvNuggget7 = null;

        if (tvNuggget8 == null)
            ;
        else
            tvNuggget8 = null;

        if (ivLeftArrow == null)
            ;
        else
            ivLeftArrow = null;

        if (ivRightArrow == null)
            ;
        else
            ivRightArrow = null;

        if (inputSearch == null)
            ;
        else
            inputSearch = null;

        if (llayout1 == null)
            ;
        else
            llayout1 = null;

        if (llayout2 == null)
            ;
        else
            llayout2 = null;

        if (llayout3 == null)
            ;
        else
            llayout3 = null;

        if (llayout4 == null)
            ;
        else
            llayout4 = null;

        if (llayout5 == null)
            ;
        else
            llayout5 = null;

        if (llayout6 == null)
            ;
        else
            llayout6 = null;

        if (llayout7 == null)
            ;
        else
            llayout7 = null;

        if (llayout8 == null)
            ;
        else
            llayout8 = null;

        if (searchImage == null)
            ;
        else
            searchImage = null;

        if (backImage == null)
            ;
        else
            backImage = null;
    }

    /**
     * Relies on headerView, which initHeader sets during onCreate.
     */
    @Override
    public void onNotificationUpdate(int newCount) {
        headerView.setNotificationCount(newCount);
    }


}
