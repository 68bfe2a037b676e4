package unnamed;

import android.os.IInterface;

// Stand-in for an SDK's Binder-passable handle: a wrapped local object.
public interface ObjectWrapper extends IInterface {
}
