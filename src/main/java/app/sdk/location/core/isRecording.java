/*
 * One shared flag, reached through Holder.INSTANCE; prepare sets it and nothing here clears it.
 */
package app.sdk.location.core;

/**
 * Whether the location recording is prepared.
 */
public class isRecording {
    public boolean prepared;

    public void prepare() {
        prepared = true;
    }

    public static class Holder {
        public static final isRecording INSTANCE = new isRecording();
    }
}
