// Stand-in for Fast Android Networking's ANRequest (shrunk name e_2) and its PostRequestBuilder e_2.f_2:
// the URL and JSON body to post, and the listener (A) that gets the reply.
package e.b.b;

public class e_2<T> {
    public final String url;
    public final String body;
    public j_2 g;
    public e.b.f.f_2 A;

    public e_2(f_2<?> builder) {
        this.url = builder.url;
        this.body = builder.e_4;
    }

    public static class f_2<T> {
        public final String url;
        /** The JSON body. */
        public String e_4;
        /** The tag. */
        public Object d;
        /** The priority. */
        public i_2 a;

        public f_2(String url) {
            this.url = url;
        }
    }
}
