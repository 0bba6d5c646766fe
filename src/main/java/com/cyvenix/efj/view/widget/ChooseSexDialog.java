/*
 * Shows a full-width bottom sheet with two choice rows and a cancel row. The caller can replace
 * the row labels through setTopView and setMiddleView. initView applies them when onCreate runs on
 * the first show. A tap on a choice row passes the caller's string to the ItemClickListener and
 * closes the dialog. setOnItemClickListener both sets the listener and shows the dialog, so the
 * labels must be set before it is called.
 */
package com.cyvenix.efj.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;

public class ChooseSexDialog extends Dialog {

    RelativeLayout relative_top;
    RelativeLayout relative_middle;
    RelativeLayout relative_cancel;
    TextView tv_top;
    TextView tv_middle;
    private Context context;

    /**
     * These hold what the caller passed in, not the text read back from the layout, and they stay
     * null if never set.
     */
    private String topStr, middleStr;

    public ChooseSexDialog(Context context) {
        super(context, R.style.popwindow_anim_style);
        this.context = context;
    }

    /**
     * Takes effect only if called before the dialog is first created, because initView reads this
     * field just once, in onCreate.
     */
    public void setTopView(String str) {
        this.topStr = str;
    }

    public void setMiddleView(String str) {
        this.middleStr = str;
    }

    /**
     * A null string keeps the layout's own label. The callback for that row will still receive
     * null.
     */
    private void initView() {
        if (null != topStr) {
            tv_top.setText(topStr);
        }
        if (null != middleStr) {
            tv_middle.setText(middleStr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_diy_view);
        relative_top = findViewById(R.id.relative_top);
        relative_middle = findViewById(R.id.relative_middle);
        relative_cancel = findViewById(R.id.relative_cancel);
        tv_top = findViewById(R.id.tv_top);
        tv_middle = findViewById(R.id.tv_middle);
        relative_top.setOnClickListener(clickListener);
        relative_middle.setOnClickListener(clickListener);
        relative_cancel.setOnClickListener(clickListener);
        Window mWindow = this.getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // Sets the width to the full screen in pixels, and gravity then pins the dialog to the
        // bottom edge.
        mParams.width = context.getResources().getDisplayMetrics().widthPixels;
        mWindow.setAttributes(mParams);
        mWindow.setGravity(Gravity.BOTTOM);
        // Runs after tv_top and tv_middle are bound, which initView needs.
        initView();
    }

    /**
     * Sets the listener and then shows the dialog. Call setTopView and setMiddleView first.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        show();
    }

    private ItemClickListener itemClickListener;

    /**
     * The top and middle rows pass the stored strings rather than the shown text, so if the caller
     * set no labels, the callbacks get null.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {

                switch (v.getId()) {
                    case R.id.relative_top:
                        itemClickListener.clickTop(topStr);
                        break;
                    case R.id.relative_middle:
                        itemClickListener.clickMiddle(middleStr);
                        break;
                    case R.id.relative_cancel:
                        itemClickListener.clickBottom();
                        break;
                    default:
                        break;
                }
                // With no listener set, nothing is dismissed and taps leave the dialog open.
                dismiss();
            }
        }
    };

    public interface ItemClickListener {

        public void clickTop(String str);

        public void clickMiddle(String str);

        public void clickBottom();
    }

}
