/*
 * Supplies NavigationModeModule, bound to the given app context, as the only native module this
 * package creates.
 */
package com.order

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class NavigationModePackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
      listOf(NavigationModeModule(reactContext))
}
