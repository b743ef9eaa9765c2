/*
 * Screen that pages through province fragments in a ViewPager, with animated left and right
 * arrows. Each onResume starts a ProvSync task: it shows a loading dialog, builds a fresh adapter
 * on the UI thread, opens the stored selected level and then dismisses the dialog. The page-change
 * listener keeps selectedIndex in step with the pager and sets the arrows: page 0 hides the left
 * arrow, page 4 hides the right one, and any other page shows both. An arrow click moves one page
 * from selectedIndex.
 */
package com.beltevex.province.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.HeaderView;
import com.beltevex.application.popup.CommonDialog;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.SharedPrefsUtils;
import com.beltevex.province.adapter.ProvinceSlidePagerAdapter;

public class ProvinceActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = ProvinceActivity.class.getSimpleName();
    private ImageView ivLeftArrow, ivRightArrow;
    private ViewPager provinceViewPager;
    private ProvinceSlidePagerAdapter provincePagerAdapter;
    private Animation animateArrowLeft, animateArrowRight;
    /**
     * Starts at 0 and changes only in onPageSelected; arrow clicks compute their target page from
     * it.
     */
    private int selectedIndex;
    private HeaderView headerView;
    private ProvSync provSync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        initView();
    }

    private void initView() {
        provinceViewPager = (ViewPager) findViewById(R.id.vpProvince);
        ivLeftArrow = (ImageView) findViewById(R.id.ivLeftArrow);
        ivRightArrow = (ImageView) findViewById(R.id.ivRightArrow);
        ivRightArrow.setOnClickListener(this);
        ivLeftArrow.setOnClickListener(this);
        animateArrowLeft = AnimationUtils.loadAnimation(this, R.anim.arrow_anim_left);
        animateArrowRight = AnimationUtils.loadAnimation(this, R.anim.arrow_anim_right);
        // The left arrow starts hidden because the pager opens at page 0 before any selection
        // event; onPageSelected sets both arrows after that.
        ivLeftArrow.setVisibility(View.GONE);
        initHeader();
        provinceViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                // At an edge page the hidden arrow's animation is also cleared, so it doesn't keep
                // running while invisible. For example, moving from page 3 to 4 hides the right
                // arrow, clears its animation and restarts the left arrow's.
                if (position == 0) {
                    ivLeftArrow.setVisibility(View.GONE);
                    ivRightArrow.setVisibility(View.VISIBLE);
                    stopLeftAnimationLeft();
                    startAnimationsRight();
                } else if (position == 4) {
                    ivRightArrow.setVisibility(View.GONE);
                    ivLeftArrow.setVisibility(View.VISIBLE);
                    stopLeftAnimationRight();
                    startAnimationsLeft();
                } else {
                    ivLeftArrow.setVisibility(View.VISIBLE);
                    ivRightArrow.setVisibility(View.VISIBLE);
                    startAnimationsRight();
                    startAnimationsLeft();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Asks the pager's parent not to intercept touches during any scroll, so a
                // surrounding scrolling container doesn't take over the swipe.
                provinceViewPager.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }


    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.view1);
        headerView.setNotificationCount(SharedPrefsUtils.getUnreadNotificationCount(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new task is built on each resume because an AsyncTask can execute only once; each run
        // rebuilds the adapter, so coming back to this screen reloads the pages and reselects the
        // stored level.
        provSync = new ProvSync(this);
        provSync.execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeftArrow:
                // ViewPager clamps an out-of-range item, so selectedIndex - 1 from page 0 stays on
                // page 0.
                provinceViewPager.setCurrentItem(selectedIndex - 1);
                break;

            case R.id.ivRightArrow:
                provinceViewPager.setCurrentItem(selectedIndex + 1);
                break;

            default:
                break;
        }
    }

    @Override
    public void onServerApiError(String errorStr) {
        super.onServerApiError(errorStr);
        Logs.printError(TAG, errorStr);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void startAnimationsLeft() {
        ivLeftArrow.startAnimation(animateArrowLeft);

    }

    private void startAnimationsRight() {
        ivRightArrow.startAnimation(animateArrowRight);

    }

    private void stopLeftAnimationLeft() {
        ivLeftArrow.clearAnimation();
    }

    private void stopLeftAnimationRight() {
        ivRightArrow.clearAnimation();
    }

    private void setViewFragment() {
        provincePagerAdapter = new ProvinceSlidePagerAdapter(getSupportFragmentManager(),
                SharedPrefsUtils.getLevelId(this), this);
        provinceViewPager.setAdapter(provincePagerAdapter);
        // Keeps one page on each side of the current one alive.
        provinceViewPager.setOffscreenPageLimit(1);
        provinceViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the pager's normal handling; the only added
                // effect is stopping the parent from intercepting it.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Opens at the level index stored in shared preferences rather than at page 0.
        provinceViewPager.setCurrentItem(SharedPrefsUtils.getLevelSelected(this));
    }

    @Override
    public void onNotificationUpdate(int notificationCount) {
        Logs.printLog(TAG, "onNotificationUpdate");
        headerView.setNotificationCount(notificationCount);
    }

    /**
     * Wraps adapter setup in a progress dialog. onPreExecute shows the dialog, doInBackground
     * posts setViewFragment back to the UI thread because the pager and fragment manager must be
     * used there, and onPostExecute dismisses the dialog.
     */
    public class ProvSync extends AsyncTask {

        private Context context;

        public ProvSync(Context context) {
            this.context = context;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            runOnUiThread(new Runnable() {
                public void run() {
                    setViewFragment();
                }
            });
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The Activity passed in as context is both the dialog's host and the source of the
            // loading string.
            CommonDialog.showProgressDialog(context, context.getResources().getString(
                    R.string.loading));
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            CommonDialog.dismissProgressDialog();
        }
    }
}
