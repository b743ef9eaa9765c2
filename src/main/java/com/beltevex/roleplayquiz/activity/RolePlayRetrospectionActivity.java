/*
 * Shows feedback after a role play step. The launching intent supplies a response string, which is
 * split at "-" into a title and a message, plus a progress percentage for the sword bar and,
 * optionally, rolePlayId and levelId. Tapping the continue label or touching the parent layout
 * closes the screen; when a rolePlayId was given, it first opens RolePlayDashboardActivity with
 * both ids. The back key is ignored, so tapping is the way out.
 */
package com.beltevex.roleplayquiz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.BaseActivity;
import com.beltevex.application.util.Logs;
import com.beltevex.application.util.Util;

public class RolePlayRetrospectionActivity extends BaseActivity {

    private static final String TAG = RolePlayRetrospectionActivity.class.getSimpleName();
    private TextView appreciationTitle, appreciationMessage, respectometer, clickToContinue;
    private float progressPercentage = 0f;
    /**
     * -1 means there is no result to open, and it also selects the plain continue label.
     */
    private int rolePlayId = -1;
    private String response;
    private Intent intent;
    private LinearLayout retrospectionParent;
    private ImageView redSwordImage;
    private ProgressBar progressBar;
    int levelId=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.activity_role_play_retrospection);
        initViews();
        // Without extras nothing is read: texts stay as in the layout, progress stays 0, and a tap
        // just closes the screen.
        if (getIntent().getExtras() == null)return;
        else {
            intent = getIntent();
            response = intent.getExtras().getString("response");
            // getFloat returns 0 when the key is missing, leaving the bar empty.
            progressPercentage = intent.getExtras().getFloat("rolePlayProgress");
            // A missing key yields -1, so a tap only closes the screen.
            rolePlayId = intent.getExtras().getInt("rolePlayId", -1);
            // Without a default, a missing levelId becomes 0 rather than -1.
            levelId= intent.getExtras().getInt("levelId");
        }
        // A null response leaves the layout texts and the progress bar untouched.
        if (response == null)return;
        else {
            setAppreciationData(response);
            // The cast truncates the float, so 66.7 fills the bar to 66.
            progressBar.setProgress((int) progressPercentage);
        }
    }

    private void setAppreciationData(String appreciation)
    {
        // split treats "-" as a regex matching a literal dash and drops trailing empty pieces. For
        // example, "Well done-You kept calm" gives title "Well done" and message "You kept calm",
        // and "A-B-C" ignores "C".
        String[] retrospectionArray = appreciation.split("-");
        if(retrospectionArray.length>0)
        {
                // An empty first piece, for example from "-msg", keeps the layout's title text.
                String title = retrospectionArray[0];
                if( title == null)
                {
                }
                else if(TextUtils.isEmpty(title))
                {
                }
                else
                {
                    appreciationTitle.setText(title);

                }
            // A string with no dash, or with one ending in "-", yields one piece, so the message
            // text is not changed.
            if(retrospectionArray.length<=1)
            {
            }
            else {
                String message = retrospectionArray[1];
                if( message == null)
                {
                }
                else if(TextUtils.isEmpty(message))
                {
                }
                else
                {
                    appreciationMessage.setText(message);
                }
            }
        }
    }

    private void initViews() {
        Drawable progress = getResources().getDrawable(R.drawable.customprogress);
        appreciationTitle = (TextView) findViewById(R.id.appreciationTitle);
        appreciationMessage = (TextView) findViewById(R.id.appreciationMessage);
        respectometer = (TextView) findViewById(R.id.respectometer);
        clickToContinue = (TextView) findViewById(R.id.click_to_continue);
        Util.setTypeFace(this, appreciationTitle);
        Util.setTypeFace(this, appreciationMessage);
        Util.setTypeFace(this, clickToContinue);
        Util.setTypeFace(this, respectometer);
        retrospectionParent = (LinearLayout) findViewById(R.id.retrospectionParent);
        progressBar = (ProgressBar) findViewById(R.id.sword_progress);
        progressBar.setProgressDrawable(progress);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The label tells the user whether a tap leads to the result screen or just continues.
        if (rolePlayId != -1) {
            clickToContinue.setText(R.string.submit_to_view_result);
        } else {
            clickToContinue.setText(R.string.click_to_continue);
        }


        clickToContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rolePlayId != -1) {
                    Intent intent = new Intent(RolePlayRetrospectionActivity.this, RolePlayDashboardActivity.class);
                    intent.putExtra("rolePlayId", rolePlayId);
                    intent.putExtra("levelId", levelId);
                    // This screen is finished before the dashboard starts, passing the same
                    // rolePlayId and levelId.
                    finish();
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });

        // Every touch event on the parent takes the same route as the click. Returning false
        // leaves the event unconsumed.
        retrospectionParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rolePlayId != -1) {
                    Intent intent = new Intent(RolePlayRetrospectionActivity.this, RolePlayDashboardActivity.class);
                    intent.putExtra("rolePlayId", rolePlayId);
                    intent.putExtra("levelId", levelId);
                    finish();
                    startActivity(intent);
                } else {
                    finish();
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        /*Disables back key*/
    }

    @Override
    public void onServerApiError(String errorMessage) {
        super.onServerApiError(errorMessage);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logs.printLog(TAG, "onStop     ");
    }
}
