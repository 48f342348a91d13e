/*
 * A single chat-list fragment shared through a static instance. Callers push a whole chat list or
 * an entry tip into it. Both calls are ignored until the fragment is attached, because the binding
 * and adapter exist only after onCreateView has run.
 */
package com.mivator.samakenglish.classroom;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseCommonFragment;
import com.mivator.samakenglish.databinding.ChartFragmentBinding;
import com.mivator.samakenglish.model.SocketModel.ChartModel;

import java.util.List;

/**
 * 聊天室的Fragment
 */
@SuppressLint("StaticFieldLeak")
public class ChartFragment extends BaseCommonFragment {

    private static ChartFragment instance;
    private ChatListAdapter adapter;
    private ChartFragmentBinding binding;

    public static ChartFragment getInstance() {
        // The fragment is created lazily once, and the same object is returned on every later
        // call, so its fields outlive any one activity.
        if (instance == null) {
            instance = new ChartFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chart_list, container, false);
        binding.chatList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChatListAdapter(getActivity());
        binding.chatList.setAdapter(adapter);
        return binding.getRoot();
    }

    public void setChatList(List<ChartModel> chatList) {
        if (!isAdded()) return;
        adapter.setChatList(chatList);
        // Scrolls to the last item so the newest message is in view.
        binding.chatList.scrollToPosition(chatList.size() - 1);
    }

    // The latest student to enter is named in the tips line above the chat.
    public void addUserEnter(String name) {
        if (!isAdded()) return;
        // Each call overwrites the tip, so only the most recent name is shown.
        binding.tipsText.setText(getString(R.string.live_class_room_user_enter_str, name));
    }
}
