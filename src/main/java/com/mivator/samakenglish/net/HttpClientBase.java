package com.mivator.samakenglish.net;

import com.blankj.utilcode.util.LogUtils;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.mivator.samakenglish.CustomApplication;

import java.io.IOException;

import okhttp3.ab;
import okhttp3.ac;
import okhttp3.u;
import okhttp3.x;
import okhttp3.z;

/**
 * effect: 统一的OkHttpClient
 */
@NBSInstrumented
class HttpClientBase {

    private final x client;

    x getClient() {
        return client;
    }

    HttpClientBase() {
        SetCookieCache cache = new SetCookieCache();
        SharedPrefsCookiePersistor persistor = new SharedPrefsCookiePersistor(CustomApplication.getInstance());
        PersistentCookieJar cookieJar = new PersistentCookieJar(cache, persistor);
        u headerInterceptor = HttpClientBase::addAcceptHeader;
        // Interceptors run in the order added, so the accept header is set before the logger sees
        // the request.
        client = NBSOkHttp3Instrumentation.builderInit()
                .a(headerInterceptor)
                .a(new LoggingInterceptor())
                .a(cookieJar)
                .a();
    }

    /**
     * Sets the header on every request, replacing any accept header already set on it.
     */
    private static ab addAcceptHeader(u.a_2 chain) throws IOException {
        z request = chain.request()
                .e()
                .b("accept", "application/json")
                .a();
        return chain.proceed(request);
    }

    private class LoggingInterceptor implements u {
        @Override
        public ab intercept(u.a_2 chain) throws IOException {
            z request = chain.request();
            ab response = chain.proceed(request);
            // Logs a peeked copy of at most 1 MiB, so the real body can still be read downstream;
            // larger bodies show truncated in the log.
            ac responseBody = response.a(1 * 1024 * 1024);
            LogUtils.d("NetRequest", "发送请求:" + request.a() + "\n 接收响应:" + responseBody.string());
            return response;
        }
    }
}
