/* Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk): the link to the WeChat client. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    /**
     * Returns nothing in this stub; the WeChat SDK's registerApp returns a boolean.
     */
    void registerApp(String appId);

    boolean sendReq(BaseReq req);
}
