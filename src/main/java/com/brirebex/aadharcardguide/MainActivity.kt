/*
 * Runs the home screen: it loads a banner ad, sets up the AppLovin SDK and OneSignal, and labels
 * four cards in English or Hindi from the "lang" flag in the "Aadhaar" preferences. The language
 * bar rewrites that flag and relabels the cards at once. Each card opens its own screen and, when
 * an interstitial is ready, shows it as well. The interstitial reloads itself after it is hidden
 * or fails to display, and retries failed loads with growing delays. onDestroy cancels pending
 * retries and releases both ads.
 */
package com.brirebex.aadharcardguide

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.onesignal.OneSignal

import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

@Suppress("DEPRECATION")
class MainActivity : AppCompatActivity() {

    /**
     * Set by the first back press and cleared 3000 ms later by a posted callback; a second press
     * while it is still true lets the activity close.
     */
    var doubleBackToExitPressedOnce: Boolean = false

    /**
     * Assigned in createInterstitialAd during onCreate; the card listeners and onDestroy read it,
     * so they depend on onCreate having run first.
     */
    private lateinit var interstitialAd: MaxInterstitialAd
    /**
     * Counts load failures in a row since the last successful load; it sets the next retry delay
     * and goes back to zero in onAdLoaded.
     */
    private var retryAttempt = 0
    // Holds the pending load retries, so that onDestroy can cancel them.
    private val retryHandler = Handler()

    private val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

    lateinit var maxBanner: MaxAdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        maxBanner = findViewById(R.id.maxBannerAd)
        maxBanner.visibility = View.VISIBLE
        maxBanner.loadAd()
        //APPLOVIN
        AppLovinSdk.getInstance(this).mediationProvider = "max"
        AppLovinSdk.initializeSdk(this) {}

        // Update_Aadhaar reads the same file and key, so both screens follow one language choice.
        val pref : SharedPreferences = getSharedPreferences("Aadhaar", Context.MODE_PRIVATE)
        // A missing key reads as true, so English is the default until the user picks Hindi.
        val check = pref.getBoolean("lang", true)
        oneSignal()
        createInterstitialAd()
        if (check == true ){
            en_lang()
            // The selection is set before the listener below is attached, so restoring the saved
            // choice does not write the preference again.
            this.findViewById<BottomNavigationView>(R.id.language).selectedItemId = R.id.english_btn
        }else if(check == false){
            hi_lang()
            this.findViewById<BottomNavigationView>(R.id.language).selectedItemId = R.id.hindi_btn
        }

        this.findViewById<BottomNavigationView>(R.id.language).setOnNavigationItemSelectedListener { menu ->
            when(menu.itemId){
                R.id.english_btn ->
                {
                    val editor = pref.edit()
                    editor.putBoolean("lang", true)
                    editor.apply()
                    en_lang()
                }
                R.id.hindi_btn ->
                {
                    val editor = pref.edit()
                    editor.putBoolean("lang", false)
                    editor.apply()
                    hi_lang()
                }
            }
            // Returning true marks the tapped item as selected in the bar.
            true
        }

        this.findViewById<CardView>(R.id.get_btn).setOnClickListener {
            // If no interstitial has loaded yet, the card still opens its screen, only without an
            // ad.
            if (interstitialAd.isReady) {
                startActivity(Intent(this, Get_Aadhaar::class.java))
                interstitialAd.showAd()
            }else{
                startActivity(Intent(this, Get_Aadhaar::class.java))
            }
        }

        this.findViewById<CardView>(R.id.update_btn).setOnClickListener {
            if (interstitialAd.isReady) {
                startActivity(Intent(this, Update_Aadhaar::class.java))
                interstitialAd.showAd()
            }else{
                startActivity(Intent(this, Update_Aadhaar::class.java))
            }
        }

        this.findViewById<CardView>(R.id.services_btn).setOnClickListener {
            if (interstitialAd.isReady) {
                startActivity(Intent(this, Aadhaar_Services::class.java))
                interstitialAd.showAd()
            }else{
                startActivity(Intent(this, Aadhaar_Services::class.java))
            }
        }

        this.findViewById<CardView>(R.id.about_btn).setOnClickListener {
            if (interstitialAd.isReady) {
                startActivity(Intent(this, About_Aadhaar::class.java))
                interstitialAd.showAd()
            }else{
                startActivity(Intent(this, About_Aadhaar::class.java))
            }
        }
    }

    /**
     * Writes the English labels; hi_lang writes the same four views in Hindi, so the two sets of
     * views have to stay matched.
     */
    private fun en_lang(){
        this.findViewById<TextView>(R.id.get_txt).text = "Get Aadhaar"
            this.findViewById<TextView>(R.id.update_txt).text = "Update Your Aadhaar"
            this.findViewById<TextView>(R.id.services_txt).text = "Aadhaar Services"
            this.findViewById<TextView>(R.id.about_txt).text = "About Your Aadhaar"
    }

    private fun hi_lang(){
            this.findViewById<TextView>(R.id.get_txt).text = "आधार प्राप्त करें"
            this.findViewById<TextView>(R.id.update_txt).text = "अपना आधार अपडेट करें"
            this.findViewById<TextView>(R.id.services_txt).text = "आधार सेवाएं"
            this.findViewById<TextView>(R.id.about_txt).text = "आपके आधार के बारे में"
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.top_items, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.share_btn ->{
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Android Studio Pro")
                // Shares this app's store page, built from its own package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.packageName)
                sendIntent.type = "text/plain"
                startActivity(sendIntent)
            }
            R.id.rate_btn ->{
                // Opens the same package's page through the market scheme.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            }
            R.id.more_btn ->{
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }
        doubleBackToExitPressedOnce = true
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()
        // Posted on the main looper, so the flag is cleared on the same thread that reads it in
        // onBackPressed.
        Handler(Looper.getMainLooper()).postDelayed({
            doubleBackToExitPressedOnce = false
        }, 3000)
    }


    fun oneSignal(){
        // Turns on verbose logging and turns visual alerts off; the SDK is tied to this context
        // before the app id is set.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId(ONESIGNAL_APP_ID)
    }

    fun createInterstitialAd() {
        // The listener is set before the first load, so it receives every load result, including
        // the first.
        interstitialAd = MaxInterstitialAd("YOUR_AD_UNIT_ID", this)
        interstitialAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                // Reset retry attempt
                retryAttempt = 0
            }

            // Each failure doubles the wait: attempt 1 waits 2 s and attempt 3 waits 8 s. From
            // attempt 6 on, the exponent is capped, so the wait stays at 64 s.
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // Retry with exponentially higher delays, up to a maximum delay of 64 seconds
                retryAttempt++
                val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, retryAttempt)).toLong())

                // retryHandler was made on the main thread, so it posts to the main looper, where
                // SDK callbacks arrive too.
                retryHandler.postDelayed({ interstitialAd.loadAd() }, delayMillis)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                // Interstitial ad failed to display; load the next ad.
                interstitialAd.loadAd()
            }

            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            // Reloading here keeps a fresh ad loading for the next card tap.
            override fun onAdHidden(ad: MaxAd) {
                // Interstitial ad is hidden. Pre-load the next ad.
                interstitialAd.loadAd()
            }
        })

        // Load the first ad.
        interstitialAd.loadAd()
    }

    override fun onDestroy() {
        // Pending retries are dropped first, so none of them calls loadAd on the interstitial
        // after it is destroyed.
        retryHandler.removeCallbacksAndMessages(null)
        interstitialAd.destroy()
        maxBanner.destroy()
        super.onDestroy()
    }
}
