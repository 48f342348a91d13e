/*
 * Loads the hitrysdk_jni library and drives a native capture and encode instance through handles
 * held as longs. initWeldenor creates the handles and installs a static state callback. When
 * native code posts state 0, an encode config request goes out as JSON tagged with a sequence
 * number. The native reply comes back through postMsgNotifyFromNative, which routes it by that
 * number to the waiting listener. The kept config is then changed and resent by setVideoParams or
 * setRates, while capture calls act on the last started channel.
 */
package com.weldenor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldenor.model.BaseRequest;
import com.weldenor.model.BaseResponse;
import com.weldenor.model.BaseResult;
import com.weldenor.model.VideoEncode;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Weldenor {

    private static final String SET_CONFIG = "configManager.setConfig";
    private static final String GET_CONFIG = "configManager.getConfig";
    private static final String SEQUENCE = "sequence";
    private static final String CONFIG_ENCODE = "Encode";

    static {
        // The library loads when the class initialises, before any native method below is called.
        System.loadLibrary("hitrysdk_jni");
    }

    /**
     * Static, so it is shared by every instance and replaced on each initWeldenor; native state
     * posts reach the callback of the instance initialised last.
     */
    private static StateCallback mStateCallback;
    private static Gson mGson;
    /**
     * Handle returned by the native create call; it is used only between initWeldenor and
     * finiWeldenor.
     */
    private long nativeWeldenor;
    private long nativeCallback;
    /**
     * Sequence number for the next config request; it starts at 1 and counts up per instance.
     */
    private int mSequence = 1;
    /**
     * Pending reply listeners keyed by sequence number, shared by all instances.
     */
    private static HashMap<Integer, IMsgListener> msgListeners = new HashMap<>();
    /**
     * Stays null until a state 0 notice brings back a config with video settings; setVideoParams
     * and setRates do nothing while it is null.
     */
    private VideoEncode mVideoEncode = null;
    private boolean inited = false;
    /**
     * Channel of the last startCapture, used by stopCapture and forceIFrame.
     */
    private int channel = 0;

    static {
        mGson = new Gson();
    }

    public Weldenor() {

    }

    public interface StateCallback {
        void callback(int state, int value);
    }

    /**
     * Runs only once until finiWeldenor. The native instance and callback are created before the
     * native init that takes both handles.
     */
    public void initWeldenor(final WeldenorObserver observer) {
        if (inited) {
            return;
        }
        nativeWeldenor = createNativeWeldenor();
        nativeCallback = createNativeCallback(observer);

        // Installed before the native init, so a state post raised during that call already finds
        // a callback.
        mStateCallback = new StateCallback() {
            @Override
            public void callback(int state, int value) {
                // State 0 triggers fetching the current encode config. The fetched config is then
                // overwritten with fixed codec settings, which later setVideoParams or setRates
                // calls send back. A reply without a config or its video leaves none kept.
                if (state == 0) {

                    getVideoEncode(nativeWeldenor, new CallBack<VideoEncode>() {
                        @Override
                        public void callback(VideoEncode videoEncode) {
                            if (videoEncode == null || videoEncode.getVideo() == null) {
                                return;
                            }
                            mVideoEncode = videoEncode;
                            VideoEncode.Video v = mVideoEncode.getVideo();
                            v.Compression = "H.264";
                            v.BitRateControl = "CBR";
                            v.Profile = "Baseline";
                            v.Pack = "DHAV";
                        }
                    });

                }
            }
        };
        initWeldenor(nativeWeldenor, nativeCallback);
        inited = true;
    }

    public void finiWeldenor() {
        if (!inited) {
            return;
        }
        // The native instance is released before its handle and the callback handle are freed;
        // inited is cleared last, so later calls return early.
        releaseWeldenor(nativeWeldenor);
        freeNativeWeldenor(nativeWeldenor);
        freeNativeCallback(nativeCallback);
        inited = false;
    }

    /**
     * Sends a getConfig request for the config named Encode and hands the reply to mCallBack
     * later; the returned object is only the request params with the name set, not the fetched
     * config.
     */
    private VideoEncode getVideoEncode(long nativeWeldenor, final CallBack<VideoEncode> mCallBack) {
        BaseRequest mBaseRequest = new BaseRequest();
        mBaseRequest.setMethod(GET_CONFIG);
        VideoEncode videoEncode = new VideoEncode();
        videoEncode.name = CONFIG_ENCODE;
        mBaseRequest.setParams(videoEncode);
        try {
            // The request is built with Gson, then reparsed with org.json so the sequence number
            // can be added as a top-level field.
            JSONObject jsonObject = new JSONObject(mGson.toJson(mBaseRequest));
            jsonObject.put(SEQUENCE, mSequence);
            IMsgListener listener = new IMsgListener() {

                @Override
                public void onMsgReceive(String msg) {
                    // The TypeToken keeps the nested generic types so the result params
                    // deserialise as VideoEncode; a reply without a result yields null.
                    BaseResponse<BaseResult<VideoEncode>> mResponse = mGson
                            .fromJson(msg,
                                    new TypeToken<BaseResponse<BaseResult<VideoEncode>>>() {
                                    }.getType());
                    if (mResponse.getResult() == null) {
                        mCallBack.callback(null);
                    } else {
                        BaseResult<VideoEncode> result = mResponse.getResult();
                        VideoEncode fetchedEncode = result.getParams();
                        mCallBack.callback(fetchedEncode);
                    }
                }
            };
            // The listener is registered under the current number before the request goes out, and
            // the counter moves on so the next request gets a new key; if building the JSON
            // throws, nothing is registered and the callback never runs.
            msgListeners.put(mSequence, listener);
            mSequence++;
            getHis3519Params(nativeWeldenor, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoEncode;
    }

    private void setVideoEncode(long nativeWeldenor, VideoEncode mVideoEncode) {
        BaseRequest mBaseRequest = new BaseRequest();
        mBaseRequest.setMethod(SET_CONFIG);
        // Both callers pass the field itself, so naming the field also names the params that are
        // sent.
        this.mVideoEncode.name = CONFIG_ENCODE;
        mBaseRequest.setParams(mVideoEncode);
        setHis3519Params(nativeWeldenor, mGson.toJson(mBaseRequest));
    }

    /**
     * Does nothing until initialised and the device's encode config has arrived. Only the listed
     * fields change, and the rest of the fetched config is resent as is.
     */
    public void setVideoParams(int width, int height, int framerate,
                               int bitrate, int GOP) {
        if (!inited || mVideoEncode == null) {
            return;
        }
        VideoEncode.Video v = mVideoEncode.getVideo();
        v.FPS = framerate;
        v.Width = width;
        v.Height = height;
        // Integer division by 1000 truncates: 2,500,999 becomes 2500, and anything under 1000
        // becomes 0.
        v.BitRate = bitrate / 1000;
        v.GOP = GOP;
        setVideoEncode(nativeWeldenor, mVideoEncode);
    }


    public void setRates(int framerate,
                         int bitrate) {
        if (!inited || mVideoEncode == null) {
            return;
        }
        VideoEncode.Video v = mVideoEncode.getVideo();
        v.FPS = framerate;
        v.BitRate = bitrate / 1000;
        setVideoEncode(nativeWeldenor, mVideoEncode);
    }

    public void startCapture(int channel) {
        if (!inited) {
            return;
        }
        startCamera(nativeWeldenor, channel);
        // A key frame is forced right after the camera starts; the channel is stored only after
        // both native calls.
        forceIFrame(nativeWeldenor, channel);
        this.channel = channel;
    }

    public void stopCapture() {
        if (!inited) {
            return;
        }
        stopCamera(nativeWeldenor, channel);
    }

    public void forceIFrame() {
        if (!inited) {
            return;
        }
        forceIFrame(nativeWeldenor, channel);
    }

    public interface WeldenorObserver {
        void onVideoData(byte[] data);
    }

    public interface IMsgListener {
        void onMsgReceive(String msg);
    }

    public interface CallBack<T> {
        void callback(T t);
    }

    /**
     * This method is accessed by JNI for native to call it
     */
    @SuppressWarnings({"UnusedDeclaration"})
    private static void postStateFromNative(int state, int value) {
        mStateCallback.callback(state, value);
    }

    // Hands a native reply to the listener registered under its sequence number.
    @SuppressWarnings({"UnusedDeclaration"})
    private static void postMsgNotifyFromNative(String msgString) {
        // If the reply has no readable sequence, the key stays 0, which getVideoEncode does not
        // register while numbering runs up from 1, so the reply is dropped.
        int sequence = 0;
        try {
            JSONObject jsonObject = new JSONObject(msgString);
            sequence = jsonObject.getInt(SEQUENCE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IMsgListener listener = msgListeners.get(sequence);
        if (listener != null) {
            listener.onMsgReceive(msgString);
            // Removing the listener after delivery means each one runs at most once; a repeated
            // reply with the same sequence finds nothing.
            msgListeners.remove(sequence);
        }

    }

    private static native long createNativeWeldenor();

    private static native void freeNativeWeldenor(long nativeWeldenor);


    private static native long createNativeCallback(
            WeldenorObserver observer);

    private static native void freeNativeCallback(long nativeCallback);


    private static native void initWeldenor(long nativeWeldenor, long nativeCallback);

    private static native void releaseWeldenor(long nativeWeldenor);

    private static native void startCamera(long nativeWeldenor, int channel);

    private static native void stopCamera(long nativeWeldenor, int channel);

    private static native void setHis3519Params(long nativeWeldenor,
                                                String his3519Params);

    private static native void getHis3519Params(long nativeWeldenor,
                                                String his3519Params);

    private static native void forceIFrame(long nativeWeldenor, int channel);

}
