package cn.com.jalralix.usercenter.bean;

/**
 * Member-module response; state, error and data all come from MemberBean.
 */
public class EditthumbBean extends MemberBean {
}
