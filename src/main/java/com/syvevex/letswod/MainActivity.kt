/*
 * Sets up the app's main screen: status bar colour, toolbar, first-run identity, launch counting,
 * analytics events, the banner ad and a four-tab bottom navigation that swaps fragments into
 * main_container. onCreate runs these steps in a fixed order and shares state through one private
 * shared preferences file. userID is written before the first-launch dynamic link check can read
 * it. openCount feeds both that check and the logged open count, and removeAds decides both the
 * premium event and whether ads load. A first launch opened through a link carrying invitedby
 * records the referrer in preferences, in analytics and through RTDatabaseFirebaseHelper, while
 * launch-only work is skipped when the activity is recreated from saved state.
 */
package com.syvevex.letswod

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import com.codemybrainsout.ratingdialog.RatingDialog
import com.syvevex.letswod.ddbb.RTDatabaseFirebaseHelper
import com.syvevex.letswod.ddbb.dbExercisesHelper
import com.syvevex.letswod.ddbb.dbHistoryHelper
import com.syvevex.letswod.ui.favorites.FavoritesFragment
import com.syvevex.letswod.ui.history.HistoryFragment
import com.syvevex.letswod.ui.settings.SettingsFragment
import com.syvevex.letswod.ui.workout.WorkoutFragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import java.util.Locale

/**
 * Hosts the bottom-navigation tabs; its persistent state is read and written under fixed keys of a
 * single private shared preferences file.
 */
