/*
 * Lets JavaScript open a URI, intent: scheme included, in another app. The promise resolves true
 * on launch and rejects with NO_APP_FOUND when nothing handles it, or with INTENT_ERROR on any
 * exception.
 */
package com.order

import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class MyIntentModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

  @ReactMethod
  fun openIntentUrl(url: String, promise: Promise) {
    try {
      val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
      intent.addCategory(Intent.CATEGORY_BROWSABLE)
      // Clearing component and selector makes resolution go through browsable intent filters, so
      // the URI cannot name a specific component.
      intent.component = null
      intent.selector = null
      // Clears only the four URI-grant bits and keeps every other flag, so the launched app gets
      // no access to this app's content URIs.
      intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
          Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
          Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
          Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
      // Needed because the start comes from the application context, not an activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      val packageManager = reactApplicationContext.packageManager
      if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
        reactApplicationContext.startActivity(intent)
        promise.resolve(true)
      } else {
        promise.reject("NO_APP_FOUND", "Không tìm thấy ứng dụng phù hợp để mở Intent")
      }
    } catch (e: Exception) {
      Log.e("MyIntentModule", "Lỗi mở Intent: ${e.message}")
      promise.reject("INTENT_ERROR", "Lỗi khi mở Intent: ${e.message}")
    }
  }

  override fun getName(): String {
    return "MyIntentModule"
  }
}
