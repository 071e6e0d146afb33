/* Plain stand-in for the Tencent location SDK (com.tencent.map.geolocation): receives location answers and provider status. */
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
