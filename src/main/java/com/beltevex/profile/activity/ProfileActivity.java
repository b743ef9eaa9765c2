/*
 * Shows a user's profile as a three-page swipeable pager with back and arrow controls. Each time
 * the screen resumes with a network connection, it shows a blocking progress dialog and asks the
 * ProfileController for the profile of the user named in the "user" intent extra, or else the
 * saved user. The response override passes the profile to the pager adapter and then attaches the
 * adapter to the pager. No network, a null response or a server error all end in the same
 * server_error toast and finish(). The arrows move the pager one page at a time, and their
 * visibility follows the selected page.
 */
package com.beltevex.profile.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.base.model.BaseDataModel;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.application.util.Util;
import com.beltevex.profile.adapter.ProfilePagerAdapter;
import com.beltevex.profile.controller.ProfileController;
import com.beltevex.profile.model.ProfileParentDataModel;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built from the runtime class name and used only as the log tag for this screen.
     */
    private final String   TAG                     = this.getClass().getName();

    private ViewPager profilePager;

    protected ProgressDialog pDialog;
    private ProfilePagerAdapter profilePagerAdapter;

    private ProfileController mProfileController;

    private ImageView backImageView;

    private ImageView leftArrow;
    private ImageView rightArrow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_profile_activity);
        // initVariables must run first because it creates pDialog, mProfileController and
        // profilePagerAdapter, which onResume and the page listener both use.
        initVariables();
        initViews();
    }


    /**
     * get updated profile data from server
     */

    private void getProfileData() {
        Logs.printLog(TAG, "getting Profile Data");
        // Shown before the request and dismissed in onResponseReceived, onServerApiError and
        // onDestroy. It is not cancelable, so those are the only ways it goes away.
        pDialog.show();
        String username;
        // TextUtils.isEmpty is true for both a missing (null) extra and an empty one, so either
        // case falls back to the username saved in shared preferences.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("user"))) {
            username = getIntent().getStringExtra("user");
        } else {
            username = SharedPrefsUtils.getUsername(this);
        }
        // This activity was handed to the controller in initVariables, and the onResponseReceived
        // and onServerApiError overrides below are where the dialog shown above gets dismissed.
        mProfileController.callProfileDataService(username);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so coming back to the screen reloads the profile, while
        // losing the connection closes the screen.
        if(Util.isNetworkAvailable(this)) {
            getProfileData();
        } else {
            closeProfileScreen();
        }
    }


    @Override
    protected void onDestroy() {
        // Dismisses only a dialog that is still showing, so a request still pending at destroy
        // time leaves no window attached to a dead activity.
        if(pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * response received for profile data
     * @param responseModel The parsed object received from the json response.
     */
    @Override
    public void onResponseReceived(BaseDataModel responseModel) {
        super.onResponseReceived(responseModel);
        pDialog.dismiss();
        // A null model is handled the same way as a server error: toast, then finish.
        if(responseModel == null) {
            closeProfileScreen();
        } else {
            // The cast assumes the controller always answers with a ProfileParentDataModel, and
            // any other subtype throws ClassCastException here.
            ProfileParentDataModel profileDataModel = (ProfileParentDataModel)responseModel;
            updateProfileScreensData(profileDataModel);
        }
    }

    /**
     * error occurred while getting profile Data; shows a default error toast and finishes the screen.
     * @param statusMessage the error message received.
     */
    @Override
    public void onServerApiError(String statusMessage) {
        super.onServerApiError(statusMessage);
        Logs.printLog(TAG, "error occurred: " + statusMessage);
        pDialog.dismiss();
        closeProfileScreen();
    }

    /**
     * update the profile screen data.
     * @param profileDataModel The parsed object received from the json response.
     */
    private void updateProfileScreensData(ProfileParentDataModel profileDataModel) {
        // setData must come before setAdapter, because getItem builds each page's fragment from
        // whatever model the adapter holds at that moment.
        profilePagerAdapter.setData(profileDataModel.getProfile());
        profilePager.setAdapter(profilePagerAdapter);
    }

    /**
     * handles clicks on the back and arrow views.
     * @param view on click view.
     */

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImage:
                onBackPressed();
                break;
            case R.id.profile_left_arrow:
                // There is no bounds check here, because onPageSelected hides the arrow that would
                // leave the range and ViewPager clamps an out-of-range index to the first or last
                // page.
                switchProfileScreens(profilePager.getCurrentItem()-1);
                break;
            case R.id.profile_right_arrow:
                switchProfileScreens(profilePager.getCurrentItem()+1);
                break;
            default:
                break;
        }
    }

    /**
     * initializes the required view variables.
     */

    private void initViews() {
        TextView headerText = (TextView) findViewById(R.id.profile_text);
        Util.setTypeFace(this, headerText);

        leftArrow = (ImageView) findViewById(R.id.profile_left_arrow);
        rightArrow = (ImageView) findViewById(R.id.profile_right_arrow);

        profilePager = (ViewPager)findViewById(R.id.profile_pager);
        backImageView = (ImageView)findViewById(R.id.backImage);
        backImageView.setOnClickListener(this);
        profilePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With getCount() of 3, position 0 hides the left arrow, position 2 hides the
                // right one and position 1 shows both. Visibility changes only when a page is
                // selected, so until then the arrows keep their starting visibility.
                if(position == 0){
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                } else if(position == profilePagerAdapter.getCount()-1) {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.GONE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
    }


    /**
     * initialize the custom variables.
     */

    protected void initVariables() {
        // The dialog cannot be cancelled by the user, so it stays up until a callback or onDestroy
        // dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.setCancelable(false);
        // The activity itself is passed for all three constructor parameters.
        mProfileController = new ProfileController(this, this, this);
        profilePagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager());
    }


    /**
     * shows a server error toast and closes the screen.
     */

    private void closeProfileScreen() {
        // Used for every failure path, so a missing network connection also shows the server_error
        // text.
        Toast.makeText(this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        finish();
    }

    private void switchProfileScreens(int pagerPageNumber) {
        // Passing true makes the pager animate to the target page instead of jumping.
        profilePager.setCurrentItem(pagerPageNumber, true);
    }



}
