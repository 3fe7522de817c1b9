// Stand-in for React Native's defaults (its runtime does not load on the JVM): the legacy host and
// delegate, with the new architecture off.
package com.facebook.react.defaults

import android.app.Application
import android.content.Context
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost

object DefaultNewArchitectureEntryPoint {
  val fabricEnabled = false
}

abstract class DefaultReactNativeHost(application: Application) : ReactNativeHost(application) {
  protected open val isNewArchEnabled = false
  protected open val isHermesEnabled = false
}

object DefaultReactHost {
  /** Hands on the context that the legacy host starts. */
  fun getDefaultReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost =
      object : ReactHost {
        override val currentReactContext get() = reactNativeHost.currentReactContext
      }
}

/**
 * fabricEnabled is ignored here; React Native's delegate uses it to turn Fabric on for the root
 * view.
 */
class DefaultReactActivityDelegate(
    activity: ReactActivity,
    mainComponentName: String,
    fabricEnabled: Boolean
) : ReactActivityDelegate(activity, mainComponentName)
