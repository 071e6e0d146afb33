/*
 * Model of one report's detail reply: under data.content, a title and a datainfo block with text
 * and lists of images and videos. Gson builds each nested class from the JSON object with the same
 * key. Renaming a field therefore leaves it null without any error.
 */
package cn.com.jalralix.explode.bean;

import java.util.List;

public class ExDetailBean {
    private boolean state;
    private DataBean data;

    public boolean isState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ContentBean content;

        public ContentBean getContent() {
            return content;
        }

        public static class ContentBean {
            private String title;
            private DatainfoBean datainfo;

            public String getTitle() {
                return title;
            }

            public DatainfoBean getDatainfo() {
                return datainfo;
            }

            public static class DatainfoBean {
                private String text;
                /**
                 * Either list is null when its key is missing and empty for an empty array, so
                 * callers must handle both cases before showing media.
                 */
                private List<ImageBean> image;
                private List<VideoBean> video;

                public String getText() {
                    return text;
                }

                public List<ImageBean> getImage() {
                    return image;
                }

                public List<VideoBean> getVideo() {
                    return video;
                }

                /**
                 * Each image entry wraps one url string, so Gson expects a JSON object per element
                 * here, not a bare string.
                 */
                public static class ImageBean {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }

                public static class VideoBean {
                    private String video;

                    public String getVideo() {
                        return video;
                    }
                }
            }
        }
    }
}
