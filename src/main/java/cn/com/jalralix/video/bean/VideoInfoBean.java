/*
 * Holds the details of one on-demand video as nested read-only beans: data, then common, then the
 * title, summary, share link, share image and video address. Nothing here sets the fields, so they
 * are filled from outside by these exact snake-case names.
 */
package cn.com.jalralix.video.bean;

/**
 * 点播视频信息
 */
public class VideoInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CommonBean common;

        public CommonBean getCommon() {
            return common;
        }

        /**
         * Each getter returns null when the matching key was absent.
         */
        public static class CommonBean {
            private String share_url;
            private String summary;
            private String title;
            private String share_image;
            private String video;

            public String getShare_url() {
                return share_url;
            }

            public String getSummary() {
                return summary;
            }

            public String getTitle() {
                return title;
            }

            public String getShare_image() {
                return share_image;
            }

            public String getVideo() {
                return video;
            }
        }
    }
}
