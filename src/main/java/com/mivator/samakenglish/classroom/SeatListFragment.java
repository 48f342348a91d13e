/*
 * Shows the class's students as a two-column vertical grid with a count label. getInstance hands
 * out one shared fragment, onCreateView inflates the binding and creates the adapter, and
 * showStudents then pushes a student list into both.
 */
package com.mivator.samakenglish.classroom;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.databinding.SeatListBinding;
import com.mivator.samakenglish.common.BaseCommonFragment;
import com.mivator.samakenglish.model.StudentModel;

import java.util.List;

/**
 * 座位列表的Fragment
 */

@SuppressLint("StaticFieldLeak")
public class SeatListFragment extends BaseCommonFragment {

    /**
     * Created lazily on the first getInstance call and then kept in a static field, so every
     * caller gets the same fragment.
     */
    private static SeatListFragment instance;
    private StudentSeatAdapter adapter;
    private SeatListBinding binding;

    public static SeatListFragment getInstance() {
        if (instance == null) {
            instance = new SeatListFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_seat_list, container, false);
        initList();
        return binding.getRoot();
    }

    private void initList() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvSeatList.setLayoutManager(layoutManager);
        adapter = new StudentSeatAdapter(getActivity());
        binding.rvSeatList.setAdapter(adapter);
    }

    public void showStudents(List<StudentModel> students) {
        // Returns early until the fragment is attached, since the adapter and binding exist only
        // after onCreateView. A null list would throw when its size is read.
        if (!isAdded()) return;
        adapter.setStudents(students);
        binding.tvCount.setText(getString(R.string.fragment_seat_list_count_str, students.size()));
    }
}
