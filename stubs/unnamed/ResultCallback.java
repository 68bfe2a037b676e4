package unnamed;

import android.os.IInterface;

// Stand-in for an SDK's Binder-passable handle: a result callback.
public interface ResultCallback extends IInterface {
}
