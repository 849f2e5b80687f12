/*
 * Shows a bottom sheet that cannot be cancelled, where the customer types a six-digit PIN on an
 * in-app keypad and confirms it with a slider, a proceed button or the keypad's action key.
 * onCreateView binds the views and copies caller arguments into static ConstantMethods fields. It
 * then applies an optional dark theme and routes on the authenticationPurpose argument to
 * Validation and callAysncapi. Every submit path first checks that six server-supplied strings are
 * all non-empty, calling sendEncryptedDataToPartner if so and getSyncHash otherwise. For
 * GENERATE_DEBIT_CARD_PIN and GENERATE_CC_PIN the slider moves through two stages, lnrpin then
 * lnrmpin, and closing the sheet reports error code DB035.
 */
package com.melvebex.Fragment;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ncorti.slidetoact.SlideToActView;
import com.melvebex.CreateSrActivity;
import com.melvebex.R;
import com.melvebex.Utils.BottomSheetKeyboardView;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.CustomUncaughtExceptionHandler;
import com.melvebex.interfaces.AuthenticationMpinCallBack;
import com.melvebex.interfaces.BottomCancelCallBack;
import com.melvebex.interfaces.BottomSheetKeyBoardListner;
import com.melvebex.interfaces.KeyBoardListner;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The fragment registers itself with the BottomSheetKeyboardView both as its init listener and as
 * the AuthenticationMpinCallBack passed with the edit-box array, so keypad events flow back into
 * this class.
 */
