package cn.com.jalralix.usercenter.bean;

/**
 * Response type adding nothing to MemberBean; callers read its shared DataBean.
 */
public class LoginBoundBean extends MemberBean {
}
