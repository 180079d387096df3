/*
 * Sets up the React Native host with a fixed set of four packages, which the base host obtains
 * through createPackages. Two of the packages are defined inside this class, and the other two are
 * imported. Developer support is turned off, and a custom UI implementation provider is supplied.
 * The init block runs at construction, so the update config singleton holds the app version name
 * as its module name before any later call on this host.
 */
package app.reactnative

import android.app.Application
import android.view.View

import app.util.AppVersion
import com.qualerel.rn.widget.RNWidgetPackage as RnCorePackage
import com.qualerel.rn.widget.RNUIImplementationProvider as RnUIImplementationProvider

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.UIImplementationProvider
import com.ly.tmc.rn.config.LinearGradientManager
import com.ly.tmc.rn.module.RNDeviceModule
import com.ly.tmc.rn.module.RNTCBDeviceInfoModule
import com.ly.tmc.rn.module.RnBridgeModule
import com.ly.tmc.rn.module.RnNetworkModule
import com.ly.tmc.rn.module.RnUserInfoModule

import app.rn.host.BaseReactNativeHost
import app.rn.packages.RNI18nPackage as AppReactPackage
import app.rn.update.RnUpdateConfig

import java.util.ArrayList
import java.util.Collections

class AppReactNativeHost(application: Application, projectId: String) :
  BaseReactNativeHost(application) {

  /**
   * The packages are built once per host instance, and they are registered in the order they are
   * listed here.
   */
  private val packages = listOf<ReactPackage>(
    NativeModulesPackage(),
    GradientViewPackage(),
    RnCorePackage(),
    AppReactPackage()
  )

  init {
    RnUpdateConfig.getInstance().setModuleName(AppVersion.getVersionName())
  }

  override fun createPackages(): List<ReactPackage>? {
    // Returns a new ArrayList on each call, so a caller that changes the returned list does not
    // change this host's own package list.
    return ArrayList<ReactPackage>().apply { addAll(packages) }
  }

  override fun getUseDeveloperSupport(): Boolean {
    // With developer support false, React Native gives no developer menu and does not load the
    // bundle from a development server.
    return false
  }

  override fun getUIImplementationProvider(): UIImplementationProvider {
    // Each call creates a new provider instance rather than reusing one.
    return RnUIImplementationProvider()
  }

  /**
   * Adds only native modules, with no view managers. Each of the five modules is created fresh and
   * bound to the given context every time createNativeModules is called.
   */
  internal class NativeModulesPackage : ReactPackage {

    override fun createViewManagers(reactContext: ReactApplicationContext): List<SimpleViewManager<View>> {
      return ArrayList()
    }

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
      return ArrayList<NativeModule>().apply {
        add(RNDeviceModule(reactContext))
        add(RnBridgeModule(reactContext))
        add(RnNetworkModule(reactContext))
        add(RnUserInfoModule(reactContext))
        add(RNTCBDeviceInfoModule(reactContext))
      }
    }
  }

  internal class GradientViewPackage : ReactPackage {
    /**
     * Each call returns a new gradient view manager, and this package adds no native modules.
     */
    override fun createViewManagers(context: ReactApplicationContext): List<LinearGradientManager> {
      return listOf(LinearGradientManager())
    }

    override fun createNativeModules(context: ReactApplicationContext): List<NativeModule> {
      return Collections.emptyList()
    }
  }

}
