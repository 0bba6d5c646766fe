/*
 * Lets the user edit a clock-in note. The caller's "note" extra fills the editor, and a text
 * watcher caps input at 200 characters and shows the live count. The complete button returns the
 * trimmed text under the "note" extra with result code 21, then finishes.
 */
package com.cyvenix.efj.view.impl.activity.clockIn;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.ContainsEmojiEditText;

public class ClockInNoteActivity extends BaseTitleActivity {

    ContainsEmojiEditText et_note;
    Button btn_complete;
    TextView tv_note_count;

    /**
     * Mirrors the editor text after each change; the complete button overwrites it with the
     * trimmed value.
     */
    String note = "";
    private int cursorPos;
    private String inputAfterText;
    private boolean resetText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBodyView(View view) {
        btn_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                note = et_note.getText().toString().trim();
                data.putExtra("note", note);
                // Callers must match on 21 rather than RESULT_OK to pick up the note.
                setResult(21, data);
                finish();
            }

        });

        et_note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Deleting the overflow re-enters this callback with exactly 200 characters, which
                // passes the check, so the trim runs once per oversize edit; pasting 250
                // characters into an empty field keeps the first 200.
                if (editable.length() > 200) {
                    editable.delete(200, editable.length());
                    MyToast.show("\u6700\u591a\u53ef\u8f93\u5165200\u5b57\uff01");
                }
                tv_note_count.setText(String.valueOf(editable.length()));
                note = String.valueOf(et_note.getText().toString());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Null when the caller sends no extra, and note stays null until the text changes or the
        // button is pressed.
        note = getIntent().getStringExtra("note");
        et_note.setText(note);
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_clockin_note;
    }

    @Override
    protected String getTitleName() {
        return "打卡备注页";
    }
}
