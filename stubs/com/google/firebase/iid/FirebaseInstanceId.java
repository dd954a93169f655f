// Stand-in for Firebase's FirebaseInstanceId (members under their shrunk names): no Firebase app and no token;
// the token read is null, so the caller logs "onNewToken : null".
package com.google.firebase.iid;

import e.h.d.m.y;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /** The FirebaseApp; none here. */
    public Object b;

    /** getInstance */
    public static FirebaseInstanceId g() {
        return INSTANCE;
    }

    /** checkRequiredFirebaseOptions: nothing to check. */
    public static void d(Object app) {
    }

    /** getTokenWithoutTriggeringSync: no token is stored. */
    public y.a j() {
        return null;
    }

    /** tokenNeedsRefresh */
    public boolean u(y.a token) {
        return token == null;
    }

    /** startSync: there is no server to sync with. */
    public void r() {
    }
}
