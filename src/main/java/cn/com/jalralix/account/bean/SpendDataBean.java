/*
 * Has only setters, so its id and url leave the object only through serialization that reads
 * fields directly.
 */
package cn.com.jalralix.account.bean;

/** One uploaded picture of a question, sent as JSON in `thumb`. */
public class SpendDataBean {
    private int id;
    private String url;

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
