/*
 * Reply to a live preparation request: ret, msg and a single url string under data; data is null
 * when absent.
 */
package cn.com.jalralix.host.bean;

public class LivePrepareBean {
    private int ret;
    private String msg;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
