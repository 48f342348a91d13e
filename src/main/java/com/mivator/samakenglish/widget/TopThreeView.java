/*
 * Podium of up to three ranked entries, with decorative diamond icons that slide in. setData keeps
 * the model, shows the filled layout for each rank present, hides that slot's placeholder, and
 * binds each TopRankView to an index of the rank list. playAnimations then starts the diamond
 * groups for those same ranks at once. Each diamond becomes visible only as its own animator
 * starts, so chained diamonds appear one after another. resetViews makes all diamonds invisible
 * and restores the placeholders, ready for another setData and playAnimations.
 */
package com.mivator.samakenglish.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.main.TopRankView;
import com.mivator.samakenglish.model.TopThreeModel;

/**
 * @Description: top three
 */

public class TopThreeView extends LinearLayout {

    /**
     * Kept so that playAnimations can read the rank count. playAnimations needs setData to have
     * been called first with a non-null model and rank list.
     */
    private TopThreeModel model;
    private ImageView diamondLeftOne, diamondLeftTwo, diamondLeftThree, diamondMidOne, diamondMidTwo, diamondRightOne;
    private TopRankView topRankOne, topRankTwo, topRankThree;
    private RelativeLayout leftLayout, midLayout, rightLayout, midNullLayout, rightNullLayout;
    private ObjectAnimator leftOneAnimator, leftTwoAnimator, leftThreeAnimator, midOneAnimator, midTwoAnimator, rightOneAnimator;
    private AnimatorSet leftSet, midSet;

    public TopThreeView(Context context) {
        this(context, null);
    }

    public TopThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        final LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null) {
            return;
        }
        View rootView = layoutInflater.inflate(R.layout.view_top_three_live, this);
        diamondLeftOne = rootView.findViewById(R.id.iv_diamond_left_one);
        diamondLeftTwo = rootView.findViewById(R.id.iv_diamond_left_two);
        diamondLeftThree = rootView.findViewById(R.id.iv_diamond_left_three);
        diamondMidOne = rootView.findViewById(R.id.iv_diamond_mid_one);
        diamondMidTwo = rootView.findViewById(R.id.iv_diamond_mid_two);
        diamondRightOne = rootView.findViewById(R.id.iv_diamond_right_one);
        topRankOne = rootView.findViewById(R.id.rl_avatar_bg);
        topRankTwo = rootView.findViewById(R.id.rl_avatar_bg2);
        topRankThree = rootView.findViewById(R.id.rl_avatar_bg3);
        leftLayout = rootView.findViewById(R.id.rl_left);
        midLayout = rootView.findViewById(R.id.rl_mid);
        rightLayout = rootView.findViewById(R.id.rl_right);
        midNullLayout = rootView.findViewById(R.id.rl_mid_null);
        rightNullLayout = rootView.findViewById(R.id.rl_right_null);

        initAnimators();
        bindAnimatorListeners();

    }

    private void initAnimators() {
        final float posX = 500f;
        // Each diamond starts 500 px to the right of its layout position and slides to it in 500
        // ms.
        leftOneAnimator = ObjectAnimator.ofFloat(diamondLeftOne, "translationX", posX, 0).setDuration(500);
        leftTwoAnimator = ObjectAnimator.ofFloat(diamondLeftTwo, "translationX", posX, 0).setDuration(500);
        leftThreeAnimator = ObjectAnimator.ofFloat(diamondLeftThree, "translationX", posX, 0).setDuration(500);
        leftSet = new AnimatorSet();
        // The left group chains diamonds one, two and three, each starting when the previous ends:
        // 1,500 ms in all.
        leftSet.play(leftOneAnimator).before(leftTwoAnimator);
        leftSet.play(leftTwoAnimator).before(leftThreeAnimator);

        midOneAnimator = ObjectAnimator.ofFloat(diamondMidOne, "translationX", posX, 0).setDuration(500);
        midTwoAnimator = ObjectAnimator.ofFloat(diamondMidTwo, "translationX", posX, 0).setDuration(500);
        midSet = new AnimatorSet();
        // The middle group chains two diamonds for 1,000 ms in all; the right diamond runs alone
        // for 500 ms.
        midSet.play(midOneAnimator).before(midTwoAnimator);

        rightOneAnimator = ObjectAnimator.ofFloat(diamondRightOne, "translationX", posX, 0).setDuration(500);
    }

    private void bindAnimatorListeners() {
        leftOneAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Showing the view at start, not earlier, keeps a chained diamond hidden while it
                // waits its turn; its translation stays 0 until its animator runs, so it would
                // otherwise sit visible at its resting spot.
                diamondLeftOne.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        // The same pattern repeats for each remaining diamond.
        leftTwoAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                diamondLeftTwo.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        leftThreeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                diamondLeftThree.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        midOneAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                diamondMidOne.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        midTwoAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                diamondMidTwo.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        rightOneAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                diamondRightOne.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    public void setData(TopThreeModel model) {
        this.model = model;
        if (model != null && model.getRank() != null) {
            // Cases fall through: three ranks bind indices 2, 1 and 0, two bind 1 and 0, and one
            // binds 0. An empty list or more than three entries hits default and changes nothing.
            switch (model.getRank().size()) {
                case 3:
                    rightLayout.setVisibility(VISIBLE);
                    rightNullLayout.setVisibility(GONE);
                    topRankThree.bindRank(model, 2);
                case 2:
                    midLayout.setVisibility(VISIBLE);
                    midNullLayout.setVisibility(GONE);
                    topRankTwo.bindRank(model, 1);
                case 1:
                    // The left slot has no placeholder layout, so only its own visibility changes.
                    leftLayout.setVisibility(VISIBLE);
                    topRankOne.bindRank(model, 0);
                    break;
                default:
                    break;
            }
        }
    }

    public void playAnimations() {
        // Falls through the same way as setData, so with three ranks the right, middle and left
        // groups start together and run in parallel.
        switch (model.getRank().size()) {
            case 3:
                rightOneAnimator.start();
            case 2:
                midSet.start();
            case 1:
                leftSet.start();
                break;
            default:
                break;
        }
    }

    public void resetViews() {
        // Only the placeholders and the diamonds change here; the filled layouts keep whatever
        // visibility setData gave them.
        rightNullLayout.setVisibility(VISIBLE);
        midNullLayout.setVisibility(VISIBLE);
        diamondLeftOne.setVisibility(INVISIBLE);
        diamondLeftTwo.setVisibility(INVISIBLE);
        // INVISIBLE rather than GONE keeps each diamond's space in the layout, so the rows don't
        // shift when the diamonds appear.
        diamondLeftThree.setVisibility(INVISIBLE);
        diamondMidOne.setVisibility(INVISIBLE);
        diamondMidTwo.setVisibility(INVISIBLE);
        diamondRightOne.setVisibility(INVISIBLE);
    }
}
