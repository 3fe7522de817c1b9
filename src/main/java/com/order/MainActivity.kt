/*
 * Hosts the React Native root component "Order". Branch gets the launch intent's data on every
 * start, and each later intent that reaches the running activity. On creation the activity adds
 * the splash overlay, draws under a transparent status bar and registers a high-importance
 * notification channel.
 */
package com.order

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.capichi.order.R
import com.daldavel.SplashModule
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint.fabricEnabled
import com.facebook.react.defaults.DefaultReactActivityDelegate
import io.branch.rnbranch.RNBranchModule

class MainActivity : ReactActivity() {

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "Order"

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
      DefaultReactActivityDelegate(this, mainComponentName, fabricEnabled)

  override fun onStart() {
    super.onStart()
    RNBranchModule.initSession(intent.data, this)
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    RNBranchModule.onNewIntent(intent!!)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The superclass gets null instead of the saved state, so it restores nothing from a previous
    // instance.
    super.onCreate(null)
    // Called after super.onCreate so the React content view is already set and the overlay is
    // added on top of it.
    SplashModule.initSplash(this)
    // Lets the layout extend under the status bar, which the next statement makes transparent.
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    window.statusBarColor = Color.TRANSPARENT

    //add channel
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val audioAttributes =
              AudioAttributes.Builder()
                      .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                      .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                      .build()
      // Once a channel with this id exists, its sound, vibration and importance stay as first
      // created, and later runs here do not change them.
      val channel = NotificationChannel("Delivery", "MainChannel", NotificationManager.IMPORTANCE_HIGH)
      channel.apply {
        setShowBadge(true)
        description = ""
        setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                + "://" + packageName + "/" + R.raw.capichi), audioAttributes)
        enableVibration(true)
        enableLights(true)
        // The values are off/on times in milliseconds: wait 400, then vibrate 400.
        vibrationPattern = longArrayOf(400, 400)
        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
      }
      val notificationManager = getSystemService(NotificationManager::class.java)
      notificationManager.createNotificationChannel(channel)

      val notificationChannels = ArrayList<NotificationChannel>()
      notificationChannels.add(channel)
      notificationManager.createNotificationChannels(notificationChannels)
    }
  }


}
