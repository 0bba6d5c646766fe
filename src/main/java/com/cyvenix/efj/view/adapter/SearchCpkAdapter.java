/*
 * Binds product search results to a RecyclerView, one card per entry in mDatas, with Glide loading
 * each entry's image and two TextViews showing its name and message. Each card has three click
 * targets. The card body opens InsuranceStoreActivity with the product's detail extras, the share
 * label builds a ShareDialog that routes each choice to ShareUtils, and the info label opens the
 * same activity on the product's data page. The listeners keep the bind-time position and read
 * mDatas again when clicked, so the list must still hold that entry at that index.
 */
package com.cyvenix.efj.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.SearchResultBean;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.PackageUtils;
import com.cyvenix.efj.utils.ShareUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.widget.ShareDialog;

import java.util.List;

/**
 * 查询CpkAdapter
 */
public class SearchCpkAdapter extends RecyclerView.Adapter{
    /**
     * This must be an Activity, because the share listener casts it to one.
     */
    private Context context;
    private List<SearchResultBean.DataBean.MessageDetail> mDatas;

    public SearchCpkAdapter(Context context, List<SearchResultBean.DataBean.MessageDetail> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建View
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_result_cpk, parent, false);
        // These params replace the ones inflate derived from the parent, so each card spans the
        // full width, wraps its height and gains a top gap.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        int marginDp = 5;//5dp
        float density = context.getResources().getDisplayMetrics().density;//1dp占根据density个像素
        // Converts dp to px, rounding to nearest. At density 3.0 this gives 5*3+0.5 = 15.5, which
        // truncates to 15 px; at density 1.5 it gives 7.5+0.5 = 8 px.
        int marginPx = (int) (marginDp * density + 0.5f);

        layoutParams.topMargin = marginPx;//上补充5dp
        view.setLayoutParams(layoutParams);
        return new CpkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns CpkViewHolder, so this check always passes.
        if (holder instanceof CpkViewHolder){
            // These final locals are captured by the listeners below. They keep the bind-time plan
            // URL, name and message for sharing.
            final String planUrl = mDatas.get(position).getPlanUrl();
            final String shareTitle = mDatas.get(position).getProductName();//标题
            final String shareDes = mDatas.get(position).getMessage();//描述
            final String dataUrl = "https://product-sit.example/base/#/productLibData?productCode=" + mDatas.get(position).getProductCode();
            CpkViewHolder cpkViewHolder = (CpkViewHolder)holder;
            Glide.with(context)
                    .load(mDatas.get(position).getImage())
                    .apply(new RequestOptions()
                            .fitCenter()
                            .error(R.drawable.image_nonet)
                            .placeholder(R.drawable.image_nonet))
                    .into(cpkViewHolder.iv_item_cpk);
            cpkViewHolder.item_cpk_title.setText(mDatas.get(position).getProductName());
            cpkViewHolder.item_cpk_subtitle.setText(mDatas.get(position).getMessage());
            //设置事件
            cpkViewHolder.item_cpk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, InsuranceStoreActivity.class);
                    String productCode = mDatas.get(position).getProductCode();
                    if (TextUtils.isEmpty(productCode)){
                        MyLogger.i("产品信息","productCode为空");
                        return;
                    }
                    // Every string extra maps null to "", so the receiving activity never gets a
                    // null value for these keys.
                    intent.putExtra("pageType",10);
                    intent.putExtra("url","https://product-sit.example/base/#/ProductLibDetails?productCode=" + productCode);
                    // Both the title and productName extras carry the product name.
                    intent.putExtra("title",shareTitle == null?"":shareTitle);
                    intent.putExtra("productName",shareTitle == null?"":shareTitle);
                    String message = mDatas.get(position).getMessage();
                    intent.putExtra("description",message == null?"":message);//描述
                    String image = mDatas.get(position).getImage();
                    intent.putExtra("sharePic",image == null?"":image);
                    intent.putExtra("productCode",productCode == null?"":productCode);
                    String adverUrl = mDatas.get(position).getAdverUrl();
                    intent.putExtra("adverUrl",adverUrl == null?"":adverUrl);
                    // This local shadows the captured planUrl and re-reads the value from mDatas
                    // at click time.
                    String planUrl = mDatas.get(position).getPlanUrl();
                    intent.putExtra("linkAddress",planUrl == null?"":planUrl);
                    String insureUrl = mDatas.get(position).getInsureUrl();
                    intent.putExtra("insureUrl",insureUrl == null?"":insureUrl);
                    context.startActivity(intent);
                }
            });

            cpkViewHolder.item_cpk_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The image is read when clicked, not at bind time; a null image becomes "".
                    String image = mDatas.get(position).getImage();
                    final String sharePic = image == null?"":image;
                    // If the adapter was built with a non-Activity Context, this cast throws
                    // ClassCastException on the share click.
                    final Activity activity = (Activity)context;
                    final ShareDialog shareDialog = new ShareDialog(context);
                    shareDialog.setOnClickItemListener(new ShareDialog.ClickItemListener() {
                        @Override
                        public void clickWeiXin() {
                            // The three WeiXin callbacks send the same title, description, plan
                            // URL and picture. They differ only in the first int argument, which
                            // is 0, 1 or 2.
                            ShareUtils.shareWeixin(0, activity, shareTitle, shareDes, planUrl, sharePic, null);
                        }

                        @Override
                        public void clickWeiXinTimeline() {
                            ShareUtils.shareWeixin(1, activity, shareTitle, shareDes, planUrl, sharePic, null);
                        }

                        @Override
                        public void clickWeiXinFavorite() {
                            ShareUtils.shareWeixin(2, activity, shareTitle, shareDes, planUrl, sharePic, null);
                        }

                        @Override
                        public void clickQQ() {
                            // Availability is checked with the app-wide context from UIUtils, not
                            // the adapter's context. When the check passes, the name is re-read
                            // from mDatas and an empty description is sent.
                            if (PackageUtils.isQQClientAvailable(UIUtils.getContext())) {
                                ShareUtils.shareQQ(activity, mDatas.get(position).getProductName(), "",planUrl, sharePic);
                            }else{
                                MyToast.show("请先安装手机QQ");
                            }
                        }

                        @Override
                        public void clickCancel() {

                        }
                    });
                }
            });
            cpkViewHolder.item_cpk_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the card click, this sends only a url and a fixed title, with no
                    // pageType or product extras.
                    Intent intent = new Intent(context, InsuranceStoreActivity.class);
                    intent.putExtra("url",dataUrl);
                    intent.putExtra("title","产品资料");
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // mDatas must be non-null, because the count comes straight from its size.
        return mDatas.size();
    }

    /**
     * A non-static inner class that looks up the six card views once per created holder.
     */
    class CpkViewHolder extends RecyclerView.ViewHolder{
        LinearLayout item_cpk;
        ImageView iv_item_cpk;
        TextView item_cpk_title,item_cpk_subtitle;
        TextView item_cpk_share,item_cpk_info;
        public CpkViewHolder(View view) {
            super(view);
            item_cpk = (LinearLayout)view.findViewById(R.id.item_cpk);
            iv_item_cpk = (ImageView)view.findViewById(R.id.iv_item_cpk);
            item_cpk_title = (TextView)view.findViewById(R.id.item_cpk_title);
            item_cpk_subtitle = (TextView)view.findViewById(R.id.item_cpk_subtitle);
            item_cpk_share = (TextView)view.findViewById(R.id.item_cpk_share);
            item_cpk_info = (TextView)view.findViewById(R.id.item_cpk_info);
        }
    }
}
