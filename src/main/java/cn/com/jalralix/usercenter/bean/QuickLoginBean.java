package cn.com.jalralix.usercenter.bean;

/**
 * Member-module response type; all fields, data included, come from MemberBean.
 */
public class QuickLoginBean extends MemberBean {
}
