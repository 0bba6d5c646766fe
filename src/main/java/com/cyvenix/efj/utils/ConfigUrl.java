/*
 * Builds and holds the server addresses the app calls, as public static strings made by appending
 * a path to one base address. Loading the class runs resetUrl from the static block, so every
 * endpoint field is filled before any other class can read it. resetUrl first picks the base: the
 * fixed online address, or, when Config.IS_DEBUG is set, whatever getServiceLocation derives from
 * the saved location value. It then rewrites all the endpoint fields from that base in one pass.
 * The fields are mutable statics, so code that reads a field at call time sees the current base,
 * while a string copied into another variable keeps the address it had when copied.
 */
package com.cyvenix.efj.utils;

/**
 * 描述：存放接口配置
 */
public class ConfigUrl {

    //base url
    public static final String BASE_ON_LINE = "https://fjez-sit.cyvenix.com/hexie-appserver/";

    public static final String BASE_ON_FX = "";

    /**
     * Written only by resetUrl, and it always ends in a slash in both branches, so each endpoint
     * is the base followed by a path with no leading slash, for example BASE_ON_LINE +
     * "account/login". It must be assigned before any endpoint is built, because each endpoint
     * copies the base at the moment it is concatenated. Changing BASE_URL alone does not move the
     * endpoints; only a new call to resetUrl rebuilds them from the new value.
     */
    public static String BASE_URL;

    public static String ESCHOOL;

    //登录接口
    public static String LOGIN;

    //新登录接口
    public static String NQLOGIN;

    //获取模块列表
    public static String GETMODULELIST;

    //游客登录接口
    public static String VISITOR_LOGIN;

    //重置session
    public static String REFRESHSESSION;

    //立即开单新接口地址
    public static String ADD_NEW_CUSTOMER;

    //校验工号
    public static String CHECK_AGENTCODE;

    //“校验游客用户是否为新用户或者老用户”
    public static String CHECK_VISITOR_ACCOUNT;

    /**
     * 获取验证码的接口
     */
    public static String GETSMSCODE;

    //重置密码接口
    public static String RESETPSW;
    //退出接口地址
    public static String QUIT;
    //游客号码关联工号
    public static String VISITOR_RELATE_AGENTCODE;

    //用户信息接口
    public static String MYINFO;

    //上传图片接口
    public static String UPLOADIMG;

    /**
     * 提交用户的反馈信息
     */
    public static String FEEDBACK_SUBMIT;

    //保存头像
    public static String SAVEHEADPIC;

    //保单详情地址
    public static String GET_POLICY_DETAIL;

    //老保单详情地址
    public static String GET_OLDPOLICY_DETAIL;

    //保单列表地址
    public static String POLICY_LIST;

    //保单列表地址
    public static String LIST_BYCUSTOMERNAME;

    //保单列表地址
    public static String LIST_BYCUSTOMERID;

    //风险评测问卷接口
    public static String POLICYASSESSMENT_HOME;

    //风险评测记录接口
    public static String POLICYASSESSMENT_HISTORY;

    //轮播图接口
    public static String BANNER;

    //推荐接口
    public static String QUERYRECOMMEND;

    //干货latest
    public static String QUERYFORALL;

    //查询消息logo总接口
    public static String QUERY_MESSAGE_FLAG;

    //获取消息接口
    public static String GET_MESSAGE_LIST;

    //获取消息详情接口
    public static String GET_MESSAGE_DETAIL;

    //清除消息未读数接口
    public static String MESSAGE_CLEAR_UNREAD;

    //单选删除消息
    public static String MESSAGE_DELETE_SELECT;

    //未读消息设置为已读
    public static String MESSAGE_SETREAD_SELECT;

    //专业信件未读数
    public static String MESSAGE_INSURE_UNREAD_COUNT;

    //代办已读通知未读数
    public static String MESSAGE_RECEIPT_UNREAD_COUNT;

    //各模块未读消息数
    public static String GET_MESSAGE_TYPES_COUNT;

    //每日轮播图
    public static String QUERY_MOMENT_LIST;

    //每日轮播图详情
    public static String QUERY_MOMENT_DETAIL;

    //统计分享轮播图
    public static String STAT_NEWS;

    //广告点击统计
    public static String ADD_CLICK_INFO;

    //上传步数
    public static String UPLOAD_STEPS;

    //病历列表接口
    public static String POLICYMEDICAL_LIST;

