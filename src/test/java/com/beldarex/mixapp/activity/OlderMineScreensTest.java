/*
 * Drives the older home, approval, map and card screens through Robolectric on top of
 * OlderScreens' helpers (start, waitFor, rows, click, find, answered, smsLogin, homePageMark). The
 * two flight tests sign in and wait until the home list shows the flight form and MemoryCache
 * holds fetched approvals. They then pick an approval, either on ApprovalSheetActivity or in the
 * form's own dialog, click search, and read the next started Intent back as decoded text. The map
 * test starts MapActivity for result and checks the cancel result and the picked-address result.
 * The card test follows PersonalInfoActivity to MyCardActivity and inspects the WeChat request its
 * share builds.
 */
package com.beldarex.mixapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.OlderScreens;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.customview.ShareDialogFragment;
import com.beldarex.mixapp.entity.LocationEntity;
import com.beldarex.mixapp.fragment.HomeFragment;
import com.beldarex.mixapp.fragment.PlaneTicketFragment;
import com.beldarex.mixapp.utils.MySpUtils;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** The older generation's mine screens: the approval sheet, the map pick and the business card with its WeChat share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class OlderMineScreensTest extends OlderScreens {

    /**
     * Runs after every test, including the map and card tests that never set the mark, so
     * homePageMark is back at 1 unless a test sets 0 itself.
     */
    @After
    public void homePageBackToNew() {
        homePageMark(1);
    }

    /**
     * Signed in on the old home, with its flight form shown and the user's approvals fetched; the form's fragment.
     */
    private static PlaneTicketFragment flightFormWithApprovals(MainActivity main) throws Exception {
        HomeFragment home = find(main.getSupportFragmentManager(), HomeFragment.class);
        RecyclerView cells = home.getView().findViewById(R.id.mcv);
        // Scrolls to position 1 on each poll so that cell is bound. The wait ends only when home
        // has answered, a PlaneTicketFragment is among its child fragments and MemoryCache holds
        // at least one approval order, which the picks below read.
        waitFor(() -> {
            cells.scrollToPosition(1);
            return answered(home) && find(home.getChildFragmentManager(), PlaneTicketFragment.class) != null
                    && !MemoryCache.INSTANCE.mGetApprovalResBody.thirdApprovalOrderResponsDTOS.isEmpty();
        });
        // Looked up again because the lambda can only return a boolean, not the fragment.
        return find(home.getChildFragmentManager(), PlaneTicketFragment.class);
    }

    /** Searches the flight form and returns the page it opens, its data and extras as text. */
    private static String search(MainActivity main, PlaneTicketFragment plane) throws Exception {
        // Cleared first so the Intent read below is the one the search click starts, not one
        // queued by login or the home screen.
        shadowOf(main).clearNextStartedActivities();
        plane.getView().findViewById(R.id.btn_select_flight).performClick();
        // A one-element array because the lambda cannot assign a local variable.
        String[] url = new String[1];
        waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            // Each poll pops one started Intent; one without a component is dropped, and the first
            // with a component fills the text.
            if (next != null && next.getComponent() != null) {
                // The text is the data Uri (the word null when there is none), then each extra as
                // JSON after a space. HTML escaping is off so characters such as = and & stay
                // literal for the contains checks.
                StringBuilder text = new StringBuilder(String.valueOf(next.getData()));
                for (String key : next.getExtras() == null ? java.util.Collections.<String>emptySet() : next.getExtras().keySet()) {
                    text.append(' ').append(new com.google.gson.GsonBuilder().disableHtmlEscaping().create().toJson(next.getExtras().get(key)));
                }
                // Uri.decode undoes percent-escapes, so the city names and * separators match as
                // plain text.
                url[0] = android.net.Uri.decode(text.toString());
            }
            return url[0] != null;
        });
        return url[0];
    }

    @Test
    public void approvalSheetListsTheServersApprovalsAndItsPickFillsTheFlightForm() throws Exception {
        homePageMark(0);
        smsLogin();
        MainActivity main = start(MainActivity.class, null).get();
        PlaneTicketFragment plane = flightFormWithApprovals(main);

        // Started on its own while main stays alive; the checks below show its pick reaching the
        // form of that same main.
        ApprovalSheetActivity sheet = start(ApprovalSheetActivity.class, null).get();
        RecyclerView list = sheet.findViewById(R.id.rcv);
        String shown = rows(list);
        // the approved orders still to come, the first one opened with its flight, hotel and train
        String[] row = shown.split("\n");
        assertEquals(shown, 5, row.length);
        assertTrue(shown, row[0].contains("AP10001") && row[0].contains("张伟") && row[0].contains("上海") && row[0].contains("广州"));
        assertTrue(shown, row[1].contains("上海") && row[1].contains("广州") && row[1].contains("商务舱") && row[1].contains("1500"));
        assertTrue(shown, row[2].contains("广州") && row[2].contains("600"));
        // The train row joins its seat classes with 、 into one text.
        assertTrue(shown, row[3].contains("二等座、一等座"));
        // AP10003 must be absent from the whole list, not only from row 4.
        assertTrue(shown, row[4].contains("AP10002") && !shown.contains("AP10003"));

        // Clicks tv_order in the flight row at adapter position 1, not the order header at 0; the
        // search below then carries AP10001-1 as the item id.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_order).performClick();
        // Idling the main looper runs the click's posted work, so the finish and the form's label
        // update are visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isFinishing());
        assertEquals("审批单：AP10001", ((TextView) plane.getView().findViewById(R.id.tv_approval_sheet_below)).getText().toString());
        String url = search(main, plane);
        assertTrue(url, url.contains("/上海*SHA*N/广州*CAN*N/") && url.contains("controlItemId=AP10001-1"));
    }

    @Test
    public void theFlightFormsApprovalDialogPickBooksUnderTheApproval() throws Exception {
        homePageMark(0);
        smsLogin();
        MainActivity main = start(MainActivity.class, null).get();
        PlaneTicketFragment plane = flightFormWithApprovals(main);
        // The approval section must be visible once approvals are fetched; clicking rl_approval
        // then opens the picker dialog.
        assertTrue(plane.getView().findViewById(R.id.lr_approval).isShown());
        plane.getView().findViewById(R.id.rl_approval).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest dialog is the picker just opened; its list has the same rcv id and row layout
        // as the sheet.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rcv);
        assertTrue(rows(list).split("\n")[1].contains("商务舱"));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        String url = search(main, plane);
        // Besides the route, this checks controlNo and employeeIds, in that order around
        // controlItemId.
        assertTrue(url, url.contains("/上海*SHA*N/广州*CAN*N/") && url.contains("controlNo=AP10001&controlItemId=AP10001-1&employeeIds=10001"));
    }

    @Test
    public void mapPickReturnsTheAddressUnderThePinToItsCaller() throws Exception {
        // A plain Activity serves as caller, so startActivityForResult records the MapActivity
        // Intent with request code 1.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        caller.startActivityForResult(new Intent(caller, MapActivity.class), 1);
        // The recorded Intent is reused to start both MapActivity instances, so each sees the
        // caller's request.
        Intent open = shadowOf(caller).getNextStartedActivityForResult().intent;
        MapActivity early = start(MapActivity.class, open).get();
        // before any address is known, confirming cancels
        click(early, R.id.tv_confirm);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(early).getResultCode());
        // getResultIntent is dereferenced here, so confirm must still set a result Intent, only
        // without the location extra.
        assertNull(shadowOf(early).getResultIntent().getSerializableExtra("location"));

        MapActivity map = start(MapActivity.class, open).get();
        // the user drags the map; where it settles under the pin is looked up
        map.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.1972, 121.3232), 18));
        // Polled because the lookup answers asynchronously; the label puts 上车点： before the place
        // name.
        waitFor(() -> map.tvLocation.getText().toString().equals("上车点：申长路688号虹桥天地"));
        click(map, R.id.tv_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        LocationEntity picked = (LocationEntity) shadowOf(map).getResultIntent().getSerializableExtra("location");
        assertEquals("申长路688号虹桥天地", picked.name);
        assertEquals("上海市闵行区申长路688号虹桥天地", picked.address);
        // Coordinates are strings compared by prefix, since the settled camera can differ in later
        // digits.
        assertTrue(picked.lat + "," + picked.lng, picked.lat.startsWith("31.197") && picked.lng.startsWith("121.323"));
    }

    @Test
    public void myCardShowsTheUserAndItsShareReachesTheWeChatSdkWithoutWeChatInstalled() throws Exception {
        smsLogin();
        PersonalInfoActivity info = start(PersonalInfoActivity.class,
                new Intent().putExtra("app_userinfo", MySpUtils.getUserInfo("app_userinfo"))).get();
        // The Intent this click starts is taken from the shadow and used to start MyCardActivity,
        // so the card gets its extras.
        click(info, R.id.tv_generate_card);
        MyCardActivity card = start(MyCardActivity.class, shadowOf(info).getNextStartedActivity()).get();
        assertEquals("张伟", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("北辰科技有限公司", ((TextView) card.findViewById(R.id.tv_company_name)).getText().toString());
        assertEquals(PHONE, ((TextView) card.findViewById(R.id.tv_phone_number)).getText().toString());

        click(card, R.id.rl_share);
        // The share dialog is found by its tag share, added by the rl_share click.
        ShareDialogFragment share = (ShareDialogFragment) card.getSupportFragmentManager().findFragmentByTag("share");
        share.getView().findViewById(R.id.rl_share_friends).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the card as drawn goes to WeChat's friends (scene 0) as an image with its thumbnail
        assertEquals(0, card.req.scene);
        // The transaction is the plain string img.
        assertEquals("img", card.req.transaction);
        assertTrue(((WXImageObject) card.req.message.mediaObject).imageData.length > 0);
        assertTrue(card.req.message.thumbData.length > 0);
        // The dialog is removed once the request is built.
        assertFalse(share.isAdded());
        // WeChat is not installed here: the SDK hands nothing on
        Intent next;
        // Drains every started Intent, so any one aimed at the WeChat package fails the test, not
        // just the first.
        while ((next = shadowOf(card).getNextStartedActivity()) != null) {
            assertFalse(String.valueOf(next), next.getComponent() != null && "com.tencent.mm".equals(next.getComponent().getPackageName()));
        }
    }
}
