/*
 * TV-station list response in the RetBean envelope: data is a ListData of stations, each with
 * titles, images, a live URL, counters and a share URL, all as strings.
 */
package cn.com.jalralix.suzhoutv.bean;

import java.io.Serializable;

public class TvStationBean extends RetBean<TvStationBean.DataBean> {
    public static class DataBean extends RetBean.ListData<DataBean.ListBean> {
        /**
         * Serializable, so one station can be serialized on its own; all its fields are Strings,
         * which are Serializable too.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String title;
            private String ftitle;
            private String thumb;
            private String banner;
            /**
             * Live URL, kept apart from share_url and from the image fields thumb and banner.
             */
            private String live_url;
            private String onclick;
            private String source;
            /**
             * Vote count as an unparsed string.
             */
            private String votes;
            private String share_url;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getFtitle() {
                return ftitle;
            }

            public String getThumb() {
                return thumb;
            }

            public String getBanner() {
                return banner;
            }

            public String getLive_url() {
                return live_url;
            }

            public String getOnclick() {
                return onclick;
            }

            public String getSource() {
                return source;
            }

            public String getVotes() {
                return votes;
            }

            public String getShare_url() {
                return share_url;
            }
        }
    }
}
