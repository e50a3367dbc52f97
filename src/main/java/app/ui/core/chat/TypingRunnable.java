/*
 * Writes activity.showName into titleText when run; both are read at run time, so a name changed
 * after posting is used.
 */
package app.ui.core.chat;

import com.spring.sunflower.conversation.ChatActivity;

/**
 * Ends the typing notice: the title shows the member's name again.
 */
public class TypingRunnable implements Runnable {
    private final ChatActivity activity;

    public TypingRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.titleText.setText(activity.showName);
    }
}
