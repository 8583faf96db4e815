/*
 * Drives IAPManager.Instance after a full app launch and reads back what it sent to the game,
 * taken from Unity log lines and parsed as JSON. StoreBilling.answer picks whether purchases come
 * back unpaid, paid or pending. The tests cover purchase callbacks, order recovery, consumption,
 * subscription state and the price list.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import endless.nightmare.spectre.curse.horror.scary.free.mi.StartApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import syvitor.util.iap.IAPManager;

/**
 * The game's purchase calls through IAPManager.Instance after the start; this test alone sets the
 * store stand-in's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class IAPManagerTest {
    /**
     * The sku ends in 499, which the tests expect to be priced as "4.99".
     */
    private static final String SKU = "endless.nightmare.weird.prison.horror.scary.free.android.parts.499";

    @Before
    public void start() throws Exception {
        StartApp.launch();
    }

    @After
    public void unpaid() {
        // answer is static, so a PAID or PENDING set by one test would leak into the next without
        // this reset.
        StoreBilling.answer = StoreBilling.UNPAID;
    }

    /** The last message the game got on UACommunication.method. */
    private static String game(String method) {
        // Stays null when the method never got a message; a later message overrides an earlier
        // one.
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("UACommunication." + method + ": ")) {
                last = item.msg.substring(("UACommunication." + method + ": ").length());
            }
        }
        return last;
    }

    @Test
    public void unpaidPurchaseAndPrices() throws Exception {
        IAPManager.Instance.Purchase(SKU, "key1", "inApp");
        JSONObject pay = new JSONObject(game("PayCallBack"));
        assertEquals("unpaid", pay.getString("purchaseState"));
        assertEquals("key1", pay.getString("purchaseKey"));
        assertEquals(SKU, pay.getString("purchaseSku"));
        // An unpaid purchase carries no token to consume.
        assertFalse(pay.has("purchaseToken"));

        IAPManager.Instance.QueryPurchasesInApp("inApp");
        // Nothing was paid, so there is no order to recover.
        assertEquals("[]", game("RecoveryOrder"));

        IAPManager.Instance.QueryGoodsDetailsAsync("inApp");
        JSONObject prices = new JSONObject(game("QuerySkuDetails"));
        // There are 16 entries keyed by sku; the sku ending in 3999 comes out as 39.99.
        assertEquals(16, prices.length());
        assertEquals("4.99", prices.getString(SKU));
        assertEquals("39.99", prices.getString("endless.nightmare.weird.prison.horror.scary.free.android.pack.3999"));
    }

    @Test
    public void paidOrderIsListedUntilConsumed() throws Exception {
        StoreBilling.answer = StoreBilling.PAID;
        IAPManager.Instance.Purchase(SKU, "key2", "inApp");
        JSONObject pay = new JSONObject(game("PayCallBack"));
        assertEquals("paid", pay.getString("purchaseState"));
        assertEquals("key2", pay.getString("purchaseKey"));
        // Kept so the same order can be matched in recovery and in consumption.
        String token = pay.getString("purchaseToken");

        IAPManager.Instance.QueryPurchasesInApp("inApp");
        JSONArray orders = new JSONArray(game("RecoveryOrder"));
        assertEquals(1, orders.length());
        assertEquals(token, orders.getJSONObject(0).getString("purchaseToken"));

        IAPManager.Instance.ConsumeOrder(SKU);
        JSONObject consume = new JSONObject(game("ConsumeOrder"));
        assertTrue(consume.getBoolean("isConsumed"));
        assertEquals(token, consume.getString("consumeToken"));
        // Consumption reports the order id and token of the purchase it matched.
        assertEquals(pay.getString("purchaseOrderId"), consume.getString("consumeOrderId"));

        IAPManager.Instance.QueryPurchasesInApp("inApp");
        assertEquals("[]", game("RecoveryOrder"));
        // A second consume of the same sku finds nothing and reports isConsumed false.
        IAPManager.Instance.ConsumeOrder(SKU);
        assertFalse(new JSONObject(game("ConsumeOrder")).getBoolean("isConsumed"));

        assertFalse(IAPManager.Instance.IsSubscribe());
        // With answer still PAID, a subs purchase turns IsSubscribe true.
        IAPManager.Instance.Purchase("vip.month.999", "key3", "subs");
        assertTrue(IAPManager.Instance.IsSubscribe());
    }

    @Test
    public void pendingPurchaseAnswersPending() throws Exception {
        StoreBilling.answer = StoreBilling.PENDING;
        IAPManager.Instance.Purchase(SKU, "key4", "inApp");
        JSONObject pending = new JSONObject(game("PayPendingCallBack"));
        assertEquals("pending", pending.getString("purchaseState"));
        assertEquals("key4", pending.getString("purchaseKey"));
        // A pending purchase answers on its own channel and sends no PayCallBack at all.
        assertNull(game("PayCallBack"));
    }
}
