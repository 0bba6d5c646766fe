/*
 * Attendance menu screen; tapping a menu row opens the public punch, leave request or compensation
 * screen.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Intent;
import android.view.View;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;

public class AttendanceManageActivity extends BaseTitleActivity {
  private Intent intent;
  public void onClick(View v) {
    // Ids without a case here, such as ll_item1, start nothing.
    switch (v.getId()) {
      case R.id.ll_item2:

        intent = new Intent(this, PublicPunchActivity.class);
        startActivity(intent);
        break;
      case R.id.ll_item3:
        intent = new Intent(this, LeaveRequestActivity.class);
        startActivity(intent);
        break;
      case R.id.ll_item4:
        intent = new Intent(this, CompensationActivity.class);
        startActivity(intent);
        break;
    }
  }

  /**
   * The body layout needs no setup in code, so this stays empty.
   */
  @Override
  protected void initBodyView(View bodyView) {

  }

  @Override
  protected int getBodyViewResLayout() {
    return R.layout.activity_attendance_manage;
  }

  @Override
  protected String getTitleName() {
    return "考勤管理";
  }



}
