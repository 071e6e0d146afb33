/*
 * Setter-only wrapper that pairs a state flag with a JSAccount as its data.
 */
package cn.com.jalralix.bean;

public class JsSdkAccountEntity {
    private boolean state;
    private JSAccount data;

    public void setState(boolean state) {
        this.state = state;
    }

    public void setData(JSAccount data) {
        this.data = data;
    }
}
