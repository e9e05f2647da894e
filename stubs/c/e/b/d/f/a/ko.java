// Stand-in for the mobile ads manager: keeps the destroyed/paused state (no remote side here).
package c.e.b.d.f.a;

import android.os.RemoteException;

public class ko {
    public boolean destroyed;
    public boolean paused;

    public void e() throws RemoteException {
        destroyed = true;
    }

    public void f() throws RemoteException {
        paused = true;
    }

    public void g() throws RemoteException {
        paused = false;
    }
}
