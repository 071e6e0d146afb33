/*
 * Generic setter-only envelope: a method name plus a payload of any type, held in the field named
 * date.
 */
package cn.com.jalralix.bean;

public class JsSdkEntity<T> {
    private String method;
    private T date;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setDate(T date) {
        this.date = date;
    }
}
