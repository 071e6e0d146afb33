/*
 * Host list response: RetBean's envelope whose data is a ListData of ListBean entries, each an id,
 * nickname, avatar and last login time, all strings.
 */
package cn.com.jalralix.suzhoutv.bean;

import java.io.Serializable;

public class HostShowBean extends RetBean<HostShowBean.DataBean> {
    public static class DataBean extends RetBean.ListData<DataBean.ListBean> {
        /**
         * Serializable so a single entry can be serialized on its own; the login time stays a raw
         * string.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String nickname;
            private String avatar;
            private String last_login_time;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getLast_login_time() {
                return last_login_time;
            }
        }
    }
}
