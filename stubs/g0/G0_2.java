// Stand-in for the Google Mobile Ads settings manager: one instance, set up without a network.
package g0;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ab;
import com.google.android.gms.internal.ads.vn;

/**
 * One shared instance; a sets c false and d true under lock a; b and Service methods are empty.
 */
public final class G0_2 {
    private static final G0_2 INSTANCE = new G0_2();
    public final Object a = new Object();
    public final Object e = new Object();
    public boolean c;
    public boolean d;
    public final Service f = new Service();

    public static G0_2 c() {
        return INSTANCE;
    }

    public void b(Context context) {
    }

    public void a(Context context) {
        synchronized (a) {
            c = false;
            d = true;
        }
    }

    public static final class Service {
        public void M2(vn listener) throws RemoteException {
        }

        public void N1(ab adapterCreator) throws RemoteException {
        }
    }
}
