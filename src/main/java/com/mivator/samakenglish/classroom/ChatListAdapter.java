/*
 * Shows chat messages in a RecyclerView using three row layouts: messages from other users,
 * messages from the current user, and sender-less tips. getItemViewType picks a layout by
 * comparing each message's sender id with the "userId" int stored in SPUtils. onCreateViewHolder
 * inflates the matching layout into one of three holder classes, and onBindViewHolder fills it by
 * checking the holder's class. setChatList supplies the list and refreshes every row.
 */
package com.mivator.samakenglish.classroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.SocketModel.ChartModel;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ChartModel> chatList;

    /**
     * onCreateViewHolder only builds a holder for these three values, so getItemViewType must
     * return one of them.
     */
    private final int typeOther = 1;
    private final int typeMe = 2;
    private final int typeTips = 3;

    ChatListAdapter(Context context) {
        this.context = context;
    }

    public void setChatList(List<ChartModel> chatList) {
        // The adapter keeps the caller's list reference rather than a copy, so it sees any later
        // change to that list.
        this.chatList = chatList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (chatList != null) {
            // messages without a sender are system tips
            if (ObjectUtils.isEmpty(chatList.get(position).getSendId())) return typeTips;
            // The stored int is turned into a String before comparing, so userId 42 matches only a
            // sendId of exactly "42".
            if (ObjectUtils.equals(String.valueOf(SPUtils.getInstance().getInt("userId")),
                    chatList.get(position).getSendId()))
                return typeMe;
            // This is the exact negation of the previous check, so with a non-null list and a
            // non-empty sender one of them always returns. The final return below is reached only
            // when chatList is null.
            if (!ObjectUtils.equals(String.valueOf(SPUtils.getInstance().getInt("userId")),
                    chatList.get(position).getSendId()))
                return typeOther;
        }
        return typeMe;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view;
        if (viewType == typeOther) {
            view = layoutInflater.inflate(R.layout.item_chart_other, parent, false);
            viewHolder = new ChatOtherHolder(view);
        } else if (viewType == typeMe) {
            view = layoutInflater.inflate(R.layout.item_chart_me, parent, false);
            viewHolder = new ChatMeHolder(view);
        } else if (viewType == typeTips) {
            view = layoutInflater.inflate(R.layout.item_chart_tips, parent, false);
            viewHolder = new ChatTipsHolder(view);
        }
        return viewHolder;
    }

    @SuppressLint("Range")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScreenUtils.restoreAdaptScreen();
        // The holder's class, not the view type, decides what is filled. Only other users'
        // messages set a background: the left shape when getType() is 1, and the red variant for
        // any other type.
        if (holder instanceof ChatOtherHolder) {
            ((ChatOtherHolder) holder).nameView.setText(chatList.get(position).getUserName());
            ((ChatOtherHolder) holder).msgView.setText(chatList.get(position).getMsg());
            ((ChatOtherHolder) holder).msgView.setBackgroundResource(chatList.get(position).getType() == 1 ? R.drawable.shape_msg_left : R.drawable.shape_msg_left_red);
        } else if (holder instanceof ChatMeHolder) {
            ((ChatMeHolder) holder).nameView.setText(chatList.get(position).getUserName());
            ((ChatMeHolder) holder).msgView.setText(chatList.get(position).getMsg());
        } else if (holder instanceof ChatTipsHolder) {
            ((ChatTipsHolder) holder).tipsView.setText(context.getResources().getString(R.string.live_class_room_send_star_tips_str, chatList.get(position).getUserName()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no bind runs before setChatList is called.
        return chatList == null ? 0 : chatList.size();
    }

    /**
     * Looks up its TextViews once, in the constructor. Both message holders read tv_name, but the
     * message view ids differ: tv_msg_left here and tv_msg_right in ChatMeHolder.
     */
    class ChatOtherHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView msgView;
        ChatOtherHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            msgView = view.findViewById(R.id.tv_msg_left);
        }
    }

    class ChatMeHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView msgView;
        ChatMeHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            msgView = view.findViewById(R.id.tv_msg_right);
        }
    }

    /**
     * Holds a single TextView, which onBindViewHolder fills with the sender's name formatted into
     * a string resource.
     */
    class ChatTipsHolder extends RecyclerView.ViewHolder {
        private TextView tipsView;
        ChatTipsHolder(View view) {
            super(view);
            tipsView = view.findViewById(R.id.tv_tips);
        }
    }

}
