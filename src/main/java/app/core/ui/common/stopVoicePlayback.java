/*
 * Only passes the screen to BasePresenter; the screen and UpdateStatusObserver reach the view
 * through it.
 */
package app.core.ui.common;

import app.base.BasePresenter;

/** The online mood screen's presenter (despite its name); the screen subscribes its calls. */
public class stopVoicePlayback extends BasePresenter<RecordPairTwo> {
    public stopVoicePlayback(RecordPairTwo view) {
        super(view);
    }
}
