/*
 * Maps a response whose data.common holds a recommend strip of accounts and a list of article
 * rows. Everything from CommonBean down implements Serializable, so the whole common block or a
 * single row can be put in an Intent or Bundle; the outer envelope and DataBeanX cannot. The row
 * type is also the base of AccountInfoBean's content rows.
 */
package cn.com.jalralix.account.bean;

import java.io.Serializable;
import java.util.List;

public class AccountMainBean {
    private boolean state;
    private String error;
    private DataBeanX data;

    /**
     * Nothing in code assigns these fields, so a missing key gives false or null, and a missing
     * list reads as null rather than empty.
     */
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
        private CommonBean common;

        public CommonBean getCommon() {
            return common;
        }

        /**
         * Serialization needs every nested field type to be serializable as well, which is why
         * RecommendBean and ListBean implement it too. The List fields depend on the runtime list
         * class being serializable.
         */
        public static class CommonBean implements Serializable {
            private List<RecommendBean> recommend;
            private ListBean list;

            public List<RecommendBean> getRecommend() {
                return recommend;
            }

            public ListBean getList() {
                return list;
            }

            public static class RecommendBean implements Serializable {
                private String accountId;
                private String accountName;
                private String avatar;

                public String getAccountId() {
                    return accountId;
                }

                public String getAccountName() {
                    return accountName;
                }

                public String getAvatar() {
                    return avatar;
                }
            }

            public static class ListBean implements Serializable {
                private List<DataBean> data;

                public List<DataBean> getData() {
                    return data;
                }

                /** One article row (also the row of an account's own list). */
                public static class DataBean implements Serializable {
                    private String contentId;
                    private String avatar;
                    private String account_name;
                    private String createdStr;
                    /**
                     * pv arrives as a string, so a count such as "1024" needs parsing before any
                     * comparison.
                     */
                    private String pv;
                    private String title;
                    private String thumb;

                    public String getContentId() {
                        return contentId;
                    }

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getAccount_name() {
                        return account_name;
                    }

                    public String getCreatedStr() {
                        return createdStr;
                    }

                    public String getPv() {
                        return pv;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getThumb() {
                        return thumb;
                    }
                }
            }
        }
    }
}
