/*
 * Shows a three-level province, city and county picker in a popup dialog, fed by three JSON arrays
 * whose records use the keys "pc"/"pn", "cc"/"cn" and "coc"/"con". Codes passed to setData before
 * the dialog is created decide which level opens first and which row is marked. After that, one
 * RecyclerView shows the list for the current level, held in rvDataList, and the field currentShow
 * (0, 1 or 2) tracks that level for both the tab handlers and the item-click listener. Picking a
 * row looks up its code by name and builds the next level's list. After 200 ms the dialog either
 * moves to the next tab or, when there is no child list or the level is county, passes codes and
 * names to IAddressOKListener and dismisses itself.
 */
package com.cyvenix.efj.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.adapter.DlgAddressRvAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description ：省市县地址选择框
 */
public class AddressDialog extends SelfPopupDialog {

    /**
     * Receives the final codes and names; it is called without a null check, so
     * setAddressOKListener must be called before the user can finish a selection.
     */
    private IAddressOKListener mAddressOKListener;
    private IAddressClickListener mAddressClickListener;
    private LinearLayout ll_province, ll_city, ll_county;
    private View line_addr1, line_addr2, line_addr3;
    private TextView tv_address_province, tv_address_city, tv_address_county;
    private RecyclerView rv_dialog_address;
    /**
     * City records carry their parent's "pc" and county records their parent's "cc"; these parent
     * keys are how the child lists are filtered.
     */
    private JSONArray mProArray, mCityArray, mCountyArray;
    private DlgAddressRvAdapter mAddressRvAdapter;

    /**
     * Names start empty and are filled either from the codes in onCreate or from the trimmed text
     * of clicked rows.
     */
    private String mProvinceName = "", mCityName = "", mCountyName = "";
    /**
     * Codes come from setData and are overwritten by the reset*Code lookups whenever a clicked
     * name matches a record.
     */
    private String mProvinceCode = "", mCityCode = "", mCountyCode = "";
    /**
     * Raw list of trimmed name strings for the level on screen; the same list object is handed to
     * the adapter, and click positions index into it.
     */
    private List rvDataList;
    /**
     * 0 means the province list is shown, 1 the city list and 2 the county list.
     */
    private int currentShow = 0;

    /**
     * Only stores the arrays; nothing is parsed until onCreate and the lookup helpers run.
     */
    public AddressDialog(Context context, int themeResId, JSONArray proArray, JSONArray cityArray, JSONArray countyArray) {
        super(context, themeResId);
        this.mProArray = proArray;
        this.mCityArray = cityArray;
        this.mCountyArray = countyArray;
    }

