/*
 * Model of a startup configuration reply, nested as data.common.start. That object carries an ad
 * switch with its image and a config holding the wap domain URL. Gson fills each level from the
 * matching JSON object, and any missing level is null. Readers must therefore null-check each step
 * of a chain such as getData().getCommon().getStart().getConfig().getDomain().getWapurl().
 */
package cn.com.jalralix.bean;

public class StartBean {
    private boolean state;
    /**
     * Error text from the reply; null when the key is absent.
     */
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
            private StartBeanX start;

            public StartBeanX getStart() {
                return start;
            }

            public static class StartBeanX {
                private ConfigBean config;
                private AdBean ad;

                public ConfigBean getConfig() {
                    return config;
                }

                public AdBean getAd() {
                    return ad;
                }

                public static class AdBean {
                    /**
                     * False when the key is missing, so an ad block without it is not flagged to
                     * show.
                     */
                    private boolean show;
                    private String thumb;

                    public boolean isShow() {
                        return show;
                    }

                    public String getThumb() {
                        return thumb;
                    }
                }

                public static class ConfigBean {
                    private DomainBean domain;

                    public DomainBean getDomain() {
                        return domain;
                    }

                    public static class DomainBean {
                        private String wapurl;

                        public String getWapurl() {
                            return wapurl;
                        }
                    }
                }
            }
        }
    }
}
