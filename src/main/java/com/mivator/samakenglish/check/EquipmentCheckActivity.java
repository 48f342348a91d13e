/*
 * Runs the device check as a chain of fragments swapped into one container. Each step fragment
 * posts a CheckEvent. onCheckEvent then records that step's answer on the progress view and picks
 * the next fragment. After the record step answers, the progress view's check list is reported to
 * the server. The permission page is left through the same events, or by onResume once both
 * permissions are granted.
 */
package com.mivator.samakenglish.check;

import android.Manifest;
import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseCommonActivity;
import com.mivator.samakenglish.databinding.ActivityEquipmentCheckBinding;
import com.mivator.samakenglish.model.Event.CheckEvent;
import com.mivator.samakenglish.net.ApiManager;
import com.mivator.samakenglish.net.RequestParams;
import com.mivator.samakenglish.util.PermissionUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备检测：开始 → 权限 → 摄像头 → 扬声器 → 麦克风 → 结果，进度条跟随；结果上报服务器
 */
@SuppressLint("CheckResult")
public class EquipmentCheckActivity extends BaseCommonActivity {

    private ActivityEquipmentCheckBinding binding;
    /**
     * Holds the fragment last passed to showStep. onResume reads it to tell whether the permission
     * page is showing.
     */
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_equipment_check);
    }

    @Override
    public void initUI(View view) {
        setTitle(R.string.activity_equipment_check_title);
        binding = DataBindingUtil.bind(view);
        showStep(EquipmentCheckHomeFragment.newInstance(EquipmentCheckHomeFragment.STEP_FIRST));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从系统设置返回后，权限已开启则继续检测
        if (current instanceof EquipmentCheckHomeFragment
                && ((EquipmentCheckHomeFragment) current).getStep() == EquipmentCheckHomeFragment.STEP_PERMISSION
                && !permissionDenied()) {
            startCameraStep();
        }
    }

    private boolean permissionDenied() {
        return PermissionUtils.isAnyPermissionDenied(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private void showStep(Fragment fragment) {
        current = fragment;
        // commitAllowingStateLoss lets a step change run even after the state is saved, for
        // example when an event arrives while the screen is going away. In that case the change
        // may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }

    private void startCameraStep() {
        // A new or repeated check clears the progress view before marking the camera step.
        binding.progressView.resetProgress();
        binding.progressView.showCameraStep();
        showStep(EquipmentCheckHomeFragment.newInstance(EquipmentCheckHomeFragment.STEP_CAMERA));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(CheckEvent event) {
        switch (event.getType()) {
            case "first":
            // Start and retry share this branch. If either permission is still missing, the
            // settings page is shown. Otherwise the check goes straight to the camera.
            case "again":
                if (permissionDenied()) {
                    showStep(EquipmentCheckHomeFragment.newInstance(EquipmentCheckHomeFragment.STEP_PERMISSION));
                } else {
                    startCameraStep();
                }
                break;
            case "camera":
                binding.progressView.setCameraIsWork(event.isOk());
                binding.progressView.showVoiceStep();
                showStep(EquipmentCheckVoiceFragment.getInstance(null));
                break;
            case "voice":
                binding.progressView.setVoiceIsWork(event.isOk());
                binding.progressView.showRecordStep();
                showStep(EquipmentCheckHomeFragment.newInstance(EquipmentCheckHomeFragment.STEP_RECORD));
                break;
            case "record":
                binding.progressView.setRecordIsWork(event.isOk());
                // The list is read after the record answer is set. reportResult sends entries 0, 1
                // and 2 as camera, voice and record, and the result page counts as passed only
                // when none of them is false.
                List<Boolean> checkList = binding.progressView.getCheckList();
                reportResult(checkList);
                showStep(EquipmentCheckResultFragment.newInstance(!checkList.contains(false)));
                break;
            default:
                break;
        }
    }

    private void reportResult(List<Boolean> checkList) {
        // Sends each answer as 1 for working and 0 for not. For example, camera and voice working
        // with recording failed gives camera=1, voice=1, record=0. The reply matters only when it
        // reports the login as out of date. Errors go to handleError, and the result page does not
        // wait for the reply.
        ApiManager.getInstance().deviceTest(new RequestParams()
                .put("userId", SPUtils.getInstance().getInt("userId"))
                .put("token", SPUtils.getInstance().getString("token"))
                .put("camera", checkList.get(0) ? 1 : 0)
                .put("voice", checkList.get(1) ? 1 : 0)
                .put("record", checkList.get(2) ? 1 : 0)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isOut()) {
                        onTokenOverdue();
                    }
                }, throwable -> handleError(throwable));
    }
}
