package app.video.player.core.util;

import app.video.player.core.model.VideoItem;

import java.util.ArrayList;

/**
 * The lists that the screens and the players share: the play queue and where it stands,
 * the current selection, the watched names and the popup player's list.
 */
public class PlaybackQueue {
    public static final String appFolderName = "HD Video Player";

    public static ArrayList<VideoItem> videos = new ArrayList<>();
    public static int currentPosition;
    public static int count;

    public static ArrayList<VideoItem> selectedItems = new ArrayList<>();
    public static ArrayList<String> savedNames = new ArrayList<>();
    public static ArrayList<VideoItem> popupList = new ArrayList<>();
}
