/*
 * Registration result: state flags success, error carries failure text, and data.regist.message
 * holds the returned message, read through getData().getRegist().getMessage(). It repeats
 * VerCodeBean's state and error fields without extending it.
 */
package cn.com.jalralix.usercenter.bean;

public class RegisterYunBean {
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
        private RegistBean regist;

        public RegistBean getRegist() {
            return regist;
        }

        public static class RegistBean {
            private String message;

            public String getMessage() {
                return message;
            }
        }
    }
}
