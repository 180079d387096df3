/*
 * Tests PresetUpdater.runUpdate, the step that applies a downloaded bundle package. Each test
 * builds a package zip in the project's download folder. It puts the zip's MD5 on the DownType the
 * run checks, then reads back the state names the callback recorded and the files left in the
 * storage folders. writeZip makes the zip and returns its digest; projectType builds the DownType
 * that carries it; op writes one XML operation naming a target file and the MD5 of the text that
 * file must hold afterwards. Cases covered are a full create, update, delete and merge run, a
 * wrong MD5, an entry escaping the unzip folder and a merge against the wrong old bundle.
 */
package update.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.cache.io.FileUtils2;
import app.rn.update.RnUpdateConfig;
import app.update.support.PathManager;
import app.update.support.PresetUpdater;
import app.update.support.ReferenceUtil;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.entity.obj.DownType;
import crypto.md5.Md5Util;

import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The bundle update's apply step: a package zip made here, its MD5, unzip and the XML operation list. */
@RunWith(RobolectricTestRunner.class)
public class BundleUpdateTest {

    /**
     * Names the project's folders as well as the files p1.jsbundle and p1_12.zip.
     */
    private static final String PROJECT = "p1";
    /**
     * JUnit 4 makes a fresh instance for each test method, so this list starts empty in every
     * test; it holds step names and "error X" entries in call order.
     */
    private final List<String> events = new ArrayList<>();

