/*
 * Bridges the game's purchase requests to StoreBilling and reports each outcome to Unity as a JSON
 * string through IAPUACommunication. The constructor fills the in-app sku list that price queries
 * walk, and IAPInit connects the store. Paid one-time orders and queried ones are recorded in
 * purchaseMap as sku to token. ConsumeOrder can consume only a sku found there, so a purchase or
 * QueryPurchasesInApp must come first. Subscription purchases report like one-time ones but set
 * the inherited isSubscribe flag instead of recording a token.
 */
package syvitor.util.iap;

import android.app.Activity;

import billing.StoreBilling;
import syvitor.util.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IAPController extends IAPControllerBase {

    private String TAG = "IAPController";
    /**
     * Echoed as purchaseKey in every purchase callback, so it must be set before PurchaseAnswer
     * runs.
     */
    private String purchaseKey = "";//付款时传递的 key
    /**
     * The fields from here to purchaseOrderId hold the last paid order; a pending or failed
     * purchase leaves them as they were.
     */
    private String purchaseSku = "";//购买的商品
    private long purchaseTime = 0L;//购买的时间
    private String purchaseToken = "";//购买的 Token
    private String purchaseSignature = "";//购买的签名
    private String purchaseOrderId = "";//购买的订单号
    /**
     * Set only when a consume succeeds, so they keep the previous success after a failed one.
     */
    private String consumeToken = "";//消耗的 Token
    private String consumeSku = "";//消耗的商品
    private String consumeOrderId = "";//消耗的订单号
    /**
     * Unconsumed orders, sku to token: a paid or queried order is added, a consumed one removed.
     */
    private Map<String, String> purchaseMap = new HashMap<String, String>();//未消耗订单列表
    private boolean isLostOrderAward = false;//是否有掉单

    private String[] inAppArr;

    private Activity mActivity;

    private StoreBilling store = new StoreBilling();

    public IAPController(Activity activity) {
        mActivity = activity;
        InitSkuArr();
    }

    @Override
    void IAPInit() {
        store.connect();
    }

    @Override
    void QueryGoodsDetailsAsync(String skuType) {
        LogUtil.d(TAG, "QueryGoodsDetailsAsync --- skuType = " + skuType);
        if (skuType.equals(SkuType.SUBS)) {

        } else if (skuType.equals(SkuType.InAPP)) {
            // Maps each sku in inAppArr to whatever getPrice returns, sent as one object keyed by
            // sku, e.g. {"<sku>": <price>, ...}. A skuType other than the two constants sends
            // nothing.
            Map<String, Object> prices = new HashMap<String, Object>();
            for (String sku : inAppArr) {
                prices.put(sku, store.getPrice(sku));
            }
            IAPUACommunication.QueryGoodsDetail(new JSONObject(prices).toString());
        }
    }

    @Override
    void Purchase(String sku, String purchaseKey, String skuType) {
        LogUtil.d(TAG, "Purchase --- sku = " + sku + ", key = " + purchaseKey + ", skuType = " + skuType);
        this.purchaseKey = purchaseKey;
        if (skuType.equals(SkuType.SUBS)) {
            if (PurchaseAnswer(store.purchase(sku, skuType))) {
                isSubscribe = true;
            }
        } else if (skuType.equals(SkuType.InAPP)) {
            if (PurchaseAnswer(store.purchase(sku, skuType))) {
                // purchaseSku and purchaseToken were just set by PurchaseAnswer for this paid
                // order, which is why it must run first; buying the same sku again replaces its
                // token.
                purchaseMap.put(purchaseSku, purchaseToken);
            }
        }
    }

    //付款结果发给游戏,付款成功时返回 true
    private boolean PurchaseAnswer(StoreBilling.Order order) {
        // Paid results carry the four OrderMap fields plus key, sku and state, while other states
        // carry only key, sku and state. For example a PENDING order goes to the pending callback
        // as {purchaseKey, purchaseSku, purchaseState} and returns false. Any other unpaid state
        // goes to PurchaseCallBack and also returns false.
        boolean isPaid = order.state.equals(StoreBilling.PAID);
        // OrderMap builds a new HashMap on each call, so the puts below can add to it; its
        // purchaseSku entry is rewritten with the same value.
        Map<String, Object> result = isPaid ? OrderMap(order) : new HashMap<String, Object>();
        result.put("purchaseKey", purchaseKey);
        result.put("purchaseSku", order.sku);
        result.put("purchaseState", order.state);
        if (order.state.equals(StoreBilling.PENDING)) {
            IAPUACommunication.PurchasePendingCallBack(new JSONObject(result).toString());
            return false;
        }
        if (isPaid) {
            purchaseSku = order.sku;
            purchaseTime = order.time;
            purchaseToken = order.token;
            purchaseOrderId = order.orderId;
        }
        IAPUACommunication.PurchaseCallBack(new JSONObject(result).toString());
        return isPaid;
    }

    //订单信息,付款结果和查询订单共用
    private static Map<String, Object> OrderMap(StoreBilling.Order order) {
        Map<String, Object> item = new HashMap<String, Object>();
        item.put("purchaseSku", order.sku);
        item.put("purchaseTime", order.time);
        item.put("purchaseToken", order.token);
        item.put("purchaseOrderId", order.orderId);
        return item;
    }

    @Override
    void QueryPurchasesInApp() {
        LogUtil.d(TAG, "QueryPurchasesInApp ---");
        List<Object> orders = new ArrayList<Object>();
        // Each order overwrites the entry for its sku, so two orders for one sku leave the later
        // token; with no orders the callback gets "[]".
        for (StoreBilling.Order order : store.queryPurchases(SkuType.InAPP)) {
            purchaseMap.put(order.sku, order.token);
            orders.add(new JSONObject(OrderMap(order)));
        }
        IAPUACommunication.QueryPurchasesInAppCallBack(new JSONArray(orders).toString());
    }

    @Override
    void QueryPurchasesSubs() {
        LogUtil.d(TAG, "QueryPurchasesSubs ---");
        // True when the query returns at least one subscription order; the advanced and free-VIP
        // flags are not touched.
        isSubscribe = !store.queryPurchases(SkuType.SUBS).isEmpty();
    }

    @Override
    void ConsumeOrder(String sku) {
        LogUtil.d(TAG, "ConsumeOrder --- sku = " + sku + ", consumeSku = " + consumeSku);
        isLostOrderAward = true;

        Map<String, Object> result = new HashMap<String, Object>();
        result.put("consumeSku", sku);
        // The token leaves the map before consuming, so if consume returns null, a retry for the
        // same sku finds nothing until a new purchase or query adds it back.
        String token = purchaseMap.remove(sku);
        // A sku not in the map skips the store entirely and reports isConsumed false.
        StoreBilling.Order order = token == null ? null : store.consume(token);
        if (order != null) {
            consumeSku = sku;
            consumeToken = token;
            consumeOrderId = order.orderId;
            result.put("consumeToken", consumeToken);
            result.put("consumeOrderId", consumeOrderId);
        }
        // Success sends {consumeSku, consumeToken, consumeOrderId, isConsumed: true}; failure
        // sends only consumeSku and isConsumed: false.
        result.put("isConsumed", order != null);
        IAPUACommunication.ConsumeOrderCallBack(new JSONObject(result).toString());
    }

    //商品Id
    //<editor-fold desc="Sku List">

    public void InitSkuArr() {
        //单次购买
        inAppArr = new String[]
                {"endless.nightmare.weird.prison.horror.scary.free.android.parts.499",
                        "endless.nightmare.weird.prison.horror.scary.free.android.parts.999",
                        "endless.nightmare.weird.prison.horror.scary.free.android.parts.1999",
                        "endless.nightmare.weird.prison.horror.scary.free.android.parts.2999",
                        "endless.nightmare.weird.prison.horror.scary.free.android.alloys.499",
                        "endless.nightmare.weird.prison.horror.scary.free.android.alloys.999",
                        "endless.nightmare.weird.prison.horror.scary.free.android.alloys.1999",
                        "endless.nightmare.weird.prison.horror.scary.free.android.alloys.2999",
                        "endless.nightmare.weird.prison.horror.scary.free.android.shards.499",
                        "endless.nightmare.weird.prison.horror.scary.free.android.shards.999",
                        "endless.nightmare.weird.prison.horror.scary.free.android.shards.1999",
                        "endless.nightmare.weird.prison.horror.scary.free.android.shards.2999",
                        "endless.nightmare.weird.prison.horror.scary.free.android.pack.299",
                        "endless.nightmare.weird.prison.horror.scary.free.android.pack.499",
                        "endless.nightmare.weird.prison.horror.scary.free.android.pack.2999",
                        "endless.nightmare.weird.prison.horror.scary.free.android.pack.3999"};
    }

    //</editor-fold>

}
