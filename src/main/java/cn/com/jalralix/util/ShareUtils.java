/*
 * Shows a bottom popup of share targets over an Activity and sends the stored title, text, image
 * and link to QQ, Qzone, Weibo or WeChat. The constructor creates the SDK clients and inflates the
 * popup once. setParams should run before shareWindow, because every handler reads the fields it
 * stores. Showing the popup dims the host window, and any dismissal restores the saved alpha. Each
 * handler first dismisses the popup and then does one of three things: it posts a QQ or Qzone call
 * to the main thread, starts the Weibo share activity with a Bundle, or loads the image
 * asynchronously and sends the WeChat request from the load callback.
 */
package cn.com.jalralix.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.jalralix.R;
import cn.com.jalralix.activity.WBShareActivity;
import cn.com.jalralix.common.Constants;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * 类说明：分享弹窗，支持分享到QQ、QQ空间、新浪微博及微信
 *
 */
public class ShareUtils implements View.OnClickListener {
	private static final String TAG = "ShareUtils";
	/**
	 * setAlpha and the QQ and Qzone calls cast this to Activity, so it must be an Activity.
	 */
	private Context mContext;
	private LayoutInflater mInflater;
	private TextView mQQTv, mQZoneTv, mSinaTv, mCircleTv,
			mWeixinTv, mCopyTv, mCollectTv, mDownloadTv, mCancelTv;
	private View mShareView;
	private PopupWindow mShareWindow;
	/**
	 * Used only as the parent view for showAtLocation, which puts the popup at the bottom of this
	 * view's window.
	 */
	private View mAttachView;

	private String mTitle, mContent, mImageUrl, mShareUrl;
	/**
	 * Drives whether the download entry is visible. It is decided from the raw argument before any
	 * URL prefixing.
	 */
	private boolean mHasImage = false;

	private Tencent mTencent;
	/**
	 * Edge length in pixels of the square WeChat thumbnail.
	 */
	private static final int THUMB_SIZE = 150;
	private IWXAPI api;
	/**
	 * The window alpha that was in effect before the popup dimmed the window, kept so dismissal
	 * can put it back.
	 */
	private float mAlpha;

	public static final int SHARE_ALL_IN_ONE = 2;

	/**
	 * Registers the SDK clients and builds the popup here, so each instance is ready to show once
	 * setParams has been called.
	 */
	public ShareUtils(Context context, View mAttachView) {
		mContext = context;
		this.mAttachView = mAttachView;

		mInflater = LayoutInflater.from(mContext);
		initPlatformSdk();
		initShareWindow();
	}

	/**
	 * registerApp must run before any sendReq on this WeChat client. The QQ instance is held for
	 * both the QQ and the Qzone shares.
	 */
	private void initPlatformSdk() {
		// QQ
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
		// wx
		api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", false);
		api.registerApp("YOUR_WX_APP_ID");
	}

	/**
	 * A relative image path such as "/img/a.png" becomes Constants.getHomeURL() followed by that
	 * path. Anything starting with "http", https included, is kept as is. When CommonUtils.isNull
	 * rejects the image, mHasImage is false and no prefix is added.
	 */
	public void setParams(String title, String content, String imageUrl,
			String shareUrl) {
		mTitle = title;
		mContent = content;
		mImageUrl = imageUrl;
		mShareUrl = shareUrl;
		mHasImage = !CommonUtils.isNull(imageUrl);
		if (!CommonUtils.isNull(mImageUrl) && !mImageUrl.startsWith("http")) {
			mImageUrl = Constants.getHomeURL() + mImageUrl;
		}
	}

