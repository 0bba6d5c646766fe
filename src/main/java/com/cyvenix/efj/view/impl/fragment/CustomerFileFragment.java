/*
 * Shows one customer's profile as an animated expandable list. Group titles come from the
 * item_name string array, and each group holds a single section view chosen by its position. The
 * inner DemoAdapter inflates those section views. For the policy and family sections it also
 * starts a PolicyPresenter request and builds a RecyclerView adapter in the same call. Responses
 * come back through onRequestDataSuccess, keyed by request code, and are appended to those
 * adapters. Basic-field edits open other screens with startActivityForResult, and onActivityResult
 * writes the returned text into the basic info view through the shared basicHolder field.
 */
package com.cyvenix.efj.view.impl.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.BooleanBean;
import com.cyvenix.efj.modle.policy.FamilyBean;
import com.cyvenix.efj.modle.policy.PolicyListBean;
import com.cyvenix.efj.presenter.PolicyPresenter;
import com.cyvenix.efj.utils.AnimatedExpandableListView;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.TimeUtil;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.adapter.policy.FamilyAdapter;
import com.cyvenix.efj.view.adapter.policy.PolicyListAdapter;
import com.cyvenix.efj.view.base.fragment.BaseFragment;
import com.cyvenix.efj.view.impl.activity.CustomerEditActivity;
import com.cyvenix.efj.view.impl.activity.CustomerInformationActivity;
import com.cyvenix.efj.view.impl.activity.MergeNewUsersActivity;
import com.cyvenix.efj.view.impl.activity.policy.FamilyActivity;
import com.cyvenix.efj.view.impl.activity.policy.PolicyDetailActivity;
import com.cyvenix.efj.view.impl.activity.search.AddPolicyActivity;
import com.cyvenix.efj.view.widget.ChooseSexDialog;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.pickerview.builder.TimePickerBuilder;
import com.cyvenix.efj.view.widget.pickerview.listener.OnTimeSelectListener;
import com.cyvenix.efj.view.widget.pickerview.view.TimePickerView;
import com.lorrito.loadingdialog.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 客户档案
 */
public class CustomerFileFragment extends BaseFragment {
   /**
    * Tag passed to MyLogger when each raw response is logged.
    */
   private String TAG="CustomerFileFragment";
    private AnimatedExpandableListView mExpandableListView;
    Button btn_submit_hb;
    Button btn_submit_tb;
    private DemoAdapter adapter;
    /**
     * Created in initView before the adapter, because child views call it as soon as they are
     * inflated.
     */
    private PolicyPresenter policyPresenter;
    /**
     * Group titles; their count also sets the group count and the number of child view types in
     * DemoAdapter.
     */
    private String[] mItemNameArr;
    private LoadingDialog mLoadingDialog;

    //===================家属相关=======================================
    private FamilyBean familyBean;//家属数据Bean
    /**
     * Built by initFamilyAdapter when the family section is inflated; it stays null until then,
     * and the 87002 and 87004 branches use it.
     */
    private FamilyAdapter familyAdapter;//家属adapter
    private List<FamilyBean.DataBean> familyList; //家属集合
    /**
     * Last family list parsed from a 87002 response; its entries are appended to familyAdapter,
     * whose backing list is familyList.
     */
    private List<FamilyBean.DataBean> famList; //家属集合
    //===================家属相关=======================================

