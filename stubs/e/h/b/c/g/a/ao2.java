// Stand-in for Google Mobile Ads' internal interstitial manager (shrunk name): its remote ad e_4 stays null
// because nothing is ever loaded.
package e.h.b.c.g.a;

import android.os.RemoteException;

public class ao2 {
    public Remote e_4;

    /** The remote interstitial; r() is isLoaded. */
    public interface Remote {
        boolean r() throws RemoteException;
    }
}
