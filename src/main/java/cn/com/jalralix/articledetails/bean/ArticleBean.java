/*
 * Models the article response: a success flag, an error message, and the article's common block
 * with its text, sharing fields and counts. Only getters exist, so the fields are filled by
 * whatever deserializes the response.
 */
package cn.com.jalralix.articledetails.bean;

/**
 * 文章详情（点赞接口也按此返回新的点赞数）
 */
public class ArticleBean {
    /**
     * When this is false, the callers show error instead of reading data.
     */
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
        private CommonBean common;

        public CommonBean getCommon() {
            return common;
        }

        public static class CommonBean {
            private String title;
            private String source;
            private String published;
            private String content;
            private String summary;
            /**
             * share_url and share_image feed the share action, and stat_url goes to the web view
             * setup.
             */
            private String share_url;
            private String share_image;
            private String stat_url;
            /**
             * These counts are primitives, so they read as 0 when a response leaves them out.
             * comments and digg label the comment and like buttons.
             */
            private int comments;
            private int digg;

            public String getTitle() {
                return title;
            }

            public String getSource() {
                return source;
            }

            public String getPublished() {
                return published;
            }

            public String getContent() {
                return content;
            }

            public String getSummary() {
                return summary;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getShare_image() {
                return share_image;
            }

            public String getStat_url() {
                return stat_url;
            }

            public int getComments() {
                return comments;
            }

            public int getDigg() {
                return digg;
            }
        }
    }
}
