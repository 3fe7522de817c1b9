// Stand-in for React Native's bridge (its runtime does not load on the JVM): the app's context with
// its native modules, the module base class, Promise, @ReactMethod and the UI thread.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper

class ReactApplicationContext(base: Context) : ContextWrapper(base) {
  /**
   * Held as a strong reference, unlike React Native, which keeps the current activity weakly.
   */
  var currentActivity: Activity? = null
  internal var nativeModules = listOf<NativeModule>()

  /** Finds a native module by the name that JS knows it by, as NativeModules.<name> does. */
  fun getNativeModule(name: String) = nativeModules.find { it.getName() == name }
}

interface NativeModule {
  fun getName(): String
}

abstract class ReactContextBaseJavaModule(val reactApplicationContext: ReactApplicationContext) :
    NativeModule {
  val currentActivity get() = reactApplicationContext.currentActivity
}

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?)
}

annotation class ReactMethod

object UiThreadUtil {
  /** Posts to the main thread, as React Native does. */
  fun runOnUiThread(runnable: Runnable) {
    Handler(Looper.getMainLooper()).post(runnable)
  }
}
