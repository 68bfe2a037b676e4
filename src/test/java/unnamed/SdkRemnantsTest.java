package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class SdkRemnantsTest {

    /**
     * Interface token that must lead each transaction's data. enforceInterface on the recorded
     * Parcel throws if the first thing written is not exactly this string, so it checks both the
     * token and where reading starts.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService";

    /** A Binder that keeps each transaction's code and a copy of its data. */
    private static class RecordingBinder extends Binder {
        /**
         * Code of the most recent transaction; a later call overwrites it.
         */
        int code;
        /**
         * Accumulates the data of every transaction received, so each binder should take only one
         * call for the reads below to line up.
         */
        Parcel data = Parcel.obtain();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            // Copies the bytes because the sender may recycle its Parcel once transact returns.
            this.data.appendFrom(data, 0, data.dataSize());
            // Rewinds so the test reads from the interface token onward.
            this.data.setDataPosition(0);
            // A no-exception header, so the caller's readException finds success and does not
            // throw.
            reply.writeNoException();
            return true;
        }
    }

    @Test
    public void theMeasurementProxySendsEachCallUnderItsCode() throws Exception {
        RecordingBinder binder = new RecordingBinder();
        AppMeasurementDynamiteServiceProxy proxy = new AppMeasurementDynamiteServiceProxy(binder);
        Bundle params = new Bundle();
        params.putString("item", "apple");
        // The booleans travel as ints and the Bundle behind a presence flag, so the reads below
        // must follow exactly that layout.
        proxy.logEventWithFlags("app", "purchase", params, true, false, 42L);

        assertEquals(2, binder.code);
        Parcel sent = binder.data;
        sent.enforceInterface(DESCRIPTOR);
        assertEquals("app", sent.readString());
        assertEquals("purchase", sent.readString());
        // Presence flag 1 comes before a non-null Bundle, whose contents follow in Bundle's own
        // parcel form for CREATOR to read back.
        assertEquals(1, sent.readInt());
        assertEquals("apple", Bundle.CREATOR.createFromParcel(sent).getString("item"));
        // true and false arrive as 1 and 0.
        assertEquals(1, sent.readInt());
        assertEquals(0, sent.readInt());
        assertEquals(42L, sent.readLong());

        // A fresh binder, because RecordingBinder appends every transaction's data and the reads
        // would otherwise start at the first call.
        RecordingBinder second = new RecordingBinder();
        new AppMeasurementDynamiteServiceProxy(second).sendStringWithTime("session", 7L);
        assertEquals(23, second.code);
        second.data.enforceInterface(DESCRIPTOR);
        assertEquals("session", second.data.readString());
        assertEquals(7L, second.data.readLong());
    }

    @Test
    public void callbacksAndFactoriesHandOnToTheirCollaborators() {
        // Two-byte buffer: finishing is expected to throw IllegalStateException while one byte is
        // still unwritten, and to succeed once both are written.
        CodedOutputBuffer buffer = new CodedOutputBuffer(2, new OutputOptions());
        buffer.getCodedOutput().write((byte) 1);
        try {
            buffer.finishBuffer();
            throw new AssertionError("a buffer with a byte left was finished");
        } catch (IllegalStateException expected) {
        }
        buffer.getCodedOutput().write((byte) 2);
        // assertSame checks that the result hands back the buffer's own array, not a copy.
        assertSame(buffer.buffer, buffer.finishBuffer().toByteArray());

        ErrorHandler handler = new ErrorHandler();
        ErrorCodeCallback callback = new ErrorCodeCallback(handler);
        ConnectionEvent event = new ConnectionEvent();
        event.payload.details.primaryCode = 3;
        event.payload.details.secondaryCode = 4;
        // The error-code flag is unset here, and the flag store reads an unset key as false, so
        // nothing is recorded.
        callback.onSuccess(event);
        assertTrue(ErrorHandler.getCodeRecorder(handler).codes.isEmpty());
        // Sets the flag in the static store; nothing in this test clears it again.
        Settings.getFlagStore().put(Keys.ERROR_CODES_ENABLED, true);
        callback.onSuccess(event);
        // Expected: a success records both codes of the event (3, 4), and a failure records the
        // number in its message (17). A failure with no message adds nothing.
        callback.onFailure(new RuntimeException("Error code: 17"));
        callback.onFailure(new RuntimeException());
        assertEquals(List.of(3, 4, 17), ErrorHandler.getCodeRecorder(handler).codes);

        final List<ResponseData> delivered = new ArrayList<ResponseData>();
        GetRequest request = new GetRequest("http://localhost/x", delivered::add);
        // Method 0 is expected, and the constructor alone should already log the request as "GET
        // <url>".
        assertEquals(0, request.method);
        assertEquals(List.of("GET http://localhost/x"), request.recorder.entries);
        ResponseData response = new ResponseData();
        response.data = new byte[]{1, 2, 3};
        response.response = Map.of("ETag", "v1");
        response.duration = 12;
        // The cache entry's etag comes from the response's ETag header.
        assertEquals("v1", request.parseNetworkResponse(response).cacheEntry.etag);
        // The response and body lines are logged only once the static tracker switch is on, and it
        // stays on after this test.
        RequestTracker.setEnabled(true);
        request.deliverResponse(response);
        assertEquals(List.of(response), delivered);
        // The 12 ms duration and the 3-byte body each add one entry after the request line.
        assertEquals(List.of("GET http://localhost/x", "response in 12 ms", "3 bytes"), request.recorder.entries);

        // Runs each task at once on the calling thread, so nothing here waits.
        Executor executor = Runnable::run;
        ConfigSource source = new ConfigSource();
        // Expected to give exactly one handler that pairs the source with the executor.
        Set<ExecutorHandler<SyncListener>> handlers = HandlerSetFactory.createNonaryHandlers(source, executor);
        ExecutorHandler<SyncListener> only = handlers.iterator().next();
        assertSame(source, only.listener);
        assertSame(executor, only.executor);
        // With the static switch off, createHandlers should give an empty set. The switch is
        // turned back on right after, but only if the assertion passes.
        FeatureFlags.handlersEnabled.set(false);
        assertTrue(HandlerSetFactory.createHandlers(source, executor).isEmpty());
        FeatureFlags.handlersEnabled.set(true);

        Dependency dependency = new Dependency() { };
        // The factory takes a provider of the dependency, and the handle it builds must hold that
        // same instance.
        ModuleHandle module = (ModuleHandle) ModuleHandleFactory.create(() -> dependency).get();
        assertSame(dependency, module.dependency);

        Renderer renderer = new Renderer();
        final List<String> events = new ArrayList<String>();
        // Records each event name followed by its parameter count, so "surfaceCreated0" means one
        // event with no parameters.
        renderer.listener = (name, params) -> events.add(name + params.length);
        new SurfaceCreatedRunnable(renderer).run();
        assertEquals(List.of("surfaceCreated0"), events);

        final Thread[] ranOn = new Thread[1];
        // The task notes which thread ran it. The runnable is expected to set the current thread
        // as the supervisor's worker and run the task on that same thread, with no new thread
        // started.
        ThreadSupervisor supervisor = new ThreadSupervisor(() -> ranOn[0] = Thread.currentThread());
        new ThreadSupervisorRunnable(supervisor).run();
        assertSame(Thread.currentThread(), supervisor.worker);
        assertSame(Thread.currentThread(), ranOn[0]);
    }

    @Test
    public void aMapSurvivesItsTextAndBadTextGivesNone() {
        final HashMap<String, Integer> map = new HashMap<String, Integer>();
        map.put("apple", 2);
        map.put("steak", 40);
        // An anonymous subclass supplies the map. Its toString should give text that deserialize
        // turns back into an equal map.
        String text = new SerializableHashMap<String, Integer>() {
            @Override
            public HashMap<String, Integer> getMap() {
                return map;
            }
        }.toString();
        assertEquals(map, SerializableHashMap.deserialize(text));
        // Empty text and other text are expected to give null, not an exception.
        assertNull(SerializableHashMap.deserialize(""));
        assertNull(SerializableHashMap.deserialize("bm90IGEgbWFw"));
    }

    @Test
    public void theVolumeFollowsItsRules() {
        VolumeController volume = new VolumeController();
        // A new controller starts at full volume, 1.0.
        assertEquals(1.0f, volume.getVolume(), 0f);
        volume.setVolume(0.25f);
        assertEquals(0.25f, volume.getVolume(), 0f);
        // A negative volume is expected to reset the level to 1.0, not to be stored or clamped to
        // 0.
        volume.setVolume(-1f);
        assertEquals(1.0f, volume.getVolume(), 0f);
        volume.setMuted(true);
        assertTrue(volume.isMuted());

        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Half of the music stream's maximum, using integer division: a maximum of 15, for
        // example, gives 7, so the expected ratio is 7/15, about 0.467.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
        assertEquals((float) (max / 2) / max, VolumeController.getSystemVolumeRatio(context), 0.0001f);

        AccessibilityEvent record = AccessibilityEvent.obtain();
        // The compat setters are expected to reach the platform record, so the plain getters read
        // the values back.
        AccessibilityRecordCompat.setMaxScrollXCompat(record, 30);
        AccessibilityRecordCompat.setMaxScrollYCompat(record, 40);
        assertEquals(30, record.getMaxScrollX());
        assertEquals(40, record.getMaxScrollY());
    }

    /** Lets the given time pass one 16 ms animation frame at a time. */
    private static void frames(int millis) {
        // Rounds up to whole frames: millis 100 runs 7 steps (passed 0, 16, ..., 96), so 112 ms
        // pass.
        for (int passed = 0; passed < millis; passed += 16) {
            // Advances the paused main looper's clock and runs the work that came due, including
            // posted frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void theAutoScrollerScrollsItsTargetWhileTouchedNearAnEdge() {
        // Animation frames come every 16 ms of the test's clock, as on a device.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View target = new View(activity);
        activity.setContentView(target);
        // Lets layout finish so the target has a real height before the edge is worked out.
        frames(100);
        // Five pixels inside the bottom edge, which should count as the scroll zone; the middle
        // point edge / 2 should not.
        int edge = target.getHeight() - 5;
        final int[] scrolled = {0};
        // The overrides allow vertical scrolling only and add up the vertical deltas the scroller
        // asks for.
        AutoScroller scroller = new AutoScroller(target) {
            @Override
            public boolean canScrollHorizontally(int direction) {
                return false;
            }

            @Override
            public boolean canScrollVertically(int direction) {
                return true;
            }

            @Override
            public void scrollBy(int deltaX, int deltaY) {
                scrolled[0] += deltaY;
            }
        };
        scroller.setEnabled(true);
        long now = SystemClock.uptimeMillis();
        // All events share one timestamp; only the action and the y position differ.
        scroller.onTouch(target, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, edge / 2, 0));
        frames(500);
        // A touch held near the middle for 500 ms should not scroll.
        assertEquals(0, scrolled[0]);

        scroller.onTouch(target, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, edge, 0));
        frames(500);
        // Moving to the edge should scroll downward, which gives positive deltas.
        assertTrue(scrolled[0] > 0);

        scroller.onTouch(target, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, edge, 0));
        // After the finger lifts, scrolling may slow down gradually, so 2000 ms is allowed for it
        // to stop.
        frames(2000);
        int stopped = scrolled[0];
        frames(500);
        // Once it has stopped, no further scrolling is expected.
        assertEquals(stopped, scrolled[0]);
    }
}
