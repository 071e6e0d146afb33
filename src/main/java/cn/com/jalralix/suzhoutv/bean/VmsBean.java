/*
 * Channel listing that, unlike the RetBean responses, uses a boolean state flag; data.datalist
 * holds TV streams and radio stations as two lists. Each channel has an id, name and thumbnail
 * plus a list of video entries, each just a URL. Reading goes getData().getDatalist(), then
 * getStream() or getRadio(), then getVideo() per channel.
 */
package cn.com.jalralix.suzhoutv.bean;

import java.util.List;

public class VmsBean {
    private boolean state;
    private DataBean data;

    public boolean isState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DatalistBean datalist;

        public DatalistBean getDatalist() {
            return datalist;
        }

        public static class DatalistBean {
            private List<StreamBean> stream;
            /**
             * Typed as RadioBean, yet it reads exactly like StreamBean, so code written for a
             * StreamBean also accepts radio entries.
             */
            private List<RadioBean> radio;

            public List<StreamBean> getStream() {
                return stream;
            }

            public List<RadioBean> getRadio() {
                return radio;
            }

            public static class StreamBean {
                private String id;
                private String name;
                private String thumb;
                /**
                 * One channel may list several video URLs, kept in order.
                 */
                private List<VideoBean> video;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getThumb() {
                    return thumb;
                }

                public List<VideoBean> getVideo() {
                    return video;
                }
            }

            /** A radio station has the same fields as a TV stream. */
            public static class RadioBean extends StreamBean {
            }

            public static class VideoBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
