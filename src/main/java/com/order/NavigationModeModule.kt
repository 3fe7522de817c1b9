/*
 * Reports to JavaScript, as the "NavigationMode" module, the current activity's bottom
 * navigation-bar inset in pixels. Despite the method name, it resolves a number, not a boolean.
 */
package com.order

import android.os.Build
import android.view.WindowInsets
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class NavigationModeModule (reactContext : ReactApplicationContext):
  ReactContextBaseJavaModule(reactContext) {
  override fun getName(): String {
    return "NavigationMode"
  }

  @ReactMethod
  fun isGestureNavigation(promise: Promise) {
      try {
          val activity = currentActivity
          if (activity != null) {
              // API 30 and later reads the navigation-bar inset type, and API 29 uses the stable
              // bottom inset. Older versions resolve 0.
              val heightInPixels: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                  // A null rootWindowInsets here throws, and the catch rejects the promise with
                  // code ERROR.
                  val insets = activity.window.decorView.rootWindowInsets.getInsets(WindowInsets.Type.navigationBars())
                  insets.bottom
              } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                  activity.window.decorView.rootWindowInsets?.stableInsets?.bottom ?: 0
              } else {
                  0
              }
              promise.resolve(heightInPixels)
          } else {
              // With no current activity, the promise resolves 0, the same as on older versions.
              promise.resolve(0)
          }
      } catch (e: Exception) {
          promise.reject("ERROR", e.message)
      }
  }
}
