package com.syvevex.letswod

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.Toast
import androidx.core.os.ConfigurationCompat
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.UUID

object Utils {

    /**
     * A new random ID on every call; callers store it once.
     */
    fun getUniqueID(context: Context): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Null when analytics can't start, so callers log with ?.
     */
    fun getTrackerFirebaseAnalytics(context: Context): FirebaseAnalytics? {
        return try {
            FirebaseAnalytics.getInstance(context)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Opens a mail app with the address, subject and body filled in; only mail apps answer
     * a mailto SENDTO.
     */
    fun contactMail(activity: Activity, email: String, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        // EXTRA_EMAIL takes a String array, so the single address is wrapped.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // With no mail app installed, the user gets a short generic alert instead of a crash.
            Toast.makeText(activity, activity.getString(R.string.MSG_ALERT_UNEXPECTED), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Language code of the context's current locale, e.g. "es" or "ru".
     */
    fun getLang(context: Context): String {
        // Index 0 is the most preferred locale in the configuration's list.
        return ConfigurationCompat.getLocales(context.resources.configuration)[0].language
    }

    fun isInternetActive(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only a connected active network counts; no active network gives false rather than null.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * The YouTube app takes the watch URL when installed; a browser does otherwise.
     */
    fun openYoutubeVideo(videoId: String, activity: Activity) {
        try {
            // When no app can view the URL, the tap does nothing.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoId")))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
