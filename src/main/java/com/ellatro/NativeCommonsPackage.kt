/*
 * Hands React Native one NativeCommonsModule, made with the context passed to createNativeModules,
 * as its only module.
 */
package com.ellatro

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class NativeCommonsPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
      listOf(NativeCommonsModule(reactContext))
}
