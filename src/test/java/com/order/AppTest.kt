/*
 * Boots MainApplication and MainActivity under Robolectric on the stub React host, then calls each
 * native module as JS would, through a promise that records how it settled. The stub host starts
 * the context, and with it the modules, from the activity delegate's onCreate, so an activity must
 * be created before context or module() is read. Work posted to the main thread waits until idle()
 * runs the main looper.
 */
package com.order

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.InsetsState
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.capichi.order.R
import com.daldavel.SplashModule
import com.ellatro.NativeCommonsModule
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.soloader.SoLoader
import org.junit.Assert.*
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppTest {
  companion object {
    @JvmStatic @BeforeClass
    fun soLoaderOnJvm() = SoLoader.setInTestMode()
  }

  /** The Promise that JS hands a native method. */
  private class JsPromise : Promise {
    /**
     * Only the last resolve value and reject code are kept; the message is dropped, and a rejected
     * call leaves value null.
     */
    var value: Any? = null
    var code: String? = null
    override fun resolve(value: Any?) { this.value = value }
    override fun reject(code: String, message: String?) { this.code = code }
  }

  /**
   * Runs the call at once and returns the promise, so it sees only what the method settled before
   * returning.
   */
  private fun js(call: (Promise) -> Unit) = JsPromise().also(call)

  private val app get() = RuntimeEnvironment.getApplication()

  /**
   * The !! throws until an activity's create has made the stub host start its context.
   */
  private val context get() = (app as ReactApplication).reactHost.currentReactContext!!

  /**
   * A name that no package registered gives null, and the cast to a non-null type then throws.
   */
  private inline fun <reified T> module(name: String) = context.getNativeModule(name) as T

  /**
   * setup() runs create through resume, so the delegate's onResume makes this the context's
   * current activity.
   */
  private fun launch(intent: Intent? = null) =
      Robolectric.buildActivity(MainActivity::class.java, intent).setup()

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  // The splash flag is process-wide; each test stands for a new app process.
  @Before
  fun newProcess() {
    // The field is static, hence the null receiver; a renamed field makes getDeclaredField throw
    // here.
    SplashModule::class.java.getDeclaredField("mInitialized").apply { isAccessible = true }
        .setBoolean(null, false)
  }

  @Test
  fun appStartsAndFindsEveryModuleByName() {
    assertTrue(app is MainApplication)
    assertEquals(MainActivity::class.java.name,
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className)
    launch()
    for (name in listOf("Splash", "NativeCommons", "NavigationMode", "MyIntentModule")) {
      // The name is the failure message; every module must hold the one context the host started.
      assertSame(name, context, module<ReactContextBaseJavaModule>(name).reactApplicationContext)
    }
  }

  @Test
  fun mainScreenRegistersDeliveryChannelAndPutsSplashUp() {
    val activity = launch().get()
    val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("Delivery")
    assertEquals("MainChannel", channel.name)
    assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
    assertEquals(Uri.parse("android.resource://com.capichi.order/${R.raw.capichi}"), channel.sound)
    assertArrayEquals(longArrayOf(400, 400), channel.vibrationPattern)
    assertTrue(channel.shouldShowLights() && channel.canShowBadge())
    assertEquals(Notification.VISIBILITY_PUBLIC, channel.lockscreenVisibility)
    assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
    val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    // Only these two bits are checked, so other visibility flags may also be set.
    assertEquals(flags, activity.window.decorView.systemUiVisibility and flags)
    assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.splash_layout_id).visibility)
  }

  @Test
  fun deepLinksReachBranch() {
    launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://order.link/deal")))
        .newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://order.link/next")))
    val logs = ShadowLog.getLogsForTag("RNBranch").map { it.msg }
    // Each entry carries a prefix before the link, hence endsWith; logs[0] comes from the launch
    // and logs[1] from the new intent.
    assertTrue(logs[0].endsWith("https://order.link/deal"))
    assertTrue(logs[1].endsWith("https://order.link/next"))
  }

  @Test
  fun navigationModeResolvesBottomInset() {
    // A navigation bar 48 px high at the bottom of the display.
    val root = launch().get().window.decorView.viewRootImpl
    val state = InsetsState(root.insetsController.state, true)
    val display = state.displayFrame
    state.getOrCreateSource(1, WindowInsets.Type.navigationBars())
        .setFrame(display.left, display.bottom - 48, display.right, display.bottom)
    root.insetsController.onStateChanged(state)
    idle()
    // The expected result is the bar's height, 48, not a true or false gesture flag.
    assertEquals(48, js { module<NavigationModeModule>("NavigationMode").isGestureNavigation(it) }.value)
  }

  @Test
  fun navigationModeResolvesZeroWithNoActivityAndRejectsUnreadableInsets() {
    // create() alone never reaches the delegate's onResume, so there is no current activity and
    // the module resolves 0.
    val controller = Robolectric.buildActivity(MainActivity::class.java).create()
    val navigation = module<NavigationModeModule>("NavigationMode")
    assertEquals(0, js { navigation.isGestureNavigation(it) }.value)
    // Resumed but not yet attached to a window: rootWindowInsets is null.
    controller.start().resume()
    assertEquals("ERROR", js { navigation.isGestureNavigation(it) }.code)
  }

  @Test
  fun openIntentUrlOpensBrowsableActivityWithoutComponentOrGrants() {
    val browser = ComponentName("org.browser", "org.browser.Main")
    shadowOf(app.packageManager).apply {
      addActivityIfNotPresent(browser)
      addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addCategory(Intent.CATEGORY_BROWSABLE)
        addDataScheme("https")
      })
    }
    launch()
    val url = "intent://shop/1#Intent;scheme=https;action=android.intent.action.VIEW;" +
        "component=com.other/.Steal;launchFlags=0x43;end"
    assertEquals(true, js { module<MyIntentModule>("MyIntentModule").openIntentUrl(url, it) }.value)
    val started = shadowOf(app).nextStartedActivity
    assertEquals(Uri.parse("https://shop/1"), started.data)
    assertNull(started.component)
    assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags)
  }

  @Test
  fun openIntentUrlRejectsWhenNoAppOrUnparsable() {
    launch()
    val intents = module<MyIntentModule>("MyIntentModule")
    // No activity handles https in this test, so a plain link rejects with NO_APP_FOUND.
    assertEquals("NO_APP_FOUND", js { intents.openIntentUrl("https://shop/1", it) }.code)
    // This URI has no closing ;end, and the module must reject it with INTENT_ERROR.
    assertEquals("INTENT_ERROR", js { intents.openIntentUrl("intent:#Intent;S.key=value", it) }.code)
    assertNull(shadowOf(app).nextStartedActivity)
  }

  @Test
  fun nativeCommonsMultiplies() {
    launch()
    assertEquals(42, js { module<NativeCommonsModule>("NativeCommons").multiply(6, 7, it) }.value)
  }

  @Test
  fun splashHidesAndShowsOnTheUiThreadAndIsPutUpOnce() {
    val activity = launch().get()
    val splash = module<SplashModule>("Splash")
    val view = activity.findViewById<View>(R.id.splash_layout_id)
    splash.hide(0f)
    // hide only posts its work, so the splash stays visible until the main looper runs.
    assertEquals(View.VISIBLE, view.visibility)
    idle()
    assertEquals(View.GONE, view.visibility)
    splash.show(0f)
    idle()
    assertEquals(View.VISIBLE, view.visibility)
    val content = activity.findViewById<ViewGroup>(android.R.id.content)
    val children = content.childCount
    // The launch already put the splash up, so this second call must add no view to the content.
    SplashModule.initSplash(activity, R.layout.activity_splash)
    assertEquals(children, content.childCount)
  }
}
