/*
 * A two-layer whiteboard. The lower BoardView takes teacher strokes and texts pushed in through
 * drawStroke and addText, and the upper one records the student's own touch strokes. Each board
 * paints onto its own ARGB bitmap, which is created in onSizeChanged, and onDraw only copies that
 * bitmap to the screen, so drawing calls made before a board has a size are dropped. Pen settings,
 * undo and the board-level clear act on the student board only, while the layout's clear wipes
 * both. canDraw is set from outside and read by the touch handler.
 */
package com.mivator.samakenglish.classroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivator.samakenglish.model.SocketModel.DrawTextModel;
import com.mivator.samakenglish.model.StudentModel;
import com.mivator.samakenglish.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Whiteboard over the courseware: the teacher's strokes and texts on one bitmap board, the
 * student's own strokes on a second board on top, drawn by touch while drawing is allowed.
 */
public class BitmapBoardLayout extends FrameLayout {

    private BoardView teacherBoard;
    private BoardView myBoard;
    private int teacherId;
    private String teacherName;
    private boolean canDraw;

    public BitmapBoardLayout(Context context) {
        this(context, null);
    }

    public BitmapBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        teacherBoard = new BoardView(context);
        myBoard = new BoardView(context);
        // Added second, so myBoard sits above teacherBoard: it sees touches first, and its strokes
        // render over the teacher's.
        addView(teacherBoard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(myBoard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // The board covers the 4:3 courseware area, centred in the full container.
    public void setBoardSize(int width, int height, int fullWidth, int fullHeight) {
        // Only width and height are applied, and the layout params must already exist, so this
        // needs the view to be inside a parent first.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);
    }

    public void setPaintSize(float size) {
        // This changes the shared pen Paint. A finished stroke keeps its own copy, so only strokes
        // completed after this call use the new width.
        myBoard.paint.setStrokeWidth(size);
    }

    public void setPaintColor(int color) {
        myBoard.paint.setColor(color);
    }

    /**
     * The view model compares getTeacherId against incoming video uids built as "2000" plus this
     * id.
     */
    public void setTeacherInfo(int teacherId, String teacherName) {
        this.teacherId = teacherId;
        this.teacherName = teacherName;
    }

    public void onTeacherEnter(StudentModel teacher) {
        setTeacherInfo(teacher.getId(), teacher.getName());
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    public BoardView getMyBoardView() {
        return myBoard;
    }

    public void clear() {
        teacherBoard.clear();
        myBoard.clear();
    }

    /**
     * A teacher stroke: {color:"#RRGGBB", size, points:[x0,y0,x1,y1,...]}, sizes and points in
     * units of a 1040-wide board, so they are divided by the scale of this screen.
     */
    public void drawStroke(Map stroke, float scale) {
        List points = (List) stroke.get("points");
        // Fewer than two values is not even one x,y pair, so nothing is drawn.
        if (points == null || points.size() < 2) {
            return;
        }
        Path path = new Path();
        path.moveTo(ValueUtils.toFloat(points.get(0)) / scale, ValueUtils.toFloat(points.get(1)) / scale);
        // The i + 1 bound drops a trailing odd value. For example, points [10,20,30,40,50] at
        // scale 2 give moveTo(5,10) and lineTo(15,20), and 50 is ignored.
        for (int i = 2; i + 1 < points.size(); i += 2) {
            path.lineTo(ValueUtils.toFloat(points.get(i)) / scale, ValueUtils.toFloat(points.get(i + 1)) / scale);
        }
        // Copying the teacher board's paint keeps its STROKE style and round caps and joins, while
        // colour and width are set per stroke.
        Paint paint = new Paint(teacherBoard.paint);
        paint.setColor(Color.parseColor(String.valueOf(stroke.get("color"))));
        paint.setStrokeWidth(ValueUtils.toFloat(stroke.get("size")) / scale);
        teacherBoard.drawPath(path, paint);
    }

    public void addText(DrawTextModel text, float scale) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(text.getColor()));
        // Example: size 30 at scale 1.5 gives a text size of 20 pixels; x and y are divided the
        // same way.
        paint.setTextSize(text.getSize() / scale);
        teacherBoard.drawText(text.getText(), text.getX() / scale, text.getY() / scale, paint);
    }

    public class BoardView extends View {

        /**
         * Package-private, so the outer class sets colour and width on it directly.
         */
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Bitmap bitmap;
        private Canvas canvas;
        private Path touchPath;
        /**
         * myPaths and myPaints are parallel lists. Each index holds a finished stroke and the
         * paint snapshot it was drawn with, and undo removes from both together.
         */
        private List<Path> myPaths = new ArrayList<>();
        private List<Paint> myPaints = new ArrayList<>();

        BoardView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(2);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // A zero size is skipped. The old content is copied to the top-left of the new bitmap,
            // so it survives a resize but is not rescaled.
            if (w > 0 && h > 0) {
                Bitmap old = bitmap;
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                if (old != null) {
                    canvas.drawBitmap(old, 0, 0, null);
                }
            }
        }

        void drawPath(Path path, Paint pathPaint) {
            // Until the first size change the canvas is null, and the call is dropped without
            // drawing.
            if (canvas != null) {
                canvas.drawPath(path, pathPaint);
                invalidate();
            }
        }

        void drawText(String text, float x, float y, Paint textPaint) {
            if (canvas != null) {
                canvas.drawText(text, x, y, textPaint);
                invalidate();
            }
        }

        // Takes back the student's last stroke.
        public void undo() {
            if (myPaths.isEmpty()) {
                return;
            }
            myPaths.remove(myPaths.size() - 1);
            myPaints.remove(myPaints.size() - 1);
            // The bitmap has no per-stroke layers, so it is erased whole and the remaining strokes
            // are redrawn in order with their own paints.
            bitmap.eraseColor(Color.TRANSPARENT);
            for (int i = 0; i < myPaths.size(); i++) {
                canvas.drawPath(myPaths.get(i), myPaints.get(i));
            }
            invalidate();
        }

        public void clear() {
            myPaths.clear();
            myPaints.clear();
            if (bitmap != null) {
                bitmap.eraseColor(Color.TRANSPARENT);
                invalidate();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false, on the teacher board or while drawing is off, lets the gesture go
            // on to the views below.
            if (!canDraw || this != myBoard) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // During a gesture the path is only built up. Nothing shows until ACTION_UP,
                    // when the stroke is stored and drawn once.
                    touchPath = new Path();
                    touchPath.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchPath.lineTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    touchPath.lineTo(event.getX(), event.getY());
                    myPaths.add(touchPath);
                    // A snapshot of the pen, so a later colour or width change does not alter this
                    // stroke when undo redraws it.
                    myPaints.add(new Paint(paint));
                    drawPath(touchPath, paint);
                    break;
            }
            return true;
        }

        @Override
        protected void onDraw(Canvas c) {
            if (bitmap != null) {
                c.drawBitmap(bitmap, 0, 0, null);
            }
        }
    }
}
