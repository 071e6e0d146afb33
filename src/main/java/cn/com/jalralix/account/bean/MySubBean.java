/*
 * Maps the response read as data.mysubscribe.data. Each row pairs an account id, name and avatar
 * with a content title and a content time. The envelope carries only state. With no setters,
 * values come only from reflective filling, and missing keys read as null.
 */
package cn.com.jalralix.account.bean;

import java.util.List;

public class MySubBean {
    private boolean state;
    private DataBeanX data;

    public boolean isState() {
        return state;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private MysubscribeBean mysubscribe;

        public MysubscribeBean getMysubscribe() {
            return mysubscribe;
        }

        public static class MysubscribeBean {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            /** A followed account with its latest article. */
            public static class DataBean {
                private String accountId;
                private String accountName;
                private String avatar;
                private String contentTitle;
                /**
                 * contentTime is text, so ordering rows by it needs parsing first; nothing here
                 * sorts them.
                 */
                private String contentTime;

                public String getAccountId() {
                    return accountId;
                }

                public String getAccountName() {
                    return accountName;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getContentTitle() {
                    return contentTitle;
                }

                public String getContentTime() {
                    return contentTime;
                }
            }
        }
    }
}
