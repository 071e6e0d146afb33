/*
 * Image-upload result: state flags success, error carries failure text, and the returned URL sits
 * two levels down at data.common.url, read through getData().getCommon().getUrl().
 */
package cn.com.jalralix.submission.bean;

public class UpLoadImg {
    private boolean state;
    private String error;
    private DataBeanX data;

    public boolean isState() {
        return state;
    }

    public String getError() {
        return error;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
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