    private final IUpdateCallBack callBack = new IUpdateCallBack() {
        @Override
        public void onState(StateType state, DownType downType) {
            events.add(state.name());
        }

        // Success adds nothing, so the list shows only the steps reached and any error.
        @Override
        public void onSuccess(DownType downType) {
        }

        @Override
        public void onError(ErrType err, DownType downType, Exception e, Object dataEntity) {
            events.add("error " + err.name());
        }
    };

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Runs before each test, so the update config holds the application context before any
        // PathManager call below.
        RnUpdateConfig.getInstance().init(context, 0, false, "tmc");
    }

    private static String md5(String text) {
        return Md5Util.md5OfString(text);
    }

    /** Writes the package zip into the download dir and returns its md5. */
    private static String writeZip(String name, Map<String, String> entries) throws Exception {
        File zip = new File(PathManager.resolvePath(PathManager.getDownloadType(PROJECT), name));
        // The download folder may not exist yet in a fresh test environment.
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (Map.Entry<String, String> e : entries.entrySet()) {
                out.putNextEntry(new ZipEntry(e.getKey()));
                out.write(e.getValue().getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        // The digest is taken after the stream has closed, so it covers the finished archive.
        return Md5Util.md5OfPath(zip.getPath());
    }

    private static String op(String type, String text, String path) {
        // The md5 attribute is the digest of the file's expected content after the operation. For
        // Merge that is the new bundle, not the patch: op("Merge", newBundle, "p1.jsbundle")
        // carries md5(newBundle).
        return "<operation type=\"" + type + "\" md5=\"" + md5(text) + "\" filePath=\"" + path + "\"/>";
    }

    private static DownType projectType(String md5) {
        DownType type = PathManager.getDownloadType(PROJECT);
        // Project version "12" is what the reference read after switchDir must show.
        type.setType("1");
        type.setProjectVersion("12");
        type.setCommonVersion("3");
        type.setMD5(md5);
        return type;
    }

    @Test
    public void incrementPackageCreatesUpdatesDeletesAndMerges() throws Exception {
        // The run writes into the inverse storage folder, read at 231, and leaves this current one
        // as the source of the merge and the copies.
        String current = PathManager.resolvePath(PathManager.getStorageType(PROJECT));
        String oldBundle = "var a = 1;\nfunction hello() { return 'old'; }\n";
        String newBundle = "var a = 2;\nfunction hello() { return 'new'; }\n";
        FileUtils2.writeText(current + "/p1.jsbundle", oldBundle);
        FileUtils2.writeText(current + "/gone.json", "{}");
        FileUtils2.writeText(current + "/strings.json", "{\"a\":1}");

        // A diff-match-patch text patch from the old bundle to the new one; the zip carries it
        // under p1.jsbundle, and Merge applies it to the current bundle.
        String patch = new DiffMatchPatch().patchToText(new DiffMatchPatch().patchMake(oldBundle, newBundle));
        Map<String, String> entries = new LinkedHashMap<>();
        // The LinkedHashMap keeps the operation list as the first entry of the zip, followed by
        // each file an operation reads.
        entries.put("incrementupdateinfo.xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><operations>"
                + op("Merge", newBundle, "p1.jsbundle")
                + op("Create", "png", "img/a.png")
                + op("Update", "{\"a\":2}", "strings.json")
                + op("Delete", "{}", "gone.json")
                + "</operations>");
        entries.put("p1.jsbundle", patch);
        entries.put("img/a.png", "png");
        entries.put("strings.json", "{\"a\":2}");
        DownType type = projectType(writeZip("p1_12.zip", entries));

        assertTrue(PresetUpdater.runUpdate("p1_12.zip", "p1_12", type, callBack, true, PROJECT));
        // The three steps must be reported in exactly this order, with no error.
        assertEquals("[UNZIP, XML, OPERATE_FILE]", events.toString());

        String next = PathManager.resolvePath(PathManager.getInverseStorageType(PROJECT));
        assertEquals(newBundle, FileUtils2.readText(next + "/p1.jsbundle"));
        assertEquals("png", FileUtils2.readText(next + "/img/a.png"));
        assertEquals("{\"a\":2}", FileUtils2.readText(next + "/strings.json"));
        assertFalse(new File(next, "gone.json").exists());
        // After the merge, the DownType carries the MD5 of the merged bundle.
        assertEquals(md5(newBundle), type.getJSMD5());
        // the reference written beside the new bundle; the download is cleaned up
        PathManager.switchDir(PROJECT);
        // Only after switchDir does the reference read back as the new package's version. The
        // extracted p1_12 folder must also be gone from the download folder.
        assertEquals("12", ReferenceUtil.getFirstReference(PROJECT).projectVersion);
        assertFalse(new File(PathManager.resolvePath(PathManager.getDownloadType(PROJECT), "p1_12")).exists());
    }

    @Test
    public void packageWithWrongMd5OrLeavingItsDirIsRefused() throws Exception {
        Map<String, String> entries = new LinkedHashMap<>();
        entries.put("incrementupdateinfo.xml", "<operations/>");
        writeZip("bad.zip", entries);
        // md5("other") is not the zip's digest, so the run stops at the download check before
        // unzipping.
        assertFalse(PresetUpdater.runUpdate("bad.zip", "bad", projectType(md5("other")), callBack, true, PROJECT));
        assertEquals("[error DOWN]", events.toString());

        events.clear();
        // This entry has the right package MD5 but a name that climbs out of the extract folder,
        // so the run must stop at UNZIP.
        entries.put("../../evil.txt", "x");
        DownType type = projectType(writeZip("evil.zip", entries));
        assertFalse(PresetUpdater.runUpdate("evil.zip", "evil", type, callBack, true, PROJECT));
        assertEquals("[error UNZIP]", events.toString());
        String download = PathManager.resolvePath(PathManager.getDownloadType(PROJECT));
        // The file must not exist at the location the escaping path resolves to.
        assertFalse(new File(download + "/evil/../../evil.txt").exists());
    }

    @Test
    public void mergeThatDoesNotMatchTheOldBundleFails() throws Exception {
        String current = PathManager.resolvePath(PathManager.getStorageType(PROJECT));
        // The current bundle is not the text the patch was made from, so the run gets through
        // unzip and XML and then fails at the file step.
        FileUtils2.writeText(current + "/p1.jsbundle", "something else entirely\n");
        String patch = new DiffMatchPatch().patchToText(new DiffMatchPatch().patchMake("var a = 1;", "var a = 2;"));
        Map<String, String> entries = new LinkedHashMap<>();
        entries.put("incrementupdateinfo.xml", "<operations>" + op("Merge", "var a = 2;", "p1.jsbundle") + "</operations>");
        entries.put("p1.jsbundle", patch);
        DownType type = projectType(writeZip("p1_13.zip", entries));
        assertFalse(PresetUpdater.runUpdate("p1_13.zip", "p1_13", type, callBack, true, PROJECT));
        assertEquals("[UNZIP, XML, error OPERATE_FILE]", events.toString());
    }
}
