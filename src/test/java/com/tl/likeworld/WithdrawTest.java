/*
 * Drives the withdraw screen's three tabs, two withdraw methods and the history, against the
 * server's user points and withdrawals list. Tests open the screen directly or from the drawer and
 * wait until the points show, then pick a tab with the tab helper, which returns the view of the
 * fragment on that page. Amount options come from the server as rupees/points rows; openDialog
 * taps Withdraw and reads the dialog from a static field on the fragment class, so it depends on
 * that field being set during the click. History rows are identified by matching the state icon's
 * average colour against each known drawable. @Config fixes the screen size, which decides how
 * many list rows are laid out as children.
 */
package com.tl.likeworld;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.WithdrawPointsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.feed2.BankWithdrawFragment;
import app.feed2.PaytmWithdrawFragment;
import app.feed2.WithdrawHistoryFragment;
import server.AppServer;

/** The withdraw screen (drawer → Withdraw): points, the Paytm and Bank tabs and the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WithdrawTest extends AppRun {

    private WithdrawPointsActivity open(String points) {
        return open(points, false);
    }

    /**
     * fromDrawer goes through MainActivity's navigation menu; otherwise the activity is built
     * directly. Either way it returns only after the given points text shows, so later checks see
     * the first load.
     */
    private WithdrawPointsActivity open(String points, boolean fromDrawer) {
        WithdrawPointsActivity screen;
        if (fromDrawer) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.navigationView.getMenu().performIdentifierAction(R.id.withdraw, 0);
            screen = (WithdrawPointsActivity) next(main);
        } else {
            screen = Robolectric.buildActivity(WithdrawPointsActivity.class).setup().get();
        }
        assertTrue(waitFor(() -> texts(screen).contains(points)));
        return screen;
    }

    /** Taps the tab at that position and returns the page it shows. */
    private static View tab(WithdrawPointsActivity screen, int position, Class<? extends Fragment> page) {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(position).view.performClick();
        // Confirms the pager followed the tap; the fragment manager can hold fragments for several
        // pages, so the one of the requested class is picked.
        assertEquals(position, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView();
        }
        // Fails the test when no fragment of that class is attached, rather than returning null.
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    /** Rows of a list as "rupees/points". */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Joins each row's txtComment and txtPoints with a slash, so an option of 10 rupees
            // for 1000 points reads "10/1000".
            out.add(((TextView) row.findViewById(R.id.txtComment)).getText() + "/" + ((TextView) row.findViewById(R.id.txtPoints)).getText());
        }
        return out;
    }

    /**
     * Each option costs 100 points per rupee; the tab list and both dialogs must show exactly
     * these three, in this order.
     */
    private static final List<String> OPTIONS = Arrays.asList("10/1000", "25/2500", "50/5000");

    /** Opens the amount dialog from the tab's Withdraw button and waits for its rows. */
    private static Dialog openDialog(View tab, boolean paytm) {
        tab.findViewById(R.id.btnWithdraw).performClick();
        // The two fragments keep their dialogs in differently named static fields; the matching
        // one is read after the click, so it must be assigned while the click is handled.
        Dialog dialog = paytm ? PaytmWithdrawFragment.withdrawDialog : BankWithdrawFragment.dialog;
        assertTrue(dialog.isShowing());
        // The dialog's rows load asynchronously, so the wait covers the options request.
        assertTrue(waitFor(() -> rows(dialog.findViewById(R.id.rv_dialog)).equals(OPTIONS)));
        return dialog;
    }

    /**
     * Clicks the attached child at that index: 0 is 1000 points, 1 is 2500 and 2 is 5000.
     */
    private static void tapRow(Dialog dialog, int row) {
        ((RecyclerView) dialog.findViewById(R.id.rv_dialog)).getChildAt(row).performClick();
    }

    @Test
    public void paytmRowRequestsThatManyPoints() {
        AppServer.User me = logIn("Asha", "9876500001");
        me.points = 3000;
        WithdrawPointsActivity screen = open("3000", true);
        assertTrue(texts(screen).containsAll(Arrays.asList("Paytm Withdraw", "Bank Withdraw", "Withdraw History", "9876500001")));
        View tab = tab(screen, 0, PaytmWithdrawFragment.class);
        assertTrue(waitFor(() -> rows(tab.findViewById(R.id.rv_pointscomment)).equals(OPTIONS)));

        Dialog dialog = openDialog(tab, true);
        // Row 1 costs 2500 points, so 3000 leaves 500; the server records one withdrawal of user
        // id, 2500, a 0 and a final 1, where the bank tab's request below ends in 0 instead.
        tapRow(dialog, 1);
        assertTrue(waitFor(() -> "Withdraw request sent".equals(toast()) && texts(screen).contains("500")));
        assertFalse(dialog.isShowing());
        assertEquals(500, me.points);
        assertEquals(1, server.withdrawals.size());
        assertArrayEquals(new String[]{me.id, "2500", "0", "1"}, server.withdrawals.get(0));
    }

    @Test
    public void paytmRequestAboveThePointsIsRefused() {
        AppServer.User me = logIn("Asha", "9876500001");
        me.points = 900;
        WithdrawPointsActivity screen = open("900");
        View tab = tab(screen, 0, PaytmWithdrawFragment.class);
        Dialog dialog = openDialog(tab, true);
        tapRow(dialog, 0);
        // Row 0 needs 1000 points but only 900 are held, so nothing is deducted or recorded and
        // the display keeps 900.
        assertTrue(waitFor(() -> "You don't have enough points".equals(toast())));
        assertEquals(900, me.points);
        assertTrue(server.withdrawals.isEmpty());
        assertTrue(texts(screen).contains("900"));
    }

    @Test
    public void bankDetailsThenABankRequest() throws Exception {
        AppServer.User me = logIn("Asha", "9876500001");
        me.points = 6000;
        WithdrawPointsActivity screen = open("6000");
        View tab = tab(screen, 1, BankWithdrawFragment.class);
        ((EditText) tab.findViewById(R.id.etAccountNumber)).setText("001234567890");
        ((EditText) tab.findViewById(R.id.etIfsc)).setText("SBIN0000123");
        ((EditText) tab.findViewById(R.id.etBeneficiaryName)).setText("Asha Patil");
        // The person taps the image and picks a photo of the passbook.
        tab.findViewById(R.id.ivBankImage).performClick();
        // The image click starts a content picker for a result; the test answers it with a content
        // URI registered to return a 40x30 blue PNG, as a chosen photo would.
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Shadows.shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Delivers RESULT_OK with the photo's URI as data, which the screen reads through the
        // content resolver.
        Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        tab.findViewById(R.id.btnBankRequest).performClick();
        assertTrue(waitFor(() -> "Bank details saved".equals(toast())));
        assertEquals("001234567890", me.bankAccount);
        assertEquals("SBIN0000123", me.bankIfsc);
        assertEquals("Asha Patil", me.beneficiary);
        // Downloads the stored image from the server's uploads path and decodes it: it must keep
        // the 40-pixel width and a mostly blue centre pixel, showing the picked photo's content
        // reached the server.
        byte[] sent = new URL(server.baseUrl() + "uploads/bank/" + me.bankImage).openStream().readAllBytes();
        Bitmap received = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        assertEquals(40, received.getWidth());
        assertTrue(Color.blue(received.getPixel(20, 15)) > 200 && Color.red(received.getPixel(20, 15)) < 50);
        // After saving, the success text replaces the form and the request button.
        assertTrue(tab.findViewById(R.id.txtBankSuccess).isShown());
        assertFalse(tab.findViewById(R.id.lout_bank_request).isShown());
        assertFalse(tab.findViewById(R.id.btnBankRequest).isShown());

        Dialog dialog = openDialog(tab, false);
        // Row 2 costs 5000 points, so 6000 leaves 1000, and the recorded withdrawal ends in 0,
        // unlike the 1 from the other tab.
        tapRow(dialog, 2);
        assertTrue(waitFor(() -> "Withdraw request sent".equals(toast()) && texts(screen).contains("1000")));
        assertFalse(dialog.isShowing());
        assertEquals(1000, me.points);
        assertArrayEquals(new String[]{me.id, "5000", "0", "0"}, server.withdrawals.get(0));

        // The history shows the new request, pending.
        View history = tab(screen, 2, WithdrawHistoryFragment.class);
        RecyclerView requests = history.findViewById(R.id.rv_withdrawhistory);
        // The status drawable is awaited too, because the row helper needs it to name the state
        // icon.
        assertTrue(waitFor(() -> requests.getChildCount() == 1 && ((ImageView) requests.getChildAt(0).findViewById(R.id.iv_status)).getDrawable() != null));
        assertEquals("Bank Request 5000 ic_pending", row(requests.getChildAt(0)));
    }

    @Test
    public void incompleteBankDetailsAndBankRequestsWithoutThemAreRefused() {
        AppServer.User me = logIn("Asha", "9876500001");
        me.points = 6000;
        WithdrawPointsActivity screen = open("6000");
        View tab = tab(screen, 1, BankWithdrawFragment.class);
        ((EditText) tab.findViewById(R.id.etAccountNumber)).setText("001234567890");
        ((EditText) tab.findViewById(R.id.etBeneficiaryName)).setText("Asha Patil");
        // The IFSC field is left empty, so saving is refused and nothing is stored on the server.
        tab.findViewById(R.id.btnBankRequest).performClick();
        assertTrue(waitFor(() -> "Fill in the bank details".equals(toast())));
        assertNull(me.bankAccount);
        assertTrue(tab.findViewById(R.id.lout_bank_request).isShown());
        assertFalse(tab.findViewById(R.id.txtBankSuccess).isShown());

        Dialog dialog = openDialog(tab, false);
        tapRow(dialog, 0);
        // Without saved bank details the request is refused before any deduction, and the dialog
        // stays open.
        assertTrue(waitFor(() -> "Add your bank details first".equals(toast())));
        assertTrue(dialog.isShowing());
        assertEquals(6000, me.points);
        assertTrue(server.withdrawals.isEmpty());
    }

    @Test
    public void aBankRequestTheServerIsSlowOverIsSentOnce() throws Exception {
        AppServer.User me = logIn("Asha", "9876500001");
        me.points = 6000;
        // Setting bankAccount on the server user counts as saved details, so the request is
        // accepted without filling the form.
        me.bankAccount = "001234567890";
        WithdrawPointsActivity screen = open("6000");
        View tab = tab(screen, 1, BankWithdrawFragment.class);
        Dialog dialog = openDialog(tab, false);
        // The server takes longer over the request than the app's 20 s wait for the answer.
        server.slowNext.put("add_withdraw_req", 21000L);
        tapRow(dialog, 0);
        // Sleeps past the server's 21 s delay with slack; a second attempt after the app's timeout
        // would record another withdrawal and take another 1000 points, so one entry and 5000
        // points left show it was applied once.
        Thread.sleep(24000);
        assertEquals(1, server.withdrawals.size());
        assertEquals(5000, me.points);
    }

    @Test
    public void historyShowsEachRequestWithItsState() {
        AppServer.User me = logIn("Asha", "9876500001");
        AppServer.User other = server.addUser("Ravi", "9876500002", "secret", "", "Pune", "Kothrud");
        // Entries are user id, amount, state and a last flag; states 0, 1 and 2 show as the
        // pending, success and decline icons, and a last flag of 0 shows as a bank request and 1
        // as the other method. The other user's entry must not be listed, leaving three rows in
        // insertion order.
        server.withdrawals.add(new String[]{me.id, "1000", "0", "0"});
        server.withdrawals.add(new String[]{me.id, "2500", "1", "1"});
        server.withdrawals.add(new String[]{other.id, "7777", "1", "1"});
        server.withdrawals.add(new String[]{me.id, "5000", "2", "1"});
        WithdrawPointsActivity screen = open("0");
        View tab = tab(screen, 2, WithdrawHistoryFragment.class);
        RecyclerView list = tab.findViewById(R.id.rv_withdrawhistory);
        // loadingg must be hidden once the three rows have appeared.
        assertTrue(waitFor(() -> list.getChildCount() == 3 && !tab.findViewById(R.id.loadingg).isShown()));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            // Each row's status image is awaited before reading, because the row helper names the
            // icon from its drawable.
            assertTrue(waitFor(() -> ((ImageView) row.findViewById(R.id.iv_status)).getDrawable() != null));
            shown.add(row(row));
        }
        assertEquals(Arrays.asList("Bank Request 1000 ic_pending", "Paytm Request 2500 ic_success", "Paytm Request 5000 ic_decline"), shown);
        // The noUser view must stay hidden while there are rows.
        assertFalse(tab.findViewById(R.id.noUser).isShown());
    }

    /** A history row as "type amount state-image". */
    private String row(View row) {
        return ((TextView) row.findViewById(R.id.txt_req_type)).getText() + " " + ((TextView) row.findViewById(R.id.txt_amout)).getText()
                + " " + image(((ImageView) row.findViewById(R.id.iv_status)).getDrawable());
    }

    /** Which of the three state images the drawable shows (nearest average colour). */
    private String image(Drawable shown) {
        // Renders the shown drawable and each candidate to 24x24 and picks the candidate whose
        // average RGB has the smallest squared distance, which only tells them apart if the three
        // icons differ in average colour.
        int[] ids = {R.drawable.ic_pending, R.drawable.ic_success, R.drawable.ic_decline};
        String[] names = {"ic_pending", "ic_success", "ic_decline"};
        int[] seen = colour(shown);
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < ids.length; i++) {
            int[] c = colour(app.getDrawable(ids[i]));
            long d = 0;
            // Squared differences are summed as long; only a strictly smaller distance replaces
            // the best, so ties go to the earlier icon.
            for (int k = 0; k < 3; k++) d += (long) (c[k] - seen[k]) * (c[k] - seen[k]);
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return names[best];
    }

    private static int[] colour(Drawable drawable) {
        // Renders at a fixed 24x24 whatever the drawable's own size; alpha is ignored, so
        // untouched transparent pixels count as black.
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 24, 24);
        drawable.draw(new Canvas(bitmap));
        long[] sum = new long[3];
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 24; y++) {
                int p = bitmap.getPixel(x, y);
                sum[0] += Color.red(p);
                sum[1] += Color.green(p);
                sum[2] += Color.blue(p);
            }
        }
        // 576 is 24 times 24; integer division truncates each channel's average.
        return new int[]{(int) (sum[0] / 576), (int) (sum[1] / 576), (int) (sum[2] / 576)};
    }
}
