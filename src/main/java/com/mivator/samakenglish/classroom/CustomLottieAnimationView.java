/*
 * Plays a one-off Lottie reward animation inside a parent view group. When the animation ends, the
 * view removes itself, applies the reward and tells an optional listener. Each public play method
 * picks the asset, the square side length and the end action. It hands them to play(), which adds
 * the view, hooks the end callback and starts playback.
 */
package com.mivator.samakenglish.classroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.mivator.samakenglish.model.SocketModel.ShareModel;
import com.mivator.samakenglish.util.ValueUtils;
import com.mivator.samakenglish.widget.FilterImageView;
import com.mivator.samakenglish.widget.GradeView;

/**
 * One-shot reward animation (flower, gold, magic) played in an overlay layout; when it ends it
 * removes itself, updates the target counter and calls the listener.
 */
public class CustomLottieAnimationView extends LottieAnimationView {

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * Optional; when null, only the reward action runs at the end.
     */
    private OnAnimationEndListener listener;

    public CustomLottieAnimationView(Context context) {
        super(context);
        // Images that the animation JSON refers to are looked up under this asset folder.
        setImageAssetsFolder("images/");
    }

    public void setListener(OnAnimationEndListener listener) {
        this.listener = listener;
    }

    // A flower flies to the teacher: the teacher's flower count goes up by one.
    public void playFlowerAnimation(RelativeLayout layout, TextView starText, ConstraintLayout container, int size) {
        // The size argument becomes both the width and the height of the animation view.
        play(layout, "lottie_flower.json", size, () -> addToText(starText, 1));
    }

    public void playGoldAnimation(RelativeLayout layout, TextView goldText, ConstraintLayout container, int gold) {
        // The side is half the container height, so an 800 px container gives a 400 x 400
        // animation; the gold text then rises by gold.
        play(layout, "lottie_gold.json", container.getHeight() / 2, () -> addToText(goldText, gold));
    }

    // The teacher's magic reward: the star grade shows the awarded value.
    public void playMagic(FilterImageView anchor, GradeView gradeView, ShareModel shareModel) {
        ViewGroup parent = (ViewGroup) anchor.getParent();
        // The star value is read before playback starts and captured by the end action.
        float star = ValueUtils.toFloat(shareModel.getMessage().getValue());
        // The animation is square with a side of twice the anchor width, e.g. a 60 px anchor gives
        // 120 px.
        play(parent, "lottie_magic.json", anchor.getWidth() * 2, () -> gradeView.setStar(star));
    }

    private void play(ViewGroup layout, String animation, int size, Runnable onEnd) {
        setAnimation(animation);
        layout.addView(this, new ViewGroup.LayoutParams(size, size));
        // Registered before playAnimation so that the end of this run is caught.
        addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removed first, so the reward update and the listener run with the view already
                // gone.
                layout.removeView(CustomLottieAnimationView.this);
                onEnd.run();
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        playAnimation();
    }

    private void addToText(TextView text, int amount) {
        // Reads the current text as a number and writes back the sum, e.g. "12" plus 1 gives "13".
        text.setText(String.valueOf(ValueUtils.toInt(text.getText().toString()) + amount));
    }
}
