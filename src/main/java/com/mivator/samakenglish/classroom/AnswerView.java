/*
 * A full-size choice card with the answer time overlaid in the top-end corner. setAnswerData
 * clears the previous question and shows the panel, and setAnswerTime only updates the time text.
 * reset saves the picked keys into currentAnswer before clearing the card, so callers must read
 * currentAnswer after reset, not before.
 */
package com.mivator.samakenglish.classroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.model.SocketModel.AnswerModel;
import com.mivator.samakenglish.model.SocketModel.AnswerTimeModel;
import com.mivator.samakenglish.model.SocketModel.KeyValueModel;

/**
 * Panel of an in-class question: the question card and the answer time. currentAnswer holds the
 * keys the student picked (e.g. "AC") once the panel is reset.
 */
public class AnswerView extends FrameLayout {

    public String currentAnswer = "";
    private AnswerChoiseView choiceView;
    private TextView timeText;

    public AnswerView(Context context) {
        this(context, null);
    }

    public AnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        choiceView = new AnswerChoiseView(context);
        addView(choiceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        timeText = new TextView(context);
        addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setVisibility(GONE);
    }

    public void setAnswerData(AnswerModel answerModel) {
        // A new question starts with no saved answer, no time and no keys marked correct.
        currentAnswer = "";
        timeText.setText("");
        choiceView.setCorrectKeys(null);
        choiceView.setAnswer(answerModel, false, null);
        setVisibility(VISIBLE);
    }

    public void setAnswerTime(AnswerTimeModel timeModel) {
        timeText.setText(getContext().getString(R.string.answer_time_str, timeModel.getTime()));
    }

    public void reset() {
        // With no adapter, currentAnswer keeps its previous value, which is empty right after
        // setAnswerData.
        if (choiceView.adapter != null) {
            StringBuilder keys = new StringBuilder();
            for (KeyValueModel option : choiceView.adapter.getSelectedItems()) {
                // Keys are joined with no separator, in the order the adapter returns them.
                keys.append(option.getKey());
            }
            currentAnswer = keys.toString();
        }
        choiceView.reset();
    }
}
