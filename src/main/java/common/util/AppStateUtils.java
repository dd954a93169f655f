package common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import app.popup.queue.VideoSourceWrapper;

/**
 * The app's saved choices (onboarding, resume choice) and the popup player's permission and intent.
 */
public class AppStateUtils {
    public static final String KEY_PLAYBACK_MODE = "playback_mode";
    public static final String EXTRA_PLAY_QUEUE = "play_queue";
    public static final String EXTRA_QUALITY = "playback_quality";

    public static boolean isOnboardingDone(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("info", false);
    }

    /** 0 ask, 1 resume, 2 start over. */
    public static void setPlaybackMode(Context context, int mode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_PLAYBACK_MODE, mode).apply();
    }

    public static int getPlaybackMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_PLAYBACK_MODE, 0);
    }

    public static boolean isPopupPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void requestPopupPermission(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }

    public static Intent getPlayerIntent(Context context, Class<?> target, VideoSourceWrapper queue, String quality) {
        return new Intent(context, target)
                .putExtra(EXTRA_PLAY_QUEUE, queue)
                .putExtra(EXTRA_QUALITY, quality);
    }
}