    //客户列表
    public static String SEARCH_CUSTOMER_LIST;

    //获取服务记录
    public static String GET_SERVICE_HISTORY;

    //获取车险，拿大钢额度服务记录
    public static String GET_CAR_RES_SERVICE_HISTORY;

    //获取服务类型
    public static String GET_SERICE_TYPE;

    //添加服务记录
    public static String INSERT_SERVICE;

    //更新服务信息
    public static String UPDATE_SERVICE;

    //查询客户的家庭信息
    public static String FAMILY_CUSTOMER_ID;

    //添加客户的家庭信息
    public static String ADD_FAMILY_INFO;

    //更新客户的家庭信息
    public static String UPDATE_FAMILY_INFO;

    //查询客户的家庭信息
    public static String QUERY_FAMILY_INFO;

    //删除客户的家庭信息
    public static String DELETE_FAMILY_INFO;

    //查询 客户的其他信息
    public static String GET_CUSTOMER_INFO;

    //查询 客户的其他信息
    public static String GET_CUSTOMER_INFO2;

    //查询对应 客户的其他信息
    public static String GET_RESCUSTOMER_INFO;

    //查询车险，拿大钢额度信息
    public static String GET_RES_CAR_ASSURANCE_INFO;

    //渠道名称，以及子渠道
    public static String GETDEPARTANDGROUP;
    //绩效总体情况
    public static String GETACHIEVEMENTOVERVIEW;
    //绩效保单列表
    public static String GETACHIEVEMENTPOLICYLIST;
    //绩效保单详情列表
    public static String GETACHIEVEMENTPOLICYDETAILLIST;
    //绩效保单详情
    public static String GETACHIEVEMENTPOLICYDETAILS;
    //查询个人信息
    public static String QUERYPERSONALINFO;
    //查询佣金详情
    public static String QUERYCOMMISSIONINFO;
    //查询各月佣金
    public static String QUERYCOMMISSIONTIPS;
    //查询佣金详情保单信息
    public static String QUERYCOMMISSIONPOLICYINFO;
    //查询客户的其他信息
    public static String GET_OTHER_INFO;
    //增加客户的其他信息
    public static String ADD_CUSTOMER_EXTRA;
    //增加客户的其他信息
    public static String ADD_OTHER_INFO;
    //删除客户的其他信息
    public static String DELETE_OTHER_INFO;
    //查询新客户的保单健康信息
    public static String NEW_CUS_POLICY_INFO;
    //添加新客户的保单健康信息
    public static String ADD_POLICY_INFO;
    //删除新客户的保单健康信息
    public static String DELETE_POLICY_INFO;
    //删除服务记录
    public static String DELETE_SERVICE;
    //获取角色树图
    public static String GETAGENTINFO;
    //根据code获取服务记录
    public static String GET_SERVICE_BY_CODE;
    //TL俱乐部
    public static String GETTLDATA;
    //团队管理
    public static String GETTEAMAGENT;
    //获取人员情况
    public static String GETGENERATION;
    //搜索消息接口
    public static String GETSEARCHRESULT;
    //登录二维码验证接口
    public static String VALIDATIONQR;
    //查询首页图标
    public static String QUERY_ICONS;
    //查询签到记录
    public static String QUERYCLOCKINRECORD;
    //查询签到时间
    public static String QUERYCLOCKINTIME;
    //签到
    public static String GETCLOCKINONCE;
    //query old Customer
    public static String QUERY_OLDCUSTOMER;
    //卡单老老客户list
    public static String QUERY_CARDOLDCUSTOMER;
    //车险续保车险客户list新数据接口
    public static String QUERY_CARDOLDCUSTOMERNEW;
    //客户保单列表
    public static String QUERY_POLICYLISTJX;
    //新客户列表
    public static String QUERY_NEWCUSTOMER;
    //车险客户列表
    public static String QUERY_RESCUSTOMER;
    //匹配老客户
    public static String IS_OLDCUSTOMER;
    //新客户保存其他保险信息
    public static String ADD_NEWOTHERSECURITY;
    //老客户保存其他保险信息
    public static String ADD_OLDOTHERSECURITY;
    //新用户查其他保险信息
    public static String QUERY_NEWCUSTOMEROTHERBX;
    //老用户查其他保险信息
    public static String QUERY_OLDCUSTOMEROTHERBX;
    //老客户储蓄信息查询
    public static String QUERY_OLDCUSTOMERFINANCE;
    //新用户crud
    //新建用户信息接口
    public static String ADD_NEWCUSTOMER;
    //更新用户信息接口
    public static String UPDATE_NEWCUSTOMER;
    //更新资源能力客户信息接口
    public static String UPDATE_RESCUSTOMER;
    //删除用户信息接口
    public static String DELETE_NEWCUSTOMER;
    //客户合并信息接口
    public static String CONSOLIDATE_CUSTOMER;
    //删除老客户其它保险信息
    public static String DELETE_OLDCUSTOMEROTHER;
    //删除新客户其它保险信息
    public static String DELETE_NEWCUSTOMEROTHER;
    //查询客户的保单信息
    public static String GET_POLICY_LIST;
    //查询职业信息
    public static String QUERY_CUSTOMERCAREER;
    //新客户储蓄信息查询
    public static String QUERY_NEWCUSTOMERFINANCE;
    //客户信息重名校验
    public static String QUERY_CUSTOMERNAME;
    //删除病历
    public static String DELETEMEDICAALIST;
    //删除客户储蓄信息
    public static String DELETENEWCUSTOMERFINANCE;
    //查询客户所有服务记录
    public static String QUERY_CUSTOMERSERVICE;
    //查询客户所有服务记录内容
    public static String QUERY_CUSTOMERSERVICECONTENT;
    //查询新客户的保单列表
    public static String GET_CUSTOMERPOLICYLIST;
    //新客户储蓄信息增加
    public static String ADD_NEWCUSTOMERFINANCE;
    //新客户储蓄信息更新
    public static String UPDATE_NEWCUSTOMERFINANCE;
    //立即开单重复查询
    public static String CHECK_NEWCUSTOMER;
    //签到记录
    public static String GETCLOCKINRECORD;
    //获取最新版本apk
    static public String UPDATE_ADK;
    //获取最新版本apk
    public static String CHECK_APP_UPDATE;
    //获取登陆验证码
    public static String GETPHONE;
    //获取最新签到十五天记录
    public static String GET_CLOCKINRECORDNEARLY;
    //上传签到图片
    public static String UOLOADCLOCKINIMG;
    //通过工号查询请假记录
    public static String GETLEAVERECORDBYAGENTCODE;
    //请假
    public static String ADDLEAVE;
    //通过工号查询补勤记录
    public static String GETSUPPLEMENTDILIGENCECODE;
    //新增补勤记录
    public static String  ADDSUPPLEMENTDILIGENCE;
    //获取补勤次数
    public static String GETSUPPLEMENTDILIGENCETIMES;
    //每日一读数据
    public static String QUERY_YZYH;
    //获取最近看的产品
    public static String QUERY_RECENT_PRODUCT;
    //精准营销解密
    public static String PURCHASE_INTENTION;
    //健康检查治疗情况
    public static String HEALTH_CHECK_QUERY;
    //资源能力七日播
    public static String SECOND_PAGE_MSG;

