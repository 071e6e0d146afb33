/*
 * Member-module response type with no fields beyond those of MemberBean.
 */
package cn.com.jalralix.usercenter.bean;

public class BounsmsBean extends MemberBean {
}
