/*
 * Central table of HTTP method names and server endpoints the app calls. Most entries are built
 * once, at class load, by joining getHomeURL() with a path. The home value ends in a slash and
 * each path starts with one, so these results contain a double slash right after the host. A few
 * entries use a different host or a full literal address instead.
 */
package cn.com.jalralix.common;

public class Constants {

	public static final String HTTP_GET = "GET";
	public static final String HTTP_POST = "POST";
	
	public static final String URL_PIC = "http://phone.newsapp.example/q//channel_list.json";
	
	/**
	 * Kept as a method, but the static finals below call it during class initialization, so their
	 * values never change after the class loads.
	 */
	public static String getHomeURL() {
		return "http://phone.newsapp.example/";
	}
	
	/**
	 * Holds only a relative path with no host; a caller must prepend a base address itself.
	 */
	public static final String URL_BROADCAST = "/i/list.shtml";
	
	public static final String URL_INDEX_ALL = getHomeURL() + "/a/a//list.json";
	public static final String URL_NEWS = getHomeURL() + "/b//channel_list.json";
	public static final String URL_MOVIE = getHomeURL() + "/d//channel_list.json";
	public static final String URL_INFORMATION = getHomeURL() + "/e//channel_list.json";
	public static final String URL_LIVE = getHomeURL() + "/c//channel_list.json";
	
	public static final String URL_NEWTHINGS = getHomeURL() + "/api/report_list.php";
	
	public static final String URL_NEWTHINGS_WRITE = getHomeURL() + "/api/report.php";
	
	/**
	 * Photo and video uploads share one script, and only the op query parameter tells them apart.
	 */
	public static final String URL_UPLOAD_PHOTO = getHomeURL() + "/api/phone_api_upload.php?op=photo";
    public static final String URL_UPLOAD_VIDEO = getHomeURL() + "/api/phone_api_upload.php?op=video";
	
	public static final String URL_NEWTHINGS_DETAIL = getHomeURL() + "/api/report_content.php";
	
	public static final String URL_VOTE = getHomeURL() + "/j//channel_list.json";
	
	public static final String URL_ABOUTUS = getHomeURL() + "/k/b/content_1.html";
	
	public static final String URL_FEEDBACK = getHomeURL() + "/api/feedback.php";
	
	public static final String URL_FAVOR_LIST = getHomeURL() + "/api/collect_list.php"; 
	
	public static final String URL_FAVOR = getHomeURL() + "/api/collect.php";
	
	public static final String URL_BG = "http://phone.newsapp.example/img/qd.png";
	

	public static final String URL_COMMENT = getHomeURL() + "/api/comment.php";
	
	public static final String URL_UPDATE = getHomeURL() + "/version/version_android.json";
	
	public static final String URL_WEATHER = "http://phone.newsapp.example/search/search.php";
	
	/**
	 * Registration and login use a separate host and port 2211 rather than getHomeURL().
	 */
	public static final String URL_REG = "http://www.newsapp.example:2211/app/phone_reg.php";
	
	public static final String URL_LOGIN = "http://www.newsapp.example:2211/app/phone_login.php";
	
	public static final String THIRD_LOGIN_URL = "http://user.newsapp.example/api/third_login.php";
	
	public static final String URL_BREAKRULE = getHomeURL() + "/p//channel_list.json";
}
