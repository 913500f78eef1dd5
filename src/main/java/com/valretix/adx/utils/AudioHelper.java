package com.valretix.adx.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * The music stream's volume as a percentage (0-100), read and set through AudioManager.
 */
public class AudioHelper {
    private final AudioManager mAudioManager;

    public AudioHelper(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int get100CurrentVolume() {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0 : mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
    }

    public void setVoice100(int percent) {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max * percent / 100, 0);
    }
}
