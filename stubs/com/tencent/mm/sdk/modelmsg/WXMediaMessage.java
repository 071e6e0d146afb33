/* Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk): a message to share. */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;

    /**
     * The webpage is dropped in this stub; the WeChat SDK keeps it as the message's media object.
     */
    public WXMediaMessage(WXWebpageObject webpage) {
    }
}
