package com.yx.camera.perfect.api;

import okhttp3.OkHttpClient;

import u9b1au8836u77e1u7cf4.Lazy;
import u9b1au8836u77e1u7cf4.Lazies;
import u9b1au8836u77e1u7cf4.u9b1au7ac8u9f47u7ac8u77e1u7cf4.u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e.Function0;
import u9b1au8836u77e1u7cf4.u9b1au7ac8u9f47u7ac8u77e1u7cf4.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98.Checks;
import u9dd9u9f98.u9dd9u8836u9f98u7c72u9f98u77e1u9f15u9f47.u8836u9c45u9f15.u8836u9c45u9f15.u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e.CookieJarHolder;

/**
 * 网络请求管理
 */

public final class WmRetrofitClient extends WmBaseRetrofitClient {

    public final Lazy service$delegate;

    public WmRetrofitClient(final int hostType) {
        // The service is built on the first getService() call, not here; hostType is captured for
        // that call.
        this.service$delegate = Lazies.lazy(new Function0<WmApiService>() {
            @Override
            public final WmApiService invoke() {
                return WmRetrofitClient.this.getService(WmApiService.class, hostType);
            }
        });
    }

    @Override
    public void handleBuilder(OkHttpClient.Builder builder) {
        Checks.checkNotNullParameter(builder, "builder");
        // Every client from this class takes its cookie jar from CookieJarHolder.INSTANCE.
        builder.cookieJar(CookieJarHolder.INSTANCE.getCookieJar());
    }

    public final WmApiService getService() {
        Lazy delegate = this.service$delegate;
        // Later calls return the value the delegate already holds.
        return (WmApiService)delegate.getValue();
    }
}
