/*
 * Carries only a success flag; the response gives no data or error text.
 */
package cn.com.jalralix.submission.bean;

public class ReportBean {
    private boolean state;

    public boolean isState() {
        return state;
    }
}
