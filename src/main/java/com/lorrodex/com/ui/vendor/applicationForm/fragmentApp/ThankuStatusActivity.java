/*
 * Shows a confirmation layout whose rl_save view opens MainActivity and closes this activity.
 */
package com.lorrodex.com.ui.vendor.applicationForm.fragmentApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.MainActivity;
import com.lorrodex.com.R;
import com.lorrodex.com.support.PermissionActivity;

public class ThankuStatusActivity extends PermissionActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanku_status);
        // Must come after setContentView, because binding searches the window's view tree for
        // rl_save and throws if it isn't there.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {

    }

    /**
     * The binding class attaches this method to rl_save's click through a debouncing listener.
     */
    @OnClick({R.id.rl_save})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_save:
             Intent i=new Intent(ThankuStatusActivity.this, MainActivity.class);
             startActivity(i);
             // finish removes this activity, so pressing Back in MainActivity doesn't return here.
             finish();
                break;
        }
    }
}
