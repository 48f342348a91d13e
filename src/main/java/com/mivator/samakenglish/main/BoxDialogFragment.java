/*
 * Shows a non-cancelable dialog that opens a treasure box once for each reward in a list. Each
 * opening plays a sound and runs a scale animation and a 500 ms image-level animation on the box.
 * When those end, it starts looping glow and shape animations and shows the reward balance with an
 * OK button. OK advances index and, while rewards remain, hides everything and replays the opening
 * after a CountdownHelper interval; after the last reward it dismisses. setRewards must be called
 * before the view is created, because onCreateView starts the first opening, which reads
 * rewards.get(index).
 */
package com.mivator.samakenglish.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseDialogFragment;
import com.mivator.samakenglish.common.CountdownHelper;
import com.mivator.samakenglish.model.UbRewardResult;
import com.mivator.samakenglish.util.AudioPlayer;
import com.mivator.samakenglish.util.ColorUtils;
import com.mivator.samakenglish.widget.LoadingImageView;
import com.mivator.samakenglish.widget.VoiceButton;

import java.util.List;

public class BoxDialogFragment extends BaseDialogFragment {

    @SuppressLint("StaticFieldLeak")
    private static BoxDialogFragment instance;
    private VoiceButton okButton;
    private LoadingImageView combinedShape;
    private LoadingImageView treasureBox;
    private TextView tipText;

    private ImageView lightView;
    private ObjectAnimator lightAnimator;
    private ObjectAnimator combineAnimator;

    private List<UbRewardResult> rewards;
    /**
     * The position in rewards of the box being shown. Each instance starts at 0, and onOkClick
     * advances it.
     */
    private int index;

    public static BoxDialogFragment getInstance() {
        dismissFragment(instance);
        instance = null;

        synchronized (BoxDialogFragment.class) {
            if (null == instance) {
                instance = new BoxDialogFragment();
            }
            return instance;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        applyTransparentStyle();

        View view = inflater.inflate(R.layout.dialog_fragment_treasure_box, container, false);

        lightView = view.findViewById(R.id.iv_ub_light);
        combinedShape = view.findViewById(R.id.iv_combinded_shape);
        treasureBox = view.findViewById(R.id.iv_tresure_box);
        tipText = view.findViewById(R.id.tv_ub_count_tip);

        okButton = view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this::onOkClick);

        // With cancel turned off, back press and outside taps do nothing, so the OK flow is the
        // only way through the rewards.
        setCancelable(false);

        openBoxAnimation();

        return view;
    }

    private void onOkClick(View view) {
        // Example with two rewards: the first OK makes index 1, and 2 > 1 replays the opening; the
        // second OK makes index 2 and dismisses.
        index++;
        if (rewards.size() > index) {
            lightView.setVisibility(View.INVISIBLE);
            combinedShape.setVisibility(View.INVISIBLE);
            treasureBox.setVisibility(View.INVISIBLE);
            treasureBox.setImageResource(R.drawable.ic_home_treasure_box_close);
            tipText.setVisibility(View.INVISIBLE);
            okButton.setVisibility(View.INVISIBLE);
            CountdownHelper helper = new CountdownHelper();
            // CountdownHelper calls onDelayFinished on a 200 ms interval, and that callback starts
            // the next opening while the views stay hidden.
            helper.startInterval(200L, this::onDelayFinished);
        } else {
            dismissDialog();
        }
    }

    private void onDelayFinished(long tick) {
        openBoxAnimation();
    }

    /**
     * Any previous glow animator is cancelled before a new one is made, so repeated openings don't
     * stack infinite loops on the same view. Each one-second cycle fades alpha 1 → 0 → 1.
     */
    private void startLightAnimation() {
        lightView.setVisibility(View.VISIBLE);
        if (lightAnimator != null) {
            lightAnimator.cancel();
        }
        lightAnimator = ObjectAnimator.ofFloat(lightView, "alpha", 1, 0, 1);
        lightAnimator.setRepeatCount(ValueAnimator.INFINITE);
        lightAnimator.setRepeatMode(ValueAnimator.RESTART);
        lightAnimator.setDuration(1000);
        lightAnimator.start();
    }

    private void startCombinedAnimation() {
        combinedShape.setVisibility(View.VISIBLE);
        // The level is set before the drawable so the new level-list image first shows level 3.
        // The animator then cycles levels 1, 2, 3, 2, 1 every three seconds with no end.
        combinedShape.setImageLevel(3);
        combinedShape.setImageResource(R.drawable.box_combined_shape_list);
        //组合图动画
        if (combineAnimator != null) {
            combineAnimator.cancel();
        }
        combineAnimator = ObjectAnimator.ofInt(combinedShape, "imageLevel", 1, 2, 3, 2, 1);
        combineAnimator.setRepeatCount(ValueAnimator.INFINITE);
        combineAnimator.setInterpolator(new LinearInterpolator());
        combineAnimator.setRepeatMode(ValueAnimator.RESTART);
        combineAnimator.setDuration(3000);
        combineAnimator.start();
    }

    //打开宝箱动画
    private void openBoxAnimation() {
        // Each call plays the sound, resets the box to the open_box_list image at level 2 and
        // restarts the scale animation. It is used for the first reward and for each later one.
        AudioPlayer.getInstance().playRawResource(getContext(), R.raw.magic);

        treasureBox.setVisibility(View.VISIBLE);
        treasureBox.setImageLevel(2);
        treasureBox.setImageResource(R.drawable.open_box_list);
        Animation scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.diamond_text_scale);
        treasureBox.startAnimation(scaleAnimation);

        // The listener is added after start(), but the end callback still fires because the 500 ms
        // run has not finished by then.
        ObjectAnimator levelAnimator = ObjectAnimator.ofInt(treasureBox, "imageLevel", 1, 2);
        levelAnimator.setInterpolator(new LinearInterpolator());
        levelAnimator.setDuration(500);
        levelAnimator.start();
        levelAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The dialog can be dismissed during the 500 ms animation. Without this guard,
                // getString and getContext would run on a detached fragment.
                if (!isAdded()) {
                    return;
                }
                animator.cancel();
                startCombinedAnimation();
                startLightAnimation();

                tipText.setVisibility(View.VISIBLE);
                // Formats the current reward's balance into the tip string, so index must still
                // point inside rewards.
                String text = String.format(getString(R.string.activity_home_ub_reward_tip), rewards.get(index).getBalance());
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // Text from offset 9 to the end is colored. This fixed offset depends on the
                // wording of activity_home_ub_reward_tip, so changing that string moves the
                // highlight.
                builder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(getContext(), R.color.yellow_check_tip)),
                        9, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipText.setText(builder);
                okButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void setRewards(List<UbRewardResult> results) {
        rewards = results;
    }

    public void dismissDialog() {
        dismissSafely(instance);
    }

    /**
     * Stops the view animations and both looping animators. One null check covers both, because
     * startCombinedAnimation always runs just before startLightAnimation, so a non-null
     * lightAnimator means combineAnimator is set too.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        treasureBox.clearAnimation();
        combinedShape.clearAnimation();
        lightView.clearAnimation();
        if (lightAnimator != null) {
            lightAnimator.cancel();
            combineAnimator.cancel();
        }
    }
}
