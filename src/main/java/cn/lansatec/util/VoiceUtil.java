/*
 * Keeps one shared MediaPlayer for raw-resource prompts; both methods lock the class, so a start
 * and a stop never interleave.
 */
package cn.lansatec.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one prompt at a time: a new prompt stops the one still playing.
 */
public class VoiceUtil {
    private static MediaPlayer mediaPlayer;

    public static synchronized void playVoice(Context context, int rawRes) {
        stopVoice();
        // create returns null when the player cannot be made; then nothing starts and the field
        // stays null.
        mediaPlayer = MediaPlayer.create(context, rawRes);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public static synchronized void stopVoice() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
