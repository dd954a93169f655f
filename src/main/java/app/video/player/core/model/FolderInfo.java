package app.video.player.core.model;

/**
 * One folder that holds videos.
 */
public class FolderInfo {
    public String folderName;
    public String path;
    public int videoCount;
}
