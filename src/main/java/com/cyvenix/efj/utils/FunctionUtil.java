/*
 * Builds lists of FunctionBean items for the app's function grids from groups of parallel static
 * arrays, where entry i of a group's code, image and name arrays (and, for the first group, its
 * Activity class) together make one item. Each getter clears a static list held by this class,
 * refills it in array order and returns that same list object, so calling a getter again changes
 * the contents of a list a caller already holds. getFunctionList differs: it picks and orders
 * items from a "moduleList" string read through SPUtils, matching each stored code against the
 * first group.
 */
package com.cyvenix.efj.utils;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.FunctionBean;
import com.cyvenix.efj.view.impl.activity.AttendanceManageActivity;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.impl.activity.MyClientActivity;
import com.cyvenix.efj.view.impl.activity.ServiceRecordQueryActivity;
import com.cyvenix.efj.view.impl.activity.achievement.AchievementQueryActivity;
import com.cyvenix.efj.view.impl.activity.report.HistoryReportActivity;
import com.cyvenix.efj.view.impl.activity.same_month.SameMonthActivity;
import com.cyvenix.efj.view.impl.activity.search.SearchAndAddCustomerActivity;
import com.cyvenix.efj.view.impl.activity.teamManagement.TeamQueryActivity;
import com.cyvenix.efj.view.impl.activity.tlClub.TlClubActivity;

import java.util.ArrayList;
import java.util.List;

public class FunctionUtil {

    /**
     * 功能代号
     */
    private static String[] functionsCodes = new String[]{"currentmonth", "nextmonth",
            "finalmonth", "premonth", "extendmonth", "receivableslist", "policycheck", "historyreport",
            "recommendation",  "mycus", "attendancecard", "servelist", "achievement", "insurancemall","tlclub","teammanagement",
            "recommendation1"};
    /**
     * 图标资源
     */
    private static int[] functionsImages = new int[]{R.drawable.icon_dangyue1, R.drawable.icon_ciyue1,
            R.drawable.icon_zuizongyue1, R.drawable.icon_yusouyueqindan1, R.drawable.icon_kuayueqindan1,
            R.drawable.icon_yingsouquanbuqindan1, R.drawable.icon_baodantijian1, R.drawable.icon_lisibaogao1,
            R.drawable.jys, R.drawable.wdkh, R.drawable.kqdk, R.drawable.fwjl,
            R.drawable.yjcx, R.drawable.insurancemall, R.drawable.tljlb, R.drawable.tdgl};
    /**
     * 功能名称
     */
    private static String[] functionsNames = new String[]{"当月", "次月", "最终月", "预收月", "跨月",
            "应收全保单", "保单体检", "历史报告", "建议书", "我的客户", "考勤管理", "服务记录查询", "业绩查询","保险商城",
            "天龙俱乐部", "团队管理"};

    /**
     * 功能前往界面
     */
    private static Class[] functionsClassNames = new Class[]{SameMonthActivity.class, SameMonthActivity.class,
            SameMonthActivity.class, SameMonthActivity.class, SameMonthActivity.class,
            SearchAndAddCustomerActivity.class, SearchAndAddCustomerActivity.class, HistoryReportActivity.class,
            InsuranceStoreActivity.class, MyClientActivity.class,
            AttendanceManageActivity.class, ServiceRecordQueryActivity.class, AchievementQueryActivity.class,
            InsuranceStoreActivity.class,TlClubActivity.class,TeamQueryActivity.class};
    /**
     * 首页代号
     */
    private static String[] functionsCodesNew = new String[]{
            "recruitTraining", "recommendation", "insureonline",
            "electronic_receipt", "electronic_revisit", "taext", "mycus","zshb","achievement","more"};
    /**
     * 首页图标
     */
    private static int[] functionsImagesNew = new int[]{R.drawable.zmpx, R.drawable.jys,
            R.drawable.insureonline, R.drawable.electronic_receipt, R.drawable.electronic_revisit,
            R.drawable.taext, R.drawable.wdkh,R.drawable.zshb, R.drawable.yjcx,R.drawable.more};
    /**
     * 首页名称
     */
    private static String[] functionsNamesNew = new String[]{"e新人", "建议书", "在线投保", "在线回执", "回访查询",
            "e学堂", "我的客户", "掌上核保", "业绩查询","更多"};

