package syvitor.util.iap;

/**
 * The abstract methods are package-private, so only classes in syvitor.util.iap can implement or
 * call them. Outside code goes through IAPManager.
 */
public abstract class IAPControllerBase {
    /**
     * IAPManager reads these flags directly. They start false.
     */
    public boolean isSubscribe = false;
    public boolean isSubscribeAdvanced = false;
    public boolean isFreeVIP = false;

    //支付类型
    //<editor-fold desc="IAP">

    public interface SkuType {
        /**
         * These values are lowercase and compared case-sensitively.
         */
        public static final String SUBS = "subs"; // 订阅商品
        public static final String InAPP = "inapp"; // 单次商品
    }

    //</editor-fold>

    abstract void IAPInit();

    abstract void QueryGoodsDetailsAsync(String skuType);//获取商品信息 - 单次购买、订阅购买

    abstract void Purchase(String sku, String purchaseKey, String skuType);//发起购买 - 单次购买、订阅购买

    abstract void ConsumeOrder(String sku);//消耗订单 - 单次购买

    abstract void QueryPurchasesInApp();//查询订单 - 单次购买

    abstract void QueryPurchasesSubs();//查询订单 - 订阅购买
}
