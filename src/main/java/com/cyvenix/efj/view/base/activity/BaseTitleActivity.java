/*
 * Builds every titled page from one shell layout: a title bar with back icon, back text, title,
 * and right-side text and image, above a body frame that receives the subclass's layout.
 * initLayout replaces the parent's version, so the body, optionally wrapped in the state
 * container, is added before ButterKnife binds and before the title-bar hooks and initBodyView
 * run. initView is left empty.
 */
package com.cyvenix.efj.view.base.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvenix.efj.R;

/**
 * 带标题栏的Activity基类：标题栏（返回、标题、右侧文字/图片）+ 内容布局
 * 内容布局由 getBodyViewResLayout() 提供，getChildUseState() >= VIEWSTATE_DEFAT 时包在 ViewState（mViewState）中
 * 顺序：initLayout（填充内容、绑定控件、initBack/initTvBack/initTitleName/initTitleRight、initBodyView）-> initView -> initData
 */
public abstract class BaseTitleActivity extends BaseActivity {

    /**
     * Set during initLayout; setImgRight checks for null, so calls made before that do nothing.
     */
    private TextView mTvTitleRight;
    private ImageView mImgTitleRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_title;
    }

    @Override
    protected void initLayout() {
        setContentView(getLayoutId());
        FrameLayout flBody = (FrameLayout) findViewById(R.id.fl_body);
        View bodyView;
        int childUseState = getChildUseState();
        if (childUseState >= VIEWSTATE_DEFAT) {
            mViewState = createViewState(getBodyViewResLayout(), childUseState);
            bodyView = mViewState.getContentView();
        } else {
            // Inflated with the frame as parent so its layout params suit a FrameLayout, but not
            // attached, because addView below attaches either kind of body.
            bodyView = LayoutInflater.from(this).inflate(getBodyViewResLayout(), flBody, false);
        }
        flBody.addView(bodyView);
        // Bound after the body is added, so ButterKnife fields in the body resolve as well as
        // those in the title bar.
        ButterKnife.bind(this);

        initBack(findViewById(R.id.iv_back));
        initTvBack(findViewById(R.id.tv_back));
        initTitleName((TextView) findViewById(R.id.tv_title));
        mTvTitleRight = (TextView) findViewById(R.id.tv_right);
        mImgTitleRight = (ImageView) findViewById(R.id.iv_title_right);
        // Both overloads are called, one for the right text and one for the right image, so a
        // subclass overrides whichever it uses.
        initTitleRight(mTvTitleRight);
        initTitleRight(mImgTitleRight);
        initBodyView(bodyView);
    }

    @Override
    protected void initView() {
    }

    /**
     * 内容布局
     */
    protected abstract int getBodyViewResLayout();

    /**
     * 标题
     */
    protected abstract String getTitleName();

    /**
     * 初始化内容布局（已绑定控件）
     *
     * @param bodyView 内容布局（使用状态布局时为包含状态布局的根布局）
     */
    protected abstract void initBodyView(View bodyView);

    /**
     * 内容布局的状态：VIEWSTATE_NULL 不使用，VIEWSTATE_DEFAT 先显示默认布局，VIEWSTATE_LOAD 先显示加载中
     */
    public int getChildUseState() {
        return VIEWSTATE_NULL;
    }

    protected void initTitleName(TextView tvTitle) {
        // getTitleName runs here, inside onCreate, so the title must be ready before
        // super.onCreate reaches initLayout.
        tvTitle.setText(getTitleName());
    }

    /**
     * 返回图标
     */
    protected void initBack(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon and the text both go through clickBack, so overriding it changes both.
                // By default it calls back, which finishes the page.
                clickBack(view);
            }
        });
    }

    /**
     * 返回文字（默认隐藏）
     */
    protected void initTvBack(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickBack(view);
            }
        });
    }

    /**
     * 点击返回
     */
    protected void clickBack(View v) {
        back(v);
    }

    /**
     * 标题栏右侧文字（默认隐藏）
     */
    protected void initTitleRight(TextView titleRight) {
    }

    /**
     * 标题栏右侧图片（默认隐藏）
     */
    protected void initTitleRight(ImageView titleRight) {
    }

    /**
     * 显示/隐藏标题栏右侧图片
     *
     * @param show  是否显示
     * @param resId 图片
     */
    protected void setImgRight(boolean show, int resId) {
        if (mImgTitleRight == null)
            return;
        if (show) {
            // The image is set as the view's background, not as its image source.
            mImgTitleRight.setBackgroundResource(resId);
            mImgTitleRight.setVisibility(View.VISIBLE);
        } else {
            mImgTitleRight.setVisibility(View.GONE);
        }
    }

    //PDF页面的回调，需要的子类重写
    public void loadComplete(int nbPages) {
    }

    public void onPageChanged(int page, int pageCount) {
    }

    public void onPageError(int page, Throwable t) {
    }
}
