package cn.com.jalralix.usercenter.bean;

import java.io.Serializable;

/**
 * Mutable holder for a member: profile fields plus the values EncodeInfoBean also carries, each
 * with a setter so it can be filled field by field. It is Serializable, is what UserEvent carries,
 * and is where CollectActivity reads its memberid from.
 */
public class UserInfoBean implements Serializable {
    private String email;
    private String mobile;
    private String nickname;
    private String thumb;
    /**
     * An int, matching SocialBean's InfoBean; YunLoginBean's memberid is a String and needs
     * parsing before setMemberid.
     */
    private int memberid;
    private String openid;
    private String socialtype;
    private String sign;
    private String secretConfirm;
    private String nonce;
    /**
     * An int, while EncodeInfoBean's userid is a String, so copying one into the other needs a
     * parse.
     */
    private int userid;
    private String timestamp;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getSocialtype() {
        return socialtype;
    }

    public void setSocialtype(String socialtype) {
        this.socialtype = socialtype;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSecretConfirm(String secretConfirm) {
        this.secretConfirm = secretConfirm;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
