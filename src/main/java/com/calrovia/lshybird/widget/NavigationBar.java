/*
 * Builds a custom toolbar from XML attributes and sends taps on its left, right and overflow
 * controls to one registered listener. The three-argument constructor reads the styled attributes
 * into a NavigationBarConfig and recycles the array. It then inflates the bar layout into this
 * view. The config decides which left and right controls show, whether the divider line shows, and
 * sets the title, title color and background color. Setters change those views later, so they need
 * the inflate step to have run. onClick matches the tapped view id and, unless multi-click is
 * allowed for that side, drops taps that come within one second of the last accepted tap.
 */
package com.calrovia.lshybird.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lshybird.R;

public class NavigationBar extends Toolbar implements View.OnClickListener{

    private View naviView;
    private ImageView leftIconView;
    private TextView titleView;
    private ImageView rightIconView;//右侧操作按钮
    private TextView rightTextView;
    private TextView leftTextView;
    private View lineView;
    private ImageView titleImg;
    private ImageButton moreButton;
    /**
     * Holds the values read in the constructor; the int color and image fields are resource ids,
     * resolved later through getColor or setImageResource.
     */
    private NavigationBarConfig config;

    /**
     * When false, left taps go through isFastDoubleClick; when true, every left tap reaches the
     * listener. The right side starts the other way round, with no guard.
     */
    private boolean leftMultiClick=false;
    private boolean rightMultiClick=true;
    /**
     * Time in milliseconds of the last tap accepted by isFastDoubleClick; left and right share it,
     * so when both sides are guarded a left tap blocks a right tap made within the next second.
     */
    private long lastClickTime = 0;
    /**
     * May be null, in which case onClick ignores every tap.
     */
    private NavigationBarListener listener;
    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults when an attribute is absent: the left side shows the back arrow image (type 1), the
     * right side shows nothing (type 0), the divider is visible, and the title and background
     * colors come from the black and white color resources.
     */
    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftMultiClick=false;
        rightMultiClick=true;
        config = new NavigationBarConfig();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar, defStyleAttr, 0);
        config.leftType = typedArray.getInt(R.styleable.NavigationBar_navigationLeft_type, 1);
        config.rightType = typedArray.getInt(R.styleable.NavigationBar_navigationRight_type, 0);
        config.rightViewLine = typedArray.getInt(R.styleable.NavigationBar_navigationRight_view_line, 1);
        config.rightImg = typedArray.getResourceId(R.styleable.NavigationBar_navigationRight_img, R.color.white);
        config.rightTxt = typedArray.getString(R.styleable.NavigationBar_navigationRight_txt);
        config.rightTxtColor = typedArray.getResourceId(R.styleable.NavigationBar_navigationRight_txt_color, R.color.black);

        config.leftTxt = typedArray.getString(R.styleable.NavigationBar_navigationLeft_txt);
        config.leftTxtColor = typedArray.getResourceId(R.styleable.NavigationBar_navigationLeft_txt_color, R.color.black);

        config.titleColor = typedArray.getResourceId(R.styleable.NavigationBar_navigationTitle_color, R.color.black);
        config.leftImg = typedArray.getResourceId(R.styleable.NavigationBar_navigationLeft_img, R.mipmap.back_arrow);
        //带标题
        config.title = typedArray.getString(R.styleable.NavigationBar_navigationTitle);
        //背景色
        config.bgColor=typedArray.getResourceId(R.styleable.NavigationBar_navigation_bg,R.color.white);

        // Only status 1 inflates the layout and finds the child views; the default is 1, and the
        // setters below rely on those views having been found here.
        final int statueType = typedArray.getInt(R.styleable.NavigationBar_navigation_status, 1);
        typedArray.getBoolean(R.styleable.NavigationBar_navigation_fittop, true);
        typedArray.recycle();
        switch (statueType) {
            case 1:
                // Passing this as root attaches the layout to the toolbar and returns the toolbar
                // itself, so hiding or fading naviView acts on the whole bar.
                naviView = LayoutInflater.from(context).inflate(R.layout.layout_navigationbar, this);
                leftIconView = (ImageView) naviView.findViewById(R.id.top_view_back);
                rightIconView = (ImageView) naviView.findViewById(R.id.top_view_right);
                titleImg=(ImageView)naviView.findViewById(R.id.img_midle);
                titleView = (TextView) naviView.findViewById(R.id.navigationbar_title);//标题
                rightTextView = (TextView) naviView.findViewById(R.id.delete_text);//-------右侧操作文字
                leftTextView = (TextView) naviView.findViewById(R.id.tv_left);//---------左侧文字显示
                lineView = naviView.findViewById(R.id.view_line);
                moreButton=(ImageButton) naviView.findViewById(R.id.img_more);
                // All five controls share this object as click listener; onClick tells them apart
                // by view id.
                leftIconView.setOnClickListener(this);
                rightIconView.setOnClickListener(this);
                leftTextView.setOnClickListener(this);
                rightTextView.setOnClickListener(this);
                moreButton.setOnClickListener(this);
                // Left type 0 hides the icon, 1 shows only the icon, 2 shows only the text, 3
                // shows both; any other value leaves the layout's own visibility.
                switch (config.leftType) {
                    case 0:
                        leftIconView.setVisibility(GONE);
                        break;
                    case 1:
                        leftIconView.setVisibility(View.VISIBLE);
                        leftTextView.setVisibility(GONE);
                        leftIconView.setImageResource(config.leftImg);
                        break;
                    case 2:
                        leftIconView.setVisibility(GONE);
                        leftTextView.setVisibility(View.VISIBLE);
                        leftTextView.setText(config.leftTxt);
                        leftTextView.setTextColor(getResources().getColor(config.leftTxtColor));
                        break;
                    case 3:
                        leftIconView.setVisibility(View.VISIBLE);
                        leftTextView.setVisibility(View.VISIBLE);
                        leftIconView.setImageResource(config.leftImg);
                        leftTextView.setText(config.leftTxt);
                        leftTextView.setTextColor(getResources().getColor(config.leftTxtColor));
                        break;
                }
                // Right type 0 hides icon and text, 1 shows only the icon with rightImg, 2 shows
                // only the text with rightTxt; the overflow button is not touched here.
                switch (config.rightType) {
                    case 0:
                        rightIconView.setVisibility(View.GONE);
                        rightTextView.setVisibility(View.GONE);
                        break;
                    case 1:
                        rightIconView.setVisibility(View.VISIBLE);
                        rightTextView.setVisibility(View.GONE);
                        rightIconView.setImageResource(config.rightImg);
                        break;
                    case 2:
                        rightIconView.setVisibility(View.GONE);
                        rightTextView.setVisibility(View.VISIBLE);
                        rightTextView.setText(config.rightTxt);
                        rightTextView.setTextColor(getResources().getColor(config.rightTxtColor));
                        break;
                }

                switch (config.rightViewLine) {
                    case 0:
                        lineView.setVisibility(View.GONE);
                        break;
                    case 1:
                        lineView.setVisibility(View.VISIBLE);
                        break;
                }

                // Title color is passed as a resource id because setNaviTitleColor resolves it
                // itself.
                setNaviTitle(config.title);
                setNaviTitleColor(config.titleColor);
                naviView.setBackgroundColor(getResources().getColor(config.bgColor));
                break;

        }


    }

    public void setNavTitleImg(int res) {
        titleImg.setBackgroundResource(res);
    }

    /**
     * Enables or disables both right controls together, whichever is visible; the overflow button
     * is unaffected.
     */
    public void setRightEnable(boolean enable) {
        if (enable) {
            rightIconView.setEnabled(true);
            rightTextView.setEnabled(true);
        } else {
            rightIconView.setEnabled(false);
            rightTextView.setEnabled(false);
        }
    }

    /**
     * Because naviView is the toolbar itself, GONE removes the whole bar from layout, not just its
     * contents.
     */
    public void setNaviViewShow(boolean show) {
        if (show) {
            naviView.setVisibility(View.VISIBLE);
        } else {
            naviView.setVisibility(View.GONE);
        }
    }


    /**
     * Expects a color resource id, not a packed ARGB value, since the argument goes through
     * getResources().getColor.
     */
    public void setNaviTitleColor(int color) {
        titleView.setTextColor(getResources().getColor(color));
    }

    public void setNaviTitle(String title) {
        titleView.setText(title);

    }

    /**
     * Switches the left side to text mode whatever type the XML chose; the text color stays as set
     * before.
     */
    public void setLeftText(String text) {
        leftIconView.setVisibility(GONE);
        leftTextView.setVisibility(VISIBLE);
        leftTextView.setText(text);
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    /**
     * Switches the right side to text mode; the text stays clickable through the shared listener.
     */
    public void setRightText(String text) {
        rightIconView.setVisibility(GONE);
        rightTextView.setVisibility(VISIBLE);
        rightTextView.setText(text);

    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(getResources().getColor(color));

    }


    public void setBackResource(int resId) {
    }

    /**
     * Alpha from 0 (transparent) to 1 (opaque) applies to the bar and all its children.
     */
    public void setBackgroundAlpha(float alpha) {
        naviView.setAlpha(alpha);
    }


    public void setNavigationBarListener(NavigationBarListener listener) {
        this.listener = listener;
    }

    /**
     * Left icon and left text both call navigationLeft; right text and right icon pass their own
     * view to navigationRight so the listener can tell which was tapped.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.top_view_back || id == R.id.tv_left) {
            //左侧按钮或左侧文本按钮
            if(leftMultiClick){
                listener.navigationLeft();
            }else if(!isFastDoubleClick()){
                listener.navigationLeft();
            }
        } else if (id == R.id.delete_text) {
            //右侧文本按钮
            if(rightMultiClick){
                listener.navigationRight(rightTextView);
            }else if(!isFastDoubleClick()){
                listener.navigationRight(rightTextView);
            }
        } else if (id == R.id.top_view_right) {
            //右侧图片按钮
            if(rightMultiClick){
                listener.navigationRight(rightIconView);
            }else if(!isFastDoubleClick()){
                listener.navigationRight( rightIconView);
            }
        } else if (id == R.id.img_more) {
            // The overflow button also reports through navigationRight with its own view, and
            // never goes through the double-tap check.
            listener.navigationRight( moreButton);
        }
    }

    /**
     * 是否快速点击防止连续点击
     */
    private boolean isFastDoubleClick() {
        // A tap under 1000 ms after the last accepted one returns true and leaves lastClickTime
        // alone, so the window runs from the accepted tap. Example: accepted at 5000, a tap at
        // 5600 gives 600 and is blocked, a tap at 6100 gives 1100 and is accepted and stored. A
        // gap of 0 or less, as after the clock is set back, is accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * Inner, non-static holder filled once by the constructor, so each instance belongs to one
     * NavigationBar.
     */
    public final class NavigationBarConfig {
        public int leftType;
        public int rightType;
        public int rightViewLine;
        public String title = "";
        public int rightImg;

        public String rightTxt = "";
        public int rightTxtColor;
        public int bgColor;
        public String leftTxt = "";

        public int leftTxtColor;
        public int leftImg;
        public int titleColor;
    }

    /**
     * navigationRight receives the tapped view: the right text, the right icon or the overflow
     * button.
     */
    public interface NavigationBarListener {
        void navigationLeft();
        void navigationRight(View view);
    }

    /**
     * True lets every left tap through; false turns the one-second guard back on.
     */
    public void setIsLeftMultiClick(boolean isLeftMultiClick){
        leftMultiClick=isLeftMultiClick;
    }

    public void setIsRightMultiClick(boolean isRightMultiClick){
        rightMultiClick=isRightMultiClick;
    }

    /**
     * Changes only the overflow button image; its visibility comes from the layout.
     */
    public void setMoreImg(int res){
        moreButton.setImageResource(res);
    }

    /**
     * Sets the image but not visibility, so with right type 0 or 2 the icon stays hidden until
     * shown through getImg_right.
     */
    public  void setRightImage(int res){
        rightIconView.setImageResource(res);
    }
    public ImageView getImg_right(){
       return rightIconView;
    }
}