class MainActivity : AppCompatActivity() {
    private var bottomNavigationView: BottomNavigationView? = null
    private var title_activity: TextView? = null
    private var mAuth: FirebaseAuth? = null
    /**
     * Assigned in onCreate before any ad is requested; the failure callback captures it to hide
     * the banner.
     */
    private lateinit var bannerAdMob: AdView
    private var appBarConfiguration: AppBarConfiguration? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clearing translucency and asking the window to draw system bar backgrounds is what lets
        // the statusBarColor assignment below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val context = this@MainActivity
        window.statusBarColor = ContextCompat.getColor(context, R.color.colorPrimary)

        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)


        // Blanks the toolbar's own title; tab titles are shown in the title_activity text view
        // instead.
        title = ""

        // First run is detected by an absent or empty userID: a new ID is stored and an anonymous
        // Firebase sign-in is started with its completion ignored. This runs before
        // getDynamicLinks, whose referrer path reads userID back.
        if (TextUtils.isEmpty(getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            ).getString("userID", ""))
        ) {
            getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit()
                .putString(
                    "userID",
                    Utils.getUniqueID(context)
                ).apply()
            mAuth = FirebaseAuth.getInstance()
            mAuth!!.signInAnonymously()
                .addOnCompleteListener(this) { }

        }

        // openCount is read before it is incremented, so it counts earlier launches: on the very
        // first launch it is 0, the dynamic link is checked and 1 is stored; a later launch that
        // reads 2 logs "2" and stores 3.
        val openCount =
            getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getInt(
                "openCount",
                0
            )
        if (openCount == 0) {
            getDynamicLinks(openCount)
        }
        // Increase abertura count; a recreated activity (a rotation) is not a new launch, so it
        // counts no open and no rating session.
        if (savedInstanceState == null) getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit()
            .putInt("openCount", openCount + 1).apply()

        // Do the desired rating.
        if (savedInstanceState == null) configureRating()

        //getAnalytics
        try {
            // Analytics failures are swallowed by the catch below, so a tracker error never stops
            // startup. A recreated activity logs nothing again.
            val mTracker = if (savedInstanceState == null) Utils.getTrackerFirebaseAnalytics(context) else null
            //Bundle for open count.
            val openCountBundle = Bundle()
            // Every value in this bundle is a string, the launch count included.
            openCountBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Open Count")
            openCountBundle.putString("open_count", openCount.toString())
            openCountBundle.putString(
                FirebaseAnalytics.Param.ITEM_BRAND, "Device: " + Build.MANUFACTURER +
                        " , " + Build.MODEL + " , " + Build.PRODUCT
            )
            openCountBundle.putString(
                "Lang",
                "Language: " + Locale.getDefault().language + "\n"
            )
            // fromReferred is only written by createAnonymousAccountWithReferrerInfo, so a
            // referred install tags each later open_count event with its referrer UID.
            if (!TextUtils.isEmpty(
                    getSharedPreferences(
                        "mindorks-welcome",
                        Context.MODE_PRIVATE
                    ).getString("fromReferred", "")
                )
            ) {
                openCountBundle.putString(
                    "fromReferred",
                    getSharedPreferences(
                        "mindorks-welcome",
                        Context.MODE_PRIVATE
                    ).getString("fromReferred", "")
                )
            }
            mTracker?.logEvent("open_count", openCountBundle)

            // Users with removeAds set also log a premium_user event carrying their stored userID;
            // on a recreated activity mTracker is null and both logEvent calls are skipped.
            if (getSharedPreferences(
                    "mindorks-welcome",
                    Context.MODE_PRIVATE
                ).getBoolean("removeAds", false)
            ) {
                val premiumUserBundle = Bundle()
                premiumUserBundle.putBoolean("isPremium", true)
                premiumUserBundle.putString(
                    FirebaseAnalytics.Param.ITEM_BRAND, "Device: " + Build.MANUFACTURER +
                            " , " + Build.MODEL + " , " + Build.PRODUCT
                )
                premiumUserBundle.putString(
                    "Lang",
                    "Language: " + Locale.getDefault().language + "\n"
                )
                premiumUserBundle.putString(
                    "Android_ID",
                    getSharedPreferences(
                        "mindorks-welcome",
                        Context.MODE_PRIVATE
                    ).getString("userID", "")
                )
                mTracker?.logEvent("premium_user", premiumUserBundle)

            }
        } catch (e: Exception) {
        }


        // setBannerAdmob and inherit removeAds from sharedPrefs.
        bannerAdMob = findViewById<AdView>(R.id.bannerAdMob)
        bannerAdMob.visibility = View.GONE
        // removeAds is read once per onCreate: when set, the ads SDK is never initialised and
        // nothing is requested; otherwise the SDK is initialised, the banner shown and a single
        // request made.
        val removeAds: Boolean = getSharedPreferences(
            "mindorks-welcome",
            Context.MODE_PRIVATE
        ).getBoolean("removeAds", false)

        if (removeAds) {
            bannerAdMob.visibility = View.GONE
        } else {
            MobileAds.initialize(context) { }
            bannerAdMob.visibility = View.VISIBLE
            val adRequest = AdRequest.Builder().build()
            bannerAdMob.loadAd(adRequest)
            bannerAdMob.adListener = object : AdListener() {
                // Code to be executed when an ad finishes loading.
                override fun onAdLoaded() {}
                override fun onAdOpened() {
                    // Code to be executed when the ad return to the app after it had been
                    // opened (like with the Play Store or in an in-app browser view).
                }

                // A failed load hides the banner so it takes no space; no further request is made.
                override fun onAdFailedToLoad(errorCode: Int) {
                    bannerAdMob.visibility = View.GONE
                }

                override fun onAdLeftApplication() {
                    // Code to be executed when an ad request loads, but the
                    // Google Play Store or another app is opened as a result.
                }

                override fun onAdClosed() {
                    // Code to be executed when the user has returned to the app after
                    // closing an ad's expanded view (by hitting its close button, for example).
                }
            }
        }

        // Load database.
        dbExercisesHelper(context)
        // Both database helpers are constructed here and their instances are not kept by this
        // activity.
        dbHistoryHelper(context)


        // Buttom Nav View Config.
        bottomNavigationView =  findViewById<BottomNavigationView>(R.id.bottom_navigation_view);
        // Applies the Lato font to each text view inside the bottom bar before a tab is selected.
        setTypefaceBottomBar(bottomNavigationView!!)
        title_activity = findViewById(R.id.title_activity)
        title_activity!!.typeface = Typeface.createFromAsset(assets, "fonts/Lato-Regular.ttf")
        // Another screen can ask to open on history through this extra; otherwise workout is the
        // default tab. A recreated activity keeps the tab and fragment it restores.
        if (savedInstanceState == null && intent.getBooleanExtra("showHistoryFragment", false)) {
            // The selection is made before the listener below is attached, so it does not fire
            // here; the matching fragment is opened directly and kept off the back stack.
            bottomNavigationView!!.selectedItemId = R.id.nav_history
            openFragment(HistoryFragment.newInstance(), false)
        } else if (savedInstanceState == null) {
            bottomNavigationView!!.selectedItemId = R.id.nav_workout
            // Open Workout Fragment by default.
            openFragment(WorkoutFragment.newInstance(), false)
        }

        // Only selections made after this point reach the listener. Each one builds a new
        // fragment, sets the matching title and returns true to show the item as selected; any
        // other id returns false and the selection stays as it was.
        bottomNavigationView!!.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_workout -> {
                    title_activity!!.text = getString(R.string.title_workout)
                    openFragment(WorkoutFragment.newInstance())
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.nav_history -> {
                    title_activity!!.text = getString(R.string.title_history)
                    openFragment(HistoryFragment.newInstance())
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.nav_favorites -> {
                    title_activity!!.text = getString(R.string.title_favorites)
                    openFragment(FavoritesFragment.newInstance())
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.nav_settings -> {
                    title_activity!!.text = getString(R.string.title_settings)
                    openFragment(SettingsFragment.newInstance())
                    return@setOnNavigationItemSelectedListener true
                }
            }
            false
        }
    }

    /**
     * Replaces whatever sits in main_container. commit schedules the transaction rather than
     * running it at once, and addToBackStack defaults to true, so only the opening fragment passes
     * false.
     */
    private fun openFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_container, fragment)
        // Each tab switch is added to the back stack, so Back steps through earlier tabs before
        // leaving the activity; the first tab is not, so Back from it leaves.
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun getDynamicLinks(opencount: Int) {
        // Called only when openCount is 0; the Activity-scoped success listener is removed when
        // the activity stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                // Check if current open is the first, and the app is opened by the dynamic link
                var deepLink: Uri? = null
                // pendingDynamicLinkData is null when the app was not opened through a dynamic
                // link, which leaves deepLink null and skips the referrer path.
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                }
                // getBooleanQueryParameter is false when invitedby is missing or equals "false" or
                // "0", so only another value reaches the referrer path; opencount repeats the
                // caller's first-launch test.
                if (opencount == 0 && deepLink != null && deepLink.getBooleanQueryParameter("invitedby", false)) {
                    val referrerUid = deepLink.getQueryParameter("invitedby")
                    if (referrerUid != null) {
                        createAnonymousAccountWithReferrerInfo(referrerUid)
                    }
                }
            }
    }

    /**
     * Walks the view tree depth first, recursing into every ViewGroup child and setting the font
     * on each TextView leaf, loading a new Typeface from assets for each one. Exceptions are
     * caught at every level, so one failing child does not stop its siblings from being styled.
     */
    private fun setTypefaceBottomBar(view: View) {
        try {
            if (view is ViewGroup) {
                var i = 0
                val childCount = view.childCount
                while (i < childCount) {
                    val child = view.getChildAt(i)
                    setTypefaceBottomBar(child)
                    i++
                }
            } else if (view is TextView) {
                view.typeface = Typeface.createFromAsset(assets, "fonts/Lato-Regular.ttf")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Logs the referred open, stores the referrer UID under fromReferred for later open_count
     * events, then saves the userID and referrer pair through RTDatabaseFirebaseHelper. onCreate
     * writes userID before getDynamicLinks is called, so the read below finds the stored ID.
     */
    private fun createAnonymousAccountWithReferrerInfo(referrerUid: String) {
        val mTracker = Utils.getTrackerFirebaseAnalytics(this)
        //Bundle for referred open.
        val openCountBundle = Bundle()
        openCountBundle.putString(
            FirebaseAnalytics.Param.ITEM_BRAND, "Device: " + Build.MANUFACTURER +
                    " , " + Build.MODEL + " , " + Build.PRODUCT
        )
        openCountBundle.putString(
            "Lang",
            "Language: " + Locale.getDefault().language + "\n"
        )
        openCountBundle.putString(
            "Android_ID",
            getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            ).getString("userID", "")
        )
        openCountBundle.putString("referrerUid", referrerUid)
        // mTracker may be null, in which case the event is skipped but the referrer is still
        // stored and saved.
        mTracker?.logEvent("openAppFromReferred", openCountBundle)
        getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).edit()
            .putString("fromReferred", referrerUid).apply()
        RTDatabaseFirebaseHelper.saveReferred(
            getSharedPreferences(
                "mindorks-welcome",
                Context.MODE_PRIVATE
            ).getString("userID", "")!!, referrerUid
        )
    }

    /**
     * Built and shown on each fresh launch, never on recreation, with threshold 3 and session 7
     * passed to the dialog; text submitted through its feedback form is handed to
     * Utils.contactMail with the subject "Suggestions".
     */
    private fun configureRating() {
        RatingDialog.Builder(this)
            .threshold(3F)
            .session(7)
            .onRatingBarFormSumbit { feedback ->
                Utils.contactMail(
                    this,
                    "feedback@app.example",
                    "Suggestions",
                    feedback!!
                )
            }
            .build()
            .show()
    }
    /**
     * Delegates Up navigation to the controller of nav_host_fragment and falls back to the default
     * handling when that controller does not navigate.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration!!) || super.onSupportNavigateUp()
    }

}