    /**
     * 获取百度管家token
     */
    public static String GETBDGJTOKEN;

    /**
     * 查询百度管家 渠道码
     */
    public static String QUERY_BDGJ_CHANNEL;

    /**
     * 上传海报
     */
    public static String UPLOAD_QRCODE;

    //上传图片到oss
    public static String UPLOAD_IMAGE_TO_OSS;

    //获取百度管家 员工信息
    public static String GET_MINIPROGRAM_AGENTINFO;

    //获百度管家 客户信息
    public static String GET_MINIPROGRAM_CUSTOMERLIST;

    //修改小程序工号信息
    public static String INSERT_MINIPROGRAM_AGENTINFO;

    /**
     * 查询普惠权益卡列表
     */
    public static String QUERY_EQUITY_CARDLIST;

    /**
     * 绑定普惠权益卡列表
     */
    public static String BIND_CARD;

    /**
     * 查询海报二维码数据
     */
    public static String QUERY_EQUITY_POSTER;

    /**
     * 普惠权益卡卡券H5链接
     */
    public static String EQUITY_CARD_URL;

    /**
     * 获取所有经纬度数据
     */
    public static String QUERY_POINTLIST;

    /**
     * 判断有效范围
     */
    public static String IS_IN_SCOPE;

    /**
     * 查询当天公司和今天总数
     */
    public static String QUERY_POINTLIST_TODAY_COM;

    /**
     * 查询当月(dateId yyyy-MM)签到记录以及今天
     */
    public static String QUERY_PERIOD_POINTLIST;

