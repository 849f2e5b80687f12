package com.melvebex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melvebex.stub.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DecipherJobsTest {

    @Test
    public void decipherInfoReturnsThePlainTextOfASealedBlob() {
        String[] sealed = BackendStandIn.seal("{\"customerName\":\"Asha Rao\"}");
        Intent intent = JobTestSupport.hostIntent(DecipherInfoActivity.class)
                .putExtra("purpose", "FETCH_CUSTOMER_DETAILS")
                .putExtra("encryptionDetails", "{\"decRefNumber\":\"" + sealed[0] + "\",\"yppMetadata\":\"" + sealed[1] + "\"}");
        ShadowActivity screen = shadowOf(JobTestSupport.runToFinish(DecipherInfoActivity.class, intent));
        assertEquals(String.valueOf(screen.getResultIntent().getExtras()), Activity.RESULT_OK, screen.getResultCode());
        assertEquals("{\"customerName\":\"Asha Rao\"}", screen.getResultIntent().getStringExtra("result"));
    }
}
