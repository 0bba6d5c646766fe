/*
 * Logs the data URI of the launching intent under the tag schemelog, then finishes at once without
 * showing content.
 */
package com.calrovia.lshybird.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class CalroviaSpSchemeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("schemelog", "onCreate: " + getIntent().getData());
        finish();
    }
}
