/*
 * Shows one multiple-choice question: its topic text, an optional image, audio or video clip, and
 * a grid of up to five options A to E. setAnswer stops any playing media and picks one of three
 * inflated grids from the media and content types. It then builds a SelectableListAdapter whose
 * item layout depends on the content type. In review mode (showCorrect) options cannot be
 * selected, keys from setCorrectKeys start selected, and keys in correctAnswer get a correct tag.
 * The play button starts, pauses or resumes audio through AudioPlayer or video through
 * SimpleVideoView; the button's tag holds the playing flag, and the looping or restart flag marks
 * a finished clip.
 */
package com.mivator.samakenglish.classroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gcssloop.widget.RCImageView;
import com.jakewharton.rxbinding2.view.RxView;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.SelectableListAdapter;
import com.mivator.samakenglish.common.ViewHolder;
import com.mivator.samakenglish.model.SocketModel.AnswerModel;
import com.mivator.samakenglish.model.SocketModel.KeyValueModel;
import com.mivator.samakenglish.util.AudioPlayer;
import com.mivator.samakenglish.util.ValueUtils;
import com.mivator.samakenglish.widget.SimpleVideoView;
import com.widget.outline.RoundOutlineProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
public class AnswerChoiseView extends RelativeLayout {

    private GridView choiceGrid;
    private RCImageView imageView;
    private TextView topicText;

    /**
     * Replaced on each setupOptions; both onSelectionChanged callbacks refresh through this field.
     */
    public SelectableListAdapter<KeyValueModel> adapter;
    /**
     * options and correctOptions are created once, then cleared and refilled for each question
     * before being passed to the adapter.
     */
    private List<KeyValueModel> options;
    private List<KeyValueModel> correctOptions;

    private ConstraintLayout mediaContainer;
    private FrameLayout videoContainer;
    private FrameLayout mediaFrame;

    private SimpleVideoView videoView;
    private AudioPlayer audioPlayer;

    private ImageView playButton;
    private LottieAnimationView mediaTypeAnimation;

    /**
     * correctAnswer decides the correct tags and correctKeys the preselected options; both are
     * matched with String.contains on the option key, so "AC" covers A and C.
     */
    private String correctAnswer;
    private String correctKeys;

    private String mediaUrl;

    /**
     * isVideo chooses the player used by playMedia, pausePlayback and resumePlayback; only audio
     * and video topics set it, so an image or text topic leaves its previous value.
     */
    private boolean isVideo;
    /**
     * Review mode: no autoplay, no selection, and correct tags shown.
     */
    private boolean showCorrect;

    /**
     * The three grids in inflation order; selectChoiceGrid addresses them by index 0, 1 and 2.
     */
    private List<GridView> choiceGrids = new ArrayList<>();

    public AnswerChoiseView(Context context) {
        this(context, null);
    }

    public AnswerChoiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerChoiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        // Inflating with this view as root attaches the layout to it and returns this view.
        View view = inflater.inflate(R.layout.view_choise_question, this);

        topicText = view.findViewById(R.id.tv_answer_content);
        choiceGrids.add(view.findViewById(R.id.gv_answer_choise_one));
        choiceGrids.add(view.findViewById(R.id.gv_answer_choise_two));
        choiceGrids.add(view.findViewById(R.id.gv_answer_choise_three));

        mediaContainer = view.findViewById(R.id.cl_media);
        mediaFrame = view.findViewById(R.id.fl_media);
        // Rounds the media frame's corners with a 20 sp radius; setClipToOutline makes the content
        // follow that outline.
        mediaFrame.setOutlineProvider(new RoundOutlineProvider(SizeUtils.sp2px(20)));
        mediaFrame.setClipToOutline(true);
        imageView = view.findViewById(R.id.iv_answer_img);
        mediaTypeAnimation = view.findViewById(R.id.iv_media_type);
        videoContainer = view.findViewById(R.id.fl_video);
        playButton = view.findViewById(R.id.fiv_play);

        mediaTypeAnimation.setImageAssetsFolder("images/");

