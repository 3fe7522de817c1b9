/*
 * Shows a full-screen splash overlay on the host activity and lets JavaScript hide or re-show it
 * through the "Splash" bridge module. initSplash inflates a SplashView and adds it above the
 * activity content under a fixed view id. hide and show later look up that id on the current
 * activity and only change its visibility, so they do something only after initSplash has attached
 * the view.
 */
package com.daldavel

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil

class SplashModule(reactContext : ReactApplicationContext)
  : ReactContextBaseJavaModule(reactContext){
  
  companion object {
    /**
     * This flag lives in the companion object, so one process-wide value guards every activity; a
     * recreated activity gets no new overlay.
     */
    private var mInitialized = false
    @JvmOverloads
    fun initSplash(activity: Activity, customLayout: Int? = null) {
      //Prevent initialization more one time
      if (mInitialized) return
      mInitialized = true
      val context = activity.applicationContext

      //splash view
      val splashView = SplashView(context)
      // A null layout falls back to the bundled activity_splash layout.
      if (customLayout != null) {
        splashView.setLayout(customLayout)
      } else {
        splashView.setLayout(R.layout.activity_splash)
      }

      val lp = LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.MATCH_PARENT
      )

      // hide and show find the overlay only through this id.
      splashView.id = R.id.splash_layout_id
      splashView.visibility = View.VISIBLE

      activity.addContentView(splashView, lp)
    }
  }

  override fun getName(): String {
    return "Splash"
  }

  @ReactMethod
  fun hide(duration: Float){
    UiThreadUtil.runOnUiThread {
      Log.e("Splash", R.id.splash_layout_id.toString())
      // Safe calls make this a no-op when there is no current activity or no view with this id.
      val splashView = reactApplicationContext.currentActivity?.findViewById<ConstraintLayout>(R.id.splash_layout_id)
      splashView?.visibility = View.GONE
    }
  }

  @ReactMethod
  fun show(duration: Float){
    UiThreadUtil.runOnUiThread {
      val splashView = reactApplicationContext.currentActivity?.findViewById<ConstraintLayout>(R.id.splash_layout_id)
      if (splashView != null) {
        splashView.visibility = View.VISIBLE
      }
    }
  }
}
