/*
 * Live content response: data.list is one object, not an array, and holds the rtmp stream address,
 * read through getData().getList().getRtmp().
 */
package cn.com.jalralix.suzhoutv.bean;

public class LiveContentBean extends RetBean<LiveContentBean.DataBean> {
    public static class DataBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private String rtmp;

            public String getRtmp() {
                return rtmp;
            }
        }
    }
}
