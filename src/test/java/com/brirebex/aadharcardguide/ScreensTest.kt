/*
 * Checks the four inner screens against one table, which gives for each item the view to tap, the
 * view holding its label and the address it must open. One test taps every item and expects an
 * ACTION_VIEW intent for that address under a visible banner. Another checks that labels follow
 * the stored "lang" preference and fall back to English when it is missing. A third reuses
 * checkOptionsMenu. storeLang writes to the same preferences file and key as the main screen's
 * language bar.
 */
package com.brirebex.aadharcardguide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.applovin.mediation.ads.MaxAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Stores "lang" as the bottom bar does (true: English, false: Hindi), or removes it with null. */
private fun Activity.storeLang(english: Boolean?) = getSharedPreferences("Aadhaar", Context.MODE_PRIVATE).edit()
    .apply { if (english == null) remove("lang") else putBoolean("lang", english) }.commit()

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    // Common prefix joined to each page name of the About_Aadhaar entries.
    private val uidai = "https://uidai.gov.in/en/my-aadhaar/about-your-aadhaar/"

    /** Each screen: its labels (view id to tap, view id of the label) and the address each opens. */
    private val screens: Map<Class<out Activity>, List<Triple<Int, Int, String>>> = mapOf(
        Get_Aadhaar::class.java to listOf(
            Triple(R.id.locate_btn, R.id.locate_txt, "https://appointments.uidai.gov.in/easearch.aspx"),
            Triple(R.id.book_btn, R.id.book_txt, "https://appointments.uidai.gov.in/bookappointment.aspx"),
            Triple(R.id.chack_st_btn, R.id.chack_st_txt, "https://myaadhaar.uidai.gov.in/check-aadhaar"),
            Triple(R.id.download_btn, R.id.download_txt, "https://myaadhaar.uidai.gov.in"),
            Triple(R.id.order_pvc_btn, R.id.order_pvc_txt, "https://myaadhaar.uidai.gov.in"),
            Triple(R.id.pvc_status_btn, R.id.pvc_status_txt, "https://myaadhaar.uidai.gov.in"),
            Triple(R.id.locate_centre_btn, R.id.locate_centre_txt, "https://bhuvan.nrsc.gov.in/aadhaar")),
        Update_Aadhaar::class.java to listOf(
            Triple(R.id.Update_btn, R.id.Update_txt, "https://appointments.uidai.gov.in/easearch.aspx"),
            Triple(R.id.Update_sta_btn, R.id.Update_sta_txt, "https://myaadhaar.uidai.gov.in/CheckAadhaarStatus"),
            Triple(R.id.demographics_btn, R.id.demographics_txt, "https://myaadhaar.uidai.gov.in"),
            Triple(R.id.history_btn, R.id.history_txt, "https://resident.uidai.gov.in/aadhaar-updatehistory")),
        Aadhaar_Services::class.java to listOf(
            Triple(R.id.varify_adhar_btn, R.id.varify_adhar_txt, "https://myaadhaar.uidai.gov.in/verifyAadhaar"),
            Triple(R.id.varify_emailNo_btn, R.id.varify_emailNo_txt, "https://myaadhaar.uidai.gov.in/verify-email-mobile"),
            Triple(R.id.retrieve_btn, R.id.retrieve_txt, "https://myaadhaar.uidai.gov.in/retrieve-eid-uid"),
            Triple(R.id.virtual_id_btn, R.id.virtual_id_txt, "https://myaadhaar.uidai.gov.in"),
            Triple(R.id.adhar_paperries_btn, R.id.adhar_paperries_txt, "https://myaadhaar.uidai.gov.in/offline-ekyc"),
            Triple(R.id.chack_bnklink_btn, R.id.chack_bnklink_txt, "https://resident.uidai.gov.in/bank-mapper"),
            Triple(R.id.lock_un_btn, R.id.lock_un_txt, "https://resident.uidai.gov.in/bio-lock"),
            Triple(R.id.authentication_btn, R.id.authentication_txt, "https://resident.uidai.gov.in/aadhaar-auth-history"),
            Triple(R.id.lockUn_service_btn, R.id.lockUn_service_txt, "https://resident.uidai.gov.in/aadhaar-lockunlock"),
            Triple(R.id.sms_service_btn, R.id.sms_service_txt,
                "https://uidai.gov.in/en/my-aadhaar/avail-aadhaar-services/aadhaar-services-on-sms.html")),
        About_Aadhaar::class.java to listOf(
            Triple(R.id.features_txt, R.id.features_txt, uidai + "features-of-aadhaar.html"),
            Triple(R.id.usage_txt, R.id.usage_txt, uidai + "usage-of-aadhaar.html"),
            Triple(R.id.enrolment_txt, R.id.enrolment_txt, uidai + "aadhaar-enrolment.html"),
            Triple(R.id.generation_txt, R.id.generation_txt, uidai + "aadhaar-generation.html"),
            Triple(R.id.update_data_txt, R.id.update_data_txt, uidai + "updating-data-on-aadhaar.html"),
            Triple(R.id.security_txt, R.id.security_txt, uidai + "security-in-uidai-system.html"),
            Triple(R.id.myth_buster_txt, R.id.myth_buster_txt, uidai + "aadhaar-myth-busters.html")))

    /** The first label of each screen in English and in Hindi. */
    private val firstLabels = mapOf(
        Get_Aadhaar::class.java to ("Locate an Enrolment Center" to "एक नामांकन केंद्र का पता लगाएँ"),
        Update_Aadhaar::class.java to ("Update Aadhaar" to "अपडेट आधार"),
        Aadhaar_Services::class.java to ("Verify an Aadhaar Number" to "एक आधार संख्या सत्यापित करें"),
        About_Aadhaar::class.java to ("Features of Aadhaar" to "आधार की विशेषताएं"))

    // Each screen is opened once and all of its items are tapped on that one instance.
    @Test
    fun everyCardAndTopicOpensItsAddressUnderABanner() {
        for ((type, items) in screens) {
            val screen = open(type)
            assertEquals(View.VISIBLE, screen.findViewById<MaxAdView>(R.id.maxBannerAd).visibility)
            // The label id is not needed here; for About_Aadhaar the tapped view and the label are
            // the same view.
            for ((tap, _, address) in items) {
                screen.findViewById<View>(tap).performClick()
                // Popping the intent right after each tap pairs every address with its own item.
                val intent = shadowOf(screen).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, intent.action)
                assertEquals(address, intent.dataString)
            }
        }
    }

    @Test
    fun screensShowTheStoredLanguageAndEnglishWithoutOne() {
        for ((type, labels) in firstLabels) {
            // The !! holds because every key of firstLabels is also a key of screens.
            val items = screens[type]!!
            val english = open(type)
            // The screen's name is the assertion message, so a failure shows which screen broke.
            assertEquals(type.simpleName, labels.first, english.label(items[0].second))
            items.forEach { assertTrue(english.label(it.second).isNotEmpty()) }
            // storeLang uses commit, which writes synchronously, so the next open already reads
            // false.
            english.storeLang(false)
            val hindi = open(type)
            assertEquals(type.simpleName, labels.second, hindi.label(items[0].second))
            // Every label must differ from the one on the English instance, which is still open.
            items.forEach { assertTrue(hindi.label(it.second) != english.label(it.second)) }
            // Removing the key again makes the next screen in the loop start in English, so the
            // loop order does not matter.
            hindi.storeLang(null)
        }
    }

    @Test
    fun getAadhaarHasTheOptionsMenu() = checkOptionsMenu(open(Get_Aadhaar::class.java))
}
