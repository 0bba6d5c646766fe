/*
 * Shows a single message: the screen requests its detail under request tag 87001 and fills the
 * title, time, body and link fields from the first record of the reply. initBodyView reads the
 * message id, type and page type from the launching Intent and decides whether the bottom link bar
 * shows; onCreate then starts the request under a loading dialog, which both result callbacks
 * dismiss. The reply's URL is kept in messageUrl, and the "look" click handler later opens it in
 * one of two web screens chosen by message type. MsgTagHandler turns custom selffont tags into
 * text spans, using attributes pulled out of the HTML parser by reflection.
 */
package com.cyvenix.efj.view.impl.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.MsgBean;
import com.cyvenix.efj.presenter.BdgjPresenter;
import com.cyvenix.efj.presenter.MsgRemindPresenter;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.lorrito.loadingdialog.LoadingDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.XMLReader;

/**
 * 消息详情
 */
public class MsgDetailActivity extends BaseTitleActivity {

    @BindView(R.id.msg_detail_title)
    TextView msg_detail_title;
    @BindView(R.id.msg_detail_date)
    TextView msg_detail_date;
    @BindView(R.id.msg_detail_des)
    TextView msg_detail_des;
    @BindView(R.id.msg_detail_link_bottom)
    LinearLayout msg_detail_link_bottom;
    @BindView(R.id.msg_detail_look)
    LinearLayout msg_detail_look;
    /**
     * Read from the "pageType" extra: 0 shows the link bar only for message type "7", and 1 always
     * shows it.
     */
    private int pageType = 0;
    /**
     * Start empty and are replaced only by non-null Intent extras, so they are never null.
     */
    private String messageId = "", messageType = "";
    private MsgRemindPresenter mMsgRemindPresenter;
    /**
     * Holds the records of the latest successful reply; only the first element is shown.
     */
    private List<MsgBean.DataBean> mMsgList;
    private LoadingDialog mLoadingDialog;
    private BdgjPresenter mBdgjPresenter;
    /**
     * Stays empty until a reply carries a URL, and the look button does nothing while it is empty.
     */
    private String messageUrl = "";

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected String getTitleName() {
        return "消息详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMsgList = new ArrayList<>();
        mLoadingDialog = new LoadingDialog(this);
        mMsgRemindPresenter = new MsgRemindPresenter(this);
        mBdgjPresenter = new BdgjPresenter(this);

        //====获取消息提醒详情接口
        mLoadingDialog.show();
        // The tag 87001 comes back to onRequestDataSuccess and onRequestDataFaild, which act only
        // on that tag. The id and type are filled in initBodyView; if that has not run by this
        // point, the request carries the empty defaults.
        mMsgRemindPresenter.getMessageDetail(messageId, messageType, 87001);
    }

