/*
 * Social login response: a state flag, then data.sociallogin.info with the member's contact
 * details, nickname, thumbnail and numeric memberid. Its nested SocialloginBean and InfoBean are
 * reused by MemberBean's bind, quick login and get-member payloads.
 */
package cn.com.jalralix.usercenter.bean;

import cn.com.jalralix.usercenter.bean.YunLoginBean.DataBean.CloudloginBean.EncodeInfoBean;

public class SocialBean {
    private boolean state;
    private DataBean data;

    public boolean isState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SocialloginBean sociallogin;

        public SocialloginBean getSociallogin() {
            return sociallogin;
        }

        public static class SocialloginBean {
            private InfoBean info;

            public InfoBean getInfo() {
                return info;
            }

            public static class InfoBean {
                private String email;
                private String mobile;
                private String nickname;
                private String thumb;
                /**
                 * An int here, whereas YunLoginBean's CloudloginBean carries memberid as a String.
                 */
                private int memberid;
                /**
                 * Reuses YunLoginBean's EncodeInfoBean type, so both logins return the same five
                 * string fields under encodeInfo.
                 */
                private EncodeInfoBean encodeInfo;

                public String getEmail() {
                    return email;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getThumb() {
                    return thumb;
                }

                public int getMemberid() {
                    return memberid;
                }

                public EncodeInfoBean getEncodeInfo() {
                    return encodeInfo;
                }
            }
        }
    }
}
