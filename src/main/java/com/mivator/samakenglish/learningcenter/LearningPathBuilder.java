/*
 * Builds the key points of the learning path, one LearningModel per page, with the page count
 * rounded up to a multiple of four (5 becomes 8). Each page's y is a random height drawn in the
 * round before. The draw alternates by parity between a band near half the screen and one near the
 * bottom. The first page instead uses the screen height divided by 2.5. The center y carried to
 * the next page is the average of the current and next heights, so neighbouring curves meet.
 */
package com.mivator.samakenglish.learningcenter;

import com.mivator.samakenglish.CustomApplication;
import com.mivator.samakenglish.model.LearningModel.LearningModel;

import java.util.ArrayList;
import java.util.Random;

public class LearningPathBuilder {
    /*
     * 生成每个页面的学习路线的关键点model
     * */
    public static ArrayList<LearningModel> buildLearningModels(int size,int[] mScreenSize,int mItemWidth) {
        if(size%4>0)
            size += 4-size%4;
        int centerX;
        int centerY;
        int pointX = 0;
        int pointY;
        int lastPointY = 0;
        int nextPointX = 0;
        int[] center;
        int[] point;
        int[] omegaPoint;
        int[] leftMiddle;
        int[] rightMiddle;
        int[] targetPoint;
        LearningModel model;
        ArrayList<LearningModel> models = new ArrayList<>();
        centerX = mScreenSize[0];
        centerY = mScreenSize[1]/3;
        for (int i = 0; i < size; i++) {
            center = new int[]{centerX, centerY};
            // each item uses the random height drawn in the previous round
            pointY = lastPointY;
            if (i % 2 == 1) {
                // Random.nextInt needs a positive bound, so mScreenSize[1]/4 here and the bound in
                // the next draw must be above zero, or it throws IllegalArgumentException.
                lastPointY = (int) (mScreenSize[1]/2+(new Random().nextInt(mScreenSize[1]/4)*-1+ CustomApplication.getInstance().getScreenHeight()*0.01));
            } else {
                lastPointY = (int) (mScreenSize[1]-(new Random().nextInt(mScreenSize[1]/2-CustomApplication.getInstance().getScreenHeight()/6)*1+ CustomApplication.getInstance().getScreenHeight()*0.08));
            }
            if (i == 0) {
                pointX = mItemWidth/2;
                pointY =  (int) (mScreenSize[1]/2.5);
            }
            targetPoint = new int[]{pointX, pointY};
            leftMiddle = new int[]{(centerX + pointX) / 2, (pointY + centerY) / 2};
            int verticalOffset =Math.abs(centerY-leftMiddle[1]);
            // Pushes leftMiddle vertically away from the midpoint by the same distance, so it lands
            // level with the center or with the point.
            leftMiddle[1] = centerY<pointY?leftMiddle[1]+verticalOffset:leftMiddle[1]-verticalOffset;

            centerY = (lastPointY>pointY/2?lastPointY+pointY:pointY+lastPointY) / 2;
            omegaPoint = new int[]{mItemWidth, centerY};

            rightMiddle = new int[]{(pointX + mItemWidth) / 2, (pointY + centerY) / 2};
            verticalOffset =Math.abs(centerY-rightMiddle[1]);
            rightMiddle[1] = centerY<pointY?rightMiddle[1]+verticalOffset:rightMiddle[1]-verticalOffset;
            // After page 0, target x stays at half the item width while point x grows by one item
            // width per page. With width 400, point x is 200, 600, 1000 and target x is 200 each
            // time.
            if (i != 0) {
                pointX = nextPointX;
            }
            point = new int[]{pointX, pointY};
            model = new LearningModel(center, targetPoint,omegaPoint, leftMiddle, rightMiddle, point);
            models.add(model);
            nextPointX = pointX + mItemWidth;
            pointX = mItemWidth/2;
            centerX = 0;
        }
        return models;
    }
}
