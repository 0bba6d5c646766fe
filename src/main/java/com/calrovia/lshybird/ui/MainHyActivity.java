/*
 * Same fragment host as BaseHyActivity, but it also reads a user id from its launching intent,
 * which startMyself builds; back presses reach the fragment before default navigation.
 */
package com.calrovia.lshybird.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calrovia.lshybird.R;

public class MainHyActivity  extends AppCompatActivity {

    private BaseHyFragment mfragment;
    public static final String USER_KEY = "USER";
    /**
     * Null when the activity was started without the USER extra, since getStringExtra returns null
     * for a missing key.
     */
    public String mUserid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_basehy);
        mUserid = getIntent().getStringExtra(USER_KEY);
        mfragment = (BaseHyFragment) getSupportFragmentManager().findFragmentById(R.id.base_fragment);
    }

    /**
     * Launching through this helper is what fills mUserid; a null id leaves mUserid null.
     */
    public static void startMyself(Context context, String id) {
        Intent starter = new Intent(context, MainHyActivity.class);
        starter.putExtra(USER_KEY, id);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        try {
            // True from the fragment means it handled the back press and the activity stays;
            // false, a missing fragment or any exception falls through to the default.
            boolean consumption=mfragment.onBackPressed();
            if (consumption){
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onBackPressed();
    }


}
