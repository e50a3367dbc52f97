/*
 * Process-wide storage for the last beauty config JSON; `BeautyDialog` writes it.
 */
package core.ui.base.config;

/** The beauty config last used, as JSON. */
public class BeautySettings {
    public static String lastConfig;
}
