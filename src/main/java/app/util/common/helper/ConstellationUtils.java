/*
 * Turns a birth month and day into a sign name with a single array index.
 */
package app.util.common.helper;

/** The twelve signs; index i is the sign that starts in month i + 1, on day DAY_LIMITS[i]. */
public class ConstellationUtils {
    public static final String[] CONSTELLATION_NAMES = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    public static final int[] DAY_LIMITS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** The sign of a birthday (month 1 to 12): before the month's first day it is the previous sign. */
    public static String of(int month, int day) {
        // Before the limit day, (month + 10) % 12 picks the previous month's sign: January 10
        // gives index 11 and January 25 gives 0. A month outside 1 to 12 throws
        // ArrayIndexOutOfBoundsException.
        return CONSTELLATION_NAMES[day < DAY_LIMITS[month - 1] ? (month + 10) % 12 : month - 1];
    }
}
