/*
 * Gives React Native MyIntentModule, built with the app's context, as the one module of this
 * package.
 */
package com.order

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class MyIntentPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
      listOf(MyIntentModule(reactContext))
}
