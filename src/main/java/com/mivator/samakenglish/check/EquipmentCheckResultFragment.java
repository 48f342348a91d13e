/*
 * Shows the end of the device check. The pass flag given to newInstance decides which of two view
 * stubs is inflated. The retry button posts an "again" CheckEvent, which the host handles the same
 * way as the first start. The exit button closes the host activity.
 */
package com.mivator.samakenglish.check;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseCommonFragment;
import com.mivator.samakenglish.databinding.EquipmentCheckResultBinding;
import com.mivator.samakenglish.model.Event.CheckEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备检测结果：全部通过或有设备异常；可重新检测或退出
 */
public class EquipmentCheckResultFragment extends BaseCommonFragment {

    public static EquipmentCheckResultFragment newInstance(boolean pass) {
        EquipmentCheckResultFragment fragment = new EquipmentCheckResultFragment();
        Bundle args = new Bundle();
        args.putBoolean("pass", pass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EquipmentCheckResultBinding binding = DataBindingUtil.inflate(inflater, R.layout.equipment_check_result, container, false);
        (getArguments().getBoolean("pass") ? binding.vsPass : binding.vsError).getViewStub().inflate();
        binding.btnAgain.setOnClickListener(v -> EventBus.getDefault().post(new CheckEvent("again", true)));
        binding.btnExit.setOnClickListener(v -> getActivity().finish());
        return binding.getRoot();
    }
}
