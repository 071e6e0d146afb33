package cn.com.jalralix.usercenter.bean;

/**
 * Carries only VerCodeBean's state flag and error text, without MemberBean's data.
 */
public class ModifyEmailBean extends VerCodeBean {
}
