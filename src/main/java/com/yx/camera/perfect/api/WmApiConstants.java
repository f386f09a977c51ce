/*
 * Maps a host type number to a fixed base address for the API clients; getHost knows five types
 * and throws for any other.
 */
package com.yx.camera.perfect.api;

import kotlin.jvm.internal.Intrinsics;

public final class WmApiConstants {
    public static final boolean IS_DEBUG = false;
    public static final String debugUrl = "http://t-app-api.vendor.example/";
    public static final String debugLogUrl = "https://t-app-log.vendor.example/";
    public static final String otherUrl = "https://app-log.vendor.example/";//写死的
    public static final int OTHER_URL = 3;
    public static final String newUrl = "https://app-api.vendor.example/";
    public static final int NEW_URL = 2;
    public static final String LogUrl = "https://log.vendor.example/";
    public static final String LogUrl2 = "https://adlog.vendor.example/";
    public static final int THREE_LOG_URL = 4;
    public static final int THREE_LOG_URL_2 = 5;

    public static final String baiduUrl = "https://aip.baidubce.com/";
    public static final int BAIDU_URL = 6;
    /**
     * 统一进配置的 地址
     */
    public static final String getHost(int val) {
        // Stays null only when no branch below matches.
        String host;
        // NEW_URL is tested first, so getHost(2) skips the chain and returns newUrl.
        if (val != NEW_URL) {
            // The other types are compared in turn; getHost(4) reaches the THREE_LOG_URL branch
            // and returns LogUrl.
            if (val == OTHER_URL) {
                host = otherUrl;
            } else if (val == THREE_LOG_URL) {
                host = LogUrl;
            } else if (val == THREE_LOG_URL_2) {
                host = LogUrl2;
            } else if (val == BAIDU_URL) {
                host = baiduUrl;
            } else {
                // Any other value ends here, including debugUrl's type, since nothing maps to it.
                host = null;
            }
        } else {
            host = newUrl;
        }

        // 未知的类型没有对应地址
        if (host == null) {
            // The call always throws for an unknown type, so callers never receive a null host.
            Intrinsics.throwUninitializedPropertyAccessException("host");
            throw null;
        }
        // Here host is one of the five addresses, never null.
        return host;
    }
}
