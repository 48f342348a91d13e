// Stand-in for the Tingyun (NetworkBench) APM agent's trace engine: a service, so it traces nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    public static void startTracingInFragment(String name) {
    }
}
