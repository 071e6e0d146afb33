/*
 * Model of the report list reply, nested as data.datalist.list. Each report entry carries its own
 * text fields and a media list whose items hold a thumbnail URL two levels down. Gson fills every
 * level from JSON keys and leaves absent objects null.
 */
package cn.com.jalralix.explode.bean;

import java.util.List;

public class ExListBean {
    private boolean state;
    private DataBeanX data;

    public boolean isState() {
        return state;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private DatalistBean datalist;

        public DatalistBean getDatalist() {
            return datalist;
        }

        public static class DatalistBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String reportid;
                private String title;
                /**
                 * status and type are strings, so compare them as text, not as numbers.
                 */
                private String status;
                private String type;
                /**
                 * This entry-level thumb is separate from the per-media thumb_url. Reaching the
                 * latter means getDatas().getMedia().get(i).getData().getThumb_url(), with a null
                 * check at each step.
                 */
                private String thumb;
                private DatasBean datas;

                public String getReportid() {
                    return reportid;
                }

                public String getTitle() {
                    return title;
                }

                public String getStatus() {
                    return status;
                }

                public String getType() {
                    return type;
                }

                public String getThumb() {
                    return thumb;
                }

                public DatasBean getDatas() {
                    return datas;
                }

                public static class DatasBean {
                    private List<MediaBean> media;

                    public List<MediaBean> getMedia() {
                        return media;
                    }

                    public static class MediaBean {
                        private DataBean data;

                        public DataBean getData() {
                            return data;
                        }

                        public static class DataBean {
                            private String thumb_url;

                            public String getThumb_url() {
                                return thumb_url;
                            }
                        }
                    }
                }
            }
        }
    }
}
