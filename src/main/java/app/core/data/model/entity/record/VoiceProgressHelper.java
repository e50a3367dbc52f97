/*
 * Subclass of BaseEntry that declares no members, so everything comes from its parent.
 */
package app.core.data.model.entity.record;

public class VoiceProgressHelper extends BaseEntry {
}
