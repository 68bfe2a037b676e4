/*
 * Checks NumberCodec's helpers: text and number conversion, random ranges and rolls, array growth
 * and shuffling, a percentage, and handing text from a worker thread to a main-looper Handler
 * under a key. Each test uses its own codec instance.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NumberCodecTest {

    private final NumberCodec codec = new NumberCodec();

    @Test
    public void textAndNumbersRoundTripAndBadTextThrows() {
        assertEquals(-42, codec.toInt("-42"));
        assertEquals(5000000000L, codec.parseLong("5000000000"));
        assertEquals("5000000000", codec.toText(5000000000L));
        // Reading position 0 of "Mary" and formatting that value gives the text "M".
        assertEquals("M", codec.format(codec.valueAt("Mary", 0)));
        try {
            // Text with a non-digit must throw NumberFormatException rather than return a partial
            // number.
            codec.parse("12a");
            throw new AssertionError("bad text was parsed");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void randomRangesIncludeBothEndsAndRollsFollowTheChance() {
        Set<Integer> seen = new HashSet<Integer>();
        Set<Long> seenLong = new HashSet<Long>();
        // Four hundred draws make it very likely that both ends of each small range appear, so the
        // set checks below test that both ends are included.
        for (int i = 0; i < 400; i++) {
            seen.add(codec.randomBetween(3, 5));
            seenLong.add(codec.randomLong(10, 11));
            // A chance of 0 never succeeds and a chance of 100 always does.
            assertEquals("0", codec.rollChance(0)[0]);
            assertEquals("1", codec.roll(100)[0]);
            // rollDice puts the drawn value, 0 to 99, at index 1 and "1" at index 0 exactly when
            // the value is below the chance. With a chance of 5 that means values 0 to 4.
            String[] dice = codec.rollDice(5);
            int value = codec.toInt(dice[1]);
            assertTrue(value >= 0 && value <= 99);
            assertEquals(value < 5 ? "1" : "0", dice[0]);
        }
        assertEquals(Set.of(3, 4, 5), seen);
        assertEquals(Set.of(10L, 11L), seenLong);
        assertEquals(0, codec.randomBetween(0, 0));
    }

    @Test
    public void arraysGrowInOrderAndShuffleInPlace() {
        String[] list = codec.appendItem(codec.append(new String[0], "a"), "b");
        assertArrayEquals(new String[]{"a", "b"}, list);
        String[] letters = {"a", "b", "c", "d"};
        codec.shuffle(letters);
        assertEquals(Set.of("a", "b", "c", "d"), Set.of(letters));
        // 10 out of 100 of 250 is 25.
        assertEquals(25, codec.percentOf(250, 10, 100));
    }

    @Test
    public void textPostedToAHandlerIsReadBackUnderItsKey() {
        final String[] received = new String[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                received[0] = codec.getMessageText("textView_loading_1", msg);
            }
        };
        // The text is posted from a separate thread, as the loading screen's worker would post it,
        // and the handler reads it back by the same key.
        Thread worker = new Thread(() -> codec.postText("textView_loading_1", handler, "Generating Buildings..."));
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // join makes sure the message was posted, and idling the main looper then delivers it to
        // handleMessage before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Generating Buildings...", received[0]);
    }
}
