/*
 * Binds the one-to-one classroom screen to a OneToOneClassroomPresenter. The constructor maps the
 * views of the root into a 45-slot array, passes most of them to the ClassroomOverlayBinding
 * superclass, and creates five ClassroomClickListener objects. A dirty-flag word, guarded by this
 * object's lock, records pending work: invalidateAll sets 0x2 and setLoadingState sets 0x1.
 * executeBindings takes and clears the word, and attaches the listeners to the five filter images
 * only when 0x2 was set. Because each click reads loadingState at click time, swapping the
 * presenter needs no listener re-attachment.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.generated.callback.ClassroomClickListener;
import com.mivator.samakenglish.classroom.OneToOneClassroomPresenter;

/**
 * Binds the one-to-one classroom layout. Clicks on its five filter images are routed to the
 * presenter held in loadingState. Each listener carries a source id that _internalCallbackOnClick switches on.
 */
public class ActivityClassRoomOneToOneBinding extends ClassroomOverlayBinding implements ClassroomClickListener.ClickCallback {

    /**
     * Null because the layout maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the array given to the private constructor, covering slots 6
        // to 44. Slots 0 to 5 are not listed here; the constructor reads them as the root layout
        // and the five filter images.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_room_content, 6);
        sViewsWithIds.put(R.id.guideline4, 7);
        sViewsWithIds.put(R.id.iv_logo, 8);
        sViewsWithIds.put(R.id.gv_diamond, 9);
        sViewsWithIds.put(R.id.ll_duration, 10);
        sViewsWithIds.put(R.id.iv_wifi, 11);
        sViewsWithIds.put(R.id.tv_duration, 12);
        sViewsWithIds.put(R.id.tv_course_number, 13);
        sViewsWithIds.put(R.id.guideline1, 14);
        sViewsWithIds.put(R.id.fl_teacher, 15);
        sViewsWithIds.put(R.id.tv_teacher_name, 16);
        sViewsWithIds.put(R.id.fl_student, 17);
        sViewsWithIds.put(R.id.tv_mine_name, 18);
        sViewsWithIds.put(R.id.rv_chat_list, 19);
        sViewsWithIds.put(R.id.iv_chat_nodata, 20);
        sViewsWithIds.put(R.id.cl_courseware_container, 21);
        sViewsWithIds.put(R.id.video_courseware, 22);
        sViewsWithIds.put(R.id.iv_courseware, 23);
        sViewsWithIds.put(R.id.bl_board, 24);
        sViewsWithIds.put(R.id.view_course_fail, 25);
        sViewsWithIds.put(R.id.tv_page_num, 26);
        sViewsWithIds.put(R.id.view_network_tips, 27);
        sViewsWithIds.put(R.id.guideline7, 28);
        sViewsWithIds.put(R.id.rg_color, 29);
        sViewsWithIds.put(R.id.rb_purple, 30);
        sViewsWithIds.put(R.id.rb_orange, 31);
        sViewsWithIds.put(R.id.rb_green, 32);
        sViewsWithIds.put(R.id.rb_blue, 33);
        sViewsWithIds.put(R.id.rb_yellow, 34);
        sViewsWithIds.put(R.id.rb_red, 35);
        sViewsWithIds.put(R.id.rg_size, 36);
        sViewsWithIds.put(R.id.rb_size5, 37);
        sViewsWithIds.put(R.id.rb_size3, 38);
        sViewsWithIds.put(R.id.rb_size1, 39);
        sViewsWithIds.put(R.id.guideline3, 40);
        sViewsWithIds.put(R.id.lav_loading, 41);
        sViewsWithIds.put(R.id.tv_loading, 42);
        sViewsWithIds.put(R.id.iv_gif, 43);
        sViewsWithIds.put(R.id.rl_flower, 44);
    }

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll overwrites it with
     * 0x2. Bit 0x1 marks a new loadingState and bit 0x2 marks a full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback5;
    /**
     * Each mCallbackN is built with source id N. executeBindings attaches 3 to the first image, 1
     * to the second, 5 to the third, 4 to the fourth and 2 to the fifth, so the id does not follow
     * image order.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Accepts null; clicks then do nothing until a presenter is set again.
     */
    @Override
    public void setLoadingState(@Nullable OneToOneClassroomPresenter state) {
        this.loadingState = state;
        synchronized (this) {
            // Sets only 0x1, which executeBindings does not act on, so the listeners already
            // attached stay in place and start reaching the new presenter on their next click.
            this.mDirtyFlags |= 0x1L;
        }

        // Property id 1 is the same id that setVariable maps to this setter.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Always false because the superclass was given a local field count of 0, so no observable
        // fields are watched.
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, @NonNull View callbackArg_0) {
        // Ids outside 1 to 5 match no case and the click is ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                final OneToOneClassroomPresenter loadingStateD = loadingState;
                // The null check and the call below use the same local reference, so a
                // setLoadingState(null) from another thread in between cannot cause a
                // NullPointerException.
                final boolean loadingStateDJavaLangObjectNull = (loadingStateD != null);

                if (loadingStateDJavaLangObjectNull) {

                    loadingStateD.onTopRightClick();
                }
                break;
            }
            // Source id 2 is the listener on fifthFilterImage.
            case 2: {
                // localize variables for thread safety
                final OneToOneClassroomPresenter loadingStateA = loadingState;
                final boolean loadingStateAJavaLangObjectNull = (loadingStateA != null);

                if (loadingStateAJavaLangObjectNull) {

                    loadingStateA.onBottomRightClick();
                }
                break;
            }
            // Source id 3 is the listener on firstFilterImage.
            case 3: {
                // localize variables for thread safety
                final OneToOneClassroomPresenter loadingStateC = loadingState;
                final boolean loadingStateCJavaLangObjectNull = (loadingStateC != null);

                if (loadingStateCJavaLangObjectNull) {

                    loadingStateC.onTopLeftClick();
                }
                break;
            }
            // Source id 4 is the listener on fourthFilterImage.
            case 4: {
                // localize variables for thread safety
                final OneToOneClassroomPresenter loadingStateF = loadingState;
                final boolean loadingStateFJavaLangObjectNull = (loadingStateF != null);

                if (loadingStateFJavaLangObjectNull) {

                    loadingStateF.onBottomCenterClick();
                }
                break;
            }
            // Source id 5 is the listener on thirdFilterImage.
            case 5: {
                // localize variables for thread safety
                final OneToOneClassroomPresenter loadingStateG = loadingState;
                final boolean loadingStateGJavaLangObjectNull = (loadingStateG != null);

                if (loadingStateGJavaLangObjectNull) {

                    loadingStateG.onBottomLeftClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change made while this pass runs
        // sets bits again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // loadingState
        com.mivator.samakenglish.classroom.OneToOneClassroomPresenter loadingState = this.loadingState;

        // For example, right after construction the flags are 0x2, so the listeners are attached.
        // After only a setLoadingState call the flags are 0x1, this block is skipped, and nothing
        // is re-attached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstFilterImage.setOnClickListener(mCallback3);
            this.secondFilterImage.setOnClickListener(mCallback1);
            this.thirdFilterImage.setOnClickListener(mCallback5);
            this.fourthFilterImage.setOnClickListener(mCallback4);
            this.fifthFilterImage.setOnClickListener(mCallback2);
        }
    }

    public ActivityClassRoomOneToOneBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 slots cover indexes 0 to 44: the root, the five filter images, and the 39 id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    private ActivityClassRoomOneToOneBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, then the array slots in the order the superclass
        // constructor expects. Slots 3, 1, 5, 4 and 2 are the FilterImageView arguments, which are
        // later read as the first to fifth filter images.
        super(bindingComponent, root, 0
                , (com.mivator.samakenglish.classroom.BitmapBoardLayout) bindings[24]
                , (android.support.constraint.ConstraintLayout) bindings[21]
                , (android.support.constraint.ConstraintLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[17]
                , (android.widget.FrameLayout) bindings[15]
                , (android.support.constraint.Guideline) bindings[14]
                , (android.support.constraint.Guideline) bindings[40]
                , (android.support.constraint.Guideline) bindings[7]
                , (android.support.constraint.Guideline) bindings[28]
                , (com.mivator.samakenglish.widget.GradeView) bindings[9]
                , (com.mivator.samakenglish.widget.FilterImageView) bindings[3]
                , (android.widget.ImageView) bindings[20]
                , (com.mivator.samakenglish.widget.FilterImageView) bindings[1]
                , (android.widget.ImageView) bindings[23]
                , (com.mivator.samakenglish.classroom.AnimationImageView) bindings[43]
                , (android.widget.ImageView) bindings[8]
                , (com.mivator.samakenglish.widget.FilterImageView) bindings[5]
                , (com.mivator.samakenglish.widget.FilterImageView) bindings[4]
                , (com.mivator.samakenglish.widget.FilterImageView) bindings[2]
                , (android.widget.ImageView) bindings[11]
                , (com.airbnb.lottie.LottieAnimationView) bindings[41]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.RadioButton) bindings[33]
                , (android.widget.RadioButton) bindings[32]
                , (android.widget.RadioButton) bindings[31]
                , (android.widget.RadioButton) bindings[30]
                , (android.widget.RadioButton) bindings[35]
                , (android.widget.RadioButton) bindings[39]
                , (android.widget.RadioButton) bindings[38]
                , (android.widget.RadioButton) bindings[37]
                , (android.widget.RadioButton) bindings[34]
                , (android.widget.RadioGroup) bindings[29]
                , (android.widget.RadioGroup) bindings[36]
                , (android.widget.RelativeLayout) bindings[44]
                , (android.support.v7.widget.RecyclerView) bindings[19]
                , (android.widget.TextView) bindings[13]
                , (android.widget.Chronometer) bindings[12]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[16]
                , (com.mivator.samakenglish.widget.VideoPlayView) bindings[22]
                , (com.mivator.samakenglish.classroom.CourseLoadFailView) bindings[25]
                , (com.mivator.samakenglish.classroom.NetworkTipsView) bindings[27]
        );
        // Resets the tags on the views this binding read by tag position (the five images and,
        // below, the root) once they have been mapped.
        this.fifthFilterImage.setTag(null);
        this.firstFilterImage.setTag(null);
        this.fourthFilterImage.setTag(null);
        this.secondFilterImage.setTag(null);
        this.thirdFilterImage.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback5 = new ClassroomClickListener(this, 5);
        mCallback3 = new ClassroomClickListener(this, 3);
        mCallback4 = new ClassroomClickListener(this, 4);
        mCallback1 = new ClassroomClickListener(this, 1);
        mCallback2 = new ClassroomClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced. The 0x2 pass is the only one
            // that changes any view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any
            // setLoadingState or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted, and the value must be a OneToOneClassroomPresenter or null, or
        // the cast throws. Any other id leaves state unchanged and returns false.
        switch (variableId) {
            case 1:
                setLoadingState((OneToOneClassroomPresenter) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

}
