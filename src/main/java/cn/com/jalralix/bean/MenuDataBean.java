/*
 * Model of the home menu reply: a state flag, and under data.common two feeds, a slide list and a
 * plain list, each holding item records. Gson fills it by matching field names to JSON keys, so
 * every name, underscores included, must match the server. From CommonBean down, every class is
 * Serializable. That lets the parsed common block be passed or stored as a whole, while the outer
 * wrappers take no part.
 */
package cn.com.jalralix.bean;

import java.io.Serializable;
import java.util.List;

public class MenuDataBean {
    /**
     * Defaults to false when the reply lacks the key.
     */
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

        /**
         * Serializable starts here. Java serialization needs every field type to be Serializable
         * as well, which is why SlideBean, ListBean and their item classes also implement it. None
         * of them declares serialVersionUID, so adding or removing a field changes the computed
         * value, and copies serialized before that change can no longer be read back.
         */
        public static class CommonBean implements Serializable {
            private SlideBean slide;
            private ListBean list;

            public SlideBean getSlide() {
                return slide;
            }

            public ListBean getList() {
                return list;
            }

            public static class SlideBean implements Serializable {
                /**
                 * Null when the reply omits lists; an empty JSON array gives an empty list.
                 */
                private List<ListsBean> lists;

                public List<ListsBean> getLists() {
                    return lists;
                }

                /**
                 * Slide items carry only ids, link, image and title; the richer list entries use
                 * ListsBeanX.
                 */
                public static class ListsBean implements Serializable {
                    private int appid;
                    private int contentid;
                    private String url;
                    private String thumb;
                    private String title;

                    public int getAppid() {
                        return appid;
                    }

                    public int getContentid() {
                        return contentid;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String getThumb() {
                        return thumb;
                    }

                    public String getTitle() {
                        return title;
                    }
                }
            }

            public static class ListBean implements Serializable {
                private List<ListsBeanX> lists;

                public List<ListsBeanX> getLists() {
                    return lists;
                }

                public static class ListsBeanX implements Serializable {
                    private int appid;
                    private int contentid;
                    private String title;
                    private String summary;
                    private String url;
                    private String video;
                    private String thumb;
                    /**
                     * thumb_ratio is a string, and thumbs is a list of strings separate from the
                     * single thumb.
                     */
                    private String thumb_ratio;
                    private List<String> thumbs;
                    private String source;
                    private String published;
                    /**
                     * pv is numeric while virtual_pv is a string, so comparing or adding the two
                     * needs a parse first.
                     */
                    private int pv;
                    private String virtual_pv;

                    public int getAppid() {
                        return appid;
                    }

                    public int getContentid() {
                        return contentid;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getSummary() {
                        return summary;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String getVideo() {
                        return video;
                    }

                    public String getThumb() {
                        return thumb;
                    }

                    public String getThumb_ratio() {
                        return thumb_ratio;
                    }

                    public List<String> getThumbs() {
                        return thumbs;
                    }

                    public String getSource() {
                        return source;
                    }

                    public String getPublished() {
                        return published;
                    }

                    public int getPv() {
                        return pv;
                    }

                    public String getVirtual_pv() {
                        return virtual_pv;
                    }
                }
            }
        }
    }
}
