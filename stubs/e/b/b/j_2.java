// Stand-in for Fast Android Networking's ResponseType (shrunk name j_2); replies are read as JSON objects.
package e.b.b;

public enum j_2 {
    JSON_OBJECT
}
