/*
 * Holds one group of services under a single tag string, as the fragment builds it when it splits
 * the service list into sections; both fields are plain get/set values with no checks.
 */
package cn.com.jalralix.lifeAccount.bean;

import java.io.Serializable;
import java.util.List;

public class LifeTagBean implements Serializable {
    private List<LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean.ServiceBean> service;
    private String tag;

    public void setService(List<LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean.ServiceBean> service) {
        this.service = service;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean.ServiceBean> getService() {
        return service;
    }
}
