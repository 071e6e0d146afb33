/*
 * Models a response holding a success flag, an error message, and a single url nested under
 * data.common, all reached only through getters.
 */
package cn.com.jalralix.articledetails.bean;

public class H5Bean {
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
        private CommonBean common;

        public CommonBean getCommon() {
            return common;
        }

        public static class CommonBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
