/* Plain stand-in for the Baidu CyberPlayer subtitle error (not available here). */
package com.baidu.cyberplayer.subtitle.utils;

public class SubtitleError {
    public int errorCode;
    public String errorMsg;
}
