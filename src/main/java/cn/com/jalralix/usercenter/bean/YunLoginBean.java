/*
 * Cloud login response: state and error, then data.cloudlogin with the member's contact details,
 * nickname, thumbnail and memberid, plus an encodeInfo block. Reading goes
 * getData().getCloudlogin(), then getEncodeInfo() for the nested values.
 */
package cn.com.jalralix.usercenter.bean;

public class YunLoginBean {
    private boolean state;
    private String error;
    private DataBean data;

    public boolean isState() {
        return state;
    }

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CloudloginBean cloudlogin;

        public CloudloginBean getCloudlogin() {
            return cloudlogin;
        }

        public static class CloudloginBean {
            private String email;
            private String mobile;
            private String nickname;
            private String thumb;
            /**
             * A String here, unlike the int memberid in SocialBean and UserInfoBean.
             */
            private String memberid;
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

            public String getMemberid() {
                return memberid;
            }

            public EncodeInfoBean getEncodeInfo() {
                return encodeInfo;
            }

            /**
             * Five string values kept together; SocialBean's InfoBean reuses this type, and
             * UserInfoBean holds the same names as its own fields, with userid there as an int.
             */
            public static class EncodeInfoBean {
                private String sign;
                private String secretConfirm;
                private String nonce;
                /**
                 * String here; a value like "42" must go through Integer.parseInt to become
                 * UserInfoBean's int 42.
                 */
                private String userid;
                private String timestamp;

                public String getSign() {
                    return sign;
                }

                public String getSecretConfirm() {
                    return secretConfirm;
                }

                public String getNonce() {
                    return nonce;
                }

                public String getUserid() {
                    return userid;
                }

                public String getTimestamp() {
                    return timestamp;
                }
            }
        }
    }
}
