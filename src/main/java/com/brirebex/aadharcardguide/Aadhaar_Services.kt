/*
 * Shows a list of Aadhaar service cards, and tapping a card opens a fixed web page in whatever app
 * on the device can view it. onCreate first inflates the layout, then starts the banner ad and the
 * AppLovin SDK. It then reads the "lang" flag from the "Aadhaar" preferences to choose English or
 * Hindi labels, and finally wires each card's click listener to Start_Activity. The banner kept in
 * maxBanner is released in onDestroy.
 */
package com.brirebex.aadharcardguide

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk

class Aadhaar_Services : AppCompatActivity() {

    /**
     * Banner ad view. It is null until onCreate looks it up after setContentView, and onDestroy
     * destroys it.
     */
    var maxBanner: MaxAdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aadhaar_services)

        // The !! calls below assume the inflated layout contains maxBannerAd. If the id is absent,
        // findViewById returns null and these lines throw a NullPointerException.
        maxBanner = findViewById(R.id.maxBannerAd)
        maxBanner!!.visibility = View.VISIBLE
        maxBanner!!.loadAd()

        // Sets the mediation provider to "max" and starts the SDK with an empty completion
        // callback, so nothing on this screen waits for initialization to finish.
        AppLovinSdk.getInstance(this).setMediationProvider("max")
        AppLovinSdk.initializeSdk(this) {}

        // "lang" defaults to true, so with no stored value the screen shows English. True selects
        // English and false selects Hindi.
        val sharedPreference = getSharedPreferences("Aadhaar", MODE_PRIVATE)
        val lang : Boolean = sharedPreference.getBoolean("lang", true)



        // Only the label text depends on the language. The click targets wired below are the same
        // in both cases.
        if (lang) {

            findViewById<TextView>(R.id.varify_adhar_txt).text="Verify an Aadhaar Number"
            findViewById<TextView>(R.id.varify_emailNo_txt).text="Verify Email/Mobile Number"
            findViewById<TextView>(R.id.retrieve_txt).text="Retrieve Lost or Forgotten EID/UID"
            findViewById<TextView>(R.id.virtual_id_txt).text="Virtual ID (VID) Generator"
            findViewById<TextView>(R.id.adhar_paperries_txt).text="Aadhaar Paperless Offline e-kyc (Beta)"
            findViewById<TextView>(R.id.chack_bnklink_txt).text="Check Aadhaar/Bank Linking Status"
            findViewById<TextView>(R.id.lock_un_txt).text="Lock/Unlock Biometrics"
            findViewById<TextView>(R.id.authentication_txt).text="Aadhaar Authentication History"
            findViewById<TextView>(R.id.lockUn_service_txt).text="Aadhaar Lock and Unlock Service"
            findViewById<TextView>(R.id.sms_service_txt).text="Aadhaar Services on SMS"
        } else if (!lang) {
            findViewById<TextView>(R.id.varify_adhar_txt).text="एक आधार संख्या सत्यापित करें"
            findViewById<TextView>(R.id.varify_emailNo_txt).text="ईमेल/मोबाइल नंबर सत्यापित करें"
            findViewById<TextView>(R.id.retrieve_txt).text="खोई हुई या भूली हुई ईआईडी/यूआईडी को पुनः प्राप्त करें"
            findViewById<TextView>(R.id.virtual_id_txt).text="वर्चुअल आईडी (VID) जेनरेटर"
            findViewById<TextView>(R.id.adhar_paperries_txt).text="आधार पेपरलेस ऑफलाइन ई-केवाईसी (बीटा)"
            findViewById<TextView>(R.id.chack_bnklink_txt).text="आधार/बैंक सीडिंग स्थिति जांचें"
            findViewById<TextView>(R.id.lock_un_txt).text="बायोमेट्रिक्स को लॉक/अनलॉक करें"
            findViewById<TextView>(R.id.authentication_txt).text="आधार प्रमाणीकरण इतिहास"
            findViewById<TextView>(R.id.lockUn_service_txt).text="आधार लॉक और अनलॉक सेवा"
            findViewById<TextView>(R.id.sms_service_txt).text="एसएमएस पर आधार सेवाएं"
        }


        // Each listener is set on the whole CardView, not on its TextView label. Each one passes a
        // single fixed page address to Start_Activity.
        findViewById<CardView>(R.id.varify_adhar_btn).setOnClickListener {
            Start_Activity("https://myaadhaar.uidai.gov.in/verifyAadhaar")
        }
        findViewById<CardView>(R.id.varify_emailNo_btn).setOnClickListener {
            Start_Activity("https://myaadhaar.uidai.gov.in/verify-email-mobile")
        }
        findViewById<CardView>(R.id.retrieve_btn).setOnClickListener {
            Start_Activity("https://myaadhaar.uidai.gov.in/retrieve-eid-uid")
        }
        findViewById<CardView>(R.id.virtual_id_btn).setOnClickListener {
            Start_Activity("https://myaadhaar.uidai.gov.in")
        }
        findViewById<CardView>(R.id.adhar_paperries_btn).setOnClickListener {
            Start_Activity("https://myaadhaar.uidai.gov.in/offline-ekyc")
        }
        findViewById<CardView>(R.id.chack_bnklink_btn).setOnClickListener {
            Start_Activity("https://resident.uidai.gov.in/bank-mapper")
        }
        findViewById<CardView>(R.id.lock_un_btn).setOnClickListener {
            Start_Activity("https://resident.uidai.gov.in/bio-lock")
        }
        findViewById<CardView>(R.id.authentication_btn).setOnClickListener {
            Start_Activity("https://resident.uidai.gov.in/aadhaar-auth-history")
        }
        findViewById<CardView>(R.id.lockUn_service_btn).setOnClickListener {
            Start_Activity("https://resident.uidai.gov.in/aadhaar-lockunlock")
        }
        findViewById<CardView>(R.id.sms_service_btn).setOnClickListener {
            Start_Activity("https://uidai.gov.in/en/my-aadhaar/avail-aadhaar-services/aadhaar-services-on-sms.html")
        }

    }

    /**
     * Frees the banner before the activity's own teardown. The ?. skips the call if maxBanner was
     * never assigned.
     */
    override fun onDestroy() {
        maxBanner?.destroy()
        super.onDestroy()
    }
    /**
     * Sends the address out as an implicit ACTION_VIEW intent. Uri.parse does not validate the
     * string, and startActivity throws ActivityNotFoundException if no installed app can handle
     * the link.
     */
    fun Start_Activity(url: String) {
       startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }



}
