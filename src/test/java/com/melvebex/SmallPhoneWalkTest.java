/*
 * Walks by touch through the customer consent list, the Aadhaar consent screen with its language
 * picker, and two bottom sheets (PIN entry and card details) shown over a host activity, with
 * native graphics so that views are laid out at real sizes. Every interaction goes through tap,
 * which idles the main looper, asserts the control is on screen and sends a down and up pair at
 * its centre to the window's root view. A control that is hidden, zero-sized or off screen
 * therefore fails the test. assertUsable walks each new window recursively, and show sets a
 * sheet's arguments, shows it and checks its dialog window before returning its view. The sealed
 * PIN and card data come from BackendStandIn.seal and sealCard.
 */
package com.melvebex;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SubscriptionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvebex.Fragment.BottomSheetAuthentication;
import com.melvebex.Fragment.BottomViewcardDetails;
import com.melvebex.stub.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

/**
 * A phone of 360 by 740 dp, walked by touch from the screens a host starts: every control and text shown
 * has a size and lies on the screen (or in its scrolling list), and each tap reaches the control under it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SmallPhoneWalkTest {

    @Test
    public void consentAadhaarAuthenticationAndCardScreensAreUsableByTouch() {
        // Permission and one active SIM are set before any screen is built, so whatever a screen
        // reads from SubscriptionManager during setup already sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class))
                .setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo());
        GetCustomerConsentActivity consent = Robolectric.buildActivity(GetCustomerConsentActivity.class,
                JobTestSupport.hostIntent(GetCustomerConsentActivity.class)).setup().get();
        // The rows arrive after setup, so the window is checked only once the list has children;
        // an empty list would pass assertUsable without testing a row.
        JobTestSupport.waitFor(() -> consent.rcyconsenttext.getChildCount() > 0);
        assertUsable(consent.getWindow().getDecorView());
        for (int i = 0; i < consent.rcyconsenttext.getAdapter().getItemCount(); i++) {
            CheckBox box = ConsentJobsTest.row(consent.rcyconsenttext, i).findViewById(R.id.checkbox);
            // Only visible boxes are tapped, because tap fails on a view that is not shown.
            if (box.getVisibility() == View.VISIBLE) {
                tap(box);
                assertTrue(box.isChecked());
            }
        }
        tap(consent.btnProcced);
        JobTestSupport.waitFor(consent::isFinishing);
        // With every visible box checked, proceeding must finish the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());

        GetEncryptedAadhaarInfoActivity aadhaar = Robolectric.buildActivity(GetEncryptedAadhaarInfoActivity.class,
                JobTestSupport.hostIntent(GetEncryptedAadhaarInfoActivity.class).putExtra("purpose", "SELLER_ON_BOARDING")).setup().get();
        // Waiting for the adapter keeps the window check and the taps below from running before
        // the consent rows are there.
        JobTestSupport.waitFor(() -> aadhaar.sdkAadhaarConsentAdapter != null);
        assertUsable(aadhaar.getWindow().getDecorView());
        tap(aadhaar.checkboxSelectAll);
        tap(aadhaar.imglanguage);
        // The tag must match the one the language sheet is shown under. With any other tag the
        // lookup gives null and requireDialog below throws a NullPointerException.
        DialogFragment language = (DialogFragment) aadhaar.getSupportFragmentManager().findFragmentByTag("bottomLanguageAdapter");
        assertUsable(language.requireDialog().getWindow().getDecorView());
        // Row 1 is the second entry in the language list, and the assertion below expects it to be
        // Hindi, so changing the list order breaks this step.
        tap(ConsentJobsTest.row(language.requireView().findViewById(R.id.rcylanglist), 1).findViewById(R.id.radioButton));
        tap(language.requireView().findViewById(R.id.lnrSave));
        assertEquals("Hindi", aadhaar.txtlanguage.getText().toString());

        // The tallest PIN sheet: its card details above two rows of PIN boxes, the slider and the keypad.
        AppCompatActivity host = JobTestSupport.hostActivity();
        // seal returns the reference number first and the Base64 blob second; they go into
        // TransactionDetails as decRefNumber and yppMetadata.
        String[] sealed = BackendStandIn.seal("{\"setPinRefNumber\":\"9120458731264590\"}");
        // Both callbacks do nothing; the test checks only the sheet's own views.
        BottomSheetAuthentication pinSheet = new BottomSheetAuthentication(host, (status, data, tag) -> { }, (status, msg, code) -> { });
        View sheet = show(host, pinSheet, JobTestSupport.hostArguments("deviceToken", "DVT7Q2K9X4M1", "accountKey", "ACK0000001",
                "authenticationMode", "MPIN", "authenticationPurpose", "GENERATE_DEBIT_CARD_PIN", "TransactionDetails",
                "{\"cardNumber\":\"4111111111111111\",\"yppMetadata\":\"" + sealed[1] + "\",\"decRefNumber\":\"" + sealed[0] + "\"}"));
        // Each character picks a keypad button by its digit value; for example, '3' - '0' = 3
        // selects KEYS[3]. Of the eight digits typed, the last one, 5, must land in edit_box14.
        for (char key : "03850385".toCharArray()) {
            tap(sheet.findViewById(JobTestSupport.KEYS[key - '0']));
        }
        assertEquals("5", ((EditText) sheet.findViewById(R.id.edit_box14)).getText().toString());

        BottomViewcardDetails cardSheet = new BottomViewcardDetails(host, (status, data, tag) -> { });
        String[] card = BackendStandIn.sealCard("4111222233334444", "ASHA RAO", "12/31", "739");
        // As with the PIN sheet, card[0] is the reference number and card[1] the sealed blob.
        Bundle args = JobTestSupport.hostArguments("deviceToken", "DVT7Q2K9X4M1", "purpose", "FETCH_DEBIT_CARD_DETAILS",
                "textColor", "#FFFFFF", "encryptionDetails", "{\"decRefNumber\":\"" + card[0] + "\",\"yppMetadata\":\"" + card[1] + "\"}");
        // The card image is an int resource id, so it is put into the bundle with putInt beside
        // the string pairs.
        args.putInt("cardImage", R.drawable.ic_logo_tpt);
        View cardView = show(host, cardSheet, args);
        // The test waits for the copy icon to become visible before tapping it, since tap fails on
        // a hidden view.
        JobTestSupport.waitFor(() -> cardView.findViewById(R.id.imgcopy).getVisibility() == View.VISIBLE);
        tap(cardView.findViewById(R.id.imgcopy));
        // The plain card number was given only to sealCard, so finding it on the clipboard shows
        // the sheet opened the sealed blob.
        assertEquals("4111222233334444", host.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Arguments are set before show so the fragment has them when it is created. The main looper
     * is idled because show only commits a fragment transaction, and the dialog and its layout
     * appear after that. Returns the sheet's content view for findViewById.
     */
    private static View show(AppCompatActivity host, DialogFragment sheet, Bundle args) {
        sheet.setArguments(args);
        sheet.show(host.getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();
        assertUsable(sheet.requireDialog().getWindow().getDecorView());
        return sheet.requireView();
    }

    /** A person's tap: the control is shown with a size and on the screen, and a touch at its centre reaches it. */
    private static void tap(View control) {
        // Idling first lets layout and posted work from the previous step finish, so the position
        // read below is current.
        shadowOf(Looper.getMainLooper()).idle();
        assertOnScreen(control, false);
        int[] at = new int[2];
        // Window coordinates match the root view the events are sent to; a 100 by 40 px control at
        // (20, 300) is touched at (70, 320).
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        View window = control.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event shares the down time and follows 50 ms later, a short press well under the
        // long-press timeout.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling after the touch runs any work the click posted, before the caller asserts on its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every shown control and every text with words has a size, on the screen unless it sits in a scrolling list. */
    private static void assertUsable(View view) {
        // Text views with words count even when they are not clickable. Other views are not
        // checked themselves, but their children are still visited below.
        boolean text = view instanceof TextView && ((TextView) view).length() > 0;
        if (view.isShown() && (view.isClickable() || text)) {
            // A view inside a scrolling container may lie beyond the screen, since a person can
            // scroll to it, but it must still be shown and have a size.
            assertOnScreen(view, inScrollingList(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertUsable(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void assertOnScreen(View view, boolean mayScroll) {
        // Views without an id (View.NO_ID is -1) are named by toString in the failure messages.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The display metrics and getLocationOnScreen are both in pixels, so the dp qualifiers
        // scale both sides alike.
        Rect screen = new Rect(0, 0, view.getResources().getDisplayMetrics().widthPixels, view.getResources().getDisplayMetrics().heightPixels);
        // Rect.contains needs the whole view inside the screen, so a view cut off at any edge,
        // even by one pixel, fails.
        assertTrue(name + " lies off the screen", mayScroll
                || screen.contains(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight())));
    }

    private static boolean inScrollingList(View view) {
        // The walk stops at the first parent that is not a View, which is the top of the view
        // tree.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof RecyclerView || parent instanceof ScrollView || parent instanceof NestedScrollView) {
                return true;
            }
        }
        return false;
    }
}
