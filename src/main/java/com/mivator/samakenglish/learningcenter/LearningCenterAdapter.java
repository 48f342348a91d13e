/*
 * Shows one learning-path page per LearningModel in a RecyclerView. Each bind rebuilds the page
 * from two parts: a LearningCenterBoard that fills the item, and one ClassView marker for the
 * class at the same index in the CenterModel list. Markers are placed at the model's target x and
 * point y. The first laid-out marker of each kind has its size measured, and those sizes are
 * cached in fields shared by all later binds. Clicks on a marker that has a class go to the
 * OnClassClickListener. No pages appear until setData has been called.
 */
package com.mivator.samakenglish.learningcenter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.CenterModel;
import com.mivator.samakenglish.model.LearningModel.LearningModel;
import com.mivator.samakenglish.widget.ClassView;
import com.mivator.samakenglish.widget.LearningCenterBoard;

import java.util.List;

public class LearningCenterAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<LearningModel> models;
    /**
     * Replaced by a new board on every bind, so it only refers to the most recently bound page.
     */
    private LearningCenterBoard board;
    private CenterModel centerModel;
    /**
     * Width in pixels given to an item's content layout before that layout has been measured.
     */
    private int itemWidth;
    private OnClassClickListener clickListener;
    /**
     * topOffset, halfWidth and timeOffset are measured once from the first laid-out waiting marker,
     * bottomOffset from the first laid-out finished one, and reused for every later marker of that
     * state, so all markers are assumed to share the same size per state.
     */
    private int topOffset = 0;
    private int bottomOffset = 0;
    private int halfWidth = 0;
    private int timeOffset = 0;
    public interface OnClassClickListener {
        void click(CenterModel.ClassModel classModel);
    }
    public LearningCenterAdapter(Context context,int width) {
        this.context = context;
        this.itemWidth = width;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((LearningCenterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setOnClassClickListener(OnClassClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The two lists are bound together. centerModel must be non-null whenever models is, because
     * addClassView reads its class list for every bound position.
     */
    public void setData(List<LearningModel> models, CenterModel centerModel) {
        this.models = models;
        this.centerModel = centerModel;
        notifyDataSetChanged();
    }

    public LearningCenterViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new LearningCenterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_learning_center, parent, false));
    }

    /*
     * 绑定ViewHolder
     * */
    public  void bindViewHolder(LearningCenterViewHolder holder, int position) {
        // Holders are recycled, so the board and marker from an earlier position are removed
        // before new ones are added.
        holder.contentLayout.removeAllViews();
        // A width of 0 means the layout has not been measured yet, so the fixed item width is
        // applied; once measured, later binds keep the measured width.
        if (holder.contentLayout.getWidth() == 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            params.width = itemWidth;
            holder.contentLayout.setLayoutParams(params);
        }
        if (models != null) {
            // The last page gets a board built with the extra true flag; every other page uses the
            // plain constructor.
            if(position == models.size()-1){
                board = new LearningCenterBoard(context,true);
            }else {
                board = new LearningCenterBoard(context);
            }
            RelativeLayout.LayoutParams boardLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            board.setLayoutParams(boardLayoutParams);
            board.setData(models.get(position));
            holder.contentLayout.addView(board);
            // The marker is added after the board, so it is drawn above it.
            addClassView(position, holder.contentLayout, models.get(position), centerModel);
        }
    }
    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * index also indexes centerModel.getLists(). Positions past the end of that list get a
     * placeholder marker that shows no class and counts as finished, and clicking it does nothing.
     */
    private void addClassView(final int index, ViewGroup parent, final LearningModel learningModel, final CenterModel centerModel) {
        final ClassView classView = new ClassView(context);
        parent.addView(classView);
        if (index >= centerModel.getLists().size()) {
            classView.setClassPic(R.drawable.icon_no_plan);
            classView.setIcon(R.drawable.icon_stay);
            classView.setClass("");
            classView.setFinished();
        } else {
            // Status 1 marks a waiting class; any other status, including 2, is drawn as finished.
            boolean status = false;
            if(centerModel.getLists().get(index).getStatus() == 1){
                status = true;
            }else if(centerModel.getLists().get(index).getStatus() == 2){
                status = false;
            }
            // Multiplying by 1000L makes the product a long, so it cannot overflow int.
            classView.setTime(centerModel.getLists().get(index).getStartTime() * 1000L);
            updateClassView(status, centerModel.getLists().get(index), classView);
        }

        // x comes from the target point and y from the point coordinate; the path builder gives
        // both the same y.
        final int targetX = learningModel.getTargetPoint()[0];
        final int targetY = learningModel.getPointCoordinate()[1];
        // Example of a waiting marker with cached height 120, time height 40, left drawable 30 and
        // halfWidth 50: timeOffset is 10, so at targetX 300 and targetY 500 the marker goes to x
        // 250, y 390, centred horizontally on the point.
        if (topOffset != 0 && !classView.isFinished()) {
            classView.setX(targetX - halfWidth);
            classView.setY(targetY - topOffset + timeOffset);
        } else if (bottomOffset != 0 && classView.isFinished()) {
            // A finished marker is shifted left and down by its left drawable size: with height
            // 80, drawable 20, targetX 300 and targetY 500 it lands at x 280, y 440.
            classView.setX(targetX - classView.getLeftDrawableSize());
            classView.setY(targetY - bottomOffset + classView.getLeftDrawableSize());
        } else {
            // The marker has no size until it is laid out, so its position is computed in the
            // first layout callback, which then removes the listener. Each kind caches only its
            // own offsets.
            classView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    classView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (classView.isFinished()) {
                        bottomOffset = classView.getHeight();
                        classView.setX(targetX - classView.getLeftDrawableSize());
                        classView.setY(targetY - classView.getHeight() + classView.getLeftDrawableSize());
                    } else {
                        topOffset = classView.getHeight();
                        halfWidth = classView.getWidth() / 2;
                        timeOffset = classView.getTimeHeight() - classView.getLeftDrawableSize();
                        classView.setX(targetX - halfWidth);
                        classView.setY(targetY - topOffset + timeOffset);
                    }
                }
            });
        }
        classView.setAllClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The bound check skips placeholder markers; the listener gets the class model at
                // the same index. The calls around it bracket the click for instrumentation.
                if(index<centerModel.getLists().size() && clickListener!= null)
                clickListener.click(centerModel.getLists().get(index));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The label and point picture come from the class type, and the status icon from status alone;
     * class types 2 and 4 share one label and one set of pictures.
     */
    private void updateClassView(boolean status, CenterModel.ClassModel classModel, ClassView classView) {
        switch (classModel.getClassType()) {
            case 1:
                classView.setClass(context.getResources().getString(R.string.dialog_clock_class_type_one_to_one_str));
                classView.setClassPic(status ? R.drawable.selector_click_point_one : R.drawable.selector_click_point_one_finish);
                break;
            case 2:
            case 4:
                classView.setClass(context.getResources().getString(R.string.dialog_clock_class_type_one_to_four_str));
                classView.setClassPic(status ? R.drawable.selector_click_point_four : R.drawable.selector_click_point_four_finish);
                break;
            case 3:
                classView.setClass(context.getResources().getString(R.string.dialog_clock_class_type_live_str));
                classView.setClassPic(status ? R.drawable.selector_click_point_live : R.drawable.selector_click_point_live_finish);
                break;
            // Other class types leave the label and point picture as the new ClassView had them.
            default:
                break;
        }

        classView.setIcon(status ? R.drawable.icon_wait : R.drawable.icon_finish);
    }

    /*
     * 创建一个viewHolder
     * */
    class LearningCenterViewHolder extends RecyclerView.ViewHolder {
        /**
         * The RelativeLayout with id ll_content that holds the board and the marker.
         */
        private RelativeLayout contentLayout;

        public LearningCenterViewHolder(View view) {
            super(view);
            contentLayout = view.findViewById(R.id.ll_content);
        }
    }
}
