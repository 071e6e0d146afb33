/*
 * Holds a parsed leader list answer: a numeric ret code and a data block whose list holds leaders.
 * Each leader has a name, job, short text, thumbnail, topic id and update time. Values can only be
 * read through getters; nothing in this class sets them.
 */
package cn.com.jalralix.leader;

import java.io.Serializable;
import java.util.List;

public class LeaderInfoBean {
    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * This block is Serializable, as is each leader, so the block or a single leader can be put in
     * a Bundle or Intent, while the outer bean cannot.
     */
    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** A leader; s_id is the id of the leader's special topic. */
        public static class ListBean implements Serializable {
            private String name;
            private String job;
            private String smalltext;
            private String thumb;
            private String s_id;
            private String updated_at;

            public String getName() {
                return name;
            }

            public String getJob() {
                return job;
            }

            public String getSmalltext() {
                return smalltext;
            }

            public String getThumb() {
                return thumb;
            }

            public String getS_id() {
                return s_id;
            }

            public String getUpdated_at() {
                return updated_at;
            }
        }
    }
}
