// Stand-in for the Tingyun (NetworkBench) APM agent's OkHttp 3 instrumentation: a plain builder.
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public class NBSOkHttp3Instrumentation {

    public static OkHttpClient.Builder builderInit() {
        return new OkHttpClient.Builder();
    }
}
