/*
 * Live-room list response in the RetBean envelope: data is a ListData of rooms, each with stream
 * details, counters and the host's nickname and avatar nested under userinfo. All scalar fields
 * are strings, including counts and status, so callers convert them before any arithmetic or
 * comparison.
 */
package cn.com.jalralix.suzhoutv.bean;

import java.io.Serializable;

public class LiveHostBean extends RetBean<LiveHostBean.DataBean> {
    public static class DataBean extends RetBean.ListData<DataBean.ListBean> {
        /**
         * Serializable, so one room can be serialized on its own; every field it holds, including
         * userinfo, must be Serializable too or Java serialization fails with
         * NotSerializableException.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String title;
            private String stream;
            private String save_url;
            private String thumb;
            /**
             * Online count exactly as received, not parsed into a number.
             */
            private String online_count;
            private String status;
            private String source;
            private String uid;
            private String votes;
            private String share_url;
            private String startime;
            /**
             * Host profile as a nested object rather than flat fields; read it through
             * getUserinfo().getNickname() and getUserinfo().getAvatar().
             */
            private UserinfoBean userinfo;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getStream() {
                return stream;
            }

            public String getSave_url() {
                return save_url;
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

            public String getUid() {
                return uid;
            }

            public String getVotes() {
                return votes;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getStartime() {
                return startime;
            }

            public UserinfoBean getUserinfo() {
                return userinfo;
            }

            /**
             * Implements Serializable because ListBean, which holds it, does.
             */
            public static class UserinfoBean implements Serializable {
                private String nickname;
                private String avatar;

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
