/*
 * Reply to a save request: a ret status and an integer data value.
 */
package cn.com.jalralix.bean;

public class SaveVideoBean {
    private int ret;
    private int data;

    public int getRet() {
        return ret;
    }

    public int getData() {
        return data;
    }
}
