/*
 * Holds the parsed picture-and-text live feed: a state flag, an error message and a list of time
 * and content pairs. LiveNewsFragment shows the error when state is false and otherwise lists
 * every entry.
 */
package cn.com.jalralix.livenews.bean;

import java.util.List;

/**
 * 图文直播的动态：{"state":true,"data":{"list":[{"time":"","content":""}]}}
 */
public class LiveBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String time;
            private String content;

            public String getTime() {
                return time;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