    /**
     * 提交签到保存图片信息 和上面的 签到图片共用同一个oss
     */
    public static String SUBMIT_CLOCKIN;

    /**
     * 上传签到图片到oss
     */
    public static String UPLOAD_CLOCKIN_IMAGE_TO_OSS;

    /**
     * 查询当月(dateId yyyy-MM)拜访客户数以及今天拜访的客户数量
     */
    public static String QUERY_PERIOD_VISIT;

    /**
     * 专享产品列表
     */
    public static String GET_ONLINE_EXCLUSIVE;

    /**
     * 二次购买/再保 记录列表
     */
    public static String GET_SEC_PURCHASE_CUSTOMER;

    /**
     * 新建 二次购买/再保 信息保存
     */
    public static String SAVE_SEC_PURCHASE_CUSTOMER_INFO;

    static {
        // The JVM runs this block once, when the class is first initialized and before any outside
        // code can read a field, so the endpoints are never seen as null on first access. The
        // saved location is read only at this moment. A location saved later takes effect only
        // after resetUrl is called again. If resetUrl throws here, for example from a malformed
        // saved location, class initialization fails with ExceptionInInitializerError, and every
        // later use of ConfigUrl in that process fails as well.
        resetUrl();
    }

    /**
     * debug 时读取本地保存的服务器地址，"0"、"1" 使用线上地址，其他值为 "ip-端口" 格式
     */
    private static String getServiceLocation() {
        // The default "1" means that when no location has been saved, even a debug build resolves
        // to the online base. This method is reached only through resetUrl when Config.IS_DEBUG is
        // true, so release builds never consult the saved value at all.
        String location = SPUtils.getString("location", "1");
        // Both "0" and "1" select the same base. Any other stored string, including an empty one,
        // falls through to the host-port parsing below, so a value that should mean online has to
        // be exactly one of these two strings.
        if ("0".equals(location) || "1".equals(location)) {
            // Returns the https online base unchanged, so resetUrl builds exactly the same
            // endpoints as a release build.
            return BASE_ON_LINE;
        }
        // Splits on every hyphen. The first piece becomes the host and the second the port, and
        // any further pieces are dropped: "devbox-8080-x" gives the host "devbox" and the port
        // "8080". The value must contain at least one hyphen. Without one the array has a single
        // element, reading ss[1] throws ArrayIndexOutOfBoundsException, and that exception
        // propagates out of resetUrl.
        String[] ss = location.split("-");
        return "http://" + ss[0] + ":" + ss[1] + "/";
    }

