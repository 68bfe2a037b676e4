package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for the client side of the measurement service's remote interface (part of a bundled
 * SDK that nothing in the game calls): one call per transaction, each sent through the Binder.
 */
public interface AppMeasurementDynamiteService {
    void logWrappedEvent(int unknownInt, String methodname, ObjectWrapper o1, ObjectWrapper o2, ObjectWrapper o3) throws RemoteException;
    void putBundleAndTime(Bundle parameters, long time) throws RemoteException;
    void sendBundleWithCallbackAndTime(Bundle parameters, ResultCallback callback, long time) throws RemoteException;
    void sendStringWithTime(String datastr, long time) throws RemoteException;
    void logEventParams(String methodname, String methodparam, Bundle event) throws RemoteException;
    void logEventWithFlags(String s1, String s2, Bundle value, boolean firstFlag, boolean secondFlag, long time) throws RemoteException;
    void addEventCallback(String event, String data_type, ResultCallback callback) throws RemoteException;
    void setUserPropertyWrapped(String parameter, String value, ObjectWrapper valuewrap, boolean somebool, long time) throws RemoteException;
    void fetchUserPropertiesCallback(String parameter, String value, boolean somebool, ResultCallback callback) throws RemoteException;
    void fetchValueToCallback(String parameter, ResultCallback callback) throws RemoteException;
    void registerCallback(ResultCallback callback) throws RemoteException;
    void setCurrentTimeWrapper(ObjectWrapper timewrap, long time) throws RemoteException;
    void beginEventWithBundle(ObjectWrapper eventwrap, Bundle parameters, long time) throws RemoteException;
    void setConditionalPropertyWrapped(ObjectWrapper propertywrap, String event, String data_type, long time) throws RemoteException;
    void setCallbackWithWrapper(ObjectWrapper callbackwrap, ResultCallback callback, long time) throws RemoteException;
    void setEventListenerWrapper(ObjectWrapper eventwrap, EventListener listener, long time) throws RemoteException;
    void endSessionWithTime(String parameters, long time) throws RemoteException;
    void unregisterCallback(ResultCallback callback) throws RemoteException;
    void setSessionTimeWrapper(ObjectWrapper timewrap, long time) throws RemoteException;
    void fetchDataCallback(ResultCallback callback) throws RemoteException;
    void setCurrentUserWrapper(ObjectWrapper userwrap, long time) throws RemoteException;
    void fetchSessionCallback(ResultCallback callback) throws RemoteException;
    void setUserIdWrapper(ObjectWrapper useridwrap, long time) throws RemoteException;
    void fetchConfigCallback(ResultCallback callback) throws RemoteException;
    void setConsentWrapper(ObjectWrapper consentwrap, long time) throws RemoteException;
}
