package e.h.d.q;

import android.content.Context;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The app's saved lists and choices: watched names, grid mode, sort order.
 */
public class h_2 {
    public static final String KEY_WATCHED_NAMES = "watched_names";

    /** The names of the videos already watched (or recorded at the first load). */
    public static ArrayList<String> F(Context context) {
        ArrayList<String> names = new ArrayList<>();
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_WATCHED_NAMES, null);
        if (stored == null) return names;
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) names.add(array.getString(i));
        } catch (JSONException e) {
            names.clear();
        }
        return names;
    }

    public static void o0(Context context, ArrayList<String> names) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_WATCHED_NAMES, new JSONArray(names).toString()).apply();
    }

    /** True when the lists show a grid. */
    public static boolean L(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("menu", false);
    }

    /** Saves the sort order, which MainActivity reads back at start. */
    public static void w0(Context context, int sortOrder) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("resume", sortOrder).apply();
    }
}
