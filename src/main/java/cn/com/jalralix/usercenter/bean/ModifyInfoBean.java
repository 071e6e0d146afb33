package cn.com.jalralix.usercenter.bean;

/**
 * Member-module response; everything, including data, is inherited from MemberBean.
 */
public class ModifyInfoBean extends MemberBean {
}
