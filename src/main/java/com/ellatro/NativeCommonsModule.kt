/*
 * Exposes the "NativeCommons" bridge module, whose one method multiplies two integers and resolves
 * the promise with the product.
 */
package com.ellatro

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class NativeCommonsModule(context: ReactApplicationContext) :
  ReactContextBaseJavaModule(context) {

  override fun getName(): String {
    return "NativeCommons"
  }

  // Example method
  @ReactMethod
  fun multiply(a: Int, b: Int, promise: Promise) {

    // Int multiplication wraps on overflow, so 65536 * 65536 resolves 0.
    promise.resolve(a * b)

  }
}