    //===================保单相关=======================================
    private PolicyListBean policyListBean;//保单数据Bean
    /**
     * Built by initPolicyAdapter when the policy section is inflated; the 87003 branch appends to
     * it.
     */
    private PolicyListAdapter policyListAdapter;//保单adapter
    private List<PolicyListBean.DataBean> productBeanList; //保单集合
    /**
     * Last policy list parsed from a 87003 response, appended to policyListAdapter.
     */
    private List<PolicyListBean.DataBean> listDataBean; //保单集合
    //===================保单相关=======================================
    private String customerId;
    /**
     * Position of the family row the user confirmed for deletion. It is set in the long-click
     * dialog and read when the 87004 response reports success, so it must keep its value until
     * that reply arrives.
     */
    int count;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customerfile;
    }

    @Override
    protected void initView(View mainView) {
        policyPresenter = new PolicyPresenter(this);
        // Reads the customer id from the fragment arguments. Every presenter call and the family
        // screens use it, so the fragment must be created with a "customerId" argument.
        customerId=getArguments().getString("customerId");
        mExpandableListView = (AnimatedExpandableListView)mainView.findViewById(R.id.expandableListView);
        mExpandableListView.setDivider(null);
        mItemNameArr = getResources().getStringArray(R.array.item_name);
        // The adapter and listener both act on mExpandableListView, so they must run after the
        // findViewById above.
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        adapter = new DemoAdapter(getActivity(), mItemNameArr);
        mExpandableListView.setAdapter(adapter);
        // Removes the stock group indicator, since getGroupView draws its own arrow.
        mExpandableListView.setGroupIndicator(null);
    }


    private void initListener() {
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Chooses by current state: an open group collapses and a closed one expands, both
                // with the list's animation.
                if (mExpandableListView.isGroupExpanded(groupPosition)) {
                    //使用自定义的collapseGroupWithAnimation
                    mExpandableListView.collapseGroupWithAnimation(groupPosition);
                } else {
                    //使用自定义的expandGroupWithAnimation
                    mExpandableListView.expandGroupWithAnimation(groupPosition);
                }
                // Returning true marks the click as handled, so ExpandableListView does not also
                // run its own non-animated expand or collapse.
                return true;
            }
        });

    }
    /**
     * Dispatches on view id: the merge button opens MergeNewUsersActivity and the other button
     * only shows a toast. Any other id does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_hb:
                Intent intent=new Intent(getActivity(), MergeNewUsersActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_submit_tb:
                MyToast.show("在线投保");
                break;
        }
    }

    /**
     * @param  requestCode code值
     * @param result request返回值
     * @throws Exception 异常
     */
    @Override
    public void onRequestDataSuccess(int requestCode, String result) throws Exception {
        super.onRequestDataSuccess(requestCode, result);
        // Logs the whole raw response body before it is parsed.
        MyLogger.e(TAG,result);
        // Each case matches the request code given to the PolicyPresenter call that produced the
        // response.
        switch (requestCode){
            case 87002:
                // 87002 is the code passed to getFamilyById. The list is appended to familyAdapter
                // only when data is present and the call succeeded; otherwise the server message
                // is shown as a toast.
                familyBean = (FamilyBean) new FamilyBean().toBean(result);
                if (familyBean.getData()!=null && familyBean.isSuccess()) {
                    famList=familyBean.getData();
                    familyAdapter.addData(famList);
                }else{
                    MyToast.show(familyBean.getMessage());
                }
                break;
            case 87003:
                // 87003 is the code passed to getPolicyLists. This success test checks getCode,
                // not getData, before appending.
                policyListBean = (PolicyListBean) new PolicyListBean().toBean(result);
                if (policyListBean.getCode()!=null && policyListBean.isSuccess()) {
                    listDataBean =policyListBean.getData();
                    policyListAdapter.addData(listDataBean);
                }else{
                    MyToast.show(policyListBean.getMessage());
                }
                break;
            case 87004:
                // 87004 is the code passed to deleteFamilyInfo. On success the row at count is
                // removed from familyList, which backs familyAdapter, and the list is redrawn. For
                // example, confirming a long press on row 2 sets count to 2, so index 2 is removed
                // here.
                BooleanBean booleanBean = (BooleanBean) new BooleanBean().toBean(result);
                if(booleanBean!=null && booleanBean.success){
                    familyList.remove(count);
                    familyAdapter.notifyDataSetChanged();
                }else{
                    MyToast.show(booleanBean.message);
                }
            default:
                break;
        }

    }
    @Override
    public void onNetOk(int requestCode) {
        super.onNetOk(requestCode);
    }
    @Override
    public void onRequestDataFaild(int requestCode, Throwable throwable) throws Exception {
        super.onRequestDataFaild(requestCode, throwable);
        switch (requestCode) {
            // Only 87008 gets a network error toast; other failed codes get the superclass
            // handling alone.
            case 87008:
                MyToast.show(UIUtils.getString(R.string.network_error_text));
            default:
                break;
        }
    }
    /**
     * 家属列表适配器
     */
    private void initFamilyAdapter(){
        // A new empty list is created on each call and handed to FamilyAdapter. Later removals and
        // the clear in onActivityResult act on this list.
        familyList=new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Reads holder, the shared field just set in getRealChildView for the family section. This
        // must run while holder still points at that view.
        holder.familyrecyclerView.setLayoutManager(layoutManager);
        holder.familyrecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        familyAdapter = new FamilyAdapter(familyList);
        holder.familyrecyclerView.setAdapter(familyAdapter);
        familyAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Asks for confirmation first; only the right button sends the delete request, and
                // the left button does nothing.
                new MyAlertDialog(getActivity())
                        .setRightText("确认")
                        .setContentText("确定删除此条信息？")
                        .setCanceledOnTouchOut(true)
                        .setCustomDialogListener(new MyDialogClickListener() {
                            @Override
                            public void clickRight(Dialog dialog, Object o) {
                                // Saves the position so the 87004 success branch knows which row
                                // to remove.
                                count=position;
                                // Sends the family code of the row at that position as the key to
                                // delete.
                                policyPresenter.deleteFamilyInfo(familyList.get(position).getFamilyCode(), 87004);
                            }

                            @Override
                            public void clickLeft(Dialog dialog, Object o) {

                            }
                        });
                return true;
            }
        });
        // A tap edits an existing family member, while a long press deletes one.
        familyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the family screen for an existing entry with type "2", its family code and
                // the customer id. Request code 9 makes onActivityResult reload the family list on
                // return.
                Intent intent = new Intent(getActivity(), FamilyActivity.class);
                intent.putExtra("familyCode", familyList.get(position).getFamilyCode());
                intent.putExtra("customerId",customerId);
                intent.putExtra("type", "2");
                startActivityForResult(intent, 9);
            }
        });
    }

    /**
     * 保单列表适配器
     */
    private void initPolicyAdapter(){
        // Same pattern as the family list: a new empty list backs the adapter and is filled later
        // by the 87003 response.
        productBeanList=new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Depends on holder pointing at the policy section view, as set just before this is
        // called.
        holder.oldrecyclerView.setLayoutManager(layoutManager);
        policyListAdapter = new PolicyListAdapter(productBeanList);
        holder.oldrecyclerView.setAdapter(policyListAdapter);
        policyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only rows whose haveRight value equals "Y" open the detail screen; taps on
                    // other rows do nothing.
                    if(productBeanList.get(position).getHaveRight().equals("Y")){
                        Intent intent = new Intent(getActivity(), PolicyDetailActivity.class);
                        intent.putExtra("policyCode", productBeanList.get(position).getPolicyCode());
                        intent.putExtra("fullName", productBeanList.get(position).getCustomerName());
                        intent.putExtra("customerId", productBeanList.get(position).getCustomerId());
                        // Besides the row's identifiers, fixed extras are passed: type "1",
                        // oldornew "1", and a two-element long array of zeros under "time".
                        intent.putExtra("type", "1");
                        intent.putExtra("oldornew", "1");
                        intent.putExtra("time", new long[]{0,0});
                        startActivity(intent);
                    }
            }
        });
    }
    /**
     * Holder of the child view most recently inflated or rebound by getRealChildView.
     * initFamilyAdapter, initPolicyAdapter and OneOnclick read it right after it is set, so its
     * value is only meaningful within that call.
     */
    DemoAdapter.ViewHolder holder = null;
    /**
     * Holder of the basic information view, captured in OneOnclick. onActivityResult uses it to
     * update labels after holder has moved on to other child views.
     */
    DemoAdapter.ViewHolder basicHolder = null;
    /**
     * Adapter for the expandable list: one group per title in mItemNameArr and exactly one child
     * per group, with the child layout chosen by group position.
     */
    class DemoAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
        private Context mContext;
        private String[] mItemNameArr;
        private List<String> list=new ArrayList<>();
        /**
         * The child view types are the values 0 to 7, and getRealChildType maps group position n
         * to the constant of value n.
         */
        private final int TYPE_1 = 0;
        private final int TYPE_2 = 1;
        private final int TYPE_3 = 2;
        private final int TYPE_4 = 3;
        private final int TYPE_5 = 4;
        private final int TYPE_6 = 5;
        private final int TYPE_7 = 6;
        private final int TYPE_8=7;
        private ImageView parentImageViw;
        /**
         * Stores the context used for inflating views and the titles that drive the group count.
         */
        public DemoAdapter(Context context, String[] itemNameArr) {
            this.mContext = context;
            this.mItemNameArr = itemNameArr;
            list.add("王炸");
            list.add("老聂");
            list.add("吴狗蛋");
            list.add("吕二狗");
            list.add("张不开");
        }

        @Override
        public int getGroupCount() {
            // A null title array yields no groups.
            return mItemNameArr == null ? 0 : mItemNameArr.length;
        }

        @Override
        public String getGroup(int position) {
            return mItemNameArr == null ? null : mItemNameArr[position];
        }

        @Override
        public int getRealChildrenCount(int itemPosition) {
            // Each group has exactly one child: the section view built in getRealChildView.
            return 1;
        }

        @Override
        public int getRealChildTypeCount() {
            // One type per title, which matches getRealChildType returning the group position
            // itself for positions 0 to 7.
            return mItemNameArr.length;
        }

        @Override
        public View getGroupView(int itemPosition, boolean isExpanded, View convertview, ViewGroup parent) {
            // Reuses a recycled group view by reading its holder from the tag, and inflates
            // item_group only when no view is supplied.
            GroupViewHolder groupViewHolder;
            if (null == convertview) {
                groupViewHolder = new GroupViewHolder();
                convertview = View.inflate(mContext, R.layout.item_group, null);
                groupViewHolder.name = (TextView) convertview.findViewById(R.id.item_group_name);
                groupViewHolder.img = (ImageView) convertview.findViewById(R.id.arrow);
                convertview.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertview.getTag();
            }
            groupViewHolder.name.setText(getGroup(itemPosition));
            // The arrow background shows the state: back_black when expanded, back_white when
            // collapsed.
            if(isExpanded){
                groupViewHolder.img.setBackgroundResource(R.drawable.back_black);
            }else{
                groupViewHolder.img.setBackgroundResource(R.drawable.back_white);
            }

            return convertview;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Children carry no data object; getRealChildView builds each view from the group
            // position alone.
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are just positions; since hasStableIds returns false, the list does not rely on
            // them across data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // The type comes from the group position and selects both the layout to inflate and
            // the holder subclass.
            int rea_childType = getRealChildType(groupPosition,childPosition);
            // A new view is only inflated and wired on this path. The network requests and
            // RecyclerView adapters for the policy and family sections are set up here too, not
            // when a recycled view with its tag is handed back.
            if (convertView == null) {
                switch (rea_childType) {
                    case TYPE_1:

                        // Basic info section: finds every row and label, then OneOnclick attaches
                        // the handlers and records this holder as basicHolder.
                        holder = new ChildViewHolderItemOne();
                        convertView = View.inflate(mContext, R.layout.fragment_basic_information, null);
                        holder.ll=convertView.findViewById(R.id.ll);
                        holder.tv_name=convertView.findViewById(R.id.tv_name);
                        holder.rl_name=convertView.findViewById(R.id.rl_name);
                        holder.rl_sex=convertView.findViewById(R.id.rl_sex);
                        holder.tv_sex=convertView.findViewById(R.id.tv_sex);
                        holder.rl_birthday=convertView.findViewById(R.id.rl_birthday);
                        holder.tv_birthday=convertView.findViewById(R.id.tv_birthday);
                        holder.rl_phone=convertView.findViewById(R.id.rl_phone);
                        holder.tv_phone=convertView.findViewById(R.id.tv_phone);
                        holder.rl_address=convertView.findViewById(R.id.rl_address);
                        holder.tv_address=convertView.findViewById(R.id.tv_address);
                        holder.rl_zjlx=convertView.findViewById(R.id.rl_zjlx);
                        holder.tv_zjlx=convertView.findViewById(R.id.tv_zjlx);
                        holder.rl_zjhm=convertView.findViewById(R.id.rl_zjhm);
                        holder.tv_zjhm=convertView.findViewById(R.id.tv_zjhm);
                        holder.rl_zjyxq=convertView.findViewById(R.id.rl_zjyxq);
                        holder.tv_zjyxq=convertView.findViewById(R.id.tv_zjyxq);
                        holder.rl_height=convertView.findViewById(R.id.rl_height);
                        holder.tv_height=convertView.findViewById(R.id.tv_height);
                        holder.rl_weight=convertView.findViewById(R.id.rl_weight);
                        holder.tv_weight=convertView.findViewById(R.id.tv_weight);
                        holder.rl_marry=convertView.findViewById(R.id.rl_marry);
                        holder.tv_marry=convertView.findViewById(R.id.tv_marry);
                        holder.rl_work=convertView.findViewById(R.id.rl_work);
                        holder.tv_work=convertView.findViewById(R.id.tv_work);
                        // Must follow the findViewById calls, because the handlers read these
                        // fields through the holder.
                        OneOnclick();
                        break;

                    case TYPE_2:

                        holder = new ChildViewHolderItemTwo();
                        convertView = View.inflate(mContext, R.layout.fragment_financial_information, null);
                        // The financial section only looks up its RecyclerView here.
                        holder.recyclerView=convertView.findViewById(R.id.recyclerView);

                        break;

                    case TYPE_3:
                        holder = new ChildViewHolderItemThree();
                        convertView = View.inflate(mContext, R.layout.fragment_tianan_information, null);
                        holder.oldrecyclerView=convertView.findViewById(R.id.old_recyclerView);
                        // Requests the customer's policies under code 87003, then builds the
                        // adapter that the response is appended to.
                        policyPresenter.getPolicyLists(customerId, 87003);
                        initPolicyAdapter();
                        break;

                    case TYPE_4:
                        holder = new ChildViewHolderItemFour();
                        convertView = View.inflate(mContext, R.layout.fragment_other_information, null);
                        holder.btn=convertView.findViewById(R.id.btn_submit);
                        holder.btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                    Intent intent = new Intent(mContext, AddPolicyActivity.class);
                                    intent.putExtra("type","0");
                            }
                        });
                        break;

                    case TYPE_5:
                        holder = new ChildViewHolderItemFive();
                        // The medical and recommendation sections only inflate their layouts, so
                        // all holder fields stay null for these two types.
                        convertView = View.inflate(mContext, R.layout.fragment_medical_information, null);
                        break;

                    case TYPE_6:
                        holder = new ChildViewHolderItemSix();
                        convertView = View.inflate(mContext, R.layout.fragment_recommendation_information, null);
                        break;

                    case TYPE_7:
                        holder = new ChildViewHolderItemSeven();
                        convertView = View.inflate(mContext, R.layout.fragment_family_information, null);
                        // Family section: a list plus an add button that opens FamilyActivity with
                        // type "1" and the customer id. Request code 9 reloads the list on return.
                        holder.familyrecyclerView=convertView.findViewById(R.id.recyclerView);
                        holder.btn=convertView.findViewById(R.id.btn_submit);
                        holder.btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, FamilyActivity.class);
                                intent.putExtra("type","1");
                                intent.putExtra("customerId",customerId);
                                startActivityForResult(intent, 9);
                            }
                        });
                        // Requests the family list under code 87002, then builds familyAdapter
                        // from the holder just set.
                        policyPresenter.getFamilyById(customerId, 87002);
                        initFamilyAdapter();
                        break;
                    case TYPE_8:
                        holder = new ChildViewHolderItemEight();
                        convertView = View.inflate(mContext, R.layout.fragment_customer_information, null);
                        holder.btn = convertView.findViewById(R.id.btn_submit);
                        holder.btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, CustomerInformationActivity.class);
                                // Opens the customer information screen under request code 10.
                                startActivityForResult(intent, 10);
                            }
                        });
                        break;
                }
                // Tags the new view with its holder so the else branch can recover it when the
                // view is reused.
                convertView.setTag(holder);
            } else {
                // Each cast matches the holder subclass stored when a view of that same type was
                // built.
                switch (rea_childType) {
                    case TYPE_1:
                        holder = (ChildViewHolderItemOne) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder = (ChildViewHolderItemTwo) convertView.getTag();
                        break;
                    case TYPE_3:
                        holder = (ChildViewHolderItemThree) convertView.getTag();
                        break;
                    case TYPE_4:
                        holder = (ChildViewHolderItemFour) convertView.getTag();
                        break;
                    case TYPE_5:
                        holder = (ChildViewHolderItemFive) convertView.getTag();
                        break;
                    case TYPE_6:
                        holder = (ChildViewHolderItemSix) convertView.getTag();
                        break;
                    case TYPE_7:
                        holder = (ChildViewHolderItemSeven) convertView.getTag();
                        break;
                    case TYPE_8:
                        holder = (ChildViewHolderItemEight) convertView.getTag();
                        break;
                }
            }
            return convertView;
        }

        @Override
        public int getRealChildType(int groupPosition, int childPosition) {
            // For example, group 2 gives TYPE_3, the policy section. Any position outside 0 to 7
            // gives -1, which matches no case in getRealChildView.
            if (groupPosition == 0) {
                return TYPE_1;
            } else if (groupPosition == 1) {
                return TYPE_2;
            } else if (groupPosition == 2) {
                return TYPE_3;
            } else if (groupPosition == 3) {
                return TYPE_4;
            } else if (groupPosition == 4) {
                return TYPE_5;
            } else if (groupPosition == 5) {
                return TYPE_6;
            } else if (groupPosition == 6) {
                return TYPE_7;
            } else if (groupPosition == 7) {
                return TYPE_8;
            }
            return -1;
        }
        /**
         * One holder shape shared by all sections. Each section fills only the fields its layout
         * has, and the empty subclasses only distinguish the types.
         */
        class ViewHolder {
            LinearLayout ll;
            TextView tv_name,tv_sex,tv_birthday,tv_phone,tv_weight,
                    tv_address,tv_zjyxq,tv_zjlx,tv_zjhm,tv_height,tv_zymc,
                    tv_zydm,tv_khh,tv,tv_work,tv_marry;
            Button btn;
            RecyclerView recyclerView,oldrecyclerView,familyrecyclerView,newrecyclerView;
            RelativeLayout rl_name,rl_sex,rl_birthday,rl_phone,rl_height,
                    rl_weight,rl_address,rl_zjlx,rl_zjhm,rl_zjyxq,rl_zymc,
                    rl_zydm,rl_khh,rl_work,rl_marry;
        }
        class ChildViewHolderItemOne extends ViewHolder {
        }
        class ChildViewHolderItemTwo extends ViewHolder {
        }
        class ChildViewHolderItemThree extends ViewHolder {
        }
        class ChildViewHolderItemFour extends ViewHolder {
        }
        class ChildViewHolderItemFive extends ViewHolder {
        }
        class ChildViewHolderItemSix extends ViewHolder {
        }
        class ChildViewHolderItemSeven extends ViewHolder {
        }
        class ChildViewHolderItemEight extends ViewHolder{
        }


        /**
         * Holds the title text and the arrow image of a group row.
         */
        class GroupViewHolder {
            TextView name;
            ImageView img;
        }
    }
    /**
     * Values picked in the sex dialog and the birthday picker: gender is "M" or "F", and birthday
     * is a yyyy-MM-dd string.
     */
    String gender="",birthday="";
    /**
     * Wires the basic info rows. Text rows open CustomerEditActivity with a title, a hint and the
     * current text. Choice rows use a two-option dialog or a date picker that writes straight into
     * the label.
     */
    private void OneOnclick() {
        // Captures the current holder before later child views overwrite the shared field, because
        // onActivityResult writes to this one.
        basicHolder = this.holder;
        // A final local copy, so the anonymous listeners below keep this exact holder.
        final DemoAdapter.ViewHolder holder = basicHolder;

        // Each edit row has its own request code, which onActivityResult uses to pick the label:
        // name 1, phone 2, address 3, zjhm 4, zjyxq 5, height 6, weight 7, work 8.
        holder.rl_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CustomerEditActivity.class);
                intent.putExtra("title","编辑公司");
                intent.putExtra("hint","请输入公司");
                // The current text is sent as "content" only when the label is not empty, so an
                // empty field opens the editor with no content extra.
                if(!TextUtils.isEmpty(holder.tv_work.getText().toString()))
                    intent.putExtra("content",holder.tv_work.getText().toString());
                startActivityForResult(intent,8);
            }
        });
        holder.rl_marry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the top and middle options copy the chosen text into the label and set the
                // ct_1 colour; the bottom callback does nothing.
                final ChooseSexDialog chooseSexDialog = new ChooseSexDialog(getActivity());
                chooseSexDialog.setTopView("已婚");
                chooseSexDialog.setMiddleView("未婚");
                chooseSexDialog.setCanceledOnTouchOutside(true);
                chooseSexDialog.setOnItemClickListener(new ChooseSexDialog.ItemClickListener() {
                    @Override
                    public void clickTop(String str) {
                        holder.tv_marry.setText(str);
                        holder.tv_marry.setTextColor(getResources().getColor(R.color.ct_1));
                    }

                    @Override
                    public void clickMiddle(String str) {
                        holder.tv_marry.setText(str);
                        holder.tv_marry.setTextColor(getResources().getColor(R.color.ct_1));
                    }
                    @Override
                    public void clickBottom() {
                    }
                });

            }
        });
        holder.rl_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CustomerEditActivity.class);
                intent.putExtra("title","编辑体重");
                intent.putExtra("hint","请输入体重（kg）");
                if(!TextUtils.isEmpty(holder.tv_weight.getText().toString()))
                    intent.putExtra("content",holder.tv_weight.getText().toString());
                startActivityForResult(intent,7);
            }
        });
        holder.rl_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CustomerEditActivity.class);
                intent.putExtra("title","编辑身高");
                intent.putExtra("hint","请输入身高（cm）");
                if(!TextUtils.isEmpty(holder.tv_height.getText().toString()))
                    intent.putExtra("content",holder.tv_height.getText().toString());
                startActivityForResult(intent,6);
            }
        });
        holder.rl_zjyxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CustomerEditActivity.class);
                intent.putExtra("title","编辑证件有效期");
                intent.putExtra("hint","请输入证件有效期");
                if(!TextUtils.isEmpty(holder.tv_zjyxq.getText().toString()))
                    intent.putExtra("content",holder.tv_zjyxq.getText().toString());
                startActivityForResult(intent,5);
            }
        });
        holder.rl_zjhm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CustomerEditActivity.class);
                intent.putExtra("title","编辑证件号码");
                intent.putExtra("hint","请输入证件号码");
                if(!TextUtils.isEmpty(holder.tv_zjhm.getText().toString()))
                    intent.putExtra("content",holder.tv_zjhm.getText().toString());
                startActivityForResult(intent,4);
            }
        });
        holder.rl_zjlx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same two-option pattern as the marriage row, writing into tv_zjlx.
                final ChooseSexDialog chooseSexDialog = new ChooseSexDialog(getActivity());
                chooseSexDialog.setTopView("身份证");
                chooseSexDialog.setMiddleView("护照");
                chooseSexDialog.setCanceledOnTouchOutside(true);
                chooseSexDialog.setOnItemClickListener(new ChooseSexDialog.ItemClickListener() {
                    @Override
                    public void clickTop(String str) {
                        holder.tv_zjlx.setText(str);
                        holder.tv_zjlx.setTextColor(getResources().getColor(R.color.ct_1));
                    }

                    @Override
                    public void clickMiddle(String str) {
                        holder.tv_zjlx.setText(str);
                        holder.tv_zjlx.setTextColor(getResources().getColor(R.color.ct_1));
                    }
                    @Override
                    public void clickBottom() {
                    }
                });
            }
        });
        holder.rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CustomerEditActivity.class);
                intent.putExtra("title","编辑地址");
                intent.putExtra("hint","请输入地址");
                if(!TextUtils.isEmpty(holder.tv_address.getText().toString()))
                    intent.putExtra("content",holder.tv_address.getText().toString());
                startActivityForResult(intent,3);
            }
        });
        holder.rl_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CustomerEditActivity.class);
                intent.putExtra("title","编辑姓名");
                intent.putExtra("hint","请输入姓名");
                if(!TextUtils.isEmpty(holder.tv_name.getText().toString()))
                    intent.putExtra("content",holder.tv_name.getText().toString());
                startActivityForResult(intent,1);
            }
        });
        holder.rl_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CustomerEditActivity.class);
                intent.putExtra("title","编辑电话");
                intent.putExtra("hint","请输入电话");
                if(!TextUtils.isEmpty(holder.tv_phone.getText().toString()))
                    intent.putExtra("content",holder.tv_phone.getText().toString());
                startActivityForResult(intent,2);
            }
        });
        holder.rl_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ChooseSexDialog chooseSexDialog = new ChooseSexDialog(getActivity());
                chooseSexDialog.setTopView("男");
                chooseSexDialog.setMiddleView("女");
                chooseSexDialog.setCanceledOnTouchOutside(true);
                chooseSexDialog.setOnItemClickListener(new ChooseSexDialog.ItemClickListener() {
                    @Override
                    public void clickTop(String str) {
                        holder.tv_sex.setText(str);
                        holder.tv_sex.setTextColor(getResources().getColor(R.color.ct_1));
                        // The label shows the chosen text, while gender stores a code: the top
                        // option gives "M" and the middle gives "F".
                        gender="M";
                    }
                    @Override
                    public void clickMiddle(String str) {
                        holder.tv_sex.setText(str);
                        holder.tv_sex.setTextColor(getResources().getColor(R.color.ct_1));
                        gender="F";
                    }
                    @Override
                    public void clickBottom() {
                    }
                });

            }
        });
        holder.rl_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen date is formatted by getTime. If TimeUtil.compareNowTime flags it
                // against the current time, a toast is shown and the label keeps its old text.
                TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        birthday = getTime(date);
                        if(TimeUtil.compareNowTime(birthday)){
                            MyToast.show("出生日期不得晚于当前时间");
                            return;
                        }
                        holder.tv_birthday.setText(birthday);
                        holder.tv_birthday.setTextColor(getResources().getColor(R.color.ct_1));
                    }
                })
                        .setType(new boolean[]{true,true,true,false,false,false})
                        .setCancelColor(getResources().getColor(R.color.c1))
                        .setSubmitColor(getResources().getColor(R.color.c1))
                        .build();
                pvTime.setDate(Calendar.getInstance());//弹出时选中当前时间
                pvTime.show();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without a data Intent are ignored, whatever their request code.
        if(data!=null) {
            // Codes 1 to 8 write into the basic info view captured by OneOnclick. Only that view's
            // rows launch those requests, so it has been inflated by the time they return.
            DemoAdapter.ViewHolder holder = basicHolder;
            if (requestCode == 1) {
                // The returned "content" is trimmed before display, so " abc " is shown as "abc".
                String name = data.getStringExtra("content").trim();
                holder.tv_name.setText(name);
                holder.tv_name.setTextColor(getResources().getColor(R.color.ct_1));

            }
            if (requestCode == 2) {
                String phone = data.getStringExtra("content").trim();
                holder.tv_phone.setText(phone);
                holder.tv_phone.setTextColor(getResources().getColor(R.color.ct_1));

            }
            if (requestCode == 3) {
                String address = data.getStringExtra("content").trim();
                holder.tv_address.setText(address);
                holder.tv_address.setTextColor(getResources().getColor(R.color.ct_1));

            }
            if (requestCode == 4) {
                String zjhm = data.getStringExtra("content").trim();
                holder.tv_zjhm.setText(zjhm);
                holder.tv_zjhm.setTextColor(getResources().getColor(R.color.ct_1));

            }
            if (requestCode == 5) {
                String zjyxq = data.getStringExtra("content").trim();
                holder.tv_zjyxq.setText(zjyxq);
                holder.tv_zjyxq.setTextColor(getResources().getColor(R.color.ct_1));
            }
            if (requestCode == 6) {
                String height = data.getStringExtra("content").trim();
                holder.tv_height.setText(height);
                holder.tv_height.setTextColor(getResources().getColor(R.color.ct_1));
            }
            if (requestCode == 7) {
                String weight = data.getStringExtra("content").trim();
                holder.tv_weight.setText(weight);
                holder.tv_weight.setTextColor(getResources().getColor(R.color.ct_1));
            }
            if (requestCode == 8) {
                String company = data.getStringExtra("content").trim();
                holder.tv_work.setText(company);
                holder.tv_work.setTextColor(getResources().getColor(R.color.ct_1));
            }

            // Code 9 follows adding or editing a family member. The list is emptied and redrawn,
            // then fetched again under 87002 so the success branch appends fresh rows without
            // duplicates.
            if (requestCode == 9) {

                familyList.clear();
                familyAdapter.notifyDataSetChanged();
                policyPresenter.getFamilyById(customerId, 87002);
            }

        }
    }
    /**
     * Suppresses the lint warning about creating SimpleDateFormat without an explicit locale, so
     * the default locale applies.
     */
    @SuppressLint("SimpleDateFormat")
    private  String getTime(Date date) {
        // Formats only the date part, with month and day zero-padded to two digits; for example,
        // the fifth day of March ends in "-03-05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}
