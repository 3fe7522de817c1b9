// Stand-in for React Native's host (its runtime, the JS engine and the bridge, does not load on
// the JVM): the application's hosts, its packages and the delegate that loads the main component.
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
  val reactHost: ReactHost
}

interface ReactHost {
  val currentReactContext: ReactApplicationContext?
}

interface ReactPackage {
  fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>
}

abstract class ReactNativeHost(private val application: Application) {
  var currentReactContext: ReactApplicationContext? = null
    private set

  protected abstract fun getPackages(): List<ReactPackage>

  protected abstract fun getJSMainModuleName(): String

  abstract fun getUseDeveloperSupport(): Boolean

  /** Creates the app's context, with the native modules of its packages, once. */
  fun startReactContext(): ReactApplicationContext =
      currentReactContext ?: ReactApplicationContext(application).also { context ->
        currentReactContext = context
        context.nativeModules = getPackages().flatMap { it.createNativeModules(context) }
      }
}

open class ReactActivityDelegate(private val activity: Activity, mainComponentName: String?) {
  private val host get() = (activity.application as ReactApplication).reactNativeHost

  /** Loads the main component: starts the app's context and shows a plain root view. */
  fun onCreate() {
    host.startReactContext()
    // Shows an empty FrameLayout and runs no JS, unlike React Native, which renders the main
    // component into a ReactRootView.
    activity.setContentView(FrameLayout(activity))
  }

  /** The resumed activity becomes the context's current activity. */
  fun onResume() {
    host.startReactContext().currentActivity = activity
  }
}
