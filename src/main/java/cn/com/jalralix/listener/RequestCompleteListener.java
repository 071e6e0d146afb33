/*
 * Callbacks for a network request: one call with the parsed entity on success and one with the
 * failure details, both tagged with the request ID.
 */
package cn.com.jalralix.listener;

import cn.com.jalralix.model.BaseEntity;

/**
 * 网络结束的回调
 * 
 */
public interface RequestCompleteListener<T extends BaseEntity> {

	public void onRequestCompleteListener(T object, int whichRequest);

	/**
	 * errorNo and strMsg are passed on unchanged from the HTTP library's failure callback.
	 */
	public void onRequestFailListener(Throwable t, int errorNo, String strMsg,
			int whichRequest);

}
