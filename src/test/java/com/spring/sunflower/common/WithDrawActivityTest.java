/*
 * Tests WithDrawActivity and WithdrawRecordActivity. `signIn` gives the member a balance of 235
 * plus a stored token, id and mobile. `open` waits until the balance has loaded, and `fill` sets
 * the four form inputs. The tests cover the prefilled form and withdraw-all, binding a phone when
 * none is stored, a full application, the validation order and the daily limit. They also cover
 * the tip and rule dialogs and paging in the record list. `message` reads the text of the latest
 * dialog.
 */
package com.spring.sunflower.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Clicks.click;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lsns.lian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spring.sunflower.dialog.BindPhoneDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.data.local.prefs.SpApi;
import support.StandInTest;

public class WithDrawActivityTest extends StandInTest {
    private static final String PHONE = "13800138000";
    private Map<String, Object> member;

    @Before
    public void signIn() {
        member = server.register(PHONE);
        // 235 is chosen so withdraw-all rounds down to the multiple of 50 below it, 200, and a 200
        // withdrawal leaves 35.
        member.put("cashAmount", "235");
        SpApi.getInstance().putString("TOKEN", (String) member.get("token"));
        SpApi.getInstance().putString("USERID", (String) member.get("id"));
        SpApi.getInstance().putString("MOBILE", PHONE);
    }

    private WithDrawActivity open() {
        WithDrawActivity activity = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        // A balance above zero means the member data has loaded, so tests start from a filled
        // screen.
        await(() -> activity.getMoney() > 0);
        return activity;
    }

    private static void fill(WithDrawActivity activity, String amount, String account, String code) {
        activity.getWithdrawInput().setText(amount);
        activity.getAliPayInput().setText(account);
        // The real name is fixed, so tests vary only the amount, the account and the code.
        activity.getRealNameInput().setText("张三");
        activity.getPhoneCodeInput().setText(code);
    }

    private static String today() {
        // Gives today's date in the form the test writes to and compares with the hasApplyWithdraw
        // preference.
        return new SimpleDateFormat("yyyy/MM/DD").format(new Date());
    }

