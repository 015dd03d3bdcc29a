// Stand-in for Google Mobile Ads (serves no ad): the native ad loader builder; r3() gives what AdLoader takes.
package c.f.b.a.e.a;

import android.os.RemoteException;

public class ql2 {
    public ek2 listener;

    public void i2(l5 listener) throws RemoteException {}

    public void A3(q2 options) throws RemoteException {}

    public void f2(ek2 listener) throws RemoteException {
        this.listener = listener;
    }

    public ql2 r3() throws RemoteException {
        return this;
    }
}
