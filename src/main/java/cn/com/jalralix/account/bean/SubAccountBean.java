/*
 * Maps a subscribe reply as state, error and an int reached through
 * getData().getSubscribe().getData(). UnSubAccountBean inherits that int holder.
 */
package cn.com.jalralix.account.bean;

public class SubAccountBean {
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
        private SubscribeBean subscribe;

        public SubscribeBean getSubscribe() {
            return subscribe;
        }

        /** data 1: subscribed. */
        public static class SubscribeBean {
            /**
             * A missing key leaves 0, which differs from 1.
             */
            private int data;

            public int getData() {
                return data;
            }
        }
    }
}
