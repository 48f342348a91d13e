/*
 * A text banner, hidden until used, that shows either one student's result or the class
 * statistics. reset empties it and hides it again. Both show methods fill string templates from
 * resources, so the wording and the placement of the values are set there.
 */
package com.mivator.samakenglish.classroom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.SocketModel.AnswerResultModel;
import com.mivator.samakenglish.model.SocketModel.AnswerStatModel;

/**
 * The outcome of an in-class question: right or wrong with the student's answer, then the class's
 * statistics.
 */
public class AnswerResultView extends TextView {

    public AnswerResultView(Context context) {
        this(context, null);
    }

    public AnswerResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setVisibility(GONE);
    }

    public void reset() {
        setText("");
        setVisibility(GONE);
    }

    public void showResult(boolean correct, String answer, AnswerResultModel resultModel) {
        // The correct flag picks both the background colour and which template the answer fills.
        setBackgroundResource(correct ? R.color.color_answer_right : R.color.color_answer_wrong);
        setText(getContext().getString(correct ? R.string.answer_result_right : R.string.answer_result_wrong, answer));
        setVisibility(VISIBLE);
    }

    public void showStat(AnswerStatModel statModel, String answer) {
        // The template receives, in order, statModel's answer, its right count and its total, then
        // this student's answer.
        setText(getContext().getString(R.string.answer_result_stat, statModel.getAnswer(), statModel.getRight(), statModel.getTotal(), answer));
        setVisibility(VISIBLE);
    }
}