    /**
     * 营销管理
     */
    private static String[] yxFunctionsCodes = new String[]{"dzhrs", "zxtb", "zxhz","hfcx", "bxsc", "bstj", "jys",
            "dcwj", "zshb"};
    /**
     * Names here and images below are read with the same index as yxFunctionsCodes, so all three
     * arrays must keep nine entries in matching order; a new item goes into all three at the same
     * position.
     */
    private static String[] yxFunctionsNames = new String[]{"e新人", "在线投保", "在线回执","回访查询", "保险商城", "保单体检", "建议书",
            "调查问卷", "掌上核保"};
    private static int[] yxFunctionsImages = new int[]{R.drawable.zmpx, R.drawable.insureonline,
            R.drawable.electronic_receipt, R.drawable.electronic_revisit, R.drawable.insurancemall,
            R.drawable.icon_baodantijian1, R.drawable.jys,R.drawable.dcwj,R.drawable.zshb};


    /**
     * 销售清单
     */
    private static String[] xsFunctionsCodes = new String[]{"dy", "cy", "zzy", "ysy", "ky",
            "ysqqd"};
    /**
     * Paired by index with xsFunctionsCodes; getXsFunctionList loops over the codes' length, so a
     * shorter names or images array would throw ArrayIndexOutOfBoundsException.
     */
    private static String[] xsFunctionsNames = new String[]{"当月", "次月", "最终月", "预收月", "跨月",
            "应收全清单"};
    private static int[] xsFunctionsImages = new int[]{R.drawable.icon_dangyue1, R.drawable.icon_ciyue1,
            R.drawable.icon_zuizongyue1, R.drawable.icon_yusouyueqindan1, R.drawable.icon_kuayueqindan1,
            R.drawable.icon_yingsouquanbuqindan1};


    /**
     * 服务
     */
    private static String[] fwFunctionsCodes = new String[]{"wdkh", "fwjlcx"};
    /**
     * Two entries each, index-aligned with fwFunctionsCodes.
     */
    private static String[] fwFunctionsNames = new String[]{"我的客户", "服务记录查询"};
    private static int[] fwFunctionsImages = new int[]{R.drawable.wdkh, R.drawable.fwjl};


    /**
     * 业绩
     */
    private static String[] yjFunctionsCodes = new String[]{"yjcx", "yongjcx","tlclub", "attendancecard", "teammanagement","statistichelper"};
    /**
     * Six entries, aligned by index with yjFunctionsCodes and yjFunctionsImages.
     */
    private static String[] yjFunctionsNames = new String[]{"业绩查询", "佣金查询","天龙俱乐部", "考勤管理", "团队架构","统计助手"};
    private static int[] yjFunctionsImages = new int[]{R.drawable.yjcx, R.drawable.yongjcx, R.drawable.tljlb, R.drawable.kqdk,R.drawable.tdgl,R.drawable.statistichelper};

    /**
     * 学习资讯
     */
    private static String[] xxzxFunctionsCodes = new String[]{"taext", "wtcjwt"};
    /**
     * Two entries, aligned by index with xxzxFunctionsCodes.
     */
    private static String[] xxzxFunctionsNames = new String[]{"e学堂", "微投常见问题"};
    private static int[] xxzxFunctionsImages = new int[]{R.drawable.taext, R.drawable.wtcjwt};

