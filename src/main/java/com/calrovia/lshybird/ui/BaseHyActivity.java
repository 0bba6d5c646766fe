/*
 * Hosts the fragment declared in the ac_basehy layout and offers it each back press first, falling
 * back to default activity navigation when it declines or throws.
 */
package com.calrovia.lshybird.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calrovia.lshybird.R;

public class BaseHyActivity  extends AppCompatActivity {

    private BaseHyFragment mfragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_basehy);
        // Looked up after setContentView, which inflates the fragment; the cast throws if that id
        // holds another type.
        mfragment = (BaseHyFragment) getSupportFragmentManager().findFragmentById(R.id.base_fragment);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        // A thrown exception, including a NullPointerException when no fragment was found, is only
        // logged, so the default back handling below still runs.
        try {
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
