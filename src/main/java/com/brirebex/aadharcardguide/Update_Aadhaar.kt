/*
 * Shows four update-related cards. Their labels are in English or Hindi, from the same "lang"
 * preference that the home screen's language bar writes, and English is used when the key is
 * missing. Each card hands a fixed UIDAI web address to Start_Activity, which opens it in
 * whichever app handles ACTION_VIEW links. A banner ad is loaded in onCreate and released in
 * onDestroy. As on the home screen, the AppLovin SDK is set to "max" mediation and initialized
 * here.
 */
package com.brirebex.aadharcardguide

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk

class Update_Aadhaar : AppCompatActivity() {

    /**
     * Assigned in onCreate and destroyed in onDestroy, which depends on onCreate having set it.
     */
    lateinit var maxBanner: MaxAdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_aadhaar)

        maxBanner = findViewById(R.id.maxBannerAd)
        maxBanner.visibility = View.VISIBLE
        maxBanner.loadAd()

        //APPLOVIN
        AppLovinSdk.getInstance(this).mediationProvider = "max"
        AppLovinSdk.initializeSdk(this) {}

        val pref : SharedPreferences = getSharedPreferences("Aadhaar", Context.MODE_PRIVATE)
        // Read only once in onCreate, so a language change made on the home screen shows here only
        // when this screen is opened again.
        val check = pref.getBoolean("lang", true)

        if (check == true ){
            this.findViewById<TextView>(R.id.Update_txt).text = "Update Aadhaar"
            this.findViewById<TextView>(R.id.Update_sta_txt).text = "Update Aadhaar status"
            this.findViewById<TextView>(R.id.demographics_txt).text = "Update demographics Data"
            this.findViewById<TextView>(R.id.history_txt).text = "Aadhaar update history"
        }else if(check == false){
            this.findViewById<TextView>(R.id.Update_txt).text = "अपडेट आधार"
            this.findViewById<TextView>(R.id.Update_sta_txt).text = "अपडेट आधार स्थिति"
            this.findViewById<TextView>(R.id.demographics_txt).text = "जनसांख्यिकी डेटा अपडेट करें"
            this.findViewById<TextView>(R.id.history_txt).text = "आधार अद्यतन इतिहास"
        }

        this.findViewById<CardView>(R.id.Update_btn).setOnClickListener {
            Start_Activity("https://appointments.uidai.gov.in/easearch.aspx")
        }

        this.findViewById<CardView>(R.id.Update_sta_btn).setOnClickListener {
            Start_Activity("https://myaadhaar.uidai.gov.in/CheckAadhaarStatus")
        }

        this.findViewById<CardView>(R.id.demographics_btn).setOnClickListener {
            Start_Activity("https://myaadhaar.uidai.gov.in")
        }

        this.findViewById<CardView>(R.id.history_btn).setOnClickListener {
            Start_Activity("https://resident.uidai.gov.in/aadhaar-updatehistory")
        }
    }

    override fun onDestroy() {
        maxBanner.destroy()
        super.onDestroy()
    }
    /**
     * Parses the address and fires an implicit ACTION_VIEW intent, so an app chosen by the system
     * shows the page rather than this activity.
     */
    fun Start_Activity(url: String){
        val uri: Uri = Uri.parse(url)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }


}
