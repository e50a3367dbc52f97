/*
 * A per-activity slot for the chat EditText: of returns the same holder for the same activity,
 * creating an empty one on first use, and callers set editText.
 */
package app.ui.core.emotion;

import android.app.Activity;
import android.widget.EditText;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The chat input of each activity, for the panels that write into it.
 */
public class EmotionInputHolder {
    private static final Map<Activity, EmotionInputHolder> HOLDERS = new WeakHashMap<>();
    public EditText editText;

    /**
     * Synchronized because WeakHashMap is not thread-safe.
     */
    public static synchronized EmotionInputHolder of(Activity activity) {
        EmotionInputHolder holder = HOLDERS.get(activity);
        if (holder == null) {
            holder = new EmotionInputHolder();
            HOLDERS.put(activity, holder);
        }
        return holder;
    }
}
