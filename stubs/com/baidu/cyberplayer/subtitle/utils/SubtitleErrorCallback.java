/* Plain stand-in for the Baidu CyberPlayer subtitle error callback (not available here). */
package com.baidu.cyberplayer.subtitle.utils;

public interface SubtitleErrorCallback {
    void onSubtitleError(SubtitleError error);
}
