package app.popup.queue;

import java.io.Serializable;

/**
 * The source handed to the popup player in its intent.
 */
public class VideoSourceWrapper implements Serializable {
    public final l.d.a.a.l.d_2 source;

    public VideoSourceWrapper(l.d.a.a.l.d_2 source) {
        this.source = source;
    }
}
