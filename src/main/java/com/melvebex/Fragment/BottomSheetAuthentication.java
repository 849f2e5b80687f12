/*
 * Declares a bottom-sheet dialog fragment that also serves as a keyboard listener, a bottom-sheet
 * keyboard listener and an MPIN authentication callback. It keeps its widgets, callbacks, flags
 * and request values in public instance fields, so other code can read or set them directly. The
 * only lifecycle step here is onCreate, which applies the bottom-sheet theme before the dialog is
 * built. All state except themeModeBS belongs to one dialog instance.
 */
package com.melvebex.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ncorti.slidetoact.SlideToActView;
import com.melvebex.CreateSrActivity;
import com.melvebex.R;
import com.melvebex.Utils.BottomSheetKeyboardView;
import com.melvebex.Utils.SDKCustomLoader;
import com.melvebex.interfaces.AuthenticationCallBack;
import com.melvebex.interfaces.AuthenticationMpinCallBack;
import com.melvebex.interfaces.BottomCancelCallBack;
import com.melvebex.interfaces.BottomSheetKeyBoardListner;
import com.melvebex.interfaces.KeyBoardListner;
import com.melvebex.interfaces.LRSCallback;

// Bottom sheet that handles authentication and MPIN entry.
public class BottomSheetAuthentication extends BottomSheetDialogFragment implements KeyBoardListner, BottomSheetKeyBoardListner, AuthenticationMpinCallBack {

    public Context context;
    public BottomSheetKeyboardView keyboard;
    public TextView txtHeaderText,txttxnType, txtaccountNumber,txtHeaderTittle, txtbeneficaryName, txtIFSCNumber, txtcardnumber, txtacno, txtifsc,txtinternationalFlag,txtBudgetFlag;
    public EditText edit_box1, edit_box2, edit_box3, edit_box4, edit_box5, edit_box6, edit_box7, edit_box8, edit_box9, edit_box10, edit_box11, edit_box12,edit_box13,edit_box14;
    public RecyclerView rcydetails;
    /**
     * Static, so a single value is shared by every instance of this sheet and outlives any one
     * dialog within the process.
     */
    public static String themeModeBS="";
    public SDKCustomLoader sdkCustomLoader,sdkCustomLoaderfetchaccount;
    public BottomCancelCallBack bottomCancelCallBack;
    public AuthenticationCallBack authenticationCallBack;
    public LinearLayout lnrNo,lnrviewdetailstext,lnrsetdebitcarddetails,lnrtransaction_type,btnProcced;
    public RelativeLayout rlttopmpin;
    public int maxtextsize, mintextsize;
    public boolean isMpinEnter,isFromLRS;
    public LinearLayout lnrpin,lnrmpin,lnr_set_cc_view,lnrpos,lnrAtm,lnrecom,lnrcontactless,lnrupi;
    public TextView txtconfirm6digitpinerror,txtcancel,txtenter6digit,txtshow;
    public View viewpos,viewAtm,viewecom,viewcontact,viewupi;
    /**
     * Starts as "Authentication" for each new instance, and any holder of the fragment can
     * overwrite it because the field is public.
     */
    public String type = "Authentication";
    public TextView txtATMDomLimit,txtATMIntLimit,txtPosDomLimit,txtPosIntLimit,txtEcomDomLimit,txtEcomIntLimit,txtContactlessDomLimit,txtContactlessIntLimit,txtDomUpiFlag,txtDomUpi;
    public TextView txtDomPosFlag,txtDomPosTxn,txtPosIntFlag,txtPosIntTxn,txtDomAtmFlag,txtDomAtmTxn,txtAtmIntFlag,txtAtmIntTxn,txtDomEcomFlag,txtDomEcomTxn,txtEcomIntFlag,
            txtEcomIntTxn,txtDomContactFlag,txtDomContactTxn,txtContactIntFlag,txtContactIntTxn;
    public CreateSrActivity createSrActivity;
    public LRSCallback lrsCallback;
    public String mpinCallback;
    public String setPinRefNumber;
    public SlideToActView slideToActView;
    public String  ypp_request_number ="",hash_from_server="",server_publicKey="",publickey_expiryDate="",MS_CC_PublicKey="",
            MS__CC_Key_Expirydate="",getCcEmiMpinPubCert="",getCcEmiMpinLocalTime="";
    /**
     * Final with no initializer here, so every constructor must assign it exactly once before it
     * finishes.
     */
    public final String DATE_FORMAT;
    public ImageView imgvector;
    public Bundle bundle;
    public RelativeLayout rltDummy;
    /**
     * Holds no array until one is assigned, so indexing it before then throws a
     * NullPointerException.
     */
    public EditText[] edit;
    public String accountNumber;
    public String authenticationPurpose="";
    public String customerId, customerIDKey;



    /**
     * Sets the theme here because DialogFragment applies setStyle only if it is called before the
     * dialog is created in onCreateDialog; calling it later leaves the default theme in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, so the fragment base class restores its saved state before the style is
        // changed.
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL keeps the standard dialog frame, while the custom theme supplies the
        // sheet's look.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.custom_bottom_sheet_dialog_theme_tpt);

    }

}
