/*
 * Model of a host's stream list reply: ret, msg and data.list. Each entry holds the stream name,
 * status, saved playback URL, title and thumb, all as strings. list is null when the reply omits
 * it, and status is text, so compare it as a string.
 */
package cn.com.jalralix.host.bean;

import java.util.List;

public class HostPushListBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String stream;
            private String status;
            private String save_url;
            private String title;
            private String thumb;

            public String getStream() {
                return stream;
            }

            public String getStatus() {
                return status;
            }

            public String getSave_url() {
                return save_url;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
