/*
 * Shows a menu of Aadhaar services as cards, each of which opens a public web page through the
 * shared Start_Activity helper, and hosts a banner ad. In onCreate, the layout is set, the banner
 * starts loading and the ad SDK is initialised. The "lang" flag in the "Aadhaar" preferences then
 * picks English or Hindi labels before the click listeners are attached. The banner reference is
 * kept so that onDestroy can release it, and the options menu offers rate, more-apps and share
 * actions.
 */
package com.brirebex.aadharcardguide

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk

@Suppress("DEPRECATION")
class Get_Aadhaar : AppCompatActivity() {

    /**
     * Stays null until onCreate looks up the view, which is why onDestroy uses a safe call.
     */
    var maxBanner: MaxAdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_aadhaar)

        maxBanner = findViewById(R.id.maxBannerAd)
        maxBanner!!.visibility = View.VISIBLE
        maxBanner!!.loadAd()

        // Sets "max" as the mediation provider on the shared SDK instance before initializeSdk
        // runs, and the completion callback is left empty.
        AppLovinSdk.getInstance(this).mediationProvider = "max"
        AppLovinSdk.initializeSdk(this) { }

        // A missing "lang" key reads as true, so a fresh install shows the English labels.
        val get_aadhaar_prefs = getSharedPreferences("Aadhaar", MODE_PRIVATE)
        val lang_status = get_aadhaar_prefs.getBoolean("lang", true)

        // Only the label texts depend on the flag, and the card listeners below are the same for
        // both languages.
        if (lang_status) {
            findViewById<TextView>(R.id.locate_txt).text = "Locate an Enrolment Center"
            findViewById<TextView>(R.id.book_txt).text = "Book an Appointment"
            findViewById<TextView>(R.id.chack_st_txt).text = "Check Aadhaar Status"
            findViewById<TextView>(R.id.download_txt).text = "Download Aadhaar"
            findViewById<TextView>(R.id.order_pvc_txt).text = "Order Aadhaar PVC Card"
            findViewById<TextView>(R.id.pvc_status_txt).text = "Check Aadhaar PVC Card Status"
            findViewById<TextView>(R.id.locate_centre_txt).text = "Locate an enrolment center in Bhuvan Aadhaar"
        } else if (!lang_status) {
            findViewById<TextView>(R.id.locate_txt).text = "एक नामांकन केंद्र का पता लगाएँ"
            findViewById<TextView>(R.id.book_txt).text = "एक अपॉइंटमेंट बुक करें"
            findViewById<TextView>(R.id.chack_st_txt).text = "आधार स्थिति जांचें"
            findViewById<TextView>(R.id.download_txt).text = "आधार डाउनलोड करें"
            findViewById<TextView>(R.id.order_pvc_txt).text = "आधार पीवीसी कार्ड ऑर्डर करें"
            findViewById<TextView>(R.id.pvc_status_txt).text = "आधार पीवीसी कार्ड की स्थिति जांचें"
            findViewById<TextView>(R.id.locate_centre_txt).text = "भुवन आधार में एक नामांकन केंद्र का पता लगाएँ"
        }

        // Each card passes a fixed page address to Start_Activity, so changing a destination means
        // editing only the string in its listener.
        findViewById<CardView>(R.id.locate_btn).setOnClickListener {
            Start_Activity("https://appointments.uidai.gov.in/easearch.aspx")
        }

        findViewById<CardView>(R.id.book_btn).setOnClickListener {
            Start_Activity("https://appointments.uidai.gov.in/bookappointment.aspx")
        }

        findViewById<CardView>(R.id.chack_st_btn).setOnClickListener {
            Start_Activity("https://myaadhaar.uidai.gov.in/check-aadhaar")
        }

        findViewById<CardView>(R.id.download_btn).setOnClickListener {
            Start_Activity("https://myaadhaar.uidai.gov.in")
        }

        // The download, order PVC and PVC status cards all open the same page.
        findViewById<CardView>(R.id.order_pvc_btn).setOnClickListener {
            Start_Activity("https://myaadhaar.uidai.gov.in")
        }

        findViewById<CardView>(R.id.pvc_status_btn).setOnClickListener {
            Start_Activity("https://myaadhaar.uidai.gov.in")
        }

        findViewById<CardView>(R.id.locate_centre_btn).setOnClickListener {
            Start_Activity("https://bhuvan.nrsc.gov.in/aadhaar")
        }
    }

    /**
     * Releases the banner before the superclass finishes tearing down the activity.
     */
    override fun onDestroy() {
        maxBanner?.destroy()
        super.onDestroy()
    }

    /**
     * Builds an ACTION_VIEW intent from the parsed address, so the system chooses which installed
     * app, usually a browser, shows it.
     */
    fun Start_Activity(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.top_items, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // The market scheme asks a store app to open this app's own listing, found through
            // packageName.
            R.id.rate_btn -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this@Get_Aadhaar.packageName)))
            }

            R.id.more_btn -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")))
            }

            // Shares the app's store listing as plain text through the system share sheet, with a
            // fixed subject line.
            R.id.share_btn -> {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Android Studio Pro")
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this@Get_Aadhaar.packageName)
                sendIntent.type = "text/plain"
                startActivity(sendIntent)
            }
        }
        // The superclass result is returned even for items handled above, so the return value does
        // not mark them as consumed.
        return super.onOptionsItemSelected(item)
    }

}
