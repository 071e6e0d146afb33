/*
 * Model of the host login reply: ret and msg at the top, and under data.info the session token,
 * the user id and a further data object with group and status strings. Gson fills it by key name,
 * so the key data at two depths maps to DataBeanX and DataBean respectively.
 */
package cn.com.jalralix.host.bean;

public class HostLoginBean {
    private int ret;
    private String msg;
    private DataBeanX data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String token;
            private String user_id;
            private DataBean data;

            public String getToken() {
                return token;
            }

            public String getUser_id() {
                return user_id;
            }

            public DataBean getData() {
                return data;
            }

            public static class DataBean {
                private String group_id;
                private String status;

                public String getGroup_id() {
                    return group_id;
                }

                public String getStatus() {
                    return status;
                }
            }
        }
    }
}
