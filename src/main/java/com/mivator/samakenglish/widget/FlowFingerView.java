/*
 * Layout that follows the finger: a move shifts it by changing its left and top margins, kept
 * inside the parent, and a release close to the press point counts as a click through
 * performClick. onTouchEvent returns true for every event, so the view receives the whole gesture.
 */
package com.mivator.samakenglish.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.mivator.samakenglish.CustomApplication;

/**
 * 拖拽可点击View
 */
public class FlowFingerView extends ConstraintLayout {

    private int screenWidth;   //屏幕宽
    private int screenHeight;  //屏幕高
    private int downX;     //手指按下的x坐标
    private int downY;     //手指按下的y坐标
    private int downRawX;     //手指按下的x坐标
    private int downRawY;     //手指按下的y坐标
    private ViewGroup.MarginLayoutParams layoutParams;
    private int touchSlop;

    public void setOnClickListener(OnFlowClickListener listener) {
        this.flowListener = listener;
    }

    public interface OnFlowClickListener {
    }

    private OnFlowClickListener flowListener;

    public FlowFingerView(Context context) {
        this(context, null);
    }

    public FlowFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize(context);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));

    }

    private void initScreenSize(Context context) {
        screenWidth = CustomApplication.getInstance().getScreenWidth();
        screenHeight = CustomApplication.getInstance().getScreenHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        //根据动作来执行代码
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) event.getRawX();   //按下的x坐标
                downRawY = (int) event.getRawY();   //按下的Y坐标
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                //计算手指移动了多少
                int moveX = x - downX;
                int moveY = y - downY;
                // Either axis moving more than 2px moves the view, so straight drags move it too.
                if (Math.abs(moveX) > 2 || Math.abs(moveY) > 2) {
                    //取得xml里面提前设定好的布局
                    layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    //移动后的位置 ：当前坐标和移动距离的和 是不能超出父布局的
                    if (getLeft() + moveX >= 0 && getRight() + moveX < ((View) getParent()).getWidth() - moveX) {
                        layoutParams.leftMargin = getLeft() + moveX;

                    }
                    if (getTop() + moveY >= 0 && getBottom() + moveY < ((View) getParent()).getHeight() - moveY) {
                        layoutParams.topMargin = getTop() + moveY;

                    }
                    //更新view
                    setLayoutParams(layoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                // downX and downY are reused for the release position in raw screen coordinates.
                // Raw values are compared because view-relative ones shift as the view moves.
                // Example: a press at (100, 200) and a release at (103, 198) differ by 3 and 2,
                // both within 5, so it is a click.
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                int moveXUp = downRawX - downX;
                int moveYUp = downRawY - downY;
                if (Math.abs(moveXUp) <= 5 && Math.abs(moveYUp) <= 5) {
                    // Focus is requested before the click, as the framework does for views that
                    // are focusable in touch mode.
                    if (isFocusable() && isFocusableInTouchMode() && !isFocused()) {
                        requestFocus();
                    }
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

}
