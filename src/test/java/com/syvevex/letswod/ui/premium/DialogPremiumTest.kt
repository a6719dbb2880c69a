/*
 * Checks the premium purchase dialog reached from the settings tab. It must show the store price,
 * and pressing OK closes it without granting premium. Only a purchase delivered through
 * deliverPurchaseForTest sets the removeAds preference and shows the success toast. Preferences
 * are read from the same mindorks-welcome file the app writes.
 */
package com.syvevex.letswod.ui.premium

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syvevex.letswod.MainActivity
import com.syvevex.letswod.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogPremiumTest {

    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showsTheStorePriceStaysUnpaidOnAPurchaseAttemptAndTurnsPremiumOnADeliveredPurchase() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Selecting the settings item on the bottom navigation swaps in the screen that holds the
        // premium button; the idle lets that fragment transaction run.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_settings
        idle()
        activity.findViewById<View>(R.id.btnPremium).performClick()
        idle()

        val dialog = (activity.supportFragmentManager.findFragmentByTag("dialogPremium") as DialogPremium).requireDialog()
        assertEquals("€2.99", dialog.findViewById<TextView>(R.id.textPremium).text.toString())

        dialog.findViewById<View>(R.id.btnOK).performClick()
        idle()
        // OK starts a purchase attempt and the dialog is gone, yet removeAds stays false: premium
        // is granted on delivery, not on the click.
        assertNull(activity.supportFragmentManager.findFragmentByTag("dialogPremium"))
        assertFalse(prefs.getBoolean("removeAds", false))

        BillingClient.deliverPurchaseForTest("premium")
        idle()
        // Delivery alone flips removeAds, with no dialog open any more, so the purchase listener
        // must outlive the dialog.
        assertTrue(prefs.getBoolean("removeAds", false))
        assertEquals(activity.getString(R.string.purchased_ok), ShadowToast.getTextOfLatestToast())
    }
}
