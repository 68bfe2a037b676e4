package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for an SDK's Parcel helpers: an interface goes as its Binder, a Parcelable as a
 * presence flag and its contents, a boolean as an int.
 */
public final class ParcelUtils {
    public static void writeInterface(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeParcelable(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    public static void writeBoolean(Parcel data, boolean value) {
        data.writeInt(value ? 1 : 0);
    }
}
