/*
 * Reads and writes small app settings in the default shared preferences, and builds the
 * overlay-permission and player intents. Watched names are kept as one JSON array string; the
 * other values are single booleans or ints under fixed keys.
 */
package common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import app.popup.queue.VideoSourceWrapper;

/**
 * The app's saved lists and choices (watched names, grid mode, sort order, onboarding, resume choice) and the popup
 * player's permission and intent.
 */
public class AppStateUtils {
    public static final String KEY_WATCHED_NAMES = "watched_names";
    public static final String KEY_PLAYBACK_MODE = "playback_mode";
    public static final String EXTRA_PLAY_QUEUE = "play_queue";
    public static final String EXTRA_QUALITY = "playback_quality";

    /** The names of the videos already watched (or recorded at the first load). */
    public static ArrayList<String> getSavedNames(Context context) {
        ArrayList<String> names = new ArrayList<>();
        // A missing key gives an empty list, so a first run sees no watched names.
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_WATCHED_NAMES, null);
        if (stored == null) return names;
        try {
            JSONArray array = new JSONArray(stored);
            // Each array element becomes one list entry, so a stored value of ["a","b"] gives the
            // list a, b.
            for (int i = 0; i < array.length(); i++) names.add(array.getString(i));
        } catch (JSONException e) {
            // A malformed value discards whatever was read before the error, so callers get either
            // every name or none.
            names.clear();
        }
        return names;
    }

    public static void saveNames(Context context, ArrayList<String> names) {
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new value, so a getSavedNames call straight afterwards sees it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_WATCHED_NAMES, new JSONArray(names).toString()).apply();
    }

    /** True when the lists show a grid. */
    public static boolean isGridMode(Context context) {
        // Stored under the key menu, and false when never set.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("menu", false);
    }

    /** Saves the sort order, which MainActivity reads back at start. */
    public static void saveSortOrder(Context context, int sortOrder) {
        // Stored as an int under the key resume.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("resume", sortOrder).apply();
    }

    public static boolean isOnboardingDone(Context context) {
        // Read from the key info, false until something sets it; LauncherTest sets it to choose
        // between onboarding and the main screen.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("info", false);
    }

    /** 0 ask, 1 resume, 2 start over. */
    public static void setPlaybackMode(Context context, int mode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_PLAYBACK_MODE, mode).apply();
    }

    public static int getPlaybackMode(Context context) {
        // Defaults to 0, so a fresh install asks.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_PLAYBACK_MODE, 0);
    }

    public static boolean isPopupPermissionGranted(Context context) {
        // Before Android M the overlay permission is granted at install, so the check is always
        // true there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void requestPopupPermission(Activity activity) {
        // Opens the system screen for this package only; no result comes back, so callers must
        // check isPopupPermissionGranted again afterwards.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }

    public static Intent getPlayerIntent(Context context, Class<?> target, VideoSourceWrapper queue, String quality) {
        // Both values travel as extras under the EXTRA_PLAY_QUEUE and EXTRA_QUALITY keys.
        return new Intent(context, target)
                .putExtra(EXTRA_PLAY_QUEUE, queue)
                .putExtra(EXTRA_QUALITY, quality);
    }
}
