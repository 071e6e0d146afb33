/* Plain stand-in for the Tencent location SDK (com.tencent.map.geolocation): the fix a location answer carries. */
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;
    int ERROR_UNKNOWN = 404;

    String getAddress();

    double getLongitude();

    double getLatitude();
}
