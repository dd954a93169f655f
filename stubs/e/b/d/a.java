// Stand-in for Fast Android Networking's ANError (shrunk name e.b.d.a): the failure of a request, with a message.
package e.b.d;

public class a extends Exception {
    public a(String message, Throwable cause) {
        super(message, cause);
    }
}
