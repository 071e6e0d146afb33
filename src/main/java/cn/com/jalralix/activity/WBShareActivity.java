/*
 * Shares text and an image to Weibo from the extras it is started with. onCreate reads the extras,
 * registers the app with the Weibo share SDK and then loads the image. Only a successful,
 * non-recycled bitmap leads to sendMultiMessage, which sends the content plus share URL and the
 * bitmap along with any stored access token. The result comes back through onNewIntent or the
 * recreated intent into handleWeiboResponse, then onResponse, which shows a toast and finishes.
 * Any resume after the first also finishes the activity, so returning from the Weibo client ends
 * the screen even without a response.
 */
package cn.com.jalralix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.com.jalralix.R;
import cn.com.jalralix.util.AccessTokenKeeper;
import cn.com.jalralix.util.CommonUtils;
import cn.com.jalralix.util.LogUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.exception.WeiboException;

public class WBShareActivity extends Activity implements IWeiboHandler.Response {
	private static final String TAG = "WBShareActivity";
	private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
	private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
	private static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
	private IWeiboShareAPI mWeiboShareAPI = null;
	public static final String KEY_SHARE_TYPE = "key_share_type";
	public static final int SHARE_CLIENT = 1;
	public static final int SHARE_ALL_IN_ONE = 2;
	private int mShareType = SHARE_ALL_IN_ONE;
	
	/**
	 * This is true only until the first onResume. It lets the resume that follows onCreate pass,
	 * so that only a later resume closes the screen.
	 */
	private boolean mIsFirstIn = true;
	
	private String mTitle;
	private String mContent;
	private String mImageUrl;
	private String mShareUrl;
	private Bitmap mImageBitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initData();
		registerSina(savedInstanceState);
		downloadImage();
	}

	private void initData() {
		Intent intent = getIntent();
		if(intent != null){
			mTitle = intent.getStringExtra("title_extra");
			mContent = intent.getStringExtra("content_extra");
			mImageUrl = intent.getStringExtra("image_url");
			mShareUrl = intent.getStringExtra("share_url");
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(!mIsFirstIn){
			finish();
		}
		mIsFirstIn = false;
	}
	
	private void registerSina( Bundle savedInstanceState){
		// 创建微博 SDK 接口实例
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
		mWeiboShareAPI.registerApp();

		// A non-null bundle means the activity was recreated, possibly while the Weibo client was
		// in front, so the response carried by the current intent is handled here.
		if (savedInstanceState != null) {
			LogUtils.i(TAG, "savedInstanceState != null");
			mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
		}
	}
	
	private void downloadImage(){
		if(CommonUtils.isNull(mImageUrl)){
			mImageUrl = "drawable://" + R.drawable.icon;
		}
		ImageLoader.getInstance().loadImage(mImageUrl, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				
			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				Toast.makeText(WBShareActivity.this , "分享失败", Toast.LENGTH_LONG).show();
				
				finish();
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				mImageBitmap = loadedImage;
				// A null or recycled bitmap cannot be attached to the ImageObject, so the share is
				// abandoned instead of being sent.
				if(mImageBitmap == null || mImageBitmap.isRecycled()){
					Toast.makeText(WBShareActivity.this , "分享失败", Toast.LENGTH_LONG).show();
					finish();
					return;
				}
				
				sendMultiMessage();
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				Toast.makeText(WBShareActivity.this , "分享失败", Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils.i(TAG, "onNewIntent");
		// 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
		// 来接收微博客户端返回的数据；执行成功，返回 true，并调用
		// {@link IWeiboHandler.Response#onResponse(BaseResponse)}；失败返回 false，不调用上述回调
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	/**
	 * 接收微博客户端返回的分享结果。
	 *
	 * @param baseResp 微博响应数据对象
	 * @see {@link IWeiboShareAPI#handleWeiboResponse}
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Any error code other than these three shows no toast but still reaches finish below.
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			Toast.makeText(this, 
					"分享失败" + "Error Message: " + baseResp.errMsg, 
					Toast.LENGTH_LONG).show();
			break;
		}
		this.finish();
	}

	private void sendMultiMessage() {
				// 1. 初始化微博的分享消息
				WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
				weiboMessage.textObject = getTextObj();
				weiboMessage.imageObject = getImageObj();
					// 2. 初始化从第三方到微博的消息请求
					SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
					
					// 用transaction唯一标识一个请求
					request.transaction = String.valueOf(System.currentTimeMillis());
					request.multiMessage = weiboMessage;
					
					// 3. 发送请求消息到微博，唤起微博分享界面
					AuthInfo authInfo = new AuthInfo(this, APP_KEY, REDIRECT_URL, SCOPE);
					Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
					String token = "";
					// When no token is stored, token stays "". That case is only logged, and the
					// request is still sent with the empty token.
					if (accessToken != null) {
						token = accessToken.getToken();
					}
					if(CommonUtils.isNull(token)){
						LogUtils.i(TAG, "token是空的，需要重新登录");
					}
					mWeiboShareAPI.sendRequest(this, request, authInfo, token, new WeiboAuthListener() {
						
						@Override
						public void onWeiboException( WeiboException e ) {
						}
						
						@Override
						public void onComplete( Bundle bundle ) {
							// The token returned by an authorisation is saved here, so the next
							// share finds it through readAccessToken.
							LogUtils.i(TAG, "onComplete 保存token");
							Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
							AccessTokenKeeper.writeAccessToken(getApplicationContext(), newToken);
						}
						
						@Override
						public void onCancel() {
						}
		 		});
			}

	/**
	 * 创建文本消息对象。
	 *
	 * @return 文本消息对象。
	 */
	private TextObject getTextObj() {
		TextObject textObject = new TextObject();
		// The share URL follows the content directly with no separator. If either extra is
		// missing, Java string concatenation writes the text null in its place.
		textObject.text = mContent + mShareUrl;
		return textObject;
	}

	/**
	 * 创建图片消息对象。
	 *
	 * @return 图片消息对象。
	 */
	private ImageObject getImageObj() {
		ImageObject imageObject = new ImageObject();
		// mImageBitmap is set in onLoadingComplete before sendMultiMessage runs, so it is already
		// checked to be non-null and not recycled here.
		imageObject.setImageObject(mImageBitmap);
		return imageObject;
	}

}
