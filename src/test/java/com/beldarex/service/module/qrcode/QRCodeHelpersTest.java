/*
 * Checks the scanner helpers: QRCodeUtils classifies scanned strings, and ScannerHistory persists
 * entries so that a fresh instance on the same context restores them, newest first and capped at
 * twenty.
 */
package com.beldarex.service.module.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.beldarex.service.module.qrcode.history.ScannerHistory;
import com.beldarex.service.module.qrcode.history.entity.HistoryObject;
import com.beldarex.service.module.qrcode.utils.QRCodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QRCodeHelpersTest {

    @Test
    public void scannedLinksAreToldApartAndTheAppsOwnSchemeIsInner() {
        assertTrue(QRCodeUtils.isQRCodeUrl("tctmc://react/page"));
        assertFalse(QRCodeUtils.isQRCodeUrl("ftp://host/file"));
        // Upper-case TCTMC still counts as inner, so the scheme match ignores case; an empty
        // string is not inner.
        assertTrue(QRCodeUtils.isInnerUrl("TCTMC://web/hy?id=1"));
        assertFalse(QRCodeUtils.isInnerUrl("https://example.org/page"));
        assertFalse(QRCodeUtils.isInnerUrl(""));
    }

    @Test
    public void theHistoryKeepsTheNewestTwentyAcrossRestarts() {
        Context context = RuntimeEnvironment.getApplication();
        ScannerHistory history = new ScannerHistory(context);
        for (int i = 0; i < 21; i++) {
            HistoryObject.ScannerInfo info = new HistoryObject.ScannerInfo();
            info.info = "code " + i;
            history.add(info);
        }
        // After 21 adds the newest twenty remain, code 20 at index 0 down to code 1 at 19, with
        // code 0 dropped; removing index 1 takes out code 19, leaving 19 entries with code 1 at
        // index 18.
        history.remove(1);

        // A new instance reads the stored list back, which shows the removal was saved as well as
        // the adds.
        ScannerHistory restored = new ScannerHistory(context);
        assertEquals(19, restored.size());
        assertEquals("code 20", restored.get(0).info);
        assertEquals("code 18", restored.get(1).info);
        assertEquals("code 1", restored.get(18).info);
    }
}
