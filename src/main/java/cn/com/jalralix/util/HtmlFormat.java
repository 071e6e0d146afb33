/*
 * Builds a complete HTML page around article HTML for display; the article body is inserted
 * unchanged, without escaping.
 */
package cn.com.jalralix.util;

public class HtmlFormat {

    /** Wraps article HTML in a page that fits the screen width (images scaled down). */
    public static String getNewContent(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style></head><body>"
                + html + "</body></html>";
    }
}
