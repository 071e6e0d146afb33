/*
 * Member-module response; all its fields are inherited from MemberBean.
 */
package cn.com.jalralix.usercenter.bean;

public class BoundRegisterBean extends MemberBean {
}
