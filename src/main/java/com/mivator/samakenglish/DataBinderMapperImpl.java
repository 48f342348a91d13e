/*
 * The app's lookup from a layout id to its generated binding class, used when DataBindingUtil
 * inflates or binds a view. Each known layout gets a new binding object built on the given view
 * and component. The binding class name does not always follow the layout name (for example,
 * view_stub_group_rank maps to ClassOverDialogBindingImpl), so this table is the only place the
 * pairing is fixed. Any layout not listed here gets no binding.
 */
package com.mivator.samakenglish;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.mivator.samakenglish.databinding.*;

/**
 * The app's layout-to-binding table, which DataBindingUtil asks for the binding of each layout it
 * inflates. Layouts without a binding class answer null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The layout id chooses the binding class. A caller that casts the result must expect the
        // class paired here, not one derived from the layout name.
        switch (layoutId) {
            case R.layout.activity_base_common:
                return new CommonTitleBinding(bindingComponent, view);
            case R.layout.progress_layout:
                return new ProgressLayoutBindingImpl(bindingComponent, view);
            case R.layout.reload_layout:
                return new EmptyButtonBindingImpl(bindingComponent, view);
            case R.layout.fragment_seat_list:
                return new SeatListBindingImpl(bindingComponent, view);
            case R.layout.fragment_check_voice:
                return new FragmentCheckVoiceBinding(bindingComponent, view);
            case R.layout.equipment_check_result:
                return new EquipmentCheckResultBindingImpl(bindingComponent, view);
            case R.layout.view_stub_group_rank:
                return new ClassOverDialogBindingImpl(bindingComponent, view);
            case R.layout.classroom_layout:
                return new ClassroomLayoutBindingImpl(bindingComponent, view);
            case R.layout.classroom:
                return new ClassroomBinding(bindingComponent, view);
            case R.layout.activity_class_room_one_to_one:
                return new ActivityClassRoomOneToOneBinding(bindingComponent, view);
            case R.layout.activity_common_webview:
                return new ActivityCommonWebviewBinding(bindingComponent, view);
            case R.layout.fragment_chart_list:
                return new FragmentChartListBinding(bindingComponent, view);
            case R.layout.activity_equipment_check:
                return new ActivityEquipmentCheckBindingImpl(bindingComponent, view);
            case R.layout.activity_user_center:
                return new ActivityUserCenterBinding(bindingComponent, view);
            case R.layout.fragment_check_first:
                return new FragmentCheckFirstBinding(bindingComponent, view);
            case R.layout.fragment_check_camera:
                return new FragmentCheckCameraBinding(bindingComponent, view);
            case R.layout.fragment_check_permission:
                return new FragmentCheckPermissionBinding(bindingComponent, view);
            case R.layout.fragment_check_record:
                return new FragmentCheckRecordBinding(bindingComponent, view);
            case R.layout.activity_guide:
                return new ActivityGuideBinding(bindingComponent, view);
            case R.layout.activity_home:
                return new HomeBindingImpl(bindingComponent, view);
            case R.layout.activity_live_list:
                return new ActivityLiveListBinding(bindingComponent, view);
        }
        // Every unlisted layout ends here, so adding a binding layout means adding its case above,
        // or it binds to null.
        return null;
    }
}
