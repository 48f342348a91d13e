package com.mivator.samakenglish.main;

import android.view.ViewTreeObserver;

/**
 * Listener that runs once, when the content layout has its first real height.
 */
class HomeActivity$1 implements ViewTreeObserver.OnGlobalLayoutListener {
   final HomeActivity this$0;

   HomeActivity$1(HomeActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public void onGlobalLayout() {
      // Removed first so that the later layouts triggered by the setup calls below do not run this
      // setup again.
      this.this$0.binding.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      this.this$0.layoutHeight = this.this$0.binding.contentLayout.getHeight();
      // Example: a 1000 px layout gives a scaled height of 720. The setup calls below depend on
      // this value, so it must be set before them.
      this.this$0.scaledHeight = (int) (this.this$0.layoutHeight * 0.72);
      this.this$0.setupTopViews();
      this.this$0.setupBottomViews();
      this.this$0.setupListeners();
      this.this$0.setupRanking();
      this.this$0.setupPair(this.this$0.binding.pairFirst, this.this$0.binding.pairSecond);
      this.this$0.loadData();
   }
}
