/*
 * Concrete binding for the classroom layout. A static table maps view ids to slots 7–57 of a
 * 58-entry array that mapBindings fills. The private constructor casts each slot into a base class
 * field and creates six numbered click listeners. Changes are tracked in a dirty-flag bitmask that
 * is only touched while synchronized on this. Bit 0x2, set by invalidateAll, makes executeBindings
 * attach the listeners to five corner images and the name text. Taps then come back through
 * _internalCallbackOnClick, which reads the current presenter at tap time, so replacing the
 * presenter needs no rebinding of the listeners.
 */
package com.mivator.samakenglish.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.mivator.samakenglish.classroom.LiveClassroomPresenter;
import com.mivator.samakenglish.generated.callback.ClassroomClickListener;

public class ClassroomBinding extends ClassroomBaseBinding implements ClassroomClickListener.ClickCallback {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no child bindings to
     * create.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 0–6 have no entry. They hold the root
     * and the six click targets, which are found through their binding tags, and the constructor
     * clears those tags afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, cl_room_content goes to slot 7, which the constructor casts and passes as
        // roomContentLayout. Each index here must agree with the cast at the same index in the
        // constructor.
        sViewsWithIds.put(com.mivator.samakenglish.R.id.cl_room_content, 7);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.guideline4, 8);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.iv_logo, 9);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tv_diamond, 10);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tv_ub, 11);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.ll_duration, 12);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.iv_wifi, 13);
        // Slot 14 is cast to Chronometer for durationChronometer, so the view with this id must be
        // a Chronometer, whatever its prefix suggests.
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tv_duration, 14);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tv_course_number, 15);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.guideline1, 16);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.fl_teacher, 17);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.pl_video, 18);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tv_teacher_name, 19);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tv_teacher_star, 20);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.ll_chart_msg, 21);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tab_layout, 22);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.vp_container, 23);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.cl_courseware_container, 24);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.video_courseware, 25);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.iv_courseware, 26);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.bl_board, 27);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rl_rostrum, 28);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.view_course_fail, 29);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tv_page_num, 30);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.answer_view, 31);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.answer_result_view, 32);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.flow_view, 33);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.top_view, 34);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.view_network_tips, 35);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.guideline7, 36);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.cl_paint, 37);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rg_color, 38);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_purple, 39);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_orange, 40);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_green, 41);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_blue, 42);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_yellow, 43);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_red, 44);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rg_size, 45);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_size5, 46);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_size3, 47);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_size1, 48);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.guideline3, 49);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.ll_send_star, 50);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.iv_send_star, 51);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tv_send_star, 52);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.lav_loading, 53);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tv_loading, 54);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.iv_gif, 55);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rl_lottie, 56);
        // Highest slot is 57. This is why the public constructor asks mapBindings for 58 entries,
        // and a new entry at 58 would need that count raised.
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rl_flower, 57);
    }
    /**
     * The layout's root ConstraintLayout, taken from slot 0. It is kept here because the base
     * class has no field for it.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * Each listener carries its number, and that number comes back as sourceId in
     * _internalCallbackOnClick: 1 top right, 2 bottom right, 3 top left, 4 bottom center, 5 bottom
     * left, 6 name text. The numbers do not follow the field or attachment order.
     */
    private final android.view.View.OnClickListener listener3;
    private final android.view.View.OnClickListener listener2;
    private final android.view.View.OnClickListener listener1;
    private final android.view.View.OnClickListener listener5;
    private final android.view.View.OnClickListener listener6;
    private final android.view.View.OnClickListener listener4;

    public ClassroomBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 58 must exceed the largest slot index (57) used in sViewsWithIds and the
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order matters: each bindings index must match the id table. For example, bindings[3] is
     * top left and bindings[1] is top right.
     */
    private ClassroomBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which fits the empty
        // switch in onFieldChange.
        super(bindingComponent, root, 0
            , (com.mivator.samakenglish.classroom.AnswerResultView) bindings[32]
            , (com.mivator.samakenglish.classroom.AnswerView) bindings[31]
            , (com.mivator.samakenglish.classroom.BitmapBoardLayout) bindings[27]
            , (android.support.constraint.ConstraintLayout) bindings[24]
            , (android.support.constraint.ConstraintLayout) bindings[37]
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[17]
            , (com.mivator.samakenglish.widget.FlowFingerView) bindings[33]
            , (android.support.constraint.Guideline) bindings[16]
            , (android.support.constraint.Guideline) bindings[49]
            , (android.support.constraint.Guideline) bindings[8]
            , (android.support.constraint.Guideline) bindings[36]
            , (com.mivator.samakenglish.widget.FilterImageView) bindings[3]
            , (com.mivator.samakenglish.widget.FilterImageView) bindings[1]
            , (android.widget.ImageView) bindings[26]
            , (com.mivator.samakenglish.classroom.AnimationImageView) bindings[55]
            , (android.widget.ImageView) bindings[9]
            , (com.mivator.samakenglish.widget.FilterImageView) bindings[5]
            , (com.mivator.samakenglish.widget.FilterImageView) bindings[4]
            , (com.mivator.samakenglish.widget.FilterImageView) bindings[2]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[53]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[50]
            , (com.mivator.samakenglish.widget.SimpleVideoView) bindings[18]
            , (android.widget.RadioButton) bindings[42]
            , (android.widget.RadioButton) bindings[41]
            , (android.widget.RadioButton) bindings[40]
            , (android.widget.RadioButton) bindings[39]
            , (android.widget.RadioButton) bindings[44]
            , (android.widget.RadioButton) bindings[48]
            , (android.widget.RadioButton) bindings[47]
            , (android.widget.RadioButton) bindings[46]
            , (android.widget.RadioButton) bindings[43]
            , (android.widget.RadioGroup) bindings[38]
            , (android.widget.RadioGroup) bindings[45]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[56]
            , (com.mivator.samakenglish.classroom.RostrumLayout) bindings[28]
            , (android.support.design.widget.TabLayout) bindings[22]
            , (com.mivator.samakenglish.widget.TopThreeView) bindings[34]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Chronometer) bindings[14]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (com.mivator.samakenglish.widget.VideoPlayView) bindings[25]
            , (com.mivator.samakenglish.classroom.CourseLoadFailView) bindings[29]
            , (com.mivator.samakenglish.classroom.NetworkTipsView) bindings[35]
            , (com.mivator.samakenglish.widget.NoScrollViewPager) bindings[23]
            );
        // The views found by binding tag rather than by id have that tag cleared once they are
        // located, so setTag on them is left free for other code.
        this.topLeftFilterImage.setTag(null);
        this.topRightFilterImage.setTag(null);
        this.bottomLeftFilterImage.setTag(null);
        this.bottomCenterFilterImage.setTag(null);
        this.bottomRightFilterImage.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.myNameText.setTag(null);
        // Ties this binding to the root view, so a lookup that starts from the root can find the
        // binding again.
        setRootTag(root);
        // Created once and reused on every binding pass. The pass under bit 0x2 only attaches
        // these existing objects.
        listener3 = new ClassroomClickListener(this, 3);
        listener2 = new ClassroomClickListener(this, 2);
        listener1 = new ClassroomClickListener(this, 1);
        listener5 = new ClassroomClickListener(this, 5);
        listener6 = new ClassroomClickListener(this, 6);
        listener4 = new ClassroomClickListener(this, 4);
        // Sets bit 0x2 and schedules a pass, so the first executeBindings attaches all six
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops a pending 0x1. That loses nothing, because
                // executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that writers use, so a bit set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the presenter. A value of another type throws ClassCastException. Any
        // other id returns false, telling the caller this layout does not use that variable.
        if (1 == variableId) {
            setViewModel((LiveClassroomPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LiveClassroomPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies the flags and zeroes them in one locked step. A change that arrives while views are
     * being updated sets fresh bits, and those bits lead to another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivator.samakenglish.classroom.LiveClassroomPresenter viewModel = mViewModel;
        // Only bit 0x2 attaches listeners. Example: right after construction the flags are 0x2, so
        // all six are set. After a lone setViewModel the flags are 0x1, and nothing is reattached
        // or needs to be.
        if ((dirtyFlags & 0x2L) != 0) {

            // The pairing of view and listener number sets which presenter method a tap reaches,
            // so changing a listener here reroutes that view's clicks.
            this.topLeftFilterImage.setOnClickListener(this.listener3);
            this.topRightFilterImage.setOnClickListener(this.listener1);
            this.bottomLeftFilterImage.setOnClickListener(this.listener5);
            this.bottomCenterFilterImage.setOnClickListener(this.listener4);
            this.bottomRightFilterImage.setOnClickListener(this.listener2);
            this.myNameText.setOnClickListener(this.listener6);
        }
    }
    // Dispatches the numbered click callbacks to the view model
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies mViewModel into a local, so the null check and the call use the same
        // reference even if the presenter is replaced meanwhile. With no presenter the tap is
        // dropped. An unknown sourceId matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.mivator.samakenglish.classroom.LiveClassroomPresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from listener 1, which is attached to topRightFilterImage.
                    viewModel.onTopRightClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.mivator.samakenglish.classroom.LiveClassroomPresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from listener 2, attached to bottomRightFilterImage.
                    viewModel.onBottomRightClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.mivator.samakenglish.classroom.LiveClassroomPresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from listener 3, attached to topLeftFilterImage.
                    viewModel.onTopLeftClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.mivator.samakenglish.classroom.LiveClassroomPresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from listener 4, attached to bottomCenterFilterImage.
                    viewModel.onBottomCenterClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.mivator.samakenglish.classroom.LiveClassroomPresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from listener 5, attached to bottomLeftFilterImage.
                    viewModel.onBottomLeftClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.mivator.samakenglish.classroom.LiveClassroomPresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from listener 6, which is attached to myNameText, not to an image.
                    viewModel.onClearClick();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces this with 0x2
     * before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
