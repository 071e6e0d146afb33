/* Plain stand-in for PLDroidPlayer's AVOptions (com.pili.pldroid.player, not served here): the options tune a decoder, which the stand-in player has none of, so they are taken and not kept. */
package com.pili.pldroid.player;

public class AVOptions {
    public static final String KEY_PREPARE_TIMEOUT = "timeout";
    public static final String KEY_LIVE_STREAMING = "live-streaming";
    public static final String KEY_MEDIACODEC = "mediacodec";
    public static final String KEY_LOG_LEVEL = "log-level";
    public static final int MEDIA_CODEC_AUTO = 2;

    public void setInteger(String key, int value) {
    }

    public void setString(String key, String value) {
    }
}
