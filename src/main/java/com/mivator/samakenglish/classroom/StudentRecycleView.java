/*
 * Lays students out in a single row: a grid with one column per student, with the view's width set
 * to itemWidth times the count. Students are found by id in a CommonBaseAdapter. Adding either
 * appends a new student or marks an existing one online, and the online flag is changed in the
 * adapter's private data list through reflection.
 */
package com.mivator.samakenglish.classroom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.mivator.samakenglish.util.ReflectUtils;
import com.mivator.samakenglish.model.StudentModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class StudentRecycleView extends RecyclerView {

    private Context context;
    private int itemWidth;

    public StudentRecycleView(Context context) {
        this(context, null);
    }

    public StudentRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudentRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Must be set before any resize, because setStudentRecycleViewParams multiplies it by the
     * student count.
     */
    public void setItemWidth(int w) {
        itemWidth = w;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    //设置在线
    public void setStudentOnline(CommonBaseAdapter<StudentModel> mAdapter, int id, boolean online) {
        // An id of 0 is treated as no student, so nothing changes.
        if(mAdapter == null || id == 0) return;
        int index = indexOfStudent(mAdapter, id);
        if(index == -1) return;

        // Reads the adapter's "mDatas" field to edit the model in place. Any reflection or cast
        // failure is printed and the change is skipped.
        Field field = ReflectUtils.findField(mAdapter, "mDatas");
        if (field != null) {
            try{
                field.setAccessible(true);
                List list = (List)field.get(mAdapter);
                ((StudentModel) list.get(index)).setOnline(online);
                setStudentRecycleViewParams(list.size());
                mAdapter.notifyItemChanged(index);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加学生
     */
    public void addOrUpdateStudent(CommonBaseAdapter<StudentModel> mAdapter, StudentModel model){
        if(mAdapter == null || model == null) return;
        int index = indexOfStudent(mAdapter, model.getId());
        if(index == -1){
            List<StudentModel> list = new ArrayList<>();
            list.add(model);
            // The new student is counted before the resize, so the grid already has a column for
            // it when the adapter appends it.
            int total = mAdapter.getDataCount() + list.size();
            setStudentRecycleViewParams(total);
            mAdapter.setLoadMoreData(list);
        }else{
            setStudentOnline(mAdapter, model.getId(), true);
        }
    }

    public int indexOfStudent(CommonBaseAdapter<StudentModel> mAdapter, int studentId) {
        if (mAdapter == null || studentId == 0) return -1;
        // Scans in order and returns the first index whose model id matches, or -1 if none does.
        for (int i = 0; i < mAdapter.getDataCount(); i++) {
            StudentModel model = mAdapter.getItem(i);
            if (model.getId() == studentId) {
                return i;
            }
        }
        return -1;
    }

    public void setStudentRecycleViewParams(int userCount) {
        if (userCount == 0) return;
        //设置学生列表的列(宽度)
        setLayoutManager(new GridLayoutManager(context, userCount));     // 参数2为grid的列数
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        lp.width = itemWidth * userCount;
        requestLayout();
    }
}
