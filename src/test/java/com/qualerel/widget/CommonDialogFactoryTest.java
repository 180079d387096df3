/*
 * Tests CommonDialogFactory dialogs on a Robolectric activity, reading the shown dialog back
 * through ShadowDialog.getLatestDialog. One test shows a two-button dialog and checks its content
 * text, its right button's label, that a click runs the listener once and that the dialog then
 * closes. The other checks that show() on a dialog whose activity has already finished neither
 * shows it nor records it.
 */
package com.qualerel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualerel.widget.dialog.CommonDialogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogFactoryTest {

    @Test
    public void doubleDialogRunsTheButtonListenerThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] clicks = {0};
        // The fourth string becomes the right button's label, as the assertion below shows; the
        // lambda counts clicks on that button.
        CommonDialogFactory.createDouble(activity, "删除这张照片？", "取消", "删除", null,
                v -> clicks[0]++).show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("删除这张照片？", ((TextView) dialog.findViewById(R.id.tcw__dialog_content)).getText().toString());
        Button right = dialog.findViewById(R.id.tcw__dialog_button_right);
        assertEquals("删除", right.getText().toString());
        right.performClick();
        assertEquals(1, clicks[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogOfAFinishedActivityIsNotShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialogFactory.CommonDialog dialog = CommonDialogFactory.createConfirm(activity, "已提交");
        // Finishing before show: the dialog must stay hidden and must not even become the latest
        // dialog.
        activity.finish();
        dialog.show();
        assertFalse(dialog.isShowing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
