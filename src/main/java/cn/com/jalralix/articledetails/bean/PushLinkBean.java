package cn.com.jalralix.articledetails.bean;

/**
 * Holds a single url string, exposed only through its getter.
 */
public class PushLinkBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
