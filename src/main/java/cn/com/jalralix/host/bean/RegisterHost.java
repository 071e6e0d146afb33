/*
 * Reply to a host registration: only a ret code and a message.
 */
package cn.com.jalralix.host.bean;

public class RegisterHost {
    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
