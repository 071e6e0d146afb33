package cn.com.jalralix.usercenter.bean;

/**
 * Response with MemberBean's full shape; it declares no members of its own.
 */
public class LoginOutBean extends MemberBean {
}
