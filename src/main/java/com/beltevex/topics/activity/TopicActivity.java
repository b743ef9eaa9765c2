/*
 * Shows the topic list, lets the user filter it by search text and opens the sub topics of a
 * tapped topic. onCreate reads topics from TopicController. If there are none, it shows a progress
 * dialog and calls LandingController.getTopic, and the dialog is later dismissed in
 * onResponseReceived, onServerApiError or onErrorReceived. onResponseReceived reads the list again
 * from TopicController rather than from the response, then either shows it or closes the screen.
 * Both error callbacks show a server error and close the screen, and a tap passes the topic id to
 * SubTopicActivity under the key it reads.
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

import com.android.volley.VolleyError;
import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.HeaderView;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.interfaces.OnResponseReceived;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.landing.controller.LandingController;
import com.beltevex.topics.adapter.TopicAdapter;
import com.beltevex.topics.controller.Search;
import com.beltevex.topics.controller.TopicController;
import com.beltevex.topics.interfaces.OnKnowledgeTopicCellClicked;
import com.beltevex.topics.model.TopicDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the topics, loading them from the server when none are stored, and lets the user search them.
 */
public class TopicActivity extends BaseActivity implements View.OnClickListener, OnKnowledgeTopicCellClicked, OnResponseReceived {


	private static final String TAG = TopicActivity.class.getSimpleName();
	private ImageView searchImage, backImage;
	private EditText inputSearch;

	/**
	 * list of topics
	 */
	private ListView knowledgeTempleListView;
	private TopicController topicController;
	private TopicAdapter topicAdapterNew;
	private List<TopicDataModel> topicDataModelList;
	private List<TopicDataModel> shownTopicDataModelList;

	private HeaderView headerView;

	LandingController landingController;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_subtopic);
		initViews();

		// Must follow initViews, which creates topicController and landingController.
		topicDataModelList = topicController.getTopicList();

		if (topicDataModelList != null && topicDataModelList.size() > 0) {

			setAdapter(topicDataModelList);

		} else {
			// With no stored topics and no network there is nothing to show, so the screen closes
			// after a toast.
			if (Util.isNetworkAvailable(this)) {
				// Stays up until one of the response or error callbacks below dismisses it.
				CommonDialog.showProgressDialog(this, getResources().getString(R.string.loading));
				landingController.getTopic();

			} else {
				Util.showToast(this, R.string.no_data);
				finish();
			}

		}


	}


	/**
	 * this init the views of this activity
	 */
	private void initViews() {

		knowledgeTempleListView = (ListView) findViewById(R.id.knowledgeTempleListView);
		topicController = new TopicController(TopicActivity.this);
		inputSearch = (EditText) findViewById(R.id.edit_search);
		searchImage = (ImageView) findViewById(R.id.iv_search);
		backImage = (ImageView) findViewById(R.id.backImage);
		searchImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		// The activity itself is passed for each argument; it implements OnResponseReceived and
		// handles the server callbacks further down.
		landingController = new LandingController(TopicActivity.this, TopicActivity.this, TopicActivity.this);

		initHeader();

		inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					performSearch();
				}
				// Returns true for every action, so the editor consumes all of them, not only the
				// search action.
				return true;
			}
		});


		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Clearing the field reruns the search. With empty text, that shows the no-match
				// toast and restores the full topic list.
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
	private void setAdapter(List<TopicDataModel> dataModelArrayList) {
		// Tracks the list the adapter shows so cellClicked indexes the visible topics.
		shownTopicDataModelList = dataModelArrayList;
		// The cast means any list passed here must be an ArrayList at runtime.
		topicAdapterNew = new TopicAdapter(TopicActivity.this, (ArrayList<TopicDataModel>) dataModelArrayList, this);
		knowledgeTempleListView.setAdapter(topicAdapterNew);
		topicAdapterNew.notifyDataSetChanged();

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
	 * Filters the topics by the search text, shows the full list when nothing matches and hides the keyboard
	 */
	private void performSearch() {
		// Reloaded on each search, so topics stored after a server fetch are included.
		topicDataModelList = topicController.getTopicList();
		List<TopicDataModel> tempTopicDataModelList = new ArrayList<>();
		// Only text with at least one non-space character is searched; anything else leaves the
		// result empty.
		if (inputSearch.getText().toString().trim() == null) {
		} else if (inputSearch.getText().toString().trim().length() > 0) {
			tempTopicDataModelList = Search.doSearchTopic(topicDataModelList, inputSearch.getText().toString()
					.trim());
		}
		// Empty text and a query with no match both land here. For example, a query matching none
		// of 8 topics shows the toast and all 8 topics.
		if (tempTopicDataModelList.size() == 0) {
			Util.showToast(TopicActivity.this, getString(R.string.no_matching_topic));
			setAdapter(topicDataModelList);
		} else {
			setAdapter(tempTopicDataModelList);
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
		headerView.setNotificationCount(SharedPrefsUtils.getUnreadNotificationCount(TopicActivity.this));
	}


	@Override
	public void onServerApiError(String errorCode) {
		super.onServerApiError(errorCode);
		// Dismisses the dialog opened in onCreate before closing the screen.
		CommonDialog.dismissProgressDialog();
		Util.showToast(TopicActivity.this, R.string.server_error);
		finish();

	}


	@Override
	public void onResponseReceived(BaseDataModel response) {
		super.onResponseReceived(response);
		Logs.printLog(TAG, "onResponseReceived");
		// Takes the topics from the controller rather than from the response, so only topics the
		// controller returns after the fetch are shown.
		topicDataModelList = topicController.getTopicList();
		CommonDialog.dismissProgressDialog();
		if (topicDataModelList != null && topicDataModelList.size() > 0) {

			setAdapter(topicDataModelList);

		} else {
			Util.showToast(TopicActivity.this, R.string.no_data);
			// An empty result closes the screen, as onCreate does when offline.
			finish();
		}


	}


	@Override
	public void cellClicked(int row, int column) {
		// The topicId extra is the key SubTopicActivity reads. Row 1, column 3 gives index 7 of
		// the shown, possibly filtered, list.
		Intent intent = new Intent(TopicActivity.this, SubTopicActivity.class);
		// the topics are laid out four to a row
		intent.putExtra("topicId", shownTopicDataModelList.get(row * 4 + column).getTopicId()
		);
		startActivity(intent);


	}

	@Override
	protected void onStop() {
		super.onStop();
		Logs.printLog(TAG, "onStop     ");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the view references once the activity is destroyed.
		if (knowledgeTempleListView != null) {
			knowledgeTempleListView = null;
		}
		if (inputSearch != null) {
			inputSearch = null;
		}
		if (searchImage != null) {
			searchImage = null;
		}
		if (backImage != null) {
			backImage = null;
		}
	}


	@Override
	public void onErrorReceived(String url, VolleyError error) {
		super.onErrorReceived(url, error);
		// A failed request ends like a server error: the dialog is dismissed, a toast is shown and
		// the screen closes.
		CommonDialog.dismissProgressDialog();
		Util.showToast(this, R.string.server_error);
		finish();
	}

	@Override
	public void onNotificationUpdate(int count) {
		Logs.printLog(TAG, "onNotificationUpdate");
		// Keeps the header badge in step with the new unread count.
		headerView.setNotificationCount(count);
	}
}
