/*
 * Shows lesson cards from a list the adapter keeps by reference. setLessons replaces that list and
 * appendLessons adds to it, so setLessons must run first and its list must be mutable. Binding the
 * last card of a list of six or more asks the OnLoadMoreListener for more, and a card click
 * reports the lesson and its position to the OnLiveItemClickListener. Creating and binding holders
 * also hides the system UI when the context is a BaseCommonActivity.
 */
package com.mivator.samakenglish.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gcssloop.widget.RCImageView;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseCommonActivity;
import com.mivator.samakenglish.model.LiveBackModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LiveBackAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<LiveBackModel.Lists> lessons;
    private OnLiveItemClickListener itemClickListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Card width in pixels, set on each card's content layout.
     */
    private int cardWidth;
    /**
     * Margin in dp, converted to pixels at bind time and put only on the outer edge of the first
     * and last card.
     */
    private int marginDp;

    public interface OnLiveItemClickListener {
        void click(LiveBackModel.Lists lists, int position);
    }

    public interface OnLoadMoreListener {
        void loadMore();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((LiveBackViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    void setOnItemClickListener(OnLiveItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    LiveBackAdapter(Context context,int itemWidth, int itemMarginDp) {
        this.context = context;
        this.cardWidth = itemWidth;
        this.marginDp = itemMarginDp;
    }

    public void setLessons(List<LiveBackModel.Lists> lessons) {
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    /**
     * Adds to the list given to setLessons, so the caller's list changes too, then refreshes every
     * item.
     */
    void appendLessons(List<LiveBackModel.Lists> lessons) {
        this.lessons.addAll(lessons);
        notifyDataSetChanged();
    }

    /**
     * Returns null for a position at or past the end instead of throwing.
     */
    LiveBackModel.Lists getLesson(int position) {
        if (position < this.lessons.size()) {
            return lessons.get(position);
        }
        return null;
    }

    public LiveBackViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if(context instanceof BaseCommonActivity)
            ((BaseCommonActivity)context).hideSystemUi();
        return new LiveBackViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_task_card, parent, false));
    }

    /*
     * 绑定ViewHolder
     * */
    public void bindViewHolder(LiveBackViewHolder holder, final int position) {
        // Fires each time the last card is bound, not once per page; lists of fewer than six
        // lessons never ask for more.
        if (position != 0 && position == lessons.size() - 1 && lessons.size()>=6) {
            if (loadMoreListener != null) {
                loadMoreListener.loadMore();
            }
        }
        if(context instanceof BaseCommonActivity)
            ((BaseCommonActivity)context).hideSystemUi();
        // Both variables are the same LayoutParams object cast two ways, so the width and margins
        // land on one instance.
        ViewGroup.LayoutParams paramsContent = holder.contentLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams paramsContain = (ViewGroup.MarginLayoutParams) holder.contentLayout.getLayoutParams();
        paramsContent.width = cardWidth;
        // Margins are set for every position, because a recycled holder may still carry the margin
        // of a first or last card. With one lesson, position 0 takes only the left margin.
        if (position == 0) {
            paramsContain.setMargins(SizeUtils.dp2px(marginDp), 0, 0, 0);
        } else if (position == lessons.size() - 1) {
            paramsContain.setMargins(0, 0, SizeUtils.dp2px(marginDp), 0);
        } else {
            paramsContain.setMargins(0, 0, 0, 0);
        }
        // requestLayout applies the changed width and margins.
        holder.contentLayout.requestLayout();
        List<String> level = lessons.get(position).getLevel();
        // Levels are joined with a bullet, so ["A1","A2"] becomes "A1 • A2"; a null or empty list
        // hides the view.
        if (null != level && level.size() > 0) {
            holder.liveLevel.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < level.size(); i++) {
                builder.append(level.get(i));
                if (i != level.size() - 1) {
                    builder.append(" \u2022 ");
                }
            }
            holder.liveLevel.setText(builder.toString());
        } else {
            holder.liveLevel.setVisibility(View.GONE);
        }
        Glide.with(context).load(lessons.get(position).getImg()).apply(new RequestOptions().placeholder(R.drawable.ic_defaut_card)).into(holder.courseImage);

        // An empty teacher icon loads the default head image, which is also the placeholder while
        // loading.
        Glide.with(context).load(!TextUtils.isEmpty(lessons.get(position).getTeacherIcon())?
                lessons.get(position).getTeacherIcon() : R.drawable.ic_female_teacher_head)
                .apply(new RequestOptions().placeholder(R.drawable.ic_female_teacher_head)).into(holder.teacherHead);
        holder.classTime.setText(lessons.get(position).getStartTimeTxt());
        holder.teacherName.setText(lessons.get(position).getTeacherName());
        // States other than 0, 1 and 2 leave the icon as the recycled holder had it.
        switch (lessons.get(position).getState()) {
            case 0:
                holder.stateIcon.setVisibility(View.GONE);
                break;
            case 1:
                holder.stateIcon.setVisibility(View.VISIBLE);
                holder.stateIcon.setBackgroundResource(R.drawable.icon_tag_see);
                break;
            case 2:
                holder.stateIcon.setVisibility(View.VISIBLE);
                holder.stateIcon.setBackgroundResource(R.drawable.icon_tag_join);
                break;
        }
        // The lambda captures the bound position, and the lesson is looked up again at click time.
        holder.contentLayout.setOnClickListener(v -> onItemClicked(position,v));
    }

    private void onItemClicked(int position,View view) {
        if(itemClickListener != null){
            itemClickListener.click(lessons.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        // Zero items until setLessons gives a non-null list.
        return lessons != null? lessons.size() :0;
    }

    /*
     * 创建一个viewHolder
     * */
    class LiveBackViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout contentLayout;
        private RCImageView courseImage;
        private TextView liveLevel;
        private ImageView stateIcon;
        private TextView classTime;
        private CircleImageView teacherHead;
        private TextView teacherName;

        LiveBackViewHolder(View view) {
            super(view);
            courseImage = (RCImageView) view.findViewById(R.id.iv_course_img);
            teacherHead = (CircleImageView) view.findViewById(R.id.iv_teacher_head);
            teacherName = (TextView) view.findViewById(R.id.tv_teacher_name);
            classTime = (TextView) view.findViewById(R.id.tv_class_time);
            contentLayout = (RelativeLayout) view.findViewById(R.id.cv_content);
            liveLevel = (TextView) view.findViewById(R.id.tv_live_level);
            stateIcon = (ImageView) view.findViewById(R.id.iv_state);
        }
    }
}
