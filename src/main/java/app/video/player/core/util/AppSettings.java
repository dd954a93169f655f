package app.video.player.core.util;

import app.video.player.core.model.SubtitleItem;

/**
 * The app's settings while it runs.
 */
public class AppSettings {
    public static e.h.b.c.a.k_2 interstitialAd;
    public static int screenWidth;
    /** 0 A-Z, 1 Z-A, 2 size up, 3 size down, 4 date up, 5 date down. */
    public static int sortOrder;
    public static boolean gridMode;
    /** True while a folder's videos are shown instead of the tabs. */
    public static boolean folderMode;
    public static boolean hasSavedNames;
    /** 0 ask, 1 resume, 2 start over. */
    public static int playbackMode;
    public static SubtitleItem selectedSubtitle;
}
