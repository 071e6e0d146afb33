/*
 * Maps the accounts at data.subscribelist.data, each with an id, name, avatar, follower count text
 * and an int follow flag. The list holder and the rows are Serializable, so they can be put in a
 * Bundle. SubMoreBean's row subclasses this row.
 */
package cn.com.jalralix.account.bean;

import java.io.Serializable;
import java.util.List;

public class SubMoreSubListBean {
    private boolean state;
    private DataBeanX data;

    public boolean isState() {
        return state;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private SubscribelistBean subscribelist;

        public SubscribelistBean getSubscribelist() {
            return subscribelist;
        }

        public static class SubscribelistBean implements Serializable {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            /** An account of the area; issubscribed 1: the member follows it. */
            public static class DataBean implements Serializable {
                private String accountId;
                private String accountName;
                private String avatar;
                private String subscribeNum;
                /**
                 * An int here, while AccountArticleBean and AccountInfoBean carry issubscribed as
                 * a string.
                 */
                private int issubscribed;

                public String getAccountId() {
                    return accountId;
                }

                public String getAccountName() {
                    return accountName;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getSubscribeNum() {
                    return subscribeNum;
                }

                public int getIssubscribed() {
                    return issubscribed;
                }

                /**
                 * This is the only setter in the class, so the follow flag is the one value code
                 * can change after parsing, for example flipping 0 to 1 in place.
                 */
                public void setIssubscribed(int issubscribed) {
                    this.issubscribed = issubscribed;
                }
            }
        }
    }
}
