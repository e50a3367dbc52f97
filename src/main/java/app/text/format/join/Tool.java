/*
 * Plain concatenation with no checks, so a null part appears as "null".
 */
package app.text.format.join;

/**
 * Joins the parts of a key.
 */
public class Tool {

    public static String buildKey(String first, String separator, String second) {
        return first + separator + second;
    }
}