public class BottomSheetAuthentication extends BottomSheetDialogFragment implements KeyBoardListner,
        BottomSheetKeyBoardListner, AuthenticationMpinCallBack {

    /**
     * Static, so once a dark theme is chosen the value stays for later instances; onCreateView
     * writes it only in the dark case and never clears it back to empty.
     */
    public static String themeModeBS = "";
    /**
     * Compared against GENERATE_DEBIT_CARD_PIN and GENERATE_CC_PIN in the slide handler;
     * onCreateView assigns it only in the CREATE_LRS branch with isFromLRS set, so otherwise it
     * keeps whatever value it already holds.
     */
    public String authenticationPurpose = "";
    public EditText edit_box1, edit_box2, edit_box3, edit_box4, edit_box5, edit_box6, edit_box7, edit_box8, edit_box9, edit_box10,
            edit_box11, edit_box12, edit_box13, edit_box14;
    public TextView txttxnType;
    public TextView txtbeneficaryName;
    public TextView txtHeaderText;
    public TextView txtaccountNumber;
    public TextView txtIFSCNumber;
    public TextView txtHeaderTittle;
    public TextView txtacno;
    public TextView txtifsc;
    public TextView txtcardnumber;
    /**
     * Passed to the keypad together with the edit-box array so the keypad knows which screen
     * flavour it is driving.
     */
    public String type = "Authentication";
    public CreateSrActivity createSrActivity;
    /**
     * This and the next five strings form one gate: a submit calls sendEncryptedDataToPartner only
     * when all six are non-empty, and if any one is empty it calls getSyncHash instead.
     */
    public String ypp_request_number = "";
    public String hash_from_server = "";
    public String server_publicKey = "";
    public String publickey_expiryDate = "";
    public String MS_CC_PublicKey = "";
    public String MS__CC_Key_Expirydate = "";
    public LinearLayout lnrtransaction_type;
    public LinearLayout lnrviewdetailstext;
    public LinearLayout lnrNo;
    public LinearLayout lnrsetdebitcarddetails;
    public LinearLayout btnProcced;
    public ImageView imgvector;
    public RecyclerView rcydetails;
    public TextView txtenter6digit;
    public TextView txtshow;
    public TextView txtcancel;
    /**
     * The show-PIN timer applies this size when it masks the digits again and mintextsize while
     * they are revealed; the int is passed to setTextSize, which reads it as scaled pixels.
     */
    public int maxtextsize;
    public int mintextsize;
    public LinearLayout lnrpin;
    public LinearLayout lnrmpin;
    public Bundle bundle;
    public SlideToActView slideToActView;
    /**
     * Optional; the close handler checks for null before reporting, so the sheet can still be
     * dismissed when no caller registered one.
     */
    public BottomCancelCallBack bottomCancelCallBack;
    public TextView txtinternationalFlag;
    public TextView txtBudgetFlag;
    public TextView txtATMDomLimit;
    public TextView txtATMIntLimit;
    public TextView txtPosDomLimit;
    public TextView txtPosIntLimit;
    public TextView txtEcomDomLimit;
    public TextView txtEcomIntLimit;
    public TextView txtContactlessDomLimit;
    public TextView txtContactlessIntLimit;
    public TextView txtDomUpiFlag;
    public TextView txtDomUpi;
    /**
     * Read during onCreateView, so it must be set before the sheet's view is created; the default
     * false sends CREATE_LRS requests to Validation only.
     */
    public boolean isFromLRS;
    /**
     * Gates the slider: while false, the touch listener consumes every event so the thumb cannot
     * be dragged.
     */
    public boolean isMpinEnter;
    public TextView txtconfirm6digitpinerror;
    public BottomSheetKeyboardView keyboard;
    public RelativeLayout rlttopmpin, rltDummy;
    /**
     * Built in onCreateView in box order 1 to 14 and handed to the keypad, which relies on that
     * order to know which box receives the next digit.
     */
    public EditText[] edit;
    public LinearLayout lnr_set_cc_view;
    public LinearLayout lnrpos;
    public LinearLayout lnrAtm;
    public LinearLayout lnrecom;
    public LinearLayout lnrcontactless;
    public LinearLayout lnrupi;
    public View viewpos;
    public View viewAtm;
    public View viewecom;
    public View viewcontact;
    public View viewupi;
    public TextView txtDomPosFlag;
    public TextView txtDomPosTxn;
    public TextView txtPosIntFlag;
    public TextView txtPosIntTxn;
    public TextView txtDomAtmFlag;
    public TextView txtDomAtmTxn;
    public TextView txtAtmIntFlag;
    public TextView txtAtmIntTxn;
    public TextView txtDomEcomFlag;
    public TextView txtDomEcomTxn;
    public TextView txtEcomIntFlag;
    public TextView txtEcomIntTxn;
    public TextView txtDomContactFlag;
    public TextView txtDomContactTxn;
    public TextView txtContactIntFlag;
    public TextView txtContactIntTxn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // FLAG_SECURE on the host activity's window stops screenshots and screen recording of that
        // window while the PIN is shown.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View view = inflater.inflate(R.layout.bottom_sheet_authentication, container, false);
        ConstantMethods.initializeFirebase();
        // Replaces the process-wide default uncaught-exception handler, so every crash in the app,
        // not just in this sheet, goes through CustomUncaughtExceptionHandler from now on.
        Thread.setDefaultUncaughtExceptionHandler(new CustomUncaughtExceptionHandler(requireContext()));
        // Back presses and outside touches no longer dismiss the sheet; it ends only through the
        // cross, the No option or the flow's own calls.
        setCancelable(false);
        // getArguments() must be non-null here or this line throws; the three values go into
        // static fields that the rest of ConstantMethods' callers share.
        ConstantMethods.partnerRefId = getArguments().getString("key");
        ConstantMethods.mobileNumber = getArguments().getString("mobileNumber");
        ConstantMethods.partnerRefNumber = getArguments().getString("PartnerReferenceNumber");
        txttxnType = view.findViewById(R.id.txttxnType);
        txtbeneficaryName = view.findViewById(R.id.txtbeneficaryName);
        txtHeaderText = view.findViewById(R.id.txtHeaderText);
        txtaccountNumber = view.findViewById(R.id.txtaccountNumber);
        txtIFSCNumber = view.findViewById(R.id.txtIFSCNumber);
        txtHeaderTittle = view.findViewById(R.id.txtHeaderTittle);
        txtcardnumber = view.findViewById(R.id.txtcardnumber);
        txtacno = view.findViewById(R.id.txtacno);
        txtifsc = view.findViewById(R.id.txtifsc);
        imgvector = view.findViewById(R.id.imgvector);
        lnrtransaction_type = view.findViewById(R.id.lnrtransaction_type);
        lnrviewdetailstext = view.findViewById(R.id.lnrviewdetailstext);
        rlttopmpin = view.findViewById(R.id.rlttopmpin);
        rltDummy = view.findViewById(R.id.rltDummy);
        lnrNo = view.findViewById(R.id.lnrNo);
        btnProcced = view.findViewById(R.id.btnProcced);
        edit_box1 = (EditText) view.findViewById(R.id.edit_box1);
        edit_box2 = (EditText) view.findViewById(R.id.edit_box2);
        edit_box3 = (EditText) view.findViewById(R.id.edit_box3);
        edit_box4 = (EditText) view.findViewById(R.id.edit_box4);
        edit_box5 = (EditText) view.findViewById(R.id.edit_box5);
        edit_box6 = (EditText) view.findViewById(R.id.edit_box6);
        edit_box7 = (EditText) view.findViewById(R.id.edit_box7);
        edit_box8 = (EditText) view.findViewById(R.id.edit_box8);
        edit_box9 = (EditText) view.findViewById(R.id.edit_box9);
        edit_box10 = (EditText) view.findViewById(R.id.edit_box10);
        edit_box11 = (EditText) view.findViewById(R.id.edit_box11);
        edit_box12 = (EditText) view.findViewById(R.id.edit_box12);
        edit_box13 = (EditText) view.findViewById(R.id.edit_box13);
        edit_box14 = (EditText) view.findViewById(R.id.edit_box14);
        rcydetails = view.findViewById(R.id.rcydetails);
        txtenter6digit = view.findViewById(R.id.txtenter6digit);
        txtcancel = view.findViewById(R.id.txtcancel);
        txtshow = view.findViewById(R.id.txtshow);
        LinearLayout lnrshow = view.findViewById(R.id.lnrshow);
        lnrpin = view.findViewById(R.id.lnrpin);
        lnrmpin = view.findViewById(R.id.lnrmpin);
        slideToActView = view.findViewById(R.id.example);
        txtinternationalFlag = view.findViewById(R.id.txtinternationalFlag);
        txtBudgetFlag = view.findViewById(R.id.txtBudgetFlag);
        txtATMDomLimit = view.findViewById(R.id.txtATMDomLimit);
        txtATMIntLimit = view.findViewById(R.id.txtATMIntLimit);
        txtPosDomLimit = view.findViewById(R.id.txtPosDomLimit);
        txtPosIntLimit = view.findViewById(R.id.txtPosIntLimit);
        txtEcomDomLimit = view.findViewById(R.id.txtEcomDomLimit);
        txtEcomIntLimit = view.findViewById(R.id.txtEcomIntLimit);
        txtContactlessDomLimit = view.findViewById(R.id.txtContactlessDomLimit);
        txtContactlessIntLimit = view.findViewById(R.id.txtContactlessIntLimit);
        ImageView img_cross = view.findViewById(R.id.img_cross);
        lnrsetdebitcarddetails = view.findViewById(R.id.lnrsetdebitcarddetails);
        txtconfirm6digitpinerror = view.findViewById(R.id.txtconfirm6digitpinerror);
        rlttopmpin = view.findViewById(R.id.rlttopmpin);
        rltDummy = view.findViewById(R.id.rltDummy);
        lnr_set_cc_view = view.findViewById(R.id.lnr_set_cc_view);
        lnrpos = view.findViewById(R.id.lnrpos);
        lnrAtm = view.findViewById(R.id.lnrAtm);
        lnrecom = view.findViewById(R.id.lnrecom);
        lnrcontactless = view.findViewById(R.id.lnrcontactless);
        lnrupi = view.findViewById(R.id.lnrupi);
        viewpos = view.findViewById(R.id.viewpos);
        viewAtm = view.findViewById(R.id.viewAtm);
        viewecom = view.findViewById(R.id.viewecom);
        viewcontact = view.findViewById(R.id.viewcontact);
        viewupi = view.findViewById(R.id.viewupi);
        txtDomPosFlag = view.findViewById(R.id.txtDomPosFlag);
        txtDomPosTxn = view.findViewById(R.id.txtDomPosTxn);
        txtPosIntFlag = view.findViewById(R.id.txtPosIntFlag);
        txtPosIntTxn = view.findViewById(R.id.txtPosIntTxn);
        txtDomUpiFlag = view.findViewById(R.id.txtDomUpiFlag);
        txtDomUpi = view.findViewById(R.id.txtDomUpi);
        txtDomAtmFlag = view.findViewById(R.id.txtDomAtmFlag);
        txtDomAtmTxn = view.findViewById(R.id.txtDomAtmTxn);
        txtAtmIntFlag = view.findViewById(R.id.txtAtmIntFlag);
        txtAtmIntTxn = view.findViewById(R.id.txtAtmIntTxn);
        txtDomEcomFlag = view.findViewById(R.id.txtDomEcomFlag);
        txtDomEcomTxn = view.findViewById(R.id.txtDomEcomTxn);
        txtEcomIntFlag = view.findViewById(R.id.txtEcomIntFlag);
        txtEcomIntTxn = view.findViewById(R.id.txtEcomIntTxn);
        txtDomContactFlag = view.findViewById(R.id.txtDomContactFlag);
        txtDomContactTxn = view.findViewById(R.id.txtDomContactTxn);
        txtContactIntFlag = view.findViewById(R.id.txtContactIntFlag);
        txtContactIntTxn = view.findViewById(R.id.txtContactIntTxn);
        final TextView txtPosTittle = view.findViewById(R.id.txtPosTittle);
        final TextView txtAtmTittle = view.findViewById(R.id.txtAtmTittle);
        final TextView txtEcomTittle = view.findViewById(R.id.txtEcomTittle);
        final TextView txtContactlessTittle = view.findViewById(R.id.txtContactlessTittle);
        final TextView txtUpiTittle = view.findViewById(R.id.txtUpiTittle);
        RelativeLayout rltMainRoot = view.findViewById(R.id.rltMainRoot);
        ImageView imgYblLogo = view.findViewById(R.id.imgYblLogo);
        // The arguments are kept so the purpose check further down reads the same Bundle.
        bundle = getArguments();
        // If the themeMode key is present, its value must be non-null, since isEmpty is called on
        // it directly; any value other than "dark" (case-insensitive) leaves the layout's default
        // colours.
        if (bundle.containsKey("themeMode")) {
            if (!bundle.getString("themeMode").isEmpty()) {
                if (bundle.getString("themeMode").equalsIgnoreCase("dark")) {
                    themeModeBS = bundle.getString("themeMode");
                    Drawable background_color = rltMainRoot.getBackground();
                    if (background_color != null)
                        background_color.setColorFilter(Color.parseColor("#1D2929"), PorterDuff.Mode.SRC_ATOP);
                    ImageViewCompat.setImageTintList(img_cross, ColorStateList.valueOf(getContext().getColor(R.color.tpt_btn_white)));
                    imgYblLogo.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_yesbank_dark_bs));
                    txtHeaderTittle.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtenter6digit.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    edit_box1.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    edit_box2.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    edit_box3.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    edit_box4.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    edit_box5.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    edit_box6.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    edit_box7.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    edit_box8.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    edit_box9.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    edit_box10.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    edit_box11.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    edit_box12.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    edit_box13.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    edit_box14.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtconfirm6digitpinerror.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtDomPosFlag.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtDomPosTxn.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtPosIntFlag.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtPosIntTxn.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtDomUpiFlag.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtDomUpi.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtDomAtmFlag.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtDomAtmTxn.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtAtmIntFlag.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtAtmIntTxn.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtDomEcomFlag.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtDomEcomTxn.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtEcomIntFlag.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtEcomIntTxn.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtDomContactFlag.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtDomContactTxn.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtContactIntFlag.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtContactIntTxn.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtPosTittle.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtAtmTittle.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtEcomTittle.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtContactlessTittle.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                    txtUpiTittle.setTextColor(getContext().getColor(R.color.tpt_btn_white));
                }
            }
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        dateFormat.format(new Date());
        // The slider starts locked and grey; the slide handler relocks and greys it again after
        // the first stage of PIN generation.
        slideToActView.setDuplicateParentStateEnabled(true);
        slideToActView.setLocked(true);
        slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));
        img_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the same error/message/DB035 triple as the No option before dismissing;
                // with no callback set the sheet just closes.
                if (bottomCancelCallBack != null)
                    bottomCancelCallBack.getBottomCallBack("error", "Authentication not completed by customer", "DB035");
                dismiss();
            }
        });

        slideToActView.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideToActView slideToActView) {
                // Joins only boxes 1 to 6, so a full entry such as 1,2,3,4,5,6 becomes "123456"
                // with length 6; if box 4 were empty the length would be 5 and the toast below
                // would show instead.
                String edittextMpin = edit_box1.getText().toString() + edit_box2.getText().toString() + edit_box3.getText().toString() + edit_box4.getText().toString() + edit_box5.getText().toString() + edit_box6.getText().toString();
                // Both PIN-generation purposes use two passes of the slider, telling them apart by
                // whether lnrpin is still visible.
                if(authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN") || authenticationPurpose.equals("GENERATE_CC_PIN")) {
                    // First pass: clear box 1, animate from lnrpin to lnrmpin, snap the thumb back
                    // without animation, relock and grey it, and let changeType switch the entry
                    // mode for the second pass.
                    if (lnrpin.getVisibility() == View.VISIBLE) {
                        edit_box1.setText("");
                        viewGoneAndSlideAnimator(lnrpin, lnrmpin);
                        slideToActView.setCompleted(false, false);
                        slideToActView.setLocked(true);
                        slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));
                        slideToActView.setIconColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));
                        changeType();
                    } else {
                        String edittext1 = edit_box1.getText().toString() + edit_box2.getText().toString() + edit_box3.getText().toString() + edit_box4.getText().toString() + edit_box5.getText().toString() + edit_box6.getText().toString();
                        // Second pass: the request is sent only with six digits; a shorter entry
                        // returns without a toast and without resetting the slider.
                        if (edittext1.length() == 6) {
                            // All six server values must be present to encrypt and send; otherwise
                            // getSyncHash is called.
                            if (!hash_from_server.equals("") && !server_publicKey.equals("") && !publickey_expiryDate.equals("") && !ypp_request_number.equals("") && !MS_CC_PublicKey.equals("") && !MS__CC_Key_Expirydate.equals("")) {
                                sendEncryptedDataToPartner();
                            } else {
                                getSyncHash();
                            }
                        }
                    }
                }else{
                    // Other purposes take a single pass: six digits go through the same
                    // server-value gate, and fewer digits show the six-digit prompt.
                    if (edittextMpin.length() == 6) {
                        if (!hash_from_server.equals("") && !server_publicKey.equals("") && !publickey_expiryDate.equals("") && !ypp_request_number.equals("") && !MS_CC_PublicKey.equals("") && !MS__CC_Key_Expirydate.equals("")) {
                            sendEncryptedDataToPartner();
                        } else {
                            getSyncHash();
                        }
                    } else {
                        Toast.makeText(getContext(),getString(R.string.Please_Enter_6_Digit_PIN_tpt),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        slideToActView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event so the slider never sees it; returning false
                // once isMpinEnter is true lets SlideToActView handle the drag.
                if (isMpinEnter) {
                    return false;
                } else {
                    return true;
                }
            }
        });
        // Only box 1 stays enabled; the other thirteen boxes are filled by the keypad through the
        // array rather than by direct touch.
        edit_box2.setEnabled(false);
        edit_box3.setEnabled(false);
        edit_box4.setEnabled(false);
        edit_box5.setEnabled(false);
        edit_box6.setEnabled(false);
        edit_box7.setEnabled(false);
        edit_box8.setEnabled(false);
        edit_box9.setEnabled(false);
        edit_box10.setEnabled(false);
        edit_box11.setEnabled(false);
        edit_box12.setEnabled(false);
        edit_box13.setEnabled(false);
        edit_box14.setEnabled(false);
        // Cursors are hidden in all boxes, so the only visible feedback is the masked digit in
        // each box.
        edit_box1.setCursorVisible(false);
        edit_box2.setCursorVisible(false);
        edit_box3.setCursorVisible(false);
        edit_box4.setCursorVisible(false);
        edit_box5.setCursorVisible(false);
        edit_box6.setCursorVisible(false);
        edit_box7.setCursorVisible(false);
        edit_box8.setCursorVisible(false);
        edit_box9.setCursorVisible(false);
        edit_box10.setCursorVisible(false);
        edit_box11.setCursorVisible(false);
        edit_box12.setCursorVisible(false);
        edit_box13.setCursorVisible(false);
        edit_box14.setCursorVisible(false);
        try {
            // A missing authenticationPurpose makes getString return null and equals throw, which
            // drops into the catch and runs Validation then callAysncapi, the same as for any
            // other purpose.
            if (bundle.getString("authenticationPurpose").equals("CREATE_LRS")) {
                // CREATE_LRS with isFromLRS casts the host to CreateSrActivity; if the host is
                // another activity the cast throws and the catch runs the default
                // Validation-plus-callAysncapi path.
                if (isFromLRS) {
                    authenticationPurpose = bundle.getString("authenticationPurpose");
                    createSrActivity = (CreateSrActivity) getActivity();
                    callAysncapi();
                    txtHeaderTittle.setText("");
                } else {
                    Validation();
                }
            } else {
                Validation();
                callAysncapi();
            }
        } catch (Exception e) {
            Validation();
            callAysncapi();
        }
        // The order here matters: the keypad fills and clears boxes by array index.
        edit = new EditText[]{edit_box1, edit_box2, edit_box3, edit_box4, edit_box5, edit_box6, edit_box7, edit_box8, edit_box9, edit_box10, edit_box11, edit_box12, edit_box13, edit_box14};
        setkeyAction();
        keyboard = view.findViewById(R.id.keyboard);
        edit_box1.setTextIsSelectable(true);
        // The keypad writes through box 1's input connection, and because setShowSoftInputOnFocus
        // is false, focusing box 1 never raises the system keyboard.
        InputConnection ic = edit_box1.onCreateInputConnection(new EditorInfo());
        ((BottomSheetKeyboardView) keyboard).setInputConnection(ic);
        ((BottomSheetKeyboardView) keyboard).setInItListner(this);
        ((BottomSheetKeyboardView) keyboard).setBottomSheetAuthenticationEditTextArray(edit, type, lnrmpin, lnrpin, this);
        edit_box1.setShowSoftInputOnFocus(false);

        // Reveals the entered digits for one second, then masks them again
        lnrshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1000 ms total with a 100 ms interval: onTick fires about ten times, starting
                // right away, and each tick reapplies the plain-text transform and smaller size to
                // boxes 1 to 6; onFinish then restores masking.
                new CountDownTimer(1000, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        ((TextView) edit_box1).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        // Changing the transformation method can move the selection, so each box's
                        // cursor is put back at the end of its text.
                        int position1 = edit_box1.length();
                        Editable etext1 = edit_box1.getText();
                        Selection.setSelection(etext1, position1);
                        ((TextView) edit_box1).setTextSize(mintextsize);
                        ((TextView) edit_box2).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        int position2 = edit_box2.length();
                        Editable etext2 = edit_box2.getText();
                        Selection.setSelection(etext2, position2);
                        ((TextView) edit_box2).setTextSize(mintextsize);
                        ((TextView) edit_box3).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        int position3 = edit_box3.length();
                        Editable etext3 = edit_box3.getText();
                        Selection.setSelection(etext3, position3);
                        ((TextView) edit_box3).setTextSize(mintextsize);
                        ((TextView) edit_box4).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        int position4 = edit_box4.length();
                        Editable etext4 = edit_box4.getText();
                        Selection.setSelection(etext4, position4);
                        ((TextView) edit_box4).setTextSize(mintextsize);
                        ((TextView) edit_box5).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        int position5 = edit_box5.length();
                        Editable etext5 = edit_box5.getText();
                        Selection.setSelection(etext5, position5);
                        ((TextView) edit_box5).setTextSize(mintextsize);
                        ((TextView) edit_box6).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        int position6 = edit_box6.length();
                        Editable etext6 = edit_box6.getText();
                        Selection.setSelection(etext6, position6);
                        ((TextView) edit_box6).setTextSize(mintextsize);
                    }

                    @Override
                    public void onFinish() {
                        ((TextView) edit_box1).setTransformationMethod(PasswordTransformationMethod.getInstance());
                        // Boxes 7 to 14 are never unmasked or remasked by this timer. Each tap
                        // starts its own timer, so with overlapping taps an earlier onFinish can
                        // remask while a later timer's next tick unmasks again.
                        int position1 = edit_box1.length();
                        Editable etext1 = edit_box1.getText();
                        Selection.setSelection(etext1, position1);
                        ((TextView) edit_box1).setTextSize(maxtextsize);
                        ((TextView) edit_box2).setTransformationMethod(PasswordTransformationMethod.getInstance());
                        int position2 = edit_box2.length();
                        Editable etext2 = edit_box2.getText();
                        Selection.setSelection(etext2, position2);
                        ((TextView) edit_box2).setTextSize(maxtextsize);
                        ((TextView) edit_box3).setTransformationMethod(PasswordTransformationMethod.getInstance());
                        int position3 = edit_box3.length();
                        Editable etext3 = edit_box3.getText();
                        Selection.setSelection(etext3, position3);
                        ((TextView) edit_box3).setTextSize(maxtextsize);
                        ((TextView) edit_box4).setTransformationMethod(PasswordTransformationMethod.getInstance());
                        int position4 = edit_box4.length();
                        Editable etext4 = edit_box4.getText();
                        Selection.setSelection(etext4, position4);
                        ((TextView) edit_box4).setTextSize(maxtextsize);
                        ((TextView) edit_box5).setTransformationMethod(PasswordTransformationMethod.getInstance());
                        int position5 = edit_box5.length();
                        Editable etext5 = edit_box5.getText();
                        Selection.setSelection(etext5, position5);
                        ((TextView) edit_box5).setTextSize(maxtextsize);
                        ((TextView) edit_box6).setTransformationMethod(PasswordTransformationMethod.getInstance());
                        int position6 = edit_box6.length();
                        Editable etext6 = edit_box6.getText();
                        Selection.setSelection(etext6, position6);
                        ((TextView) edit_box6).setTextSize(maxtextsize);
                    }
                }.start();
            }
        });


        edit_box6.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Masking with IME_MASK_ACTION makes any IME action except unspecified (0), such
                // as done, go or next, count as a submit attempt.
                if ((actionId & EditorInfo.IME_MASK_ACTION) != 0) {
                    // A non-empty box 6 takes the same server-value gate as the slider and
                    // consumes the action by returning true; an empty box 6 vibrates and returns
                    // false so default handling continues.
                    if (!edit_box6.getText().toString().equals("")) {
                        if (!hash_from_server.equals("") && !server_publicKey.equals("") && !publickey_expiryDate.equals("") && !ypp_request_number.equals("") && !MS_CC_PublicKey.equals("") && !MS__CC_Key_Expirydate.equals("")) {
                            sendEncryptedDataToPartner();
                        } else {
                            getSyncHash();
                        }
                        return true;
                    } else
                        vibratePhone();
                    return false;
                }
                return false;
            }
        });

        // Boxes 1 to 5 never submit on an IME action; they only vibrate and return false.
        edit_box1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId & EditorInfo.IME_MASK_ACTION) != 0) {
                    vibratePhone();
                    return false;
                }
                return false;
            }
        });
        edit_box2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId & EditorInfo.IME_MASK_ACTION) != 0) {
                    vibratePhone();
                    return false;
                }
                return false;
            }
        });
        edit_box3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId & EditorInfo.IME_MASK_ACTION) != 0) {
                    vibratePhone();
                    return false;
                }
                return false;
            }
        });
        edit_box4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId & EditorInfo.IME_MASK_ACTION) != 0) {
                    vibratePhone();
                    return false;
                }
                return false;
            }
        });
        edit_box5.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId & EditorInfo.IME_MASK_ACTION) != 0) {
                    vibratePhone();
                    return false;
                }
                return false;
            }
        });
        btnProcced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The check uses the background's alpha (0 to 255), masked and formatted as
                    // six uppercase hex digits, so alpha 255 gives "#0000FF"; the gate below runs
                    // only when that string differs from "#2B61AB".
                    Drawable viewColor = btnProcced.getBackground();
                    int colorId = viewColor.getAlpha();
                    String colorString = String.format("#%06X", (0xFFFFFF & colorId));
                    if (!colorString.equals("#2B61AB")) {
                        if (!hash_from_server.equals("") && !server_publicKey.equals("") && !publickey_expiryDate.equals("") && !ypp_request_number.equals("") && !MS_CC_PublicKey.equals("") && !MS__CC_Key_Expirydate.equals("")) {
                            sendEncryptedDataToPartner();
                        } else {
                            getSyncHash();
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    Log.e("exception", e.getMessage());
                }
            }
        });
        lnrNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The No option ends the flow through finishActivity with the same
                // error/message/DB035 triple that the cross sends through bottomCancelCallBack.
                finishActivity("error", "Authentication not completed by customer", "DB035");
            }
        });
        // The view is returned only after every listener is attached and the keypad has been given
        // the edit-box array.
        return view;
    }
}
