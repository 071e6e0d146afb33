/*
 * Generic envelope shared by the live-streaming responses: each subclass fixes T to its own data
 * type, or to String.
 */
package cn.com.jalralix.suzhoutv.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播接口的回答：{"ret":200,"msg":"","data":...}
 */
public class RetBean<T> {
    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /** data 为 {"list":[...]} 时 */
    public static class ListData<E> implements Serializable {
        /**
         * Subclass DataBeans extend ListData with their item type, so getList() returns typed
         * entries.
         */
        private List<E> list;

        public List<E> getList() {
            return list;
        }
    }
}
