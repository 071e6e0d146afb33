/*
 * Models a special-topic response: a success flag, then under data.newcom a header image and a
 * list of tagged groups of articles. Reading goes getData() then getNewcom(), then getToparea()
 * for the header or getList() for the groups, and each group's getLists() for its articles. Only
 * getters exist, so nothing in the shown code sets or changes these objects.
 */
package cn.com.jalralix.speicalsubject.bean;

import java.util.List;

/**
 * 专题：头图和按标签分组的文章
 */
public class SpBean {
    private boolean state;
    private DataBean data;

    public boolean isState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private NewcomBean newcom;

        public NewcomBean getNewcom() {
            return newcom;
        }

        public static class NewcomBean {
            private TopareaBean toparea;
            private List<ListBean> list;

            public TopareaBean getToparea() {
                return toparea;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class TopareaBean {
                private String thumb;

                public String getThumb() {
                    return thumb;
                }
            }

            /**
             * One group: the tag it is grouped under and the articles that carry it, kept in
             * response order as a List.
             */
            public static class ListBean {
                private String tag;
                private List<ListsBean> lists;

                public String getTag() {
                    return tag;
                }

                public List<ListsBean> getLists() {
                    return lists;
                }

                /**
                 * One article; every field, including the creation time and the pv count, is kept
                 * as a String, so callers parse numbers themselves. Both an appid and contentid
                 * pair and a direct url are carried.
                 */
                public static class ListsBean {
                    private String title;
                    private String created;
                    private String pv;
                    private String thumb;
                    private String appid;
                    private String contentid;
                    private String url;

                    public String getTitle() {
                        return title;
                    }

                    public String getCreated() {
                        return created;
                    }

                    public String getPv() {
                        return pv;
                    }

                    public String getThumb() {
                        return thumb;
                    }

                    public String getAppid() {
                        return appid;
                    }

                    public String getContentid() {
                        return contentid;
                    }

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
