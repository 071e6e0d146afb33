/*
 * Drives the tipping dialog of the radio room end to end. openDialog signs a member in, opens the
 * room through TvAudioActivityTest.open and taps 打赏; each test then taps amounts and pay buttons
 * and checks toasts and the server's live_orders list. The PayTask answer is static state shared
 * by every test, and the first test relies on it being "6001", which leads to 支付失败.
 */
package cn.com.jalralix.suzhoutv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The tipping dialog of a room (here the radio room): orders go to the server, billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class TippingTest {

    /**
     * Runs after every test, failing ones included, because the second test switches the answer to
     * "9000" and JUnit does not fix the order in which tests run.
     */
    @After
    public void billingAnswersUnpaidAgain() {
        PayTask.answerWith("6001");
    }

    /**
     * Signs in before the room opens. It returns the decor view of the newest dialog, which is
     * taken to be the one 打赏 opened; any dialog shown later than that would be returned instead.
     */
    static View openDialog() throws InterruptedException {
        Rooms.signIn(7, "小王");
        TvAudioActivity activity = TvAudioActivityTest.open();
        Rooms.click(activity.getWindow().getDecorView(), "打赏");
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void bothPayWaysKeepAnOrderAndBillingAnswersUnpaid() throws Exception {
        StubServer server = TestServer.start();
        View dialog = openDialog();
        Rooms.click(dialog, "5元");
        // Tapping a preset amount fills ed_live_pay with its number, so 5元 gives "5".
        assertEquals("5", ((EditText) dialog.findViewById(R.id.ed_live_pay)).getText().toString());

        Rooms.click(dialog, "支付宝支付");
        TestServer.settle();
        assertEquals("支付失败", Rooms.awaitToast("支付失败"));
        JsonArray orders = server.list("live_orders");
        JsonObject alipay = orders.get(orders.size() - 1).getAsJsonObject();
        // The comparison is on toString text, so every key must match and appear in this order,
        // including the empty avatar and status unpaid.
        assertEquals("{\"out_trade_no\":\"T7\",\"pay\":\"alipay\",\"type\":\"2\",\"active_id\":\"201\",\"uid\":\"7\","
                + "\"username\":\"小王\",\"avatar\":\"\",\"money\":\"5\",\"status\":\"unpaid\"}", alipay.toString());

        // Choosing 10元 before 微信支付 lets the second order be told apart from the first by money as
        // well as by pay.
        Rooms.click(dialog, "10元");
        Rooms.click(dialog, "微信支付");
        TestServer.settle();
        JsonObject wxpay = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("wxpay", wxpay.get("pay").getAsString());
        assertEquals("10", wxpay.get("money").getAsString());
    }

    @Test
    public void anEmptyAmountIsRefusedAndAPaidAnswerIsShown() throws Exception {
        StubServer server = TestServer.start();
        View dialog = openDialog();
        // With the amount field still empty, the tap is refused before any request: the toast
        // shows and App.Pay never reaches the server. The field is then set to "0".
        Rooms.click(dialog, "支付宝支付");
        assertEquals("请填入正确的金额", Rooms.awaitToast("请填入正确的金额"));
        assertFalse(server.calls().toString().contains("App.Pay"));
        ((EditText) dialog.findViewById(R.id.ed_live_pay)).setText("0");
        Rooms.click(dialog, "支付宝支付");
        TestServer.settle();
        // Unlike the empty case, the toast for "0" is read only after settle, so 金额不正确 is checked
        // once the calls started by the tap have been answered.
        assertEquals("金额不正确", ShadowToast.getTextOfLatestToast());

        // From here on, PayTask answers "9000", which the app shows as 支付成功; the @After method
        // puts "6001" back.
        PayTask.answerWith("9000");
        Rooms.click(dialog, "1元");
        Rooms.click(dialog, "支付宝支付");
        TestServer.settle();
        assertEquals("支付成功", Rooms.awaitToast("支付成功"));
    }
}
