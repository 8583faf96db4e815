/*
 * Delivers billing results from Java to Unity: each method logs its string and hands it unchanged
 * to UnityPlayer.UnitySendMessage. Each is addressed to the object UACommunication, with a fixed
 * method name per result kind. The strings are JSON built by IAPController and are not parsed or
 * checked here.
 */
package syvitor.util.iap;

import syvitor.util.util.LogUtil;

import com.unity3d.player.UnityPlayer;

public class IAPUACommunication {
    private static String TAG = "IAPUACommunication";

    /**
     * 支付结果回调
     *
     * @param purchaseResult 支付结果
     */
    public static void PurchaseCallBack(String purchaseResult) {
        LogUtil.d(TAG, "PurchaseCallBack --- purchaseResult = " + purchaseResult);
        // Paid and failed purchases both arrive at PayCallBack; pending ones are sent to
        // PayPendingCallBack instead, never to both.
        UnityPlayer.UnitySendMessage("UACommunication", "PayCallBack", purchaseResult);
    }

    /**
     * 付款等待确认
     *
     * @param purchasePendingResult 支付等待确认的结果
     */
    public static void PurchasePendingCallBack(String purchasePendingResult) {
        LogUtil.d(TAG, "PurchasePendingCallBack --- purchasePendingResult = " + purchasePendingResult);
        UnityPlayer.UnitySendMessage("UACommunication", "PayPendingCallBack", purchasePendingResult);
    }

    /**
     * 商品价格回调
     *
     * @param price 商品的价格信息
     */
    public static void QueryGoodsDetail(String price) {
        LogUtil.d(TAG, "QueryGoodsDetail --- price = " + price);
        UnityPlayer.UnitySendMessage("UACommunication", "QuerySkuDetails", price);
    }

    /**
     * 查询单次购买
     *
     * @param result 查询的单次购买列表
     */
    public static void QueryPurchasesInAppCallBack(String result) {
        LogUtil.d(TAG, "QueryPurchasesInAppCallBack --- result = " + result);
        // The order list, "[]" when empty, is delivered under the method name RecoveryOrder.
        UnityPlayer.UnitySendMessage("UACommunication", "RecoveryOrder", result);
    }

    /**
     * 消耗订单
     *
     * @param result 消耗的单次订单结果
     */
    public static void ConsumeOrderCallBack(String result) {
        LogUtil.d(TAG, "ConsumeOrderCallBack --- result = " + result);
        UnityPlayer.UnitySendMessage("UACommunication", "ConsumeOrder", result);
    }
}
