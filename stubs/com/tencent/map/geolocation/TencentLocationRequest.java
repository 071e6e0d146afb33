/* Plain stand-in for the Tencent location SDK (com.tencent.map.geolocation): the request settings, which the stand-in manager has no use for. */
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    public static final int REQUEST_LEVEL_NAME = 1;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        return this;
    }

    public TencentLocationRequest setAllowCache(boolean allowCache) {
        return this;
    }

    public TencentLocationRequest setRequestLevel(int level) {
        return this;
    }
}
