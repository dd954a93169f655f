// Stand-in for Firebase instance id's token Store (shrunk name) and its Token y.a.
package e.h.d.m;

public class y {
    public static class a {
        public final String token;

        public a(String token) {
            this.token = token;
        }

        /** getTokenOrNull */
        public static String b(a token) {
            return token == null ? null : token.token;
        }
    }
}
