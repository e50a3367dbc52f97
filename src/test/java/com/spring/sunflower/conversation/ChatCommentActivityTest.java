/*
 * Reports chat peer 20002 from ChatCommentActivity. After the report types load, the report button
 * lists them, and choosing one sends member-report with the member id and reportType "2". With no
 * types loaded, the same button only shows a toast.
 */
package com.spring.sunflower.conversation;

import static org.junit.Assert.assertEquals;
import static support.Clicks.click;
import static support.Clicks.withText;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.lsns.lian.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.data.local.prefs.SpApi;
import support.StandInTest;

public class ChatCommentActivityTest extends StandInTest {

    @Test
    public void reportsTheMemberWithTheChosenTypeOrSaysThereAreNone() {
        Map<String, Object> member = server.register("13800138000");
        SpApi.getInstance().putString("TOKEN", (String) member.get("token"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatCommentActivity.class)
                .putExtra("c2c_user_id", "20002");
        ChatCommentActivity activity = Robolectric.buildActivity(ChatCommentActivity.class, intent).setup().get();
        // Report types load asynchronously, so the test waits until labels is set before opening
        // the list.
        await(() -> activity.labels != null);
        click(activity.findViewById(R.id.tvReport));
        click(withText(activity.findViewById(android.R.id.content), "广告骚扰"));
        await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("20002", server.lastCall("member-report").param("memberId"));
        assertEquals("2", server.lastCall("member-report").param("reportType"));

        // Clearing labels makes the report button take its no-types path, showing a toast and
        // sending no request.
        activity.labels = null;
        click(activity.findViewById(R.id.tvReport));
        assertEquals("暂无可举报类型，稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
