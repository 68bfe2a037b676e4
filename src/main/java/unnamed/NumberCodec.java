/*
 * Groups stateless helpers around one shared Random. Parsing and printing go through Integer, Long
 * and toText, every random draw goes through randomLong, and rollChance and shuffle build on
 * randomBetween. postText and getMessageText pair up over a Bundle key: one runs on the sending
 * thread, the other in the handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Random;

/**
 * Turns cell text into numbers and back, draws random numbers and chance rolls, grows and
 * shuffles String arrays, and carries text to a Handler. Callers use several names for each
 * behaviour; each behaviour has one implementation and the other names hand on to it.
 */
public class NumberCodec {

    /**
     * One generator for every NumberCodec instance, so draws differ from run to run.
     */
    private static final Random random = new Random();

    // Decimal text to int; bad text throws, as Integer.parseInt does.
    public int toInt(String text) {
        // A leading "+" or "-" is accepted; spaces, decimals and values past the int range throw
        // NumberFormatException.
        return Integer.parseInt(text);
    }

    public int parseInt(String text) { return toInt(text); }
    public int parseNumber(String text) { return toInt(text); }
    public int parse(String text) { return toInt(text); }
    public int stringToInt(String text) { return toInt(text); }
    public int decode(String text) { return toInt(text); }

    // Decimal text to long; bad text throws.
    public long parseLong(String text) {
        return Long.parseLong(text);
    }

    public long toLong(String text) { return parseLong(text); }
    public long stringToLong(String text) { return parseLong(text); }

    // A number as plain decimal text, with no grouping or padding.
    public String toText(long number) {
        return Long.toString(number);
    }

    public String intToString(int number) { return toText(number); }
    public String longToString(long number) { return toText(number); }
    public String format(int number) { return toText(number); }
    public String toStr(int number) { return toText(number); }
    public String formatNumber(int number) { return toText(number); }
    public String fromInt(int number) { return toText(number); }

    // A one-letter label stays a letter.
    public String format(String letter) { return letter; }
    public String toStr(String letter) { return letter; }

    // Character i of the text, as a one-letter String.
    public String charAt(String text, int i) {
        return String.valueOf(text.charAt(i));
    }

    public String valueAt(String text, int i) { return charAt(text, i); }

    // A random number from min to max, both ends included.
    public long randomLong(long min, long max) {
        // With min 1 and max 6, nextDouble() in [0, 1) times 6 truncates to 0..5, and adding 1
        // gives 1..6, both ends reachable; max must be at least min.
        return min + (long) (random.nextDouble() * (max - min + 1));
    }

    public int randomBetween(int min, int max) {
        return (int) randomLong(min, max);
    }

    public int randomInt(int min, int max) { return randomBetween(min, max); }
    public int randomIndex(int min, int max) { return randomBetween(min, max); }

    /**
     * Draws v from 0 to 99 and returns {"1" if v is below chance else "0", v as text}, so a
     * chance of p succeeds p times in a hundred.
     */
    public String[] rollChance(int chance) {
        // A chance of 30 succeeds for v from 0 to 29; 0 or below never succeeds, and 100 or above
        // always does.
        int v = randomBetween(0, 99);
        return new String[]{v < chance ? "1" : "0", toText(v)};
    }

    public String[] readFlag(int chance) { return rollChance(chance); }
    public String[] roll(int chance) { return rollChance(chance); }
    public String[] rollDice(int target) { return rollChance(target); }

    // A new array with text added at the end.
    public String[] append(String[] array, String text) {
        String[] grown = new String[array.length + 1];
        System.arraycopy(array, 0, grown, 0, array.length);
        grown[array.length] = text;
        return grown;
    }

    public String[] appendItem(String[] array, String text) { return append(array, text); }

    // Shuffles the array in place.
    public void shuffle(String[] array) {
        // Fisher–Yates: j is drawn from 0 to i inclusive, so an element may stay where it is;
        // arrays of length 0 or 1 are left unchanged.
        for (int i = array.length - 1; i > 0; i--) {
            int j = randomBetween(0, i);
            String swap = array[i];
            array[i] = array[j];
            array[j] = swap;
        }
    }

    public long percentOf(long value, int rate, int base) {
        // Multiplies before dividing, so percentOf(250, 15, 100) is 3750 / 100 = 37, truncated;
        // base 0 throws ArithmeticException, and value * rate must fit in a long.
        return value * rate / base;
    }

    // The lists need no checking before use; nothing reads a result.
    public void validateList(String[] list) {
    }

    // Sends text under key to the handler, from any thread; the handler's thread shows it.
    public void postText(String key, Handler handler, String text) {
        // obtainMessage ties the message to this handler, and sendMessage queues it on the
        // handler's Looper, where getMessageText reads it back under the same key.
        Message message = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString(key, text);
        message.setData(data);
        handler.sendMessage(message);
    }

    public void sendUpdate(String key, Handler handler, String text) { postText(key, handler, text); }

    public String getMessageText(String key, Message message) {
        return message.getData().getString(key);
    }
}
