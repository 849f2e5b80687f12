/*
 * Shows and dismisses a title-less progress dialog that plays a Lottie animation, through one
 * lazily created shared instance. showProgress first clears any held dialog, then builds a new one
 * from the sdk_custom_prograss_dialog layout with the caller's raw animation resource. It falls
 * back to the bundled clock animation if that resource fails to load or if building throws.
 * hideProgress and hideProgressbars dismiss the held dialog.
 */
package com.melvebex.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.melvebex.R;

/**
 * Holds at most one live dialog at a time in mDialog; each showProgress call dismisses the
 * previous dialog before replacing the reference.
 */
public class SDKCustomLoader {




    public Dialog mDialog;
    /**
     * Shared instance, created on the first getInstance call.
     */
    public static SDKCustomLoader customProgress = null;


    public static SDKCustomLoader getInstance() {
        if (customProgress == null) {
            customProgress = new SDKCustomLoader();
        }
        return customProgress;
    }

    /**
     * filePath is a raw resource id for the animation; cancelable drives both back-press and
     * outside-touch cancelling.
     */
    public void showProgress(Context context, String message, boolean cancelable, int filePath) {


        try {
            hideProgress();
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.sdk_custom_prograss_dialog);
              LottieAnimationView animationView =mDialog.findViewById(R.id.animationView);
            // Registered before setAnimation(filePath), so a load failure of filePath switches the
            // view to the bundled clock animation.
            animationView.setFailureListener(new LottieListener<Throwable>() {


                @Override
                public void onResult(Throwable result) {
                    animationView.setAnimation(R.raw.clockwithborders_tpt);

                }
            });

            animationView.setAnimation(filePath);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setCancelable(cancelable);
            mDialog.setCanceledOnTouchOutside(cancelable);
            mDialog.show();

         }catch (Exception ex){

            // Any exception above rebuilds the dialog from scratch with the bundled animation and
            // no failure listener, overwriting the earlier reference.
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.sdk_custom_prograss_dialog);
             LottieAnimationView animationView =mDialog.findViewById(R.id.animationView);
            animationView.setAnimation(R.raw.clockwithborders_tpt);

            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setCancelable(cancelable);
            mDialog.setCanceledOnTouchOutside(cancelable);
            mDialog.show();
        }
    }


    public void hideProgress() {



        if(mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
    /**
     * Same as hideProgress when a dialog is held; otherwise it creates a dialog for context and
     * dismisses it at once, so mDialog ends up holding that dismissed dialog rather than null.
     */
    public void hideProgressbars (Context context) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }else{

            mDialog = new Dialog(context);
             mDialog.dismiss();

        }

      }




}