	/**
	 * Every entry shares this object as its click listener, and onClick tells them apart by view
	 * id. The popup is full width and as tall as its content.
	 */
	private void initShareWindow() {
		mShareView = mInflater.inflate(R.layout.share_layout, null);
		mQQTv = (TextView) mShareView.findViewById(R.id.qq_tv);
		mQQTv.setOnClickListener(this);
		mQZoneTv = (TextView) mShareView.findViewById(R.id.qzone_tv);
		mQZoneTv.setOnClickListener(this);
		mSinaTv = (TextView) mShareView.findViewById(R.id.sina_tv);
		mSinaTv.setOnClickListener(this);
		mWeixinTv = (TextView) mShareView.findViewById(R.id.weixin_tv);
		mWeixinTv.setOnClickListener(this);
		mCircleTv = (TextView) mShareView.findViewById(R.id.weixin_cicle_tv);
		mCircleTv.setOnClickListener(this);
		mCopyTv = (TextView) mShareView.findViewById(R.id.copy_tv);
		mCopyTv.setOnClickListener(this);
		mCollectTv = (TextView) mShareView.findViewById(R.id.collect_tv);
		mCollectTv.setOnClickListener(this);
		mDownloadTv = (TextView) mShareView.findViewById(R.id.download_tv);
		mDownloadTv.setOnClickListener(this);
		mCancelTv = (TextView) mShareView.findViewById(R.id.cancel_tv);
		mCancelTv.setOnClickListener(this);

		mShareWindow = new PopupWindow(mShareView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mShareWindow.setAnimationStyle(R.style.bottom_up_down_style);

		// The transparent background, together with focusable and outside-touchable, lets a touch
		// outside the popup or the back key dismiss it.
		ColorDrawable cd = new ColorDrawable(0x0);
		mShareWindow.setBackgroundDrawable(cd);
		mShareWindow.setFocusable(true);
		mShareWindow.setOutsideTouchable(true);
		mShareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// In restore mode the alpha argument is ignored and the saved mAlpha is applied.
				setAlpha(false, 0.0f);
			}
		});
	}

	/**
	 * Dims the window to 0.5 before showing. The download entry appears only when setParams
	 * received an image.
	 */
	public void shareWindow() {
		setAlpha(true, 0.5f);

		mShareWindow.showAtLocation(mAttachView, Gravity.BOTTOM, 0, 0);
		mDownloadTv.setVisibility((mHasImage ? View.VISIBLE : View.GONE));
	}

	/**
	 * With before true, the current alpha is saved and replaced. Otherwise the saved value is
	 * written back. Example: a window at 1.0 is saved as 1.0 and set to 0.5; on dismiss it returns
	 * to 1.0.
	 */
	private void setAlpha(boolean before, float alpha) {
		Window window = ((Activity) mContext).getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		if (before) {
			mAlpha = lp.alpha;
			lp.alpha = alpha;
		} else {
			lp.alpha = mAlpha;
		}
		window.setAttributes(lp);
	}

	/**
	 * Shared by the QQ and Qzone shares. Each outcome only shows a toast.
	 */
	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			ToastUtils.displayToast(mContext, "QQ分享取消");
		}

		@Override
		public void onComplete(Object response) {
			ToastUtils.displayToast(mContext, "QQ分享成功");
		}

		@Override
		public void onError(UiError e) {
			ToastUtils.displayToast(mContext, "QQ分享失败" + e.errorMessage);
		}
	};

	/**
	 * The title is always the app name rather than mTitle. With no image, a fixed icon URL is sent
	 * instead, and targetUrl is added only when a share URL exists.
	 */
	private Bundle createQQParams() {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", mContext.getString(R.string.app_name));
		if (!CommonUtils.isNull(mImageUrl)) {
			params.putString("imageUrl", mImageUrl);
		} else {
			params.putString("imageUrl",
					"http://img.example/share/icon.png");
		}
		if (!CommonUtils.isNull(mShareUrl)) {
			params.putString("targetUrl", mShareUrl);
		}
		params.putString("summary", mContent);
		params.putString("appName", mContext.getString(R.string.app_name));

		return params;
	}

	/**
	 * The Bundle is built on the calling thread and the SDK call is posted to the main handler.
	 * The null check skips the share if no QQ instance was created.
	 */
	private void shareToQQ() {
		mShareWindow.dismiss();
		final Bundle params = createQQParams();
		// 需要在主线程中执行
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mTencent != null) {
					mTencent.shareToQQ((Activity) mContext, params, qqShareListener);
				}
			}
		});
	}

	/**
	 * Qzone takes its images as a list under "imageUrl", with the same fixed-icon fallback as the
	 * QQ share. Here targetUrl is put even when mShareUrl is empty.
	 */
	private void shareToQzone() {
		mShareWindow.dismiss();
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", mContext.getString(R.string.app_name));
		params.putString("summary", mContent);
		params.putString("targetUrl", mShareUrl);
		ArrayList<String> imageUrls = new ArrayList<String>();
		if (!CommonUtils.isNull(mImageUrl)) {
			imageUrls.add(mImageUrl);
		} else {
			imageUrls.add("http://img.example/share/icon.png");
		}
		params.putStringArrayList("imageUrl", imageUrls);

		// 需要在主线程中执行
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mTencent != null) {
					mTencent.shareToQzone((Activity) mContext, params, qqShareListener);
				}
			}
		});

	}

	/**
	 * Only the share entries and cancel have cases. Any other id falls to default and does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weixin_tv:
			shareToWeixin(false);
			break;
		case R.id.weixin_cicle_tv:
			shareToWeixin(true);
			break;
		case R.id.qq_tv:
			shareToQQ();
			break;
		case R.id.sina_tv:
			shareToSina();
			break;
		case R.id.qzone_tv:
			shareToQzone();
			break;
		case R.id.cancel_tv:
			mShareWindow.dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * The four values are passed under these keys to WBShareActivity, which is started through
	 * CommonUtils.launchActivity.
	 */
	private void shareToSina() {
		mShareWindow.dismiss();
		Bundle bundle = new Bundle();
		bundle.putString("title_extra", mTitle);
		bundle.putString("content_extra", mContent);
		bundle.putString("image_url", mImageUrl);
		bundle.putString("share_url", mShareUrl);
		CommonUtils.launchActivity(mContext, WBShareActivity.class, bundle);
	}

	/**
	 * isCircle chooses the timeline scene over a single chat and changes the title used.
	 */
	private void shareToWeixin(final boolean isCircle) {
		mShareWindow.dismiss();
		// 无图片时使用应用内置图片作为缩略图
		String imageUrl = mImageUrl;
		// With no image set, a drawable URI handled by the image loader provides the thumbnail.
		if (CommonUtils.isNull(imageUrl)) {
			imageUrl = "drawable://2130837696";
		}
		// Loading is asynchronous, and the request is sent only from onLoadingComplete. A failed
		// or cancelled load sends nothing and gives no feedback.
		ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = mShareUrl;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = mContext.getString(R.string.app_name);
				msg.description = mContent;
				// For the timeline, the content text replaces the app name as the title.
				if (isCircle) {
					msg.title = mContent;
				}

				// Scales the image to 150x150. createScaledBitmap returns loadedImage itself when it
				// is already that size, so only a separate scaled copy is recycled, after compressing.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(loadedImage, THUMB_SIZE, THUMB_SIZE,
						true);
				msg.thumbData = CommonUtils.zoomBitmap(thumbBmp, 32);
				if (thumbBmp != loadedImage) {
					thumbBmp.recycle();
				}

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The transaction is "img" followed by the current millisecond time, so repeated
				// shares get different ids.
				req.transaction = buildTransaction("img");
				req.message = msg;
				req.scene = isCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
				api.sendReq(req);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
	}

	/**
	 * A null type yields just the millisecond time as text.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}
}
