/*
 * Holds one unsubscribe reply: a success flag, an error text and a data part whose unsubscribe
 * entry adds nothing and so carries exactly the fields of SubAccountBean's subscribe entry.
 */
package cn.com.jalralix.account.bean;

public class UnSubAccountBean {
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
        private UnsubscribeBean unsubscribe;

        public UnsubscribeBean getUnsubscribe() {
            return unsubscribe;
        }

        /** data 1: unsubscribed. */
        public static class UnsubscribeBean extends SubAccountBean.DataBean.SubscribeBean {
        }
    }
}
