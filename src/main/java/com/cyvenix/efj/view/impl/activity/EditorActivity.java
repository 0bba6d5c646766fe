/*
 * A single-field text editor screen, configured by the "title", "hint" and "content" intent
 * extras, that hands the trimmed text back to its caller as an activity result. The title string
 * chooses the keyboard type, whether leading zeros are stripped while typing, which length and
 * zero checks run on confirm, and which result code is used. Tapping the right-hand confirm button
 * validates the text, then finishes with the "content" extra. The back label calls back().
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.impl.activity.search.AddPolicyActivity;
import com.cyvenix.efj.view.impl.fragment.search.AddNewCustomerFragment;

public class EditorActivity extends BaseActivity {


    @BindView(R.id.editor)
    EditText editor;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Read once in initView and then compared against fixed title strings in both the text watcher
     * and onClick, so the launching intent must supply a non-null "title" extra or those equals
     * calls throw.
     */
    private String title;
    @BindView(R.id.textView)
    TextView textView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_editor;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        String hintExtra = getIntent().getStringExtra("hint");
        String contentExtra = getIntent().getStringExtra("content");

        // Only the amount-in-yuan screen reveals the extra textView.
        if (title.equals("编辑保额(元)")) {
            textView.setVisibility(View.VISIBLE);
        }
        // Numeric keyboard for amount, payment years, ID number and bank card number.
        if (title.equals("编辑保额(元)") || title.equals("编辑缴费年限(年)")
                || title.equals("编辑证件号码") || title.equals("编辑银行卡号")) {
            editor.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // Prefills only non-empty content, so an empty field still shows the hint.
        if (!TextUtils.isEmpty(contentExtra)) {
            editor.setText(contentExtra);
        }

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        tv_title.setText(title);
        editor.setHint(hintExtra);

        editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = editor.getText().toString();
                // Removes one leading zero per change, and setText fires this listener again. So
                // "007" becomes "07", then "7". The selection is moved to the end because setText
                // resets the cursor.
                if ((title.equals("编辑保额(元)") || title.equals("编辑缴费年限(年)")) && s1.startsWith("0")) {//禁止0这个数字开头
                    s1 = s1.substring(1, s1.length());
                    editor.setText(s1);
                    editor.setSelection(editor.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(v);
            }
        });
    }

    //自定义点击事件
    @OnClick({R.id.tv_right})
    public void onClick() {
        // Checks run in order. The first one that fails shows a toast and returns, leaving the
        // screen open.
        String s = editor.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            MyToast.show("请先输入资料信息");
            return;
        }
        // Names are limited to 6 characters after trimming.
        if (title.equals("编辑姓名") && s.length() > 6) {
            MyToast.show("内容过长，请检查");
            return;
        }
        // At most 10 digits, so a value such as "9999999999" still fits the Long parsed below,
        // while an 11-digit entry is rejected here.
        if (title.equals("编辑保额(元)") && s.length() > 10) {
            MyToast.show("数额超过限制，请检查");
            return;
        }
        if (title.equals("编辑保额(元)") && TextUtils.isEmpty(s)) {
            MyToast.show("数额不得为空，请输入");
            return;
        }
        if (title.equals("编辑保额(元)") && Long.valueOf(s) == 0) {
            MyToast.show("数额不得为0，请检查");
            return;
        }
        // Two digits at most, which together with the zero check below allows 1 to 99 years.
        if (title.equals("编辑缴费年限(年)") && s.length() > 2) {
            MyToast.show("年限超过限制，请检查");
            return;
        }
        if (title.equals("编辑缴费年限(年)") && Integer.valueOf(s) == 0) {
            MyToast.show("年限不得为0，请检查");
            return;
        }
        // Result codes depend on the title. ID number gives 3, name 1, bank name 1, card number 2
        // and account name 3. The caller must tell apart equal codes by which request it started.
        if (title.equals("编辑证件号码")) {
            Intent intent = new Intent(this, AddNewCustomerFragment.class);
            intent.putExtra("content", s);
            setResult(3, intent);
            finish();
            return;
        }
        if (title.equals("编辑姓名")) {
            Intent intent = new Intent(this, AddNewCustomerFragment.class);
            intent.putExtra("content", s);
            setResult(1, intent);
            finish();
            return;
        }
        if (title.equals("编辑银行名称")) {
            Intent intent = new Intent(this, FinanceActivity.class);
            intent.putExtra("content", s);
            setResult(1, intent);
            finish();
            return;
        }
        if (title.equals("编辑银行卡号")) {
            Intent intent = new Intent(this, FinanceActivity.class);
            intent.putExtra("content", s);
            setResult(2, intent);
            finish();
            return;
        }
        if (title.equals("编辑账户名")) {
            Intent intent = new Intent(this, FinanceActivity.class);
            intent.putExtra("content", s);
            setResult(3, intent);
            finish();
            return;
        }
        // Any other title, such as amount or payment years, returns with result code 2.
        Intent intent = new Intent(this, AddPolicyActivity.class);
        intent.putExtra("content", s);
        setResult(2, intent);
        finish();
    }
}
