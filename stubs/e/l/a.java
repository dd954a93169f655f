// Stand-in for Fast Android Networking's parser factory (shrunk name e.l.a): nothing in it is used.
package e.l;

public class a {
}
