/*
 * Models the comment response as a success flag, an error message, and a list of comments nested
 * under data.mycomment.lists.
 */
package cn.com.jalralix.articledetails.bean;

import java.util.List;

/**
 * 文章评论接口的返回：发表结果，或一页评论
 */
public class SendComment {
    private boolean state;
    private String error;
    private DataBean data;

    public boolean isState() {
        return state;
    }

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MycommentBean mycomment;

        public MycommentBean getMycomment() {
            return mycomment;
        }

        public static class MycommentBean {
            private List<ListsBean> lists;

            public List<ListsBean> getLists() {
                return lists;
            }

            /**
             * One comment: the author's nickname, its text, and its creation time, which is kept
             * as a string.
             */
            public static class ListsBean {
                private String nickname;
                private String content;
                private String created;

                public String getNickname() {
                    return nickname;
                }

                public String getContent() {
                    return content;
                }

                public String getCreated() {
                    return created;
                }
            }
        }
    }
}
