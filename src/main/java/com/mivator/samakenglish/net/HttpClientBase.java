/*
 * Builds the OkHttpClient that ApiManager hands to Retrofit, with a persistent cookie jar and two
 * application interceptors. Interceptors run in the order they are added, so the accept header is
 * set before the logging interceptor sees the request.
 */
package com.mivator.samakenglish.net;

import com.blankj.utilcode.util.LogUtils;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.mivator.samakenglish.CustomApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * effect: 统一的OkHttpClient
 */
@NBSInstrumented
class HttpClientBase {

    private final OkHttpClient client;

    OkHttpClient getClient() {
        return client;
    }

    HttpClientBase() {
        SetCookieCache cache = new SetCookieCache();
        // Cookies sit in an in-memory cache backed by SharedPreferences, so cookies the persistor
        // saves are reloaded after the app restarts.
        SharedPrefsCookiePersistor persistor = new SharedPrefsCookiePersistor(CustomApplication.getInstance());
        PersistentCookieJar cookieJar = new PersistentCookieJar(cache, persistor);
        Interceptor headerInterceptor = HttpClientBase::addAcceptHeader;
        client = NBSOkHttp3Instrumentation.builderInit()
                .addInterceptor(headerInterceptor)
                .addInterceptor(new LoggingInterceptor())
                .cookieJar(cookieJar)
                .build();
    }

    private static Response addAcceptHeader(Interceptor.Chain chain) throws IOException {
        Request request = chain.request()
                .newBuilder()
                .header("accept", "application/json")
                .build();
        return chain.proceed(request);
    }

    private class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // peekBody copies up to 1 * 1024 * 1024 = 1,048,576 bytes without consuming the body,
            // so Retrofit still reads the full response. A longer body is cut off only in the log.
            ResponseBody responseBody = response.peekBody(1 * 1024 * 1024);
            LogUtils.d("NetRequest", "发送请求:" + request.url() + "\n 接收响应:" + responseBody.string());
            return response;
        }
    }
}
