package cn.com.jalralix.usercenter.bean;

/**
 * Response type identical in shape to MemberBean; it declares nothing itself.
 */
public class UserDetailBean extends MemberBean {
}