    /**
     * 精选福利
     */
    private static String[] jxflMainTitle = new String[]{"年金精选", "重疾险", "百万医疗", "假日专享"};
    /**
     * Subtitles and images pair by index with jxflMainTitle, four each.
     */
    private static String[] jxflSubTitle = new String[]{"安享幸福 至尊相伴", "全家必备重疾险", "医疗保费 百万保额", "假日出游 安享无忧"};
    private static int[] jxflImages = new int[]{R.drawable.njjx, R.drawable.zjx, R.drawable.bwyl, R.drawable.jrzx};

    /**
     * 首页功能列表全部
     */
    private static List<FunctionBean> fbs_full = new ArrayList<>();
    /**
     * 营销管理
     */
    private static List<FunctionBean> fbs_yx = new ArrayList<>();
    /**
     * 销售清单
     */
    private static List<FunctionBean> fbs_xs = new ArrayList<>();
    /**
     * 服务
     */
    private static List<FunctionBean> fbs_fw = new ArrayList<>();
    /**
     * 业绩
     */
    private static List<FunctionBean> fbs_yj = new ArrayList<>();
    /**
     * 学习资讯
     */
    private static List<FunctionBean> fbs_xxzx = new ArrayList<>();
    /**
     * 精选福利
     */
    private static List<FunctionBean> fbs_jxfl = new ArrayList<>();
    /**
     * 首页常用功能
     */
    private static List<FunctionBean> fbs = new ArrayList<>();


    /**
     * The loop bound is functionsClassNames.length (16), so functionsCodes, functionsImages and
     * functionsNames must each have at least 16 entries; functionsCodes holds 17, and its last
     * code is never turned into a bean here.
     */
    public static List<FunctionBean> getFullFunctionList() {
        // fbs_full is also filled by getNewFullFunctionList, so a list returned earlier by either
        // method is emptied and refilled by this call.
        fbs_full.clear();
        for (int i = 0; i < FunctionUtil.functionsClassNames.length; i++) {
            // Indices 0 to 4 all carry SameMonthActivity, so those five beans differ only in code,
            // image and name.
            FunctionBean fb = new FunctionBean(FunctionUtil.functionsCodes[i],
                    FunctionUtil.functionsImages[i], FunctionUtil.functionsNames[i],FunctionUtil.functionsClassNames[i]);
            fbs_full.add(fb);
        }
        return fbs_full;
    }
    /**
     * Builds the ten home-page items with the three-argument constructor, so these beans carry no
     * Activity class.
     */
    public static List<FunctionBean> getNewFullFunctionList() {
        // Shares fbs_full with getFullFunctionList; the two results can't be held side by side.
        fbs_full.clear();
        for (int i = 0; i < FunctionUtil.functionsCodesNew.length; i++) {
            FunctionBean fb = new FunctionBean(FunctionUtil.functionsCodesNew[i],
                    FunctionUtil.functionsImagesNew[i], FunctionUtil.functionsNamesNew[i]);
            fbs_full.add(fb);
        }
        return fbs_full;
    }
    /**
     * Returns only the codes listed in the stored "moduleList" string, in the stored order rather
     * than array order.
     */
    public static List<FunctionBean> getFunctionList() {
        fbs.clear();
        // With nothing stored, the empty default splits into one empty piece that matches no code,
        // so the result is an empty list.
        String moduleList = SPUtils.getString("moduleList", "");
        // Example: "[currentmonth, mycus]" becomes "currentmonth, mycus" after both replaces, then
        // splits into "currentmonth" and " mycus".
        moduleList = moduleList.replace("[", "");
        moduleList = moduleList.replace("]", "");
        String[] moduleLists = moduleList.split(",");
        for (int i = 0; i < moduleLists.length; i++) {
            String moduleName = moduleLists[i];

            // The bound is functionsNames.length (16), so only the first 16 codes can match; an
            // unknown code adds nothing, and a code stored twice adds two beans.
            for (int j = 0; j < FunctionUtil.functionsNames.length; j++) {
                // trim removes the space left before each piece after the split, so " mycus" from
                // the example still matches "mycus".
                if (moduleName.trim().equals(FunctionUtil.functionsCodes[j])) {
                    // Unlike getFullFunctionList, no Activity class is passed for these beans.
                    FunctionBean fb = new FunctionBean(FunctionUtil.functionsCodes[j],
                            FunctionUtil.functionsImages[j], FunctionUtil.functionsNames[j]);
                    fbs.add(fb);
                }
            }
        }
        return fbs;
    }

