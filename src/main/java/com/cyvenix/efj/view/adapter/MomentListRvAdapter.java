/*
 * Binds a list of moment items to a three-column grid of cells, each holding an image above a text
 * block, and sizes every cell from the screen width so three cells fill a row. Each bind measures
 * the cell, sets padding by column, then loads the image URL as a bitmap through Glide, scales or
 * crops that bitmap against the computed cell size, and shows a tag view when it was cropped.
 * Tapping a cell opens one of two activities chosen by the item's type and flag. Tapping non-empty
 * text opens a dialog whose copy button puts the text on the clipboard. The list object is shared
 * with the caller and refilled in place by resetList.
 */
package com.cyvenix.efj.view.adapter;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.MomentBean;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.impl.activity.MomentDetailActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.RoundImageView;

import java.util.List;

/**
 * 朋友圈列表适配器
 */
public class MomentListRvAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Holds the caller's list object itself; resetList clears and refills this same object instead
     * of swapping the reference.
     */
    private List<MomentBean.DataBean> mData;

    /**
     * Both clipboard fields stay null until the copy button is pressed, and are reset to null once
     * the listener sees the matching clip.
     */
    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mClipChangedListener;

    //屏幕宽度
    private int widthPixels;
    //屏幕高度
    private int heightPixels;
    //左边距
    private int pLeft;
    //右边距
    private int pRight;
    //中间 左边距
    private int pLeftMiddle;
    //中间 右边距
    private int pRightMiddle;
    //上边距
    private int pTop;
    //下边距
    private int pBottom;
    //上下间间隔
    private int topMargin;
    //单个item 图片高度
    private int itemIvHeight;

    /**
     * Converts every fixed dp size to pixels once with the display density; at density 3, for
     * example, pLeft is 60 px, pLeftMiddle 30 px and itemIvHeight 330 px. Screen width is also
     * read only here, and later binds lay out against it.
     */
    public MomentListRvAdapter(Context context, List<MomentBean.DataBean> data) {
        this.mContext = context;
        this.mData = data;

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        this.widthPixels = dm.widthPixels;
        this.heightPixels = dm.heightPixels;

        this.pLeft   = (int)(20 * mContext.getResources().getDisplayMetrics().density);
        this.pRight  = (int)(20 * mContext.getResources().getDisplayMetrics().density);
        this.pLeftMiddle = (int)(10 * mContext.getResources().getDisplayMetrics().density);
        this.pRightMiddle = (int)(10 * mContext.getResources().getDisplayMetrics().density);

        this.pTop    = (int)(16 * mContext.getResources().getDisplayMetrics().density);
        this.pBottom = (int)(12 * mContext.getResources().getDisplayMetrics().density);
        this.topMargin = (int)(10 * mContext.getResources().getDisplayMetrics().density);
        // This starting value is overwritten on every bind, where onBindViewHolder derives it from
        // the image width.
        this.itemIvHeight = (int)(110 * mContext.getResources().getDisplayMetrics().density);
    }

    /**
     * notifyDataSetChanged rebinds all visible cells, so layout and image loading run again for
     * each of them.
     */
    public void resetList(List<MomentBean.DataBean> data){
        this.mData.clear();
        this.mData.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false produces layout params from the RecyclerView
        // without attaching, which the bind step later casts to GridLayoutManager.LayoutParams.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_moment_list, viewGroup, false);
        return new MomentListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Only holders created by onCreateViewHolder are handled; any other holder is left
        // untouched.
        if (viewHolder instanceof MomentListViewHolder){
            final MomentListViewHolder holder = (MomentListViewHolder)viewHolder;
            // The cast assumes the RecyclerView is laid out by a GridLayoutManager.
            GridLayoutManager.LayoutParams itemViewlp
                    = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

            //第一行之后的条目需要上边距
            if (position + 1 > 3){
                // position + 1 > 3 is the same as position >= 3, so every cell after the first
                // three gets the row gap.
                itemViewlp.topMargin = topMargin;
            } else{
                itemViewlp.topMargin = 0;
            }

            itemViewlp.leftMargin = 0;
            itemViewlp.rightMargin = 0;

            // 110 dp is the natural image width; sumWidth is the width three images plus all side
            // and middle paddings would need, e.g. 330 * 3 + 60 + 60 + 30 + 30 = 1170 px at
            // density 3.
            int imageWidth = (int)(110 * mContext.getResources().getDisplayMetrics().density);
            int sumWidth = imageWidth * 3 + pLeft + pRight + pLeftMiddle + pRightMiddle;

            int space = 0;
            // Narrow screen: shrink the image so three fit. At density 3 with 1080 px width,
            // imageWidth = (1080 - 120 - 60) / 3 = 300 and itemIvHeight = 300 * 1334 / 750 = 533.
            if(widthPixels < sumWidth){
                imageWidth = (int)((widthPixels - pLeft - pRight - (pLeftMiddle + pRightMiddle)) / 3.0f);
                itemIvHeight = (int)(imageWidth * 1334 / 750.0f);
                space = (int)(10 * mContext.getResources().getDisplayMetrics().density);

                int paddingLeft = 0;
                int paddingRight = 0;
                // position % 3 picks the column. At density 3 each side gets 30 px here, and the
                // six paddings in a row sum to 180, the same amount subtracted when imageWidth was
                // computed, so the row fills the screen apart from rounding.
                if (position % 3 == 0){
                    paddingLeft = pLeft - space;
                    paddingRight = space;
                } else if (position % 3 == 1){
                    paddingLeft = pLeftMiddle;
                    paddingRight = pRightMiddle;
                } else{
                    paddingLeft = space;
                    paddingRight = pRight - space;
                }

                //给item中的图片重设高宽
                LinearLayout.LayoutParams imageLp = (LinearLayout.LayoutParams)holder.item_image_root.getLayoutParams();
                imageLp.width = imageWidth;
                imageLp.height = itemIvHeight;
                holder.item_image_root.setLayoutParams(imageLp);

                RelativeLayout.LayoutParams imageViewLp = (RelativeLayout.LayoutParams)holder.item_image.getLayoutParams();
                imageViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageViewLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.item_image.setLayoutParams(imageViewLp);
                // FIT_XY stretches whatever bitmap arrives to the container, which is why
                // onResourceReady pre-sizes the bitmap first.
                holder.item_image.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.item_image.setBorderRadius((int)(5 * mContext.getResources().getDisplayMetrics().density));

                //给内容设置宽度
                LinearLayout.LayoutParams contentLp = (LinearLayout.LayoutParams)holder.item_content.getLayoutParams();
                // Giving the text the image's width makes it wrap under the image rather than
                // widening the cell.
                contentLp.width = imageWidth;
                holder.item_content.setLayoutParams(contentLp);

                //给holder.itemView设置宽度
                itemViewlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.itemView.setLayoutParams(itemViewlp);
                //给一个刚刚好的边距
                holder.itemView.setPadding(paddingLeft,pTop,paddingRight,pBottom);
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            } else{
                // Wide screen: keep the 110 dp width and spread the leftover over the six cell
                // sides. At density 3 with 1440 px width, extraSpace = (1440 - 990 - 180) / 3 / 2
                // = 45, so every cell becomes 330 + 150 = 480 px, a third of the screen.
                itemIvHeight = (int)(imageWidth * 1334 / 750.0f);
                space = (int)(10 * mContext.getResources().getDisplayMetrics().density);
                //多出的宽度平分到每个item的两侧
                int extraSpace = (int)((widthPixels - imageWidth * 3 - pLeft - pRight - pLeftMiddle - pRightMiddle) / 3.0f / 2.0f);
                int paddingLeft = 0;
                int paddingRight = 0;
                if (position  % 3 == 0){ //  第一列
                    paddingLeft = pLeft - space + extraSpace;
                    paddingRight = space + extraSpace;
                } else if(position  % 3 == 1){ //  第二列
                    paddingLeft = pLeftMiddle + extraSpace;
                    paddingRight = pRightMiddle + extraSpace;
                }else{ //  第三列
                    paddingLeft = space + extraSpace;
                    paddingRight = pRight - space + extraSpace;
                }

                LinearLayout.LayoutParams imageLp = (LinearLayout.LayoutParams)holder.item_image_root.getLayoutParams();
                imageLp.width = imageWidth;
                imageLp.height = itemIvHeight;
                holder.item_image_root.setLayoutParams(imageLp);

                RelativeLayout.LayoutParams imageViewLp = (RelativeLayout.LayoutParams)holder.item_image.getLayoutParams();
                imageViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageViewLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.item_image.setLayoutParams(imageViewLp);
                holder.item_image.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.item_image.setBorderRadius((int)(5 * mContext.getResources().getDisplayMetrics().density));

                //给内容设置宽度
                LinearLayout.LayoutParams contentLp = (LinearLayout.LayoutParams)holder.item_content.getLayoutParams();
                contentLp.width = imageWidth;
                holder.item_content.setLayoutParams(contentLp);

                itemViewlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.itemView.setLayoutParams(itemViewlp);
                holder.itemView.setPadding(paddingLeft,pTop,paddingRight,pBottom);
                holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            }

            // Root gravity and orientation are set on every bind, together with the sizes above.
            holder.item_root.setGravity(Gravity.CENTER);
            holder.item_root.setOrientation(LinearLayout.VERTICAL);

            String imageUrl = mData.get(position).getImageUrl();
            String content = mData.get(position).getContent();
            // Null content shows as empty text; otherwise each literal two-character backslash-n
            // sequence in the data becomes a real line break.
            if (content == null){
                holder.item_content.setText("");
            } else{
                content = content.replace("\\n","\n");
                holder.item_content.setText(content);
            }

            //点击item
            holder.item_root.setTag(position);
            holder.item_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int)v.getTag();

                    String id   = mData.get(pos).getId();
                    String type = mData.get(pos).getType();
                    String imageUrl = mData.get(pos).getImageUrl();
                    String content  = mData.get(pos).getContent();
                    Intent intent = null;
                    String flag = mData.get(pos).getFlag();
                    // String constants on the left make a null type or flag simply fall to the
                    // else branch. Type 4 with flag 1 opens InsuranceStoreActivity, using the jump
                    // URL as both page and share URL; all other items open MomentDetailActivity
                    // with id, type, image URL and content.
                    if ("4".equals(type) && "1".equals(flag)) {
                        intent = new Intent(mContext, InsuranceStoreActivity.class);
                        intent.putExtra("pageType", 21);
                        intent.putExtra("url", mData.get(pos).getJumpUrl());
                        intent.putExtra("title", "微宣传");
                        intent.putExtra("shareType", "1");
                        intent.putExtra("shareUrl", mData.get(pos).getJumpUrl());
                        intent.putExtra("shareTitle", mData.get(pos).getShareTitle());
                        intent.putExtra("shareDes", mData.get(pos).getShareSubhead());
                        intent.putExtra("sharePic", mData.get(pos).getShareThumbImg());

                        intent.putExtra("moduleName", "海报分享");
                        intent.putExtra("categoryName", "微宣传");

                        intent.putExtra("contentId", mData.get(pos).getId());
                        intent.putExtra("staType", "0");
                    }else {
                        intent = new Intent(mContext, MomentDetailActivity.class);
                        intent.putExtra("id",id);
                        intent.putExtra("type",type);
                        intent.putExtra("imageUrl",imageUrl);
                        intent.putExtra("content",content);
                    }
                    mContext.startActivity(intent);
                }
            });

            // The copy listener is attached only when the bound text is non-empty after trimming.
            if(!TextUtils.isEmpty(holder.item_content.getText().toString().trim())){//复制文案
                holder.item_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler reads the text shown in the view at click time, trims it and
                        // converts any remaining literal backslash-n sequences before opening the
                        // dialog.
                        String textContent = holder.item_content.getText().toString().trim().replace("\\n","\n");
                        showCopyDialog(textContent);
                    }
                });
            }

            // With a null or empty URL no load is started and item_image is not touched by this
            // bind.
            if(!TextUtils.isEmpty(imageUrl)) {
                // imageWidth is reassigned above, so a final copy is needed for the anonymous
                // target to capture it.
                final int imgViewWidth = imageWidth;
                Glide.with(mContext)
                        .asBitmap()
                        .load(imageUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (resource == null){
                                    return;
                                }
                                Bitmap bitmap = resource;
                                // If this holder has been rebound to another position before the
                                // load finished, the bitmap is dropped so the cell does not show
                                // another item's image.
                                int viewTag = (int)holder.item_root.getTag();
                                if (viewTag != position){
                                    return;
                                }

                                int bmpWidth = bitmap.getWidth();
                                int bmpHeight = bitmap.getHeight();
                                // Ratios of bitmap size to target size. With a 1080x2400 bitmap
                                // and a 300x533 target, widthScale = 3.6 and heightScale = 4.5.
                                // itemIvHeight is read from the field when the callback runs, not
                                // captured at bind time.
                                float widthScale = bmpWidth / (float) imgViewWidth;
                                float heightScale = bmpHeight / (float) itemIvHeight;
                                boolean result = false;
                                // Tall bitmaps above 1334 px height take this branch. Continuing
                                // the example, 1080 > 300, so setBitmapHeight = 2400 / 3.6 =
                                // 666.7, which is more than 533; the bitmap is scaled to 300x666,
                                // then the top 300x533 is kept and result is set.
                                if (bmpHeight > 1334) {//大于1334
                                    if (bmpWidth > imgViewWidth) //1.大于设定imageView宽度
                                    {
                                        //按照widthscale比例缩放
                                        float setBitmapHeight = bmpHeight / widthScale;
                                        if (setBitmapHeight > itemIvHeight){//高度还是大于ImageView设置的Height
                                            //1.先缩放到宽度满足，高度按照比例缩放
                                            Bitmap wScaleBitmap  = Bitmap.createScaledBitmap(
                                                    bitmap, (int)(bmpWidth / widthScale), (int)setBitmapHeight, true);
                                            //2.再按照需要比例截取
                                            Bitmap newBitmap = Bitmap.createBitmap(wScaleBitmap,0,0, (int)(bmpWidth / widthScale), (int)(itemIvHeight));
                                            bitmap = newBitmap;
                                            result = true;
                                        }else{
                                            // The scaled height already fits, so only scaling to
                                            // the target width happens and no tag is shown.
                                            Bitmap newBitmap = Bitmap.createScaledBitmap(
                                                    bitmap, (int)(bmpWidth / widthScale), (int)setBitmapHeight, true);
                                            bitmap = newBitmap;
                                        }
                                    } else{
                                        // A bitmap narrower than the target is cropped from the
                                        // top to the target's aspect ratio at its own width:
                                        // 250x2000 against 300x533 gives widthScale 0.833 and
                                        // keeps the top 250x444.
                                        if (bmpHeight > itemIvHeight) { //2.小于设定imageview 宽度，大于高度，裁剪掉高度
                                            Bitmap newBitmap  = Bitmap.createBitmap(bitmap,0,0, bmpWidth, (int)(itemIvHeight * widthScale));
                                            bitmap = newBitmap;
                                            result = true;
                                        }
                                    }
                                } else{//小于等于1334
                                    // Dividing by the larger ratio makes the whole bitmap fit
                                    // inside the target in both directions, scaling up as well as
                                    // down: 600x800 against 300x533 gives ratios 2 and 1.5, so it
                                    // becomes 300x400; 150x200 gives 0.5 and becomes 300x400 too.
                                    float bigScale = widthScale > heightScale ? widthScale : heightScale;//获取缩放倍数大的，并使用这个倍数对高 宽都进行等比例缩放
                                    Bitmap newBitmap  = Bitmap.createScaledBitmap(
                                            bitmap, (int)(bmpWidth / bigScale), (int)(bmpHeight / bigScale), true);
                                    bitmap = newBitmap;
                                }

                                // The processed bitmap is handed back to Glide, which places it
                                // into item_image.
                                if(bitmap != null){
                                    Glide.with(mContext)
                                            .load(bitmap)
                                            .into(holder.item_image);
                                }

                                // result is true only on the two cropping paths, so the tag view
                                // appears just when part of the image was cut off.
                                if(result){
                                    holder.item_image_tag.setVisibility(View.VISIBLE);
                                } else{
                                    holder.item_image_tag.setVisibility(View.GONE);
                                }
                            }
                        });
            }
        }
    }

    //复制文案弹框
    private void showCopyDialog(final String textContent){
        final MyAlertDialog dialog = new MyAlertDialog(mContext);
        dialog.setCanceledOnTouchOut(true);
        dialog.setCancelable(true);

        dialog.setTitleText("查看全部");
        dialog.setTitleSize(16);

        //展示内容
        LinearLayout contentLayout = new LinearLayout(mContext);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(mContext);
        // Adding 0.5 before truncating rounds to the nearest pixel.
        int scrollViewH = (int)(200 * mContext.getResources().getDisplayMetrics().density + 0.5f);
        scrollView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrollViewH));
        //ScrollView 下面再套一层布局
        LinearLayout contentLayout2 = new LinearLayout(mContext);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView contentText = new TextView(mContext);
        LinearLayout.LayoutParams contentTextLp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // Same 12 dp margin on both sides of the text.
        contentTextLp.leftMargin  = contentTextLp.rightMargin = (int)(12 * mContext.getResources().getDisplayMetrics().density + 0.5f);
        contentText.setLayoutParams(contentTextLp);
        contentText.setText(textContent);
        contentText.setTextColor(mContext.getResources().getColor(R.color.colorText));
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // ScrollView holds a single child, so the text goes into a wrapper layout, the wrapper
        // into the scroll view, and the scroll view into the outer layout.
        contentLayout2.addView(contentText);
        scrollView.addView(contentLayout2);
        contentLayout.addView(scrollView);

        //分割线
        View lineView = new View(mContext);
        // The 0.5 rounding keeps the divider at least 1 px at density 1 (0.5 + 0.5 = 1) and gives
        // 2 px at density 3 (1.5 + 0.5).
        int lineH = (int)(0.5f * mContext.getResources().getDisplayMetrics().density + 0.5f);
        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, lineH);
        lineLp.topMargin = 0;
        lineView.setLayoutParams(lineLp);
        lineView.setBackgroundResource(R.color.c6_1);
        contentLayout.addView(lineView);

        //按钮
        dialog.removeAndSetContentView(contentLayout);
        dialog.setLeftText("取消");
        dialog.setRightText("复制");

        dialog.setCustomDialogListener(new MyDialogClickListener() {
            @Override
            public void clickRight(Dialog dialogs, Object clickType) {
                //监听剪贴板变化
                mClipboardManager = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                    @Override
                    public void onPrimaryClipChanged() {
                        // Acts only when a clip with at least one item is present.
                        if(mClipboardManager.hasPrimaryClip() && mClipboardManager.getPrimaryClip().getItemCount()>0){
                            String label = mClipboardManager.getPrimaryClipDescription().getLabel().toString();
                            String content = mClipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                            // The label check limits the reaction to clips set by this dialog, and
                            // the text must equal what this dialog copied before the toast shows.
                            if (label != null && "momentCopy".equals(label)){
                                if (content != null && textContent.equals(content)){
                                    MyToast.show("复制成功");
                                    // After the first matching change the listener is removed and
                                    // both fields are cleared, so later clipboard changes trigger
                                    // nothing.
                                    mClipboardManager.removePrimaryClipChangedListener(mClipChangedListener);
                                    mClipChangedListener = null;
                                    mClipboardManager = null;
                                }
                            }
                        }
                    }
                };
                mClipboardManager.addPrimaryClipChangedListener(mClipChangedListener);

                //设置剪贴板
                String label = "momentCopy";
                ClipData clipData = ClipData.newPlainText(label, textContent);
                mClipboardManager.setPrimaryClip(clipData);
                // The dialog closes right after the clip is set; the success message comes from
                // the listener, not from here.
                dialogs.dismiss();
            }

            @Override
            public void clickLeft(Dialog dialogs, Object clickType) {
                dialogs.dismiss();
            }
        });
    }

    /**
     * Looks up the five child views once per inflated layout so each bind uses the stored
     * references instead of searching the view tree again.
     */
    class MomentListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_root;
        RelativeLayout item_image_root;
        RoundImageView item_image;
        TextView item_content;
        LinearLayout item_image_tag;

        public MomentListViewHolder(View itemView) {
            super(itemView);
            this.item_root       = (LinearLayout)itemView.findViewById(R.id.item_moment_list_root);
            this.item_image_root = (RelativeLayout)itemView.findViewById(R.id.item_image_root);
            this.item_image      = (RoundImageView)itemView.findViewById(R.id.item_image);
            this.item_image_tag  = (LinearLayout)itemView.findViewById(R.id.item_image_tag);
            this.item_content    = (TextView)itemView.findViewById(R.id.item_content);
        }
    }
}
