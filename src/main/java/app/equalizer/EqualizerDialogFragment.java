/*
 * Builds the equalizer dialog in code: a vertical layout holding one frequency label and one
 * slider per band of an Equalizer attached to audioSessionId. The Equalizer and the band levels
 * are static, so every instance of the dialog shares them. Opening the dialog for the session
 * already equalized reuses that Equalizer as it is, while a new session gets a fresh one with the
 * stored levels applied. audioSessionId has to be set before the view is created.
 */
package app.equalizer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog with one slider per band of an Equalizer on the audio session given, in the colours
 * set on the static fields (background, text, sliders). The equalizer stays on its session after
 * the dialog closes, and the levels chosen carry over to the next session.
 */
public class EqualizerDialogFragment extends DialogFragment {
    public static int equalizerColor;
    public static int lightColor;
    public static int primaryColor;

    public static Equalizer equalizer;
    public static int equalizerSession;
    public static short[] bandLevels;

    public int audioSessionId;

    /** What the dialog is opened with. */
    public static class EqualizerSettings {
        public int audioSessionId;
    }

    public static EqualizerSettings createSettings() {
        return new EqualizerSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        // 16 dp in pixels; for example, a density of 2.0 gives 32 px of padding on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(equalizerColor);
        root.setPadding(padding, padding, padding, padding);
        try {
            // Reopening for the same session skips this block and keeps the current Equalizer.
            if (equalizer == null || equalizerSession != audioSessionId) {
                if (equalizer != null) {
                    // The old Equalizer is released before a new one is made, which frees the
                    // effect on the previous session.
                    equalizer.release();
                }
                equalizer = new Equalizer(0, audioSessionId);
                equalizerSession = audioSessionId;
                // Allocated once, all zero, on the first Equalizer; every later Equalizer gets
                // these stored levels instead.
                if (bandLevels == null) {
                    bandLevels = new short[equalizer.getNumberOfBands()];
                }
                for (short band = 0; band < bandLevels.length; band++) {
                    equalizer.setBandLevel(band, bandLevels[band]);
                }
                equalizer.setEnabled(true);
            }
        } catch (RuntimeException e) {
            // If the Equalizer cannot be made or set up, the dialog shows only this message and no
            // sliders.
            Log.e("EqualizerDialogFragment", "no equalizer for session " + audioSessionId, e);
            root.addView(label(context, "Equalizer not available"));
            return root;
        }
        // Minimum and maximum band level in millibels.
        final short[] range = equalizer.getBandLevelRange();
        for (short band = 0; band < bandLevels.length; band++) {
            final short b = band;
            // getCenterFreq gives milliHertz; for example, 60000 becomes "60 Hz".
            root.addView(label(context, equalizer.getCenterFreq(b) / 1000 + " Hz"));
            SeekBar slider = new SeekBar(context);
            // The slider starts at 0, so levels are shifted by the minimum; a range of -1500..1500
            // gives max 3000, and level 0 shows as progress 1500.
            slider.setMax(range[1] - range[0]);
            slider.setProgress(bandLevels[b] - range[0]);
            slider.setProgressTintList(ColorStateList.valueOf(primaryColor));
            slider.setThumbTintList(ColorStateList.valueOf(primaryColor));
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The setProgress call at build time reports fromUser false, so it does not
                    // write the levels back.
                    if (fromUser) {
                        // For example, progress 1500 with a minimum of -1500 stores level 0.
                        bandLevels[b] = (short) (progress + range[0]);
                        equalizer.setBandLevel(b, bandLevels[b]);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            root.addView(slider);
        }
        return root;
    }

    /**
     * Frequency and message labels are drawn in lightColor.
     */
    private TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(lightColor);
        return view;
    }
}