    /**
     * Nine marketing items in array order, refilled into fbs_yx on every call.
     */
    public static List<FunctionBean> getYxFunctionList() {
        // Clearing first keeps repeated calls from appending a second copy of the nine items.
        fbs_yx.clear();
        for (int i = 0; i < FunctionUtil.yxFunctionsCodes.length; i++) {
            FunctionBean fb = new FunctionBean(FunctionUtil.yxFunctionsCodes[i],
                    FunctionUtil.yxFunctionsImages[i], FunctionUtil.yxFunctionsNames[i]);
            fbs_yx.add(fb);
        }
        return fbs_yx;
    }

    /**
     * Six sales-list items; the codes here are separate strings from the first group's codes even
     * where names match.
     */
    public static List<FunctionBean> getXsFunctionList() {
        fbs_xs.clear();
        for (int i = 0; i < FunctionUtil.xsFunctionsCodes.length; i++) {
            FunctionBean fb = new FunctionBean(FunctionUtil.xsFunctionsCodes[i],
                    FunctionUtil.xsFunctionsImages[i], FunctionUtil.xsFunctionsNames[i]);
            fbs_xs.add(fb);
        }
        return fbs_xs;
    }

    /**
     * Two service items, rebuilt into fbs_fw each call.
     */
    public static List<FunctionBean> getFwFunctionList() {
        fbs_fw.clear();
        for (int i = 0; i < FunctionUtil.fwFunctionsCodes.length; i++) {
            FunctionBean fb = new FunctionBean(FunctionUtil.fwFunctionsCodes[i],
                    FunctionUtil.fwFunctionsImages[i], FunctionUtil.fwFunctionsNames[i]);
            fbs_fw.add(fb);
        }
        return fbs_fw;
    }

    /**
     * Six performance items, rebuilt into fbs_yj each call.
     */
    public static List<FunctionBean> getYjFunctionList() {
        fbs_yj.clear();
        for (int i = 0; i < FunctionUtil.yjFunctionsCodes.length; i++) {
            FunctionBean fb = new FunctionBean(FunctionUtil.yjFunctionsCodes[i],
                    FunctionUtil.yjFunctionsImages[i], FunctionUtil.yjFunctionsNames[i]);
            fbs_yj.add(fb);
        }
        return fbs_yj;
    }

    /**
     * Two learning items, rebuilt into fbs_xxzx each call.
     */
    public static List<FunctionBean> getXxzxFunctionList() {
        fbs_xxzx.clear();
        for (int i = 0; i < FunctionUtil.xxzxFunctionsCodes.length; i++) {
            FunctionBean fb = new FunctionBean(FunctionUtil.xxzxFunctionsCodes[i],
                    FunctionUtil.xxzxFunctionsImages[i], FunctionUtil.xxzxFunctionsNames[i]);
            fbs_xxzx.add(fb);
        }
        return fbs_xxzx;
    }

    /**
     * Four featured items, rebuilt into fbs_jxfl each call.
     */
    public static List<FunctionBean> getJxflAdapterList() {
        fbs_jxfl.clear();
        for (int i = 0; i < FunctionUtil.jxflMainTitle.length; i++) {
            // The main title goes in the first argument and the subtitle in the third, the
            // positions the other getters use for code and name, so readers of these beans find
            // the titles there.
            FunctionBean fb = new FunctionBean(FunctionUtil.jxflMainTitle[i],
                    FunctionUtil.jxflImages[i], FunctionUtil.jxflSubTitle[i]);
            fbs_jxfl.add(fb);
        }
        return fbs_jxfl;
    }
}
