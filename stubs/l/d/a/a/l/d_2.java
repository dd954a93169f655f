// Stand-in for NewPipe extractor's StreamInfo (shrunk name): a serializable value.
package l.d.a.a.l;

import java.io.Serializable;

public class d_2 implements Serializable {
    public final int serviceId;
    public final String url;
    public final String originalUrl;
    public final h_2 streamType;
    public final String id;
    public final String name;
    public final int ageLimit;

    public d_2(int serviceId, String url, String originalUrl, h_2 streamType, String id, String name, int ageLimit) {
        this.serviceId = serviceId;
        this.url = url;
        this.originalUrl = originalUrl;
        this.streamType = streamType;
        this.id = id;
        this.name = name;
        this.ageLimit = ageLimit;
    }
}
