/*
 * Holds a parsed live broadcast answer: a state flag, an error message, and data.common with the
 * share link, title and share image.
 */
package cn.com.jalralix.livelink.bean;

public class LiveInfoBean {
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
            /**
             * Fields left unset stay null, so each share value must be checked before use.
             */
            private String share_url;
            private String title;
            private String share_image;

            public String getShare_url() {
                return share_url;
            }

            public String getTitle() {
                return title;
            }

            public String getShare_image() {
                return share_image;
            }
        }
    }
}
