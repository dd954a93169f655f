// Stand-in for Fast Android Networking's Priority (shrunk name i_2); the stand-in queue ignores it.
package e.b.b;

public enum i_2 {
    HIGH
}
