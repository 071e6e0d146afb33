/*
 * Address and ID constants for the net package. BASIC_URL comes from Constants, CommonParams names
 * the shared keys, and Api holds the single request ID that RequestUtils.getUrl maps to a fixed
 * address. RequestMethod gives the GET and POST codes that getData switches on.
 */
package cn.com.jalralix.net;

import cn.com.jalralix.common.Constants;

/**
 * 地址
 * 
 */
public class UrlAddress {

	/**
	 * Read once when this class is initialized; later values returned by Constants.getHomeURL do
	 * not reach it.
	 */
	public static final String BASIC_URL = Constants.getHomeURL();

	/**
	 * 全局请求的参数
	 * 
	 */
	public interface CommonParams {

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
	 * 接口ID
	 */
	public interface Api {
		/**
		 * The only ID that RequestUtils.getUrl maps to an address when no URL was set through
		 * setUrl.
		 */
		public static final int API_THIRD_LOGIN = 1;
	}

	public interface RequestMethod {
		public static final int GET = 1;
		public static final int POST = 2;
	}

}
