/*
 * Model of a brand list reply: a state flag plus data.brand.list, where each entry is an id and a
 * name, both strings. Gson fills it from JSON and leaves a missing level null, so reading a name
 * needs null checks at data, brand and list.
 */
package cn.com.jalralix.explode.bean;

import java.util.List;

public class BrandBean {
    private boolean state;
    private DataBean data;

    public boolean isState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BrandBeanx brand;

        public BrandBeanx getBrand() {
            return brand;
        }

        public static class BrandBeanx {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