    @Override
    protected void initBodyView(View view) {
        // Missing extras fall back to page type 0 and leave the id and type empty.
        pageType = getIntent().getIntExtra("pageType", 0);
        String messageId2 = getIntent().getStringExtra("messageId");
        if (messageId2 != null) messageId = messageId2;
        String messageType2 = getIntent().getStringExtra("messageType");
        if (messageType2 != null) messageType = messageType2;

        // For any other page type the bar keeps the visibility the layout gives it.
        if (pageType == 0) {
            if ("7".equals(messageType)) {
                msg_detail_link_bottom.setVisibility(View.VISIBLE);
            } else {
                msg_detail_link_bottom.setVisibility(View.GONE);
            }
        } else if (pageType == 1) {
            msg_detail_link_bottom.setVisibility(View.VISIBLE);
        }

        msg_detail_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a reply has supplied a URL. Types "0" and "1" open
                // InsureActivity and also pass the agent code saved in SPUtils, or an empty string
                // if none is saved. Any other non-empty type opens InsuranceStoreActivity without
                // an agent code, and an empty type opens nothing.
                if (!TextUtils.isEmpty(messageUrl)) {
                    if (!TextUtils.isEmpty(messageType) && ("0".equals(messageType) || "1".equals(messageType))) {
                        Intent intent = new Intent(MsgDetailActivity.this, InsureActivity.class);
                        intent.putExtra("pageType", 0);
                        intent.putExtra("title", "详情");
                        intent.putExtra("url", messageUrl);
                        String agentCode = SPUtils.getString("agentCode", "");
                        intent.putExtra("agentCode", agentCode == null ? "" : agentCode);
                        intent.putExtra("from", "msgDetail");
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(messageType)) {
                        Intent intent = new Intent(MsgDetailActivity.this, InsuranceStoreActivity.class);
                        intent.putExtra("pageType", 0);
                        intent.putExtra("title", "详情");
                        intent.putExtra("url", messageUrl);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    @Override
    public void onRequestDataSuccess(int requestTage, String result) throws Exception {
        super.onRequestDataSuccess(requestTage, result);
        // Other tags are left to the base class call above.
        if (requestTage == 87001) {
            // Dismissed before parsing, so the dialog closes even if a later step throws.
            mLoadingDialog.dismiss();
            MyLogger.i("===/wz/消息提醒单条消息详情", "data:" + result);
            MsgBean mMsgBean = (MsgBean) new MsgBean().toBean(result);
            // An unsuccessful reply, or one with no data, shows its message as a toast if it has
            // one and leaves the screen unchanged.
            if (mMsgBean.isSuccess() && mMsgBean.getData() != null) {
                // Cleared first so a repeated reply replaces the list instead of appending to it.
                mMsgList.clear();
                mMsgList.addAll(mMsgBean.getData());
                //消息标题
                String messageTitle = mMsgList.get(0).getMessageTitle();
                if (messageTitle != null) msg_detail_title.setText(messageTitle);
                //时间
                String messageCreateTime = mMsgList.get(0).getMessageCreateTime();
                if (messageCreateTime != null) {
                    // Parses the server's full timestamp and formats it again without seconds. A
                    // string in another layout makes parse throw ParseException, which leaves the
                    // method through its throws clause after the title has already been set.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date data = format.parse(messageCreateTime);
                    messageCreateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(data);
                    msg_detail_date.setText(messageCreateTime);
                }
                //消息详情内容
                String messageContent = mMsgList.get(0).getMessageContent();
                if (messageContent != null) {
                    // Renders the content's HTML markup as styled text in the body view.
                    msg_detail_des.setText(Html.fromHtml(messageContent));
                }
                //查看 详情
                String messageUrl2 = mMsgList.get(0).getMessageUrl();
                // A null URL keeps the previous value.
                if (messageUrl2 != null) messageUrl = messageUrl2;
            } else {
                if (!TextUtils.isEmpty(mMsgBean.getMessage()))
                    MyToast.show(mMsgBean.getMessage());
            }

        }
    }

    @Override
    public void onRequestDataFaild(int requestTage, Throwable throwable) throws Exception {
        super.onRequestDataFaild(requestTage, throwable);
        // A failed detail request closes the dialog and shows a network hint toast, and the fields
        // stay as they were.
        if (requestTage == 87001) {//消息提醒单条消息详情
            mLoadingDialog.dismiss();
            MyToast.show("请检查网络");
        }
    }

    /**
     * Html.TagHandler that styles text wrapped in selffont tags using the tag's face, color and
     * size attributes. The opening tag marks where the text starts, and the closing tag applies
     * spans up to the current end of the output.
     */
    class MsgTagHandler implements Html.TagHandler {
        private final String TAG_SELF_FONT = "selffont";
        private int startIndex = 0;
        private int endIndex = 0;
        /**
         * Filled by processAttributes on every handleTag call. Entries are only added, never
         * cleared, so endFont reads the values stored when the opening tag was processed.
         */
        HashMap<String, String> attributes = new HashMap<String, String>();


        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // Runs for every tag passed in, before the tag name is checked.
            processAttributes(xmlReader);

            if (tag.equalsIgnoreCase(TAG_SELF_FONT)) {
                if (opening) {
                    startFont(tag, output, xmlReader);
                } else {
                    endFont(tag, output, xmlReader);
                }
            }

        }

        private void startFont(String tag, Editable output, XMLReader xmlReader) {
            // The output length at the opening tag is where the wrapped text will begin.
            startIndex = output.length();
        }

        private void endFont(String tag, Editable output, XMLReader xmlReader) {
            endIndex = output.length();
            String face = attributes.get("face");
            String color = attributes.get("color");
            String size = attributes.get("size");
            // A size like "14px" becomes "14" and then a 14-pixel AbsoluteSizeSpan; a size without
            // "px" is used as it stands.
            if (!TextUtils.isEmpty(size)) {
                size = size.split("px")[0];
            }
            if (!TextUtils.isEmpty(face)) {
                output.setSpan(new TypefaceSpan(face), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(color)) {
                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                // IllegalArgumentException for strings it does not know. EXCLUSIVE_EXCLUSIVE keeps
                // text inserted at either edge out of the span.
                output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(size)) {
                output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(size)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        /**
         * Reads the attributes of the element being parsed from private fields of the parser
         * object: theNewElement, then its theAtts, then that object's data array and length. Each
         * name/value pair is put into the map.
         */
        private void processAttributes(final XMLReader xmlReader) {
            try {
                Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
                elementField.setAccessible(true);
                Object element = elementField.get(xmlReader);
                Field attsField = element.getClass().getDeclaredField("theAtts");
                attsField.setAccessible(true);
                Object atts = attsField.get(element);
                Field dataField = atts.getClass().getDeclaredField("data");
                dataField.setAccessible(true);
                String[] data = (String[]) dataField.get(atts);
                Field lengthField = atts.getClass().getDeclaredField("length");
                lengthField.setAccessible(true);
                int len = (Integer) lengthField.get(atts);

                // For example, the third attribute (i = 2) has its name at data[11] and its value
                // at data[14].
                for (int i = 0; i < len; i++)
                    // 每个属性占5个槽位：下标1为属性名，下标4为属性值
                    attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            } catch (Exception e) {
                // Any reflection failure, such as a parser class without these fields, is printed
                // and leaves the map unchanged.
                e.printStackTrace();
            }
        }

    }

}
