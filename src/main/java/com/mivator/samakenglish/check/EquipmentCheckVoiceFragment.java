/*
 * Plays a bundled sound-check clip when the view is created and animates a voice icon while it
 * plays. The user then answers whether they heard it. Each answer button posts a CheckEvent tagged
 * "voice" with true or false on the default EventBus. The player is released either when playback
 * completes or when the fragment pauses mid-play, and the field is nulled so the other path skips
 * it. getInstance hands out one shared instance, and onDestroy clears it.
 */
package com.mivator.samakenglish.check;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.databinding.FragmentCheckVoiceBinding;
import com.mivator.samakenglish.common.BaseCommonFragment;
import com.mivator.samakenglish.model.Event.CheckEvent;

import org.greenrobot.eventbus.EventBus;

public class EquipmentCheckVoiceFragment extends BaseCommonFragment {
    private FragmentCheckVoiceBinding binding;

    /**
     * Shared across calls to getInstance and set back to null in onDestroy.
     */
    private static EquipmentCheckVoiceFragment instance = null;

    private MediaPlayer mediaPlayer;
    private AnimationDrawable voiceAnimation;

    /**
     * Arguments are applied only when the shared instance is first created; later calls return the
     * same fragment, until it is destroyed, and ignore the Bundle they pass.
     */
    public static EquipmentCheckVoiceFragment getInstance(Bundle args) {
        if (instance == null) {
            instance = new EquipmentCheckVoiceFragment();
            instance.setArguments(args);
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_voice, container, false);
        setupClickListeners();
        // Runs after inflation because startVoice reads the voice icon's background from binding.
        startVoice();
        return binding.getRoot();
    }

    private void startVoice() {
        // The cast needs the ivVoice background in fragment_check_voice to be an animation-list
        // drawable.
        voiceAnimation = (AnimationDrawable) binding.ivVoice.getBackground();
        voiceAnimation.start();
        mediaPlayer = MediaPlayer.create(this.getActivity(), R.raw.uu_check_singer);
        mediaPlayer.start();
        // On completion the icon animation stops and the player is stopped and released.
        mediaPlayer.setOnCompletionListener(mp -> onPlaybackComplete(mp));
    }

    private void onPlaybackComplete(MediaPlayer mp) {
        voiceAnimation.stop();
        mediaPlayer.stop();
        mediaPlayer.release();
        // Nulling the field makes onPause skip a second release, since onPause only releases a
        // non-null player.
        mediaPlayer = null;
    }

    private void setupClickListeners() {
        binding.btnCantHear.setOnClickListener(v -> onNegativeClick(v));
        binding.btnCanHear.setOnClickListener(v -> onPositiveClick(v));
    }

    /**
     * Static because it reads no fragment state; subscribers tell the two answers apart only by
     * the boolean.
     */
    private static void onNegativeClick(View view) {
        EventBus.getDefault().post(new CheckEvent("voice", false));
    }

    private static void onPositiveClick(View view) {
        EventBus.getDefault().post(new CheckEvent("voice", true));
    }

    @Override
    public void onPause() {
        // Only a player that is still playing is released here; one that finished was already
        // released and nulled in onPlaybackComplete.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The shared instance goes with its screen, so no destroyed activity's views are kept.
        instance = null;
        super.onDestroy();
    }
}
