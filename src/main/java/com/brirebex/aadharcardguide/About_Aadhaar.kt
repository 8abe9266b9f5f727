/*
 * Lists topics about Aadhaar as tappable text labels, and each label opens a fixed information
 * page through an outside viewing app. It follows the same sequence as Aadhaar_Services: inflate
 * the layout, start the banner ad and SDK, pick English or Hindi text from the "lang" flag, then
 * attach click listeners. This screen only reads the flag and never writes it.
 */
package com.brirebex.aadharcardguide

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk

class About_Aadhaar : AppCompatActivity() {

    /**
     * Banner ad view, assigned in onCreate and destroyed in onDestroy.
     */
    var maxBanner: MaxAdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_aadhaar)

        // The !! calls assume maxBannerAd exists in activity_about_aadhaar. If it does not,
        // findViewById returns null and these lines throw.
        maxBanner = findViewById(R.id.maxBannerAd)
        maxBanner!!.visibility = View.VISIBLE
        maxBanner!!.loadAd()
        // The SDK starts with an empty callback, so the rest of onCreate runs without waiting for
        // it.
        AppLovinSdk.getInstance(this).setMediationProvider("max")
        AppLovinSdk.initializeSdk(this) {}

        // Reads the same file and key as Aadhaar_Services with the same default of true. A missing
        // value therefore shows English here too.
        val sharedPreference = getSharedPreferences("Aadhaar", MODE_PRIVATE)
        val lang : Boolean = sharedPreference.getBoolean("lang", true)



        // Sets the text on the same seven TextViews that become the tap targets below.
        if (lang) {

            findViewById<TextView>(R.id.features_txt).text="Features of Aadhaar"
            findViewById<TextView>(R.id.usage_txt).text="Usage of Aadhaar"
            findViewById<TextView>(R.id.enrolment_txt).text="Aadhaar Enrolment"
            findViewById<TextView>(R.id.generation_txt).text="Aadhaar Generation"
            findViewById<TextView>(R.id.update_data_txt).text="Updating Data on Aadhaar"
            findViewById<TextView>(R.id.security_txt).text="Security in UIDAI system"
            findViewById<TextView>(R.id.myth_buster_txt).text="Aadhaar Myth Busters"
        } else if (!lang) {
            findViewById<TextView>(R.id.features_txt).text="आधार की विशेषताएं"
            findViewById<TextView>(R.id.usage_txt).text="आधार का उपयोग"
            findViewById<TextView>(R.id.enrolment_txt).text="आधार नामांकन"
            findViewById<TextView>(R.id.generation_txt).text="आधार पीढ़ी"
            findViewById<TextView>(R.id.update_data_txt).text="आधार पर डेटा अपडेट करना"
            findViewById<TextView>(R.id.security_txt).text="यूआईडीएआई प्रणाली में सुरक्षा"
            findViewById<TextView>(R.id.myth_buster_txt).text="आधार मिथ बस्टर्स"
        }

        // Listeners are attached to the TextViews themselves, so the tap area is the bounds of
        // each label rather than a surrounding card.
        findViewById<TextView>(R.id.features_txt).setOnClickListener {
            Start_Activity("https://uidai.gov.in/en/my-aadhaar/about-your-aadhaar/features-of-aadhaar.html")
        }
        findViewById<TextView>(R.id.usage_txt).setOnClickListener {
            Start_Activity("https://uidai.gov.in/en/my-aadhaar/about-your-aadhaar/usage-of-aadhaar.html")
        }
        findViewById<TextView>(R.id.enrolment_txt).setOnClickListener {
            Start_Activity("https://uidai.gov.in/en/my-aadhaar/about-your-aadhaar/aadhaar-enrolment.html")
        }
        findViewById<TextView>(R.id.generation_txt).setOnClickListener {
            Start_Activity("https://uidai.gov.in/en/my-aadhaar/about-your-aadhaar/aadhaar-generation.html")
        }
        findViewById<TextView>(R.id.update_data_txt).setOnClickListener {
            Start_Activity("https://uidai.gov.in/en/my-aadhaar/about-your-aadhaar/updating-data-on-aadhaar.html")
        }
        findViewById<TextView>(R.id.security_txt).setOnClickListener {
            Start_Activity("https://uidai.gov.in/en/my-aadhaar/about-your-aadhaar/security-in-uidai-system.html")
        }
        findViewById<TextView>(R.id.myth_buster_txt).setOnClickListener {
            Start_Activity("https://uidai.gov.in/en/my-aadhaar/about-your-aadhaar/aadhaar-myth-busters.html")
        }

    }

    /**
     * Releases the banner ad ahead of the superclass teardown. The ?. skips the call when no
     * banner was assigned.
     */
    override fun onDestroy() {
        maxBanner?.destroy()
        super.onDestroy()
    }
    /**
     * Opens the address with an implicit ACTION_VIEW intent. It throws ActivityNotFoundException
     * when no app can handle the link.
     */
    fun Start_Activity(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }


}
