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
 * set on the static fields (background, text, sliders).
 */
public class EqualizerDialogFragment extends DialogFragment {
    public static int equalizerColor;
    public static int lightColor;
    public static int primaryColor;

    public int audioSessionId;
    public Equalizer equalizer;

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
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(equalizerColor);
        root.setPadding(padding, padding, padding, padding);
        try {
            equalizer = new Equalizer(0, audioSessionId);
            equalizer.setEnabled(true);
        } catch (RuntimeException e) {
            Log.e("EqualizerDialogFragment", "no equalizer for session " + audioSessionId, e);
            root.addView(label(context, "Equalizer not available"));
            return root;
        }
        final short[] range = equalizer.getBandLevelRange();
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            final short b = band;
            root.addView(label(context, equalizer.getCenterFreq(b) / 1000 + " Hz"));
            SeekBar slider = new SeekBar(context);
            slider.setMax(range[1] - range[0]);
            slider.setProgress(equalizer.getBandLevel(b) - range[0]);
            slider.setProgressTintList(ColorStateList.valueOf(primaryColor));
            slider.setThumbTintList(ColorStateList.valueOf(primaryColor));
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        equalizer.setBandLevel(b, (short) (progress + range[0]));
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

    private TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(lightColor);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (equalizer != null) {
            equalizer.release();
        }
    }
}
