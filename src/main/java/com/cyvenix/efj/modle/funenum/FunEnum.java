/*
 * Fixed string keys for app functions, kept as public static final String fields in a class with
 * no methods. Each field is set from a literal, so it is a compile-time constant that Java copies
 * into every class that refers to it. Changing a value therefore means recompiling those classes
 * too.
 */
package com.cyvenix.efj.modle.funenum;

public class FunEnum {
    //即将续保
    public static final String FUN_KADANXUBAO="CARDIRenewal";
    public static final String FUN_GEXIANXUBAO="APPIRenewal";

    //业绩查询
    public static final String FUN_YEJICHAXUN="achievement";
    public static final String FUN_DANGYUE="currentmonth";
    public static final String FUN_CIYUE="nextmonth";
    public static final String FUN_ZUIZHONGYUE="finalmonth";
    public static final String FUN_YUSHOUYUE="premonth";
    public static final String FUN_KUAYUE="extendmonth";
    public static final String FUN_LISHIBAOGAO="historyreport";
    //佣金接口
    public static final String FUN_YONGJINCHAXUN="commission";

    public static final String FUN_ETOUBAO="insured";
    public static final String FUN_YINGSHOUQUANBAODAN="receivableslist";

    public static final String FUN_BAODANTIJIAN = "policycheck";
    public static final String FUN_EHUIFANG = "revisit";
    public static final String FUN_TIJIANYUYUE = "medicalAppointment";
    public static final String FUN_QUANYIKA = "equityCard";
    public static final String FUN_XINBANEXUETANG = "newexuetang";
    public static final String FUN_FUWUJILUCHAXUN ="servelist";
    public static final String FUN_JIANYISHU = "recommendation";
    /**
     * Its value differs from FUN_JIANYISHU only by the trailing 1, so the two keys never compare
     * equal.
     */
    public static final String FUN_JIANYISHU1 = "recommendation1";
    public static final String FUN_KAOQINGUANLI = "attendancecard";
    public static final String FUN_EHUIZHI = "receipt";
    public static final String FUN_WODEKEHU = "mycus";
    public static final String FUN_BAOXIANSHANGCHENG = "insurancemall";
    public static final String FUN_TUANDUIGUANLI = "teammanagement";
    public static final String FUN_TIANLONGJULEBU = "tlclub";

}
