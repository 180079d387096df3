/*
 * Runs an RNManager bundle update end to end against the stub server, under Robolectric. The test
 * builds an activity and gives the manager the common and project query parameters, an
 * error-collecting callback and a minimal React Native host. It then starts the manager with a
 * ReactInstanceManager builder and moves the activity to resumed. It polls the main looper until
 * both the common and project references are recorded or an error arrives. Finally it checks the
 * versions, local bundle use and that the installed bundle file equals the server's copy.
 */
package rn.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.rn.host.BaseReactNativeHost;
import app.update.support.PathManager;
import app.update.support.ReferenceUtil;
import com.beldarex.rn.RNParameter;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.uimanager.UIImplementationProvider;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.component.RNManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

/** The bundle update as a page starts it: query, download, MD5 check, unzip and install of project and common. */
@RunWith(RobolectricTestRunner.class)
public class BundleDownloadTest {

    @BeforeClass
    public static void startServer() {
        // Started once before any test so the manager's queries and downloads have something to
        // answer them.
        StubServer.start();
    }

    @Test
    public void projectAndCommonBundlesAreQueriedDownloadedCheckedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device's app has a native library folder, where React Native's loader looks (empty here: JavaScript does not run)
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity activity = page.get();
        final List<String> errors = new ArrayList<>();
        // Project id 1; the references and storage type looked up below use the same id.
        RNManager manager = new RNManager(activity, activity.getLifecycle(), "1", "rn", false);
        manager.setParameters(RNParameter.RN_UPDATE_COMMON_QUERY, RNParameter.RN_UPDATE_PROJECT_QUERY);
        manager.setCallBack(new RNManager.CallBack() {
            @Override
            public void onError(IUpdateCallBack.ErrType errType, String desc, ErrorInfo info) {
                errors.add(errType + " " + desc);
            }

            @Override
            public void onLoadingSuccess(Map params) {
            }
        });
        // A host with no packages and no developer support, enough for the manager to hold; the UI
        // provider is a plain instance.
        BaseReactNativeHost host = new BaseReactNativeHost(app) {
            @Override
            public UIImplementationProvider getUIImplementationProvider() {
                return new UIImplementationProvider();
            }

            @Override
            public List<ReactPackage> createPackages() {
                return new ArrayList<>();
            }

            @Override
            public boolean getUseDeveloperSupport() {
                return false;
            }
        };
        manager.setReactNativeHost(host);
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder().setApplication(app)
                .setCurrentActivity(activity).setInitialLifecycleState(LifecycleState.RESUMED);
        manager.startWithBuilder(builder);
        // The manager was given the activity's lifecycle, so the page is started and resumed only
        // after the manager is fully set up.
        page.start().resume();

        // Up to 800 rounds of 25 ms, about 20 s, stopping early on an error or once both the
        // common reference (null key) and the project 1 reference exist. Work off the main thread
        // runs in real time, so each round sleeps as well as idles the looper.
        for (int i = 0; i < 800 && errors.isEmpty() && (ReferenceUtil.getFirstReference(null) == null || ReferenceUtil.getFirstReference("1") == null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Comparing the list's text to [] puts any collected errors into the failure message.
        assertEquals("[]", errors.toString());
        assertEquals("3", ReferenceUtil.getFirstReference("1").projectVersion);
        assertEquals("2", ReferenceUtil.getFirstReference(null).commonVersion);
        assertTrue(manager.canUseLocalBundle());
        // Path of the installed bundle under the storage type chosen for project 1.
        String bundle = PathManager.resolvePath(PathManager.getStorageType("1"), new String[]{"1.jsbundle"});
        // Equal contents show the installed file matches the server's own copy of the bundle.
        assertEquals(new String(Files.readAllBytes(new File("stubs/server-data/rnbundle/1/1.jsbundle").toPath())),
                new String(Files.readAllBytes(new File(bundle).toPath())));
    }
}
