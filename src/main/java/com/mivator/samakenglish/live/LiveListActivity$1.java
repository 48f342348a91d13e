package com.mivator.samakenglish.live;

import android.view.ViewTreeObserver;

/**
 * Layout listener for LiveListActivity. It runs its setup once, then removes itself.
 */
class LiveListActivity$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    final LiveListActivity this$0;

     LiveListActivity$1(LiveListActivity this$0) {
        this.this$0 = this$0;
    }

    // once the container is measured, derive the item size and set up the list
    @Override
     public void onGlobalLayout() {
        // Removed first so that the setup and loading below run only once.
        this.this$0.binding.listContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Each item's size is 72% of the measured container height, e.g. 500 px gives 360 px.
        this.this$0.itemSize = (int) (this.this$0.binding.listContainer.getHeight() * 0.72d);
        this.this$0.initRecyclerView();
        this.this$0.initListeners();
        this.this$0.loadData();
    }
}
