package billing;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the app store's billing service, which can't be had here: no store and no payment.
 * Every purchase comes back unpaid; only code among the tests sets answer to PAID or PENDING. It
 * prices a product from the number that ends its sku, in cents, and keeps what it sold until it is
 * consumed.
 */
public class StoreBilling {
    public static final String UNPAID = "unpaid";
    public static final String PENDING = "pending";
    public static final String PAID = "paid";

    static String answer = UNPAID;

    public static class Order {
        public final String sku;
        public final String type;
        public final String state;
        public final String token = UUID.randomUUID().toString();
        public final String orderId;
        public final long time = System.currentTimeMillis();

        Order(String sku, String type, String state, int number) {
            this.sku = sku;
            this.type = type;
            this.state = state;
            this.orderId = String.format(Locale.US, "ORDER.%04d", number);
        }
    }

    private final List<Order> orders = new ArrayList<Order>();
    private int orderCount = 0;

    public void connect() {
        Log.i("Billing", "connected, answering " + answer);
    }

    public String getPrice(String sku) {
        long cents = Long.parseLong(sku.substring(sku.lastIndexOf('.') + 1));
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    public Order purchase(String sku, String type) {
        Order order = new Order(sku, type, answer, ++orderCount);
        if (PAID.equals(order.state)) {
            orders.add(order);
        }
        return order;
    }

    public List<Order> queryPurchases(String type) {
        List<Order> result = new ArrayList<Order>();
        for (Order order : orders) {
            if (order.type.equals(type)) {
                result.add(order);
            }
        }
        return result;
    }

    public Order consume(String token) {
        for (Order order : orders) {
            if (order.token.equals(token)) {
                orders.remove(order);
                return order;
            }
        }
        return null;
    }
}
