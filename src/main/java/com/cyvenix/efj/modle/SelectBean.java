package com.cyvenix.efj.modle;

public class SelectBean extends BaseBean {
    public String policyCode;
    public boolean select;
    public double money;
    public String customerId;
    public String type;//1：春华和安 2：未绑定 3.超过2个月 4：正常 5：33险种，传入一个固定字符串，防止70险种也调用
    public String policyFeeStatus;//首期交费状态
    public String policyDueTime;//保单交至时间
    public String lastTime;//首期待交 专用 有可能是年缴 半年缴 季缴 月缴
}
