/*
 * Binds the classroom layout's views, wires five drawing-tool buttons to ClassRoomViewModel, and
 * keeps an included group-rank binding in step. The static tables tell mapBindings which slot of a
 * 50-entry array each view lands in; the constructor casts those slots into the parent's fields,
 * builds five click listeners and calls invalidateAll. Dirty state lives in mDirtyFlags, guarded
 * by this: invalidateAll, setViewModel and onChangeGroupRankBinding set bits, and executeBindings
 * reads and clears them, attaching listeners only on the invalidate-all bit. Clicks arrive in
 * _internalCallbackOnClick, which reads mViewModel at that moment and calls one view model method.
 */
package com.mivator.samakenglish.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.view.View;

/**
 * Implements ClickCallback so the listeners built in the constructor can hand clicks back to this
 * binding through _internalCallbackOnClick.
 */
public class ClassroomLayoutBindingImpl extends ClassroomLayoutBinding implements com.mivator.samakenglish.generated.callback.ClassroomClickListener.ClickCallback {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {

        // 50 is the total number of binding slots, matching the size passed to mapBindings. Slot 0
        // is the root, 1–5 are the five filter images, 6 is the group-rank container, 7 is the
        // included layout, and 8–49 are the views listed in sViewsWithIds.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(50);
        // Declares that the view in slot 6 contains one include of view_stub_group_rank, whose
        // binding goes into slot 7, the slot the constructor reads for groupRankBinding.
        sIncludes.setIncludes(6,
                new String[]{"view_stub_group_rank"},
                new int[] {7},
                new int[] { com.mivator.samakenglish.R.layout.view_stub_group_rank});

        // These views are found by resource id rather than by binding tag, and each id maps to a
        // fixed slot. A new view needs an unused slot, a matching cast in the constructor, and the
        // count of 50 raised if the slot reaches it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mivator.samakenglish.R.id.cl_room_content, 8);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.guideline4, 9);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.iv_logo, 10);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tv_diamond, 11);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.ll_duration, 12);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.iv_wifi, 13);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tv_duration, 14);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tv_course_number, 15);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.guideline1, 16);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.fl_teacher, 17);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tv_teacher_name, 18);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.fl_student, 19);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.iv_student_toast, 20);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tv_mine_name, 21);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.iv_my_mic, 22);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rv_chat_list, 23);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.iv_chat_nodata, 24);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.cl_courseware_container, 25);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.wv_courseware, 26);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.bl_board, 27);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rl_rostrum, 28);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.tv_page_num, 29);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.view_network_tips, 30);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.guideline7, 31);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rv_students, 32);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.cl_paint, 33);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rg_color, 34);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_purple, 35);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_orange, 36);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_green, 37);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_blue, 38);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_yellow, 39);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_red, 40);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rg_size, 41);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_size5, 42);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_size3, 43);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rb_size1, 44);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.guideline3, 45);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.iv_active, 46);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.iv_gif, 47);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rl_lottie, 48);
        sViewsWithIds.put(com.mivator.samakenglish.R.id.rl_flower, 49);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;

