/*
 * Binds a SeekBar to the music stream volume: the bar's range is the stream's index range and its
 * start position the volume at construction, and dragging sets the volume.
 */
package com.lanvovo.dashi.fm.live;

import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Ties a seek bar to the music volume: it shows the volume and sets it when dragged.
 */
class VoiceHelper {

    VoiceHelper(SeekBar seekBar, Context context) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With no bar or no audio service the bar is left as it is.
        if (seekBar == null || audioManager == null) {
            return;
        }
        // The bar's max is the stream's max index, so a progress value is a volume index as it
        // stands.
        seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags write the volume; the setProgress above does not write it back.
                if (fromUser) {
                    // Flags 0 leave out FLAG_SHOW_UI, so no system volume panel appears.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }
}
