/*
 * Shows an 85%-height bottom sheet whose WebView loads containText as a URL and shows the same
 * string in txtContains, with accept, cancel and cross controls. The constructor chosen sets the
 * mode. With an LRS callback and a checkbox number, cancel and cross uncheck the matching checkbox
 * on CreateSrActivity, and accept calls getCheckBoxDoneCall. With a type of "aadharConsent",
 * cancel is hidden and link taps open in an outside viewer. A shared SDKCustomLoader shows while a
 * page loads, and is hidden after it finishes or when the sheet is dismissed.
 */
package com.melvebex.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvebex.CreateSrActivity;
import com.melvebex.R;
import com.melvebex.Utils.SDKCustomLoader;
import com.melvebex.interfaces.LRSCheckBoxBottomCallBack;

public class BottomShowDetails extends BottomSheetDialogFragment {

    public String tittleHeader = "";
    /**
     * Used twice: set as the text of txtContains and loaded as the WebView's URL.
     */
    public String containText;
    public SDKCustomLoader sdkCustomLoader;
    /**
     * Defaults to "" so the equals checks on type do not throw when the four-argument constructor
     * leaves it unset.
     */
    public String type = "";
    public LRSCheckBoxBottomCallBack lrsCheckBoxBottomCallBack;
    /**
     * Read only when lrsCheckBoxBottomCallBack is non-null. "1" to "6" pick a checkbox, and any
     * other value unchecks nothing but still resets toAllowClick.
     */
    public String checkBoxNo;

    public BottomShowDetails() {
    }

    public BottomShowDetails(String tittleHeader, String textContain, LRSCheckBoxBottomCallBack lrsCheckBoxBottomCallBack,String checkBoxNo) {
        this.tittleHeader = tittleHeader;
        this.containText = textContain;
        this.checkBoxNo=checkBoxNo;
        this.lrsCheckBoxBottomCallBack = lrsCheckBoxBottomCallBack;
    }

    /**
     * Leaves the callback null, so accept, cancel and the cross each only dismiss the sheet.
     */
    public BottomShowDetails(String tittleHeader, String textContain, String type) {
        this.tittleHeader = tittleHeader;
        this.containText = textContain;
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.custom_bottom_sheet_dialog_theme_tpt);
        // A sheet the system re-creates has lost what its host handed it (its texts and callback),
        // so it closes; the host shows a new one.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_details_layout, container, false);
        TextView txtHeaderTittile = view.findViewById(R.id.txtHeaderTittile);
        final WebView wb = view.findViewById(R.id.webView);
        final TextView txtContains = view.findViewById(R.id.txtContains);
        LinearLayout lnrSave = view.findViewById(R.id.lnrSave);
        LinearLayout lnrCancel = view.findViewById(R.id.lnrCancel);
        LinearLayout lnrBottom = view.findViewById(R.id.lnrBottom);
        ImageView img_cross = view.findViewById(R.id.img_cross);
        txtHeaderTittile.setText("Terms and Conditions");
        txtContains.setText(containText);

        // Keeps the shared loader in a field so onDismiss can hide it even if a page is still
        // loading.
        sdkCustomLoader = SDKCustomLoader.getInstance();

