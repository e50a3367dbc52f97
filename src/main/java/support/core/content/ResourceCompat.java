package support.core.content;

import androidx.core.content.ContextCompat;

/** ContextCompat under the name some screens use (getColor, getDrawable, ...). */
public class ResourceCompat extends ContextCompat {
}