    /**
     * 描述：根据当前环境重置所有接口地址
     */
    public static void resetUrl() {
        //debug 时使用本地配置的服务器地址
        BASE_URL = Config.IS_DEBUG ? getServiceLocation() : BASE_ON_LINE;
        //登录接口
        LOGIN = BASE_URL + "account/login";
        //新登录接口
        NQLOGIN = BASE_URL + "account/newLogin";
        //获取模块列表
        GETMODULELIST = BASE_URL + "account/getmodellist";
        //游客登录接口
        VISITOR_LOGIN = BASE_URL + "account/visitorLogin";
        //重置session
        REFRESHSESSION = BASE_URL + "account/refreshSession";
        //校验工号
        CHECK_AGENTCODE = BASE_URL + "account/check";

        //校验游客账号
        CHECK_VISITOR_ACCOUNT = BASE_URL + "account/checkVisitorAccount";

        //获取验证码接口
        GETSMSCODE = BASE_URL + "account/getSmsCode";
        //重置密码接口
        RESETPSW = BASE_URL + "account/reset";
        //退出接口
        QUIT = BASE_URL + "account/quit";
        //游客号码关联工号
        VISITOR_RELATE_AGENTCODE = BASE_URL + "account/visitorBindAgent";
        //用户信息接口
        MYINFO = BASE_URL + "account/myInfo";
        //上传图片接口
        UPLOADIMG = BASE_URL + "oss/upload";
        //反馈接口
        FEEDBACK_SUBMIT = BASE_URL + "feedback/submit";

        //保存头像
        SAVEHEADPIC = BASE_URL + "account/savePic";
        //保单详情地址
        GET_POLICY_DETAIL = BASE_URL + "policy/detail";
        //老保单详情地址
        GET_OLDPOLICY_DETAIL = BASE_URL + "policy/findPolicyDetailByPolicyCode";
        //保单列表地址
        POLICY_LIST = BASE_URL + "policy/list";

        //保单列表地址
        LIST_BYCUSTOMERNAME = BASE_URL + "policy/listByCustomerName";

        //保单列表地址
        LIST_BYCUSTOMERID = BASE_URL + "policy/listByCustomerId";

        //立即开单新接口地址
        ADD_NEW_CUSTOMER = BASE_URL + "hcCustomer/addNewCustomer";
        //风险评测问卷接口
        POLICYASSESSMENT_HOME = BASE_URL + "policyAssessment.html#/questionnaire?comeFrom=home";
        //风险评测记录接口
        POLICYASSESSMENT_HISTORY = BASE_URL + "policyAssessment.html#/riskReport/healthyReport?comeFrom=home";
        //轮播图接口
        BANNER = BASE_URL + "banner/queryForIndex";
        //推荐接口
        QUERYRECOMMEND = BASE_URL + "recommend/queryRecommend";
        //干货latest
        QUERYFORALL = BASE_URL + "banner/queryForAll";
        //查询消息logo总接口
        QUERY_MESSAGE_FLAG = BASE_URL + "newmessage/getMessageFlag";
        //获取消息接口
        GET_MESSAGE_LIST = BASE_URL + "newmessage/getMessageList";
        //获取消息详情接口
        GET_MESSAGE_DETAIL = BASE_URL + "newmessage/getMessageDetail";
        //清除消息未读数接口
        MESSAGE_CLEAR_UNREAD = BASE_URL + "newmessage/clearUnread";
        //历史消息删除多选
        MESSAGE_DELETE_SELECT = BASE_URL + "newmessage/deleteMessage";
        //未读消息设置为已读
        MESSAGE_SETREAD_SELECT = BASE_URL + "newmessage/unReadSetRead";
        //专业信件消息
        MESSAGE_INSURE_UNREAD_COUNT = BASE_URL + "newmessage/getInsureMessageCount";
        //代办未读消息
        MESSAGE_RECEIPT_UNREAD_COUNT = BASE_URL + "newmessage/getReceiptMessageCount";
        //各个模块未读消息数量
        GET_MESSAGE_TYPES_COUNT = BASE_URL + "newmessage/typeMessage";
        //每日轮播图
        QUERY_MOMENT_LIST = BASE_URL + "friendZone/queryAllFriendZone";
        //每日轮播图具体信息
        QUERY_MOMENT_DETAIL = BASE_URL + "friendZone/getShareInfo";
        //统计分享轮播图
        STAT_NEWS = BASE_URL + "click/addClickShareInfo";
        //广告点击统计
        ADD_CLICK_INFO = BASE_URL + "click/addClickInfo";
        //上传步数
        UPLOAD_STEPS = BASE_URL + "stepNumber/saveStepNumber";
        //病历列表
        POLICYMEDICAL_LIST = BASE_URL + "history/queryHistoryByCustomerName";
        //客户列表
        SEARCH_CUSTOMER_LIST = BASE_URL + "customer/queryOldCustomer";
        //获取服务记录
        GET_SERVICE_HISTORY = BASE_URL + "service_history/list";
        //获取车险，拿大钢额度服务记录
        GET_CAR_RES_SERVICE_HISTORY = BASE_URL + "service/serviceList";
        //获取服务类型
        GET_SERICE_TYPE = BASE_URL + "content/getByServiceType";
        //添加服务记录
        INSERT_SERVICE = BASE_URL + "service_history/insert";
        //更新服务记录
        UPDATE_SERVICE = BASE_URL + "service_history/update";
        //查询客户的家庭信息
        FAMILY_CUSTOMER_ID = BASE_URL + "family/queryByCustomerId2";
        //更新客户的家庭信息
        UPDATE_FAMILY_INFO = BASE_URL + "family/updateByFamilyCode";

        // The order of assignments inside resetUrl does not matter, because each endpoint depends
        // only on BASE_URL, which is set on the first line. Query, update and delete for family
        // records all use ByFamilyCode paths, so they address a single family entry.
        // FAMILY_CUSTOMER_ID, set above, queries by customer id instead.
        QUERY_FAMILY_INFO = BASE_URL + "family/queryByFamilyCode";

        // Shares the family path prefix with the query and update endpoints, so moving that
        // service means editing all four family assignments together.
        DELETE_FAMILY_INFO = BASE_URL + "family/deleteByFamilyCode";

        // The add endpoint uses no ByFamilyCode suffix, unlike its three siblings. It is assigned
        // last of the family group, which is harmless for the reason given above.
        ADD_FAMILY_INFO = BASE_URL + "family/addFamilyInfo";


        //查询 客户的其他信息
        GET_CUSTOMER_INFO = BASE_URL + "customer/queryCustomerInfo";
        //查询 客户的保单信息
        GET_POLICY_LIST = BASE_URL + "policy/listAllByCustomerId";

        //增加 客户的其他信息
        ADD_CUSTOMER_EXTRA = BASE_URL + "customerExtra/addCustomerExtra";
        //查询 客户的其他信息
        GET_OTHER_INFO = BASE_URL + "customerExtra/queryByCustomerId2";
        //增加 客户的其他信息
        ADD_OTHER_INFO = BASE_URL + "other/addOtherInfo";
        //删除 客户的其他信息
        DELETE_OTHER_INFO = BASE_URL + "other/deleteByKey";
        //查询新客户的保单健康信息
        NEW_CUS_POLICY_INFO = BASE_URL + "policyMedical/queryPolicyExtraInfos";
        //添加新客户的保单健康信息
        ADD_POLICY_INFO = BASE_URL + "policyMedical/addProductInfo";
        //删除新客户的保单健康信息
        DELETE_POLICY_INFO = BASE_URL + "policyMedical/deleteProductInfo";
        //删除服务记录
        DELETE_SERVICE = BASE_URL + "service_history/delete";
        //根据code获取服务记录
        GET_SERVICE_BY_CODE = BASE_URL + "service_history/getOne";
        //获取老客户列表
        QUERY_OLDCUSTOMER = BASE_URL + "customer/getOldCustomerList";
        //卡单老老客户查询
        QUERY_CARDOLDCUSTOMER = BASE_URL + "customer/getCardCustomerList";
        //车险续保车险客户list新数据接口
        QUERY_CARDOLDCUSTOMERNEW = BASE_URL + "customer/getCardCustomerListNew";
        //客户保单列表
        QUERY_POLICYLISTJX = BASE_URL + "customer/getPolicyList";
        //获取新客户列表
        QUERY_NEWCUSTOMER = BASE_URL + "customer/getNewCustomerList";
        //获取车险客户列表
        QUERY_RESCUSTOMER = BASE_URL + "customer/getCarCustomerList";
        //检测新旧
        IS_OLDCUSTOMER = BASE_URL + "customer/isRegularCustomer";
        //老客户保存其他保险信息
        ADD_OLDOTHERSECURITY = BASE_URL + "customer/saveOldCustomerOtherSecurity";
        //新客户保存其他保险信息
        ADD_NEWOTHERSECURITY = BASE_URL + "customer/saveNewCustomerOtherSecurity";
        //立即开单客户其它信息查询
        GET_CUSTOMER_INFO2 = BASE_URL + "customer/queryCustomerInfo2";
        //资源能力匹配客户其它信息查询
        GET_RESCUSTOMER_INFO =BASE_URL + "customer/queryCustomerInfoByCustomerId";
        //获取车险，拿大钢额度信息
        GET_RES_CAR_ASSURANCE_INFO =BASE_URL + "customer/getCarSecurityInfo";
        //新建用户信息接口
        ADD_NEWCUSTOMER = BASE_URL + "customer/addNewCustomer";
        //删除用户信息接口
        DELETE_NEWCUSTOMER = BASE_URL + "customer/deleteByCustomerId";
        //更新用户信息接口
        UPDATE_NEWCUSTOMER = BASE_URL + "customer/updateByCustomerId";
        //更新资源匹配用户信息接口
        UPDATE_RESCUSTOMER =BASE_URL + "customer/updateCarInfo";
        //新用户查其他保险信息
        QUERY_NEWCUSTOMEROTHERBX =  BASE_URL + "customer/getNewCustomerOtherSecurity";
        //老用户查其他保险信息
        QUERY_OLDCUSTOMEROTHERBX =  BASE_URL + "customer/getOldCustomerOtherSecurity";
        //删除老客语其它保险信息
        DELETE_OLDCUSTOMEROTHER = BASE_URL + "customer/removeOldCustomerOtherSecurity";
        //删除新客语其它保险信息
        DELETE_NEWCUSTOMEROTHER = BASE_URL + "customer/removeNewCustomerOtherSecurity";
        //老客户跟踪储蓄信息查询
        QUERY_OLDCUSTOMERFINANCE=BASE_URL + "customer/getOldCustomerFinancial";
        //客户合一
        CONSOLIDATE_CUSTOMER = BASE_URL + "customer/mergeCustomer";
        //新客户跟踪储蓄信息查询
        QUERY_NEWCUSTOMERFINANCE=BASE_URL + "customer/queryNewCustomerFinancial";
        //查询职业接口
        QUERY_CUSTOMERCAREER=BASE_URL + "customer/selectJobName";
        //查询名字接口
        QUERY_CUSTOMERNAME=BASE_URL + "customer/getNewCustomerListByName";
        //查询新客户的保单列表
        GET_CUSTOMERPOLICYLIST=BASE_URL + "customer/listByCustomerId";
        //新客户跟踪储蓄信息增加
        ADD_NEWCUSTOMERFINANCE=BASE_URL + "customer/addNewCustomerFinancial";
        //新客户跟踪储蓄信息更新
        UPDATE_NEWCUSTOMERFINANCE=BASE_URL + "customer/updateNewCustomerFinancial";
        //立即开单重复校验
        CHECK_NEWCUSTOMER = BASE_URL + "hcCustomer/checkNewCustomer";
        //查询客户服务记录
        QUERY_CUSTOMERSERVICE=BASE_URL + "service_history/listAllService";
        //查询客户服务记录内容
        QUERY_CUSTOMERSERVICECONTENT=BASE_URL + "service_history/listAllServiceContent";
        //查询签到记录
        QUERYCLOCKINRECORD=BASE_URL + "clockInNew/getClockInRecord";
        //查询签到时间
        QUERYCLOCKINTIME=BASE_URL + "clockInNew/getClockInTime";
        //签到
        GETCLOCKINONCE=BASE_URL + "clockInNew/clockInOnce";
        //查询签到记录
        GETCLOCKINRECORD=BASE_URL + "clockInNew/getClockInRecordByDate";
        //删除病历
        DELETEMEDICAALIST=BASE_URL + "history/deleteHistoryByCustomerId";
        //删除客户储蓄信息
        DELETENEWCUSTOMERFINANCE=BASE_URL + "customer/deleteNewCustomerFinancial";
        //获取最新版本apk
        UPDATE_ADK=BASE_URL + "apk/queryAPK";

        //获取最新版本apk
        CHECK_APP_UPDATE=BASE_URL + "apk/queryAPKNew";
        //查看最新签到15条记录
        GET_CLOCKINRECORDNEARLY=BASE_URL + "clockInNew/getClockInRecordNearly";
        //登陆验证码
        GETPHONE= BASE_URL+ "account/getSmsCodeNew";
        //上传签到图片
        UOLOADCLOCKINIMG= BASE_URL+ "oss/uploadClockInImg";
        //通过工号查询请假记录
        GETLEAVERECORDBYAGENTCODE= BASE_URL+ "clockInNew/getLeaveRecordByAgentCode";
        //请假
        ADDLEAVE= BASE_URL+ "clockInNew/addLeave";
        //获取补勤记录
        GETSUPPLEMENTDILIGENCECODE= BASE_URL+ "clockInNew/getSupplementDiligenceRecordByAgentCode";
        //新增补勤记录
        ADDSUPPLEMENTDILIGENCE= BASE_URL + "clockInNew/addSupplementDiligence";
        //获取补勤次
        GETSUPPLEMENTDILIGENCETIMES= BASE_URL + "clockInNew/getSupplementDiligenceTimes";
        //各团队目标达成情况
        GETDEPARTANDGROUP = BASE_URL + "performance/getChannelList";
        //绩效考核总体情况
        GETACHIEVEMENTOVERVIEW = BASE_URL + "performance/getPerformance";
        //绩效考核保单列表
        GETACHIEVEMENTPOLICYLIST = BASE_URL + "performance/getPerformanceList";
        //绩效考核保单详情列表
        GETACHIEVEMENTPOLICYDETAILLIST = BASE_URL + "performance/getPolicyList";
        //绩效保单详情
        GETACHIEVEMENTPOLICYDETAILS = BASE_URL + "performance/getPolicyDetail";
        //查询个人信息
        QUERYPERSONALINFO = BASE_URL + "commission/queryPersonalInfo";
        //查询佣金详情
        QUERYCOMMISSIONINFO = BASE_URL + "commissionfee/queryCommissionFee";
        //查询各月佣金
        QUERYCOMMISSIONTIPS = BASE_URL + "commission/queryCommissionTitle";
        //查询佣金详情保单信息
        QUERYCOMMISSIONPOLICYINFO = BASE_URL + "commission/queryCommissionPolicyInfo";
        //角色树
        GETAGENTINFO = BASE_URL + "tlClub/getAgentInfo";
        //TL俱乐部数据
        GETTLDATA = BASE_URL + "tlClub/getTLClubPerformance";
        //团队管理
        GETTEAMAGENT = BASE_URL + "teamManagement/getAgent";
        //查询人员情况
        GETGENERATION = BASE_URL + "teamManagemnt/getGeneratione";
        //搜索信息接口
        GETSEARCHRESULT = BASE_URL + "search/getMessage";
        //登录二维码验证
        VALIDATIONQR = BASE_URL + "decode/decodeImage";
        //查询首页图标接口
        QUERY_ICONS = BASE_URL + "icon/getIcon";
        //资源能力七日播
        SECOND_PAGE_MSG = BASE_URL+"pullDown/getMessageList";
        //每日一读数据
        QUERY_YZYH = BASE_URL+"shouldKnow/selectAll";
        //查询最近看过的产品
        QUERY_RECENT_PRODUCT = BASE_URL+"preciseSale/queryRecentProduct";
        //精准营销解密
        PURCHASE_INTENTION = BASE_URL+"preciseSale/purchaseIntention";
        //健康检查治疗
        HEALTH_CHECK_QUERY = BASE_URL+"medical/getMedical";
         //重要信息上传生成二维码
        UPLOAD_QRCODE = BASE_URL+ "haibao/uploadHaibao";
        //百度管家token
        GETBDGJTOKEN = BASE_URL+ "oauthToken/getToken";
        //查询百度管家 渠道码
        QUERY_BDGJ_CHANNEL = BASE_URL+ "confBaodanManager/queryBaodanManager";
        //上传图片到oss
        UPLOAD_IMAGE_TO_OSS = BASE_URL+ "appletAgentInfo/appletOss";
        //获百度管家 客户信息
        GET_MINIPROGRAM_CUSTOMERLIST = BASE_URL+ "appletAgentInfo/getCustomer";
        //获取百度管家 员工信息
        GET_MINIPROGRAM_AGENTINFO = BASE_URL+ "appletAgentInfo/get";
        //修改小程序工号信息
        INSERT_MINIPROGRAM_AGENTINFO = BASE_URL+ "appletAgentInfo/save";
        //查询普惠权益卡列表
        QUERY_EQUITY_CARDLIST = BASE_URL+ "equity/list";
        //绑定普惠权益卡列表
        BIND_CARD = BASE_URL+ "equity/bind";
        //查询海报二维码数据
        QUERY_EQUITY_POSTER = BASE_URL+ "equity/poster";
        //普惠权益卡卡券H5链接
        EQUITY_CARD_URL = BASE_URL+ "apph5/insurancestore/#/RightsCard";
        //获取所有经纬度数据
        QUERY_POINTLIST = BASE_URL + "clockin/getLocation";
        //判断有效范围
        IS_IN_SCOPE = BASE_URL + "clockin/judgeDistance";
        //查询当天公司和今天总数
        QUERY_POINTLIST_TODAY_COM = BASE_URL + "clockin/getLocationRecord";
        //查询当月(dateId yyyy-MM)签到记录以及今天
        QUERY_PERIOD_POINTLIST = BASE_URL + "clockin/getHistoryRecord";
        // 提交签到保存图片信息 和上面的 签到图片共用同一个oss
        SUBMIT_CLOCKIN = BASE_URL + "clockin/punchcard";
        //上传签到图像
        UPLOAD_CLOCKIN_IMAGE_TO_OSS = BASE_URL + "oss/uploadClockInImg";
        //查询当月(dateId yyyy-MM)拜访客户数量
        QUERY_PERIOD_VISIT = BASE_URL+ "visitCustomer/recordquery";
        // 专享产品列表
        GET_ONLINE_EXCLUSIVE = BASE_URL+ "product/queryInternetProduct";
        // 二次购买/再保 记录列表
        GET_SEC_PURCHASE_CUSTOMER = BASE_URL+ "rebackCustomer/list";
        // 新建 二次购买/再保 信息保存
        SAVE_SEC_PURCHASE_CUSTOMER_INFO = BASE_URL+ "rebackCustomer/save";
    }

}
