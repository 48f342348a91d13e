/*
 * Animates diamonds awarded to users in a socket message. For each user it adds that many diamond
 * images near the centre of a RelativeLayout and pops them out. It then flies each diamond to the
 * list row that shows that user's count and updates the count text. Diamonds for the user whose id
 * is stored as "userId" in SPUtils fly on to a separate target TextView, which then shows the
 * total; all other diamonds are removed at their row. Each diamond carries its user id and total
 * as a two-element tag list, which the animation listeners read back.
 */
package com.mivator.samakenglish.classroom;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.mivator.samakenglish.CustomApplication;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.util.JsonUtils;
import com.mivator.samakenglish.util.ValueUtils;
import com.mivator.samakenglish.model.SocketModel.FlowerModel;
import com.mivator.samakenglish.model.SocketModel.ShareModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

@SuppressLint("SetTextI18n")
public class AnimationImageView extends GifImageView {
    /**
     * Constructor context, used to build the diamond ImageViews and to load the text scale
     * animation.
     */
    private Context context;

    public AnimationImageView(Context context) {
        this(context, null);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * Returns without effect when the message value is null; otherwise the value is cast to a map
     * that JsonUtils turns into a FlowerModel, whose users list drives the diamonds.
     */
    public void animateDiamonds(RelativeLayout relativeLayout, RecyclerView recyclerView,
                                TextView target, ShareModel model) {
        if (model.getMessage().getValue() == null) {
            return;
        }
        List<ImageView> imageViewList = new ArrayList<>();
        List<FlowerModel.UsersBean> users = JsonUtils.mapToBean(FlowerModel.class,
                (Map<String, Object>) model.getMessage().getValue()).getUsers();
        int width = CustomApplication.getInstance().getScreenWidth();
        int height = CustomApplication.getInstance().getScreenHeight();

        // Each diamond is a twelfth of the screen in each dimension; on a 1080 by 1920 screen that
        // is 90 wide and 160 tall.
        int h = height / 12;
        int w = width / 12;
        // Diamonds spawn at 55% of the screen width and half its height, so just right of centre.
        int centerX = (int) (width * 0.55);
        int centerY = height / 2;
        int limit;

        // A user's value is the number of diamonds spawned for that user; a value that converts to
        // 0 gives none.
        for (int i = 0; i < users.size(); i++) {
            int value = ValueUtils.toInt(users.get(i).getValue());
            if (value == 0) {
                continue;
            }
            // The first two users' diamonds scatter over one diamond size, later users over two,
            // which widens the cloud.
            if (i < 2) {
                limit = 1;
            } else {
                limit = 2;
            }

            // Tag layout: index 0 holds the user id and index 1 the user's total as text;
            // flyToTargets and its listeners read both.
            List<String> diamondsNum = new ArrayList<>();
            diamondsNum.add(users.get(i).getId());
            diamondsNum.add(String.valueOf(users.get(i).getTotal()));
            for (int j = 0; j < value; j++) {
                ImageView imageView = new ImageView(context);
                imageView.setTag(diamondsNum);
                imageView.setImageResource(R.drawable.ic_diamond);
                // Adding to the RelativeLayout first gives the view RelativeLayout.LayoutParams,
                // which the cast below depends on.
                relativeLayout.addView(imageView);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        imageView.getLayoutParams();
                params.width = w;
                params.height = h;
                // The left margin starts centred and moves right by up to limit times w, while the
                // top margin moves up by up to limit times h; with w = 90, limit = 2 and a random
                // 0.5, leftMargin = centerX - 45 + 90.
                params.leftMargin = (int) (centerX - params.width / 2 + limit * w * Math.random());
                params.topMargin = (int) (centerY - params.height / 2 - limit * h * Math.random());

                // Scales each diamond to twice its size over 100 ms without touching its margins.
                imageView.animate().scaleX(2).scaleY(2).setDuration(100);
                imageViewList.add(imageView);
            }
        }
        // The flight starts once the 100 ms pop-out has run, so the two scales do not merge.
        relativeLayout.postDelayed(() -> flyToTargets(recyclerView, imageViewList, target), 100);
    }

    /**
     * Matches each diamond to the visible list row whose count view tag equals the diamond's user
     * id; a diamond whose row is scrolled out of view has no target and is removed.
     */
    private void flyToTargets(RecyclerView recyclerView, List<ImageView> imageViewList,
                              TextView target) {
        // Each diamond is tested against every visible row, comparing the row count view's tag, as
        // a string, with the id at tag index 0.
        for (int k = 0; k < imageViewList.size(); k++) {
            ImageView diamond = imageViewList.get(k);
            diamond.clearAnimation();
            boolean matched = false;

            for (int m = 0; m < recyclerView.getChildCount(); m++) {
                // Each row layout has to contain tv_diamond_count, tagged with its user id.
                final TextView countView = recyclerView.getChildAt(m).findViewById(R.id.tv_diamond_count);
                final List<String> diamondsNum = (List<String>) diamond.getTag();

                if (TextUtils.equals(String.valueOf(countView.getTag()), diamondsNum.get(0))) {
                    matched = true;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) diamond.getLayoutParams();

                    int[] viewLocation = new int[2];
                    // Both positions are in window coordinates, so their difference places the
                    // count view inside the diamond's layout; a count view at (800, 400) in a
                    // layout at (0, 100) gives a target of (800, 300).
                    countView.getLocationInWindow(viewLocation);
                    int[] layoutLocation = new int[2];
                    ((RelativeLayout) diamond.getParent()).getLocationInWindow(layoutLocation);
                    int targetX = viewLocation[0] - layoutLocation[0];
                    int targetY = viewLocation[1] - layoutLocation[1];

                    // Translation is taken from the diamond's margins, so the target is made
                    // relative to the layout.
                    diamond.animate().scaleX(0.5f).scaleY(0.5f).translationX(targetX - params.leftMargin).
                            translationY(targetY - params.topMargin - params.height / 2).setDuration(1000);

                    // This listener belongs to the same view animator as the shrink-and-move, so
                    // onAnimationEnd runs when the 1000 ms flight to the row ends.
                    diamond.animate().setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The row shows the total carried in the tag rather than adding per
                            // diamond, so several diamonds for one user all set the same text.
                            countView.setText(diamondsNum.get(1));
                            Animation scale = AnimationUtils.loadAnimation(context, R.anim.diamond_text_scale);
                            countView.startAnimation(scale);

                            // Integer.parseInt throws on a non-numeric id; diamonds for any other
                            // user stop here and leave the layout.
                            if (SPUtils.getInstance().getInt("userId") != Integer.parseInt(diamondsNum.get(0))) {
                                diamond.clearAnimation();
                                ((RelativeLayout) diamond.getParent()).removeView(diamond);
                                return;
                            }
                            // Screen coordinates this time; x() and y() set absolute positions
                            // within the layout rather than offsets, so the difference from the
                            // layout's screen position is used.
                            int[] location = new int[2];
                            ((RelativeLayout) diamond.getParent()).getLocationOnScreen(location);

                            int[] targetLocation = new int[2];
                            target.getLocationOnScreen(targetLocation);

                            // the current user's diamonds fly on to the target view, placed
                            // relative to the layout
                            diamond.animate().x(targetLocation[0] - location[0]).y(targetLocation[1] - location[1]).setDuration(1000).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // After the second flight the target shows the total, the
                                    // diamond is removed and the target text pulses.
                                    target.setText(diamondsNum.get(1));
                                    diamond.clearAnimation();
                                    ((RelativeLayout) diamond.getParent()).removeView(diamond);

                                    Animation targetScale = AnimationUtils.loadAnimation(context, R.anim.diamond_text_scale);
                                    target.startAnimation(targetScale);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            }
            // Reached only when no child row's tag matched, which includes a list with no
            // children.
            if (!matched) {
                ((RelativeLayout) diamond.getParent()).removeView(diamond);
            }
        }
    }
}
