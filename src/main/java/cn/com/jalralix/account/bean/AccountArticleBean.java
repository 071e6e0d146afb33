/*
 * Maps one article response: a state flag and error text at the top, and under data.detail the
 * article with its share title, image and link, plus the publishing account. The class has no
 * setters, so its fields get values only by reflective filling, and any key missing from the
 * response leaves null or false.
 */
package cn.com.jalralix.account.bean;

public class AccountArticleBean {
    private boolean state;
    private String error;
    private DataBean data;

    /**
     * Read this before data; a false state goes with the error string.
     */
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
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {
            private ContentBean content;
            private AccountBean account;

            public ContentBean getContent() {
                return content;
            }

            public AccountBean getAccount() {
                return account;
            }

            public static class ContentBean {
                private String content;
                private String title;
                private String shareimg;
                private String shareurl;

                public String getContent() {
                    return content;
                }

                public String getTitle() {
                    return title;
                }

                public String getShareimg() {
                    return shareimg;
                }

                public String getShareurl() {
                    return shareurl;
                }
            }

            public static class AccountBean {
                private String accountId;
                private String accountName;
                /**
                 * Kept as a string, unlike the int issubscribed of SubMoreSubListBean, so compare
                 * it as text.
                 */
                private String issubscribed;

                public String getAccountId() {
                    return accountId;
                }

                public String getAccountName() {
                    return accountName;
                }

                public String getIssubscribed() {
                    return issubscribed;
                }
            }
        }
    }
}
