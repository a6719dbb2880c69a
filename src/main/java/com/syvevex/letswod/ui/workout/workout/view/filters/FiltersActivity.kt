/*
 * Shows the workout filter pages as tabs in a ViewPager2, with a Google Mobile Ads banner that is
 * skipped when the user has removed ads. The intent extra showFilterTab picks three pages or two.
 * FiltersPagerAdapter builds the fragment for each position, and TabLayoutMediator titles the tabs
 * by the same positions, so the two must keep the same order. Swiping is turned off, so pages
 * change only when a tab is tapped. After the tabs exist, their text views are given the Lato font
 * from assets.
 */
package com.syvevex.letswod.ui.workout.workout.view.filters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.syvevex.letswod.R
import com.syvevex.letswod.databinding.FiltersTabsBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FiltersActivity : AppCompatActivity() {

    private lateinit var binding: FiltersTabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.filters_tabs)

        binding.tabLayout.setSelectedTabIndicatorColor(Color.WHITE)
        binding.tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
        binding.tabLayout.setTabTextColors(ContextCompat.getColorStateList(this, android.R.color.white))

        // The default is true, so a caller that leaves out the extra gets all three tabs.
        val showFilterTab = intent.getBooleanExtra("showFilterTab", true)

        // When the removeAds flag in this private preferences file is true, the banner is hidden
        // and no ad request is made.
        if (getSharedPreferences("mindorks-welcome", Context.MODE_PRIVATE).getBoolean("removeAds", false)) {
            binding.bannerAdMob.visibility = View.GONE
        } else {
            binding.bannerAdMob.visibility = View.VISIBLE
            val adRequest = AdRequest.Builder().build()
            binding.bannerAdMob.loadAd(adRequest)
            // On a failed load the banner is set to GONE so it leaves no empty space; the other
            // callbacks only call super.
            binding.bannerAdMob.adListener = object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    binding.bannerAdMob.visibility = View.GONE
                    super.onAdFailedToLoad(errorCode)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                }

                override fun onAdLeftApplication() {
                    super.onAdLeftApplication()
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }
            }
        }

        // For example, showFilterTab false gives 2, so the adapter reports two items, the filter
        // page at position 2 is never created, and only the material and skills tabs get titles.
        val numberOfTabs = if (showFilterTab) 3 else 2
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        val adapter = FiltersPagerAdapter(supportFragmentManager, lifecycle, numberOfTabs)
        binding.tabsViewpager.adapter = adapter
        // This blocks user swipes but not setCurrentItem, which the mediator calls when a tab is
        // tapped.
        binding.tabsViewpager.isUserInputEnabled = false

        // This must run after the adapter is set, because attach reads the adapter's item count to
        // create the tabs.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_layout), findViewById<ViewPager2>(R.id.tabs_viewpager)) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getText(R.string.title_activity_material)
                }
                1 -> {
                    tab.text = getText(R.string.text_skills)
                }
                2 -> {
                    tab.text = getText(R.string.title_activity_filter)
                }
            }
        }.attach()

        // Swallow all touches so the pages can't be swiped
        binding.tabsViewpager.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }
        })

        // This walks the TabLayout's internal views and assumes its first child holds one
        // ViewGroup per tab; any other structure makes the casts throw. It has to run after
        // attach, when the tabs exist.
        val tabStrip = findViewById<TabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup
        for (i in 0 until tabStrip.childCount) {
            val tabViewChild = tabStrip.getChildAt(i) as ViewGroup
            for (j in 0 until tabViewChild.childCount) {
                val tabViewChildChild = tabViewChild.getChildAt(j)
                if (tabViewChildChild is TextView) {
                    tabViewChildChild.typeface = Typeface.createFromAsset(assets, "fonts/Lato-Regular.ttf")
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The toolbar home button closes the screen the same way Back does.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
