package cn.com.jalralix.articledetails.bean;

/**
 * Holds a single wap_url string, read only through its getter.
 */
public class OpenContentBean {
    private String wap_url;

    public String getWap_url() {
        return wap_url;
    }
}
