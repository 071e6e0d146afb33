/*
 * Wraps one HTTP request made through FinalHttp. Build it with a context, a listener, a request ID
 * and GET or POST, optionally set params and an address, then call getData or uploadPhoto. The
 * response text goes to CommonParser.parseJson with the listener and the request ID, while
 * transport failures go straight to the listener's fail method. Context, listener, ID, params and
 * address are fields shared by the request methods and both callbacks.
 */
package cn.com.jalralix.net;

import android.content.Context;

import cn.com.jalralix.listener.BaseException;
import cn.com.jalralix.listener.RequestCompleteListener;
import cn.com.jalralix.model.BaseEntity;
import cn.com.jalralix.parser.CommonParser;
import cn.com.jalralix.util.CommonUtils;
import cn.com.jalralix.util.LogUtils;

import com.zenroro.FinalHttp;
import com.zenroro.http.AjaxCallBack;
import com.zenroro.http.AjaxParams;

import org.json.JSONException;

/**
 * 网络请求
 * 
 */
public class RequestUtils {
	private static final String TAG = "RequestUtils";
	
	private Context mContext;
	private int mWhichRequest;
	private RequestCompleteListener<BaseEntity> mListener;
	/**
	 * Both constructors overwrite this default.
	 */
	private int mRequestMethod = UrlAddress.RequestMethod.GET;
	private AjaxParams mParams;
	/**
	 * Empty means getUrl falls back to a fixed address chosen by the request ID.
	 */
	private String mUrl = "";

	/**
	 * @param context
	 * @param listener
	 *            listener 回调
	 * @param whichRequest
	 *            具体的接口参数
	 * @param requestMethod
	 *            请求方法
	 */
	public RequestUtils(Context context,
			RequestCompleteListener<BaseEntity> listener, int whichRequest,
			int requestMethod) {
		// mParams stays null here; getData or uploadPhoto later puts an empty set in its place.
		mListener = listener;
		mContext = context;
		mWhichRequest = whichRequest;
		mRequestMethod = requestMethod;
	}

	/**
	 * @param context
	 * @param listener
	 *            listener 回调
	 * @param whichRequest
	 *            具体的接口参数
	 * @param params
	 *            请求的参数
	 * @param requestMethod
	 *            请求方式
	 */
	public RequestUtils(Context context,
			RequestCompleteListener<BaseEntity> listener, int whichRequest,
			AjaxParams params, int requestMethod) {
		mListener = listener;
		mContext = context;
		mWhichRequest = whichRequest;
		mParams = params;
		mRequestMethod = requestMethod;
	}

	/**
	 * 设置请求地址
	 */
	public void setUrl(String url) {
		// getUrl reads this only when a request starts, so it must be set before getData or
		// uploadPhoto to count.
		mUrl = url;
	}

	/**
	 * 获取数据 GET还是POST
	 */
	public void getData() {
		// Makes sure mParams is non-null before it is sent and logged.
		if (mParams == null) {
			mParams = ParamsUtils.getCommonParams(mContext);
		} else {
			mParams = ParamsUtils.getCommonParams(mContext, mParams);
		}
		// Any value other than 1 or 2 sends nothing, and no callback ever fires. For example,
		// requestMethod 3 falls to default and the listener is never called.
		switch (mRequestMethod) {
		case UrlAddress.RequestMethod.GET:
			doGetRequest();
			break;
		case UrlAddress.RequestMethod.POST:
			doPostRequest();
			break;
		default:
			break;
		}
	}

	/**
	 * get方式请求服务器数据
	 */
	private void doGetRequest() {
		FinalHttp finalHttp = new FinalHttp();
		String url = getUrl();
		// The result arrives later through mAjaxCallBack; the log line below runs right after the
		// hand-off.
		finalHttp.get(url, mParams, mAjaxCallBack);
		LogUtils.i(TAG, "request url by get -->" + url + "?"
				+ mParams.toString());
	}

	/**
	 * post方式请求服务器数据
	 */
	private void doPostRequest() {
		FinalHttp finalHttp = new FinalHttp();
		String url = getUrl();
		finalHttp.post(url, mParams, mAjaxCallBack);
		LogUtils.i(TAG, "request url by post-->" + url + "?"
				+ mParams.toString());
	}

	/**
	 * Always sends a POST, whatever mRequestMethod holds. It uses its own callback, which parses
	 * the response the same way mAjaxCallBack does.
	 */
	public void uploadPhoto() {
		if (mParams == null) {
			mParams = ParamsUtils.getCommonParams(mContext);
		} else {
			mParams = ParamsUtils.getCommonParams(mContext, mParams);
		}
		FinalHttp finalHttp = new FinalHttp();
		String url = getUrl();
		finalHttp.post(url, mParams, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				LogUtils.i(TAG, "uploadPhoto->" + t.toString());
				CommonParser parser = new CommonParser();
				try {
					// Parse errors are only printed here, and this callback makes no further call
					// to the listener.
					parser.parseJson(mContext, mListener, t.toString(),
							mWhichRequest);
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (BaseException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Unlike mAjaxCallBack, this tells the listener before the superclass handler
				// runs.
				mListener.onRequestFailListener(t, errorNo, strMsg,
						mWhichRequest);
				super.onFailure(t, errorNo, strMsg);
			}
		});
		LogUtils.i(TAG, "request url by post-->" + url + "?"
				+ mParams.toString());
	}

	/**
	 * An address given through setUrl wins; the request ID is used only when CommonUtils.isNull
	 * treats that address as empty. Example: with no setUrl and whichRequest API_THIRD_LOGIN (1),
	 * the fixed third-party login address is returned. Any other ID gives an empty string.
	 */
	private String getUrl() {
		// This local variable shadows the field, which is reached here as this.mUrl.
		String mUrl = "";
		if (!CommonUtils.isNull(this.mUrl)) {
			mUrl = this.mUrl;
		} else {
			switch (mWhichRequest) {
			case UrlAddress.Api.API_THIRD_LOGIN:
				mUrl = "http://user.tv-site.example/api/third_login.php"; // 第三方登录
				break;
			default:
				break;
			}
		}
		return mUrl;
	}

	/**
	 * 请求网络回调
	 */
	private AjaxCallBack<Object> mAjaxCallBack = new AjaxCallBack<Object>() {
		// The field initializer runs during construction, before either constructor body. The
		// callbacks read the fields only when they fire, so they see the values set by then.
		@Override
		public void onSuccess(Object t) {
			super.onSuccess(t);
			LogUtils.i(TAG, "getData->" + t.toString());
			CommonParser parser = new CommonParser();
			try {
				parser.parseJson(mContext, mListener, t.toString(),
						mWhichRequest);
			} catch (JSONException e) {
				// As in uploadPhoto, a parse failure is only printed and the listener hears
				// nothing further from this callback.
				e.printStackTrace();
			} catch (BaseException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			// Passes the library's error number and message on unchanged and adds the request ID.
			mListener.onRequestFailListener(t, errorNo, strMsg, mWhichRequest);
		}
	};

}
