package support.activity.result;

/** Told of the result (a ResultData) of an activity launched through its contract. */
public interface ResultHandler {
    void onResult(Object result);
}
