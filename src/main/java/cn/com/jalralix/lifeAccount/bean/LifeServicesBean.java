/*
 * Holds the parsed life services answer: a state flag plus services nested five levels deep.
 * data.common.menu.service.services.service is the list of entries, each with a name, a keywords
 * group, an icon and a from page. Every level is read through a getter, so a caller walks the
 * chain itself and must handle any level left null when the answer lacks it.
 */
package cn.com.jalralix.lifeAccount.bean;

import java.io.Serializable;
import java.util.List;

public class LifeServicesBean {
    private boolean state;
    private DataBean data;

    public boolean isState() {
        return state;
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
            private MenuBean menu;

            public MenuBean getMenu() {
                return menu;
            }

            public static class MenuBean {
                private ServiceBeanX service;

                public ServiceBeanX getService() {
                    return service;
                }

                /**
                 * ServiceBeanX wraps the services block; ServiceBean, further in, is a single
                 * entry.
                 */
                public static class ServiceBeanX {
                    private ServicesBean services;

                    public ServicesBean getServices() {
                        return services;
                    }

                    /**
                     * From this level down the classes are Serializable, so the whole entry list
                     * or a single entry can be passed in a Bundle or Intent, while the outer
                     * levels cannot.
                     */
                    public static class ServicesBean implements Serializable {
                        private List<ServiceBean> service;

                        public List<ServiceBean> getService() {
                            return service;
                        }

                        /** A service entry: its group (keywords), icon and page (from). */
                        public static class ServiceBean implements Serializable {
                            private String name;
                            private String keywords;
                            private String ico;
                            private String from;

                            public String getName() {
                                return name;
                            }

                            public String getKeywords() {
                                return keywords;
                            }

                            public String getIco() {
                                return ico;
                            }

                            public String getFrom() {
                                return from;
                            }
                        }
                    }
                }
            }
        }
    }
}
