/*
 * Retrofit client for WmApiService bound to one host type. The service is built lazily, and every
 * OkHttp builder this client configures gets the cookie jar from CookieJarHolder.
 */
package com.yx.camera.perfect.api;

import okhttp3.OkHttpClient;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 网络请求管理
 */

public final class WmRetrofitClient extends WmBaseRetrofitClient {

    public final Lazy<WmApiService> serviceDelegate;

    /**
     * The lambda captures hostType. The service is created by the base class on the first
     * getService() call, and that same instance is reused afterwards.
     */
    public WmRetrofitClient(final int hostType) {
        this.serviceDelegate = LazyKt.lazy(new Function0<WmApiService>() {
            @Override
            public final WmApiService invoke() {
                return WmRetrofitClient.this.getService(WmApiService.class, hostType);
            }
        });
    }

    @Override
    public void handleBuilder(OkHttpClient.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Cookies stored through this jar are sent on later requests made by clients built with
        // it.
        builder.cookieJar(CookieJarHolder.INSTANCE.getCookieJar());
    }

    public final WmApiService getService() {
        return this.serviceDelegate.getValue();
    }
}
