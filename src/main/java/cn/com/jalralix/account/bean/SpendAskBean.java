/*
 * Reply envelope with only a success flag and error text, and no payload.
 */
package cn.com.jalralix.account.bean;

public class SpendAskBean {
    private boolean state;
    private String error;

    public boolean isState() {
        return state;
    }

    public String getError() {
        return error;
    }
}
