// Stand-in for Google Mobile Ads (serves no ad): a loaded app open ad (never made here, as none loads); d6 shows nothing and reports it closed.
package c.f.b.a.e.a;

import android.os.RemoteException;

import c.f.b.a.a.u.a_2;
import c.f.b.a.c.b_2;

public class vg2 extends a_2 {
    public final vg2 a = this;

    public void d6(b_2<?> activity, mg2 callback) throws RemoteException {
        callback.a.a();
    }
}
