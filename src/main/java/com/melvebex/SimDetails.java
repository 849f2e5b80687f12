/*
 * Returns the device's active SIM subscriptions, or an empty list when the READ_PHONE_STATE
 * permission is missing, the API level is below 22, the manager returns null or an exception is
 * thrown, so callers never receive null.
 */
package com.melvebex;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class SimDetails {
    public List getSimDetails(final Context context){
        List<SubscriptionInfo> subsInfoList=new ArrayList<>();
        TelephonyManager telemamanger = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Without permission the method only logs a hint and returns the empty list created above.
        if(ActivityCompat.
                checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE
                )!= PackageManager.PERMISSION_GRANTED
        ){
            Log.d("Permission", "Allow Phone state permission");
        }else {
            try {

                // SubscriptionManager is available only from API 22, so older devices get an empty
                // list.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                    SubscriptionManager subsManager = SubscriptionManager.from(context);
                    subsInfoList = subsManager.getActiveSubscriptionInfoList();
                    // getActiveSubscriptionInfoList can return null when no SIM is active; it
                    // becomes an empty list here.
                    if (subsInfoList == null) subsInfoList = new ArrayList<>();
                    Log.d("Test", "Current list = " + subsInfoList);

                }

            } catch (Exception e){
                e.getMessage();

            }
        }
        return subsInfoList;

    }
}
