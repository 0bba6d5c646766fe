/*
 * Lets the user switch the server environment from a dialog-style screen. initView reads the
 * stored "location" preference ("0", "1" or an ip-port string, defaulting to "1") and checks the
 * matching radio button, showing the IP and port inputs only for the third. The confirm button
 * saves the new choice, calls ConfigUrl.resetUrl and then changePath, which routes to login based
 * on the "type" extra passed to open.
 */
package com.cyvenix.efj.view.impl.activity.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.impl.activity.login.LoginActivity;

import java.util.regex.Pattern;

public class DialogActivity extends BaseActivity {

    TextView mTvTitleDialog;
    TextView mTvDialogLeft;
    TextView mTvDialogRight;
    RadioGroup mRgSelect;
    LinearLayout mLlIp;
    EditText mEt1;
    EditText mEt2;
    private String mType;

    @Override
    public int getLayoutId() {
        // Lets a touch outside the window finish the activity, as a dialog would.
        setFinishOnTouchOutside(true);
        return R.layout.activity_dialog;
    }

    public static void open(Context context, String pageType) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("type", pageType);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mTvTitleDialog.setText("环境切换");
        mType = SPUtils.getString("location", "1");
        switch (mType) {
            case "0":
                mRgSelect.check(R.id.rb_1);
                mLlIp.setVisibility(View.GONE);
                break;
            case "1":
                mRgSelect.check(R.id.rb_2);
                mLlIp.setVisibility(View.GONE);
                break;
            default:
                mRgSelect.check(R.id.rb_3);

                mLlIp.setVisibility(View.VISIBLE);
                break;
        }

        mRgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mLlIp.setVisibility(checkedId == R.id.rb_3 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_left:
                finish();
                break;
            case R.id.tv_dialog_right:
                switch (mRgSelect.getCheckedRadioButtonId()) {
                    case R.id.rb_1:
                        // Choosing the environment that is already stored closes the dialog
                        // without saving, resetting URLs or going to login.
                        if ("0".equals(mType)) {
                            finish();
                            return;
                        }
                        SPUtils.saveString("location", "0");
                        break;
                    case R.id.rb_2:
                        if ("1".equals(mType)) {
                            finish();
                            return;
                        }
                        SPUtils.saveString("location", "1");
                        break;
                    case R.id.rb_3:
                        String ip = mEt1.getText().toString().trim();
                        String port = mEt2.getText().toString().trim();
                        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) {
                            MyToast.show("IP和端口号不能为空");
                            return;
                        }
                        boolean ipIs = Pattern.compile("^((25[0-5]|2[0-4]\\d|[1]{1}\\d{1}\\d{1}|[1-9]{1}\\d{1}|\\d{1})($|(?!\\.$)\\.)){4}$").matcher(ip).matches();
                        if (!ipIs) {
                            MyToast.show("IP格式错误");
                            return;
                        }
                        String data = ip + "-" + port;
                        SPUtils.saveString("location", data);
                        break;
                }
                ConfigUrl.resetUrl();
                changePath();
                break;
        }
    }

    private void changePath() {
        // A "type" of "0" starts LoginActivity on top of this one without finishing it, and any
        // other value, including none, goes through BaseActivity's goToLogin.
        String type = getIntent().getStringExtra("type");
        if ("0".equals(type)) {
            startActivity(new Intent(this, LoginActivity.class));
        }else{
            goToLogin();
        }
    }
}
