/*
 * Acts as the client-side Binder proxy for the Google Play services measurement interface named in
 * the constructor. Each method takes a new Parcel from obtainData and writes its arguments in a
 * fixed order: strings and longs directly, Bundles through ParcelUtils.writeParcelable, callbacks
 * and ObjectWrapper values through ParcelUtils.writeInterface, and booleans through
 * ParcelUtils.writeBoolean. It then passes the Parcel to sendRequest with its own integer code. No
 * method reads a reply, and the class keeps no state of its own beyond what RemoteServiceProxy
 * receives.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppMeasurementDynamiteServiceProxy extends RemoteServiceProxy implements AppMeasurementDynamiteService {

    public AppMeasurementDynamiteServiceProxy(IBinder remote) {
        // The binder and this interface descriptor go to RemoteServiceProxy, and every call below
        // goes through that pair.
        super(remote, "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
    }

    @Override
    public final void logWrappedEvent(int unknownInt, String methodname, ObjectWrapper o1, ObjectWrapper o2, ObjectWrapper o3) throws RemoteException {
        // This write sequence (int, string, three wrappers) is the layout for code 33. A Parcel is
        // read back in the order it was written, so reordering, adding or dropping a write makes
        // the other side misread every field after it.
        Parcel data = obtainData();
        data.writeInt(unknownInt);
        data.writeString(methodname);
        ParcelUtils.writeInterface(data, o1);
        ParcelUtils.writeInterface(data, o2);
        ParcelUtils.writeInterface(data, o3);
        // Each of the 25 methods uses a different code, so the code alone tells the calls apart on
        // the other side.
        sendRequest(33, data);
    }

    @Override
    public final void putBundleAndTime(Bundle parameters, long time) throws RemoteException {
        Parcel data = obtainData();
        // The Bundle goes through ParcelUtils.writeParcelable instead of Parcel.writeBundle, so
        // its framing, including how null is written, is whatever that helper produces.
        ParcelUtils.writeParcelable(data, parameters);
        data.writeLong(time);
        sendRequest(8, data);
    }

    @Override
    public final void sendBundleWithCallbackAndTime(Bundle parameters, ResultCallback callback, long time) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeParcelable(data, parameters);
        // The callback is written after the Bundle and before the time, and that position is part
        // of the layout for code 32.
        ParcelUtils.writeInterface(data, callback);
        data.writeLong(time);
        sendRequest(32, data);
    }

    @Override
    public final void sendStringWithTime(String datastr, long time) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(datastr);
        data.writeLong(time);
        sendRequest(23, data);
    }

    @Override
    public final void logEventParams(String methodname, String methodparam, Bundle event) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(methodname);
        data.writeString(methodparam);
        ParcelUtils.writeParcelable(data, event);
        sendRequest(9, data);
    }

    @Override
    public final void logEventWithFlags(String s1, String s2, Bundle value, boolean firstFlag, boolean secondFlag, long time) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(s1);
        data.writeString(s2);
        ParcelUtils.writeParcelable(data, value);
        // The flags are written in parameter order, firstFlag before secondFlag; swapping the
        // arguments at a call site swaps their meaning with no error.
        ParcelUtils.writeBoolean(data, firstFlag);
        ParcelUtils.writeBoolean(data, secondFlag);
        data.writeLong(time);
        sendRequest(2, data);
    }

    @Override
    public final void addEventCallback(String event, String data_type, ResultCallback callback) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(event);
        data.writeString(data_type);
        ParcelUtils.writeInterface(data, callback);
        sendRequest(10, data);
    }

    @Override
    public final void setUserPropertyWrapped(String parameter, String value, ObjectWrapper valuewrap, boolean somebool, long time) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(parameter);
        data.writeString(value);
        // valuewrap is sent alongside the plain value string, so both reach the remote side.
        ParcelUtils.writeInterface(data, valuewrap);
        ParcelUtils.writeBoolean(data, somebool);
        data.writeLong(time);
        sendRequest(4, data);
    }

    @Override
    public final void fetchUserPropertiesCallback(String parameter, String value, boolean somebool, ResultCallback callback) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(parameter);
        data.writeString(value);
        ParcelUtils.writeBoolean(data, somebool);
        ParcelUtils.writeInterface(data, callback);
        sendRequest(5, data);
    }

    @Override
    public final void fetchValueToCallback(String parameter, ResultCallback callback) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(parameter);
        ParcelUtils.writeInterface(data, callback);
        sendRequest(6, data);
    }

    @Override
    public final void registerCallback(ResultCallback callback) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, callback);
        // registerCallback, unregisterCallback, fetchDataCallback, fetchConfigCallback and
        // fetchSessionCallback all write one interface and nothing else. Only the codes 22, 19,
        // 16, 17 and 21 tell them apart.
        sendRequest(22, data);
    }

    @Override
    public final void setCurrentTimeWrapper(ObjectWrapper timewrap, long time) throws RemoteException {
        Parcel data = obtainData();
        // This wrapper-plus-long layout is shared by setSessionTimeWrapper, setCurrentUserWrapper,
        // setUserIdWrapper and setConsentWrapper; only the codes 30, 28, 26, 25 and 29 differ.
        ParcelUtils.writeInterface(data, timewrap);
        data.writeLong(time);
        sendRequest(30, data);
    }

    @Override
    public final void beginEventWithBundle(ObjectWrapper eventwrap, Bundle parameters, long time) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, eventwrap);
        ParcelUtils.writeParcelable(data, parameters);
        data.writeLong(time);
        sendRequest(27, data);
    }

    @Override
    public final void setConditionalPropertyWrapped(ObjectWrapper propertywrap, String event, String data_type, long time) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, propertywrap);
        data.writeString(event);
        data.writeString(data_type);
        data.writeLong(time);
        sendRequest(15, data);
    }

    @Override
    public final void setCallbackWithWrapper(ObjectWrapper callbackwrap, ResultCallback callback, long time) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, callbackwrap);
        ParcelUtils.writeInterface(data, callback);
        data.writeLong(time);
        sendRequest(31, data);
    }

    @Override
    public final void setEventListenerWrapper(ObjectWrapper eventwrap, EventListener listener, long time) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, eventwrap);
        ParcelUtils.writeInterface(data, listener);
        data.writeLong(time);
        sendRequest(1, data);
    }

    @Override
    public final void endSessionWithTime(String parameters, long time) throws RemoteException {
        Parcel data = obtainData();
        // The layout is the same as sendStringWithTime, one string then one long; code 24 rather
        // than 23 is what separates the two.
        data.writeString(parameters);
        data.writeLong(time);
        sendRequest(24, data);
    }

    @Override
    public final void unregisterCallback(ResultCallback callback) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, callback);
        sendRequest(19, data);
    }

    @Override
    public final void setSessionTimeWrapper(ObjectWrapper timewrap, long time) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, timewrap);
        data.writeLong(time);
        sendRequest(28, data);
    }

    @Override
    public final void fetchDataCallback(ResultCallback callback) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, callback);
        sendRequest(16, data);
    }

    @Override
    public final void setCurrentUserWrapper(ObjectWrapper userwrap, long time) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, userwrap);
        data.writeLong(time);
        sendRequest(26, data);
    }

    @Override
    public final void fetchSessionCallback(ResultCallback callback) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, callback);
        sendRequest(21, data);
    }

    @Override
    public final void setUserIdWrapper(ObjectWrapper useridwrap, long time) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, useridwrap);
        data.writeLong(time);
        sendRequest(25, data);
    }

    @Override
    public final void fetchConfigCallback(ResultCallback callback) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, callback);
        sendRequest(17, data);
    }

    @Override
    public final void setConsentWrapper(ObjectWrapper consentwrap, long time) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, consentwrap);
        data.writeLong(time);
        sendRequest(29, data);
    }
}