    /**
     * Same as the themed constructor but uses the parent's default theme.
     */
    public AddressDialog(Context context, JSONArray proArray, JSONArray cityArray, JSONArray countyArray) {
        super(context);
        this.mProArray = proArray;
        this.mCityArray = cityArray;
        this.mCountyArray = countyArray;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All views are looked up before any listener is attached, because the handlers below read
        // these fields.
        View mReportView = LayoutInflater.from(mContext).inflate(R.layout.dialog_popup_address, null, false);
        ImageView mcloseImg = (ImageView) mReportView.findViewById(R.id.dialog_address_close);
        ll_province = (LinearLayout) mReportView.findViewById(R.id.ll_province);
        ll_city = (LinearLayout) mReportView.findViewById(R.id.ll_city);
        ll_county = (LinearLayout) mReportView.findViewById(R.id.ll_county);
        tv_address_province = (TextView) mReportView.findViewById(R.id.tv_address_province);
        tv_address_city = (TextView) mReportView.findViewById(R.id.tv_address_city);
        tv_address_county = (TextView) mReportView.findViewById(R.id.tv_address_county);
        line_addr1 = mReportView.findViewById(R.id.line_addr1);
        line_addr2 = mReportView.findViewById(R.id.line_addr2);
        line_addr3 = mReportView.findViewById(R.id.line_addr3);
        rv_dialog_address = (RecyclerView) mReportView.findViewById(R.id.rv_dialog_address);
        /*关闭点击事件*/
        mcloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        /*省份选择*/
        ll_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tab only reacts when it is not already the current level, so tapping the
                // active tab does nothing.
                if (currentShow != 0) {
                    String tvProvinceStr = tv_address_province.getText().toString().trim();
                    if (tvProvinceStr != null) {
                        currentShow = 0;
                        line_addr1.setVisibility(View.VISIBLE);
                        line_addr2.setVisibility(View.GONE);
                        line_addr3.setVisibility(View.GONE);
                        tv_address_province.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
                        tv_address_city.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tv_address_county.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        // The list is rebuilt from mProArray each time, and the tab text is
                        // matched against it; "请选择" or an unknown name gives indexOf -1, which is
                        // passed straight to setCurrent.
                        rvDataList = getProvinceList();
                        int pos = rvDataList.indexOf(tvProvinceStr);
                        mAddressRvAdapter.setCurrent(pos);
                        mAddressRvAdapter.setList(rvDataList);
                        mAddressRvAdapter.notifyDataSetChanged();
                        // Scrolls three rows above the selection so it is not pinned to the top,
                        // e.g. index 10 scrolls to 7, while index 2 gives -1 and is clamped to 0.
                        pos = pos - 3;
                        if (pos <= -1) {
                            pos = 0;
                        }
                        // The second call, scrollToPositionWithOffset(pos, 0), aligns that row
                        // with the top edge.
                        rv_dialog_address.scrollToPosition(pos);
                        ((LinearLayoutManager) rv_dialog_address.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                    }
                }
            }
        });
        /*城市选择*/
        ll_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentShow != 1) {
                    String tvcityStr = tv_address_city.getText().toString().trim();
                    if (tvcityStr != null) {
                        currentShow = 1;
                        line_addr1.setVisibility(View.GONE);
                        line_addr2.setVisibility(View.VISIBLE);
                        line_addr3.setVisibility(View.GONE);
                        tv_address_province.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tv_address_city.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
                        tv_address_county.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        // The city list is filtered by mProvinceCode, the province last chosen or
                        // set, not by the tab text.
                        rvDataList = getCityListByProvinceCode(mProvinceCode);
                        int pos = rvDataList.indexOf(tvcityStr);
                        mAddressRvAdapter.setCurrent(pos);
                        mAddressRvAdapter.setList(rvDataList);
                        mAddressRvAdapter.notifyDataSetChanged();
                        pos = pos - 3;
                        if (pos <= -1) {
                            pos = 0;
                        }
                        rv_dialog_address.scrollToPosition(pos);
                        ((LinearLayoutManager) rv_dialog_address.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                    }
                }
            }
        });
        /*县区选择*/
        ll_county.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentShow != 2) {
                    String tvcountyStr = tv_address_county.getText().toString().trim();
                    if (tvcountyStr != null) {
                        currentShow = 2;
                        line_addr1.setVisibility(View.GONE);
                        line_addr2.setVisibility(View.GONE);
                        line_addr3.setVisibility(View.VISIBLE);
                        tv_address_province.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tv_address_city.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tv_address_county.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
                        // The county list is filtered by mCityCode, so it follows the last
                        // resolved city.
                        rvDataList = getCountyListByCityCode(mCityCode);
                        int pos = rvDataList.indexOf(tvcountyStr);
                        mAddressRvAdapter.setCurrent(pos);
                        mAddressRvAdapter.setList(rvDataList);
                        mAddressRvAdapter.notifyDataSetChanged();
                        pos = pos - 3;
                        if (pos <= -1) {
                            pos = 0;
                        }
                        rv_dialog_address.scrollToPosition(pos);
                        ((LinearLayoutManager) rv_dialog_address.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                    }
                }
            }
        });

        /*init navigate*/
        if (!TextUtils.isEmpty(mProvinceCode) && TextUtils.isEmpty(mCityCode) && TextUtils.isEmpty(mCountyCode)) {
            ll_province.setVisibility(View.VISIBLE);
            ll_city.setVisibility(View.GONE);
            ll_county.setVisibility(View.GONE);
            line_addr1.setVisibility(View.VISIBLE);
            line_addr2.setVisibility(View.GONE);
            line_addr3.setVisibility(View.GONE);
            tv_address_province.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
            tv_address_city.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_address_county.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // An unknown code yields "", so the tab shows empty text and the list shown is still
            // the full province list.
            mProvinceName = getProvinceNmeByCode(mProvinceCode);
            tv_address_province.setText(mProvinceName);
            rvDataList = getProvinceList();
            currentShow = 0;
        } else if (!TextUtils.isEmpty(mProvinceCode) && !TextUtils.isEmpty(mCityCode) && TextUtils.isEmpty(mCountyCode)) {
            ll_province.setVisibility(View.VISIBLE);
            ll_city.setVisibility(View.VISIBLE);
            ll_county.setVisibility(View.GONE);
            line_addr1.setVisibility(View.GONE);
            line_addr2.setVisibility(View.VISIBLE);
            line_addr3.setVisibility(View.GONE);
            tv_address_province.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_address_city.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
            tv_address_county.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mProvinceName = getProvinceNmeByCode(mProvinceCode);
            mCityName = getCityNameByCode(mCityCode);
            tv_address_province.setText(mProvinceName);
            tv_address_city.setText(mCityName);
            // With a city code set, the list shown is the cities of the stored province, not the
            // provinces.
            rvDataList = getCityListByProvinceCode(mProvinceCode);
            currentShow = 1;
        } else if (!TextUtils.isEmpty(mProvinceCode) && !TextUtils.isEmpty(mCityCode) && !TextUtils.isEmpty(mCountyCode)) {
            ll_province.setVisibility(View.VISIBLE);
            ll_city.setVisibility(View.VISIBLE);
            ll_county.setVisibility(View.VISIBLE);
            line_addr1.setVisibility(View.GONE);
            line_addr2.setVisibility(View.GONE);
            line_addr3.setVisibility(View.VISIBLE);
            tv_address_province.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_address_city.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_address_county.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
            mProvinceName = getProvinceNmeByCode(mProvinceCode);
            mCityName = getCityNameByCode(mCityCode);
            mCountyName = getCountyNameByCode(mCountyCode);
            // If any of the three codes fails to map to a name, the dialog starts over at the
            // province level instead of showing a partly empty path.
            if (TextUtils.isEmpty(mProvinceName) || TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mCountyName)) {
                ll_province.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.GONE);
                ll_county.setVisibility(View.GONE);
                line_addr1.setVisibility(View.VISIBLE);
                line_addr2.setVisibility(View.GONE);
                line_addr3.setVisibility(View.GONE);
                tv_address_province.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
                tv_address_city.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_address_county.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_address_province.setText("请选择");
                rvDataList = getProvinceList();
                currentShow = 0;
            } else {
                tv_address_province.setText(mProvinceName);
                tv_address_city.setText(mCityName);
                tv_address_county.setText(mCountyName);
                // Only when all three names resolve does the dialog open on the county list of the
                // stored city.
                rvDataList = getCountyListByCityCode(mCityCode);
                currentShow = 2;
            }

        } else {
            ll_province.setVisibility(View.VISIBLE);
            ll_city.setVisibility(View.GONE);
            ll_county.setVisibility(View.GONE);
            line_addr1.setVisibility(View.VISIBLE);
            line_addr2.setVisibility(View.GONE);
            line_addr3.setVisibility(View.GONE);
            tv_address_province.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
            tv_address_city.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_address_county.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_address_province.setText("请选择");
            rvDataList = getProvinceList();
            currentShow = 0;
        }

        /*adapter*/
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayout.VERTICAL);
        rv_dialog_address.setLayoutManager(manager);
        // The parameter shadows the field: the argument is the clicked row index into rvDataList,
        // while AddressDialog.this.currentShow selects the level branch.
        mAddressClickListener = new IAddressClickListener() {
            @Override
            public void listItemClick(int currentShow) {
                if (AddressDialog.this.currentShow == 0) {
                    Object itemObj = rvDataList.get(currentShow);
                    String itemstr = itemObj.toString().trim();
                    // resetProvinceCode only overwrites mProvinceCode on a name match, so an
                    // unmatched name keeps the previous code.
                    resetProvinceCode(itemstr);   //获得省份的代码
                    if (itemstr != null) {
                        mProvinceName = itemstr;
                    }
                    // The child list is built at click time from the code just resolved. Only
                    // applying it to the views waits for the 200 ms delayed post on a Handler for
                    // the current thread.
                    final List cityList = getCityListByProvinceCode(mProvinceCode);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rvDataList = cityList;
                            // A non-empty city list moves the dialog to the city level. An empty
                            // one means the province has no cities, so the pick ends here with
                            // empty strings for city and county.
                            if (rvDataList != null && rvDataList.size() > 0) {
                                ll_province.setVisibility(View.VISIBLE);
                                ll_city.setVisibility(View.VISIBLE);
                                ll_county.setVisibility(View.GONE);
                                line_addr1.setVisibility(View.GONE);
                                line_addr2.setVisibility(View.VISIBLE);
                                line_addr3.setVisibility(View.GONE);
                                tv_address_province.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                tv_address_city.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
                                tv_address_county.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                tv_address_province.setText(mProvinceName);
                                tv_address_city.setText("请选择");
                                // Clearing the lower tabs drops any city or county left over from
                                // an earlier path, while their ll_ rows are shown or hidden to
                                // match the new level.
                                tv_address_county.setText("请选择");
                                // -1 is passed so that no row of the new list starts out marked.
                                mAddressRvAdapter.setCurrent(-1);
                                mAddressRvAdapter.setList(rvDataList);
                                mAddressRvAdapter.notifyDataSetChanged();
                                rv_dialog_address.scrollToPosition(0);
                                ((LinearLayoutManager) rv_dialog_address.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                                // The level changes only inside the delayed runnable, so a second
                                // click within those 200 ms is still handled as a province-level
                                // click.
                                AddressDialog.this.currentShow = 1;
                            } else {
                                tv_address_province.setText(mProvinceName);
                                mAddressOKListener.addressOK(mProvinceCode, "", "", mProvinceName, "", "");
                                dismiss();
                            }
                        }
                    }, 200);
                } else if (AddressDialog.this.currentShow == 1) {
                    Object itemObj = rvDataList.get(currentShow);
                    String itemstr = itemObj.toString().trim();
                    // The city is matched by both parent province code and name, so a city name
                    // shared by two provinces resolves to the one under mProvinceCode.
                    resetCityCode(mProvinceCode, itemstr);   //获得城市的代码
                    if (itemstr != null) {
                        mCityName = itemstr;
                    }
                    final List countyList = getCountyListByCityCode(mCityCode);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rvDataList = countyList;
                            // Same rule one level down: a city with no counties finishes the pick
                            // with city-level data and an empty county.
                            if (rvDataList != null && rvDataList.size() > 0) {
                                ll_province.setVisibility(View.VISIBLE);
                                ll_city.setVisibility(View.VISIBLE);
                                ll_county.setVisibility(View.VISIBLE);
                                line_addr1.setVisibility(View.GONE);
                                line_addr2.setVisibility(View.GONE);
                                line_addr3.setVisibility(View.VISIBLE);
                                tv_address_province.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                tv_address_city.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                tv_address_county.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
                                tv_address_city.setText(mCityName);
                                tv_address_county.setText("请选择");
                                mAddressRvAdapter.setCurrent(-1);
                                mAddressRvAdapter.setList(rvDataList);
                                mAddressRvAdapter.notifyDataSetChanged();
                                rv_dialog_address.scrollToPosition(0);
                                ((LinearLayoutManager) rv_dialog_address.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                                AddressDialog.this.currentShow = 2;
                            } else {
                                tv_address_city.setText(mCityName);
                                mAddressOKListener.addressOK(mProvinceCode, mCityCode, "", mProvinceName, mCityName, "");
                                dismiss();
                            }
                        }
                    }, 200);
                } else if (AddressDialog.this.currentShow == 2) {
                    // A county click always finishes the pick; there is no level below it.
                    Object itemObj = rvDataList.get(currentShow);
                    String itemstr = itemObj.toString().trim();
                    // The county is matched by parent city code and name; if nothing matches,
                    // mCountyCode keeps whatever value it already had.
                    resetCountyCode(mCityCode, itemstr);   //获得区县的代码
                    if (itemstr != null) {
                        mCountyName = itemstr;
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            tv_address_county.setText(mCountyName);
                            // All three codes and names are reported together, then the dialog
                            // closes.
                            mAddressOKListener.addressOK(mProvinceCode, mCityCode, mCountyCode, mProvinceName, mCityName, mCountyName);
                            dismiss();
                        }
                    }, 200);
                }
            }

        };
        // The adapter starts with the list chosen by the opening-level block above.
        mAddressRvAdapter = new DlgAddressRvAdapter(mContext, rvDataList, mAddressClickListener);
        int pos = 0;
        // Row marking and the initial scroll come from the codes given to setData, and pos is the
        // index of the matching name in rvDataList.
        if (!TextUtils.isEmpty(mProvinceCode) && TextUtils.isEmpty(mCityCode) && TextUtils.isEmpty(mCountyCode)) {
            pos = rvDataList.indexOf(mProvinceName);
            if (pos > -1) {
                mAddressRvAdapter.setCurrent(pos);
            }
        }
        if (!TextUtils.isEmpty(mProvinceCode) && !TextUtils.isEmpty(mCityCode) && TextUtils.isEmpty(mCountyCode)) {
            pos = rvDataList.indexOf(mCityName);
            if (pos > -1) {
                mAddressRvAdapter.setCurrent(pos);
            }
        } else if (!TextUtils.isEmpty(mProvinceCode) && !TextUtils.isEmpty(mCityCode) && !TextUtils.isEmpty(mCountyCode)) {
            pos = rvDataList.indexOf(mCountyName);
            if (pos > -1) {
                mAddressRvAdapter.setCurrent(pos);
            }
        } else {
            mAddressRvAdapter.setCurrent(-1);
        }
        rv_dialog_address.setAdapter(mAddressRvAdapter);
        // The inflated tree is handed to SelfPopupDialog through resetContentView before its
        // onCreate runs.
        resetContentView(mReportView);
        super.onCreate(savedInstanceState);
        // The initial scroll only runs when the marked row is past the first, e.g. pos 5 scrolls
        // to 2; 0 or -1 leaves the list at the top.
        if (pos > 0) {
            pos = pos - 3;
            if (pos <= -1) {
                pos = 0;
            }
            rv_dialog_address.scrollToPosition(pos);
            ((LinearLayoutManager) rv_dialog_address.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        }
    }

    /**
     * get province name by code
     */
    private String getProvinceNmeByCode(String proCode) {
        // Scans mProArray in order for the first record whose trimmed "pc" equals the code and
        // returns its trimmed "pn". It returns "" for an empty code, a null array, no match, or
        // any exception, which is printed and swallowed.
        String pro_str = "";
        if (TextUtils.isEmpty(proCode) || mProArray == null) {
            return pro_str;
        }
        try {
            for (int i = 0; i < mProArray.length(); i++) {
                JSONObject json = (JSONObject) mProArray.get(i);
                if (proCode.equals(json.get("pc").toString().trim())) {
                    pro_str = json.get("pn").toString().trim();
                    break;
                }
            }
            return pro_str;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pro_str;
    }

    /**
     * 通过城市代码获取名字
     */
    private String getCityNameByCode(String cityCode) {
        // Same lookup as for provinces, keyed on "cc" and returning "cn", with "" on an empty
        // code, a null array, no match or an exception.
        String city_str = "";

        if (TextUtils.isEmpty(cityCode) || mCityArray == null) {
            return city_str;
        }
        try {
            for (int i = 0; i < mCityArray.length(); i++) {
                JSONObject json = (JSONObject) mCityArray.get(i);
                if (cityCode.equals(json.get("cc").toString().trim())) {
                    city_str = json.get("cn").toString().trim();
                    break;
                }
            }
            return city_str;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city_str;
    }

    /**
     * 通过区县代码获取名字
     */
    private String getCountyNameByCode(String countyCode) {
        // County lookup keyed on "coc" and returning "con"; the guard sits inside the try, but the
        // result is still "" for every failure case.
        String county_str = "";
        try {
            if (TextUtils.isEmpty(countyCode) || mCountyArray == null) {
                return county_str;
            }
            for (int i = 0; i < mCountyArray.length(); i++) {
                JSONObject json = (JSONObject) mCountyArray.get(i);
                if (countyCode.equals(json.get("coc").toString().trim())) {
                    county_str = json.get("con").toString().trim();
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return county_str;
    }

    /**
     * 通过省的名称重新获得省份代码
     */
    private void resetProvinceCode(String provinceName) {
        // Reverse lookup from name to code using the first record whose "pn" matches. The field is
        // only written when a code is found, so an unknown or empty name leaves mProvinceCode as
        // it was.
        String pro_str = "";
        try {
            if (mProArray == null || TextUtils.isEmpty(provinceName)) {
                return;
            }
            for (int i = 0; i < mProArray.length(); i++) {
                JSONObject json = (JSONObject) mProArray.get(i);
                if (provinceName.equals(json.get("pn").toString().trim())) {
                    pro_str = json.get("pc").toString().trim();
                    break;
                }
            }
            if (!TextUtils.isEmpty(pro_str)) {
                mProvinceCode = pro_str;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过城市名字获取的代码
     */
    private void resetCityCode(String proCode, String cityName) {
        // Needs both the parent province code and the city name to match; the first such record's
        // "cc" becomes mCityCode, and a miss leaves the old code in place.
        String city_str = "";
        try {
            if (mCityArray == null || TextUtils.isEmpty(proCode) || TextUtils.isEmpty(cityName)) {
                return;
            }
            for (int i = 0; i < mCityArray.length(); i++) {
                JSONObject json = (JSONObject) mCityArray.get(i);
                if (proCode.equals(json.get("pc").toString().trim()) && cityName.equals(json.get("cn").toString().trim())) {
                    city_str = json.get("cc").toString().trim();
                    break;
                }
            }
            if (!TextUtils.isEmpty(city_str)) {
                mCityCode = city_str;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过区县名字获取的代码
     */
    private void resetCountyCode(String cityCode, String countyName) {
        // Needs both the parent city code ("cc") and the county name ("con") to match; the first
        // match's "coc" becomes mCountyCode.
        String county_str = "";
        try {
            if (mCountyArray == null || TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(countyName)) {
                return;
            }
            for (int i = 0; i < mCountyArray.length(); i++) {
                JSONObject json = (JSONObject) mCountyArray.get(i);
                if (cityCode.equals(json.get("cc").toString().trim()) && countyName.equals(json.get("con").toString().trim())) {
                    county_str = json.get("coc").toString().trim();
                    break;
                }
            }
            if (!TextUtils.isEmpty(county_str)) {
                mCountyCode = county_str;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*获取所有的省份列表*/
    private List getProvinceList() {
        // Returns every province name in array order, so list index i matches record i. A null
        // array gives an empty list, and an exception returns whatever was collected up to that
        // point.
        List provinceList = new ArrayList();
        try {
            if (mProArray != null) {
                for (int i = 0; i < mProArray.length(); i++) {
                    JSONObject json = (JSONObject) mProArray.get(i);
                    provinceList.add(json.get("pn").toString().trim());
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinceList;
    }

    /**
     * 通过省份代码获取该省份下的所有城市列表
     */
    private List getCityListByProvinceCode(String proCode) {
        // Collects, in array order, the names of cities whose "pc" equals proCode. An empty result
        // is what the click handler treats as a province with no cities, and an empty code or null
        // array also gives an empty list.
        List cityList = new ArrayList();
        try {
            if (mCityArray != null && !TextUtils.isEmpty(proCode)) {
                for (int i = 0; i < mCityArray.length(); i++) {
                    JSONObject json = (JSONObject) mCityArray.get(i);
                    if (proCode.equals(json.get("pc").toString().trim())) {
                        cityList.add(json.get("cn").toString().trim());
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityList;
    }

    /**
     * 通过城市代码获取该城市下的所有区县列表
     */
    private List getCountyListByCityCode(String cityCode) {
        // Collects, in array order, the names of county records whose "cc" equals cityCode; an
        // empty result ends the pick at city level in the click handler.
        List countyList = new ArrayList();
        try {
            if (mCityArray != null && !TextUtils.isEmpty(cityCode)) {
                for (int i = 0; i < mCountyArray.length(); i++) {
                    JSONObject json = (JSONObject) mCountyArray.get(i);
                    if (cityCode.equals(json.get("cc").toString().trim())) {
                        countyList.add(json.get("con").toString().trim());
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countyList;
    }

    /**
     * 设置省市县的代码
     */
    public AddressDialog setData(String proCode, String cityCode, String countycode) {
        // onCreate reads these codes only once, so they must be set before the first show. Null or
        // empty codes are treated alike because every check uses TextUtils.isEmpty, and returning
        // this allows chained setup.
        this.mProvinceCode = proCode;
        this.mCityCode = cityCode;
        this.mCountyCode = countycode;
        return this;
    }

    /**
     * 设置确定地址的监听事件
     */
    public AddressDialog setAddressOKListener(IAddressOKListener listener) {
        // Returns this so the listener can be chained after setData.
        mAddressOKListener = listener;
        return this;
    }

    @Override
    public void show() {
        // Skips the call when the dialog is already visible, so a repeated show does nothing.
        if (!isShowing()) {
            super.show();
        }
    }

    /**
     * description ：adapter的地址点击监听事件
     */
    public interface IAddressClickListener {
        /**
         * The argument is used as the clicked row's index into rvDataList.
         */
        void listItemClick(int poss);
    }

    /**
     * description ：点击确定的监听事件
     */
    public interface IAddressOKListener {
        /**
         * Levels not reached, because the chosen province or city had no children, are passed as
         * empty strings for both code and name.
         */
        void addressOK(String proCode, String cityCode, String countycode, String provinceName, String cityName, String countyNanme);
    }
}
