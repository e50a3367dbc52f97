package app.ui.core.emotion;

/**
 * The screen hosting the chat input (EmotionFragment.emotionCallback).
 */
public interface EmotionCallback {
}