        if (type.equals("aadharConsent")) {
            // With cancel GONE, a weight sum of 1 lets the accept button take the bottom row's
            // weight alone.
            lnrBottom.setWeightSum(1);
            lnrCancel.setVisibility(View.GONE);
        }
        // Accepting stays disabled until the page has loaded
        lnrSave.setEnabled(false);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setLoadWithOverviewMode(true);
        wb.getSettings().setDomStorageEnabled(true);
        wb.getSettings().setSupportMultipleWindows(true);
        wb.getSettings().setUseWideViewPort(true);
        wb.getSettings().setBuiltInZoomControls(true);
        wb.getSettings().setPluginState(WebSettings.PluginState.ON);
        wb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // KitKat and later render the WebView on a hardware layer; older releases fall back to a
        // software layer.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            wb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (type.equals("aadharConsent")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            // Runs for every finished load, including links followed inside the WebView. It
            // re-enables accept, and the loader that onPageStarted showed is hidden 500 ms later.
            public void onPageFinished(WebView view, String url) {
                lnrSave.setEnabled(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sdkCustomLoader.hideProgress();
                    }
                }, 500);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                sdkCustomLoader.showProgress(getContext(), "", false, R.raw.clockwithborders_tpt);
            }
        });
        // Starts the first load, which fires onPageStarted and shows the loader.
        wb.loadUrl(containText);

        img_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback (the Aadhaar consent rows) the cross only dismisses.
                if (lrsCheckBoxBottomCallBack == null) {
                    dismiss();
                    return;
                }
                // The host activity is CreateSrActivity here. Values "1" to "5" clear
                // checkbox1 to checkbox5, and "6" clears checkboxAll. toAllowClick is then reset
                // to true.
                CreateSrActivity createSrActivity = (CreateSrActivity) getActivity();
                if (checkBoxNo.equals("1"))
                    createSrActivity.activityCreateSrBinding.checkbox1.setChecked(false);
                else if (checkBoxNo.equals("2"))
                    createSrActivity.activityCreateSrBinding.checkbox2.setChecked(false);
                else if (checkBoxNo.equals("3"))
                    createSrActivity.activityCreateSrBinding.checkbox3.setChecked(false);
                else if (checkBoxNo.equals("4"))
                    createSrActivity.activityCreateSrBinding.checkbox4.setChecked(false);
                else if (checkBoxNo.equals("5"))
                    createSrActivity.activityCreateSrBinding.checkbox5.setChecked(false);
                else if (checkBoxNo.equals("6"))
                    createSrActivity.activityCreateSrBinding.checkboxAll.setChecked(false);
                // Reset after unchecking. The cancel handler below does the same.
                createSrActivity.toAllowClick = true;
                dismiss();
            }
        });
        lnrSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lrsCheckBoxBottomCallBack != null)
                    lrsCheckBoxBottomCallBack.getCheckBoxDoneCall();
                // Dismisses whether or not a callback was set.
                dismiss();
            }
        });


        lnrCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the cross handler, except that without a callback it falls through to
                // dismiss instead of returning early.
                if (lrsCheckBoxBottomCallBack != null) {
                    CreateSrActivity createSrActivity = (CreateSrActivity) getActivity();
                    if (checkBoxNo.equals("1"))
                        createSrActivity.activityCreateSrBinding.checkbox1.setChecked(false);
                    else if (checkBoxNo.equals("2"))
                        createSrActivity.activityCreateSrBinding.checkbox2.setChecked(false);
                    else if (checkBoxNo.equals("3"))
                        createSrActivity.activityCreateSrBinding.checkbox3.setChecked(false);
                    else if (checkBoxNo.equals("4"))
                        createSrActivity.activityCreateSrBinding.checkbox4.setChecked(false);
                    else if (checkBoxNo.equals("5"))
                        createSrActivity.activityCreateSrBinding.checkbox5.setChecked(false);
                    else if (checkBoxNo.equals("6"))
                        createSrActivity.activityCreateSrBinding.checkboxAll.setChecked(false);
                    createSrActivity.toAllowClick = true;
                }
                dismiss();
            }
        });
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Sizing waits for the show listener, when the dialog's design_bottom_sheet container can
        // be looked up.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                setupRatio(d);
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the loader in case the sheet closes while a page is still loading, before
        // onPageFinished's delayed hide runs.
        if (sdkCustomLoader != null)
            sdkCustomLoader.hideProgress();
    }

    /**
     * Fixes the sheet container's height and forces STATE_EXPANDED, so the sheet opens at full
     * height rather than the collapsed peek. For a 2000 px window, the height is set to 1700 px.
     */
    public final void setupRatio(BottomSheetDialog bottomSheetDialog) {
        FrameLayout bottomSheet = ((FrameLayout) bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet));
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = getBottomSheetDialogDefaultHeight();
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    // 85% of the window height
    public final int getBottomSheetDialogDefaultHeight() {
        // Multiplying before dividing keeps integer precision. For 1999 px, 1999*85 = 169915, and
        // 169915/100 = 1699.
        return getWindowHeight() * 85 / 100;
    }

    public final int getWindowHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
}
