/*
 * Robolectric tests of the splash and main screens, plus four helpers that ScreensTest and Start
 * also use. Activities are built through their full start-up with open, and idle moves the paused
 * main looper's clock so that delayed tasks run. Started intents are read with
 * shadowOf(...).nextStartedActivity, which removes one intent per call, so each tap is followed at
 * once by its own read. Language tests share the "Aadhaar" preferences file across activity
 * instances.
 */
package com.brirebex.aadharcardguide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import com.applovin.mediation.ads.MaxAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * setup() takes the activity through create, start, resume and visible before get() returns it.
 */
fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

/**
 * Moves the main looper's clock forward by ms and runs every task due by then; with 0 it runs only
 * what is already due.
 */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

fun Activity.label(id: Int): String = findViewById<TextView>(id).text.toString()

/** Checks the options menu top_items of an activity: Rate, More and Share and their intents. */
fun checkOptionsMenu(activity: Activity) {
    // The PopupMenu is used only as a source of an empty Menu for the activity to fill.
    val menu = PopupMenu(activity, null).menu
    activity.onCreateOptionsMenu(menu)
    // Each selection is read back at once, so the list keeps the order rate, more, share for the
    // destructuring below.
    val started = listOf(R.id.rate_btn, R.id.more_btn, R.id.share_btn).map {
        assertTrue(menu.findItem(it).title!!.isNotEmpty())
        activity.onOptionsItemSelected(menu.findItem(it))
        shadowOf(activity).nextStartedActivity
    }
    val (rate, more, share) = started
    assertEquals(Intent.ACTION_VIEW, rate.action)
    assertEquals("market://details?id=com.brirebex.aadharcardguide", rate.dataString)
    assertEquals(Intent.ACTION_VIEW, more.action)
    // Only the prefix is fixed, so the developer id that follows is not checked.
    assertTrue(more.dataString!!.startsWith("https://play.google.com/store/apps/developer?id="))
    assertEquals(Intent.ACTION_SEND, share.action)
    assertEquals("text/plain", share.type)
    assertEquals("https://play.google.com/store/apps/details?id=com.brirebex.aadharcardguide",
        share.getStringExtra(Intent.EXTRA_TEXT))
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Kept in the same order as the expected label lists below.
     */
    private val cards = listOf(R.id.get_txt, R.id.update_txt, R.id.services_txt, R.id.about_txt)

    @Test
    fun splashHandsOverToMainActivityAfterThreeSeconds() {
        val splash = open(Splash_Screen::class.java)
        assertFalse(splash.supportActionBar!!.isShowing)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.progress).visibility)
        // At 2900 ms nothing has started yet; 100 ms more reaches the 3000 ms mark.
        idle(2900)
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(100)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun languageDefaultsToEnglishAndATapIsStoredAndRestored() {
        var main = open(MainActivity::class.java)
        val prefs = main.getSharedPreferences("Aadhaar", Context.MODE_PRIVATE)
        // No "lang" key exists before the first tap, and English is shown without it.
        assertFalse(prefs.contains("lang"))
        assertEquals(listOf("Get Aadhaar", "Update Your Aadhaar", "Aadhaar Services", "About Your Aadhaar"),
            cards.map { main.label(it) })
        assertEquals(R.id.english_btn, main.findViewById<BottomNavigationView>(R.id.language).selectedItemId)

        main.findViewById<View>(R.id.hindi_btn).performClick()
        // The Hindi tap stores false; the default of true in getBoolean shows that the key was
        // written.
        assertFalse(prefs.getBoolean("lang", true))
        assertEquals(listOf("आधार प्राप्त करें", "अपना आधार अपडेट करें", "आधार सेवाएं", "आपके आधार के बारे में"),
            cards.map { main.label(it) })

        // A new instance reads the stored false, so it opens with Hindi already selected.
        main = open(MainActivity::class.java)
        assertEquals(R.id.hindi_btn, main.findViewById<BottomNavigationView>(R.id.language).selectedItemId)
        assertEquals("आधार प्राप्त करें", main.label(R.id.get_txt))
        main.findViewById<View>(R.id.english_btn).performClick()
        assertTrue(prefs.getBoolean("lang", false))
        assertEquals("Get Aadhaar", main.label(R.id.get_txt))
    }

    @Test
    fun cardsOpenTheirScreens() {
        val main = open(MainActivity::class.java)
        mapOf(R.id.get_btn to Get_Aadhaar::class.java, R.id.update_btn to Update_Aadhaar::class.java,
            R.id.services_btn to Aadhaar_Services::class.java, R.id.about_btn to About_Aadhaar::class.java)
            .forEach { (card, screen) ->
                main.findViewById<View>(card).performClick()
                assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
            }
    }

    @Test
    fun optionsMenuRatesSharesAndShowsMore() = checkOptionsMenu(open(MainActivity::class.java))

    /**
     * Presses at 0 ms and 3000 ms are each treated as a first press, because 3 s have passed; the
     * third, at 5900 ms, is 2900 ms after the second, so it finishes.
     */
    @Test
    fun backLeavesOnlyOnASecondPressWithinThreeSeconds() {
        val main = open(MainActivity::class.java)
        main.onBackPressed()
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        idle(3000)
        main.onBackPressed()
        assertFalse(main.isFinishing)
        idle(2900)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun failedInterstitialLoadsAreRetriedWithDoublingDelaysUpTo64SecondsUntilDestroyed() {
        // The controller is kept so the lifecycle can be driven to destroy at the end.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        assertEquals(View.VISIBLE, main.findViewById<MaxAdView>(R.id.maxBannerAd).visibility)
        // Seconds, rounded: drawing the first frame moves the clock by some milliseconds.
        val delays = (1..8).map {
            // Runs the posted onAdLoadFailed, after which the next retry is the earliest scheduled
            // task; its time minus the clock is the delay, and idling by it runs the retry and the
            // next failure.
            idle()
            val delay = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()
            idle(delay)
            // For example, 2003 ms rounds to 2.
            Math.round(delay / 1000.0)
        }
        // The delay doubles from 2 s and stays at 64 s from the sixth retry on.
        assertEquals(listOf(2L, 4, 8, 16, 32, 64, 64, 64), delays)
        screen.pause().stop().destroy()
        idle()
        // Duration.ZERO means nothing is left queued, so neither a retry nor an undelivered
        // failure callback outlives the activity.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }

    @Test
    fun pushIsSetUpWithLogLevelsContextAndAppId() {
        val main = open(MainActivity::class.java)
        // The OneSignal fields only hold what was passed during the activity's creation, so they
        // can be read back directly.
        assertEquals(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.logLevel)
        assertEquals(OneSignal.LOG_LEVEL.NONE, OneSignal.visualLogLevel)
        assertEquals(main, OneSignal.context)
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId)
    }
}
