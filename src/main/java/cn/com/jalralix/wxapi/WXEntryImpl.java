/*
 * Keeps one shared object that passes third-party login details (ids, names, image URL) to a
 * listener. Callers must register the listener before calling sendWxInfo.
 */
package cn.com.jalralix.wxapi;

import cn.com.jalralix.listener.ThirdLoginListener;

public class WXEntryImpl {
	
	private static WXEntryImpl instance = null;
	private ThirdLoginListener thridLoginListener;

	public void setThridLoginListener(ThirdLoginListener thridLoginListener) {
	    this.thridLoginListener = thridLoginListener;
	}

	private WXEntryImpl(){
		
	}
	
	/**
	 * Creates the instance on first call and returns that same object afterwards.
	 */
	public static  WXEntryImpl getInstance(){
	    if(instance==null){
	        instance = new WXEntryImpl();
	    }
	    return instance;
	}
	
	public void sendWxInfo(String thirdId, String openid, String thirdName,String loginName, String imgurl)
	{
	    // Without a registered listener, the details are silently dropped.
	    if (thridLoginListener != null) {
	        thridLoginListener.onCompleteWX(thirdId,openid,thirdName,loginName,imgurl);
	    }
	}
}
