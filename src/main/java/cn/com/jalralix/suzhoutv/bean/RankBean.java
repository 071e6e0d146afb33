/*
 * Ranking response in the RetBean envelope: a list of entries, each giving a name, an avatar and a
 * money amount.
 */
package cn.com.jalralix.suzhoutv.bean;

import java.io.Serializable;

public class RankBean extends RetBean<RankBean.DataBean> {
    public static class DataBean extends RetBean.ListData<DataBean.ListBean> {
        public static class ListBean implements Serializable {
            private String name;
            /**
             * Kept as a String, so any sorting or summing needs parsing first.
             */
            private String money;
            private String avatar;

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
