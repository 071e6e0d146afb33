/*
 * Base response for the member modules: state and error come from VerCodeBean, and data holds one
 * field per module, each typed for that module's payload. Every subclass shares this same
 * DataBean, so each exposes all module getters, and a caller reads the one matching the module it
 * requested. Several payload types reuse SocialBean's login shapes.
 */
package cn.com.jalralix.usercenter.bean;

import cn.com.jalralix.usercenter.bean.SocialBean.DataBean.SocialloginBean;

/**
 * 会员接口（/v2/member）的应答：{state, error, data:{模块名:…}}，各模块的应答类都是它
 */
public class MemberBean extends VerCodeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Message loginout;
        private Message editthumb;
        private Message editbasic;
        private Message bindsms;
        private Message bindmobile;
        /**
         * Bind login and bind register replies reuse SocialloginBean, so their user data sits
         * under an info object.
         */
        private BindloginBean bindlogin;
        private BindregistBean bindregist;
        /**
         * Unlike the two above, quicklogin extends InfoBean directly, so its user fields sit at
         * this level with no info wrapper.
         */
        private QuickloginBean quicklogin;
        private GetmemberBean getmember;

        public Message getLoginout() {
            return loginout;
        }

        public Message getEditthumb() {
            return editthumb;
        }

        public Message getEditbasic() {
            return editbasic;
        }

        public Message getBindsms() {
            return bindsms;
        }

        public Message getBindmobile() {
            return bindmobile;
        }

        public BindloginBean getBindlogin() {
            return bindlogin;
        }

        public BindregistBean getBindregist() {
            return bindregist;
        }

        public QuickloginBean getQuicklogin() {
            return quicklogin;
        }

        public GetmemberBean getGetmember() {
            return getmember;
        }

        public static class BindloginBean extends SocialloginBean {
        }

        public static class BindregistBean extends SocialloginBean {
        }

        public static class QuickloginBean extends SocialloginBean.InfoBean {
        }

        public static class GetmemberBean {
            private InfoBean info;

            public InfoBean getInfo() {
                return info;
            }

            /**
             * Adds gender and a date split into year, month and day strings to the social login
             * fields.
             */
            public static class InfoBean extends SocialloginBean.InfoBean {
                private String gender;
                private String year;
                private String month;
                private String day;

                public String getGender() {
                    return gender;
                }

                public String getYear() {
                    return year;
                }

                public String getMonth() {
                    return month;
                }

                public String getDay() {
                    return day;
                }
            }
        }
    }

    /**
     * Shared by the five modules whose reply is a single message string.
     */
    public static class Message {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
