package com.mivator.samakenglish.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mivator.samakenglish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingMapperTest {

    private LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_AppCompat_Light_NoActionBar));
    }

    @Test
    public void inflateMapsViewsByIdIntoTheLayoutsBinding() {
        SeatListBinding binding = DataBindingUtil.inflate(inflater(), R.layout.fragment_seat_list, null, false);

        assertTrue(binding instanceof SeatListBindingImpl);
        assertSame(binding.getRoot().findViewById(R.id.rv_seat_list), binding.rvSeatList);
        assertSame(binding.getRoot().findViewById(R.id.tv_count), binding.tvCount);
        assertSame(binding.getRoot().findViewById(R.id.guideline2), binding.guideline2);
    }

    @Test
    public void taggedViewsAndIncludesGetTheirSlotsAndBindings() {
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        BaseCommonBinding binding = DataBindingUtil.inflate(inflater(), R.layout.activity_base_common, parent, true);

        assertSame(parent.getChildAt(0), binding.getRoot());
        assertEquals("binding tags are cleared once mapped", null, binding.imageLeft.getTag());
        assertSame(binding.rootLayout, binding.toolbarLayout.getRoot().getParent());
        assertSame(binding.rootLayout, binding.bottomBar.getRoot().getParent());
        assertNotNull(binding.toolbarLayout.progressBar);
        assertSame(binding.getRoot().findViewById(R.id.ll_content_view), binding.layoutTop);
    }
}
