package com.melvebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melvebex.stub.BackendStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** Starts the back-end stand-in and runs screens the way a host app does, waiting for their answers. */
public final class JobTestSupport {
    public static final String PARTNER_KEY = "MLVPTNR001";
    public static final String ENCRYPTION_KEY = "5VK0VIkJFJ8FFiCokk2lD3YoA2vS8nvs";
    public static final String PRN = "PRN20261218001";
    public static final String MOBILE = "9876543210";
    public static final String CUSTOMER_ID = "CUST000123";
    /** The digit keys of the library's keypads, by digit. */
    static final int[] KEYS = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
            R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};

    static {
        // As on a device, so that Retrofit hands its answers to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private JobTestSupport() {
    }

    /** The extras every screen takes from its host, with the stand-in running. */
    public static Intent hostIntent(Class<? extends Activity> screen) {
        startHost();
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("key", PARTNER_KEY)
                .putExtra("encryptionkey", ENCRYPTION_KEY)
                .putExtra("PartnerReferenceNumber", PRN)
                .putExtra("mobileNumber", MOBILE)
                .putExtra("customerId", CUSTOMER_ID);
    }

    /** The arguments every bottom sheet takes from its host, then the given name and value pairs. */
    public static Bundle hostArguments(String... more) {
        startHost();
        Bundle args = new Bundle();
        args.putString("key", PARTNER_KEY);
        args.putString("encryptionkey", ENCRYPTION_KEY);
        args.putString("PartnerReferenceNumber", PRN);
        args.putString("mobileNumber", MOBILE);
        args.putString("customerId", CUSTOMER_ID);
        for (int i = 0; i < more.length; i += 2) {
            args.putString(more[i], more[i + 1]);
        }
        return args;
    }

    /** A running host screen (AppCompat, the library's theme) from which bottom sheets are shown. */
    public static AppCompatActivity hostActivity() {
        return hostController().setup().get();
    }

    /** A host screen not yet started, so that a test can save and restore it as the system does. */
    static ActivityController<AppCompatActivity> hostController() {
        startHost();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.Theme_Melvebex);
        return controller;
    }

    /** The stand-in running, and the device's ANDROID_ID set, as a device has it. */
    private static void startHost() {
        BackendStandIn.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c1e7a3d4086");
    }

    /** Sets the expiry the running stand-in hands out with every key, and gives back the one it replaced. */
    static Object keyExpiry(Object expiry) {
        return standInState().put("expiry", expiry);
    }

    /** The running stand-in's state (a system property): its keys, seals and the expiry it hands out. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> standInState() {
        startHost();
        return (Map<String, Object>) System.getProperties().get(BackendStandIn.class.getName() + ".state");
    }

    /** Presses the keys of one of the library's keypads: the digits, and 'D' for delete. */
    public static void pressKeys(View keypad, String keys) {
        for (char key : keys.toCharArray()) {
            keypad.findViewById(key == 'D' ? R.id.dlt_btn : KEYS[key - '0']).performClick();
        }
    }

    /** Runs the main looper until done holds (server answers arrive on other threads), at most 20 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen and waits until it has finished; its result is then on its shadow. */
    public static <T extends Activity> T runToFinish(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        T activity = controller.get();
        waitFor(activity::isFinishing);
        return activity;
    }
}
