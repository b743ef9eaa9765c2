/*
 * Shows the sub topics of one topic in a list, opens the PDF of a tapped sub topic and filters the
 * list by search text. onCreate reads the topic id from the launching intent, loads that topic's
 * sub topics through SubTopicController and closes the screen when there are none. The full list
 * stays in subTopicDataModelList, while shownSubTopicDataModelList follows whatever the adapter
 * currently shows. Taps therefore index the visible list, and every search starts again from the
 * full one.
 */
package com.beltevex.topics.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.HeaderView;
import com.beltevex.application.pdfviewer.activity.PdfViewerActivity;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.topics.adapter.SubTopicAdapter;
import com.beltevex.topics.controller.Search;
import com.beltevex.topics.controller.SubTopicController;
import com.beltevex.topics.interfaces.OnSubTopicItemClickListener;
import com.beltevex.topics.model.SubTopicDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the sub topics of a topic and lets the user search them.
 */
public class SubTopicActivity extends BaseActivity implements View.OnClickListener, OnSubTopicItemClickListener {


	private static final String TAG = SubTopicActivity.class.getSimpleName();
	private ImageView searchImage, backImage;
	private EditText inputSearch;

	/**
	 * list of sub topics
	 */
	ListView knowledgeSubTopicListView;
	private SubTopicController subTopicController;
	private SubTopicAdapter subTopicAdapterNew;
	private List<SubTopicDataModel> subTopicDataModelList;
	private List<SubTopicDataModel> shownSubTopicDataModelList;
	private int topicId = -1;
	private HeaderView headerView;
	private double listSize = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_subtopic);
		// Must run before the lookup below, since it creates subTopicController.
		initViews();


		if (getIntent().getExtras() != null) {
			// If extras exist but hold no topicId, Bundle.getInt returns 0 rather than -1, so the
			// lookup still runs, with id 0.
			topicId = getIntent().getExtras().getInt("topicId");
		}
		// A topicId still at -1 skips the lookup and leaves the list null, so the else branch
		// below closes the screen.
		if (topicId != -1) {
			subTopicDataModelList = subTopicController.getSubTopicList(topicId);
		}
		if (subTopicDataModelList != null && subTopicDataModelList.size() > 0) {

			setAdapter(subTopicDataModelList);

		} else {
			Util.showToast(this, getString(R.string.no_data));
			// Closing here means an empty sub topic list is never shown.
			finish();
		}


	}


	/**
	 * this init the views of this activity
	 */
	private void initViews() {

		knowledgeSubTopicListView = (ListView) findViewById(R.id.knowledgeTempleListView);
		subTopicController = new SubTopicController(SubTopicActivity.this);
		inputSearch = (EditText) findViewById(R.id.edit_search);
		searchImage = (ImageView) findViewById(R.id.iv_search);
		backImage = (ImageView) findViewById(R.id.backImage);
		searchImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		initHeader();

		inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only the keyboard's search action is consumed; other actions return false and
				// keep their default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					performSearch();
					handled = true;
				}
				return handled;
			}
		});
        /*
		 * TextWatcher for searching subtopics
		 */
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Clearing the field reruns the search. With empty text, performSearch finds
				// nothing, shows the no-match toast and restores the full list.
				if (s.length() == 0) {
					performSearch();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	/**
	 * Set the adapter to the listview
	 *
	 * @param dataModelArrayList updated query result
	 */
	private void setAdapter(List<SubTopicDataModel> dataModelArrayList) {
		// Kept in step with the adapter so onSubTopicItemClicked indexes the same list the user
		// sees.
		shownSubTopicDataModelList = dataModelArrayList;
		// A new adapter is built for every list shown; the cast means any list passed here must be
		// an ArrayList at runtime.
		subTopicAdapterNew = new SubTopicAdapter(SubTopicActivity.this, (ArrayList<SubTopicDataModel>) dataModelArrayList, this);
		knowledgeSubTopicListView.setAdapter(subTopicAdapterNew);
		subTopicAdapterNew.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.backImage:
			onBackPressed();
			break;

		case R.id.iv_search:
			performSearch();
			break;
		default:
			break;
		}
	}

	/**
	 * Filters the sub topics by the search text, shows the full list when nothing matches and hides the keyboard
	 */
	private void performSearch() {
		// Starts empty, so blank or whitespace-only text ends in the no-match branch below.
		List<SubTopicDataModel> tempSubTopicDataModelList = new ArrayList<>();
		if (inputSearch.getText().toString().trim() == null) {
		} else if (inputSearch.getText().toString().trim().length() > 0) {
			// Searches the full list rather than the shown one, so a query can be widened again
			// after narrowing it.
			tempSubTopicDataModelList = Search.doSearchSubTopic(subTopicDataModelList, inputSearch.getText().toString()
					.trim());
		}
		// For example, a query that matches none of 12 sub topics shows the toast and then all 12
		// again.
		if (tempSubTopicDataModelList.size() == 0) {
			Util.showToast(SubTopicActivity.this, getString(R.string.no_matching_sub_topic));
			setAdapter(subTopicDataModelList);
		} else {
			setAdapter(tempSubTopicDataModelList);
		}

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Hides the soft keyboard through the window of the currently focused view.
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Initialisation of Header
	 */
	private void initHeader() {
		headerView = (HeaderView) findViewById(R.id.view1);
		headerView.hideDojo();
		headerView.hideTemple();
		// Seeds the badge from the stored unread count; onNotificationUpdate keeps it current
		// afterwards.
		headerView.setNotificationCount(SharedPrefsUtils.getUnreadNotificationCount(SubTopicActivity.this));
	}


	@Override
	public void onServerApiError(String errorCode) {
		super.onServerApiError(errorCode);


	}


	@Override
	public void onSubTopicItemClicked(int row, int column) {
		// Row 2, column 1 gives index 9 of shownSubTopicDataModelList, which is the filtered list
		// while a search is active.
		Intent intent = new Intent(SubTopicActivity.this, PdfViewerActivity.class);
		// the sub topics are laid out four to a row
		String url = shownSubTopicDataModelList.get(row * 4 + column).getUrl();
		intent.putExtra("knowledgeNuggetUrl", url);
		startActivity(intent);


	}

	@Override
	protected void onStop() {
		super.onStop();
		Logs.printLog(TAG, "onStop     ");
	}

	@Override
	public void onNotificationUpdate(int count) {
		Logs.printLog(TAG, "onNotificationUpdate");
		headerView.setNotificationCount(count);
	}

}
