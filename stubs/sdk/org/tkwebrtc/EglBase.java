// Stand-in for the room SDK's WebRTC EglBase: a renderer's GL context, which the stand-in renderer
// does not need.
package org.tkwebrtc;

public class EglBase {

    public static class Context {
    }

    private final Context context = new Context();

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }
}
