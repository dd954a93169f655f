// Stand-in for Fast Android Networking's JSONObjectRequestListener (shrunk name f_2).
package e.b.f;

import org.json.JSONObject;

public interface f_2 {
    /** onResponse */
    void b(JSONObject response);

    /** onError */
    void a(e.b.d.a error);
}
