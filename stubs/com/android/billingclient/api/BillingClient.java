// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x), not served here and it
// needs the Play Store: it answers unpaid. It connects, has no purchase history, lists the asked
// in-app products that its own small catalogue holds, with their price, and closes every purchase
// flow unpaid (USER_CANCELED). Callbacks come on the main thread, as the store's do. Only a test's
// own call to deliverPurchaseForTest makes it deliver a purchase. Only the members the app calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {}
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {}
    }

    /** The products this stand-in sells: sku, type, price. */
    private static final String[][] CATALOGUE = {{"premium", SkuType.INAPP, "\u20ac2.99"}};

    private static BillingClient live;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private final Set<String> deliveredTokens = new HashSet<>();

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /**
     * The context is ignored in this stub, whereas Play Billing uses it to reach the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {}

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing in this stub, and build() never checks it, whereas Play Billing 3.x's
         * build() throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            BillingClient client = new BillingClient(listener);
            synchronized (BillingClient.class) {
                // Only this stub keeps the last built client, for deliverPurchaseForTest to use.
                live = client;
            }
            return client;
        }
    }

    public void startConnection(final BillingClientStateListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK, ""),
                        new ArrayList<PurchaseHistoryRecord>());
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            for (String[] product : CATALOGUE) {
                if (product[0].equals(sku) && product[1].equals(params.type)) found.add(new SkuDetails(product[0], product[2]));
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
            }
        });
    }

    /** The flow opens, but there is no store to pay in, so it closes unpaid. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(new Runnable() {
            @Override
            public void run() {
                purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED,
                        "No store on this device: the purchase flow closed unpaid"), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /** OK for a purchase this client delivered; ITEM_NOT_OWNED for any other token. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final boolean owned;
        synchronized (deliveredTokens) {
            owned = deliveredTokens.contains(params.purchaseToken);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(owned
                        ? new BillingResult(BillingResponseCode.OK, "")
                        : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token"));
            }
        });
    }

    /**
     * Test only: makes the most recently built client deliver a purchase of sku (purchased, not yet
     * acknowledged) through its PurchasesUpdatedListener on the main thread, as the store would
     * after a payment. Nothing else in this stand-in ever delivers a purchase.
     */
    public static void deliverPurchaseForTest(String sku) {
        final BillingClient client;
        synchronized (BillingClient.class) {
            client = live;
        }
        if (client == null) throw new IllegalStateException("No billing client has been built");
        final Purchase purchase = new Purchase(sku, UUID.randomUUID().toString());
        synchronized (client.deliveredTokens) {
            client.deliveredTokens.add(purchase.getPurchaseToken());
        }
        client.main.post(new Runnable() {
            @Override
            public void run() {
                client.purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                        Collections.singletonList(purchase));
            }
        });
    }
}
