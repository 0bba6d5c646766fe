/*
 * Shows a full-width sheet at the bottom of the screen with four choice rows and a cancel row. In
 * onCreate it binds the rows, copies each row's label text into a string field through initView,
 * and sizes and places the window. A tap on a row passes that copied label to the matching
 * ItemClickListener method and then closes the dialog. setOnItemClickListener sets the listener
 * and then shows the dialog, so the labels come only from the layout and cannot be set by the
 * caller.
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

public class ChooseFamilyDialog extends Dialog {

    /**
     * These view fields are bound in onCreate and stay null until the dialog is first shown.
     */
    RelativeLayout relative_top;
    RelativeLayout relative_middle1;
    RelativeLayout relative_middle2;
    RelativeLayout relative_middle3;
    RelativeLayout relative_cancel;
    TextView tv_top;
    TextView tv_middle1;
    TextView tv_middle2;
    TextView tv_middle3;
    private Context context;

    public ChooseFamilyDialog(Context context) {
        super(context, R.style.popwindow_anim_style);
        this.context = context;
    }

    /**
     * Copies the labels once, so each callback gets the text the layout held when the dialog was
     * created. Later changes to the TextViews are not passed on.
     */
    private void initView() {
        strTop = tv_top.getText().toString();
        strMiddle1 = tv_middle1.getText().toString();
        strMiddle2 = tv_middle2.getText().toString();
        strMiddle3 = tv_middle3.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_family);
        relative_top = findViewById(R.id.relative_top);
        relative_middle1 = findViewById(R.id.relative_middle1);
        relative_middle2 = findViewById(R.id.relative_middle2);
        relative_middle3 = findViewById(R.id.relative_middle3);
        relative_cancel = findViewById(R.id.relative_cancel);
        tv_top = findViewById(R.id.tv_top);
        tv_middle1 = findViewById(R.id.tv_middle1);
        tv_middle2 = findViewById(R.id.tv_middle2);
        tv_middle3 = findViewById(R.id.tv_middle3);
        relative_top.setOnClickListener(clickListener);
        relative_middle1.setOnClickListener(clickListener);
        relative_middle2.setOnClickListener(clickListener);
        relative_middle3.setOnClickListener(clickListener);
        relative_cancel.setOnClickListener(clickListener);
        Window mWindow = this.getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // Sets the window width to the full screen width in pixels. Gravity then pins the dialog
        // to the bottom edge.
        mParams.width = context.getResources().getDisplayMetrics().widthPixels;
        mWindow.setAttributes(mParams);
        mWindow.setGravity(Gravity.BOTTOM);
        // Must run after the tv_ fields are bound above, or getText would be called on null.
        initView();
    }

    /**
     * Setting the listener also shows the dialog. The first show runs onCreate, which fills the
     * label strings.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        show();
    }

    private ItemClickListener itemClickListener;

    /**
     * Each row id is mapped to its callback with that row's copied label. The cancel row calls
     * clickBottom with no argument.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {

                switch (v.getId()) {
                    case R.id.relative_top:
                        itemClickListener.clickTop(strTop);
                        break;
                    case R.id.relative_middle1:
                        itemClickListener.clickMiddle1(strMiddle1);
                        break;
                    case R.id.relative_middle2:
                        itemClickListener.clickMiddle2(strMiddle2);
                        break;
                    case R.id.relative_middle3:
                        itemClickListener.clickMiddle3(strMiddle3);
                        break;
                    case R.id.relative_cancel:
                        itemClickListener.clickBottom();
                        break;
                    default:
                        break;
                }
                // dismiss is inside the null check, so with no listener set, taps do nothing and
                // the dialog stays open.
                dismiss();
            }
        }
    };
    /**
     * These are filled by initView. They stay null until onCreate has run.
     */
    private String strTop;
    private String strMiddle1;
    private String strMiddle2;
    private String strMiddle3;

    /**
     * One method per row. The four choice methods receive the row's label text.
     */
    public interface ItemClickListener {

        public void clickTop(String str);

        public void clickMiddle1(String str);

        public void clickMiddle2(String str);

        public void clickMiddle3(String str);

        public void clickBottom();
    }

}
