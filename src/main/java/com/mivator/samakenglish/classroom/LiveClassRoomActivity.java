/*
 * Runs the large live class screen. onCreate inflates the classroom layout, binds it to a
 * LiveClassroomPresenter, wires the pen colour, pen size and send-star controls to it, then starts
 * the page. Socket events arrive as an event name plus a JSON string. onSocketEvent parses each
 * known name into its model and calls one presenter method, and drops unknown names. The static
 * helpers indexOf and share are also used by the other classroom activities.
 */
package com.mivator.samakenglish.classroom;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.databinding.ClassroomBaseBinding;
import com.mivator.samakenglish.model.SeatListModel;
import com.mivator.samakenglish.model.SocketModel.ShareModel;
import com.mivator.samakenglish.model.SocketModel.TopicModel;
import com.mivator.samakenglish.model.SocketModel.UserEnterModel;
import com.mivator.samakenglish.model.SocketModel.UserQuitModel;
import com.mivator.samakenglish.model.TopModel;
import com.mivator.samakenglish.util.JsonUtils;
import com.mivator.samakenglish.util.ValueUtils;

/**
 * 直播大班课教室: the live class room; the class's socket events go to LiveClassroomPresenter.
 */
public class LiveClassRoomActivity extends BaseClassRoomActivity {

    /**
     * Set in onCreate; the socket and network callbacks all dereference it, so they rely on
     * onCreate having run.
     */
    private LiveClassroomPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.classroom);
        // inflatedView is set by inflateContent, so the bind must follow that call.
        ClassroomBaseBinding binding = DataBindingUtil.bind(inflatedView);
        presenter = new LiveClassroomPresenter(binding, false);
        binding.setViewModel(presenter);
        // The presenter receives the checked button's position, e.g. the third colour button gives
        // 2.
        binding.colorGroup.setOnCheckedChangeListener((group, id) -> presenter.setPenColor(indexOf(group, id)));
        binding.sizeGroup.setOnCheckedChangeListener((group, id) -> presenter.setPenSize(indexOf(group, id)));
        binding.sendStarLayout.setOnClickListener(v -> presenter.onSendStarClick());
        // Entering, as entering again: a fresh socket, then the class info and the join.
        presenter.onPageShow();
    }

    static int indexOf(RadioGroup group, int checkedId) {
        // Position among the group's direct children; a cleared group, or a button nested deeper,
        // gives -1.
        return group.indexOfChild(group.findViewById(checkedId));
    }

    @Override
    public void onSocketEvent(String event, String data) {
        switch (event) {
            case "page":
                // The page number travels as the message value and is converted with
                // ValueUtils.toInt.
                presenter.onPageChanged(ValueUtils.toInt(share(data).getMessage().getValue()));
                break;
            case "draw":
                presenter.onDrawMessage(share(data));
                break;
            case "drawText":
                presenter.onDrawText(share(data));
                break;
            case "canDraw":
                presenter.onCanDrawChanged(share(data));
                break;
            case "chat":
                presenter.onChatMessage(share(data));
                break;
            case "flower":
                presenter.onFlowerMessage(share(data));
                break;
            case "topic":
                // Topic and answer events parse into TopicModel rather than ShareModel.
                presenter.onAnswerTopic(JsonUtils.fromJson(TopicModel.class, data));
                break;
            case "answerTime":
                presenter.onAnswerTime(JsonUtils.fromJson(TopicModel.class, data));
                break;
            case "answerResult":
                presenter.onAnswerResult(JsonUtils.fromJson(TopicModel.class, data));
                break;
            case "answerStat":
                presenter.onAnswerStat(JsonUtils.fromJson(TopicModel.class, data));
                break;
            case "userEnter":
                presenter.onUserEnter(JsonUtils.fromJson(UserEnterModel.class, data));
                break;
            case "userQuit":
                presenter.onUserQuit(JsonUtils.fromJson(UserQuitModel.class, data));
                break;
            case "seatList":
                presenter.onSeatList(JsonUtils.fromJson(SeatListModel.class, data));
                break;
            case "rank":
                // The rank list is only stored on the presenter; nothing is redrawn here.
                presenter.rankList = JsonUtils.fromJson(TopModel.class, data).getList();
                break;
            case "classOver":
                presenter.onClassOver();
                break;
            case "ioSocketConnect":
            case "ioSocketReconnect":
            case "ioSocketInconnect":
                // The three connection states share one handler, which gets the raw event name to
                // tell them apart.
                presenter.onSocketState(event);
                break;
            default:
                break;
        }
    }

    static ShareModel share(String data) {
        // Parses a ShareModel payload; every caller parses the JSON afresh.
        return JsonUtils.fromJson(ShareModel.class, data);
    }

    @Override
    public void onNetWorkChanged(String event) {
        // Network changes are shown as an error message keyed by the event name.
        presenter.showErrorMessage(event);
    }
}
