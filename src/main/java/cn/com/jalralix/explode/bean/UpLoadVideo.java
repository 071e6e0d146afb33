/*
 * Model of an upload reply: a state flag, error text and the vid string under data.common. Each
 * level may be null when the reply omits it, so check before reading vid.
 */
package cn.com.jalralix.explode.bean;

public class UpLoadVideo {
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
            private String vid;

            public String getVid() {
                return vid;
            }
        }
    }
}
