/*
 * Shows an invite-friends dialog that builds a referral link, shares it by email and tracks how
 * many friends joined through it. onCreateDialog logs an opening event and wires the invite button
 * to createDynamicLink. It also subscribes to the referral count in the realtime database, keeping
 * the returned listener so onDestroy can unsubscribe it. Each count update rewrites the
 * remaining-friends text, and from five referrals on it stores removeAds as true in the
 * "mindorks-welcome" preferences. The window field is set in onCreateDialog and read by
 * onActivityCreated and onResume, so those two depend on it having run first.
 */
package com.syvevex.letswod.ui.referrer

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.syvevex.letswod.R
import com.syvevex.letswod.Utils
import com.syvevex.letswod.ddbb.RTDatabaseFirebaseHelper
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.ValueEventListener
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import java.util.Locale

class DialogInviteFriends : DialogFragment() {

    private lateinit var window: Window
    /**
     * Holds the subscription returned by getReferreds. It is null until onCreateDialog assigns it
     * and is handed to removeReferreds in onDestroy.
     */
    private var referredsListener: ValueEventListener? = null

    /**
     * A plain commit throws IllegalStateException after the host has saved its state. The
     * exception is swallowed, so the dialog is skipped rather than crashing the caller.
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
        val view: View = inflater.inflate(R.layout.dialog_invite_friends, null)
        val tfRegular = Typeface.createFromAsset(this@DialogInviteFriends.context!!.assets, "fonts/Lato-Regular.ttf")

        val btnInvite = view.findViewById<MaterialButton>(R.id.btnInvite)
        val textInviteFriends = view.findViewById<TextView>(R.id.textInviteFriends)
        val textRemainingFriends = view.findViewById<TextView>(R.id.textRemainingFriends)
        val textDownloadOK = view.findViewById<TextView>(R.id.textDownloadOK)

        btnInvite.typeface = tfRegular
        textInviteFriends.typeface = tfRegular
        textRemainingFriends.typeface = tfRegular
        textDownloadOK.typeface = tfRegular

        val tracker: FirebaseAnalytics? = Utils.getTrackerFirebaseAnalytics(this@DialogInviteFriends.context!!)
        val bundle = Bundle()
        // Tags the event with the stored userID, or an empty string if none is stored.
        bundle.putString("Android_ID", activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getString("userID", ""))
        tracker?.logEvent("dialogInviteFriendsOpened", bundle)

        btnInvite.setOnClickListener {
            createDynamicLink()
        }

        referredsListener = RTDatabaseFirebaseHelper.getReferreds(activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getString("userID", "")!!, object : RTDatabaseFirebaseHelper.referredsListener {
            override fun getReferreds(referredCount: Int) {
                // The view is looked up again from the captured layout, and any exception is
                // swallowed. An update arriving after the fragment is detached, where getString or
                // activity!! would throw, is therefore ignored.
                try {
                    val textRemainingFriends = view.findViewById<TextView>(R.id.textRemainingFriends)
                    // Five referred friends unlock premium (ads removed)
                    if (referredCount < 5) {
                        // Example: a referredCount of 3 gives customReferrer 2, shown after the
                        // remaining-friends label. A count of 5 or more takes the else branch
                        // instead.
                        val customReferrer = 5 - referredCount
                        textRemainingFriends.text = "${getString(R.string.text_remaining_friends)} $customReferrer"
                    } else {
                        textRemainingFriends.text = getString(R.string.text_youre_premium)
                        // Written with apply, which saves in the background. The code here sets
                        // the flag to true and never sets it back.
                        activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit().putBoolean("removeAds", true).apply()
                    }
                } catch (e: Exception) { }
            }
        })

        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)

        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(WRAP_CONTENT, WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(activity!!.getDrawable(R.drawable.dialog_round_white_shape))
        window = dialog.window!!

        return dialog
    }

    private fun createDynamicLink() {

        // An empty or missing userID skips link creation and shows the error toast at the end. The
        // link needs the ID for its invitedby parameter.
        val uid = context!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getString("userID", "")

        if (!TextUtils.isEmpty(uid)) {

            // The inviter's userID travels in the invitedby query parameter of the deep link that
            // the short link points to.
            val link = ("https://referral.example/invite?"
                    + "invitedby=" + uid)

            FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(link))
                .setDomainUriPrefix("https://links.example")
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder("com.homeworkoutgenerator").setMinimumVersion(1).build())
                .buildShortDynamicLink()
                .addOnSuccessListener {
                    // Runs when the short-link request completes successfully, which can be well
                    // after the click handler returned. It logs the share, including the uid the
                    // link was built from, before opening the email chooser.
                    val tracker: FirebaseAnalytics? = Utils.getTrackerFirebaseAnalytics(this@DialogInviteFriends.context!!)
                    val bundle = Bundle()
                    bundle.putString("item_brand", "Device: ${Build.MANUFACTURER} , ${Build.MODEL} , ${Build.PRODUCT}")
                    bundle.putString("Lang", "Language: ${Locale.getDefault().language}\n")
                    bundle.putString("Android_ID", activity!!.getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getString("userID", ""))
                    bundle.putString("uid", uid)
                    tracker?.logEvent("shareDynamicLink", bundle)
                    // The short link goes into the plain text and into an HTML anchor. Mail
                    // clients that support EXTRA_HTML_TEXT may prefer the HTML version.
                    val referralLink = it.shortLink.toString()
                    val message = "Let's workout together! Use my referrer link: $referralLink"
                    val htmlEncodedEmailMessage = String.format("<p>Let\'s workout together! Use my <a href=\"%s\">referrer link</a>!</p>", referralLink)
                    // The short link goes into both the plain-text and the HTML extras, so the
                    // receiving app can use either body.
                    val sendFriendIntent = Intent(Intent.ACTION_SEND)
                    sendFriendIntent.data = Uri.parse("mailto:")
                    sendFriendIntent.type = "text/plain"
                    sendFriendIntent.putExtra(Intent.EXTRA_SUBJECT, "Download HIIT Workout Generator")
                    sendFriendIntent.putExtra(Intent.EXTRA_TEXT, message)
                    sendFriendIntent.putExtra(Intent.EXTRA_HTML_TEXT, htmlEncodedEmailMessage)
                    // The chooser lists apps that accept ACTION_SEND with text/plain and lets the
                    // user pick one to send the invite.
                    startActivity(Intent.createChooser(sendFriendIntent, "Choose Email Client..."))
                }.addOnFailureListener {
                    // If the short link can't be built, nothing is shared and the user sees the
                    // generic error toast.
                    Toast.makeText(activity, getString(R.string.MSG_ALERT_UNEXPECTED), LENGTH_LONG).show()
                }
        } else {
            Toast.makeText(activity, getString(R.string.MSG_ALERT_UNEXPECTED), LENGTH_LONG).show()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window field is already set here because onCreateDialog has run. The animation style
        // is applied before the dialog appears.
        window.attributes.windowAnimations = R.style.DialogAnimation
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume so the dialog reopens without the navigation bar. A swipe
        // reveals it only briefly.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    /**
     * The referral count stops following the database once the dialog is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The let skips the call when no listener was ever stored.
        referredsListener?.let { RTDatabaseFirebaseHelper.removeReferreds(it) }
    }
}
