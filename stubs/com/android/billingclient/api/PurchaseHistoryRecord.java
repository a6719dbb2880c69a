// Stand-in for Play Billing's purchase history record (see BillingClient here): the history here is
// always empty, so the type is all there is.
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {
    private PurchaseHistoryRecord() {}
}
