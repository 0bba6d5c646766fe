/*
 * Home page reply. Banners, news, scrolling messages and poster shares arrive as lists, and each
 * other home feature arrives as a single object carrying its link. Ten of those link objects
 * extend the abstract JumpLink, which stores a URL and an append mode and writes them to an
 * Android Parcel so the home page can pass them to another screen. Each subclass adds only its own
 * CREATOR and constructors. Touch, InsuredUrl and GUANGGAO are plain holders and are not
 * Parcelable.
 */
package com.cyvenix.efj.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 首页数据
 */
public class HomePageBean extends BaseBean {

    /**
     * Wrapper fields are public with no getters, while DataBean hides its fields behind getters.
     */
    public String code;
    public String message;
    public boolean success;
    public DataBean data;

    public static class DataBean {

        /**
         * Lists and single objects here are null when never assigned, so each getter can return
         * null.
         */
        private List<LBT> banner; //轮播图
        private List<XXZX> xinxizixun; //热门资讯
        private List<XXTZ> xinxizixungundong; //滚动消息
        private List<PYQZS> friendZone; //海报分享
        /**
         * Held as text rather than as a boolean, so it is matched by exact string comparison.
         */
        private String collectionFlag; //更多推荐是否收藏
        private Touch touch; //考勤打卡
        private InsuredUrl insuredUrl; //在线投保
        private GUANGGAO guanggao; //首页弹框广告
        private PolicyArrange policyArrange; //保单管理
        private BankTrain bankTrain; //银行培训
        private Zys zys; //建议书
        private MyCustomer myCustomer; //我的客户
        private WorkLog workLog; //工作日志
        private KpiBoard kpiBoard; //指标看板
        private Month month; //续期查询
        private ProductShow productShow; //产说会
        /**
         * This is separate from xinxizixun, which shares the label: that field is a list of
         * articles, while this one is a single JumpLink target.
         */
        private PopularConsultation popularConsultation; //热门资讯
        private TrainPlatform trainPlatform; //培训平台

        public List<LBT> getBanner() {
            return banner;
        }

        public List<XXZX> getXinxizixun() {
            return xinxizixun;
        }

        public List<XXTZ> getXinxizixungundong() {
            return xinxizixungundong;
        }

        public List<PYQZS> getFriendZone() {
            return friendZone;
        }

        public String getCollectionFlag() {
            return collectionFlag;
        }

        public Touch getTouch() {
            return touch;
        }

        public InsuredUrl getInsuredUrl() {
            return insuredUrl;
        }

        public GUANGGAO getGuanggao() {
            return guanggao;
        }

        public PolicyArrange getPolicyArrange() {
            return policyArrange;
        }

        public BankTrain getBankTrain() {
            return bankTrain;
        }

        public Zys getZys() {
            return zys;
        }

        public MyCustomer getMyCustomer() {
            return myCustomer;
        }

        public WorkLog getWorkLog() {
            return workLog;
        }

        public KpiBoard getKpiBoard() {
            return kpiBoard;
        }

        public Month getMonth() {
            return month;
        }

        public ProductShow getProductShow() {
            return productShow;
        }

        public PopularConsultation getPopularConsultation() {
            return popularConsultation;
        }

        public TrainPlatform getTrainPlatform() {
            return trainPlatform;
        }

        /**
         * 轮播图
         * funEmun : 本地功能枚举码（为空时跳转 jumpUrl）
         * flag : Y-需登录后查看
         * appendFlag : 跳转链接拼接方式
         */
        public static class LBT {

            /**
             * content is caption text kept alongside the image; banner items carry no id, unlike
             * XXZX and PYQZS.
             */
            private String imageUrl;
            private String content;
            private String jumpUrl;
            private String funEmun;
            private String flag;
            private String appendFlag;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getContent() {
                return content;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getFunEmun() {
                return funEmun;
            }

            public String getFlag() {
                return flag;
            }

            public String getAppendFlag() {
                return appendFlag;
            }
        }

        /**
         * 热门资讯
         */
        public static class XXZX {

            /**
             * Each article carries an id and createTime as strings; linking is its target, named
             * differently from jumpUrl elsewhere.
             */
            private String id;
            private String title;
            private String content;
            private String image;
            private String linking;
            private String createTime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getImage() {
                return image;
            }

            public String getLinking() {
                return linking;
            }

            public String getCreateTime() {
                return createTime;
            }
        }

        /**
         * 滚动消息
         * type : 6-热门资讯，其余为消息提醒
         */
        public static class XXTZ {

            /**
             * type is a string, so "6".equals(type) picks hot news, and every other value,
             * including null, falls to the message-reminder case.
             */
            private String type;
            private String sendCode;
            private String messageTitle;
            private String messageContent;
            private String messageUrl;
            private String image;

            public String getType() {
                return type;
            }

            public String getSendCode() {
                return sendCode;
            }

