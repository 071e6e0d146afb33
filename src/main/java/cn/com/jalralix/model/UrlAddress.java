/*
 * Central table of request addresses, integer request IDs and parameter key names. Most addresses
 * are BASIC_URL plus a path. The Api IDs are what callers pass as whichRequest, and the nested
 * interfaces pair each endpoint address with the key names ParamsUtils puts values under.
 * RequestMethod codes choose between GET and POST.
 */
package cn.com.jalralix.model;

/**
 * 地址
 * 
 */
public class UrlAddress {

	/**
	 * Ends in a slash, so most paths joined to it below begin without one.
	 */
	public static final String BASIC_URL = "http://phone.news-site.example/";
	public static final String START_PIC_URL = BASIC_URL + "j/start_pic.json";// 启动页面图片地址
	public static final String ABOUT_URL = BASIC_URL + "html/about.shtml"; // 关于市区链接
	public static final String MICRO_URL = BASIC_URL + "html/spacial.shtml"; // 微教育链接
	public static final String PREVIEW_URL = BASIC_URL + "html/360.shtml";
	/**
	 * These query pages sit on their own external host rather than under BASIC_URL.
	 */
	public static final String REGULATION_URL = "http://app.huangshan.gov.cn/hsgov/appfront/moto_search.jsp"; // 车辆违章查询
	public static final String FUND_URL = "http://app.huangshan.gov.cn/hsgov/appfront/fun_search.jsp"; // 住房公基查询
	public static final String INSURANCE_URL = "http://app.huangshan.gov.cn/hsgov/appfront/pension_search.jsp";
	public static final String MEDICAL_URL = "http://app.huangshan.gov.cn/hsgov/appfront/medicare_search.jsp";
	public static final String RETIRED_URL = "http://app.huangshan.gov.cn/hsgov/appfront/retire_search.jsp";
	public static final String URL_REPORT = BASIC_URL + "api/report.php"; // 提交事件
	public static final String URL_REPORT_LIST = BASIC_URL
			+ "/api/report_list.php"; // 事件列表
	/**
	 * The upload addresses already carry their own query string, with op choosing photo or video
	 * and a language value.
	 */
	public static final String URL_UPLOAD_PHOTO = BASIC_URL
			+ "/api/phone_api_upload.php?op=photo&language=china";
	public static final String URL_UPLOAD_VIDEO = BASIC_URL
			+ "/api/phone_api_upload.php?op=video&language=china"; // 上传视频

	/**
	 * 接口ID
	 */
	public interface Api {

		/**
		 * IDs run from 1 to 17 with no gaps. A listener receives only this number to tell which
		 * request finished, so requests that share a listener need different IDs.
		 */
		public static final int API_HOME_SLIDE = 1;

		public static final int API_NEWS_CHANNEL = 2;// 新闻频道

		public static final int API_NEWS = 3;// 新闻

		public static final int API_REGISTER = 4;// 注册

		public static final int API_LOGIN = 5;// 登录

		public static final int API_COMMENT_LIST = 6;// 评论

		public static final int API_VIDEO_CHANNEL = 7;// 视频频道

		public static final int API_PHOTO_CHANNEL = 8;// 图片频道

		public static final int API_PHOTO = 9;// 图片

		public static final int API_REPORT = 10;// 提交事件直播

		public static final int API_REPORT_LIST = 11;// 事件直播列表

		public static final int API_FEEDBACK = 12;// 建议反馈

		public static final int API_LIVE_CHANNEL = 13;// 视频直播频道

		public static final int API_LIVE = 14;// 视频直播

		public static final int API_JMD = 15;// 紧急事件直播

		public static final int API_SCAN_NUMS = 16; // 浏览量

		public static final int API_APP_STATISTICS = 17;// 启动程序

	}

	/**
	 * 全局请求的参数
	 * 
	 */
	public interface CommonParams {
		/**
		 * Key names for device, session, paging, version and signing fields.
		 */
		public static final String DEVICE_ID = "device_id";
		public static final String SESSION = "session";
		public static final String PAGE = "page";
		public static final String TOTAL = "total";
		public static final String PAGESIZE = "pageSize";
		public static final String TIME = "time";
		public static final String DEVICE_INFO = "deviceInfo";
		public static final String DEVICE_TYPE = "deviceType";
		public static final String DEVICE_NAME = "deviceName";
		public static final String SYSTEM_VERSION = "systemVersion";
		public static final String SOFT_VERSION = "softVersion";
		public static final String INSTALL_ID = "install_id";
		public static final String SIGN = "sign";
		public static final String USER_ID = "userid";
	}

	/**
	 * Holds the statistics endpoint address together with the key names sent to it.
	 */
	public interface AppStatistics {
		public static final String AREA = "area";
		public static final String APP_STATISTICS_URL = BASIC_URL
				+ "api/app_login.php";
		public static final String PHONE = "phone";
		public static final String OS = "os";
		public static final String APP_VERSION = "app_version";
		public static final String RESOLUTION = "resolution";
		public static final String NETWORK = "network";
		public static final String SERVICE_PROVIDER = "service_provider";
		public static final String DITCH = "ditch";
		public static final String SERIAL = "serial";
		public static final String START = "start";
	}

	public interface HomeSlide {
		public static final String HOME_SLIDE_URL = BASIC_URL + "index/a/list.json";
	}

	public interface NewsChannel {
		public static final String NEWS_CHANNEL_URL = BASIC_URL
				+ "b/news/channel_list.json";
	}

	public interface Register {
		public static final String REGISTER_URL = BASIC_URL
				+ "app/register.php";
		public static final String USER_NAME = "username";
		public static final String EMAIL = "email";
		public static final String PASSWORD = "password";
	}

	public interface Login {
		public static final String LOGIN_URL = BASIC_URL + "app/login.php";
		public static final String USER_NAME = "username";
		public static final String PASSWORD = "password";
	}

	public interface CommentList {
		public static final String COMMENT_LIST_URL = BASIC_URL
				+ "api/comment.php";
		public static final String ITEMID = "itemid";
		public static final String PAGE = "page";
		/**
		 * Unlike the other members this is a value, not a key: the page size as the string 10.
		 */
		public static final String PAGESIZE = "10";
	}

	public interface VideoChannel {
		public static final String VIDEO_CHANNEL_URL = BASIC_URL
				+ "b/video/channel_list.json";
	}

	public interface PhotoChannel {
		/**
		 * Built from its own host and path, not from BASIC_URL.
		 */
		public static final String PHOTO_CHANNEL_URL = "http://www.news-site.example/q/" + "/channel_list.json";
	}

	public interface LiveChannel {
		public static final String LIVE_CHANNEL_URL = BASIC_URL
				+ "zhibo/channel_list.json";
	}
	
	public interface Feedback {
		public static final String FEEDBACK_URL = BASIC_URL + "api/feedback.php";
		public static final String OPINION = "opinion";
		public static final String CONTACT = "contact";
	}
	
	public interface ScanNums {
		public static final String SCAN_NUM_URL = BASIC_URL + "api/charts.php";
		public static final String TYPE = "type";
		public static final String CHANNEL_ID = "channelid";
		public static final String GID = "gid";
	}

	public interface RequestMethod {
		/**
		 * Same codes as the RequestMethod in cn.com.jalralix.net, so either class reads a given
		 * number the same way.
		 */
		public static final int GET = 1;
		public static final int POST = 2;
	}
	

}