    // OnClickListener
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Each listener is built once in the constructor and reused. The number in a field's name is
     * unrelated to the source id it carries: mCallback6, for example, carries id 4 and ends up on
     * the undo button.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 50-slot array using the tables above; the
     * private constructor then consumes that array.
     */
    public ClassroomLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * The casts inside the super call must follow the parameter order of ClassroomLayoutBinding;
     * each one names the slot assigned above, for example bindings[27] is bl_board and becomes
     * boardLayout.
     */
    private ClassroomLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, covering the single observed child, groupRankBinding at
        // local field 0.
        super(bindingComponent, root, 1
                , (com.mivator.samakenglish.classroom.BitmapBoardLayout) bindings[27]
                , (android.support.constraint.ConstraintLayout) bindings[25]
                , (android.support.constraint.ConstraintLayout) bindings[6]
                , (android.support.constraint.ConstraintLayout) bindings[33]
                , (android.support.constraint.ConstraintLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[19]
                , (android.widget.FrameLayout) bindings[17]
                , (android.support.constraint.Guideline) bindings[16]
                , (android.support.constraint.Guideline) bindings[45]
                , (android.support.constraint.Guideline) bindings[9]
                , (android.support.constraint.Guideline) bindings[31]
                , (com.mivator.samakenglish.widget.FilterImageView) bindings[3]
                , (com.airbnb.lottie.LottieAnimationView) bindings[46]
                , (android.widget.ImageView) bindings[24]
                , (com.mivator.samakenglish.widget.FilterImageView) bindings[1]
                , (com.mivator.samakenglish.classroom.AnimationImageView) bindings[47]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[22]
                , (com.mivator.samakenglish.widget.FilterImageView) bindings[5]
                , (com.mivator.samakenglish.widget.FilterImageView) bindings[4]
                , (com.mivator.samakenglish.widget.FilterImageView) bindings[2]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[12]
                , (com.mivator.samakenglish.databinding.ClassOverDialogBinding) bindings[7]
                , (android.widget.RadioButton) bindings[38]
                , (android.widget.RadioButton) bindings[37]
                , (android.widget.RadioButton) bindings[36]
                , (android.widget.RadioButton) bindings[35]
                , (android.widget.RadioButton) bindings[40]
                , (android.widget.RadioButton) bindings[44]
                , (android.widget.RadioButton) bindings[43]
                , (android.widget.RadioButton) bindings[42]
                , (android.widget.RadioButton) bindings[39]
                , (android.widget.RadioGroup) bindings[34]
                , (android.widget.RadioGroup) bindings[41]
                , (android.widget.RelativeLayout) bindings[49]
                , (android.widget.RelativeLayout) bindings[48]
                , (com.mivator.samakenglish.classroom.RostrumLayout) bindings[28]
                , (android.support.v7.widget.RecyclerView) bindings[23]
                , (com.mivator.samakenglish.classroom.StudentRecycleView) bindings[32]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[11]
                , (android.widget.Chronometer) bindings[14]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[18]
                , (com.mivator.samakenglish.classroom.NetworkTipsView) bindings[30]
                , (com.mivator.samakenglish.widget.ProgressWebView) bindings[26]
        );
        // The views in slots 0–6 were located through binding tags in the layout rather than by
        // id; clearing each tag after lookup leaves that view's tag free for other use.
        this.groupRankContainer.setTag(null);
        this.penFilterImage.setTag(null);
        this.colorFilterImage.setTag(null);
        this.sizeFilterImage.setTag(null);
        this.undoFilterImage.setTag(null);
        this.clearFilterImage.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can return it later for that view.
        setRootTag(root);
        // listeners
        mCallback8 = new com.mivator.samakenglish.generated.callback.ClassroomClickListener(this, 2);
        mCallback6 = new com.mivator.samakenglish.generated.callback.ClassroomClickListener(this, 4);
        mCallback4 = new com.mivator.samakenglish.generated.callback.ClassroomClickListener(this, 3);
        mCallback5 = new com.mivator.samakenglish.generated.callback.ClassroomClickListener(this, 5);
        mCallback7 = new com.mivator.samakenglish.generated.callback.ClassroomClickListener(this, 1);
        // Sets the listener bit and requests the first rebind, so the listeners are attached on
        // the first executeBindings pass rather than here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by 0x4. Nothing
                // is lost, because executeBindings acts only on 0x4 and always rebinds the child.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so its own views are rebound in the same pass through
        // executeBindingsOn.
        this.groupRankBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set here, even bit 0x2, on which executeBindings takes
            // no action.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for the whole screen.
        if (groupRankBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false, so the caller knows this binding has no such variable; a non-null value
        // of the wrong type throws ClassCastException from the cast.
        if (1 == variableId) {
            setViewModel((com.mivator.samakenglish.classroom.ClassRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.mivator.samakenglish.classroom.ClassRoomViewModel ViewModel) {
        // The field is written first, so a click after this call already reaches the new model.
        // Bit 0x2 only schedules a rebind, because executeBindings never reads the view model into
        // a view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 1 changed; the next line then schedules
        // the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle as this one.
        groupRankBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, matching the count of 1 passed to super; any other id
        // returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeGroupRankBinding((com.mivator.samakenglish.databinding.ClassOverDialogBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupRankBinding(com.mivator.samakenglish.databinding.ClassOverDialogBinding GroupRankBinding, int fieldId) {
        // Field id 0 marks the whole child as changed: it sets bit 0x1 and returns true so the
        // base class requests a rebind. Any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeros the flags under the lock, so a change arriving while bindings run sets
        // fresh bits and gets its own pass instead of being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivator.samakenglish.classroom.ClassRoomViewModel viewModel = mViewModel;
        // Listeners are attached only when 0x4 is set, and only invalidateAll sets it. A new view
        // model does not reattach them, and none is needed, because the handlers read mViewModel
        // at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.penFilterImage.setOnClickListener(mCallback4);
            this.colorFilterImage.setOnClickListener(mCallback7);
            this.sizeFilterImage.setOnClickListener(mCallback5);
            this.undoFilterImage.setOnClickListener(mCallback6);
            this.clearFilterImage.setOnClickListener(mCallback8);
        }
        // Runs the included binding on every pass, whether or not bit 0x1 is set, so its changes
        // are applied together with this binding's.
        executeBindingsOn(groupRankBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel once into a local and calls it only when non-null, so clicks
        // before setViewModel, or after it is set to null, do nothing. For example, the undo
        // button carries id 4, which lands in the second case and calls onUndoClick.
        switch(sourceId) {
            case 2: {
                com.mivator.samakenglish.classroom.ClassRoomViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClearClick();
                }
                break;
            }
            case 4: {
                com.mivator.samakenglish.classroom.ClassRoomViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onUndoClick();
                }
                break;
            }
            case 3: {
                com.mivator.samakenglish.classroom.ClassRoomViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPenClick();
                }
                break;
            }
            case 5: {
                com.mivator.samakenglish.classroom.ClassRoomViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSizeClick();
                }
                break;
            }
            case 1: {
                com.mivator.samakenglish.classroom.ClassRoomViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onColorClick();
                }
                break;
            }
        }
    }
    // flag mapping
        // flag 0 (0x1L): groupRankBinding
        // flag 1 (0x2L): viewModel
        // flag 2 (0x4L): null
}
