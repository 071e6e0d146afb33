/* Plain stand-in for the Baidu CyberPlayer subtitle manager (not available here): no subtitles. */
package com.baidu.cyberplayer.subtitle;

public class SubtitleManager {
}
