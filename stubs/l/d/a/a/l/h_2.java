// Stand-in for NewPipe extractor's StreamType (shrunk name).
package l.d.a.a.l;

public enum h_2 {
    VIDEO_STREAM
}
