package com.brirebex.aadharcardguide

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

class Splash_Screen : AppCompatActivity() {
    // Holds the handover, so that leaving the splash early cancels it.
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_screen)

        supportActionBar?.hide()
        this.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        // After 3000 ms this opens MainActivity and finishes the splash, so Back from MainActivity
        // does not return here.
        handler.postDelayed({ // This method will be executed once the timer is over
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            this.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        }, 3000)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
