/*
 * Lists the packages whose native modules the host starts; each read of packages builds new
 * instances.
 */
package com.facebook.react

import com.daldavel.SplashPackage
import com.ellatro.NativeCommonsPackage

// The app's linked library packages.
class PackageList(private val reactNativeHost: ReactNativeHost) {
  val packages: MutableList<ReactPackage>
    get() = arrayListOf(SplashPackage(), NativeCommonsPackage())
}
