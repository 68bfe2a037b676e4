package unnamed;

import android.os.IInterface;

// Stand-in for an SDK's Binder-passable handle: an event listener.
public interface EventListener extends IInterface {
}
