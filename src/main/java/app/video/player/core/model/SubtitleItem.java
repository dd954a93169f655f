package app.video.player.core.model;

/**
 * One subtitle file found by the subtitle search.
 */
public class SubtitleItem {
    public String fileName;
    public String language;
    public String languageCode;
}
