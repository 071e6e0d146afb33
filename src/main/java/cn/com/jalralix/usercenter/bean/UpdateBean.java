/*
 * Version check response: a state flag and data.common with the app version and a download
 * address, both kept as strings and read through getData().getCommon().
 */
package cn.com.jalralix.usercenter.bean;

public class UpdateBean {
    private boolean state;
    private DataBean data;

    public boolean isState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CommonBean common;

        public CommonBean getCommon() {
            return common;
        }

        public static class CommonBean {
            private String appversion;
            private String download;

            public String getAppversion() {
                return appversion;
            }

            public String getDownload() {
                return download;
            }
        }
    }
}