    @Test
    public void showsTheAccountFillsAMultipleOf50AndSendsTheCodeToTheStoredPhone() {
        // Seeding the account and real name on the server lets the screen prefill the account
        // field.
        member.put("alipay", "me@example.com");
        member.put("realName", "张三");
        WithDrawActivity activity = open();
        assertEquals("提现", activity.titleView.getText().toString());
        assertEquals("235", activity.getMoneyText().getText().toString());
        assertEquals("me@example.com", activity.getAliPayInput().getText().toString());
        click(activity.findViewById(R.id.tvWithdrawAll));
        assertEquals("200", activity.getWithdrawInput().getText().toString());
        // With a valid MOBILE stored, get-code sends straight to that number.
        click(activity.findViewById(R.id.tvGetCode));
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PHONE, server.lastCall("sms-send").param("mobile"));
    }

    @Test
    public void bindsAPhoneWhenNoValidOneIsStored() {
        // An empty MOBILE makes get-code open BindPhoneDialog as the last content child instead of
        // sending a code.
        SpApi.getInstance().putString("MOBILE", "");
        WithDrawActivity activity = open();
        fill(activity, "200", "me@example.com", "");
        click(activity.findViewById(R.id.tvGetCode));
        ViewGroup content = activity.findViewById(android.R.id.content);
        BindPhoneDialog dialog = (BindPhoneDialog) content.getChildAt(content.getChildCount() - 1);
        dialog.phoneInput.setText("13900139000");
        // After an 11-digit number is entered, the get-code view is drawn in colorPrimary.
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), dialog.getCodeView.getCurrentTextColor());
        click(dialog.getCodeView);
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Once the code is sent, codeSent is set and the view shows a countdown ending in "s".
        assertTrue(dialog.codeSent && dialog.getCodeView.getText().toString().endsWith("s"));
        dialog.phoneCodeInput.setText(server.smsCodes.get("13900139000"));
        // Done closes the dialog at once, but binding finishes asynchronously, so the test waits
        // for the activity's bound phone.
        click(dialog.doneView);
        assertFalse(dialog.isShow());
        await(() -> "13900139000".equals(activity.getBindPhone()));
        assertEquals("13900139000", member.get("mobile"));
        assertEquals("绑定手机号成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appliesAfterTheConfirmDialogAndClosesForTheDay() {
        WithDrawActivity activity = open();
        fill(activity, "200", "me@example.com", "");
        click(activity.findViewById(R.id.tvGetCode));
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        activity.getPhoneCodeInput().setText(server.smsCodes.get(PHONE));
        // Done opens a confirmation AlertDialog; its positive button applies. 235 − 200 leaves 35,
        // and today's date is stored so a second application the same day is refused.
        click(activity.findViewById(R.id.tvDone));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        assertEquals("申请成功，已为您提交审核", ShadowToast.getTextOfLatestToast());
        assertEquals("35", member.get("cashAmount"));
        assertEquals(today(), SpApi.getInstance().getString("hasApplyWithdraw", ""));
    }

    @Test
    public void withdrawalRules() {
        WithDrawActivity activity = open();
        // Rows are amount, account and expected toast. The code is always "1234", so the code
        // check never fails first. 120 fails the amount rule while 100 passes it, and then a phone
        // number or an account without a domain suffix fails the account format.
        String[][] cases = {
                {"", "me@example.com", "提现金额不能为空"},
                {"120", "me@example.com", "填写提现金额错误，请查看《提现规则》"},
                {"100", PHONE, "支付宝账号不是有效格式"},
                {"100", "me@example", "支付宝账号不是有效格式"},
        };
        for (String[] rule : cases) {
            fill(activity, rule[0], rule[1], "1234");
            click(activity.findViewById(R.id.tvDone));
            assertEquals(rule[2], ShadowToast.getTextOfLatestToast());
        }
        // With today's date stored, the daily limit stops the request before any confirm dialog or
        // server call.
        SpApi.getInstance().putString("hasApplyWithdraw", today());
        WithDrawActivity again = open();
        fill(again, "100", "me@example.com", "1234");
        click(again.findViewById(R.id.tvDone));
        assertEquals("今日提现次数已用完", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(server.lastCall("anchor-cash/apply"));
    }

    @Test
    public void opensTheRecordsAndShowsTheTipAndRules() {
        // A single record, so the record list should show exactly one row, with the amount
        // suffixed and the status text.
        member.put("withdrawals", new CopyOnWriteArrayList<>(List.of(Map.of("amount", "100",
                "alipay", "me@example.com", "createTime", "2026-12-01 10:00", "statusDesc", "审核中"))));
        WithDrawActivity activity = open();
        // The tip icon and the rule link each show a dialog whose message is the matching string
        // resource.
        click(activity.findViewById(R.id.ivTip));
        assertEquals(activity.getString(R.string.withdraw_tip), message());
        click(activity.findViewById(R.id.tvRule));
        assertEquals(activity.getString(R.string.withdraw_rule), message());
        // functionView starts WithdrawRecordActivity, built here from that intent.
        click(activity.functionView);
        Intent next = shadowOf(activity).getNextStartedActivity();
        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class, next).setup().get();
        RecyclerView list = records.findViewById(R.id.rvRecyclerView);
        await(() -> list.getChildCount() == 1);
        assertEquals("100元", ((TextView) list.getChildAt(0).findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("审核中", ((TextView) list.getChildAt(0).findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void theRecordsShowTenAndScrollingToTheEndLoadsTheRest() {
        // Thirteen records against a page of ten: the first load shows 10, scrolling far past the
        // end loads the remaining 3 and clears the loading state.
        List<Map<String, String>> records = new CopyOnWriteArrayList<>();
        for (int i = 1; i <= 13; i++) {
            records.add(Map.of("amount", "50", "alipay", "me@example.com", "createTime", "2026-12-01 10:00", "statusDesc", "审核中"));
        }
        member.put("withdrawals", records);
        WithdrawRecordActivity a = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rvRecyclerView);
        await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100_000);
        await(() -> list.getAdapter().getItemCount() == 13);
        assertFalse(((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).isLoading());
    }

    private static String message() {
        // Idling first lets the dialog finish showing before its message view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
