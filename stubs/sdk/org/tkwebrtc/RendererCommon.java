// Stand-in for the room SDK's WebRTC RendererCommon: the renderer's scaling types and event listener.
package org.tkwebrtc;

public class RendererCommon {

    public interface RendererEvents {
    }

    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
    }
}
