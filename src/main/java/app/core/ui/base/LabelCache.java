/*
 * Process-wide list of labels, shared by every class that reads LabelCache.
 */
package app.core.ui.base;

import java.util.ArrayList;
import java.util.List;

/** The labels kept for the signed-in member; emptied at sign-off. */
public class LabelCache {
    public static final List<Object> labels = new ArrayList<>();
}
