/*
 * Groups three AnswerUserView slots from view_answer_users and fills them from a student list. The
 * slots are kept in order one, two, three, so list position i goes to slot i and gets the medal
 * for that index.
 */
package com.mivator.samakenglish.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.CourseDetailsResult;

import java.util.ArrayList;
import java.util.List;

public class AnswerUsersView extends RelativeLayout {
    /**
     * Order matters: initViews adds the slots as one, two, three, and setUsers maps list index
     * directly onto this order.
     */
    private List<AnswerUserView> userViews = new ArrayList<>();

    public AnswerUsersView(Context context) {
        this(context, null);
    }

    public AnswerUsersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerUsersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        View view = inflater.inflate(R.layout.view_answer_users,this);
        AnswerUserView userView1 = view.findViewById(R.id.view_user_one);
        AnswerUserView userView2 = view.findViewById(R.id.view_user_two);
        AnswerUserView userView3 = view.findViewById(R.id.view_user_three);
        userViews.add(userView1);
        userViews.add(userView2);
        userViews.add(userView3);
    }

    /**
     * A null list is ignored and only the first three entries are used. Null entries, and slots
     * beyond a shorter list, keep their previous content. Example: a two-item list fills slots one
     * and two and leaves slot three untouched.
     */
    public void setUsers(List<CourseDetailsResult.AnswerRankBean.StudentBean> users,boolean showTime){
        if (users == null){
            return;
        }
        for (int i = 0; i < users.size(); i++) {
            if (i > 2){
                break;
            }
            CourseDetailsResult.AnswerRankBean.StudentBean userBean = users.get(i);
            if (userBean != null){
                userViews.get(i).setData(userBean, showTime, i);
            }
        }
    }
}
