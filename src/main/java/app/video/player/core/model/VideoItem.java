package app.video.player.core.model;

/**
 * One video of the device's media index, as the lists show it.
 */
public class VideoItem {
    public String path;
    public String fileName;
    public String title;
    /** Display text, "mm:ss" or "hh:mm:ss". */
    public String duration;
    public long durationMillis;
    /** Display text, such as "1.5 MB". */
    public String size;
    /** The size in bytes, as decimal text. */
    public String sizeBytes;
    public String resolution;
    public long dateModified;
}
