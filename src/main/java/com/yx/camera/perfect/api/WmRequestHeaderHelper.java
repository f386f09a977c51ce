/*
 * Copies a request into a builder and sets each entry of the header map as a header, keeping the
 * original method and body.
 */
package com.yx.camera.perfect.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Map;
import java.util.Objects;

import okhttp3.Request;

/**
 * 请求头设置管理类，常用的头,参考下面设置
 */
public class WmRequestHeaderHelper {


    /**
     * 获取一些通用的Header
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static Request.Builder getCommonHeaders(Request request, Map<String, Object> headMap) {
        if (request == null) return null;
        Request.Builder newBuilder = request.newBuilder();
        if (headMap != null && headMap.size() > 0) {
            for (String headerKey : headMap.keySet()) {
                // header() replaces any existing value with the same name. A null map value throws
                // NullPointerException and aborts the whole request.
                newBuilder.header(headerKey, Objects.requireNonNull(headMap.get(headerKey)).toString());
            }
        }
        newBuilder.method(request.method(), request.body());
        return newBuilder;
    }
}
