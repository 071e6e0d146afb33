package cn.com.jalralix.usercenter.bean;

/**
 * Event object carrying one UserInfoBean, set at construction and never replaced.
 */
public class UserEvent {
    private UserInfoBean userInfoBean;

    public UserEvent(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }
}
