/*
 * Wraps the Play Billing library in a singleton that sells one in-app product and records its
 * purchase in shared preferences. setupBillingClient stores the activity, builds the client with
 * this object as purchase listener, and after a successful connection runs getSubscriptionInfo.
 * That method checks purchase history and either sets the removeAds flag or loads the product
 * details and reports the price. showPurchase launches checkout with those stored details, so it
 * depends on getSubscriptionInfo having reached onComplete. Results arrive in onPurchasesUpdated,
 * which acknowledges the purchase and sets the same flag; failures go to the listener or to
 * analytics through logPurchaseError.
 */
package com.syvevex.letswod.billing

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.syvevex.letswod.R
import com.syvevex.letswod.Utils
import com.google.firebase.analytics.FirebaseAnalytics

object BillingClient : PurchasesUpdatedListener {
    /**
     * Assigned only by setupBillingClient and used for dialogs, preferences and analytics. Because
     * it is lateinit, calling any other method before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var billingClient: com.android.billingclient.api.BillingClient
    /**
     * Assigned only when the details query returns a non-empty list, so showPurchase throws if
     * called before that has happened.
     */
    private lateinit var skudetails: SkuDetails

    /**
     * Receives onError after a disconnect or a failed details query, onComplete with the product's
     * formatted price, and alreadyPurchased when purchase history is not empty.
     */
    interface BillingClientListener {
        fun onError()
        fun onComplete(price: String)
        fun alreadyPurchased()
    }

    fun setupBillingClient(activity: FragmentActivity, listener: BillingClientListener) {
        this.activity = activity
        // Purchase results from launchBillingFlow are delivered to onPurchasesUpdated on this
        // object.
        billingClient = com.android.billingclient.api.BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {

                // No reconnect is attempted, so a disconnect leaves the client unusable until
                // setup runs again.
                listener.onError()


            }

            override fun onBillingSetupFinished(billingResponseCode: BillingResult) {
                // A non-OK setup result calls no listener method.
                if (billingResponseCode.responseCode == com.android.billingclient.api.BillingClient.BillingResponseCode.OK) {
                    getSubscriptionInfo(listener)
                }
            }
        })
    }

    internal fun getSubscriptionInfo(listener: BillingClientListener) {

        val skulist = ArrayList<String>()
        skulist.add("premium")
        val params = SkuDetailsParams.newBuilder().setSkusList(skulist).setType(com.android.billingclient.api.BillingClient.SkuType.INAPP).build()
        // Any in-app history record at all leads to the purchased branch, not only one for
        // "premium". On a non-OK history result, no listener method runs.
        billingClient.queryPurchaseHistoryAsync(com.android.billingclient.api.BillingClient.SkuType.INAPP, fun(result: BillingResult, purchases: List<PurchaseHistoryRecord>?) {
            if (result.responseCode == com.android.billingclient.api.BillingClient.BillingResponseCode.OK) {
                if (purchases != null && purchases.isNotEmpty()) { //Already purchased
                    val settings = activity.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                    settings.edit().putBoolean("removeAds", true).apply()
                    listener.alreadyPurchased()
                } else { //Not purchased
                    billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                        if (billingResult.responseCode == com.android.billingclient.api.BillingClient.BillingResponseCode.OK && skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                            // Only "premium" is requested, so the first entry is taken as that
                            // product.
                            skudetails = skuDetailsList[0]
                            listener.onComplete(skudetails.price)
                        } else {
                            logPurchaseError("getSubscriptionInfoErr1", billingResult.debugMessage, billingResult.responseCode)
                            listener.onError()
                        }
                    }
                }
            }
        })
    }

    fun showPurchase() {
        val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skudetails).build()
        val responseCode = billingClient.launchBillingFlow(activity, billingFlowParams)
        // A failed launch shows a non-cancelable alert and logs the code. A successful launch
        // reports its outcome later through onPurchasesUpdated.
        if (responseCode.responseCode != com.android.billingclient.api.BillingClient.BillingResponseCode.OK) {
            val builder1 = AlertDialog.Builder(activity)
            builder1.setMessage(activity.getString(R.string.MSG_ALERT_UNEXPECTED))
            builder1.setPositiveButton("OK") { dialog, which -> dialog.dismiss() }
            builder1.setCancelable(false)

            builder1.show()

            logPurchaseError("purchaseError", responseCode.debugMessage, responseCode.responseCode)

        }
    }

    /**
     * Builds a bundle with the language, the message if non-empty, the code and the stored userID
     * (empty if never saved). If the analytics instance is null, nothing is logged.
     */
    private fun logPurchaseError(event : String,errorMessage: String?, errorCode: Int) {
        val mFirebaseAnalytics: FirebaseAnalytics? = Utils.getTrackerFirebaseAnalytics(activity)

        val bundle = Bundle()

        val language = "Language: " + java.util.Locale.getDefault().language + "\n"
        bundle.putString("Lang", language)

        if (!TextUtils.isEmpty(errorMessage)) {
            bundle.putString("errorMessage", errorMessage)
        }
        bundle.putInt("errorCode", errorCode)

        val settings = activity.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
        val android_id = settings.getString("userID", "")
        bundle.putString("Android_ID", android_id)

        mFirebaseAnalytics?.logEvent(event, bundle)
    }

    override fun onPurchasesUpdated(responseCode: BillingResult, purchases: List<Purchase>?) {

        if (responseCode.responseCode == com.android.billingclient.api.BillingClient.BillingResponseCode.OK && purchases != null) {
            // Only the first purchase in the list is handled.
            val purchase = purchases[0]
            purchase.let {
                // Pending or already acknowledged purchases are skipped, so removeAds is set here
                // only after a successful acknowledgement.
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged) {
                    val purchaseToken = it.purchaseToken
                    val params = purchaseToken.let {
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(it)
                                .build()
                    }
                    // On failure, the listener logs the error and returns before the preference is
                    // written, so the flag stays unchanged.
                    val listener = AcknowledgePurchaseResponseListener { ackResult ->
                        if (ackResult.responseCode != com.android.billingclient.api.BillingClient.BillingResponseCode.OK) {
                            logPurchaseError("acknowledgePurchaseError", ackResult.debugMessage, ackResult.responseCode)
                            return@AcknowledgePurchaseResponseListener
                        }

                        Toast.makeText(activity, activity.getString(R.string.purchased_ok), Toast.LENGTH_SHORT).show()

                        val settings = activity.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)
                        settings.edit().putBoolean("removeAds", true).apply()

                        val mFirebaseAnalytics: FirebaseAnalytics? = Utils.getTrackerFirebaseAnalytics(activity)

                        val bundle = Bundle()
                        mFirebaseAnalytics?.logEvent("compraPremiumOK", bundle)

                    }

                    // The acknowledgement is asynchronous, and the listener above runs when it
                    // completes.
                    billingClient.acknowledgePurchase(params, listener)
                }
            }

        } else {
            // Also reached when the code is OK but purchases is null. In that case the event is
            // logged with errorCode equal to OK.
            logPurchaseError("onPurchasesUpdatedError", responseCode.debugMessage, responseCode.responseCode)
        }


    }
}
