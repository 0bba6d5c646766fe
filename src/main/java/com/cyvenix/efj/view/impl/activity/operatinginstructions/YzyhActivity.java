/*
 * Shows a screen with a banner carousel, two rows of horizontally scrolling category titles and a
 * paged content list, all filled from presenter queries whose responses are routed by request
 * code. initView sets up the views and listeners, then creates the presenter and sends the first
 * request with code 87001. The 87001 response fills the banner, the first-level titles and the
 * content. Load-more sends code 87002 with the stored title1/title2 and the next page, and appends
 * the result. requestData stores new titles, resets to page one and sends 87003, which replaces
 * the content. The fields pages, flipCode, title1 and title2 carry state between these calls.
 */
package com.cyvenix.efj.view.impl.activity.operatinginstructions;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.R;
import com.cyvenix.efj.presenter.YzyhPresenter;
import com.cyvenix.efj.utils.Dp2PxUtils;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.RoundImageView;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 应知应会
 */
public class YzyhActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_empty_moment)
    LinearLayout ll_empty_moment;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.rv_title1)
    RecyclerView rv_title1;

    @BindView(R.id.iv_title1_more)
    ImageView iv_title1_more;

    @BindView(R.id.rv_title2)
    RecyclerView rv_title2;

    @BindView(R.id.iv_title2_more)
    ImageView iv_title2_more;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Title1Adapter title1Adapter;
    private Title2Adapter title2Adapter;
    private ContentAdapter contentAdapter;

    /**
     * Stays null until the first 87001 response arrives, which is why the banner click handler
     * checks it before indexing.
     */
    private List<YzyhBean.DataBean.Banner> bannerList;
    private List<YzyhBean.DataBean.TitleData> titleDataList;
    private List<YzyhBean.DataBean.ContentData> contentDataList = new ArrayList<>();
    private List<String> titleList1 = new ArrayList<>();
    private List<String> titleList2 = new ArrayList<>();

    /**
     * Total page count from the latest successful response. onLoadmore uses it as the upper bound
     * for flipCode.
     */
    private int pages;
    /**
     * Reset to 1 by requestData. It is decremented again when an 87002 request fails, so the next
     * load-more asks for the same page.
     */
    private int flipCode = 1;//页码，默认值为1
    /**
     * Set to "Loadmore" by onLoadmore. The 87002 handler appends results only when it holds that
     * value.
     */
    private String pagingState = "";//-Loadmore-加载更多---默认值为空
    /**
     * Page size, sent as a string with every query.
     */
    private String onePageNum = "5";

    private YzyhBean yzyhBean;
    private YzyhPresenter mPresenter;
    private LoadingDialog mLoadingDialog;
    private YzyhBean.DataBean dataBean;

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    protected void initView() {

        mTvTitle.setText("应知应会");

        //处理轮播图
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Keeps the banner at a 16:10 aspect ratio relative to the screen width; for example, a
        // 1080 px wide screen gives 1080 × 0.625 = 675 px.
        linearParams.height = (int) ((ScreenUtils.getScreenWidth(this) * 0.625));
        banner.setLayoutParams(linearParams);

        banner.setBannerStyle(6);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, RoundImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setBorderRadius((int) Dp2PxUtils.dp2px(0));//设置圆角半径
                // The loader casts each banner item to YzyhBean.DataBean.Banner, so banner.update
                // must only receive that type, as it does with bannerList.
                Glide.with(context).load(((YzyhBean.DataBean.Banner) path).getBannerUrl())
                        .apply(new RequestOptions().error(R.drawable.banner).placeholder(R.drawable.banner)).into(imageView);
            }
        });
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置(当banner模式中有指示器时)
        banner.setIndicatorGravity(6);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A click can happen before any data has loaded, because the banner is started
                // empty here and only filled by the 87001 response.
                if (bannerList == null || bannerList.size() == 0) {
                    MyToast.show("轮播图数据获取失败");
                    return;
                }

                // position indexes bannerList directly because that same list was handed to
                // banner.update.
                String bannerJumpTitle = bannerList.get(position).getBannerJumpTitle();
                String bannerJumpUrl = bannerList.get(position).getBannerJumpUrl();

                Intent intent2Product = new Intent(YzyhActivity.this, InsuranceStoreActivity.class);
                // The target screen receives a fixed page type and title, plus the clicked
                // banner's jump URL.
                intent2Product.putExtra("pageType", 17);
                intent2Product.putExtra("url", bannerJumpUrl);
                intent2Product.putExtra("title", "应知应会");
                startActivity(intent2Product);
            }
        });
        //开始轮播
        banner.start();

        //处理title2的数据列表
        title2Adapter = new Title2Adapter(this, titleList2);
        LinearLayoutManager title2LinearLayoutManager = new LinearLayoutManager(this);
        title2LinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向滑动
        rv_title2.setLayoutManager(title2LinearLayoutManager);
        rv_title2.setAdapter(title2Adapter);
        //给title2的RecyclerView，添加OnScrollListener监听器
        /**
         * onScrolled
         *
         * RecyclerView recyclerView
         * RecyclerView滚动的水平偏移量,以像素为单位
         * int dx,
         * RecyclerView滚动的垂直偏移量,以像素为单位
         * int dy
         *             当列表上下循环滚动的时候，dx恒等于0，dy有增有减。
         *             当列表左右循环滚动的时候，dy恒等于0，dx有增有减。
         */
        rv_title2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //当列表滑动停止的时候，onScrollStateChanged()方法回调
            //而在列表滑动的过程中，onScrolled()方法在回调（频繁回调）。
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Takes the last laid-out child and asks the layout manager for its adapter
                // position, which gives the index of the right-most visible title.
                View lastChild = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                //得到RecyclerView最后一个child视图的右边距
                int lastRight = lastChild.getRight();
                //得到RecyclerView的右边距
                int recyclerViewRight = recyclerView.getRight();
                //得到RecyclerView的paddingRight值
                int recyclerViewPRight = recyclerView.getPaddingRight();
                int lastChildPos = recyclerView.getLayoutManager().getPosition(lastChild);

                // The arrow is hidden as soon as the final adapter item is laid out at all, even
                // if it is only partly on screen.
                if (lastChildPos == recyclerView.getLayoutManager().getItemCount() - 1) {
                    iv_title2_more.setVisibility(View.GONE);//已经滑动到了底部
                } else {
                    iv_title2_more.setVisibility(View.VISIBLE);//还没滑到底
                }
            }
        });

        //处理title1的数据列表
        title1Adapter = new Title1Adapter(this, titleList1, title2Adapter, titleDataList, rv_title2, iv_title1_more, iv_title2_more);
        LinearLayoutManager title1LinearLayoutManager = new LinearLayoutManager(this);
        title1LinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向滑动
        rv_title1.setLayoutManager(title1LinearLayoutManager);
        rv_title1.setAdapter(title1Adapter);
        //给title1的RecyclerView，添加OnScrollListener监听器
        rv_title1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                View lastChild = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                //得到RecyclerView最后一个child视图的右边距
                int lastRight = lastChild.getRight();
                //得到RecyclerView的右边距
                int recyclerViewRight = recyclerView.getRight();
                //得到RecyclerView的paddingRight值
                int recyclerViewPRight = recyclerView.getPaddingRight();
                int lastChildPos = recyclerView.getLayoutManager().getPosition(lastChild);

                // Unlike rv_title2, the arrow is hidden only when the last item is also flush with
                // the inner right edge. For example, with a right edge of 1080 and paddingRight of
                // 20, the last child's right must be exactly 1060.
                if (lastRight == recyclerViewRight - recyclerViewPRight && lastChildPos == recyclerView.getLayoutManager().getItemCount() - 1) {
                    iv_title1_more.setVisibility(View.GONE);//已经滑动到了底部
                } else {
                    iv_title1_more.setVisibility(View.VISIBLE);//还没滑到底
                }
            }
        });

        // contentDataList starts as an empty list, so the adapter has something to bind before the
        // first response arrives.
        contentAdapter = new ContentAdapter(this, contentDataList);
        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(this);
        rv_content.setLayoutManager(contentLayoutManager);
        rv_content.setAdapter(contentAdapter);

        // Only load-more paging is offered. Pull-to-refresh is disabled, and reloads go through
        // requestData instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter moves first and is then checked. With pages = 3: flipCode 2 and 3
                // send requests, and at 4 the "no more data" toast is shown and loading ends
                // immediately.
                flipCode += 1;
                pagingState = "Loadmore";
                if (flipCode <= pages) {
                    // Uses the title1/title2 stored by requestData, both empty before any
                    // selection, so each extra page matches the current filter.
                    mPresenter.queryForYzyhData(87002, title1, title2, flipCode + "", onePageNum);
                }
                if (flipCode > pages) {
                    Toast.makeText(YzyhActivity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
                    refreshlayout.finishLoadmore(0);//结束加载
                }
            }
        });

        // The presenter and dialog are created after the listeners are registered. The listeners
        // only dereference mPresenter on user action, which comes after this point.
        mPresenter = new YzyhPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
        // The first request passes null titles and page "1". Its response is the only one that
        // fills the banner and the title rows.
        mPresenter.queryForYzyhData(87001, null, null, "1", onePageNum);
        mLoadingDialog.show();
    }

    @Override
    public void onRequestDataSuccess(int entity, String backResult) throws Exception {
        super.onRequestDataSuccess(entity, backResult);
        switch (entity) {
            case 87001:
                MyLogger.i("===YzyhBean--->", backResult);
                // The parsed bean is kept in a field only for this initial response. The 87002 and
                // 87003 branches parse into locals.
                yzyhBean = (YzyhBean) new YzyhBean().toBean(backResult);
                if (yzyhBean.isSuccess()) {
                    dataBean = yzyhBean.getData();
                    if (dataBean != null) {
                        pages = dataBean.getPageTotal();
                        bannerList = dataBean.getBannerList();
                        titleDataList = dataBean.getTitleDataList();
                        contentDataList = dataBean.getContentList();

                        if (bannerList != null) {
                            List<String> titleList = new ArrayList<>();
                            // Builds one title per banner so indices stay aligned with bannerList.
                            // A blank title becomes "" rather than being skipped.
                            for (int i = 0; i < bannerList.size(); i++) {
                                String bannerImgTitle = bannerList.get(i).getBannerImgTitle();
                                if (TextUtils.isEmpty(bannerImgTitle)) {
                                    titleList.add("");
                                } else {
                                    // Removes literal backslash-r sequences and turns literal
                                    // backslash-n sequences into real line breaks. For example,
                                    // the text A\nB (backslash and n as two characters) becomes A,
                                    // a newline, then B.
                                    titleList.add(bannerImgTitle.replace("\\r", "").replace("\\n", "\n"));
                                }
                            }
                            banner.setBannerTitles(titleList);//必须是先调用这个方法
                            /** 刷新数据*/
                            banner.update(bannerList);//---然后添加数据刷新
                        }

                        // Three outcomes: a non-empty list shows the title row and content area,
                        // an empty list shows the empty placeholder, and null only logs without
                        // changing visibility.
                        if (titleDataList != null && titleDataList.size() > 0) {
                            ll_title.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            ll_empty_moment.setVisibility(View.GONE);
                            for (int i = 0; i < titleDataList.size(); i++) {
                                // The first-level labels are the pCategory values, in the same
                                // order as titleDataList.
                                titleList1.add(titleDataList.get(i).getpCategory());
                            }
                            title1Adapter.updateData(titleList1, title2Adapter, titleDataList, rv_title2, iv_title1_more, iv_title2_more);
                            // The second-level row and its arrow start hidden after the
                            // first-level titles load.
                            rv_title2.setVisibility(View.GONE);
                            iv_title2_more.setVisibility(View.GONE);
                        } else if (titleDataList != null && titleDataList.size() == 0) {
                            ll_title.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                            ll_empty_moment.setVisibility(View.VISIBLE);
                        } else {
                            MyLogger.e("===titleList--->", "数据获取为空");
                        }

                        if (contentDataList != null) {
                            contentAdapter.updateData(contentDataList);
                        }
                    }
                    // The dialog is dismissed on success even when the data is null, so the
                    // loading overlay never stays up.
                    mLoadingDialog.dismiss();
                } else {
                    mLoadingDialog.dismiss();
                    MyToast.show(yzyhBean.getMessage());
                }
                break;
            // Load-more response. It appends only while pagingState is "Loadmore" and updates
            // pages so later onLoadmore checks use the server's count.
            case 87002: {
                MyLogger.i("===YzyhBean--->", backResult);
                YzyhBean bean = (YzyhBean) new YzyhBean().toBean(backResult);
                if (bean.isSuccess()) {
                    dataBean = bean.getData();
                    if (dataBean != null) {
                        pages = dataBean.getPageTotal();
                        contentDataList = dataBean.getContentList();
                        // When the list is null or the state is not "Loadmore", nothing is
                        // appended and the dialog is dismissed instead.
                        if (contentDataList != null && pagingState.equals("Loadmore")) {
                            contentAdapter.addList(contentDataList);//加载更多数据
                            refreshLayout.finishLoadmore(true);//加载成功
                        } else {
                            mLoadingDialog.dismiss();
                        }
                    } else {
                        mLoadingDialog.dismiss();
                    }
                } else {
                    refreshLayout.finishLoadMore(false);//加载失败
                    mLoadingDialog.dismiss();
                    MyToast.show(bean.getMessage());
                }
                break;
            }
            // Response to requestData. The content is replaced rather than appended, and pages is
            // refreshed so load-more limits follow the new filter.
            case 87003: {
                MyLogger.i("===YzyhBean--->", backResult);
                YzyhBean bean = (YzyhBean) new YzyhBean().toBean(backResult);
                if (bean.isSuccess()) {
                    dataBean = bean.getData();
                    if (dataBean != null) {
                        pages = dataBean.getPageTotal();
                        contentDataList = dataBean.getContentList();
                        if (contentDataList != null) {
                            contentAdapter.updateData(contentDataList);
                        }
                    }
                    mLoadingDialog.dismiss();
                } else {
                    mLoadingDialog.dismiss();
                    MyToast.show(bean.getMessage());
                }
                break;
            }
        }
    }

    @Override
    public void onRequestDataFaild(int entity, Throwable error) throws Exception {
        super.onRequestDataFaild(entity, error);
        // A failed load-more undoes the increment from onLoadmore and stops the footer spinner.
        // Other codes only dismiss the dialog and show the network error.
        if (entity == 87002) {
            flipCode -= 1;
            refreshLayout.finishLoadmore(false);//加载失败
        }
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
    }

    /**
     * Current filter titles. They start empty and are updated only by requestData.
     */
    String title1 = "";
    String title2 = "";

    /**
     * Stores the titles before querying so that later load-more requests reuse them. Resetting
     * flipCode to 1 restarts paging for the new result set.
     */
    public void requestData(String t1, String t2) {
        title1 = t1;
        title2 = t2;
        flipCode = 1;
        // Always asks for page "1" with the fixed page size. The 87003 handler then replaces the
        // whole content list.
        mPresenter.queryForYzyhData(87003, t1, t2, "1", onePageNum);
        mLoadingDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yzyh;
    }

}
