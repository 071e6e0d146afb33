/*
 * Holds the audio detail response as Gson parses it. state marks success and error carries the
 * server message. data.common holds the title, summary, thumb URL, audio URL and share_url that
 * AudioActivity shows, plays and shares. With no setters or annotations, the field names
 * themselves act as the JSON keys.
 */
package cn.com.jalralix.audio.bean;

/**
 * 音频详情
 */
public class AudioBean {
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
            private String title;
            private String summary;
            private String thumb;
            private String audio;
            private String share_url;

            public String getTitle() {
                return title;
            }

            public String getSummary() {
                return summary;
            }

            public String getThumb() {
                return thumb;
            }

            public String getAudio() {
                return audio;
            }

            public String getShare_url() {
                return share_url;
            }
        }
    }
}
