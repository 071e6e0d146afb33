/*
 * Holds the server endpoint addresses as string constants, each made by appending one path segment
 * to BASE_URL, so changing BASE_URL moves every endpoint together. Fields in an interface are
 * implicitly public static final, and these are compile-time constants, so code that uses them
 * must be recompiled after a change.
 */
package cn.com.jalralix.Interface;

public interface ServerConfig
{
	/*媒体部署*/
	 public static final String BASE_URL = "http://m.api.newsapp.example/v2/";  // 正式地址


	/*内容部分*/

	/*内容接口*/
	public static final String START_URL  = BASE_URL + "start"; 	//启动接口
	/**
	 * Resolves to the same address as CHANNEL_URL, since both append the menu segment.
	 */
	public static final String MENU_URL  = BASE_URL + "menu";	//栏目相关
	public static final String MENUDATA_URL = BASE_URL + "menudata";	//首页内容
	public static final String VIDEO_URL = BASE_URL + "video";	//视频点播
	public static final String ARTICLE_URL = BASE_URL + "article";	//文章
	public static final String IMAGE_URL = BASE_URL + "gallery";	//图集
	public static final String CTMEDIA_URL = BASE_URL + "ctmedia";	// 专题下的文章
	public static final String SEARCH_URL = BASE_URL + "search";	// 搜索
	public static final String COUNT_URL = BASE_URL + "count";	// 总数
	public static final String LINK_URL = BASE_URL + "link";	// 动态友情链接栏目
	public static final String SPECIALSUBJECT_UR = BASE_URL + "special";	// 专题特殊接口接口

	public static final String LIVE = BASE_URL + "live";	// 生活
	public static final String MENMBER_URL = BASE_URL + "member";	// 个人号内容

	public static final String COMMENT = BASE_URL + "comment";	//文章评论
	public static final String REPORT = BASE_URL + "report";	// 举报评论
	/**
	 * Same string as MENU_URL, so the two names reach one endpoint.
	 */
	public static final String CHANNEL_URL  = BASE_URL + "menu";			//栏目(专题)
	public static final String FEEDBACK_URL  = BASE_URL + "feedback";	// 意见反馈
	public static final String AUDIO = BASE_URL + "audio";	// 栏目列表
	public static final String STREAM_RADIO = BASE_URL + "streamradio";	// 流媒体电台
	public static final String LIKE_URL  = BASE_URL + "digg"; 	// 点赞
	public static final String PUSH_URL  = BASE_URL + "pushlog"; 	//推送
	public static final String UPDATA_URL  = BASE_URL + "app"; 	//更新
	public static final String INSTALLATION_URL  = BASE_URL + "stat"; 	//安装

	/**
	 * Uploads also append a segment to BASE_URL, so they go to the same host as every other call.
	 */
	public static final String UPLOAD = BASE_URL + "upload";	// 上传



}
