/*
 * Finds the note screen's editor, complete button and counter in a root view and stores them in
 * the activity's fields. unbind() clears them once, and a second call throws. The one-argument
 * constructor searches the window's decor view, so the content view must be set first.
 */
package com.cyvenix.efj.view.impl.activity.clockIn;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.widget.ContainsEmojiEditText;

public class ClockInNoteActivity_ViewBinding implements Unbinder {
    private ClockInNoteActivity target;

    public ClockInNoteActivity_ViewBinding(ClockInNoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClockInNoteActivity_ViewBinding(ClockInNoteActivity target, View source) {
        this.target = target;

        // The layout must hold a ContainsEmojiEditText under this id, or the typed lookup fails.
        target.et_note = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'et_note'", ContainsEmojiEditText.class);
        target.btn_complete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btn_complete'", Button.class);
        target.tv_note_count = Utils.findRequiredViewAsType(source, R.id.tv_note_count, "field 'tv_note_count'", TextView.class);
    }

    @Override
    public void unbind() {
        ClockInNoteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_note = null;
        target.btn_complete = null;
        target.tv_note_count = null;
    }
}
