/*
 * Model of the recent-push reply, nested as data.common.today, where each entry holds ids, title,
 * push time, thumb and summary as strings. Gson fills each level by key name, so the field today
 * must keep that name. The element class name ToadyBean plays no part in parsing.
 */
package cn.com.jalralix.hour;

import java.util.List;

/**
 * 最近推送的新闻
 */
public class HourPushBean {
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
            private List<ToadyBean> today;

            public List<ToadyBean> getToday() {
                return today;
            }

            public static class ToadyBean {
                private String appid;
                private String contentid;
                private String title;
                /**
                 * pushtime is kept as the server's string, so any date handling is up to the
                 * caller.
                 */
                private String pushtime;
                private String thumb;
                private String summary;

                public String getAppid() {
                    return appid;
                }

                public String getContentid() {
                    return contentid;
                }

                public String getTitle() {
                    return title;
                }

                public String getPushtime() {
                    return pushtime;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getSummary() {
                    return summary;
                }
            }
        }
    }
}
