/*
 * Checks that SimDetails.getSimDetails gives an empty list while READ_PHONE_STATE is missing and,
 * once it is granted, the active subscriptions that SubscriptionManager reports.
 */
package com.melvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimDetailsTest {

    @Test
    public void listsTheActiveSimsOnlyWithPhoneStatePermission() {
        Application app = RuntimeEnvironment.getApplication();
        // The subscription is registered before the first call, so that empty result can come only
        // from the missing permission.
        SubscriptionInfo sim = SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(0).buildSubscriptionInfo();
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(sim);

        assertTrue(new SimDetails().getSimDetails(app).isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        List<?> sims = new SimDetails().getSimDetails((Context) app);
        assertEquals(1, sims.size());
        // 7 is the id given to setId, so the one entry returned is the registered subscription.
        assertEquals(7, ((SubscriptionInfo) sims.get(0)).getSubscriptionId());
    }
}
