/*
 * Shows a ranking dialog with a three-person podium and a list of the next ranked students, or
 * only a tips text when no rank data is set. onCreateView reads courseDetails, so setCourseDetails
 * or setRankData must run before the dialog is shown. setRankData turns a raw TopModel list into a
 * CourseDetailsResult whose first list feeds the podium and whose second list feeds the ListView.
 * getInstance and dismissDialog share one static instance, so at most the latest dialog is tracked
 * and a new getInstance call first dismisses the old one.
 */
package com.mivator.samakenglish.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivator.samakenglish.AppConfig;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseDialogFragment;
import com.mivator.samakenglish.common.SelectableListAdapter;
import com.mivator.samakenglish.common.ViewHolder;
import com.mivator.samakenglish.model.CourseDetailsResult;
import com.mivator.samakenglish.model.TopModel;
import com.mivator.samakenglish.widget.CustomCircleImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"StaticFieldLeak", "SimpleDateFormat"})
public class AnswerRankDialog extends BaseDialogFragment {
    private static AnswerRankDialog instance;

    private ListView listView;
    private CourseDetailsResult courseDetails;
    private List<TopModel.RankBean> rankList;

    // Dismisses and drops any earlier dialog before creating a new one, so each call returns a
    // fresh fragment with empty courseDetails and rankList; the synchronized block only guards the
    // creation step.
    public static AnswerRankDialog getInstance() {
        dismissFragment(instance);
        instance = null;

        synchronized (AnswerRankDialog.class) {
            if (null == instance) {
                instance = new AnswerRankDialog();
            }
            return instance;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        applyTransparentStyle();
        View view = inflater.inflate(R.layout.dialog_fragment_answer_rank, container, false);

        AnswerUsersView usersView = view.findViewById(R.id.view_diamonds_rank);
        listView = view.findViewById(R.id.rv_answer_rank);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        // Both the rank bean and the dialog data must be present; otherwise the podium and list
        // are hidden and only the tips text shows.
        if (courseDetails != null && courseDetails.getAnswerRank() != null) {
            usersView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.GONE);
            // The true flag makes each podium slot show the answer time and use the smaller text
            // size.
            usersView.setUsers(courseDetails.getAnswerRank().getFirst(), true);
            showRankList();
        } else {
            usersView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.cl_content).setOnClickListener(this::onContainerClick);

        return view;
    }

    private void onContainerClick(View view) {
        dismissDialog();
    }

    private void showRankList() {
        // The stored user id is turned into a string here because each StudentBean carries its id
        // as a string, and the match below is a string comparison.
        String studentId = String.valueOf(SPUtils.getInstance().getInt("userId"));
        List<CourseDetailsResult.AnswerRankBean.StudentBean> rankList = courseDetails.getAnswerRank().getSecond();
        SelectableListAdapter<CourseDetailsResult.AnswerRankBean.StudentBean> adapter = new SelectableListAdapter<CourseDetailsResult.AnswerRankBean.StudentBean>(R.layout.item_student_answer) {
            @Override
            public void bindItem(ViewHolder holder, CourseDetailsResult.AnswerRankBean.StudentBean item) {
                holder.setText(R.id.tv_rank_num, item.getRank());
                holder.setText(R.id.tv_student_name, item.getStudentName());
                holder.setText(R.id.tv_answer_num, "答对" + item.getTrueNum() + "题");
                // Only the row whose student id equals the logged-in user's id shows the "mine"
                // marker; every other row hides it, which also resets recycled rows.
                holder.findView(R.id.iv_mine).setVisibility(TextUtils.equals(studentId, item.getStudentId()) ? View.VISIBLE : View.GONE);
                // Rows with an empty time clear tv_time, so a recycled row shows no other student's time.
                if (ObjectUtils.isNotEmpty(item.getTime())) {
                    holder.setText(R.id.tv_time, item.getTime());
                } else {
                    holder.setText(R.id.tv_time, "");
                }

                CustomCircleImageView ivHead = holder.findView(R.id.iv_user_head);
                // An empty avatar string loads the default head drawable instead of a URL; the
                // same drawable is the placeholder while a URL loads.
                Glide.with(AnswerRankDialog.this.getContext())
                        .load(TextUtils.isEmpty(item.getStudentAvatar()) ? (Object) R.drawable.ic_boy_head : (Object) item.getStudentAvatar())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_boy_head))
                        .into(ivHead);
            }
        };

        // The adapter is attached first and then filled, so the list draws with the second-tier
        // students.
        listView.setAdapter(adapter);

        adapter.setItems(rankList);
    }

    public void setCourseDetails(CourseDetailsResult courseDetails) {
        this.courseDetails = courseDetails;
    }

    // A null or empty list returns at once and leaves any earlier rank data and courseDetails
    // unchanged.
    public void setRankData(List<TopModel.RankBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        // index stays -1 when the logged-in user is not in the list, which falls into the first
        // branch below.
        int index = -1;
        for (int i=0;i<list.size();i++){
            if (list.get(i).getUid() == SPUtils.getInstance().getInt("userId")){
                index = i;
                break;
            }
        }


        rankList = rankList == null ? new ArrayList<>() : rankList;
        rankList.clear();

        // Keeps at most seven entries. If the user is missing or within the first seven, the first
        // min(7, size) entries are kept. Otherwise it keeps the first six plus the user's own
        // entry. Example: for 20 entries with the user at index 10, entries 0–5 and 10 are kept.
        if(index <= 6){
            rankList.addAll(list.subList(0, list.size() > 6 ? 7 : list.size()));
        }else {
            rankList.addAll(list.subList(0, 6));
            rankList.add(list.get(index));
        }


        List<CourseDetailsResult.AnswerRankBean.StudentBean> first = new ArrayList<>();
        List<CourseDetailsResult.AnswerRankBean.StudentBean> second = new ArrayList<>();

        // Positions 0–2 go to the podium list and 3–6 to the list rows, so second holds at most
        // four entries.
        for (int i = 0; i < rankList.size(); i++) {
            if (rankList.size() > 0 && i < 3) {
                first.add(toStudentBean(rankList.get(i)));
            } else if (i < 7 && i >= 3) {
                second.add(toStudentBean(rankList.get(i)));
            }
        }

        CourseDetailsResult.AnswerRankBean answerRank = new CourseDetailsResult.AnswerRankBean();
        answerRank.setFirst(first);
        answerRank.setSecond(second);

        // Replaces any object passed through setCourseDetails, so the later of the two setters
        // decides what the dialog shows.
        courseDetails = new CourseDetailsResult();
        courseDetails.setAnswerRank(answerRank);
    }

    // Each avatar gets AppConfig.baseUrl as a prefix, and the timer value gets the "秒" suffix. The
    // rank, id and correct count become strings so one bean type serves both data sources.
    private CourseDetailsResult.AnswerRankBean.StudentBean toStudentBean(TopModel.RankBean rank) {
        CourseDetailsResult.AnswerRankBean.StudentBean bean = new CourseDetailsResult.AnswerRankBean.StudentBean();
        bean.setRank(String.valueOf(rank.getRank()));
        bean.setStudentAvatar(AppConfig.baseUrl + rank.getPhoto());
        bean.setStudentId(String.valueOf(rank.getUid()));
        bean.setStudentName(rank.getUname());
        bean.setTime(String.valueOf(rank.getTimer()) + "秒");
        bean.setTrueNum(String.valueOf(rank.getCnum()));
        return bean;
    }


    // Dismisses the static instance, which is the dialog most recently made by getInstance.
    public void dismissDialog() {
        dismissSafely(instance);
    }
}
