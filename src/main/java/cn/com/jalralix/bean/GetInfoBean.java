/*
 * Response shape for a request about one stream. Gson fills ret, msg and data from the reply's
 * JSON keys, and the nested DataBean and ItemsBean mirror the nested objects. There are only
 * getters, so an instance is read-only once parsed.
 */
package cn.com.jalralix.bean;

public class GetInfoBean {
    /**
     * Status code from the server; Gson leaves it 0 when the key is missing.
     */
    private int ret;
    private String msg;
    /**
     * Null when the reply has no data object, so check it before reading the nested fields.
     */
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String stream;
        private String title;
        /**
         * Underscored names match the JSON keys as they stand, because Gson maps keys to field
         * names directly; renaming a field stops it from being filled.
         */
        private String save_url;
        private String save_url_m3u8;
        private String thumb;
        /**
         * Counts such as online_count and votes arrive as strings, so callers must parse them
         * before doing arithmetic.
         */
        private String online_count;
        private String status;
        private String source;
        private String source_pic;
        private String share_url;
        private String uid;
        private String votes;
        private ItemsBean items;

        public String getId() {
            return id;
        }

        public String getStream() {
            return stream;
        }

        public String getTitle() {
            return title;
        }

        public String getSave_url() {
            return save_url;
        }

        public String getSave_url_m3u8() {
            return save_url_m3u8;
        }

        public String getThumb() {
            return thumb;
        }

        public String getOnline_count() {
            return online_count;
        }

        public String getStatus() {
            return status;
        }

        public String getSource() {
            return source;
        }

        public String getSource_pic() {
            return source_pic;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getUid() {
            return uid;
        }

        public String getVotes() {
            return votes;
        }

        public ItemsBean getItems() {
            return items;
        }

        public static class ItemsBean {
            /**
             * The only numeric field in the nested items object; it is 0 when absent.
             */
            private int startt;

            public int getStartt() {
                return startt;
            }
        }
    }
}
