/*
 * Probes whether the microphone and the camera can be used. Below Lollipop, each method tests the
 * real device: the microphone check records a short sample and the camera check opens camera 0. On
 * Lollipop and above, they only ask ContextCompat whether the runtime permission is granted. Every
 * device opened here is released before the method returns, so the caller can open it again
 * afterwards.
 */
package com.velmeren.roomsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class RoomMediaUtils {

    /**
     * Below Lollipop, the result comes from starting a 44.1 kHz stereo 16-bit recording from the
     * mic. Otherwise only the RECORD_AUDIO grant is checked.
     */
    static boolean checkAudioPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The minimum buffer size for this exact format is passed to the constructor, so the
            // recorder's buffer matches its sample settings.
            int minBufferSize = AudioRecord.getMinBufferSize(44100,
                    AudioFormat.CHANNEL_IN_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                    AudioFormat.CHANNEL_IN_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
            try{
                audioRecord.startRecording();
            }catch (IllegalStateException e){
                e.printStackTrace();
                // An uninitialised recorder (access denied) cannot start, so the mic is unusable.
                audioRecord.release();
                return false;
            }

            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING&&audioRecord.getRecordingState()!=AudioRecord.RECORDSTATE_STOPPED) {
                audioRecord.release();
                return false;
            } else {
                // A recorder that reports stopped right after starting counts as usable and is
                // released without any read.
                if(audioRecord.getRecordingState()==AudioRecord.RECORDSTATE_STOPPED){
                    audioRecord.release();
                    return true;
                }else{
                    byte[] buffer=new byte[1024];
                    // Reads up to 1024 bytes. An error code, or a count of zero or less, means no
                    // audio arrived, so the mic counts as unusable.
                    int result = audioRecord.read(buffer,0,1024);
                    if(result==AudioRecord.ERROR_INVALID_OPERATION || result<=0){
                        audioRecord.release();
                        return false;
                    }else{
                        // The recorder is stopped before it is released, because on this path it
                        // is still recording.
                        audioRecord.stop();
                        audioRecord.release();
                        return true;
                    }
                }
            }
        } else {
            // No device is opened on this path; the answer depends only on the permission grant.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            return true;
        }
    }

    /**
     * Returns false when no camera is found. Otherwise, below Lollipop it opens camera 0, and on
     * Lollipop and above it checks the CAMERA permission.
     */
    static boolean isCameraUseable(Context context) {
        boolean canUse = true;
        boolean hasCameraDevice = true;
        Camera mCamera = null;

        PackageManager packageManager = context.getPackageManager();
        // Any one of these conditions counts as a camera being present. The SDK test comes before
        // getNumberOfCameras, so the count is never queried below Gingerbread.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
                || Camera.getNumberOfCameras() > 0) {
            hasCameraDevice = true;
        } else {
            hasCameraDevice = false;
        }

        if(!hasCameraDevice){
            return hasCameraDevice;
        }
        // SDK版本小于21时，通过实际打开相机来检测是否可用
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                mCamera = Camera.open(0);
                // An exception from open or from this parameter round-trip sets canUse to false.
                mCamera.setParameters(mCamera.getParameters());
            } catch (Exception e) {
                canUse = false;
            }
            // The camera is released whenever open succeeded, even if setParameters threw, so the
            // device is not left held.
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
                mCamera.release();
            }
        } else {
            // 21及以上检查相机运行时权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        // On Lollipop and above, reaching this line means the permission is granted and canUse is
        // still true.
        return canUse;
    }
}
