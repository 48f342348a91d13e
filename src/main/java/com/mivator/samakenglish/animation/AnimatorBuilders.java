/*
 * Wraps Android property animation in two fluent builders: one creates a float ObjectAnimator and
 * then configures it, and the other chains animators inside one AnimatorSet and attaches
 * listeners. Every setter returns the same builder, so calls can be chained. The getters hand out
 * the built objects without starting them.
 */
package com.mivator.samakenglish.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;

/**
 * desc: Animator Builder
 */

public class AnimatorBuilders {
    public static final class ObjectAnimatorBuilder {
        private ObjectAnimator animator;

        public ObjectAnimatorBuilder() {

        }

        //target:目标对象
        //propertyName：目标对象的属性
        //values:对象属性的一系列值
        public ObjectAnimatorBuilder animateFloat(Object target, String propertyName, float... values) {
            // Replaces any animator made by an earlier call. The duration, interpolator and repeat
            // calls must come after this one, because until then the field is null and they throw
            // NullPointerException.
            animator = ObjectAnimator.ofFloat(target, propertyName, values);
            return this;
        }

        public ObjectAnimatorBuilder duration(long duration) {
            animator.setDuration(duration);
            return this;
        }

        //设置插值器，设置值的变化规律
        public ObjectAnimatorBuilder interpolator(Interpolator interpolator) {
            animator.setInterpolator(interpolator);
            return this;
        }

        //设置动画重复次数
        public ObjectAnimatorBuilder repeatCount(int count) {
            animator.setRepeatCount(count);
            return this;
        }

        public ObjectAnimator getAnimator() {
            return animator;
        }
    }

    public static final class AnimatorSetBuilder {
        private AnimatorSet set;

        public AnimatorSetBuilder() {
            set = new AnimatorSet();
        }

        //play第一次调用，返回AnimatorSet.Builder的实例
        //play(animatorA).before(animatorB)：先播放animatorA，结束后再播放animatorB
        public AnimatorSetBuilder playBefore(ObjectAnimator animatorA, ObjectAnimator animatorB) {
            // Order rules are added to the single set created in the constructor, so repeated
            // calls add to the earlier ones.
            set.play(animatorA).before(animatorB);
            return this;
        }

        //添加动画状态监听
        public AnimatorSetBuilder withListener(Animator.AnimatorListener listener) {
            set.addListener(listener);
            return this;
        }

        public AnimatorSet getSet() {
            return set;
        }
    }
}
