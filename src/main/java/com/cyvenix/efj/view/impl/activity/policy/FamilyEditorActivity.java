/*
 * Edits one text value passed in through the launching intent and returns it to the caller as an
 * activity result. initView fills the title, hint and any existing content from the extras and
 * stores the "activity" extra. onClick later uses that stored value to pick the result code, so
 * initView has to run before onClick.
 */
package com.cyvenix.efj.view.impl.activity.policy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.base.activity.BaseActivity;

/**
 * @ work ：信息编辑界面
 */
public class FamilyEditorActivity extends BaseActivity {

    EditText editor;
    TextView tv_back;
    TextView tv_title;
    TextView tv_right;
    String title;
    int activity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_editor;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        String hint = getIntent().getStringExtra("hint");
        // Defaults to 0 when the extra is absent; 0 matches none of the branches in onClick, so
        // the screen then closes without setting a result.
        activity = getIntent().getIntExtra("activity", 0);
        String content = getIntent().getStringExtra("content");
        if(!TextUtils.isEmpty(content)) {
            editor.setText(content);
        }
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_title.setText(title);
        editor.setHint(hint);

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back(view);
            }
        });
    }

    public void onClick() {
        String content = editor.getText().toString();

        // The six-character limit applies only when the screen was opened with the name-editing
        // title; a seven-character name, for example, shows the toast and keeps the screen open.
        if (title.equals("编辑姓名")) {
            if (content.length() > 6) {
                MyToast.show("内容过长，请检查");
                return;
            }
        }

        // 1002 and 1003 both return the content, but with result codes 1 and 3; 1001 uses code 1
        // and also adds type "1".
        if (activity == 1002) {
            Intent intent = new Intent(this, FamilyActivity.class);
            intent.putExtra("content", content);
            setResult(1,intent);
        } else if (activity == 1001) {
            Intent intent = new Intent(this, PolicyDetailActivity.class);
            intent.putExtra("content", content);
            intent.putExtra("type", "1");
            setResult(1,intent);
        } else if (activity == 1003) {
            Intent intent = new Intent(this, FamilyActivity.class);
            intent.putExtra("content", content);
            setResult(3,intent);
        }
        finish();
    }
}
