/*
 * Lets the user edit one text field of a customer record and hands the trimmed text back to the
 * caller as the result extra "content". The caller's "title" extra drives everything: it sets the
 * header text, makes the field numeric for height, weight and phone, turns on leading-zero
 * stripping for height and weight, picks the length check, and picks the result code (1 to 8) the
 * caller uses to tell which field changed. initView expects "title" to be present, and onClick
 * runs when the confirm button bound as tv_right is tapped.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.impl.fragment.CustomeraFileFragment;

/**
 * The title string is kept in a field because the text watcher and onClick both compare against it
 * after initView returns.
 */
public class CustomerEditActivity extends BaseActivity {

    EditText editor;
    TextView tv_title, tv_right;
    private String title;

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        String hint = getIntent().getStringExtra("hint");
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            editor.setText(content);
        }
        // Input type 2 is InputType.TYPE_CLASS_NUMBER, so the soft keyboard offers digits for
        // these three titles.
        if (title.equals("编辑身高") || title.equals("编辑体重") || title.equals("编辑电话")) {
            editor.setInputType(2);
        }
        if (!TextUtils.isEmpty(content)) {
            editor.setText(content);
        }
        // The right-hand title view acts as the confirm button; its click is wired to onClick by
        // the generated binding class.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_title.setText(title);
        editor.setHint(hint);
        editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                //去除最前面的0
                String price = editor.getText().toString();
                // Calling setText here fires onTextChanged again, so a run of zeros is removed one
                // per pass: "007" becomes "07", then "7". A lone "0" ends up as an empty field.
                if ((title.equals("编辑身高") || title.equals("编辑体重")) && price.startsWith("0")) {
                    String newPrice = price.substring(1, price.length());
                    editor.setText(newPrice);
                    // Without this the cursor would jump to the start after setText replaces the
                    // text.
                    editor.setSelection(editor.getText().length());
                }
            }

            @Override

            public void afterTextChanged(final Editable s) {

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_edit;
    }

    /**
     * Checks length first, returning early and leaving the screen open on failure, then finishes
     * with a result code chosen by title. Only name (more than 6 characters) and phone (more than
     * 12) have limits; an 11-digit phone number passes. A title that matches no branch makes the
     * tap do nothing.
     */
    public void onClick() {
        String content = editor.getText().toString().trim();
        if (title.equals("编辑姓名")) {
            if (content.length() > 6) {
                MyToast.show("内容过长，请检查");
                return;
            }
        } else if (title.equals("编辑电话")) {
            if (content.length() > 12) {
                MyToast.show("内容不对，请检查");
                return;
            }
        }
        if (title.equals("编辑姓名")) {
            // The Intent's target class is not started; the Intent only carries the "content"
            // extra back through setResult.
            Intent intent = new Intent(this, CustomeraFileFragment.class);
            intent.putExtra("content", content);
            setResult(1, intent);
            finish();
        } else if (title.equals("编辑电话")) {
            Intent intent = new Intent(this, CustomeraFileFragment.class);
            intent.putExtra("content", content);
            setResult(2, intent);
            finish();
        } else if (title.equals("编辑地址")) {
            Intent intent = new Intent(this, CustomeraFileFragment.class);
            intent.putExtra("content", content);
            setResult(3, intent);
            finish();
        } else if (title.equals("编辑证件号码")) {
            Intent intent = new Intent(this, CustomeraFileFragment.class);
            intent.putExtra("content", content);
            setResult(4, intent);
            finish();
        } else if (title.equals("编辑证件有效期")) {
            Intent intent = new Intent(this, CustomeraFileFragment.class);
            intent.putExtra("content", content);
            setResult(5, intent);
            finish();
        } else if (title.equals("编辑身高")) {
            Intent intent = new Intent(this, CustomeraFileFragment.class);
            intent.putExtra("content", content);
            setResult(6, intent);
            finish();
        } else if (title.equals("编辑体重")) {
            Intent intent = new Intent(this, CustomeraFileFragment.class);
            intent.putExtra("content", content);
            setResult(7, intent);
            finish();
        } else if (title.equals("编辑公司")) {
            Intent intent = new Intent(this, CustomeraFileFragment.class);
            intent.putExtra("content", content);
            setResult(8, intent);
            finish();
        }
    }
}
