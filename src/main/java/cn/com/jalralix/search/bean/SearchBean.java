/*
 * Holds a parsed search answer: a state flag, an error message, and results nested under
 * data.common.lists. Each result carries a numeric appid plus content id, title, link, thumbnail
 * and publish time as strings. SearchAdapter shows the title, publish time and thumbnail.
 */
package cn.com.jalralix.search.bean;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchBean {
    /**
     * Only getters exist at every level, so a caller walks data, common and lists itself and must
     * expect null where the answer lacks a level.
     */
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
            private List<ListsBean> lists;

            public List<ListsBean> getLists() {
                return lists;
            }

            public static class ListsBean {
                private int appid;
                private String contentid;
                private String title;
                private String url;
                private String thumb;
                private String published;

                public int getAppid() {
                    return appid;
                }

                public String getContentid() {
                    return contentid;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getPublished() {
                    return published;
                }
            }
        }
    }
}
