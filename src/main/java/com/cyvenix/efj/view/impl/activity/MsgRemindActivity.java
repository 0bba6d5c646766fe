package com.cyvenix.efj.view.impl.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.MsgBean;
import com.cyvenix.efj.modle.MsgTypeCountBean;
import com.cyvenix.efj.presenter.MsgRemindPresenter;
import com.cyvenix.efj.utils.Dp2PxUtils;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.adapter.MsgRemindRvAdapter;
import com.cyvenix.efj.view.adapter.MsgTypeCountAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrito.loadingdialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class MsgRemindActivity extends BaseTitleActivity {
    RecyclerView rv_msg_list;
    LinearLayout ll_batch_handle;
    TextView tv_batch_handle;
    LinearLayout ll_clear_unread;
    SmartRefreshLayout smartRefresh_msg;
    LinearLayout mLlEmpty;

    LinearLayout mBottomAll;
    ImageView mImgSelectAll;
    TextView mReadAll;
    TextView mDeleteAll;

    TextView mTvMsgSelect;
    LinearLayout mLlMsgSelct;
    LinearLayout mSelectAll;

    private List<MsgBean.DataBean> mMsgList;
    private MsgRemindRvAdapter mMsgRemindRvAdapter;
    private MsgRemindRvAdapter.IMsgClickListener mMsgClickListener;
    private List<Map<String, Object>> mSelectData;

    private MsgRemindPresenter mMsgRemindPresenter;
    private int mMsgType = 2;

    private LoadingDialog mLoadingDialog;

    private MsgTypeCountAdapter.OnItemClickListener mMsgTypeCountClickListener;

    private PopupWindow mPopupWindow;
    private RecyclerView mRvMsgTypeCount;
    private MsgTypeCountAdapter mMsgTypeCountAdapter;


    private int curPage = 1;
    private int onePageNum = 10;//默认每页10条
    private int totalPages = 0;

    // 0 首次加载 1 下拉刷新 2 上拉加载更多
    private int mRefreshState = 0;

    private List<MsgTypeCountBean.DataBean> mMsgTypeCountDataBeans;

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_msg_remind;
    }

    @Override
    protected String getTitleName() {
        return "消息通知";
    }


    @Override
    protected void initBack(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(702);
                finish();
            }
        });
    }

    @Override
    protected void initTvBack(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(702);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSelectData = new ArrayList<>();

        mLoadingDialog = new LoadingDialog(this);

        mMsgRemindPresenter = new MsgRemindPresenter(this);

        String serviceId = SPUtils.getString("agentCode", "");
        serviceId = serviceId == null ? "" : serviceId;

        mLoadingDialog.show();
        mMsgRemindPresenter.getMessageList(serviceId, String.valueOf(mMsgType),
                String.valueOf(curPage), String.valueOf(onePageNum), 87001);

        //获取消息类型和数量
        mMsgRemindPresenter.getMessageTypesAndCount(serviceId, 87009);

    }

    private void initSelectPopup() {
        // 创建PopupWindow对象，指定宽度和高度
        View contentView = getLayoutInflater().inflate(R.layout.popup_window_msg, null);

        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(contentView, (int) (mLlMsgSelct.getWidth() + Dp2PxUtils.dp2px(6.5f)), (int) Dp2PxUtils.dp2px(300), false);
        }

        Drawable d = ContextCompat.getDrawable(this, R.drawable.shadow_home_rcmd);
        mPopupWindow.setBackgroundDrawable(d); //设置PopupWindow的背景

        mPopupWindow.setFocusable(false); // 设置PopuWindow不能响应键盘
        mPopupWindow.setTouchable(true); // 设置PopupWindow可触摸
        mPopupWindow.setOutsideTouchable(false); // 点击PopupWindow外部区域不关闭
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });

        mRvMsgTypeCount = (RecyclerView) mPopupWindow.getContentView().findViewById(R.id.rv_msg_type);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMsgTypeCount.setLayoutManager(linearLayoutManager);
        mMsgTypeCountAdapter = new MsgTypeCountAdapter(mMsgTypeCountDataBeans, this, mMsgTypeCountClickListener);
        mRvMsgTypeCount.setAdapter(mMsgTypeCountAdapter);

    }

    @Override
    protected void initBodyView(View v) {
        mImgSelectAll.setTag(0);
        mBottomAll.setVisibility(View.GONE);

        mLlEmpty.setVisibility(View.GONE);

        mMsgClickListener = new MsgRemindRvAdapter.IMsgClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (mMsgList != null && mMsgList.size() > 0) {
                    String flag = mMsgList.get(position).getFlag();//0 未读 1已读
                    if (flag != null && "0".equals(flag)) {
                        String agentCode = SPUtils.getString("agentCode", "");
                        agentCode = agentCode == null ? "" : agentCode;

                        mSelectData.clear();
                        Map<String, Object> map = new HashMap<>();
                        map.put("index", position);
                        map.put("type", mMsgList.get(position).getType() == null ? "" : mMsgList.get(position).getType());
                        map.put("sendCode", mMsgList.get(position).getSendCode() == null ? "" : mMsgList.get(position).getSendCode());

                        mSelectData.add(map);

                        JSONArray dataList = new JSONArray(mSelectData);
                        String data = dataList.toString();
                        mLoadingDialog.show();
                        mMsgRemindPresenter.setReadSelect(agentCode, data, 87006);
                    }

                }

            }
        };

        mMsgTypeCountClickListener = new MsgTypeCountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mTvMsgSelect.setText(mMsgTypeCountDataBeans.get(position).getName());
                mPopupWindow.dismiss();

                mMsgType = Integer.parseInt(mMsgTypeCountDataBeans.get(position).getType());

                mLoadingDialog.show();

                String serviceId = SPUtils.getString("agentCode", "");

                mMsgRemindPresenter.getMessageList(serviceId, String.valueOf(mMsgType),
                        String.valueOf(1), String.valueOf(onePageNum), 87001);
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_msg_list.setLayoutManager(linearLayoutManager);
        mMsgList = new ArrayList<>();
        mMsgRemindRvAdapter = new MsgRemindRvAdapter(this, mMsgList, mMsgClickListener);
        ((SimpleItemAnimator) rv_msg_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_msg_list.setAdapter(mMsgRemindRvAdapter);


        smartRefresh_msg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mMsgRemindPresenter != null) {
                    String serviceId = SPUtils.getString("agentCode", "");
                    serviceId = serviceId == null ? "" : serviceId;
                    mRefreshState = 1;
                    mLoadingDialog.show();
                    mMsgRemindPresenter.getMessageList(serviceId, String.valueOf(mMsgType), String.valueOf(1), String.valueOf(onePageNum), 87001);

                    //获取消息类型和数量
                    mMsgRemindPresenter.getMessageTypesAndCount(serviceId, 87009);
                }
            }
        });

        smartRefresh_msg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mMsgRemindPresenter != null) {
                    if (totalPages > 0 && curPage < totalPages) {
                        int targetPage = curPage + 1;
                        String serviceId = SPUtils.getString("agentCode", "");
                        serviceId = serviceId == null ? "" : serviceId;
                        mRefreshState = 2;

                        mLoadingDialog.show();
                        mMsgRemindPresenter.getMessageList(serviceId, String.valueOf(mMsgType), String.valueOf(targetPage), String.valueOf(onePageNum), 87001);
                    } else {
                        smartRefresh_msg.finishLoadMore(true);
                        MyToast.show("没有更多数据了");
                    }
                }
            }
        });

    }

    public void performClick(View view) {
        switch (view.getId()) {
            case R.id.ll_msg_select:
                String serviceId = SPUtils.getString("agentCode", "");
                initSelectPopup();

                if (mPopupWindow != null && !mPopupWindow.isShowing()) {
                    mPopupWindow.showAsDropDown(mLlMsgSelct, 0, (int) Dp2PxUtils.dp2px(15));
                } else if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }

                break;
            case R.id.ll_msg_select_all:
                if (mMsgRemindRvAdapter != null) {
                    int tag = (int) mImgSelectAll.getTag();
                    if (tag == 0) {
                        mImgSelectAll.setTag(1);
                        mImgSelectAll.setImageResource(R.drawable.msg_remind_selected);

                        mMsgRemindRvAdapter.selectAll();
                        mMsgRemindRvAdapter.notifyDataSetChanged();
                    } else {
                        mImgSelectAll.setTag(0);
                        mImgSelectAll.setImageResource(R.drawable.msg_remind_unselected);

                        mMsgRemindRvAdapter.unSelectAll();
                        mMsgRemindRvAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.msg_read_all:

                if (mMsgRemindRvAdapter != null) {
                    mSelectData.clear();

                    int selectCount = 0;
                    for (int i = 0; i < mMsgList.size(); i++) {
                        if (mMsgList.get(i).isSelect()) {
                            selectCount++;

                            Map<String, Object> map = new HashMap<>();
                            map.put("index", i);
                            map.put("type", mMsgList.get(i).getType() == null ? "" : mMsgList.get(i).getType());
                            map.put("sendCode", mMsgList.get(i).getSendCode() == null ? "" : mMsgList.get(i).getSendCode());

                            mSelectData.add(map);
                        }
                    }

                    JSONArray dataList = new JSONArray(mSelectData);

                    String data = dataList.toString();
                    if (selectCount == 0) {
                        MyToast.show("未选中任何消息");
                    } else {
                        String serviceId2 = SPUtils.getString("agentCode", "");
                        serviceId2 = serviceId2 == null ? "" : serviceId2;

                        mLoadingDialog.show();
                        mMsgRemindPresenter.setReadSelect(serviceId2, data, 87006);
                    }

                }

                break;
            case R.id.msg_delete_all:
                if (mMsgRemindRvAdapter != null) {

                    mSelectData.clear();
                    int selectCount = 0;
                    for (int i = 0; i < mMsgList.size(); i++) {
                        if (mMsgList.get(i).isSelect()) {
                            selectCount++;
                            Map<String, Object> map = new HashMap<>();
                            map.put("index", i);
                            map.put("type", mMsgList.get(i).getType() == null ? "" : mMsgList.get(i).getType());
                            map.put("sendCode", mMsgList.get(i).getSendCode() == null ? "" : mMsgList.get(i).getSendCode());

                            mSelectData.add(map);
                        }

                    }

                    JSONArray dataList = new JSONArray(mSelectData);

                    String data = dataList.toString();
                    if (selectCount == 0) {
                        MyToast.show("未选中任何消息");
                    } else {
                        showDeleteSelect(data);
                    }
                }
                break;
            case R.id.ll_clear_unread:
                if (mMsgRemindRvAdapter != null) {
                    showClearUnread();
                }
                break;
            case R.id.ll_batch_handle:
                if (mMsgRemindRvAdapter.getEditMode()) {
                    mBottomAll.setVisibility(View.GONE);
                    tv_batch_handle.setText("批量处理");

                    if (mImgSelectAll != null) {
                        mImgSelectAll.setTag(0);
                        mImgSelectAll.setImageResource(R.drawable.msg_remind_unselected);
                    }
                    mMsgRemindRvAdapter.unSelectAll();
                    mSelectData.clear();
                    mMsgRemindRvAdapter.setEditMode(false);
                } else {
                    mBottomAll.setVisibility(View.VISIBLE);
                    tv_batch_handle.setText("取消");
                    mMsgRemindRvAdapter.setEditMode(true);
                }
                break;
        }
    }

    private void showSetReadSelect(String dataList) {
        MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.setTitleText("选中消息已读确认");
        myAlertDialog.setTitleSize(16);
        myAlertDialog.setContentTextGravity(Gravity.CENTER);
        myAlertDialog.setContentText("选中消息设为已读？");
        myAlertDialog.setContentSize(14);
        myAlertDialog.setCanceledOnTouchOut(true);
        myAlertDialog.setCancelable(true);
        myAlertDialog.setLeftText("取消");
        myAlertDialog.setRightText("确定");
        myAlertDialog.setCustomDialogListener(new MyDialogClickListener() {
            @Override
            public void clickRight(Dialog dialog, Object data) {
                String serviceId = SPUtils.getString("agentCode", "");
                serviceId = serviceId == null ? "" : serviceId;

                mLoadingDialog.show();
                mMsgRemindPresenter.setReadSelect(serviceId, dataList, 87006);


            }

            @Override
            public void clickLeft(Dialog dialog, Object data) {

            }
        });
    }

    private void showDeleteSelect(String dataList) {
        MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.setTitleText("删除选中消息确认");
        myAlertDialog.setTitleSize(16);
        myAlertDialog.setContentTextGravity(Gravity.CENTER);
        myAlertDialog.setContentText("删除选中消息？");
        myAlertDialog.setContentSize(14);
        myAlertDialog.setCanceledOnTouchOut(true);
        myAlertDialog.setCancelable(true);
        myAlertDialog.setLeftText("取消");
        myAlertDialog.setRightText("确定");
        myAlertDialog.setCustomDialogListener(new MyDialogClickListener() {
            @Override
            public void clickRight(Dialog dialog, Object data) {
                String serviceId = SPUtils.getString("agentCode", "");
                serviceId = serviceId == null ? "" : serviceId;

                mLoadingDialog.show();
                mMsgRemindPresenter.deleteSelect(serviceId, dataList, 87005);


            }

            @Override
            public void clickLeft(Dialog dialog, Object data) {

            }
        });
    }

    private void showClearUnread() {
        MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.setTitleText("清除未读消息确认");
        myAlertDialog.setTitleSize(16);
        myAlertDialog.setContentTextGravity(Gravity.CENTER);
        myAlertDialog.setContentText("清除所有未读消息？");
        myAlertDialog.setContentSize(14);
        myAlertDialog.setCanceledOnTouchOut(true);
        myAlertDialog.setCancelable(true);
        myAlertDialog.setLeftText("取消");
        myAlertDialog.setRightText("确定");
        myAlertDialog.setCustomDialogListener(new MyDialogClickListener() {
            @Override
            public void clickRight(Dialog dialog, Object data) {
                String serviceId = SPUtils.getString("agentCode", "");
                serviceId = serviceId == null ? "" : serviceId;

                mLoadingDialog.show();
                mMsgRemindPresenter.clearUnread(serviceId, String.valueOf(mMsgType), 87002);


            }

            @Override
            public void clickLeft(Dialog dialog, Object data) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mMsgRemindRvAdapter != null)
                    if (mMsgRemindRvAdapter.getEditMode()) {
                        mBottomAll.setVisibility(View.GONE);
                        tv_batch_handle.setText("批量处理");

                        if (mImgSelectAll != null) {
                            mImgSelectAll.setTag(0);
                            mImgSelectAll.setImageResource(R.drawable.msg_remind_unselected);
                        }
                        mMsgRemindRvAdapter.unSelectAll();
                        mSelectData.clear();
                        mMsgRemindRvAdapter.setEditMode(false);

                        return true;//不执行父类点击事件
                    }

                break;
        }

        setResult(702);

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestDataSuccess(int tag, String data) throws Exception {
        super.onRequestDataSuccess(tag, data);

        switch (tag) {
            case 87001:
                mLoadingDialog.dismiss();

                MsgBean msgBean = new MsgBean();
                msgBean = (MsgBean) msgBean.toBean(data);

                if (msgBean.isSuccess()) {
                    if (msgBean.getData() != null) {
                        if (mRefreshState == 0 || mRefreshState == 1) {//第一页刷新时
                            String totalsStr = msgBean.getTotals();
                            if (!TextUtils.isEmpty(totalsStr)) {
                                totalPages = Integer.parseInt(totalsStr);
                            }
                        }

                        if (mRefreshState == 1) {
                            mMsgList.clear();
                            mMsgList.addAll(msgBean.getData());
                            curPage = 1;
                            mMsgRemindRvAdapter.unSelectAll();
                            mMsgRemindRvAdapter.notifyDataSetChanged();
                            mSelectData.clear();

                            if (mImgSelectAll != null) {
                                mImgSelectAll.setTag(0);
                                mImgSelectAll.setImageResource(R.drawable.msg_remind_unselected);
                            }

                            if (mMsgList.size() == 0) {
                                rv_msg_list.setVisibility(View.GONE);
                                mLlEmpty.setVisibility(View.VISIBLE);
                            }

                            smartRefresh_msg.finishRefresh(true);
                            mRefreshState = 0;
                        } else if (mRefreshState == 2) {
                            mMsgList.addAll(msgBean.getData());
                            curPage = curPage + 1;
                            mMsgRemindRvAdapter.notifyDataSetChanged();
                            smartRefresh_msg.finishLoadMore(true);
                            mRefreshState = 0;
                        } else if (mRefreshState == 0) {
                            mMsgList.clear();
                            mMsgList.addAll(msgBean.getData());
                            curPage = 1;
                            mMsgRemindRvAdapter.unSelectAll();
                            mMsgRemindRvAdapter.notifyDataSetChanged();
                            mSelectData.clear();

                            if (mImgSelectAll != null) {
                                mImgSelectAll.setTag(0);
                                mImgSelectAll.setImageResource(R.drawable.msg_remind_unselected);
                            }

                            if (mMsgList.size() == 0) {
                                rv_msg_list.setVisibility(View.GONE);
                                mLlEmpty.setVisibility(View.VISIBLE);
                            }
                        }

                        if (mMsgList.size() > 0) {
                            rv_msg_list.setVisibility(View.VISIBLE);
                            mLlEmpty.setVisibility(View.GONE);
                        }

                    } else {
                        if (mRefreshState == 0) {
                            if (mImgSelectAll != null) {
                                mImgSelectAll.setTag(0);
                                mImgSelectAll.setImageResource(R.drawable.msg_remind_unselected);
                            }
                            mSelectData.clear();
                            if (mMsgList != null) {
                                mMsgList.clear();
                            }
                            mMsgRemindRvAdapter.notifyDataSetChanged();

                            curPage = 1;

                            rv_msg_list.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        } else if (mRefreshState == 1) {
                            if (mImgSelectAll != null) {
                                mImgSelectAll.setTag(0);
                                mImgSelectAll.setImageResource(R.drawable.msg_remind_unselected);
                            }
                            mSelectData.clear();
                            if (mMsgList != null) {
                                mMsgList.clear();
                            }
                            mMsgRemindRvAdapter.notifyDataSetChanged();

                            curPage = 1;

                            rv_msg_list.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);

                            smartRefresh_msg.finishRefresh(true);
                            mRefreshState = 0;
                        } else if (mRefreshState == 2) {
                            smartRefresh_msg.finishLoadMore(true);
                            mRefreshState = 0;
                        }
                    }
                } else {
                    if (mRefreshState == 0) {
                        if (mImgSelectAll != null) {
                            mImgSelectAll.setTag(0);
                            mImgSelectAll.setImageResource(R.drawable.msg_remind_unselected);
                        }
                        mSelectData.clear();
                        if (mMsgList != null) {
                            mMsgList.clear();
                        }
                        mMsgRemindRvAdapter.notifyDataSetChanged();

                        curPage = 1;

                        rv_msg_list.setVisibility(View.GONE);
                        mLlEmpty.setVisibility(View.VISIBLE);
                    } else if (mRefreshState == 1) {
                        if (mImgSelectAll != null) {
                            mImgSelectAll.setTag(0);
                            mImgSelectAll.setImageResource(R.drawable.msg_remind_unselected);
                        }
                        mSelectData.clear();
                        if (mMsgList != null) {
                            mMsgList.clear();
                        }
                        mMsgRemindRvAdapter.notifyDataSetChanged();

                        curPage = 1;


                        rv_msg_list.setVisibility(View.GONE);
                        mLlEmpty.setVisibility(View.VISIBLE);

                        smartRefresh_msg.finishRefresh(true);
                        mRefreshState = 0;
                    } else if (mRefreshState == 2) {
                        smartRefresh_msg.finishLoadMore(true);
                        mRefreshState = 0;
                    }

                    if (!TextUtils.isEmpty(msgBean.getMessage())) {
                        MyToast.show(msgBean.getMessage());
                    }
                }
                break;
            case 87005:
                mLoadingDialog.dismiss();

                MsgBean msgBean2 = new MsgBean();
                msgBean2 = (MsgBean) msgBean2.toBean(data);

                if (msgBean2.isSuccess()) {
                    // 索引按升序排列，每删除一条后续索引前移一位
                    for (int i = 0; i < mSelectData.size(); i++) {
                        int index = (int) mSelectData.get(i).get("index");

                        mMsgList.remove(index - i);
                    }

                    if (mImgSelectAll != null) {
                        mImgSelectAll.setTag(0);
                        mImgSelectAll.setImageResource(R.drawable.msg_remind_unselected);
                    }
                    mMsgRemindRvAdapter.unSelectAll();
                    mMsgRemindRvAdapter.notifyDataSetChanged();
                    mSelectData.clear();

                    MyToast.show("删除成功");

                    curPage = 1;
                    if (mMsgRemindPresenter != null) {
                        String serviceId = SPUtils.getString("agentCode", "");
                        serviceId = serviceId == null ? "" : serviceId;

                        mLoadingDialog.show();
                        mMsgRemindPresenter.getMessageList(serviceId, String.valueOf(mMsgType), String.valueOf(curPage), String.valueOf(onePageNum), 87001);


                        //获取消息类型和数量
                        mMsgRemindPresenter.getMessageTypesAndCount(serviceId, 87009);
                    }


                } else {
                    if (!TextUtils.isEmpty(msgBean2.getMessage())) {
                        MyToast.show(msgBean2.getMessage());
                    }
                }

                break;
            case 87006:
                mLoadingDialog.dismiss();

                MsgBean msgBean3 = new MsgBean();
                msgBean3 = (MsgBean) msgBean3.toBean(data);

                if (msgBean3.isSuccess()) {
                    for (int i = 0; i < mSelectData.size(); i++) {
                        int index = (int) mSelectData.get(i).get("index");

                        mMsgList.get(index).setFlag("1");
                    }

                    if (mImgSelectAll != null) {
                        mImgSelectAll.setTag(0);
                        mImgSelectAll.setImageResource(R.drawable.msg_remind_unselected);
                    }
                    mMsgRemindRvAdapter.unSelectAll();
                    mMsgRemindRvAdapter.notifyDataSetChanged();
                    mSelectData.clear();


                    //获取消息类型和数量
                    String serviceId3 = SPUtils.getString("agentCode", "");
                    serviceId3 = serviceId3 == null ? "" : serviceId3;
                    mMsgRemindPresenter.getMessageTypesAndCount(serviceId3, 87009);
                } else {
                    if (!TextUtils.isEmpty(msgBean3.getMessage())) {
                        MyToast.show(msgBean3.getMessage());
                    }
                }

                break;
            case 87002:
                mLoadingDialog.dismiss();

                MsgBean msgBean4 = new MsgBean();
                msgBean4 = (MsgBean) msgBean4.toBean(data);

                if (msgBean4.isSuccess()) {
                    String serviceId4 = SPUtils.getString("agentCode", "");
                    serviceId4 = serviceId4 == null ? "" : serviceId4;
                    //获取消息类型和数量
                    mMsgRemindPresenter.getMessageTypesAndCount(serviceId4, 87009);
                    mMsgRemindRvAdapter.clearUnread();
                    MyToast.show("清除未读成功");
                } else {
                    if (!TextUtils.isEmpty(msgBean4.getMessage())) {
                        MyToast.show(msgBean4.getMessage());
                    }
                }

                break;
            case 87009:
                MsgTypeCountBean msgTypeCountBean = new MsgTypeCountBean();
                msgTypeCountBean = (MsgTypeCountBean) msgTypeCountBean.toBean(data);
                if (msgTypeCountBean.isSuccess()) {
                    if (msgTypeCountBean.getData() != null) {
                        mMsgTypeCountDataBeans = msgTypeCountBean.getData();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int tag, Throwable e) throws Exception {
        super.onRequestDataFaild(tag, e);
        switch (tag) {
            case 87001:
                mLoadingDialog.dismiss();

                if (mRefreshState == 0) {
                    if (mImgSelectAll != null) {
                        mImgSelectAll.setTag(0);
                        mImgSelectAll.setImageResource(R.drawable.msg_remind_unselected);
                    }
                    mSelectData.clear();
                    if (mMsgList != null) {
                        mMsgList.clear();
                    }
                    mMsgRemindRvAdapter.notifyDataSetChanged();

                    curPage = 1;

                    rv_msg_list.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.VISIBLE);

                } else if (mRefreshState == 1) {
                    if (mImgSelectAll != null) {
                        mImgSelectAll.setTag(0);
                        mImgSelectAll.setImageResource(R.drawable.msg_remind_unselected);
                    }
                    mSelectData.clear();
                    if (mMsgList != null) {
                        mMsgList.clear();
                    }
                    mMsgRemindRvAdapter.notifyDataSetChanged();

                    curPage = 1;

                    rv_msg_list.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.VISIBLE);

                    smartRefresh_msg.finishRefresh(true);
                    mRefreshState = 0;
                } else if (mRefreshState == 2) {
                    smartRefresh_msg.finishLoadMore(true);
                    mRefreshState = 0;
                }

                MyToast.show("请检查网络");
                break;
            case 87005:
                mLoadingDialog.dismiss();

                MyToast.show("请检查网络");
                break;
            case 87006:
                mLoadingDialog.dismiss();

                MyToast.show("请检查网络");
                break;
            case 87002:
                mLoadingDialog.dismiss();

                MyToast.show("请检查网络");
                break;
            case 87009:
                MyToast.show("请检查网络");
                break;
        }
    }


    @Override
    public void back(View view) {
        setResult(702);
        super.back(view);
    }
}
