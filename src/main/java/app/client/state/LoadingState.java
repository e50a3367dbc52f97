package app.client.state;

import app.client.state.tick.State;
import app.client.state.tick.Waiter;

public class LoadingState {
    public static volatile Waiter waiting;
    public static int pending;
    public static volatile State state;

    // Counts the pending value down by one step; the result is always zero.
    public static float hideLoading(String text) {
        // The guard stops the counter at zero, so extra calls never push it negative.
        if (pending > 0) {
            pending--;
        }
        return 0.0F;
    }
}
