package com.mivator.samakenglish.main;

import com.mivator.samakenglish.widget.VideoPlayView;

/**
 * Passes the player's play and pause callbacks to the activity without changing them.
 */
class PlayVideoViewActivity$1 implements VideoPlayView.VideoPlayListener {
   final PlayVideoViewActivity this$0;

   PlayVideoViewActivity$1(PlayVideoViewActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public void onPlay() {
      this.this$0.play();
   }

   @Override
   public void onPause() {
      this.this$0.pause();
   }
}
