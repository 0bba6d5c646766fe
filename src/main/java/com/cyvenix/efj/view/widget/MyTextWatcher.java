/*
 * Text watcher base with empty before- and after-change callbacks, so subclasses need only
 * implement onTextChanged.
 */
package com.cyvenix.efj.view.widget;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence html, int index, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable html) {
    }
}
