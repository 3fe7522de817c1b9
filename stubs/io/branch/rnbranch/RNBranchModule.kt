// Stand-in for Branch's React Native module, a deep-link attribution service: it logs the link it
// is handed; no network.
package io.branch.rnbranch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log

object RNBranchModule {
  fun initSession(uri: Uri?, activity: Activity) {
    Log.i("RNBranch", "initSession ${activity.localClassName}: $uri")
  }

  fun onNewIntent(intent: Intent) {
    Log.i("RNBranch", "onNewIntent: ${intent.data}")
  }
}
