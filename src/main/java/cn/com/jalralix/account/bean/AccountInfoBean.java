/*
 * Maps an account's page response, reached as data.account: the inner account profile, its
 * category tabs and a page of article rows. The article rows subclass AccountMainBean's row type,
 * so code written for that row accepts these too, and they stay Serializable. Like the other beans
 * here it has no setters and relies on reflective filling, leaving null for missing keys.
 */
package cn.com.jalralix.account.bean;

import java.util.List;

public class AccountInfoBean {
    private boolean state;
    private String error;
    private DataBeanX data;

    public boolean isState() {
        return state;
    }

    public String getError() {
        return error;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private AccountBeanX account;

        public AccountBeanX getAccount() {
            return account;
        }

        public static class AccountBeanX {
            /**
             * The path to the profile is getData().getAccount().getAccount(), because the same key
             * name appears at two levels.
             */
            private AccountBean account;
            private List<CategoryBean> category;
            private ContentBean content;

            public AccountBean getAccount() {
                return account;
            }

            public List<CategoryBean> getCategory() {
                return category;
            }

            public ContentBean getContent() {
                return content;
            }

            public static class AccountBean {
                private String accountId;
                private String accountName;
                private String avatar;
                /**
                 * Flags and counts here arrive as strings; for example, a subscribeNum of "12"
                 * must be parsed before any arithmetic.
                 */
                private String is_verify;
                private String issubscribed;
                private String subscribeNum;

                public String getAccountId() {
                    return accountId;
                }

                public String getAccountName() {
                    return accountName;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getIs_verify() {
                    return is_verify;
                }

                public String getIssubscribed() {
                    return issubscribed;
                }

                public String getSubscribeNum() {
                    return subscribeNum;
                }
            }

            public static class CategoryBean {
                private String category_id;
                private String name;

                public String getCategory_id() {
                    return category_id;
                }

                public String getName() {
                    return name;
                }
            }

            public static class ContentBean {
                private List<DataBean> data;

                public List<DataBean> getData() {
                    return data;
                }

                /**
                 * Adds nothing, so it carries exactly the seven fields of AccountMainBean's row.
                 */
                public static class DataBean extends AccountMainBean.DataBeanX.CommonBean.ListBean.DataBean {
                }
            }
        }
    }
}
