/*
 * Shows students as classroom seats in a RecyclerView. setStudents stores the list and redraws
 * every row. The RecyclerView callbacks hand off to createSeatViewHolder and bindSeatViewHolder.
 * Both first restore the screen adaptation, then style each row by its position and load the
 * avatar with Glide. Positions 0 to 4 get a level icon, an orange ring and a crown. Every later
 * row gets a white ring, plus a "me" marker when its id matches the stored user id.
 */
package com.mivator.samakenglish.classroom;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivator.samakenglish.AppConfig;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.StudentModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 座位列表适配器
 * <p>
 * 绑定座位数据和座位样式，前五个座位显示等级图标
 */
public class StudentSeatAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Indexed directly by adapter position in cases 0 to 4 of bindSeatViewHolder, so it must keep
     * five entries in rank order.
     */
    private int[] seatLevelIcons = {R.drawable.icon_seat_level1, R.drawable.icon_seat_level2, R.drawable.icon_seat_level3,
            R.drawable.icon_seat_level4, R.drawable.icon_seat_level5};
    /**
     * Null until setStudents is called; getItemCount then returns 0, so no row is bound against a
     * null list. The caller's list is kept by reference, not copied.
     */
    private List<StudentModel> students;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createSeatViewHolder is the only place holders are made, and it
        // always builds a SeatViewHolder.
        bindSeatViewHolder((SeatViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSeatViewHolder(parent, viewType);
    }

    StudentSeatAdapter(Context context) {
        this.context = context;
    }

    public void setStudents(List<StudentModel> students) {
        this.students = students;
        // Rebinds every visible row, so a whole new ranking shows at once.
        notifyDataSetChanged();
    }

    public SeatViewHolder createSeatViewHolder(ViewGroup parent, int viewType) {
        // Reapplies the screen adaptation before inflating, so the row's dimensions use the
        // adapted density and not the system one.
        ScreenUtils.restoreAdaptScreen();
        return new SeatViewHolder(LayoutInflater.from(context).inflate(R.layout.item_seat_list, parent, false));
    }

    public void bindSeatViewHolder(SeatViewHolder holder, int position) {
        ScreenUtils.restoreAdaptScreen();
        // Both branches set every icon's visibility, so a recycled row never keeps the styling of
        // its old position. For example, position 2 gets seatLevelIcons[2], a crown and no "me"
        // marker. Position 7 shows the marker only if the int stored under "userId" equals that
        // student's id.
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                holder.fiveIcon.setBackgroundResource(seatLevelIcons[position]);
                holder.meIcon.setVisibility(View.GONE);
                holder.fiveIcon.setVisibility(View.VISIBLE);
                holder.avatarBg.setBackgroundResource(R.drawable.shape_circle_orange2);
                holder.crownIcon.setVisibility(View.VISIBLE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_live_chart_count));
                break;
            default:
                holder.meIcon.setVisibility(SPUtils.getInstance().getInt("userId") == students.get(position).getId() ? View.VISIBLE : View.GONE);
                holder.fiveIcon.setVisibility(View.GONE);
                holder.crownIcon.setVisibility(View.GONE);
                holder.avatarBg.setBackgroundResource(R.drawable.shape_circle_white);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_live_chart_count));
                break;
        }
        // The name and avatar are set the same way for every position, after the styling.
        holder.nameText.setText(students.get(position).getName());
        // Photo is appended to the app's base address; a null photo becomes the text "null" in the
        // URL, and the request then fails to the placeholder head.
        Glide.with(context)
                .load(AppConfig.baseUrl + students.get(position).getPhoto())
                .apply(new RequestOptions().placeholder(R.drawable.ic_boy_head))
                .into(holder.avatar);

    }

    @Override
    public int getItemCount() {
        return students == null ? 0 : students.size();
    }

    class SeatViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatar;

        /**
         * 姓名
         */
        private TextView nameText;

        /**
         * 皇冠
         */
        private ImageView crownIcon;

        /**
         * 该手机用户标志
         */
        private ImageView meIcon;

        /**
         * 头像背景框
         */
        private ConstraintLayout avatarBg;

        /**
         * 前五图标
         */
        private ImageView fiveIcon;


        SeatViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            crownIcon = (ImageView) itemView.findViewById(R.id.iv_crown);
            meIcon = (ImageView) itemView.findViewById(R.id.iv_me);
            avatarBg = (ConstraintLayout) itemView.findViewById(R.id.rl_avatar_bg);
            fiveIcon = (ImageView) itemView.findViewById(R.id.iv_five);
        }
    }
}
