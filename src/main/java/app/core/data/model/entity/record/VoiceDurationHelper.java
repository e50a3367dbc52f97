/*
 * Subclass of voiceDuration that adds no fields or methods of its own.
 */
package app.core.data.model.entity.record;

public class VoiceDurationHelper extends voiceDuration {
}
