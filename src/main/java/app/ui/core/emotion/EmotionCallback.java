package app.ui.core.emotion;

/**
 * The screen hosting the chat input (EmotionFragment.genderView).
 */
public interface EmotionCallback {
}
