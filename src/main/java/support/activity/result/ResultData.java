package support.activity.result;

import android.content.Intent;

/** What a launched activity gave back: its result code and its data. */
public class ResultData {
    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
