package cn.com.jalralix.usercenter.bean;

/**
 * Base response: a success flag and error text, extended by MemberBean and ModifyEmailBean.
 */
public class VerCodeBean {
    private boolean state;
    private String error;

    public boolean isState() {
        return state;
    }

    public String getError() {
        return error;
    }
}
