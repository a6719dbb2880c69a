/*
 * Shows a premium upgrade dialog whose purchase button starts a purchase only after the billing
 * client reports a price. onCreateDialog inflates the layout, applies the Lato fonts, registers a
 * BillingClient listener and builds a borderless Dialog. It stores that dialog's Window in the
 * window field. onActivityCreated and onResume then read the field to set the animation, status
 * bar and immersive mode, so both rely on onCreateDialog having run first. Each billing callback
 * posts its UI work through runOnUiThread and drops any exception it raises.
 */
package com.syvevex.letswod.ui.premium

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.syvevex.letswod.R
import com.syvevex.letswod.Utils
import com.syvevex.letswod.billing.BillingClient
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Locale

class DialogPremium : DialogFragment() {

    /**
     * Assigned at the end of onCreateDialog. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var window: Window

    /**
     * Adds the fragment with a plain commit instead of calling the base show. Once the host has
     * saved its state, commit throws IllegalStateException, which is swallowed so the dialog is
     * simply not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (e: IllegalStateException) { }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val inflater = activity!!.layoutInflater
        val view: View = inflater.inflate(R.layout.dialog_premium, null)
        val tfRegular = Typeface.createFromAsset(this@DialogPremium.context!!.assets, "fonts/Lato-Regular.ttf")
        val tfBold = Typeface.createFromAsset(this@DialogPremium.context!!.assets, "fonts/Lato-Semibold.ttf")

        view.findViewById<TextView>(R.id.title).typeface = tfBold
        view.findViewById<TextView>(R.id.subtitle).typeface = tfRegular
        view.findViewById<TextView>(R.id.feature_premium_1).typeface = tfRegular
        view.findViewById<TextView>(R.id.feature_premium_2).typeface = tfRegular
        view.findViewById<TextView>(R.id.feature_premium_3).typeface = tfRegular
        view.findViewById<TextView>(R.id.feature_premium_4).typeface = tfRegular
        view.findViewById<TextView>(R.id.feature_premium_5).typeface = tfRegular
        view.findViewById<TextView>(R.id.feature_premium_6).typeface = tfRegular
        view.findViewById<TextView>(R.id.text_description).typeface = tfRegular
        view.findViewById<TextView>(R.id.textPremium).typeface = tfBold

        // The listener captures view, so the price and purchase handler land on this dialog's
        // layout whenever billing answers. Because of activity?., a callback that arrives after
        // the fragment is detached does nothing.
        BillingClient.setupBillingClient(this@DialogPremium.activity!!, object : BillingClient.BillingClientListener {
            override fun onComplete(price: String) {
                try {
                    activity?.runOnUiThread(Runnable {
                        // Purchase button only starts the purchase once a price is known
                        if (price.isNotEmpty()) {
                            view.findViewById<TextView>(R.id.textPremium).text = price
                            // Replaces any earlier click listener on btnOK. From then on a click
                            // logs the analytics event, opens the purchase flow and closes this
                            // dialog.
                            view.findViewById<RelativeLayout>(R.id.btnOK).setOnClickListener {
                                val tracker: FirebaseAnalytics? = Utils.getTrackerFirebaseAnalytics(this@DialogPremium.context!!)
                                val bundle = Bundle()
                                bundle.putString("item_brand", "Device: ${Build.MANUFACTURER} , ${Build.MODEL} , ${Build.PRODUCT}")
                                bundle.putString("Lang", "Language: ${Locale.getDefault().language}\n")
                                // Uses the stored userID, or an empty string when none has been
                                // saved.
                                bundle.putString("Android_ID", activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getString("userID", ""))
                                tracker?.logEvent("purchaseClick", bundle)
                                BillingClient.showPurchase()
                                dismiss()
                            }
                        }
                    })
                } catch (e: Exception) { }
            }

            // Shows an alert that can't be cancelled and closes only through OK. The premium
            // dialog itself stays open behind it.
            override fun onError() {
                try {
                    activity?.runOnUiThread(Runnable {
                        val alertBuilder = AlertDialog.Builder(activity)
                        alertBuilder.setMessage(getString(R.string.MSG_ALERT_UNEXPECTED))
                        alertBuilder.setPositiveButton("OK") {
                            dialog, _ -> dialog.dismiss()
                        }
                        alertBuilder.setCancelable(false)
                        alertBuilder.show() })
                } catch (e: Exception) { }
            }

            // Billing reports the item as already owned, so the dialog confirms the restore with a
            // toast and closes itself.
            override fun alreadyPurchased() {
                try {
                    activity?.runOnUiThread(Runnable {
                        Toast.makeText(activity, getString(R.string.purchased_restored), LENGTH_SHORT).show()
                        dismiss()
                    })
                } catch (e: Exception) { }
            }
        })

        // This handler only warns about a missing connection and never starts a purchase.
        // Purchases go through the listener set in onComplete.
        view.findViewById<RelativeLayout>(R.id.btnOK).setOnClickListener {
            if (!Utils.isInternetActive(this@DialogPremium.context!!))
                Toast.makeText(activity, getString(R.string.no_ineternet), LENGTH_SHORT).show()
        }

        view.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            try {
                this@DialogPremium.dismiss()
            } catch (e: Exception) { }
        }

        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)

        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Replaces the transparent drawable set two lines up, so this rounded white shape is the
        // background shown.
        dialog.window!!.setBackgroundDrawable(activity!!.getDrawable(R.drawable.dialog_round_white_shape))
        window = dialog.window!!

        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        window.attributes.windowAnimations = R.style.DialogAnimation
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the navigation bar stays hidden after the dialog returns to
        // the foreground. In sticky mode, a swipe reveals the bar only briefly.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }
}
