/*
 * Public front for the package-private IAPController: it creates one controller for the given
 * Activity and forwards each call to it. The three getters read the controller's public flags at
 * call time, so they reflect only the purchases and queries that have already run.
 */
package syvitor.util.iap;

import android.app.Activity;

public class IAPManager {
    private IAPController myIAPController = null;
    /**
     * Set by MainActivity.initView.
     */
    public static IAPManager Instance;

    public IAPManager(Activity activity) {
        myIAPController = new IAPController(activity);
    }

    public void InitIAP() {
        myIAPController.IAPInit();
    }

    //获取商品信息 - 单次购买、订阅购买
    public void QueryGoodsDetailsAsync(String skuType) {
        // Only the exact spelling "inApp" is rewritten. The controller compares case-sensitively
        // with "inapp", so e.g. "INAPP" matches no branch and no callback is sent.
        if (skuType.equals("inApp")) {
            skuType = "inapp";
        }
        myIAPController.QueryGoodsDetailsAsync(skuType);
    }

    //发起支付
    public void Purchase(String sku, String purchaseKey, String skuType) {
        if (skuType.equals("inApp")) {
            skuType = "inapp";
        }
        myIAPController.Purchase(sku, purchaseKey, skuType);
    }

    //消耗订单
    public void ConsumeOrder(String sku) {
        myIAPController.ConsumeOrder(sku);
    }

    //查询订单 - 单次购买
    public void QueryPurchasesInApp(String skuType) {
        myIAPController.QueryPurchasesInApp();
    }

    //订阅结果
    public boolean IsSubscribe() {
        return myIAPController.isSubscribe;
    }

    public boolean IsSubscribeAdvanced() {
        return myIAPController.isSubscribeAdvanced;
    }

    public boolean IsFreeVIP() {
        return myIAPController.isFreeVIP;
    }
}
