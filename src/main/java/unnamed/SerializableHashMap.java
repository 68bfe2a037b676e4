/*
 * Turns a map into a Base64 string with Java serialization and back. Subclasses supply the map
 * through getMap, and toString returns its encoded form. deserialize is the inverse and returns
 * null on empty input or on a read failure.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public abstract class SerializableHashMap<K, V> {

  public static final String LOG_TAG = "";

  public abstract HashMap<K, V> getMap();

  @Override
  public String toString() {
    String serialized;
    ObjectOutputStream objectOutputStream;
    try {
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
      objectOutputStream.writeObject(getMap());
      objectOutputStream.close();

      serialized = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

    } catch (IOException ioe) {

      // Any IOException, such as NotSerializableException from a key or value that is not
      // Serializable, makes toString return null instead of text.
      return null;
    }

    return serialized;
  }

  public static <K, V> HashMap<K, V> deserialize(String serialized) {
    HashMap<K, V> map = null;
    try {
      if (!TextUtils.isEmpty(serialized)) {
        // TextUtils.isEmpty covers both null and empty input, which leave map null. Malformed
        // Base64 makes decode throw IllegalArgumentException, which this catch does not handle.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Base64.decode(serialized, Base64.DEFAULT));
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        // The cast is unchecked. An object that is not a HashMap throws ClassCastException here,
        // but wrong key or value types only fail later, at the caller.
        map = (HashMap<K, V>) objectInputStream.readObject();
      }
    } catch (IOException | ClassNotFoundException e) {
      Log.d(LOG_TAG, "decode object failure");
    }
    return map;
  }
}
