/*
 * The empty nesting only supplies a type path. Its row inherits every field and accessor of
 * SubMoreSubListBean's row, including Serializable.
 */
package cn.com.jalralix.account.bean;

/** The subscribe list as SubMoreListAdapter reads it: the same rows as SubMoreSubListBean. */
public class SubMoreBean {
    public static class DataBeanX {
        public static class SubscribelistBean {
            public static class DataBean extends SubMoreSubListBean.DataBeanX.SubscribelistBean.DataBean {
            }
        }
    }
}
