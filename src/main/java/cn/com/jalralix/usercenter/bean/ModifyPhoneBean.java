package cn.com.jalralix.usercenter.bean;

/**
 * Response type sharing MemberBean's shape unchanged, with no added members.
 */
public class ModifyPhoneBean extends MemberBean {
}
