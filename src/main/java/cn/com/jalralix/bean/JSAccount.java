/*
 * Holds an account's profile together with timestamp, nonce and signature strings. It has setters
 * only, so Java code can fill it but never read it back. It is nested as the data of
 * JsSdkAccountEntity, and any field left unset stays null.
 */
package cn.com.jalralix.bean;

public class JSAccount {
    private String avatar;
    private String id;
    private String nickname;
    private String userid;
    private String timestamp;
    private String nonce;
    private String signature;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
