/*
 * Text entry screen whose title, hint and starting content come from the launching intent; the
 * title string decides both the input type and what the confirm tap does. On confirm, reason
 * titles are limited to 20 characters and the days title needs a number of at least 0.5. Accepted
 * input is returned under "content", with result code 1 for days or 2 for reasons.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.base.activity.BaseActivity;

public class AttendanceJumpActivity extends BaseActivity {
  EditText editor;
  TextView tv_right;
  TextView tv_title;
  private String title;

  @Override
  protected void initView() {
    title = getIntent().getStringExtra("title");
    String hint = getIntent().getStringExtra("hint");
    String content = getIntent().getStringExtra("content");
    if (!TextUtils.isEmpty(content)) {
      editor.setText(content);
    }
    // The days editor accepts only digits and a decimal point.
    if (title.equals("编辑天数")) {
      editor.setInputType(InputType.TYPE_CLASS_NUMBER
        | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
    if (!TextUtils.isEmpty(content)) {
      editor.setText(content);
    }

    tv_right.setVisibility(View.VISIBLE);
    tv_right.setText("确定");
    tv_title.setText(title);
    editor.setHint(hint);

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_customer_edit;
  }

  /**
   * Called through the tv_right binding when the confirm text is tapped.
   */
  public void onClick() {
    String inputContent = editor.getText().toString().trim();
    if (title.equals("编辑请假事由") && inputContent.length() > 20) {
      MyToast.show("输入内容过长");
      return;
    }
    if (title.equals("编辑公出打卡") && inputContent.length() > 20) {
      MyToast.show("输入内容过长");
      return;
    }
    if (title.equals("编辑出勤打卡") && inputContent.length() > 20) {
      MyToast.show("输入内容过长");
      return;
    }
    if (title.equals("编辑申请理由") && inputContent.length() > 20) {
      MyToast.show("输入内容过长");
      return;
    }
    // Unparseable text counts as 0 days and fails the check below; for example "0.4" is rejected
    // and "0.5" is accepted. The parse reads the untrimmed text, while the trimmed text is what
    // gets returned.
    if (title.equals("编辑天数")) {
      float days;
      try {
        days = Float.parseFloat(editor.getText()
          .toString());
      } catch (NumberFormatException e) {
        days = 0;
      }
      if (days < 0.5) {
        MyToast.show("请假天数应大于0.5天，请重新填写");
        return;
      }
      Intent intent = new Intent(this, LeaveRequestSubmitActivity.class);
      intent.putExtra("content", inputContent);
      setResult(1, intent);
      finish();

    } else if (title.equals("编辑请假事由")) {
      Intent intent = new Intent(this, LeaveRequestSubmitActivity.class);
      intent.putExtra("content", inputContent);
      setResult(2, intent);
      finish();
    } else if (title.equals("编辑申请理由")) {
      Intent intent = new Intent(this, LeaveRequestSubmitActivity.class);
      intent.putExtra("content", inputContent);
      setResult(2, intent);
      finish();
    } else if (title.equals("编辑出勤打卡")) {
    } else if (title.equals("编辑公出打卡")) {
    }
  }
}
