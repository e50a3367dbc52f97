package support.core.content;

import androidx.core.content.ContextCompat;

/** ContextCompat under the name BindMobileActivity uses (getColor). */
public class ColorResolver extends ContextCompat {
}
