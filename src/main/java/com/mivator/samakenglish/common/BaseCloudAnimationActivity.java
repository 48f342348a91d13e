/*
 * Adds two clouds that drift in endless loops. startCloudAnimation builds one AnimatorSet per
 * image and keeps them in fields. This lets each set's end listener restart it and lets onDestroy
 * cancel both. It must be called after the two image views exist.
 */
package com.mivator.samakenglish.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.mivator.samakenglish.CustomApplication;

/**
 * Description: 云朵动画封装
 */
@SuppressLint("Registered")
public class BaseCloudAnimationActivity extends BaseCommonActivity {

    /**
     * Both fields are assigned together in startCloudAnimation and stay null until it runs, which
     * is what onDestroy checks for.
     */
    private AnimatorSet horizontalAnimator;
    private AnimatorSet verticalAnimator;

    /**
     * Each cloud loops forever: 50 s across the screen width, 2 s pause, 50 s back. The end
     * listener of the return move restarts the whole set until the activity is destroyed, which
     * cancels both sets.
     */
    public void startCloudAnimation(ImageView horizontalCloud, ImageView verticalCloud) {
        //横向——往右
        ObjectAnimator moveToRight = ObjectAnimator.ofFloat(horizontalCloud, "translationX", 0f, CustomApplication.getInstance().getScreenWidth())
                .setDuration(50000);
        //横向——往左
        ObjectAnimator moveToLeft = ObjectAnimator.ofFloat(horizontalCloud, "translationX", CustomApplication.getInstance().getScreenWidth(), 0f)
                .setDuration(50000);

        moveToLeft.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Restarting the whole set from its end listener makes the loop; the isDestroyed
                // check keeps a finished activity from starting it again.
                if (!isDestroyed()) horizontalAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // The delay is the 2 s pause the cloud makes at the far edge before coming back.
        moveToLeft.setStartDelay(2000);

        horizontalAnimator = new AnimatorSet();
        // before() makes the return move start only after the outward move ends.
        horizontalAnimator.play(moveToRight).before(moveToLeft);
        horizontalAnimator.start();


        //另一朵云——往左
        ObjectAnimator moveToTop = ObjectAnimator.ofFloat(verticalCloud, "translationX", 0f, -CustomApplication.getInstance().getScreenWidth())
                .setDuration(50000);
        //另一朵云——往右回到原位
        ObjectAnimator moveToBottom = ObjectAnimator.ofFloat(verticalCloud, "translationX", -CustomApplication.getInstance().getScreenWidth(), 0f)
                .setDuration(50000);

        moveToBottom.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isDestroyed()) verticalAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        moveToBottom.setStartDelay(2000);
        verticalAnimator = new AnimatorSet();
        verticalAnimator.play(moveToTop).before(moveToBottom);
        verticalAnimator.start();
    }

    @Override
    protected void onDestroy() {
        // Checking only the horizontal set is enough because both sets are assigned in the same
        // call.
        if (horizontalAnimator != null) {
            horizontalAnimator.cancel();
            verticalAnimator.cancel();
        }
        super.onDestroy();
    }
}
