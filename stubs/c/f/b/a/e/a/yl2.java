// Stand-in for Google Mobile Ads (serves no ad): the app open loader; T4 (load) reports no fill (3).
package c.f.b.a.e.a;

import android.os.RemoteException;

import c.f.b.a.a.n;

public class yl2 {
    private kg2 callback;

    public void z6(tk2 orientation) throws RemoteException {}

    public void U3(kg2 callback) throws RemoteException {
        this.callback = callback;
    }

    public void T4(ik2 request) throws RemoteException {
        if (callback != null) {
            callback.a.a(new n(3));
        }
    }
}
