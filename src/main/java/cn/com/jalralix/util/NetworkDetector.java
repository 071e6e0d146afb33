/*
 * Reports network state for a Context. detect says whether any network is connected. NetType maps
 * the active network to a string code: "1" for Wi-Fi, "2", "3" and "4" for 2G, 3G and LTE mobile
 * subtypes, and "0" for no network or anything else.
 */
package cn.com.jalralix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkDetector {

    /*
     * 检测网络是否可用
     */
    public static boolean detect(Context context) {
        boolean netstate = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if(cm != null) {
            // Scans every network, not only the active one; the first in CONNECTED state makes the
            // result true, while a missing service or a null array gives false.
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if(info != null) {
                for(int i = 0; i < info.length; i++) {
                    if(info[i].getState() == NetworkInfo.State.CONNECTED) {
                        netstate = true;
                        break;
                    }
                }
            }
        }

        return netstate;
    }

    /*
     * 返回网络类型
     */
    public static String NetType(Context context) {
        ConnectivityManager connectionManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager mTelephony =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(connectionManager != null) {

            // With no active network the result is "0", the same code as an unknown type.
            NetworkInfo info = connectionManager.getActiveNetworkInfo();
            if(info == null) {
                return "0"; // 网络不可用
            }
            // The subtype only matters for mobile networks; Wi-Fi returns "1" whatever it holds.
            int typeInfo = info.getSubtype();
            if(info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "1"; // WIFI
            }
            else if(info.getType() == ConnectivityManager.TYPE_MOBILE
                    && (typeInfo == TelephonyManager.NETWORK_TYPE_UMTS || typeInfo == TelephonyManager.NETWORK_TYPE_HSDPA
                    || typeInfo == TelephonyManager.NETWORK_TYPE_HSPA || typeInfo == TelephonyManager.NETWORK_TYPE_HSPAP
                    || typeInfo == TelephonyManager.NETWORK_TYPE_HSUPA
                    || typeInfo == TelephonyManager.NETWORK_TYPE_EVDO_0 || typeInfo == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || typeInfo == TelephonyManager.NETWORK_TYPE_EVDO_B)
                    && !mTelephony.isNetworkRoaming()) {
                // The 3G and 2G branches require no roaming; a roaming UMTS link skips both,
                // matches neither the LTE nor the UNKNOWN test, and ends at the final "0".
                return "3"; // 3G
            }
            else if(info.getType() == ConnectivityManager.TYPE_MOBILE
                    && (typeInfo == TelephonyManager.NETWORK_TYPE_EDGE
                    || typeInfo == TelephonyManager.NETWORK_TYPE_GPRS
                    || typeInfo == TelephonyManager.NETWORK_TYPE_1xRTT
                    || typeInfo == TelephonyManager.NETWORK_TYPE_CDMA)
                    && !mTelephony.isNetworkRoaming()) {
                return "2"; // 2G
            }
            else if(info.getType() == ConnectivityManager.TYPE_MOBILE
                    && typeInfo == TelephonyManager.NETWORK_TYPE_LTE) {
                // LTE returns "4" whether or not the device is roaming.
                return "4"; // 4G
            }
            else if(info.getType() == ConnectivityManager.TYPE_MOBILE
                    && typeInfo == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                return "0"; // 未知网络类型
            }
        }

        // Also reached for mobile subtypes not listed above and for types that are neither Wi-Fi
        // nor mobile.
        return "0";// 未知网络类型
    }

}