        // throttleFirst drops taps within 500 ms of the last accepted one. A fresh start is needed
        // when no player exists, when the video is flagged for restart, or when the audio player
        // is looping, which is the marker set after a clip ends or on reset. Any other tap pauses
        // or resumes.
        RxView.clicks(playButton).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(o -> {
            AudioPlayer.getInstance().playRawResource(getContext(), R.raw.click_sing);
            if (isVideo && (videoView == null || videoView.isNeedReStart())) {
                playMedia();
            }else if (!isVideo && (audioPlayer == null || audioPlayer.isLooping())){
                playMedia();
            }else {
                togglePlay();
            }
        });
    }

    /**
     * setCorrectKeys must be called before this if the preselected keys are to be applied, because
     * addOption reads correctKeys while the options are built.
     */
    public void setAnswer(AnswerModel model, boolean showCorrect, String correctAnswer) {
        if (model == null) {
            return;
        }
        // Set before showMediaByType so its autoplay check and the adapter's tags see this
        // question's values.
        this.showCorrect = showCorrect;
        this.correctAnswer = correctAnswer;
        topicText.setText(Html.fromHtml(model.getTopic_content()));

        // showMediaByType has to run first because it picks choiceGrid, which setupOptions then
        // fills.
        setupOptions(model, showMediaByType(model));
    }

    private boolean showMediaByType(AnswerModel model) {
        // Stops the previous question's clip before new media is shown.
        reset();
        videoContainer.removeAllViews();
        // A null or empty file type falls into the "" case and shows text only.
        String type = TextUtils.isEmpty(model.getTopic_file_type()) ? "" : model.getTopic_file_type();
        switch (type) {
            case "image/jpeg":
            case "image/png":
                setMediaVisible(true);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_live_class_load_fail_default)
                        .error(R.drawable.ic_live_class_load_fail_default);
                Glide.with(getContext()).load(model.getTopic_img()).apply(options).into(imageView);
                // Topics with media use the third grid.
                selectChoiceGrid(2);
                return false;
            case "audio/mp3":
            case "video/mp4":
                // Audio and video share the media frame; isVideo tells them apart for later
                // playback.
                isVideo = TextUtils.equals("video/mp4", type);
                setMediaVisible(false);
                if (isVideo) {
                    videoContainer.setVisibility(VISIBLE);
                    mediaTypeAnimation.setImageResource(R.drawable.ic_live_class_answer_video);
                    mediaTypeAnimation.setBackgroundResource(R.color.transparent);
                } else {
                    mediaTypeAnimation.setAnimation("audio_play.json");
                    mediaTypeAnimation.setBackgroundResource(R.drawable.ic_live_class_answer_audio);
                }
                mediaUrl = model.getTopic_img();
                selectChoiceGrid(2);

                // Outside review mode the clip plays as soon as the question appears.
                if (!showCorrect) {
                    playMedia();
                }
                return false;
            // Without media, content type "3" takes grid 0 and any other type grid 1; returning
            // true picks the simple item layout for type "3".
            case "":
            default:
                mediaContainer.setVisibility(GONE);
                selectChoiceGrid(TextUtils.equals(model.getTopic_content_type(), "3") ? 0 : 1);
                return true;
        }
    }

    /**
     * true shows just the image; false shows the media frame, play button and type animation, with
     * the button in its off state.
     */
    private void setMediaVisible(boolean isImageOnly) {
        mediaContainer.setVisibility(VISIBLE);
        imageView.setVisibility(isImageOnly ? VISIBLE : GONE);
        mediaFrame.setVisibility(isImageOnly ? GONE : VISIBLE);
        playButton.setVisibility(isImageOnly ? GONE : VISIBLE);
        videoContainer.removeAllViews();
        mediaTypeAnimation.setVisibility(isImageOnly ? GONE : VISIBLE);
        playButton.setImageResource(R.drawable.ic_play_off);
    }

    /**
     * Only the chosen index is made visible and kept in choiceGrid; an index outside 0 to 2 hides
     * every grid and leaves choiceGrid unchanged.
     */
    private void selectChoiceGrid(int choiseType) {
        for (int i = 0; i < choiceGrids.size(); i++) {
            if (i == choiseType) {
                choiceGrid = choiceGrids.get(i);
                choiceGrids.get(i).setVisibility(View.VISIBLE);
            } else {
                choiceGrids.get(i).setVisibility(View.GONE);
            }
        }
    }

    private void setupOptions(AnswerModel model, boolean simpleLayout) {
        // A null content type becomes "", which takes the default two-column branch below.
        String type = TextUtils.isEmpty(model.getTopic_content_type()) ? "" : model.getTopic_content_type();
        options = options == null ? new ArrayList<>() : options;
        options.clear();
        correctOptions = correctOptions == null ? new ArrayList<>() : correctOptions;
        correctOptions.clear();
        // Options with empty text are skipped, so a question with only A to C filled shows three
        // items.
        addOption("A", model.getA());
        addOption("B", model.getB());
        addOption("C", model.getC());
        addOption("D", model.getD());
        addOption("E", model.getE());


        // Any content type other than "3" uses the two-column grid of types "1" and "2", as
        // selectChoiceGrid does.
        switch (type) {
            default:
            case "1":
            case "2":
                choiceGrid.setNumColumns(2);
                // Type "1" loads each option value as an image URL into the item; type "2" uses
                // the same layout without loading, showing only the letter icon and check state.
                choiceGrid.setAdapter(adapter = new SelectableListAdapter<KeyValueModel>(R.layout.view_answer_choice_item) {
                    @Override
                    public void bindItem(ViewHolder holder, KeyValueModel model) {
                        ImageView iconView = holder.findView(R.id.iv_option);
                        iconView.setImageResource(getOptionIconRes(model.getKey()));
                        CheckBox checkBox = holder.findView(R.id.cb_item);
                        if (TextUtils.equals(type, "1")) {
                            RCImageView imageView = holder.findView(R.id.iv_answer);
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.ic_live_class_load_fail_default)
                                    .error(R.drawable.ic_live_class_load_fail_default);
                            Glide.with(AnswerChoiseView.this.getContext()).load(model.getValue()).apply(options).into(imageView);
                        }
                        // The background follows the item's checkbox and is recomputed on every
                        // bind; onSelectionChanged rebinds all items through notifyDataSetChanged.
                        holder.findView(R.id.cl_item).setBackgroundResource(checkBox.isChecked() ?
                                R.drawable.ic_answer_img_option_checked : R.drawable.ic_answer_img_option_unchecked);
                        if (showCorrect) {
                            updateCorrectTag(holder.findView(R.id.iv_correct_tag), model);
                        }
                    }

                    @Override
                    public void onSelectionChanged() {
                        adapter.notifyDataSetChanged();
                    }
                });
                break;

            case "3":
                // Text options: a single column, using the simple item layout when there is no
                // media and the second variant beside media.
                choiceGrid.setNumColumns(1);
                choiceGrid.setAdapter(adapter = new SelectableListAdapter<KeyValueModel>(
                        simpleLayout ? R.layout.view_answer_choice_simple_item :
                                R.layout.view_answer_choise_simple_item_two) {
                    @Override
                    public void bindItem(ViewHolder holder, KeyValueModel model) {
                        ImageView imageView = holder.findView(R.id.iv_option);
                        ImageView checkBg = holder.findView(R.id.iv_option_bg);
                        CheckBox checkBox = holder.findView(R.id.cb_item);
                        imageView.setImageResource(getOptionIconRes(model.getKey()));
                        checkBg.setBackgroundResource(checkBox.isChecked() ?
                                R.drawable.ic_live_class_answer_checked :
                                R.drawable.ic_live_class_answer_unchecked);
                        holder.setText(R.id.tv_option_desc, model.getValue());
                        if (showCorrect) {
                            updateCorrectTag(holder.findView(R.id.iv_correct_tag), model);
                        }
                    }

                    @Override
                    public void onSelectionChanged() {
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
        }

        // Preselected review keys are handed over before the items; topic type "1" allows a single
        // choice, any other type several, and review mode disables selection.
        adapter.setSelectedItems(correctOptions);
        adapter.setItems(options)
                .setCheckBoxId(R.id.cb_item)
                .setSingleSelect(TextUtils.equals(model.getTopic_type(), "1"))
                .setSelectable(!showCorrect)
                .setClickViewId(R.id.cl_item);
    }

    /**
     * Returns 0 for a key outside A to E; addOption only creates keys A to E.
     */
    private int getOptionIconRes(String key) {
        int iconRes = 0;
        switch (key) {
            case "A":
                iconRes = R.drawable.ic_answer_option_a;
                break;
            case "B":
                iconRes = R.drawable.ic_answer_option_b;
                break;
            case "C":
                iconRes = R.drawable.ic_answer_option_c;
                break;
            case "D":
                iconRes = R.drawable.ic_answer_option_d;
                break;
            case "E":
                iconRes = R.drawable.ic_answer_option_e;
                break;
        }
        return iconRes;
    }

    private void updateCorrectTag(ImageView correctView, KeyValueModel option) {
        if (option == null) {
            return;
        }
        // A null or empty correctAnswer hides the tag on every option.
        if (!TextUtils.isEmpty(correctAnswer) && correctAnswer.contains(option.getKey())) {
            correctView.setVisibility(View.VISIBLE);
        } else {
            correctView.setVisibility(View.GONE);
        }
    }

    private void addOption(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            KeyValueModel option = new KeyValueModel(key, value);
            options.add(option);
            // Options are preselected only in review mode; with correctKeys "B", only option B
            // starts selected.
            if (showCorrect && !TextUtils.isEmpty(correctKeys) && correctKeys.contains(option.getKey())) {
                correctOptions.add(option);
            }
        }
    }

    /**
     * Kept until replaced, so it also applies to later questions.
     */
    public void setCorrectKeys(String correctKeys) {
        this.correctKeys = correctKeys;
    }

    /**
     * For video, the view is created once with its restart flag set and re-added to the container
     * that reset and setMediaVisible empty. It plays with the completion listener, and the flag is
     * then cleared so the next tap toggles rather than restarts. For audio, a reused AudioPlayer
     * plays the URL and has looping cleared, which the click handler reads as not finished.
     */
    private void playMedia() {
        if (isVideo) {
            if (videoView == null){
                videoView = new SimpleVideoView(getContext());
                videoView.setNeedReStart(true);
                videoView.setOutlineProvider(new RoundOutlineProvider(SizeUtils.sp2px(20)));
                videoView.setClipToOutline(true);
                videoView.setZOrderMediaOverlay(true);
            }
            videoContainer.removeAllViews();
            videoContainer.addView(videoView);
            videoView.playWithCompletion(mediaUrl, videoCompletionListener);
            mediaTypeAnimation.setVisibility(GONE);
            videoView.setVisibility(VISIBLE);
            videoView.setNeedReStart(false);
        } else {
            audioPlayer = audioPlayer == null ? new AudioPlayer() : audioPlayer;
            audioPlayer.playSource(mediaUrl, audioCompletionListener);
            audioPlayer.setLooping(false);
            startLottieAnimation();
        }
        playButton.setImageResource(R.drawable.ic_play_on);
        // The tag records the playing state for togglePlay; true means the next tap pauses.
        playButton.setTag(true);
    }

    private void togglePlay() {
        if (ValueUtils.toBoolean(playButton.getTag())) {
            pausePlayback();
            playButton.setImageResource(R.drawable.ic_play_off);
            playButton.setTag(false);
        } else {
            resumePlayback();
            playButton.setImageResource(R.drawable.ic_play_on);
            playButton.setTag(true);
        }
    }

    /**
     * Reached only after playMedia has created the matching player, because the click handler
     * starts afresh when it is null.
     */
    private void pausePlayback() {
        if (isVideo) {
            videoView.pause();
        } else {
            stopLottieAnimation();
            audioPlayer.pause();
        }
    }

    private void resumePlayback() {
        if (isVideo) {
            videoView.resume();
        } else {
            startLottieAnimation();
            audioPlayer.resume();
        }
    }

    /**
     * Cancels any running animation before starting it again; exceptions are swallowed so playback
     * goes on without the animation.
     */
    private void startLottieAnimation() {
        try {
            mediaTypeAnimation.cancelAnimation();
            mediaTypeAnimation.playAnimation();
        }catch (Exception ignored){

        }
    }

    private void stopLottieAnimation() {
        try {
            mediaTypeAnimation.cancelAnimation();
        }catch (Exception ignored){

        }
    }

    /**
     * Stops both players, flags the video for restart and sets the audio to looping so the next
     * tap starts afresh, and empties the video container.
     */
    public void reset() {
        if (videoView != null) {
            videoView.pause();
            videoView.stop();
            videoView.setNeedReStart(true);
            videoContainer.removeAllViews();
        }

        if (audioPlayer != null) {
            audioPlayer.pause();
            audioPlayer.stop();
            audioPlayer.setLooping(true);
            stopLottieAnimation();
        }
    }

    /**
     * Handed to the players by playMedia; each marks the clip as finished so the next tap restarts
     * it.
     */
    MediaPlayer.OnCompletionListener audioCompletionListener = mp -> onAudioCompletion(mp);
    PLOnCompletionListener videoCompletionListener = () -> onVideoCompletion();

    /**
     * Looping set to true is the finished marker the click handler checks; the button image
     * returns to off.
     */
    private void onAudioCompletion(MediaPlayer mp) {
        stopLottieAnimation();
        playButton.setImageResource(R.drawable.ic_play_off);
        audioPlayer.setLooping(true);
        audioPlayer.stop();
    }

    /**
     * The restart flag makes the next tap call playMedia instead of resuming.
     */
    private void onVideoCompletion() {
        playButton.setImageResource(R.drawable.ic_play_off);
        videoView.setNeedReStart(true);
    }
}
