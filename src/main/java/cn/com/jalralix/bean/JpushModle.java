/*
 * Read-only pair of push ids with no setters; an id absent from the parsed payload stays 0.
 */
package cn.com.jalralix.bean;

/**
 * 推送消息附带的内容：modelid 决定打开哪个页面，contentid 是内容编号
 */
public class JpushModle {
    private int modelid;
    private int contentid;

    public int getModelid() {
        return modelid;
    }

    public int getContentid() {
        return contentid;
    }
}
