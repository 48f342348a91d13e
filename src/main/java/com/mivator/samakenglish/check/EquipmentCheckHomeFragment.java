/*
 * One fragment class serves four check pages, chosen by the step number in its arguments: the
 * first page, a permission page that opens the app's settings, a camera page with a live preview,
 * and a record page for recording and playing back. Every answer button posts a CheckEvent on the
 * default EventBus, so the fragment never calls its host directly. The camera is opened and
 * released with the preview surface. The recorder lives between the press and the release of the
 * record button, and onDestroyView frees one that is still set.
 */
package com.mivator.samakenglish.check;

import android.databinding.DataBindingUtil;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseCommonFragment;
import com.mivator.samakenglish.databinding.EquipmentCheckBinding;
import com.mivator.samakenglish.databinding.EquipmentCheckSmallBinding;
import com.mivator.samakenglish.databinding.EquipmentSettingBinding;
import com.mivator.samakenglish.databinding.ListeningQuestionBinding;
import com.mivator.samakenglish.model.Event.CheckEvent;
import com.mivator.samakenglish.util.AudioPlayer;
import com.mivator.samakenglish.util.PermissionUtils;
import com.mivator.samakenglish.util.TipsUtils;
import com.mivator.samakenglish.widget.RecordView;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备检测的各步页面：开始、权限、摄像头、麦克风；每步的回答以 CheckEvent 发出
 */
public class EquipmentCheckHomeFragment extends BaseCommonFragment {

    /**
     * These step numbers are stored in the "step" argument. Any other value shows the first page.
     */
    public static final int STEP_FIRST = 0;
    public static final int STEP_PERMISSION = 1;
    public static final int STEP_CAMERA = 2;
    public static final int STEP_RECORD = 3;

    /**
     * Opened when the preview surface is created and released when it is destroyed. It stays null
     * on every page except the camera page.
     */
    private Camera camera;
    /**
     * Set when the record button is pressed and cleared when it is released. onDestroyView
     * releases it if it is still set.
     */
    private MediaRecorder recorder;
    /**
     * Every take is written to this same cache file.
     */
    private File recordFile;

    public static EquipmentCheckHomeFragment newInstance(int step) {
        EquipmentCheckHomeFragment fragment = new EquipmentCheckHomeFragment();
        Bundle args = new Bundle();
        args.putInt("step", step);
        fragment.setArguments(args);
        return fragment;
    }

    public int getStep() {
        // The step is kept in the arguments rather than a field, so it survives the system
        // recreating the fragment.
        return getArguments().getInt("step");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        switch (getStep()) {
            case STEP_PERMISSION:
                EquipmentSettingBinding settingBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_permission, container, false);
                settingBinding.btnToSet.setOnClickListener(v -> PermissionUtils.openAppSettings(context));
                return settingBinding.getRoot();
            case STEP_CAMERA:
                EquipmentCheckBinding cameraBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_camera, container, false);
                startPreview(cameraBinding.rootLayout);
                cameraBinding.canSeeButton.setOnClickListener(v -> post("camera", true));
                cameraBinding.cantSeeButton.setOnClickListener(v -> post("camera", false));
                return cameraBinding.getRoot();
            case STEP_RECORD:
                ListeningQuestionBinding recordBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_record, container, false);
                setupRecord(recordBinding);
                return recordBinding.getRoot();
            default:
                EquipmentCheckSmallBinding firstBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_first, container, false);
                firstBinding.btnCheck.setOnClickListener(v -> post("first", true));
                return firstBinding.getRoot();
        }
    }

    /**
     * Whoever subscribes to CheckEvent on the default bus handles the answer.
     */
    private static void post(String type, boolean ok) {
        EventBus.getDefault().post(new CheckEvent(type, ok));
    }

    /**
     * 摄像头画面铺满预览区域
     */
    private void startPreview(ViewGroup previewLayout) {
        SurfaceView surfaceView = new SurfaceView(context);
        previewLayout.addView(surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Camera.open with no id picks the first back-facing camera. Any failure to
                    // open it or attach the surface only shows a tip and leaves the preview blank.
                    camera = Camera.open();
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (IOException | RuntimeException e) {
                    TipsUtils.showTips(context, getString(R.string.fragment_check_camera_fail));
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Releasing here frees the camera whenever the surface goes away, such as when
                // this page is replaced.
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            }
        });
    }

    /**
     * 按住录音，松开后可回放；不足一秒的录音不保存
     */
    private void setupRecord(ListeningQuestionBinding recordBinding) {
        recordFile = new File(context.getCacheDir(), "check_record.aac");
        // The play button stays hidden until a take long enough to keep exists.
        recordBinding.ibPlay.setVisibility(View.INVISIBLE);
        recordBinding.rvRecord.setOnRecordListener(new RecordView.RecordListener() {
            @Override
            public void onRecordStart() {
                // Playback of the earlier take is stopped before the same file is written again.
                AudioPlayer.getInstance().stop();
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // AAC in an ADTS stream matches the .aac file name.
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setOutputFile(recordFile.getPath());
                try {
                    recorder.prepare();
                    recorder.start();
                } catch (IOException e) {
                    TipsUtils.showTips(context, getString(R.string.fragment_check_record_fail));
                }
            }

            @Override
            public void onRecordFinish(boolean canBeSaved) {
                try {
                    recorder.stop();
                } catch (RuntimeException e) {
                    // 录音过短时 stop 会失败，当作未保存
                    canBeSaved = false;
                }
                // The recorder is released whether or not stop succeeded. Clearing the field then
                // keeps onDestroyView from releasing it a second time.
                recorder.release();
                recorder = null;
                // canBeSaved comes from the record view, and a failed stop also forces it false.
                // In either case the file is deleted and the play button hidden.
                if (!canBeSaved) {
                    recordFile.delete();
                    TipsUtils.showTips(context, getString(R.string.fragment_check_record_too_short));
                }
                recordBinding.ibPlay.setVisibility(canBeSaved ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Plays whatever the cache file holds. The button is visible only after a kept take.
        recordBinding.ibPlay.setOnClickListener(v -> AudioPlayer.getInstance().playSource(recordFile.getPath(), null));
        recordBinding.btnCanHear.setOnClickListener(v -> post("record", true));
        recordBinding.btnCantHear.setOnClickListener(v -> post("record", false));
    }

    @Override
    public void onDestroyView() {
        // Releases a recorder left set when the page is torn down, for example when the step
        // changes while the button is held.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroyView();
    }
}
