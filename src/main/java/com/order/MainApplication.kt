/*
 * Configures the React Native host: the autolinked packages plus two added by hand, the JavaScript
 * entry "index", developer support off, and both the new architecture and Hermes disabled.
 * onCreate initializes SoLoader so native libraries can load.
 */
package com.order

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.PackageList
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost.getDefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.soloader.SoLoader

class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost =
      object : DefaultReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> =
            PackageList(this).packages.apply {
              // Packages that cannot be autolinked yet are added manually here
              add(NavigationModePackage())
              add(MyIntentPackage())

            }

        override fun getJSMainModuleName(): String = "index"

        override fun getUseDeveloperSupport(): Boolean = false

        override val isNewArchEnabled: Boolean = false
        override val isHermesEnabled: Boolean = false
      }

  /**
   * Calls getDefaultReactHost with the host above on every read instead of storing the result.
   */
  override val reactHost: ReactHost
    get() = getDefaultReactHost(applicationContext, reactNativeHost)
  override fun onCreate() {
    super.onCreate()
    // The second argument is SoLoader's native exopackage flag, left off.
    SoLoader.init(this, false)
  }
}
