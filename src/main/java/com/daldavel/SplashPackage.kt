/*
 * Registers SplashModule with React Native, built on the app's context, as this package's only
 * native module.
 */
package com.daldavel

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class SplashPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
      listOf(SplashModule(reactContext))
}
