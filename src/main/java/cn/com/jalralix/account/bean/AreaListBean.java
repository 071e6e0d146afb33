/*
 * Maps an area list response, data.arealist.list, into entries with an id, a name and two more
 * ints. The envelope has only state and no error field. Unlike most beans here, the entries have
 * setters, so code can build or edit an area entry itself. isrecommend and siteid can be set but
 * not read through this class.
 */
package cn.com.jalralix.account.bean;

import java.io.Serializable;
import java.util.List;

public class AreaListBean {
    private boolean state;
    private DataBean data;

    public boolean isState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArealistBean arealist;

        public ArealistBean getArealist() {
            return arealist;
        }

        /**
         * ArealistBean and its entries are Serializable, so the list can travel in a Bundle;
         * DataBean and the envelope are not.
         */
        public static class ArealistBean implements Serializable {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {
                private int area_id;
                private int isrecommend;
                private String name;
                private int siteid;

                public int getArea_id() {
                    return area_id;
                }

                public void setArea_id(int area_id) {
                    this.area_id = area_id;
                }

                public void setIsrecommend(int isrecommend) {
                    this.isrecommend = isrecommend;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSiteid(int siteid) {
                    this.siteid = siteid;
                }
            }
        }
    }
}