            public String getMessageTitle() {
                return messageTitle;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public String getMessageUrl() {
                return messageUrl;
            }

            public String getImage() {
                return image;
            }
        }

        /**
         * 海报分享
         */
        public static class PYQZS {

            private String id;
            private String type;
            private String imageUrl;
            private String content;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * 考勤打卡
         */
        public static class Touch {

            /**
             * Touch holds only jumpUrl and does not extend JumpLink, so it has no appendFlag and
             * cannot be put in a Parcel.
             */
            private String jumpUrl;

            public String getJumpUrl() {
                return jumpUrl;
            }
        }

        /**
         * 在线投保
         */
        public static class InsuredUrl {

            /**
             * Same shape as Touch: a bare jumpUrl outside the Parcelable family.
             */
            private String jumpUrl;

            public String getJumpUrl() {
                return jumpUrl;
            }
        }

        /**
         * 首页弹框广告
         * flag : Y-弹框
         */
        public static class GUANGGAO {

            private String flag;
            private String title;
            private String thumbImage;
            private String adverImage;
            private String jumpUrl;
            private String jumpTitle;
            /**
             * The popup has its own loginFlag and appendFlag, mirroring LBT's flag and appendFlag
             * under different names.
             */
            private String loginFlag;
            private String appendFlag;

            public String getFlag() {
                return flag;
            }

            public String getTitle() {
                return title;
            }

            public String getThumbImage() {
                return thumbImage;
            }

            public String getAdverImage() {
                return adverImage;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getJumpTitle() {
                return jumpTitle;
            }

            public String getLoginFlag() {
                return loginFlag;
            }

            public String getAppendFlag() {
                return appendFlag;
            }
        }

        /**
         * 功能入口链接，由首页传给“更多”页面
         * appendFlag : 跳转链接拼接方式
         */
        public abstract static class JumpLink implements Parcelable {

            /**
             * These fields are private with no setters, and only the Parcel constructor assigns
             * them, so an instance from the no-arg constructor reads null for both.
             */
            private String jumpUrl;
            private String appendFlag;

            /**
             * No-arg constructor used by the subclasses' public constructors, which create empty
             * links.
             */
            protected JumpLink() {
            }

            /**
             * Reads in the same order that writeToParcel writes, jumpUrl then appendFlag; swapping
             * either side would put the append mode into the URL.
             */
            protected JumpLink(Parcel in) {
                jumpUrl = in.readString();
                appendFlag = in.readString();
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getAppendFlag() {
                return appendFlag;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This write order is the parcel format, so a subclass adding fields must write
                // them after these and read them after super(in).
                dest.writeString(jumpUrl);
                dest.writeString(appendFlag);
            }

            @Override
            public int describeContents() {
                // Zero means the parcel carries no file descriptors, which holds because only two
                // strings are written.
                return 0;
            }
        }

        /**
         * 保单管理
         */
        public static class PolicyArrange extends JumpLink {

            /**
             * Public no-arg constructor that leaves both link fields null.
             */
            public PolicyArrange() {
            }

            /**
             * Rebuilds the object from a parcel by letting JumpLink read the URL and append mode.
             */
            protected PolicyArrange(Parcel in) {
                super(in);
            }

            /**
             * Android looks up a public static CREATOR on the concrete class when unparcelling, so
             * each subclass declares its own; without it, reading a PolicyArrange from an Intent
             * fails at run time.
             */
            public static final Creator<PolicyArrange> CREATOR = new Creator<PolicyArrange>() {
                @Override
                public PolicyArrange createFromParcel(Parcel in) {
                    return new PolicyArrange(in);
                }

                @Override
                public PolicyArrange[] newArray(int size) {
                    // Allocates an array of nulls of the requested size for typed array reads.
                    return new PolicyArrange[size];
                }
            };
        }

        /**
         * 银行培训
         */
        public static class BankTrain extends JumpLink {

            public BankTrain() {
            }

            /**
             * Every JumpLink uses the same two-string layout, so a BankTrain parcel differs from a
             * PolicyArrange one only by the class name Android records when it is written with
             * writeParcelable.
             */
            protected BankTrain(Parcel in) {
                super(in);
            }

            public static final Creator<BankTrain> CREATOR = new Creator<BankTrain>() {
                @Override
                public BankTrain createFromParcel(Parcel in) {
                    // Returns the concrete type, so callers need no cast after reading.
                    return new BankTrain(in);
                }

                @Override
                public BankTrain[] newArray(int size) {
                    return new BankTrain[size];
                }
            };
        }

        /**
         * 建议书
         */
        public static class Zys extends JumpLink {

            public Zys() {
            }

            /**
             * Holds no state of its own; the parcel constructor only delegates to JumpLink.
             */
            protected Zys(Parcel in) {
                super(in);
            }

