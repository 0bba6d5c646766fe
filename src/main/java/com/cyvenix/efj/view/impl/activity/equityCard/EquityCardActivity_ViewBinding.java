/*
 * Looks up the four card tiles of EquityCardActivity in its layout and stores them in the
 * activity's fields, then clears them on unbind.
 */
package com.cyvenix.efj.view.impl.activity.equityCard;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class EquityCardActivity_ViewBinding implements Unbinder {
    private EquityCardActivity target;

    @UiThread
    public EquityCardActivity_ViewBinding(EquityCardActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EquityCardActivity_ViewBinding(EquityCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if an id is missing or holds another view type, so
        // after binding none of these fields is null.
        target.cv_bindcard = Utils.findRequiredViewAsType(source, R.id.cv_bindcard, "field 'cv_bindcard'", CardView.class);
        target.cv_querycard = Utils.findRequiredViewAsType(source, R.id.cv_querycard, "field 'cv_querycard'", CardView.class);
        target.cv_sharecard = Utils.findRequiredViewAsType(source, R.id.cv_sharecard, "field 'cv_sharecard'", CardView.class);
        target.cv_poster = Utils.findRequiredViewAsType(source, R.id.cv_poster, "field 'cv_poster'", CardView.class);
    }

    @Override
    public void unbind() {
        EquityCardActivity target = this.target;
        // target is nulled by the first unbind, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cv_bindcard = null;
        target.cv_querycard = null;
        target.cv_sharecard = null;
        target.cv_poster = null;

    }
}