            /**
             * Typed to Zys so the unparcelled object keeps its subclass rather than becoming a
             * plain JumpLink, which is abstract and could not be built.
             */
            public static final Creator<Zys> CREATOR = new Creator<Zys>() {
                @Override
                public Zys createFromParcel(Parcel in) {
                    return new Zys(in);
                }

                @Override
                public Zys[] newArray(int size) {
                    return new Zys[size];
                }
            };
        }

        /**
         * 我的客户
         */
        public static class MyCustomer extends JumpLink {

            public MyCustomer() {
            }

            /**
             * Delegates straight to JumpLink, so adding a field here means also overriding
             * writeToParcel to keep both sides in step.
             */
            protected MyCustomer(Parcel in) {
                super(in);
            }

            /**
             * Required CREATOR for the concrete type.
             */
            public static final Creator<MyCustomer> CREATOR = new Creator<MyCustomer>() {
                @Override
                public MyCustomer createFromParcel(Parcel in) {
                    return new MyCustomer(in);
                }

                @Override
                public MyCustomer[] newArray(int size) {
                    return new MyCustomer[size];
                }
            };
        }

        /**
         * 工作日志
         */
        public static class WorkLog extends JumpLink {

            public WorkLog() {
            }

            /**
             * Reads exactly the two strings that JumpLink wrote, nothing more.
             */
            protected WorkLog(Parcel in) {
                super(in);
            }

            public static final Creator<WorkLog> CREATOR = new Creator<WorkLog>() {
                @Override
                public WorkLog createFromParcel(Parcel in) {
                    // Called by the framework with the parcel positioned at this object's data.
                    return new WorkLog(in);
                }

                @Override
                public WorkLog[] newArray(int size) {
                    return new WorkLog[size];
                }
            };
        }

        /**
         * 指标看板
         */
        public static class KpiBoard extends JumpLink {

            public KpiBoard() {
            }

            /**
             * Restores jumpUrl and appendFlag through the shared base constructor.
             */
            protected KpiBoard(Parcel in) {
                super(in);
            }

            public static final Creator<KpiBoard> CREATOR = new Creator<KpiBoard>() {
                @Override
                public KpiBoard createFromParcel(Parcel in) {
                    return new KpiBoard(in);
                }

                @Override
                public KpiBoard[] newArray(int size) {
                    // Array factory used when a KpiBoard[] is read back from a parcel.
                    return new KpiBoard[size];
                }
            };
        }

        /**
         * 续期查询
         */
        public static class Month extends JumpLink {

            /**
             * Creates an empty link whose two fields read null until a parcel fills them.
             */
            public Month() {
            }

            protected Month(Parcel in) {
                super(in);
            }

            /**
             * Without this field, reading a Month from a parcel throws at run time, even though
             * JumpLink implements Parcelable.
             */
            public static final Creator<Month> CREATOR = new Creator<Month>() {
                @Override
                public Month createFromParcel(Parcel in) {
                    return new Month(in);
                }

                @Override
                public Month[] newArray(int size) {
                    return new Month[size];
                }
            };
        }

        /**
         * 产说会
         */
        public static class ProductShow extends JumpLink {

            public ProductShow() {
            }

            /**
             * Delegates to JumpLink, so the parcel order stays jumpUrl then appendFlag.
             */
            protected ProductShow(Parcel in) {
                super(in);
            }

            public static final Creator<ProductShow> CREATOR = new Creator<ProductShow>() {
                @Override
                public ProductShow createFromParcel(Parcel in) {
                    // Builds a fresh ProductShow from the parcel each time, so sender and receiver
                    // hold separate objects.
                    return new ProductShow(in);
                }

                @Override
                public ProductShow[] newArray(int size) {
                    return new ProductShow[size];
                }
            };
        }

        /**
         * 热门资讯
         */
        public static class PopularConsultation extends JumpLink {

            public PopularConsultation() {
            }

            /**
             * Shares the base read order; no extra fields are parcelled.
             */
            protected PopularConsultation(Parcel in) {
                super(in);
            }

            /**
             * Creator for the hot-news link, which is kept apart from the XXZX article list.
             */
            public static final Creator<PopularConsultation> CREATOR = new Creator<PopularConsultation>() {
                @Override
                public PopularConsultation createFromParcel(Parcel in) {
                    return new PopularConsultation(in);
                }

                @Override
                public PopularConsultation[] newArray(int size) {
                    return new PopularConsultation[size];
                }
            };
        }

        /**
         * 培训平台
         */
        public static class TrainPlatform extends JumpLink {

            public TrainPlatform() {
            }

            /**
             * Same delegation as the other links; the parcel holds only two strings.
             */
            protected TrainPlatform(Parcel in) {
                super(in);
            }

            public static final Creator<TrainPlatform> CREATOR = new Creator<TrainPlatform>() {
                @Override
                public TrainPlatform createFromParcel(Parcel in) {
                    return new TrainPlatform(in);
                }

                @Override
                public TrainPlatform[] newArray(int size) {
                    // Returns an empty array of the given size, with slots null until filled.
                    return new TrainPlatform[size];
                }
            };
        }
    }
}
