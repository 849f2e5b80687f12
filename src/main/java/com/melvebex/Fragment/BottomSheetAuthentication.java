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
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import com.melvebex.Utils.ConstantMethods;
import com.melvebex.Utils.CustomUncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.DialogInterface;
import android.os.AsyncTask;
import java.text.ParseException;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.melvebex.Adapter.BottomPartnerDetailsAdapter;
import com.melvebex.Adapter.PartnerDetailsAdapter;
import com.melvebex.Modules.PartnerDetailsModule;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Typeface;
import android.os.Build;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import com.google.gson.Gson;
import com.melvebex.Modules.GetAadhaarConsentModule;
import com.melvebex.NetworkController.ApiClient;
import com.melvebex.NetworkController.ApiServices;
import com.melvebex.interfaces.ServiceCallBack;
import java.security.SecureRandom;
import java.util.Base64;
import retrofit2.Call;
import retrofit2.Response;
import com.melvebex.Utils.PinEncryption;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import com.melvebex.Utils.AadharAuthGenrator;
import java.security.PublicKey;
import javax.crypto.Cipher;
import lombok.SneakyThrows;

// Bottom sheet that handles authentication and MPIN entry.
public class BottomSheetAuthentication extends BottomSheetDialogFragment implements KeyBoardListner, BottomSheetKeyBoardListner, AuthenticationMpinCallBack {
    /**
     * Passed to ConstantMethods.handleErrorLogging, while the error model itself is built with
     * requireContext().
     */

    public Context context;
    public BottomSheetKeyboardView keyboard;
    /**
     * Only the debit card PIN flow writes these: the header gets the Generate PIN string and the
     * card text gets the masked digits.
     */
    /**
     * txtHeaderTittle receives the operation title and txtcardnumber the card suffix in
     * parentheses, e.g. " (5678)". validateGenerateCreditCardPin and validateSetDebitCard never
     * set txtcardnumber.
     */
    /**
     * Set to "Y" or "N" by validateSetDebitCard from the matching "Yes"/"No" flag.
     */
    /**
     * Receives a string resource chosen by whichever validate method succeeds, for example
     * Reissue_Debit_Card_tpt or UnBlock_CC.
     */
    /**
     * Always written as " (" + suffix + ")"; the credit-card paths produce text like " (XX1234)".
     */
    public TextView txtHeaderText,txttxnType, txtaccountNumber,txtHeaderTittle, txtbeneficaryName, txtIFSCNumber, txtcardnumber, txtacno, txtifsc,txtinternationalFlag,txtBudgetFlag;
    /**
     * The six PIN boxes are linked in this order by setkeyAction, with each box from the second on
     * pointing back to the one before it, so their order must match the on-screen order.
     */
    /**
     * Boxes 1 to 6 hold the authentication PIN digits. Boxes 7 to 10 hold a new four-digit card
     * PIN, read only by the two `GENERATE_*_PIN` purposes.
     */
    public EditText edit_box1, edit_box2, edit_box3, edit_box4, edit_box5, edit_box6, edit_box7, edit_box8, edit_box9, edit_box10, edit_box11, edit_box12,edit_box13,edit_box14;
    /**
     * Each successful validator gives this list a vertical LinearLayoutManager and a new adapter.
     * The beneficiary, fund transfer and nominee flows also make it visible.
     */
    /**
     * Each list-building validate method gives it a vertical LinearLayoutManager and a
     * PartnerDetailsAdapter holding two rows.
     */
    /**
     * Used only by validateViewCard, which gives it a vertical list of card-digit rows.
     */
    /**
     * Only validateReIssueDebitCard uses this list; it gets a vertical LinearLayoutManager and a
     * PartnerDetailsAdapter there.
     */
    /**
     * The list that gets the detail rows; it is made visible only after all checks pass, so an
     * error leaves it as it was.
     */
    /**
     * Shows the validated details. Only the success paths give it a vertical LinearLayoutManager
     * and an adapter, but validateHfReward makes it visible before any check runs. If it is null
     * when reached, the NullPointerException ends in the catch block's error path.
     */
    public RecyclerView rcydetails;
    /**
     * Static, so once a dark theme is chosen the value stays for later instances; onCreateView
     * writes it only in the dark case and never clears it back to empty.
     */
    /**
     * Static, so a single value is shared by every instance of this sheet and outlives any one
     * dialog within the process.
     */
    public static String themeModeBS="";
    /**
     * The three-argument finishActivity hides both loaders, so both must be non-null by the time
     * any validation fails.
     */
    /**
     * Two loaders let the hash request and the account lookup each hide only the view they showed.
     * Both must exist before getSyncHash or fetchAccountNumber runs, since showProgress is called
     * outside the try.
     */
    /**
     * Both loader fields come from getInstance, and onDismiss hides both of them.
     */
    public SDKCustomLoader sdkCustomLoader = SDKCustomLoader.getInstance();
    public SDKCustomLoader sdkCustomLoaderfetchaccount = SDKCustomLoader.getInstance();
    /**
     * Optional; the close handler checks for null before reporting, so the sheet can still be
     * dismissed when no caller registered one.
     */
    public BottomCancelCallBack bottomCancelCallBack;
    /**
     * Receives the Success/Fail result only when isFromLRS is false, so it must be set before any
     * finishActivity call on that path.
     */
    /**
     * Receives the success intent for every purpose except `CREATE_LRS`, which goes to
     * `lrsCallback`.
     */
    public AuthenticationCallBack authenticationCallBack;
    /**
     * Made visible only by validateSetDebitCard, which hides rcydetails at the same time, so the
     * sheet shows either the limits panel or the list.
     */
    public LinearLayout lnrNo,lnrviewdetailstext,lnrsetdebitcarddetails,lnrtransaction_type,btnProcced;
    public RelativeLayout rlttopmpin;
    /**
     * The show-PIN timer applies this size when it masks the digits again and mintextsize while
     * they are revealed; the int is passed to setTextSize, which reads it as scaled pixels.
     */
    public int maxtextsize = 45;
    public int mintextsize = 14;
    /**
     * Read during onCreateView, so it must be set before the sheet's view is created; the default
     * false sends CREATE_LRS requests to Validation only.
     */
    /**
     * Gates the slider: while false, the touch listener consumes every event so the thumb cannot
     * be dragged.
     */
    /**
     * isMpinEnter becomes true only when getkeyboardCallBack unlocks the slider, and it is reset
     * to false when the boxes are no longer all filled.
     */
    public boolean isFromLRS = false, isMpinEnter = false;
    /**
     * Only the two PIN generation purposes touch these layouts: lnrmpin is hidden and lnrpin is
     * shown. Every other purpose leaves both as they were.
     */
    /**
     * Row containers: lnr_set_cc_view wraps the whole set-card section, and the others are
     * per-channel rows that start hidden until validateSetCreditCard finds data for their channel.
     */
    public LinearLayout lnrpin,lnrmpin,lnr_set_cc_view,lnrpos,lnrAtm,lnrecom,lnrcontactless,lnrupi;
    public TextView txtconfirm6digitpinerror,txtcancel,txtenter6digit,txtshow;
    /**
     * Views made visible together with their matching channel row, e.g. viewpos with lnrpos.
     */
    public View viewpos,viewAtm,viewecom,viewcontact,viewupi;
    /**
     * Passed to the keypad together with the edit-box array so the keypad knows which screen
     * flavour it is driving.
     */
    /**
     * Stays "Authentication" unless the purpose is GENERATE_DEBIT_CARD_PIN or GENERATE_CC_PIN. In
     * those cases it is overwritten with the purpose string, and nothing shown here resets it.
     */
    /**
     * Starts as "Authentication" for each new instance, and any holder of the fragment can
     * overwrite it because the field is public.
     */
    public String type = "Authentication";
    /**
     * Each shows one limit prefixed with "₹ ", e.g. "5000.00" displays as "₹ 5000.00". The Dom
     * views are filled only when BudgetFlag is "Yes", and the Int views only when
     * InternationalFlag is "Yes".
     */
    /**
     * Value cells for each channel's domestic and international single-transaction limit, plus the
     * UPI limit and its enabled/disabled flag.
     */
    /**
     * UPI has only a domestic label and row, so setFlagBackground maps all four codes onto these
     * two views.
     */
    public TextView txtATMDomLimit,txtATMIntLimit,txtPosDomLimit,txtPosIntLimit,txtEcomDomLimit,txtEcomIntLimit,txtContactlessDomLimit,txtContactlessIntLimit,txtDomUpiFlag,txtDomUpi;
    /**
     * Each channel has a Flag label that shows Enabled or Disabled and a Txn view.
     * setFlagBackground hides the Txn view for a side that is disabled; "Dom" fields are the
     * domestic side and "Int" fields the international side.
     */
    public TextView txtDomPosFlag,txtDomPosTxn,txtPosIntFlag,txtPosIntTxn,txtDomAtmFlag,txtDomAtmTxn,txtAtmIntFlag,txtAtmIntTxn,txtDomEcomFlag,txtDomEcomTxn,txtEcomIntFlag,
            txtEcomIntTxn,txtDomContactFlag,txtDomContactTxn,txtContactIntFlag,txtContactIntTxn;
    /**
     * Read only for `CREATE_LRS`, where it replaces the `TransactionDetails` JSON as the source of
     * the operation fields.
     */
    public CreateSrActivity createSrActivity;
    /**
     * Receives the result instead of authenticationCallBack when isFromLRS is true.
     */
    public LRSCallback lrsCallback;
    public String mpinCallback;
    /**
     * Passed to the card PIN-block builders, and only for `GENERATE_DEBIT_CARD_PIN` and
     * `GENERATE_CC_PIN`.
     */
    /**
     * Stays null until GetDecryptedData finds the "setPinRefNumber" key in the decrypted metadata;
     * a payload without it leaves any earlier value in place.
     */
    public String setPinRefNumber;
    public SlideToActView slideToActView;
    /**
     * This and the next five strings form one gate: a submit calls sendEncryptedDataToPartner only
     * when all six are non-empty, and if any one is empty it calls getSyncHash instead.
     */
    /**
     * These strings start empty, and any one of them still empty sends the flow to getSyncHash
     * instead of sending data.
     */
    ////RSA Keys
    /**
     * Empty until a reply passes every check. The DB036 branch of getSyncHash reads an empty value
     * here as meaning there are no earlier keys to reuse.
     */
    /**
     * Hash key from the last accepted reply; also one of the five values the DB036 branch requires
     * to be non-empty.
     */
    /**
     * Filled from the reply's certificate, not from a field named publicKey.
     */
    /**
     * Set together with server_publicKey, so the two always come from the same reply.
     */
    /**
     * Holds the MS key by default. It is replaced by the CC key when authenticationPurpose is one
     * of the seven card purposes, and a later reply for a non-card purpose switches it back to the
     * MS key.
     */
    /**
     * Paired with MS_CC_PublicKey and always switched with it, so the key and this local time come
     * from the same source.
     */
    /**
     * Filled only for CC_TXN_EMI_CONVERSION and only when both EMI values are non-empty; otherwise
     * it keeps its last value, which starts as "".
     */
    /**
     * Paired with getCcEmiMpinPubCert and set in the same step.
     */
    /**
     * Appears twice, in the PIN-block plain text and in the metadata string, so both must carry
     * the same value. It defaults to empty, which would still be joined in as an empty field.
     */
    /**
     * `hash_from_server` seeds the PIN hash. `MS_CC_PublicKey` encrypts the PIN block for every
     * purpose except `CC_TXN_EMI_CONVERSION`, and `server_publicKey` encrypts the final payload.
     * Both expiry strings must parse as yyyy-MM-dd'T'HH:mm:ss; the empty defaults fail to parse
     * and give DB011.
     */
    /**
     * Read by encodeMpin: the certificate gives the RSA public key, and the local time is parsed
     * with the caller's format as the expiry limit.
     */
    public String  ypp_request_number ="",hash_from_server="",server_publicKey="",publickey_expiryDate="",MS_CC_PublicKey="",
            MS__CC_Key_Expirydate="",getCcEmiMpinPubCert="",getCcEmiMpinLocalTime="";
    public final String DATE_FORMAT = "dd-MM-yyyy";
    /**
     * These view references must already be bound when checkAuthenticationPurpose runs. Each
     * purpose branch calls setText or setVisibility on them directly, with no null checks.
     */
    public ImageView imgvector;
    /**
     * Source of every parameter read below. It must be assigned before checkAuthenticationPurpose,
     * isTransactionDetails or isAuthenticationMode is called, otherwise the first containsKey
     * throws NullPointerException.
     */
    /**
     * Every validator reads the TransactionDetails string from this bundle, and the debit card
     * flow also reads customerId from it, so it must be assigned before any validator is called.
     */
    /**
     * Source of the "TransactionDetails" JSON string and the "customerId" value; every validate
     * call reads it again, so a change to it takes effect on the next call.
     */
    /**
     * Must hold a "TransactionDetails" JSON string; a null bundle or string makes the JSONObject
     * constructor path throw, which is then caught and reported as DB034.
     */
    /**
     * The keys read from this bundle are "TransactionDetails" (a JSON object as text),
     * "customerId" and "accountKey". It must be assigned before any validate method runs, because
     * every one of them dereferences it first.
     */
    /**
     * Input for every validate method, which reads the keys "TransactionDetails", "customerId" and
     * "accountKey" from it on each call.
     */
    /**
     * Holds the "TransactionDetails" JSON string plus the customerId and accountKey strings. A
     * null bundle throws inside the try block, so it ends in the same DB034 error.
     */
    /**
     * Holds every input the checks read: the partner key, reference number, mobile number, device
     * token, customer and account ids, and the "TransactionDetails" JSON string.
     */
    /**
     * Every request value is read from this bundle by name. It must be non-null before any request
     * method runs, because all three read it before their try blocks, so a null bundle throws
     * straight to the caller.
     */
    /**
     * Supplies `PartnerReferenceNumber`, `mobileNumber`, `deviceToken`, `accountKey`, the
     * `TransactionDetails` JSON text and, for credit-card purposes, `customerId`. Each value used
     * is passed to `trim()`, so a missing key throws and ends in the DB011 error path.
     */
    /**
     * Must hold customerId, PartnerReferenceNumber, mobileNumber, encryptionkey, key and
     * TransactionDetails before getSymmetricKey runs, since every request field and the metadata
     * come from here.
     */
    public Bundle bundle;
    public RelativeLayout rltDummy;
    /**
     * Built in onCreateView in box order 1 to 14 and handed to the keypad, which relies on that
     * order to know which box receives the next digit.
     */
    /**
     * Holds no array until one is assigned, so indexing it before then throws a
     * NullPointerException.
     */
    public EditText[] edit;
    /**
     * Copied unchanged into every row built by the close FD and close RD flows; it is not read
     * from the bundle or the JSON.
     */
    public String accountNumber = "";
    /**
     * Compared against GENERATE_DEBIT_CARD_PIN and GENERATE_CC_PIN in the slide handler;
     * onCreateView assigns it only in the CREATE_LRS branch with isFromLRS set, so otherwise it
     * keeps whatever value it already holds.
     */
    /**
     * This value selects the path: the two GENERATE_* purposes need a PIN entry plus a confirm
     * entry, and every other value needs a single entry.
     */
    /**
     * Keeps the accepted purpose string. It stays empty when the key is absent, null or empty, so
     * a non-empty value means the outer presence checks passed.
     */
    /**
     * Sent as "purpose" in the hash request and compared against fixed strings to choose which key
     * pair to keep. The empty default matches none of them, so the MS values are kept and
     * fetchAccountNumber takes the RD branch.
     */
    /**
     * Matched with case-sensitive `equals` against fixed constants. An unknown value still parses
     * `TransactionDetails`, hashes an empty metadata string and sends the payload.
     */
    public String authenticationPurpose="";
    /**
     * customerId is overwritten from the hash reply, not taken from the bundle. accountNumber is
     * set only by fetchAccountNumber, and only when the reply carries a non-empty value.
     */
    /**
     * Copied from the hash reply without a null or empty check.
     */
    /**
     * Used in the metadata for most purposes. The credit-card purposes (`GENERATE_CC_PIN`,
     * `FETCH_CC_DETAILS`, `BLOCK_REPLACE_CC`, `HOTLIST_CC`, `BLOCK_CC`, `UNBLOCK_CC`,
     * `SET_CC_CONTROLS`) read `customerId` from `bundle` instead.
     */
    public String customerId, customerIDKey;

    public BottomSheetAuthentication() {
    }

    public BottomSheetAuthentication(Context context, AuthenticationCallBack authenticationCallBack) {

        this.authenticationCallBack = authenticationCallBack;
        this.bottomCancelCallBack = bottomCancelCallBack;

        // These static assignments make the callbacks reachable through ConstantMethods. A later
        // instance overwrites them, so the last sheet built owns them.
        ConstantMethods.authenticationCallBack = authenticationCallBack;
        ConstantMethods.bottomCancelCallBack = bottomCancelCallBack;
    }


    public BottomSheetAuthentication(Context context, AuthenticationCallBack authenticationCallBack, BottomCancelCallBack bottomCancelCallBack) {
        this.authenticationCallBack = authenticationCallBack;
        this.bottomCancelCallBack = bottomCancelCallBack;
        ConstantMethods.authenticationCallBack = authenticationCallBack;
        ConstantMethods.bottomCancelCallBack = bottomCancelCallBack;
    }


    /**
     * This LRS constructor keeps the context and the isFromLRS flag and does not write the static
     * ConstantMethods fields.
     */
    public BottomSheetAuthentication(Context context, LRSCallback lrsCallback, BottomCancelCallBack bottomCancelCallBack, boolean isFromLRS) {
        this.lrsCallback = lrsCallback;
        this.context = context;
        this.isFromLRS = isFromLRS;
        this.bottomCancelCallBack = bottomCancelCallBack;
    }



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
        // A sheet the system re-creates has lost what its host handed it (the callbacks), so it
        // closes; the host shows a new one.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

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
/**
 * The fragment registers itself with the BottomSheetKeyboardView both as its init listener and as
 * the AuthenticationMpinCallBack passed with the edit-box array, so keypad events flow back into
 * this class.
 */

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // FLAG_SECURE on the sheet's dialog window stops screenshots and screen recording of that
        // window while the PIN is shown.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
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

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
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
                    // with resetSlider's animation, relock and grey it, and let changeType switch the entry
                    // mode for the second pass.
                    if (lnrpin.getVisibility() == View.VISIBLE) {
                        edit_box1.setText("");
                        viewGoneAndSlideAnimator(lnrpin, lnrmpin);
                        slideToActView.resetSlider();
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
                        edit_box1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        // Changing the transformation method can move the selection, so each box's
                        // cursor is put back at the end of its text.
                        int position1 = edit_box1.length();
                        Editable etext1 = edit_box1.getText();
                        Selection.setSelection(etext1, position1);
                        edit_box1.setTextSize(mintextsize);
                        edit_box2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        int position2 = edit_box2.length();
                        Editable etext2 = edit_box2.getText();
                        Selection.setSelection(etext2, position2);
                        edit_box2.setTextSize(mintextsize);
                        edit_box3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        int position3 = edit_box3.length();
                        Editable etext3 = edit_box3.getText();
                        Selection.setSelection(etext3, position3);
                        edit_box3.setTextSize(mintextsize);
                        edit_box4.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        int position4 = edit_box4.length();
                        Editable etext4 = edit_box4.getText();
                        Selection.setSelection(etext4, position4);
                        edit_box4.setTextSize(mintextsize);
                        edit_box5.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        int position5 = edit_box5.length();
                        Editable etext5 = edit_box5.getText();
                        Selection.setSelection(etext5, position5);
                        edit_box5.setTextSize(mintextsize);
                        edit_box6.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        int position6 = edit_box6.length();
                        Editable etext6 = edit_box6.getText();
                        Selection.setSelection(etext6, position6);
                        edit_box6.setTextSize(mintextsize);
                    }

                    @Override
                    public void onFinish() {
                        edit_box1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        // Boxes 7 to 14 are never unmasked or remasked by this timer. Each tap
                        // starts its own timer, so with overlapping taps an earlier onFinish can
                        // remask while a later timer's next tick unmasks again.
                        int position1 = edit_box1.length();
                        Editable etext1 = edit_box1.getText();
                        Selection.setSelection(etext1, position1);
                        edit_box1.setTextSize(maxtextsize);
                        edit_box2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        int position2 = edit_box2.length();
                        Editable etext2 = edit_box2.getText();
                        Selection.setSelection(etext2, position2);
                        edit_box2.setTextSize(maxtextsize);
                        edit_box3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        int position3 = edit_box3.length();
                        Editable etext3 = edit_box3.getText();
                        Selection.setSelection(etext3, position3);
                        edit_box3.setTextSize(maxtextsize);
                        edit_box4.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        int position4 = edit_box4.length();
                        Editable etext4 = edit_box4.getText();
                        Selection.setSelection(etext4, position4);
                        edit_box4.setTextSize(maxtextsize);
                        edit_box5.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        int position5 = edit_box5.length();
                        Editable etext5 = edit_box5.getText();
                        Selection.setSelection(etext5, position5);
                        edit_box5.setTextSize(maxtextsize);
                        edit_box6.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        int position6 = edit_box6.length();
                        Editable etext6 = edit_box6.getText();
                        Selection.setSelection(etext6, position6);
                        edit_box6.setTextSize(maxtextsize);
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

/*
 * Shows a bottom sheet in which the user enters a PIN in single-character boxes, unlocks a
 * slide-to-confirm control once the entry is valid, and then sends the entry on. The keyboard
 * listener callbacks and the mpin callback all end in the same check: if any of six cached server
 * strings is empty, getSyncHash runs; otherwise sendEncryptedDataToPartner runs. The purposes
 * GENERATE_DEBIT_CARD_PIN and GENERATE_CC_PIN take a set-and-confirm path across two layouts,
 * lnrmpin and then lnrpin. Helpers build hex strings and a PIN block and check dates, and
 * dismissing the sheet hides the progress loaders.
 */
/**
 * The class receives keyboard events through KeyBoardListner and BottomSheetKeyBoardListner, and
 * receives an mpin through AuthenticationMpinCallBack, so outside code drives its flow by calling
 * these methods.
 */

    /**
     * The three null strings are handed to execute, but doInBackground ignores its parameters.
     */
    public final void callAysncapi() {
        LongOperation longOperation = new LongOperation();
        String[] lat_long = new String[]{null, null, null};
        longOperation.execute(lat_long);
    }


    ////////////////Async call to get hash from server//////////

    /**
     * Runs getHash off the main thread and returns null, and onPostExecute is empty. The private
     * constructor means only the enclosing class can create it.
     */
    public final class LongOperation extends AsyncTask<String, Void, String> {

        private LongOperation() {
        }

        @Override
        protected String doInBackground(String... params) {
            getHash();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

        }

    }


    /* Converts bytes to an upper-case hex string. */
    public String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a negative byte into the range 0 to 255, so the shifts below
            // stay inside the 16-entry table. For example, byte -1 becomes 255 and gives "FF", and
            // 0x3C gives "3C".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    /*****
     * Key Listner Implementation
     * *****/
    @Override
    public void getDonekeyboardCallBack() {
        // Each of boxes 1 to 6 holds one character, so a length of 6 means every box is filled.
        String mpindata = edit_box1.getText().toString() + edit_box2.getText().toString() + edit_box3.getText().toString() + edit_box4.getText().toString() +
                edit_box5.getText().toString() + edit_box6.getText().toString();
        if (mpindata.length() == 6) {
            if (!authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN") &&
                    !authenticationPurpose.equals("GENERATE_CC_PIN")) {
                if (hash_from_server.equals("") || server_publicKey.equals("") || publickey_expiryDate.equals("") ||
                        ypp_request_number.equals("") || MS_CC_PublicKey.equals("") || MS__CC_Key_Expirydate.equals("")) {
                    getSyncHash();
                } else {
                    sendEncryptedDataToPartner();
                }
            } else if (lnrmpin.getVisibility() == View.VISIBLE) {
                viewGoneAndSlideAnimator(lnrmpin, lnrpin);
            } else {
                // Boxes 7 to 10 hold the new PIN and boxes 11 to 14 its confirmation. If they are
                // incomplete or differ, the error text is shown and nothing is sent.
                String confirmdata = edit_box7.getText().toString() + edit_box8.getText().toString() + edit_box9.getText().toString() + edit_box10.getText().toString();
                String confirmpin = edit_box11.getText().toString() + edit_box12.getText().toString() + edit_box13.getText().toString() + edit_box14.getText().toString();
                if (confirmdata.length() == 4 && confirmdata.equals(confirmpin)) {
                    if (hash_from_server.equals("") || server_publicKey.equals("") || publickey_expiryDate.equals("") ||
                            ypp_request_number.equals("") || MS_CC_PublicKey.equals("") || MS__CC_Key_Expirydate.equals("")) {
                        getSyncHash();
                    } else {
                        sendEncryptedDataToPartner();
                    }
                } else {
                    txtconfirm6digitpinerror.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.Please_Enter_6_Digit_PIN_tpt), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getkeyboardCallBack(boolean isAllFileld) {
        if (isAllFileld) {

            if (!authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN") &&
                    !authenticationPurpose.equals("GENERATE_CC_PIN")) {
                slideToActView.setLocked(false);
                slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_btn_active_color));
                slideToActView.setIconColor(ContextCompat.getColor(getContext(), R.color.tpt_btn_active_color));
                isMpinEnter = true;
            } else {
                // In the set-and-confirm path, the slider unlocks only when the four characters in
                // boxes 7 to 10 equal those in boxes 11 to 14. A mismatch leaves the slider locked
                // and shows the error.
                String mpin = edit_box7.getText().toString().trim() + edit_box8.getText().toString().trim() +
                        edit_box9.getText().toString().trim() + edit_box10.getText().toString().trim();

                String comfirm_mpin = edit_box11.getText().toString().trim() + edit_box12.getText().toString().trim() +
                        edit_box13.getText().toString().trim() + edit_box14.getText().toString().trim();

                if (mpin.equals(comfirm_mpin)) {

                    slideToActView.setLocked(false);
                    slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_btn_active_color));
                    slideToActView.setIconColor(ContextCompat.getColor(getContext(), R.color.tpt_btn_active_color));
                    isMpinEnter = true;
                } else {
                    txtconfirm6digitpinerror.setVisibility(View.VISIBLE);
                }
            }
        } else {
            txtconfirm6digitpinerror.setVisibility(View.INVISIBLE);
            isMpinEnter = false;
            slideToActView.setLocked(true);
            slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));
            slideToActView.setIconColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));
        }
    }

    @Override
    public void getAuthenticationMpin(String mpin) {
        // The mpin is kept in mpinCallback before the same six-field gate as the keyboard path, so
        // it is already stored when getSyncHash or sendEncryptedDataToPartner runs.
        mpinCallback = mpin;
        if (hash_from_server.equals("") || server_publicKey.equals("") || publickey_expiryDate.equals("") ||
                ypp_request_number.equals("") || MS_CC_PublicKey.equals("") || MS__CC_Key_Expirydate.equals("")) {
            getSyncHash();
        } else {
            sendEncryptedDataToPartner();
        }
    }


    public String generateCreditCardPinBlock(String pin, String card_number) throws Exception {

        String pinLengthString = "0";
        String pinBlockA = "";
        if (pin.length() >= 4) {
            pinLengthString = "0" + pin.length();
        }


        // Pin block: "0", the PIN length, the PIN, then padded with "F" to 16 characters
        Integer pinLength = pin.length();
        // The block is "0", then the decimal PIN length, then the PIN, padded with "F" to 16
        // characters. For example, PIN "1234" gives "041234" and then "041234FFFFFFFFFF".
        pinBlockA = String.format(Locale.US, "%s%d%s", "0", pinLength, pin);
        while (pinBlockA.length() != 16) {
            pinBlockA = pinBlockA + "F";
        }

        // The padded block is combined with card_number by xorHex, and that result is returned.
        return xorHex(pinBlockA, card_number);
    }


    /***
     * Returns true if the date matches the dd-MM-yyyy pattern and can be parsed.
     */
    public Boolean checkDateFormat(String testDate) {
        // The regex checks the day-month-year shape before parsing. A string that does not match,
        // or a null, returns false without parsing.
        if (testDate != null && testDate.matches("^(1[0-9]|0[1-9]|3[0-1]|2[0-9])-(0[1-9]|1[0-2])-[0-9]{4}$")) {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            sdf.setLenient(false);
            Date date = null;
            try {
                // Parsing can still throw ParseException after the regex passes. That case is
                // caught and returns false, so the method never throws.
                date = sdf.parse(testDate);
                return true;
            } catch (ParseException e) {
                return false;
            }

        } else
            return false;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only sdkCustomLoader is null-checked, and both loaders are hidden when it is set, so no
        // progress indicator is left on screen after the sheet closes.
        if (sdkCustomLoader != null) {
            sdkCustomLoader.hideProgress();
            sdkCustomLoaderfetchaccount.hideProgress();
        }
    }

/*
 * Checks the string inputs held in bundle and sets up a bottom-sheet authentication dialog to
 * match them. checkAuthenticationPurpose reads authenticationPurpose, changes labels and view
 * visibility for that purpose, and then, for most purposes, passes control to a purpose-specific
 * validation method once isTransactionDetails confirms a non-empty TransactionDetails value. Every
 * rejected input is reported through finishActivity with "error", a message and a code. A missing,
 * null or empty parameter gives P006, an unrecognised purpose gives DB032, and a mode other than
 * MPIN gives DB033. bundle and the view fields must be assigned before any check runs, because
 * they are dereferenced without null checks.
 */
/**
 * Implements the keyboard, bottom-sheet keyboard and MPIN callback interfaces, so one dialog
 * instance can be passed wherever any of those listeners is expected.
 */

    /**
     * Needs bundle and the views set first. Example: with authenticationPurpose "ADD_NOMINEE" and
     * TransactionDetails "{}", the nominee labels are applied, isTransactionDetails returns true
     * and validateAndSetNomineeDetails runs. With TransactionDetails "" the labels still change,
     * but P006 is reported and the validator is skipped.
     */
    public final void checkAuthenticationPurpose() {
        // containsKey is also true for a key mapped to null, so the nested null check is still
        // needed. An absent key and a null or empty value both give the same P006 report.
        if (bundle.containsKey("authenticationPurpose")) {
            if (bundle.getString("authenticationPurpose") != null && !bundle.getString("authenticationPurpose").equals("")) {
                authenticationPurpose = bundle.getString("authenticationPurpose");
                // Matching uses equals, so it is exact and case-sensitive. "add_bene", or
                // "ADD_BENE" with a trailing space, falls through every branch to the DB032
                // report. The purpose strings are distinct, so at most one branch runs.
                if (authenticationPurpose.equals("ADD_BENE")) {
                    txttxnType.setText(getString(R.string.Beneficiary_Details_tpt));
                    imgvector.setVisibility(View.GONE);
                    txtbeneficaryName.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Add_Beneficiary_tpt));
                    // The labels are changed before this check, so when TransactionDetails is
                    // missing the dialog already shows the beneficiary labels at the moment P006
                    // is reported. The validator is not called in that case.
                    if (isTransactionDetails()) {
                        validateAndSetBeneDetails();
                    }
                } else if (authenticationPurpose.equals("MODIFY_BENE")) {
                    txttxnType.setText(getString(R.string.Beneficiary_Details_tpt));
                    imgvector.setVisibility(View.GONE);
                    txtbeneficaryName.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Modify_Beneficiary_tpt));
                    if (isTransactionDetails()) {
                        validateAndSetBeneDetails();
                    }
                } else if (authenticationPurpose.equals("DEL_BENE")) {
                    txttxnType.setText(getString(R.string.Beneficiary_Details_tpt));
                    imgvector.setVisibility(View.GONE);
                    txtbeneficaryName.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Delete_Beneficiary_tpt));
                    if (isTransactionDetails()) {
                        validateAndSetBeneDetails();
                    }
                } else if (authenticationPurpose.equals("ADD_NOMINEE")) {
                    // The nominee branches mirror the beneficiary ones and differ only in the
                    // header text. All three nominee purposes share validateAndSetNomineeDetails,
                    // just as the beneficiary purposes share validateAndSetBeneDetails.
                    txttxnType.setText(getString(R.string.Nominee_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.ADD_NOMINEE_tpt));
                    if (isTransactionDetails()) {
                        validateAndSetNomineeDetails();
                    }
                } else if (authenticationPurpose.equals("MODIFY_NOMINEE")) {
                    txttxnType.setText(getString(R.string.Nominee_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Modify_Nominee_tpt));
                    if (isTransactionDetails()) {
                        validateAndSetNomineeDetails();
                    }
                } else if (authenticationPurpose.equals("DEL_NOMINEE")) {
                    txttxnType.setText(getString(R.string.Nominee_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Delete_Nominee_tpt));
                    if (isTransactionDetails()) {
                        validateAndSetNomineeDetails();
                    }
                } else if (authenticationPurpose.equals("BENE_FUND_TRANSFER")) {
                    txttxnType.setText(getString(R.string.Fund_Transfer_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Fund_Transfer_tpt));
                    if (isTransactionDetails()) {
                        validateAndSetBeneFundTransfeer();
                    }
                } else if (authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN")) {
                    // For PIN generation the input area switches from the MPIN layout to the PIN
                    // layout. txttxnType is not relabelled here, so it keeps its earlier text.
                    lnrmpin.setVisibility(View.GONE);
                    lnrpin.setVisibility(View.VISIBLE);
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    // Recording the purpose in type is what sets the two PIN generation purposes
                    // apart from every other purpose. For all others, type keeps its default
                    // value.
                    type = "GENERATE_DEBIT_CARD_PIN";
                    txtHeaderTittle.setText(getString(R.string.Generate_Debit_Card_Pin_tpt));
                    if (isTransactionDetails()) {
                        validateGenerateDebitCardPin();
                    }
                } else if (authenticationPurpose.equals("GENERATE_CC_PIN")) {
                    lnrmpin.setVisibility(View.GONE);
                    lnrpin.setVisibility(View.VISIBLE);
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    type = "GENERATE_CC_PIN";
                    txtHeaderTittle.setText(getString(R.string.Generate_Debit_Card_Pin_tpt));
                    if (isTransactionDetails()) {
                        validateGenerateCreditCardPin();
                    }
                } else if (authenticationPurpose.equals("HOTLIST_DEBIT_CARD")) {
                    // This branch leaves txtHeaderTittle unchanged, so the header shows whatever
                    // text it had before this method ran. The same holds for UNBLOCK_DEBIT_CARD,
                    // BLOCK_DEBIT_CARD, REISSUE_DEBIT_CARD, BLOCK_REPLACE_CC, UNBLOCK_CC,
                    // BLOCK_CC, HOTLIST_CC and DEBIT_HF_REWARDS.
                    txttxnType.setText(getString(R.string.Hotlist_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateHotlistDebitCard();
                    }
                } else if (authenticationPurpose.equals("UNBLOCK_DEBIT_CARD")) {
                    txttxnType.setText(getString(R.string.Unblock_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateUnblockDebitCard();
                    }
                } else if (authenticationPurpose.equals("BLOCK_DEBIT_CARD")) {
                    txttxnType.setText(getString(R.string.Block_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateBlockDebitCard();
                    }
                } else if (authenticationPurpose.equals("SET_DEBIT_CARD_LIMITS")) {
                    txttxnType.setText(getString(R.string.Card_Budgets_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText("Set Card Limits");
                    if (isTransactionDetails()) {
                        validateSetDebitCard();
                    }
                } else if (authenticationPurpose.equals("REISSUE_DEBIT_CARD")) {
                    txttxnType.setText(getString(R.string.Reissue_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateReIssueDebitCard();
                    }
                } else if (authenticationPurpose.equals("FETCH_DEBIT_CARD_DETAILS")) {
                    // Unlike most branches, this one sets only the header. txttxnType keeps its
                    // previous text, and SET_CC_CONTROLS and the three credit card block branches
                    // below behave the same way.
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Fetch_Debit_Card_Details_tpt));
                    if (isTransactionDetails()) {
                        validateFetchDebitCard();
                    }
                } else if (authenticationPurpose.equals("FETCH_CC_DETAILS")) {
                    txttxnType.setText(getString(R.string.Fetch_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Fetch_Credit_Card_Details_tpt));
                    if (isTransactionDetails()) {
                        validateViewCard();
                    }
                } else if (authenticationPurpose.equals("SET_CC_CONTROLS")) {
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Fetch_Debit_Card_Details_tpt));
                    if (isTransactionDetails()) {
                        validateSetCreditCard();
                    }
                } else if (authenticationPurpose.equals("BLOCK_REPLACE_CC")) {
                    // These three credit card branches change only visibility before validating.
                    // Neither label is set, so both keep whatever text they already had.
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateBlockReplaceCC();
                    }
                } else if (authenticationPurpose.equals("UNBLOCK_CC")) {
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateUnBlockCC();
                    }
                } else if (authenticationPurpose.equals("BLOCK_CC")) {
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateBlockCC();
                    }
                } else if (authenticationPurpose.equals("REQUEST_FD")) {
                    txttxnType.setText(getString(R.string.REQUEST_FD_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.REQUEST_FD_tpt));
                    if (isTransactionDetails()) {
                        validateCreateFD();
                    }
                } else if (authenticationPurpose.equals("REQUEST_RD")) {
                    txttxnType.setText(getString(R.string.REQUEST_RD_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.REQUEST_RD_tpt));
                    if (isTransactionDetails()) {
                        validateCreateRD();
                    }
                } else if (authenticationPurpose.equals("CLOSE_FD")) {
                    // CLOSE_FD and CLOSE_RD differ only in their label text. Both continue with
                    // fetchAccountNumber instead of a purpose-named validator.
                    txttxnType.setText(getString(R.string.Close_FD_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Close_FD_tpt));
                    if (isTransactionDetails()) {
                        fetchAccountNumber();
                    }
                } else if (authenticationPurpose.equals("CLOSE_RD")) {
                    txttxnType.setText(getString(R.string.Close_RD_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.Close_RD_tpt));
                    if (isTransactionDetails()) {
                        fetchAccountNumber();
                    }
                } else if (authenticationPurpose.equals("CREATE_LRS")) {
                    // CREATE_LRS is the only purpose that never calls isTransactionDetails. It
                    // clears the header and forwards the bundle values to CreateSrActivity rather
                    // than validating anything in this dialog.
                    txtHeaderTittle.setText("");
                    // The intent is built from getContext, so this branch only works while the
                    // fragment is attached. Bundle.getString returns null for an absent key; a
                    // missing TransactionDetails goes on as a null extra, which CreateSrActivity
                    // reports as P006.
                    Intent i = new Intent(getContext(), CreateSrActivity.class);
                    i.putExtra("TransactionDetails", bundle.getString("TransactionDetails"));
                    i.putExtra("customerId", bundle.getString("customerId"));
                    i.putExtra("PartnerReferenceNumber", bundle.getString("PartnerReferenceNumber"));
                    i.putExtra("accountKey", bundle.getString("accountKey"));
                    i.putExtra("mobileNumber", bundle.getString("mobileNumber"));
                    i.putExtra("authenticationPurpose", bundle.getString("authenticationPurpose"));
                    i.putExtra("encryptionkey", bundle.getString("encryptionkey"));
                    i.putExtra("deviceToken", bundle.getString("deviceToken"));
                    i.putExtra("key", bundle.getString("key"));
                    startActivity(i);
                    // dismiss runs after startActivity, so the sheet closes only once the launch
                    // has been requested. No other step in this method runs for CREATE_LRS.
                    dismiss();
                } else if (authenticationPurpose.equals("HOTLIST_CC")) {
                    txttxnType.setText(getString(R.string.Hotlist_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateHotlistCC();
                    }
                } else if (authenticationPurpose.equals("REQUEST_CHEQUE_BOOK")) {
                    txttxnType.setText(getString(R.string.REQUEST_CHEQUE_BOOK));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.REQUEST_CHEQUE_BOOK));
                    if (isTransactionDetails()) {
                        validateRequestChequeBook();
                    }
                } else if (authenticationPurpose.equals("STOP_CHEQUE")) {
                    txttxnType.setText(getString(R.string.STOP_CHEQUE));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.STOP_CHEQUE));
                    if (isTransactionDetails()) {
                        validateStopChequeBook();
                    }
                } else if (authenticationPurpose.equals("STOP_CHEQUE_SERIES")) {
                    txttxnType.setText(getString(R.string.STOP_CHEQUE_SERIES));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.STOP_CHEQUE_SERIES));
                    if (isTransactionDetails()) {
                        validateStopChequeSeries();
                    }
                } else if (authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                    // This branch, and the three standing-instruction branches below it, set
                    // txttxnType from the same resource as the hotlist branches. Only the header
                    // text and the validator differ between them.
                    txttxnType.setText(getString(R.string.Hotlist_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.convert_to_EMI));
                    if (isTransactionDetails()) {
                        validateEmiCC();
                    }
                } else if (authenticationPurpose.equals("DEBIT_HF_REWARDS")) {
                    txttxnType.setText(getString(R.string.debit_HF_Rewards_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    if (isTransactionDetails()) {
                        validateHfReward();
                    }
                } else if (authenticationPurpose.equals("ADD_STANDING_INSTRUCTIONS")) {
                    txttxnType.setText(getString(R.string.Hotlist_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.add_Standing_Instructions));
                    if (isTransactionDetails()) {
                        validateAddStandingIns();
                    }
                } else if (authenticationPurpose.equals("MODIFY_STANDING_INSTRUCTIONS")) {
                    txttxnType.setText(getString(R.string.Hotlist_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.modify_SI));
                    if (isTransactionDetails()) {
                        validateModifyStandingIns();
                    }
                } else if (authenticationPurpose.equals("DELETE_STANDING_INSTRUCTIONS")) {
                    txttxnType.setText(getString(R.string.Hotlist_Card_Details_tpt));
                    txtbeneficaryName.setVisibility(View.GONE);
                    imgvector.setVisibility(View.GONE);
                    txtHeaderTittle.setText(getString(R.string.delete_SI));
                    if (isTransactionDetails()) {
                        validateDeleteStandingIns();
                    }
                } else {
                    // Reached only when the purpose is non-empty but matches none of the strings
                    // above. It gives DB032, which is distinct from the P006 used when the value
                    // is missing.
                    finishActivity("error", "Invalid authentication purpose", "DB032");
                }
            } else {
                // Covers a key that is present but mapped to null or to "". The report is
                // identical to the one for an absent key.
                finishActivity("error", "Parameter Missing", "P006");
            }
        } else {
            finishActivity("error", "Parameter Missing", "P006");
        }
    }

    /**
     * Returns true only when TransactionDetails is present and non-empty. Otherwise it reports
     * P006 itself and returns false, so callers only branch on the result and must not report
     * again.
     */
    public final boolean isTransactionDetails() {
        boolean isTnxDet;
        // Example: TransactionDetails mapped to "" passes this containsKey check, but then fails
        // the equals("") test. That sends it to the else branch, which reports P006 and returns
        // false.
        if (bundle.containsKey("TransactionDetails")) {
            if (bundle.getString("TransactionDetails") != null && !bundle.getString("TransactionDetails").equals("")) {
                isTnxDet = true;
            } else {
                isTnxDet = false;
                finishActivity("error", "Parameter Missing", "P006");
            }
        } else {
            isTnxDet = false;
            finishActivity("error", "Parameter Missing", "P006");
        }
        // Every path assigns isTnxDet before this return. When it is false, finishActivity has
        // already been called exactly once.
        return isTnxDet;

    }

    /**
     * Returns true only when authenticationMode is exactly "MPIN". Example: "mpin" fails the
     * case-sensitive equals and gives DB033, while "" or an absent key gives P006. Like
     * isTransactionDetails, it reports the failure itself before returning false.
     */
    public final boolean isAuthenticationMode() {
        boolean isAuthMode;
        if (bundle.containsKey("authenticationMode")) {
            if (bundle.getString("authenticationMode") != null && !bundle.getString("authenticationMode").equals("")) {
                // Comparison is case-sensitive and exact, so "MPIN " with a trailing space is
                // treated as an invalid mode, not a missing one.
                if (bundle.getString("authenticationMode").equals("MPIN")) {
                    isAuthMode = true;
                } else {
                    isAuthMode = false;
                    finishActivity("error", "Invalid authentication mode", "DB033");
                }
            } else {
                isAuthMode = false;
                finishActivity("error", "Parameter Missing", "P006");
            }
        } else {
            isAuthMode = false;
            finishActivity("error", "Parameter Missing", "P006");
        }
        // A false result always comes after exactly one finishActivity call, so callers only need
        // to stop on false.
        return isAuthMode;

    }

/*
 * Validates the JSON string stored in the bundle field under the key TransactionDetails and, when
 * every rule passes, fills the RecyclerView with rows built from it. A missing key, a blank value
 * or a broken rule ends in finishActivity with the code DB034. Each validator parses the JSON
 * afresh, then checks that the keys exist, then that the values are non-blank, then each field's
 * format in a fixed order, and only its final success branch touches the views. The bundle and
 * view fields must be set before a validator runs, and setkeyAction needs the six PIN boxes to
 * exist already.
 */
/**
 * Bottom sheet that validates the transaction details for beneficiary, fund transfer,
 * nominee and debit card PIN flows, fills the list view, and wires the six PIN edit
 * boxes so backspace moves focus back.
 */

    /**
     * Adds backspace handling to boxes two to six. On a key-down delete, an empty box moves focus
     * to the previous box and clears that box, while a filled box only clears itself. Example:
     * with digits in boxes one to three and focus in an empty box four, delete moves focus to box
     * three and erases its digit.
     */
    private void setkeyAction(){
        edit_box1.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {

            }
        });


        edit_box2.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only the key-down half of a delete press is handled, so one press clears at most
                // one box instead of firing again on key-up.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL)
                {
                    if(edit_box2.getText().toString().isEmpty()){
                        edit_box1.requestFocus();
                        edit_box1.getText().clear();
                    }else{
                        edit_box2.getText().clear();
                    }
                    // Returning true consumes the delete so the default handling does not also
                    // run. Any other key returns false and reaches the box as usual.
                    return true;
                }
                return false;
            }
        });

        edit_box3.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL)
                {
                    if(edit_box3.getText().toString().isEmpty()){
                        edit_box2.requestFocus();
                        edit_box2.getText().clear();
                    }else{
                        edit_box3.getText().clear();
                    }
                    return true;
                }
                return false;
            }
        });

        edit_box4.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL)
                {
                    if(edit_box4.getText().toString().isEmpty()){
                        edit_box3.requestFocus();
                        edit_box3.getText().clear();
                    }else{
                        edit_box4.getText().clear();
                    }
                    return true;
                }
                return false;
            }
        });

        edit_box5.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL)
                {

                    if(edit_box5.getText().toString().isEmpty()){
                        edit_box4.requestFocus();
                        edit_box4.getText().clear();
                    }else{
                        edit_box5.getText().clear();
                    }
                    return true;
                }
                return false;
            }
        });

        edit_box6.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL)
                {

                    if(edit_box6.getText().toString().isEmpty()){
                        edit_box5.requestFocus();
                        edit_box5.getText().clear();
                    }else{
                        edit_box6.getText().clear();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Checks a beneficiary record and lists it. The five beneficiary keys must exist and be
     * non-blank, and the transfer mode must be NEFT, IMPS or RTGS. The name may be at most 35
     * characters and must pass isAlphaNumeric, and the account number may be at most 34 characters
     * and must pass isPRNAlphaNumeric. The IFSC must be exactly 11 characters, with its first four
     * passing isAlpha. The branches are exclusive, so after any finishActivity call nothing else
     * in the method runs.
     */
    public final void validateAndSetBeneDetails(){
        try {
            // A malformed string throws JSONException here, which is handled at the end of the
            // method.
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // has() only proves that the key exists. A present key holding an empty string is
            // caught by the next test instead.
            if(jsonObject.has("beneficiaryId") &&
                    jsonObject.has("beneficiaryTransferMode") &&
                    jsonObject.has("beneficiaryName") &&
                    jsonObject.has("beneficiaryAccountNo") &&
                    jsonObject.has("beneficiaryIfsc")){
                if(jsonObject.getString("beneficiaryId") == null || jsonObject.getString("beneficiaryId").equals("") ||
                        jsonObject.getString("beneficiaryTransferMode") == null || jsonObject.getString("beneficiaryTransferMode").equals("") ||
                        jsonObject.getString("beneficiaryName") == null || jsonObject.getString("beneficiaryName").equals("") ||
                        jsonObject.getString("beneficiaryAccountNo") == null || jsonObject.getString("beneficiaryAccountNo").equals("") ||
                        jsonObject.getString("beneficiaryIfsc") == null || jsonObject.getString("beneficiaryIfsc").equals("")){
                    finishActivity("error", "Invalid transaction details","DB034");
                }else{
                    // The comparison is exact and case sensitive, so neft or Imps fails and ends
                    // the flow.
                    if(!jsonObject.getString("beneficiaryTransferMode").equals("NEFT") &&
                            !jsonObject.getString("beneficiaryTransferMode").equals("IMPS") &&
                            !jsonObject.getString("beneficiaryTransferMode").equals("RTGS") ){
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else if(jsonObject.getString("beneficiaryName").length() > 35 ||
                            jsonObject.getString("beneficiaryIfsc").length() != 11 ||
                            jsonObject.getString("beneficiaryAccountNo").length() > 34){
                        // Reached when the name is longer than 35 characters, the IFSC is not
                        // exactly 11 or the account number is longer than 34.
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else if(!ConstantMethods.isAlphaNumeric(jsonObject.getString("beneficiaryName")) ||
                            !ConstantMethods.isPRNAlphaNumeric(jsonObject.getString("beneficiaryAccountNo"))){
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else if(!ConstantMethods.isAlpha(jsonObject.getString("beneficiaryIfsc").substring(0, 4))){
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else{

                        ArrayList<PartnerDetailsModule> partnerDetailsModules = new ArrayList<>();
                        rcydetails.setVisibility(View.VISIBLE);

                        // The row count is the number of keys minus two, and every row carries the
                        // same name, account number and IFSC. Example: a record with exactly the
                        // five beneficiary keys gives 5 - 2 = 3 identical rows, and each extra key
                        // adds one more row.
                        for (int i=0; i<jsonObject.length()-2; i++){
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setBeneficiaryName(jsonObject.getString("beneficiaryName"));
                            partnerDetailsModule.setBeneficiaryAccountNo(jsonObject.getString("beneficiaryAccountNo"));
                            partnerDetailsModule.setBeneficiaryIfsc(jsonObject.getString("beneficiaryIfsc"));
                            partnerDetailsModules.add(partnerDetailsModule);
                        }

                        Map<String, String> transactionDetails = new HashMap<>();
                        transactionDetails.put("Bene Name", jsonObject.getString("beneficiaryName"));
                        transactionDetails.put("Bene Account No", jsonObject.getString("beneficiaryAccountNo"));
                        transactionDetails.put("Bene IFSC", jsonObject.getString("beneficiaryIfsc"));
                        transactionDetails.put("Transfer Mode", jsonObject.getString("beneficiaryTransferMode"));

                        // The tag BENE is passed with the rows. The fund transfer and nominee
                        // flows pass their own tags to the same adapter class.
                        BottomPartnerDetailsAdapter partnerDetailsAdapter = new BottomPartnerDetailsAdapter(partnerDetailsModules, getContext(), "BENE");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);

                    }
                }
            }else{
                finishActivity("error", "Invalid transaction details","DB034");
            }
        } catch (JSONException e) {
            // Parse and key errors send the stack trace as a fourth argument, unlike the rule
            // failures above, and the message is also logged.
            finishActivity("error", "Invalid transaction details","DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Applies the same checks as validateAndSetBeneDetails, with more rules. transferAmount and
     * transferRemarks must also be present and non-blank, and FT is added to the allowed modes.
     * The IFSC must also pass isPRNAlphaNumeric. The remarks must pass isRemarkAlphaNumeric and be
     * at most 120 characters. The amount must pass isNumericAndTwoDecimal and parse to a value
     * above zero.
     */
    public final void validateAndSetBeneFundTransfeer(){
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));

            if(jsonObject.has("beneficiaryId") &&
                    jsonObject.has("beneficiaryTransferMode") &&
                    jsonObject.has("beneficiaryName") &&
                    jsonObject.has("beneficiaryAccountNo") &&
                    jsonObject.has("beneficiaryIfsc") &&
                    jsonObject.has("transferAmount") &&
                    jsonObject.has("transferRemarks")){
                if(jsonObject.getString("beneficiaryId") == null || jsonObject.getString("beneficiaryId").equals("") ||
                        jsonObject.getString("beneficiaryTransferMode") == null || jsonObject.getString("beneficiaryTransferMode").equals("") ||
                        jsonObject.getString("beneficiaryName") == null || jsonObject.getString("beneficiaryName").equals("") ||
                        jsonObject.getString("beneficiaryAccountNo") == null || jsonObject.getString("beneficiaryAccountNo").equals("") ||
                        jsonObject.getString("transferAmount") == null || jsonObject.getString("transferAmount").equals("") ||
                        jsonObject.getString("transferRemarks") == null || jsonObject.getString("transferRemarks").equals("") ||
                        jsonObject.getString("beneficiaryIfsc") == null || jsonObject.getString("beneficiaryIfsc").equals("")){
                    finishActivity("error", "Invalid transaction details","DB034");
                }else{
                    // As in the beneficiary flow, matching is exact, and FT is accepted only in
                    // this fund transfer flow.
                    if(!jsonObject.getString("beneficiaryTransferMode").equals("NEFT") &&
                            !jsonObject.getString("beneficiaryTransferMode").equals("IMPS") &&
                            !jsonObject.getString("beneficiaryTransferMode").equals("RTGS") &&
                            !jsonObject.getString("beneficiaryTransferMode").equals("FT") ){
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else if(jsonObject.getString("beneficiaryName").length() > 35 ||
                            jsonObject.getString("beneficiaryIfsc").length() != 11 ||
                            jsonObject.getString("beneficiaryAccountNo").length() > 34){
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else if(!ConstantMethods.isAlphaNumeric(jsonObject.getString("beneficiaryName")) ||
                            !ConstantMethods.isPRNAlphaNumeric(jsonObject.getString("beneficiaryAccountNo")) ||
                            !ConstantMethods.isPRNAlphaNumeric(jsonObject.getString("beneficiaryIfsc")) ||
                            !ConstantMethods.isRemarkAlphaNumeric(jsonObject.getString("transferRemarks")) ||
                            (jsonObject.getString("transferRemarks").length() > 120)){
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else if(!ConstantMethods.isAlpha(jsonObject.getString("beneficiaryIfsc").substring(0, 4))){
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else if(!(isNumericAndTwoDecimal(jsonObject.getString("transferAmount"))) ||
                            !(Float.valueOf(jsonObject.getString("transferAmount")) > 0.0F)){
                        // Because || short-circuits, Float.valueOf only parses the amount after
                        // isNumericAndTwoDecimal has accepted it. An amount that passes the format
                        // test but parses to zero or below is still rejected here.
                        finishActivity("error", "Invalid transaction details","DB034");
                    }else{

                        ArrayList<PartnerDetailsModule> partnerDetailsModules = new ArrayList<>();
                        rcydetails.setVisibility(View.VISIBLE);
                        // The row count is the number of keys minus four. With exactly the seven
                        // required keys, 7 - 4 = 3 rows, each holding the same name, amount and
                        // transfer mode.
                        for (int i=0; i<jsonObject.length()-4; i++){
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setBeneficiaryName(jsonObject.getString("beneficiaryName"));
                            partnerDetailsModule.setTransferAmount(jsonObject.getString("transferAmount"));
                            partnerDetailsModule.setBeneficiaryTransferMode(jsonObject.getString("beneficiaryTransferMode"));
                            partnerDetailsModules.add(partnerDetailsModule);
                        }

                        Map<String, String> transactionDetails = new HashMap<>();
                        transactionDetails.put("Bene Name", jsonObject.getString("beneficiaryName"));
                        transactionDetails.put("Bene Account No", jsonObject.getString("beneficiaryAccountNo"));
                        transactionDetails.put("Bene IFSC", jsonObject.getString("beneficiaryIfsc"));
                        transactionDetails.put("Transfer Mode", jsonObject.getString("beneficiaryTransferMode"));

                        // The rows here carry the amount and mode instead of the account fields,
                        // and they are tagged FUND_TRANSC for the adapter.
                        BottomPartnerDetailsAdapter partnerDetailsAdapter = new BottomPartnerDetailsAdapter(partnerDetailsModules, getContext(), "FUND_TRANSC");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);

                    }
                }
            }else{
                finishActivity("error", "Invalid transaction details","DB034");
            }
        } catch (JSONException e) {
            finishActivity("error", "Invalid transaction details","DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Checks nominee details. nomineeName, nomineeRelationship and nomineeDob must exist and be
     * non-blank, and the name may be at most 35 characters. A guardian is optional. When both
     * guardian keys exist, the guardian name must be non-blank, at most 35 characters and pass
     * isAlphaNumeric, and the relationship must be in the list before validationOfNominee runs.
     * Otherwise validationOfNominee runs directly.
     */
    public final void validateAndSetNomineeDetails(){
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));

            if(jsonObject.has("nomineeName") &&
                    jsonObject.has("nomineeRelationship") &&
                    jsonObject.has("nomineeDob")) {

                if(jsonObject.getString("nomineeName") == null || jsonObject.getString("nomineeName").equals("") ||
                        jsonObject.getString("nomineeRelationship") == null || jsonObject.getString("nomineeRelationship").equals("") ||
                        jsonObject.getString("nomineeDob") == null || jsonObject.getString("nomineeDob").equals("")){
                    finishActivity("error", "Invalid transaction details","DB034");
                }else if(jsonObject.getString("nomineeName").length() > 35){
                    finishActivity("error", "Invalid transaction details","DB034");
                }else{

                    // Both keys must be present for the guardian to be checked. A record with only
                    // guardianName skips the guardian checks and goes straight to
                    // validationOfNominee.
                    if(jsonObject.has("guardianName") && jsonObject.has("guardianRelationship")){

                        if(jsonObject.getString("guardianName") == null || jsonObject.getString("guardianName").equals("") ||
                                jsonObject.getString("guardianRelationship") == null || jsonObject.getString("guardianRelationship").equals("")){
                            finishActivity("error", "Invalid transaction details","DB034");
                        }else if(jsonObject.getString("guardianName").length() > 35 || !ConstantMethods.isAlphaNumeric(jsonObject.getString("guardianName"))){
                            finishActivity("error", "Invalid transaction details","DB034");
                        }else{
                            // contains is an exact, case-sensitive match, so Mother, or FATHER
                            // with a trailing space, is rejected. validationOfNominee repeats the
                            // same list for the nominee relationship.
                            List<String> commonRelationshipList = Arrays.asList("MOTHER",
                                    "FATHER", "SISTER", "BROTHER", "DAUGHTER", "SON", "AUNT", "UNCLE", "GRANDMOTHER",
                                    "GRANDFATHER", "MOTHER-IN-LAW", "FATHER-IN-LAW", "SISTER-IN-LAW", "BROTHER-IN-LAW",
                                    "DAUGHTER-IN-LAW", "SON-IN-LAW", "WIFE", "COUSIN", "GUARDIAN");

                            if(!commonRelationshipList.contains(jsonObject.getString("guardianRelationship"))){
                                finishActivity("error", "Invalid transaction details","DB034");
                            }else{
                                validationOfNominee(jsonObject);
                            }
                        }
                    }else{
                        validationOfNominee(jsonObject);
                    }
                }
            }else{
                finishActivity("error", "Invalid transaction details","DB034");
            }
        } catch (JSONException e) {
            finishActivity("error", "Invalid transaction details","DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Finishes the nominee checks started in validateAndSetNomineeDetails. The name must pass
     * isAlphaNumeric, the relationship must be in the list and the date of birth must pass
     * checkDateFormat before rows are built. It throws JSONException instead of catching it, so
     * callers must handle it; validateAndSetNomineeDetails does this with its own handler.
     */
    public final void validationOfNominee(JSONObject jsonObject) throws JSONException {
        if(!ConstantMethods.isAlphaNumeric(jsonObject.getString("nomineeName"))){
            finishActivity("error", "Invalid transaction details","DB034");
        }else{
            List<String> commonRelationshipList = Arrays.asList("MOTHER",
                    "FATHER", "SISTER", "BROTHER", "DAUGHTER", "SON", "AUNT", "UNCLE", "GRANDMOTHER",
                    "GRANDFATHER", "MOTHER-IN-LAW", "FATHER-IN-LAW", "SISTER-IN-LAW", "BROTHER-IN-LAW",
                    "DAUGHTER-IN-LAW", "SON-IN-LAW", "WIFE", "COUSIN", "GUARDIAN");

            if(!commonRelationshipList.contains(jsonObject.getString("nomineeRelationship"))){
                finishActivity("error", "Invalid transaction details","DB034");
            }else{
                if(checkDateFormat(jsonObject.getString("nomineeDob"))){

                    ArrayList<PartnerDetailsModule> partnerDetailsModules = new ArrayList<>();
                    rcydetails.setVisibility(View.VISIBLE);
                    // The row count is the number of keys minus one. Exactly the three nominee
                    // keys gives 3 - 1 = 2 rows, the nominee name and relationship; extra keys add
                    // rows that the adapter hides.
                    for (int i=0; i<jsonObject.length()-1; i++){
                        PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                        partnerDetailsModule.setNomineeName(jsonObject.getString("nomineeName"));
                        partnerDetailsModule.setNomineeRelationship(jsonObject.getString("nomineeRelationship"));
                        partnerDetailsModules.add(partnerDetailsModule);
                    }

                    BottomPartnerDetailsAdapter partnerDetailsAdapter = new BottomPartnerDetailsAdapter(partnerDetailsModules, getContext(), "NOMINEE");
                    rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    rcydetails.setAdapter(partnerDetailsAdapter);

                }else{
                    finishActivity("error", "Invalid transaction details","DB034");
                }
            }
        }
    }

    /**
     * Checks a debit card PIN request. cardNumber, yppMetadata and decRefNumber must exist and be
     * non-empty. The trimmed card number must be exactly 16 characters and pass isNumeric, and
     * customerId from the bundle must pass isAlphaNumeric. On success it sets the header and
     * masked card text, calls getSymmetricKey, and then fills the list.
     */
    public final void validateGenerateDebitCardPin() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));

            if(jsonObject.has("cardNumber") && jsonObject.has("yppMetadata") && jsonObject.has("decRefNumber")){
                if(jsonObject.getString("cardNumber") == null ||
                    jsonObject.getString("cardNumber").equals("") ||
                    jsonObject.getString("yppMetadata").equals("") ||
                    jsonObject.getString("decRefNumber").equals("")){
                    finishActivity("error", "Invalid transaction details","DB034");
                }else if(jsonObject.getString("cardNumber").trim().length() != 16 ||
                        !ConstantMethods.isNumeric(jsonObject.getString("cardNumber")) || !ConstantMethods.isAlphaNumeric(bundle.getString("customerId"))){
                    finishActivity("error", "Invalid transaction details","DB034");
                }else{
                    ArrayList<PartnerDetailsModule> partnerDetailsModules = new ArrayList<>();
                    txtHeaderTittle.setText(getString(R.string.Generate_PIN_tpt));
                    // This keeps the last six characters of the trimmed number, not four as the
                    // variable name suggests. For 16 characters, max(16 - 6, 0) = 10, so
                    // substring(10) keeps characters 10 to 15. The max guard would keep a shorter
                    // string whole, though the check above already ensures 16.
                    String last4CardNumber = jsonObject.getString("cardNumber").trim().substring(Math.max(jsonObject.getString("cardNumber").trim().length() - 6, 0));
                    // The masked digits are shown in parentheses after a leading space.
                    txtcardnumber.setText(" (" + mask(last4CardNumber) + ")");
                    // getSymmetricKey receives decRefNumber and the FETCH_DC_SET_PIN_REF_NUMBER
                    // tag, and it is called before any rows are built.
                    getSymmetricKey(jsonObject.getString("decRefNumber"), "FETCH_DC_SET_PIN_REF_NUMBER");
                    // This always builds exactly two rows, each holding the customerId from the
                    // bundle and the full card number. Unlike the other flows, the count is fixed.
                    // The rows go to PartnerDetailsAdapter with the DebitCard tag, and rcydetails
                    // visibility is left unchanged.
                    for (int i=0; i<2; i++){
                        PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                        partnerDetailsModule.setCustomerId(bundle.getString("customerId"));
                        partnerDetailsModule.setCardNumber(jsonObject.getString("cardNumber"));
                        partnerDetailsModules.add(partnerDetailsModule);
                    }
                    PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(partnerDetailsModules, getContext(), "DebitCard");
                    rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    rcydetails.setAdapter(partnerDetailsAdapter);
                }

            }else{
                finishActivity("error", "Invalid transaction details","DB034");
            }
        } catch (Exception e) {
            finishActivity("error", "Invalid transaction details","DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

/*
 * Checks a JSON string of card transaction details, read from the bundle field under
 * "TransactionDetails", and fills the bottom sheet's views for the operation of whichever validate
 * method is called. Each validate method is a separate entry point. It parses the JSON again and
 * walks nested checks. On the first failed check it calls finishActivity with "error", "Invalid
 * transaction details" and "DB034". On success it sets a header and either a two-row list or the
 * limits panel. The bundle and all view fields are dereferenced directly, so they must be assigned
 * before any validate method runs.
 */
/**
 * All state lives in the public fields below, so views and the bundle are wired in from outside;
 * no field is null-checked before use.
 */

    /**
     * Requires cclast4Digits, yppMetadata and decRefNumber to be present and non-empty.
     * cclast4Digits must also be four characters after trimming and pass
     * ConstantMethods.isNumeric. yppMetadata is only checked and never read further here.
     */
    public final void validateGenerateCreditCardPin() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // has() is tested first because getString on an absent key throws JSONException, which
            // would reach the catch block rather than this else branch. Both routes report DB034,
            // but only the catch adds a stack trace.
            if (jsonObject.has("cclast4Digits") && jsonObject.has("yppMetadata") && jsonObject.has("decRefNumber")) {
                if (jsonObject.getString("cclast4Digits") != null && jsonObject.getString("yppMetadata") != null && jsonObject.getString("decRefNumber") != null) {
                    if (!jsonObject.getString("cclast4Digits").equals("") && !jsonObject.getString("yppMetadata").equals("") && !jsonObject.getString("decRefNumber").equals("")) {
                        // The length test trims but isNumeric gets the raw string, so " 1234"
                        // passes the length check and then depends on how isNumeric treats the
                        // space.
                        if (jsonObject.getString("cclast4Digits").trim().length() == 4 && ConstantMethods.isNumeric(jsonObject.getString("cclast4Digits"))) {
                            ArrayList<PartnerDetailsModule> arrayList = new ArrayList<>();
                            String cclast4Digits = jsonObject.getString("cclast4Digits").trim();
                            txtHeaderTittle.setText(getString(R.string.Generate_PIN_tpt));
                            // Called before the list is built, with decRefNumber and the fixed tag
                            // "FETCH_SET_PIN_REF_NUMBER". If it throws, the catch below reports
                            // the error and no list is shown.
                            getSymmetricKey(jsonObject.getString("decRefNumber"), "FETCH_SET_PIN_REF_NUMBER");
                            // Adds two rows carrying the same customer ID and card digits; the
                            // adapter receives the mode string "CreditCard" with them.
                            for (int i = 0; i < 2; i++) {
                                PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                                partnerDetailsModule.setCustomerId(bundle.getString("customerId"));
                                partnerDetailsModule.setCardNumber(jsonObject.getString("cclast4Digits"));
                                arrayList.add(partnerDetailsModule);
                            }

                            PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList, getContext(), "CreditCard");
                            // The layout manager and adapter are replaced on every call, so a
                            // later validate call overwrites whatever an earlier one attached.
                            rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            rcydetails.setAdapter(partnerDetailsAdapter);

                        } else {
                            finishActivity("error", "Invalid transaction details", "DB034");
                        }
                    } else {
                        finishActivity("error", "Invalid transaction details", "DB034");
                    }
                } else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    // Replaces every character except the last four with "x"
    public final String mask(String str) {
       // Example: "abcdef12" becomes "xxxxef12", because only the first four characters have four
       // more after them. A string of four or fewer characters comes back unchanged. The dot does
       // not match line terminators.
       return str.replaceAll(".(?=.{4})", "x");
    }

    /**
     * Requires a non-empty cardNumber of four trimmed characters that passes isNumeric, and a
     * bundle customerId that passes ConstantMethods.isAlphaNumeric. It then sets the
     * Hotlist_Debit_Card_tpt header, shows the masked card and builds the two-row "DebitCard"
     * list.
     */
    public final void validateHotlistDebitCard() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            if (jsonObject.has("cardNumber")) {
                if (jsonObject.getString("cardNumber") != null && !jsonObject.getString("cardNumber").equals("")) {
                    // All three tests must hold; a customerId that isAlphaNumeric rejects takes
                    // the same DB034 path as a bad card value.
                    if (jsonObject.getString("cardNumber").trim().length() == 4 && ConstantMethods.isNumeric(jsonObject.getString("cardNumber")) && ConstantMethods.isAlphaNumeric(bundle.getString("customerId"))) {
                        ArrayList<PartnerDetailsModule> arrayList = new ArrayList<>();
                        // Keeps at most the last six trimmed characters. With a four-character
                        // value such as "5678", the start index is max(4 - 6, 0) = 0, so the whole
                        // string is kept, and mask then returns "5678" as it is.
                        String cardNumber = jsonObject.getString("cardNumber").trim().substring(Math.max(jsonObject.getString("cardNumber").trim().length() - 6, 0));
                        txtHeaderTittle.setText(getString(R.string.Hotlist_Debit_Card_tpt));
                        txtcardnumber.setText(" (" + mask(cardNumber) + ")");
                        for (int i = 0; i < 2; i++) {
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setCustomerId(bundle.getString("customerId"));
                            partnerDetailsModule.setCardNumber(jsonObject.getString("cardNumber"));
                            arrayList.add(partnerDetailsModule);
                        }

                        // The "DebitCard" mode string goes to the adapter, where the credit card
                        // method passes "CreditCard".
                        PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList, getContext(),"DebitCard");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);

                    } else {
                        finishActivity("error", "Invalid transaction details", "DB034");
                    }
                } else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }

        } catch (Exception e) {
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Builds no list and leaves rcydetails untouched; it only sets the header and a card suffix.
     * The length test is on the untrimmed value, so "1234 " fails.
     */
    public final void validateHotlistCC() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // has() short-circuits first, so an absent key goes to the else branch instead of
            // throwing from getString.
            if (jsonObject.has("cclast4Digits")==true && !jsonObject.getString("cclast4Digits").isEmpty()){
                String cardlast4digit = "";
                if (jsonObject.getString("cclast4Digits").length()==4 && ConstantMethods.isNumeric(jsonObject.getString("cclast4Digits"))){
                    txtHeaderTittle.setText(getString(R.string.Hotlist_Credit_Card_tpt));
                    // The suffix is a fixed "XX" plus the digits, e.g. "4321" gives " (XX4321)",
                    // rather than the mask used for debit cards.
                    cardlast4digit = "XX"+jsonObject.getString("cclast4Digits");
                    txtcardnumber.setText(" (" + cardlast4digit + ")");
                }else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            }else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Same checks and two-row list as validateHotlistDebitCard; only the header resource,
     * Unblock_Debit_Cards_tpt, differs.
     */
    public final void validateUnblockDebitCard() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            if (jsonObject.has("cardNumber")) {
                if (jsonObject.getString("cardNumber") != null && !jsonObject.getString("cardNumber").equals("")) {
                    if (jsonObject.getString("cardNumber").trim().length() == 4 && ConstantMethods.isNumeric(jsonObject.getString("cardNumber")) && ConstantMethods.isAlphaNumeric(bundle.getString("customerId"))) {
                        ArrayList<PartnerDetailsModule> arrayList = new ArrayList<>();
                        // As in the other debit card methods, a four-character value is kept whole
                        // by this substring and left as it is by mask.
                        String cardNumber = jsonObject.getString("cardNumber").trim().substring(Math.max(jsonObject.getString("cardNumber").trim().length() - 6, 0));
                        txtHeaderTittle.setText(getString(R.string.Unblock_Debit_Cards_tpt));
                        txtcardnumber.setText(" (" + mask(cardNumber) + ")");

                        for (int i = 0; i < 2; i++) {
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setCustomerId(bundle.getString("customerId"));
                            partnerDetailsModule.setCardNumber(jsonObject.getString("cardNumber"));
                            arrayList.add(partnerDetailsModule);
                        }

                        PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList, getContext(),"DebitCard");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);
                    } else {
                        finishActivity("error", "Invalid transaction details", "DB034");
                    }
                } else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Same checks and two-row list as validateHotlistDebitCard, with the Block_Debit_Card_tpt
     * header.
     */
    public final void validateBlockDebitCard() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            if (jsonObject.has("cardNumber")) {
                if (jsonObject.getString("cardNumber") != null && !jsonObject.getString("cardNumber").equals("")) {
                    if (jsonObject.getString("cardNumber").trim().length() == 4 && ConstantMethods.isNumeric(jsonObject.getString("cardNumber")) && ConstantMethods.isAlphaNumeric(bundle.getString("customerId"))) {
                        ArrayList<PartnerDetailsModule> arrayList = new ArrayList<>();
                        String cardNumber = jsonObject.getString("cardNumber").trim().substring(Math.max(jsonObject.getString("cardNumber").trim().length() - 6, 0));
                        txtHeaderTittle.setText(getString(R.string.Block_Debit_Card_tpt));
                        txtcardnumber.setText(" (" + mask(cardNumber) + ")");

                        for (int i = 0; i < 2; i++) {
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setCustomerId(bundle.getString("customerId"));
                            partnerDetailsModule.setCardNumber(jsonObject.getString("cardNumber"));
                            arrayList.add(partnerDetailsModule);
                        }

                        PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList, getContext(),"DebitCard");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);
                    } else {
                        finishActivity("error", "Invalid transaction details", "DB034");
                    }
                } else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Validates card limit settings and shows them in lnrsetdebitcarddetails instead of the list.
     * All eleven keys must be present even where their values must be empty, because getString on
     * an absent key throws.
     */
    public final void validateSetDebitCard() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // A single missing key, for example ContactlessIntLimit, goes straight to the outer
            // else without any other check.
            if (jsonObject.has("InternationalFlag") && jsonObject.has("BudgetFlag") && jsonObject.has("ATMDomLimit") &&
                    jsonObject.has("ATMIntLimit") && jsonObject.has("PosDomLimit") && jsonObject.has("PosIntLimit") &&
                    jsonObject.has("EcomDomLimit") && jsonObject.has("EcomIntLimit") && jsonObject.has("ContactlessDomLimit") &&
                    jsonObject.has("ContactlessIntLimit") && jsonObject.has("cardNumber")) {
                if (jsonObject.getString("InternationalFlag") != null && !jsonObject.getString("InternationalFlag").equals("")
                        && jsonObject.getString("BudgetFlag") != null && !jsonObject.getString("BudgetFlag").equals("")
                        && jsonObject.getString("cardNumber") != null && !jsonObject.getString("cardNumber").equals("")) {
                    // Measures the untrimmed string, unlike the debit card methods that trim
                    // before testing length.
                    int cardLength = jsonObject.getString("cardNumber").length();
                    // Flags must be exactly "Yes" or "No". The comparison is case-sensitive, so
                    // "yes" or "YES" is rejected.
                    if (cardLength == 4 && ConstantMethods.isNumeric(jsonObject.getString("cardNumber")) && ConstantMethods.isAlphaNumeric(bundle.getString("customerId")) &&
                            (jsonObject.getString("InternationalFlag").equals("Yes") || jsonObject.getString("InternationalFlag").equals("No")) &&
                            (jsonObject.getString("BudgetFlag").equals("Yes") || jsonObject.getString("BudgetFlag").equals("No"))) {
                        // The view switch happens before any limit is checked, so a later limit
                        // failure still reports DB034 after the limits panel has been made
                        // visible.
                        lnrsetdebitcarddetails.setVisibility(View.VISIBLE);
                        rcydetails.setVisibility(View.GONE);
                        boolean isBudgetFlag = jsonObject.getString("BudgetFlag").equals("Yes") ? true : false;
                        // With BudgetFlag "Yes", all four domestic limits must be non-empty and
                        // pass isNumericAndTwoDecimal before any is shown. One failure leaves
                        // txtBudgetFlag and every domestic limit view unchanged.
                        if (isBudgetFlag) {
                            if (jsonObject.getString("ATMDomLimit") != null && !jsonObject.getString("ATMDomLimit").equals("")
                                    && jsonObject.getString("PosDomLimit") != null && !jsonObject.getString("PosDomLimit").equals("")
                                    && jsonObject.getString("EcomDomLimit") != null && !jsonObject.getString("EcomDomLimit").equals("")
                                    && jsonObject.getString("ContactlessDomLimit") != null && !jsonObject.getString("ContactlessDomLimit").equals("")) {
                                if (isNumericAndTwoDecimal(jsonObject.getString("ATMDomLimit")) && isNumericAndTwoDecimal(jsonObject.getString("PosDomLimit")) &&
                                        isNumericAndTwoDecimal(jsonObject.getString("EcomDomLimit")) && isNumericAndTwoDecimal(jsonObject.getString("ContactlessDomLimit"))) {
                                    txtBudgetFlag.setText("Y");
                                    txtATMDomLimit.setText("₹ " + jsonObject.getString("ATMDomLimit"));
                                    txtPosDomLimit.setText("₹ " + jsonObject.getString("PosDomLimit"));
                                    txtEcomDomLimit.setText("₹ " + jsonObject.getString("EcomDomLimit"));
                                    txtContactlessDomLimit.setText("₹ " + jsonObject.getString("ContactlessDomLimit"));
                                }
                                else {
                                    finishActivity("error", "Invalid transaction details", "DB034");
                                    return;
                                }
                            } else {
                                finishActivity("error", "Invalid transaction details", "DB034");
                                return;
                            }

                        } else {
                            // With BudgetFlag "No", each domestic limit must be the empty string.
                            // The first non-empty limit triggers finishActivity and ends the
                            // method, so the international checks are skipped.
                            txtBudgetFlag.setText("N");
                            if (!jsonObject.getString("ATMDomLimit").equals("")) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                                return;
                            }
                            if (!jsonObject.getString("PosDomLimit").equals("")) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                                return;
                            }
                            if (!jsonObject.getString("EcomDomLimit").equals("")) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                                return;
                            }
                            if (!jsonObject.getString("ContactlessDomLimit").equals("")) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                                return;
                            }
                        }

                        // The international flag is checked only after the budget checks pass and
                        // follows the same pattern. txtinternationalFlag is set to "Y" before its
                        // limits are checked, whereas txtBudgetFlag is set only after its limits
                        // pass.
                        boolean isIntlTxnLimitFlag = jsonObject.getString("InternationalFlag").equals("Yes") ? true : false;
                        if (isIntlTxnLimitFlag) {
                            txtinternationalFlag.setText("Y");
                            if (jsonObject.getString("ATMIntLimit") != null && !jsonObject.getString("ATMIntLimit").equals("")
                                    && jsonObject.getString("PosIntLimit") != null && !jsonObject.getString("PosIntLimit").equals("")
                                    && jsonObject.getString("EcomIntLimit") != null && !jsonObject.getString("EcomIntLimit").equals("")
                                    && jsonObject.getString("ContactlessIntLimit") != null && !jsonObject.getString("ContactlessIntLimit").equals("")) {
                                if (isNumericAndTwoDecimal(jsonObject.getString("ATMIntLimit")) && isNumericAndTwoDecimal(jsonObject.getString("PosIntLimit")) &&
                                        isNumericAndTwoDecimal(jsonObject.getString("EcomIntLimit")) && isNumericAndTwoDecimal(jsonObject.getString("ContactlessIntLimit"))) {
                                    txtATMIntLimit.setText("₹ " + jsonObject.getString("ATMIntLimit"));
                                    txtPosIntLimit.setText("₹ " + jsonObject.getString("PosIntLimit"));
                                    txtEcomIntLimit.setText("₹ " + jsonObject.getString("EcomIntLimit"));
                                    txtContactlessIntLimit.setText("₹ " + jsonObject.getString("ContactlessIntLimit"));
                                } else {
                                    finishActivity("error", "Invalid transaction details", "DB034");
                                }
                            } else {
                                finishActivity("error", "Invalid transaction details", "DB034");
                            }
                        } else {
                            // With InternationalFlag "No", each international limit must be empty.
                            // As in the domestic case, the first non-empty value triggers
                            // finishActivity and ends the method.
                            txtinternationalFlag.setText("N");
                            if (!jsonObject.getString("ATMIntLimit").equals("")) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                                return;
                            }
                            if (!jsonObject.getString("PosIntLimit").equals("")) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                                return;
                            }
                            if (!jsonObject.getString("EcomIntLimit").equals("")) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                                return;
                            }
                            if (!jsonObject.getString("ContactlessIntLimit").equals("")) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                                return;
                            }
                        }
                    } else {
                        finishActivity("error", "Invalid transaction details", "DB034");
                    }
                } else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }

        } catch (JSONException e) {
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Same checks and two-row "DebitCard" list as validateHotlistDebitCard, with the
     * View_Card_Details_tpt header. The difference is that the length test runs on the untrimmed
     * cardNumber.
     */
    public final void validateFetchDebitCard() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            if (jsonObject.has("cardNumber")) {
                if (jsonObject.getString("cardNumber") != null && !jsonObject.getString("cardNumber").equals("")) {
                    // cardLength holds the raw card string, and its untrimmed length must be 4. So
                    // "5678 " fails here, though the trimmed test in the other debit card methods
                    // would pass it.
                    String cardLength = jsonObject.getString("cardNumber");
                    if (cardLength.length() == 4 && ConstantMethods.isNumeric(jsonObject.getString("cardNumber")) && ConstantMethods.isAlphaNumeric(bundle.getString("customerId"))) {
                        ArrayList<PartnerDetailsModule> arrayList = new ArrayList<>();
                        String cardNumber = jsonObject.getString("cardNumber").trim().substring(Math.max(jsonObject.getString("cardNumber").trim().length() - 6, 0));
                        txtHeaderTittle.setText(getString(R.string.View_Card_Details_tpt));
                        txtcardnumber.setText(" (" + mask(cardNumber) + ")");
                        for (int i = 0; i < 2; i++) {
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setCustomerId(bundle.getString("customerId"));
                            partnerDetailsModule.setCardNumber(jsonObject.getString("cardNumber"));
                            arrayList.add(partnerDetailsModule);
                        }
                        PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList, getContext(),"DebitCard");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);
                    } else {
                        finishActivity("error", "Invalid transaction details", "DB034");
                    }
                } else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            // Any exception is reported with its stack trace and then logged, as in the other
            // list-building methods.
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

/*
 * Turns a JSON string of card transaction details, read from the bundle's "TransactionDetails"
 * entry, into a bottom-sheet display. Two paths exist: validateViewCard fills the RecyclerView
 * with one row holding the card's last four digits, and validateSetCreditCard fills the header and
 * the POS, ATM, e-commerce, contactless and UPI rows with restriction flags and per-transaction
 * limits. Both methods read the shared bundle field, so it must be assigned before either runs.
 * Every invalid field, parse failure or exception ends in finishActivity with code "DB034". When
 * an exception is caught, the stack trace is passed along as a fourth argument.
 */
/**
 * Declares that it implements the keyboard and MPIN callback interfaces, but no method of those
 * interfaces is defined in this class body.
 */

    /**
     * Accepts the data only when "cclast4Digits" is exactly four characters and
     * ConstantMethods.isNumeric approves them, e.g. "1234" passes while "123" or "12a4" fails with
     * DB034.
     */
    public final void validateViewCard() {
        try {
            // Parses the JSON fresh on every call, so no parsed state is kept between calls.
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // The has() check comes first because getString throws on a missing key. The
            // empty-string and length checks then filter bad values before the numeric test.
            if (jsonObject.has("cclast4Digits") && jsonObject.getString("cclast4Digits") != null && !jsonObject.getString("cclast4Digits").equals("") && jsonObject.getString("cclast4Digits").length() == 4 && ConstantMethods.isNumeric(jsonObject.getString("cclast4Digits"))) {
                ArrayList<PartnerDetailsModule> partnerDetailsModules = new ArrayList<>();
                PartnerDetailsModule cC6LastDigitsModule;
                // Runs exactly once, so the adapter always receives a one-element list.
                for (int i = 0; i < 1; i++) {
                    cC6LastDigitsModule = new PartnerDetailsModule();
                    cC6LastDigitsModule.setCclast4Digits(jsonObject.getString("cclast4Digits"));
                    partnerDetailsModules.add(cC6LastDigitsModule);
                }
                // The "cclast4Digits" argument is passed to the adapter as a string key along with
                // the list.
                PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(partnerDetailsModules, getContext(), "cclast4Digits");
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                rcydetails.setLayoutManager(layoutManager);
                rcydetails.setAdapter(partnerDetailsAdapter);
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }
        } catch (Exception e) {
            // Any JSON or view failure lands here; the message is logged after finishActivity has
            // been called.
            finishActivity("error", "Invalid transaction details", "DB034",Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }
    /**
     * Works in the same order for each channel. First the restrict flag is applied via
     * setFlagBackground. Then the domestic and international limits are checked with
     * isTxnLimitValid and formatted. Any key that is present marks its channel for display.
     * The method returns right after any finishActivity call, so no later key is processed after
     * an invalid one.
     */
    public final void validateSetCreditCard() {
        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // Shows the set-card section before any validation, so it is already visible even if a
            // later check calls finishActivity.
            lnr_set_cc_view.setVisibility(View.VISIBLE);
            boolean isPosTobeshown=false,isATMTobeshown=false,isECOMTobeshown=false,isContactTobeshown=false,isUpiTobeshown=false;
            // A missing or empty key and a value that is not four numeric digits both lead to
            // DB034. A valid value such as "5678" produces the header text followed by "(xx5678)".
            if (jsonObject.has("cclast4Digits") && !jsonObject.getString("cclast4Digits").isEmpty()) {
                if (jsonObject.getString("cclast4Digits").length() == 4 && ConstantMethods.isNumeric(jsonObject.getString("cclast4Digits"))) {
                    txtHeaderTittle.setText(getString(R.string.SET_CC_tpt)+"(xx"+jsonObject.getString("cclast4Digits")+")");
                } else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                    return;
                }
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
                return;
            }

            // The flag string is handed on unchanged. Any non-empty value marks the POS row for
            // display.
            if (jsonObject.has("posRestrictFlg") && !jsonObject.getString("posRestrictFlg").isEmpty()) {
                setFlagBackground("pos",jsonObject.getString("posRestrictFlg"));
                isPosTobeshown=true;
            }
            // Limits are given in hundredths of the displayed unit. For example, "250000" passes
            // isTxnLimitValid, parses to 250000 > 0 and is shown as "₹ " plus the formatting of
            // 2500.0. A value of "0" shows the full-credit-limit string instead.
            if (jsonObject.has("posDomSingleTxnLimit") && !jsonObject.getString("posDomSingleTxnLimit").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("posDomSingleTxnLimit"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                    return;
                }else{
                    // Integer.parseInt throws on decimals or values beyond int range. The outer
                    // catch then reports DB034 with a stack trace.
                    if (Integer.parseInt(jsonObject.getString("posDomSingleTxnLimit")) > 0) {
                        double value = (Double.valueOf(jsonObject.getString("posDomSingleTxnLimit")))/100.00;
                        txtDomPosTxn.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(value));
                    } else {
                        txtDomPosTxn.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }
                // Marks the row for display once the limit has been shown.
                isPosTobeshown=true;

            } else{
                // An absent or empty limit shows "No Change" in the black color. It does not count
                // toward showing the row.
                txtDomPosTxn.setText("No Change");
                txtDomPosTxn.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }
            // Follows the same scaling and zero rule as the domestic POS limit.
            if (jsonObject.has("posIntlSingleTxnLimit") && !jsonObject.getString("posIntlSingleTxnLimit").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("posIntlSingleTxnLimit"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                    return;
                }else{
                    if (Integer.parseInt(jsonObject.getString("posIntlSingleTxnLimit")) > 0) {
                        txtPosIntTxn.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(((Double.valueOf(jsonObject.getString("posIntlSingleTxnLimit")))/100.00)));
                    } else {
                        txtPosIntTxn.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }
                isPosTobeshown=true;

            } else{
                txtPosIntTxn.setText("No Change");
                txtPosIntTxn.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }

            // The ATM section repeats the POS pattern. The flag and both limits each mark the ATM
            // row.
            if (jsonObject.has("atmRestrictFlg") && !jsonObject.getString("atmRestrictFlg").isEmpty()) {
                setFlagBackground("atm",jsonObject.getString("atmRestrictFlg"));
                isATMTobeshown=true;

            }
            if (jsonObject.has("atmDomSingleTxnLimit") && !jsonObject.getString("atmDomSingleTxnLimit").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("atmDomSingleTxnLimit"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                    return;
                }else{
                    if (Integer.parseInt(jsonObject.getString("atmDomSingleTxnLimit")) > 0) {
                        txtDomAtmTxn.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(((Double.valueOf(jsonObject.getString("atmDomSingleTxnLimit")))/100.00)));
                    } else {
                        txtDomAtmTxn.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }
                isATMTobeshown=true;

            } else{
                txtDomAtmTxn.setText("No Change");
                txtDomAtmTxn.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }
            if (jsonObject.has("atmIntlSingleTxnLimit") && !jsonObject.getString("atmIntlSingleTxnLimit").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("atmIntlSingleTxnLimit"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                    return;
                }else{
                    if (Integer.parseInt(jsonObject.getString("atmIntlSingleTxnLimit")) > 0) {
                        txtAtmIntTxn.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(((Double.valueOf(jsonObject.getString("atmIntlSingleTxnLimit")))/100.00)));
                    } else {
                        txtAtmIntTxn.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }
                isATMTobeshown=true;

            } else{
                txtAtmIntTxn.setText("No Change");
                txtAtmIntTxn.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }

            // The e-commerce flag and domestic limit mark the e-commerce row for display.
            if (jsonObject.has("ecomRestrictFlg") && !jsonObject.getString("ecomRestrictFlg").isEmpty()) {
                setFlagBackground("ecom",jsonObject.getString("ecomRestrictFlg"));
                isECOMTobeshown=true;

            }
            if (jsonObject.has("ecomDomSingleTxnLimit") && !jsonObject.getString("ecomDomSingleTxnLimit").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("ecomDomSingleTxnLimit"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                    return;
                }else{
                    if (Integer.parseInt(jsonObject.getString("ecomDomSingleTxnLimit")) > 0) {
                        txtDomEcomTxn.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(((Double.valueOf(jsonObject.getString("ecomDomSingleTxnLimit")))/100.00)));
                    } else {
                        txtDomEcomTxn.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }
                isECOMTobeshown=true;

            } else{
                txtDomEcomTxn.setText("No Change");
                txtDomEcomTxn.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }
            // Like the other limit keys, this one also marks the e-commerce row.
            if (jsonObject.has("ecomIntlSingleTxnLimit") && !jsonObject.getString("ecomIntlSingleTxnLimit").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("ecomIntlSingleTxnLimit"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                    return;
                }else{
                    if (Integer.parseInt(jsonObject.getString("ecomIntlSingleTxnLimit")) > 0) {
                        txtEcomIntTxn.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(((Double.valueOf(jsonObject.getString("ecomIntlSingleTxnLimit")))/100.00)));
                    } else {
                        txtEcomIntTxn.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }
                isECOMTobeshown=true;

            } else{
                txtEcomIntTxn.setText("No Change");
                txtEcomIntTxn.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }

            // The contactless section follows the same pattern. Its flag and both limits mark the
            // contactless row.
            if (jsonObject.has("contactlessRestrictFlg") && !jsonObject.getString("contactlessRestrictFlg").isEmpty()) {
                setFlagBackground("contactless",jsonObject.getString("contactlessRestrictFlg"));
                isContactTobeshown=true;
            }
            if (jsonObject.has("contactlessDomSingleTxnLimit") && !jsonObject.getString("contactlessDomSingleTxnLimit").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("contactlessDomSingleTxnLimit"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                    return;
                }else{

                    if (Integer.parseInt(jsonObject.getString("contactlessDomSingleTxnLimit")) > 0) {
                        txtDomContactTxn.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(((Double.valueOf(jsonObject.getString("contactlessDomSingleTxnLimit")))/100.00)));
                    } else {
                        txtDomContactTxn.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }
                isContactTobeshown=true;

            } else{
                txtDomContactTxn.setText("No Change");
                txtDomContactTxn.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }
            if (jsonObject.has("contactlessIntlSingleTxnLimit") && !jsonObject.getString("contactlessIntlSingleTxnLimit").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("contactlessIntlSingleTxnLimit"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                    return;
                }else{
                    if (Integer.parseInt(jsonObject.getString("contactlessIntlSingleTxnLimit")) > 0) {
                        txtContactIntTxn.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(((Double.valueOf(jsonObject.getString("contactlessIntlSingleTxnLimit")))/100.00)));
                    } else {
                        txtContactIntTxn.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }

                isContactTobeshown=true;

            } else{
                txtContactIntTxn.setText("No Change");
                txtContactIntTxn.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }

            // The UPI indicator must be numeric. "0" shows a bold "Enabled", and "1" shows
            // "Disabled" and hides the UPI limit cell. Any other numeric value, such as "2",
            // changes no text but still marks the UPI row for display.
            if (jsonObject.has("dpRestrictInd") && !jsonObject.getString("dpRestrictInd").isEmpty()) {
                if(ConstantMethods.isNumeric(jsonObject.getString("dpRestrictInd"))){
                    // Loaded from the app assets whenever the indicator is numeric, although only
                    // the "0" branch uses it.
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
                    if (jsonObject.getString("dpRestrictInd").equals("0")) {
                        txtDomUpiFlag.setTextColor(ContextCompat.getColor(getContext(),R.color.tpt_btn_active_color));
                        txtDomUpiFlag.setText("Enabled");
                        txtDomUpiFlag.setTypeface(typeface);
                    }else if (jsonObject.getString("dpRestrictInd").equals("1")) {
                        txtDomUpiFlag.setTextColor(ContextCompat.getColor(getContext(),R.color.tpt_inactive));
                        txtDomUpiFlag.setText("Disabled");
                        txtDomUpi.setVisibility(View.GONE);
                    }
                    isUpiTobeshown=true;

                }else{
                    finishActivity("error", "Invalid transaction details", "DB034");
                    return;
                }

            }
            // Checked with Double.parseDouble rather than Integer.parseInt, so a decimal value
            // that passes isTxnLimitValid does not throw here. The displayed amount is still
            // divided by 100.
            if (jsonObject.has("dpSinglSpendLmt") && !jsonObject.getString("dpSinglSpendLmt").isEmpty()) {
                if(!isTxnLimitValid(jsonObject.getString("dpSinglSpendLmt"))){
                    finishActivity("error", "Invalid transaction details", "DB034");
                    return;
                }else{
                    if (Double.parseDouble(jsonObject.getString("dpSinglSpendLmt")) > 0) {
                        txtDomUpi.setText("\u20b9 " + ConstantMethods.currencyObjectWithoutDecimal(((Double.valueOf(jsonObject.getString("dpSinglSpendLmt")))/100.00)));
                    } else {
                        txtDomUpi.setText(getString(R.string.Full_Credit_Limit_tpt));
                    }
                }
                isUpiTobeshown=true;

            } else{
                // Sets the cell to "No Change" even if the "1" indicator above has already hidden
                // it.
                txtDomUpi.setText("No Change");
                txtDomUpi.setTextColor(ContextCompat.getColor(getContext(), R.color.tpt_black));
            }
            // Row visibility is applied only after all keys are read, so a channel appears if any
            // of its keys was present.
            if(isPosTobeshown){
                lnrpos.setVisibility(View.VISIBLE);
                viewpos.setVisibility(View.VISIBLE);
            }
            if(isATMTobeshown){
                lnrAtm.setVisibility(View.VISIBLE);
                viewAtm.setVisibility(View.VISIBLE);
            }
            if(isECOMTobeshown){
                lnrecom.setVisibility(View.VISIBLE);
                viewecom.setVisibility(View.VISIBLE);
            }
            if(isContactTobeshown){
                lnrcontactless.setVisibility(View.VISIBLE);
                viewcontact.setVisibility(View.VISIBLE);
            }
            if(isUpiTobeshown){
                lnrupi.setVisibility(View.VISIBLE);
                viewupi.setVisibility(View.VISIBLE);
            }
            // If no channel key was present at all, there is nothing to show and the details are
            // rejected with DB034.
            if(!isPosTobeshown && !isATMTobeshown && !isECOMTobeshown && !isContactTobeshown && !isUpiTobeshown){
                finishActivity("error", "Invalid transaction details", "DB034");
            }
        }   catch (Exception e) {
            // JSON, parsing and view errors from anywhere in the method end here after any earlier
            // partial display updates.
            finishActivity("error", "Invalid transaction details", "DB034",Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

/*
 * Turns the fragment's bundle into a bottom-sheet card summary, and turns flag codes into
 * per-channel status labels. Each validate method parses the JSON text stored under
 * "TransactionDetails" and checks the fields it needs. On any missing, empty or malformed value it
 * calls finishActivity with "error", "Invalid transaction details" and "DB034", and adds the stack
 * trace when an exception is caught. When the checks pass, the method sets the header title and a
 * card-number suffix; the debit-card reissue path also fills rcydetails through
 * PartnerDetailsAdapter. setFlagBackground works on its own and writes one channel's labels per
 * call.
 */
/**
 * As a BottomSheetDialogFragment, this class gets its Context and its getString results from the
 * host, so the methods below that call getContext() or getString need the fragment to be attached.
 */


    // Flag codes: "0" domestic and international enabled, "1" both disabled,
    // "2" only international enabled, "3" only domestic enabled.
    public final void setFlagBackground(String element, String value) {
        // The font is loaded from assets again on every call. element is compared exactly and with
        // case, against "pos", "atm", "ecom", "contactless" and "upi". Any other element, or a
        // value outside "0" to "3", leaves every view unchanged, and a null element throws at
        // element.equals.
        Typeface roboto_bold = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
        if (element.equals("pos")) {
            // Both sides enabled: both labels get the active color and bold. The Txn rows are not
            // touched, so a row hidden by an earlier call stays hidden.
            if (value.equals("0")) {
                txtDomPosFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtPosIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomPosFlag.setText("Enabled");
                txtPosIntFlag.setText("Enabled");
                txtDomPosFlag.setTypeface(roboto_bold);
                txtPosIntFlag.setTypeface(roboto_bold);
            } else if (value.equals("1")) {
                txtDomPosFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtPosIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomPosFlag.setText("Disabled");
                txtPosIntFlag.setText("Disabled");
                txtDomPosTxn.setVisibility(View.GONE);
                txtPosIntTxn.setVisibility(View.GONE);
            } else if (value.equals("2")) {
                txtDomPosFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtPosIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomPosFlag.setText("Disabled");
                txtPosIntFlag.setText("Enabled");
                txtPosIntFlag.setTypeface(roboto_bold);
                txtDomPosTxn.setVisibility(View.GONE);
            } else if (value.equals("3")) {
                txtDomPosFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtPosIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomPosFlag.setText("Enabled");
                txtPosIntFlag.setText("Disabled");
                txtDomPosFlag.setTypeface(roboto_bold);
                txtPosIntTxn.setVisibility(View.GONE);
            }

        } else if (element.equals("atm")) {
            // Same four-code mapping as the pos block, applied to the ATM label and row pairs.
            if (value.equals("0")) {
                txtDomAtmFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtAtmIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomAtmFlag.setText("Enabled");
                txtAtmIntFlag.setText("Enabled");
                txtDomAtmFlag.setTypeface(roboto_bold);
                txtAtmIntFlag.setTypeface(roboto_bold);
            } else if (value.equals("1")) {
                txtDomAtmFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtAtmIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomAtmFlag.setText("Disabled");
                txtAtmIntFlag.setText("Disabled");
                txtDomAtmTxn.setVisibility(View.GONE);
                txtAtmIntTxn.setVisibility(View.GONE);
            } else if (value.equals("2")) {
                txtDomAtmFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtAtmIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomAtmFlag.setText("Disabled");
                txtAtmIntFlag.setText("Enabled");
                txtAtmIntFlag.setTypeface(roboto_bold);
                txtDomAtmTxn.setVisibility(View.GONE);
            } else if (value.equals("3")) {
                txtDomAtmFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtAtmIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomAtmFlag.setText("Enabled");
                txtAtmIntFlag.setText("Disabled");
                txtDomAtmFlag.setTypeface(roboto_bold);
                txtAtmIntTxn.setVisibility(View.GONE);
            }
        } else if (element.equals("ecom")) {
            // Same four-code mapping, applied to the e-commerce label and row pairs.
            if (value.equals("0")) {
                txtDomEcomFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtEcomIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomEcomFlag.setText("Enabled");
                txtEcomIntFlag.setText("Enabled");
                txtDomEcomFlag.setTypeface(roboto_bold);
                txtEcomIntFlag.setTypeface(roboto_bold);
            } else if (value.equals("1")) {
                txtDomEcomFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtEcomIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomEcomFlag.setText("Disabled");
                txtEcomIntFlag.setText("Disabled");
                txtDomEcomTxn.setVisibility(View.GONE);
                txtEcomIntTxn.setVisibility(View.GONE);
            } else if (value.equals("2")) {
                txtDomEcomFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtEcomIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomEcomFlag.setText("Disabled");
                txtEcomIntFlag.setText("Enabled");
                txtEcomIntFlag.setTypeface(roboto_bold);
                txtDomEcomTxn.setVisibility(View.GONE);
            } else if (value.equals("3")) {
                txtDomEcomFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtEcomIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomEcomFlag.setText("Enabled");
                txtEcomIntFlag.setText("Disabled");
                txtDomEcomFlag.setTypeface(roboto_bold);
                txtEcomIntTxn.setVisibility(View.GONE);
            }
        } else if (element.equals("contactless")) {
            // Same four-code mapping, applied to the contactless label and row pairs.
            if (value.equals("0")) {
                txtDomContactFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtContactIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomContactFlag.setText("Enabled");
                txtContactIntFlag.setText("Enabled");
                txtDomContactFlag.setTypeface(roboto_bold);
                txtContactIntFlag.setTypeface(roboto_bold);
            } else if (value.equals("1")) {
                txtDomContactFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtContactIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomContactFlag.setText("Disabled");
                txtContactIntFlag.setText("Disabled");
                txtDomContactTxn.setVisibility(View.GONE);
                txtContactIntTxn.setVisibility(View.GONE);
            } else if (value.equals("2")) {
                txtDomContactFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtContactIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomContactFlag.setText("Disabled");
                txtContactIntFlag.setText("Enabled");
                txtContactIntFlag.setTypeface(roboto_bold);
                txtDomContactTxn.setVisibility(View.GONE);
            } else if (value.equals("3")) {
                txtDomContactFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtContactIntFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomContactFlag.setText("Enabled");
                txtContactIntFlag.setText("Disabled");
                txtDomContactFlag.setTypeface(roboto_bold);
                txtContactIntTxn.setVisibility(View.GONE);
            }
        }else if (element.equals("upi")) {
            // With no international side, "0" and "3" both give an active bold Enabled, and "1"
            // and "2" both give Disabled and hide txtDomUpi.
            if (value.equals("0")) {
                txtDomUpiFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomUpiFlag.setText("Enabled");
                txtDomUpiFlag.setTypeface(roboto_bold);
            } else if (value.equals("1")) {
                txtDomUpiFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomUpiFlag.setText("Disabled");
                txtDomUpi.setVisibility(View.GONE);
            } else if (value.equals("2")) {
                // This matches the "1" branch because the international half of code "2" has no
                // UPI view to show.
                txtDomUpiFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_inactive));
                txtDomUpiFlag.setText("Disabled");
                txtDomUpi.setVisibility(View.GONE);
            } else if (value.equals("3")) {
                txtDomUpiFlag.setTextColor(ContextCompat.getColor(BottomSheetAuthentication.this.getContext(), R.color.tpt_btn_active_color));
                txtDomUpiFlag.setText("Enabled");
                txtDomUpiFlag.setTypeface(roboto_bold);
            }
        }
    }

    /**
     * Checks are nested in a fixed order. First the JSON keys cardProductCode, cardType and
     * reasonCode must be present and non-empty, then bundle customerId, then JSON cardNumber, then
     * bundle accountKey, then the format rules. Every failure reports the same DB034, so the
     * caller cannot tell which check failed.
     */
    public final void validateReIssueDebitCard() {
        try {
            // Invalid JSON throws JSONException, which the catch at the end handles. Only
            // JSONException is caught here, unlike the credit-card validators, which catch
            // Exception.
            JSONObject reissueObject = new JSONObject(bundle.getString("TransactionDetails"));
            // has() only proves that a key exists. A key holding an empty string passes here and
            // is rejected by the next condition.
            if (!reissueObject.has("cardProductCode") || !reissueObject.has("cardType") || !reissueObject.has("reasonCode")) {
                finishActivity("error", "Invalid transaction details", "DB034");
            } else if (reissueObject.getString("cardProductCode") != null && !reissueObject.getString("cardProductCode").equals("") && reissueObject.getString("cardType") != null && !reissueObject.getString("cardType").equals("") && reissueObject.getString("reasonCode") != null && !reissueObject.getString("reasonCode").equals("")) {

                // customerId comes from the bundle, not from the JSON, so it is checked with
                // containsKey and getString on the Bundle.
                if (bundle.containsKey("customerId") && bundle.getString("customerId") != null && !bundle.getString("customerId").equals("")) {
                    // Checking has() first keeps getString from throwing JSONException when
                    // cardNumber is absent, so a missing card number reaches the DB034 branch
                    // instead of the catch.
                    if (!reissueObject.has("cardNumber") || reissueObject.getString("cardNumber") == null || reissueObject.getString("cardNumber").equals("")) {
                        finishActivity("error", "Invalid transaction details", "DB034");
                    } else {
                        // accountKey must be present and non-empty, but this method does not
                        // otherwise read its value.
                        if (bundle.containsKey("accountKey") && bundle.getString("accountKey") != null && !bundle.getString("accountKey").equals("")) {
                            // cardNumber must be exactly four characters and pass
                            // ConstantMethods.isNumeric, and customerId must pass
                            // ConstantMethods.isAlphaNumeric. For example, "12345" fails on length
                            // alone.
                            if (reissueObject.getString("cardNumber").length() != 4 || !ConstantMethods.isNumeric(reissueObject.getString("cardNumber")) || !ConstantMethods.isAlphaNumeric(bundle.getString("customerId"))) {
                                finishActivity("error", "Invalid transaction details", "DB034");
                            } else {
                                ArrayList<PartnerDetailsModule> partnerList = new ArrayList<>();
                                // Keeps at most the last six trimmed characters. Since the length
                                // was checked to be 4, Math.max(4 - 6, 0) is 0 and the whole value
                                // is kept; "1234" stays "1234" before mask is applied.
                                String lastfour = reissueObject.getString("cardNumber").trim().substring(Math.max(reissueObject.getString("cardNumber").trim().length() - 6, 0));
                                txtHeaderTittle.setText(BottomSheetAuthentication.this.getString(R.string.Reissue_Debit_Card_tpt));
                                txtcardnumber.setText(" (" + mask(lastfour) + ")");
                                for (int i = 0; i < reissueObject.length() + 2; i++) {
                                    // Each row gets a new PartnerDetailsModule filled from the
                                    // same bundle and JSON values.
                                    PartnerDetailsModule reissueObjects = new PartnerDetailsModule();
                                    reissueObjects.setCustomerId(bundle.getString("customerId"));
                                    reissueObjects.setCardNumber(reissueObject.getString("cardNumber"));
                                    reissueObjects.setCardProductCode(reissueObject.getString("cardProductCode"));
                                    reissueObjects.setCardType(reissueObject.getString("cardType"));
                                    reissueObjects.setReasonCode(reissueObject.getString("reasonCode"));
                                    partnerList.add(reissueObjects);
                                }
                                // The mode string "REISSUE_DEBIT_CARD" is passed to the adapter
                                // with the list; how each row is shown is decided in
                                // PartnerDetailsAdapter.
                                PartnerDetailsAdapter ministatementAdapter = new PartnerDetailsAdapter(partnerList, getContext(), "REISSUE_DEBIT_CARD");
                                // The layout manager is vertical and not reversed, and it is set
                                // before the adapter is attached.
                                rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                rcydetails.setAdapter(ministatementAdapter);
                            }
                        } else {
                            finishActivity("error", "Invalid transaction details", "DB034");
                        }
                    }
                } else {
                    finishActivity("error", "Invalid transaction details", "DB034");
                }
            } else {
                finishActivity("error", "Invalid transaction details", "DB034");
            }
        } catch (JSONException e) {
            // The stack trace goes to finishActivity as a fourth argument, and the message is then
            // logged under the tag "JsonException : ".
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Block-and-replace for a credit card needs only "cclast4Digits" from the JSON; the bundle's
     * customerId and accountKey are not checked on this path.
     */
    public final void validateBlockReplaceCC() {
        try {
            JSONObject reissueObject = new JSONObject(bundle.getString("TransactionDetails"));
            // A missing key short-circuits before getString, so absence gives DB034 directly
            // rather than going through the catch.
            if (!reissueObject.has("cclast4Digits") || reissueObject.getString("cclast4Digits").isEmpty()) {
                finishActivity("error", "Invalid transaction details", "DB034");
            } else {
                // The value must be exactly four characters and pass ConstantMethods.isNumeric.
                // For example, "123" or "12ab" ends in DB034.
                if (reissueObject.getString("cclast4Digits").length() != 4 || !ConstantMethods.isNumeric(reissueObject.getString("cclast4Digits"))) {
                    finishActivity("error", "Invalid transaction details", "DB034");
                } else {
                    // The suffix is a fixed "XX" prefix, not mask; "5678" becomes " (XX5678)" in
                    // txtcardnumber.
                    String lastfour = "XX" + reissueObject.getString("cclast4Digits");
                    // setText with a resource id resolves the same string that getString gives in
                    // the sibling methods.
                    txtHeaderTittle.setText(R.string.block_replace_cc);
                    txtcardnumber.setText(" (" + lastfour + ")");
                }
            }
        } catch (Exception e) {
            // Catches any Exception, not only JSONException, so anything thrown while parsing or
            // reading ends in DB034 with the stack trace attached.
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Same checks and suffix as validateBlockReplaceCC; only the header resource differs.
     */
    public final void validateUnBlockCC() {
        try {
            JSONObject reissueObject = new JSONObject(bundle.getString("TransactionDetails"));
            // Rejects a missing or empty cclast4Digits before the format check runs.
            if (!reissueObject.has("cclast4Digits") || reissueObject.getString("cclast4Digits").isEmpty()) {
                finishActivity("error", "Invalid transaction details", "DB034");
            } else {
                // The same four-character isNumeric rule as the other credit-card paths.
                if (reissueObject.getString("cclast4Digits").length() != 4 || !ConstantMethods.isNumeric(reissueObject.getString("cclast4Digits"))) {
                    finishActivity("error", "Invalid transaction details", "DB034");
                } else {
                    // For example, "0042" is shown as " (XX0042)".
                    String lastfour = "XX" + reissueObject.getString("cclast4Digits");
                    txtHeaderTittle.setText(getString(R.string.UnBlock_CC));
                    txtcardnumber.setText(" (" + lastfour + ")");
                }
            }
        } catch (Exception e) {
            // Any exception leads to the DB034 call with the stack trace, followed by the log
            // line.
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Same checks and suffix as the other credit-card validators, with the header set from
     * Block_Credit_Card_tpt.
     */
    public final void validateBlockCC() {
        try {
            JSONObject reissueObject = new JSONObject(bundle.getString("TransactionDetails"));
            // A missing or empty cclast4Digits ends the method with DB034 and leaves the header
            // and card text unchanged.
            if (!reissueObject.has("cclast4Digits") || reissueObject.getString("cclast4Digits").isEmpty()) {
                finishActivity("error", "Invalid transaction details", "DB034");
            } else {
                if (reissueObject.getString("cclast4Digits").length() != 4 || !ConstantMethods.isNumeric(reissueObject.getString("cclast4Digits"))) {
                    finishActivity("error", "Invalid transaction details", "DB034");
                } else {
                    // Two fixed X characters followed by the four checked digits.
                    String lastfour = "XX" + reissueObject.getString("cclast4Digits");
                    txtHeaderTittle.setText(getString(R.string.Block_Credit_Card_tpt));
                    txtcardnumber.setText(" (" + lastfour + ")");
                }
            }
        } catch (Exception e) {
            // This catch also sends exceptions other than JSON parsing errors to DB034 with the
            // stack trace.
            finishActivity("error", "Invalid transaction details", "DB034", Arrays.toString(e.getStackTrace()));
            Log.e("JsonException : ", e.getMessage());
        }
    }

/*
 * Checks a transaction request passed in the shared bundle and, if it is valid, lists its details
 * in a bottom sheet. Each validate method parses the "TransactionDetails" JSON string from bundle,
 * checks its required keys and the bundle's customerId and accountKey, and on any failure calls
 * finishActivity with "error", "Invalid transaction details" and "DB034", then returns. On success
 * it makes rcydetails visible, fills a list of PartnerDetailsModule rows and gives it, with a flow
 * tag, to a PartnerDetailsAdapter on a vertical LinearLayoutManager. bundle and rcydetails must be
 * set before any validate method runs, and the close flows also read accountNumber.
 */
/**
 * A BottomSheetDialogFragment that also implements KeyBoardListner, BottomSheetKeyBoardListner and
 * AuthenticationMpinCallBack, so it can be passed wherever those types are expected.
 */

    /**
     * Validates the input JSON data for creating a fixed deposit.
     * If all required fields are present and valid, displays the details in a RecyclerView.
     * In case of any validation error, it triggers finishActivity() with an error message and status code.
     */
    public final void validateCreateFD() {
        // Every failure path reports this same code and message, so the caller cannot tell which
        // check failed.
        String status_code = "DB034";
        String status_message = "Invalid transaction details";

        try {
            // Text that is not a JSON object throws JSONException, which the catch at the end
            // turns into the same error result.
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // The three nominee keys must exist even when no nominee is added; they may then hold
            // empty strings. guardianName and relationToNominee are optional and are not checked
            // here.
            if (!jsonObject.has("depositAmt") || !jsonObject.has("productCode") || !jsonObject.has("tenorInMonths") || !jsonObject.has("tenorInDays") || !jsonObject.has("addNomineeFlg") || !jsonObject.has("nomineeName") || !jsonObject.has("nomineeRelationship") || !jsonObject.has("nomineeDob")) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // Only the amount, product, tenor and flag values must be non-empty here; the nominee
            // values are left to the flag check below, because whether they may be empty depends
            // on the flag. getString turns a numeric JSON value into text, so a depositAmt of 5000
            // passes as "5000".
            if (jsonObject.getString("depositAmt") == null || (jsonObject.getString("depositAmt").equals("")) || jsonObject.getString("productCode") == null || (jsonObject.getString("productCode").equals("")) || jsonObject.getString("tenorInMonths") == null || (jsonObject.getString("tenorInMonths").equals("")) || jsonObject.getString("tenorInDays") == null || (jsonObject.getString("tenorInDays").equals("")) || jsonObject.getString("addNomineeFlg") == null || jsonObject.getString("addNomineeFlg").equals("")) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // customerId and accountKey come from the bundle, not from the JSON, and both must be
            // present and non-empty.
            if (!bundle.containsKey("customerId") || bundle.getString("customerId") == null || bundle.getString("customerId").equals("") || !bundle.containsKey("accountKey") || bundle.getString("accountKey") == null || bundle.getString("accountKey").equals("")) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // The flag must be exactly "Yes" or "No", with that case; "yes" or "Y" goes to the
            // final else and ends in the error result.
            if (jsonObject.getString("addNomineeFlg").equals("Yes") || jsonObject.getString("addNomineeFlg").equals("No")) {
                if (jsonObject.getString("addNomineeFlg").equals("No")) {
                    // With "No", all three nominee values must be empty strings, so any nominee
                    // data sent together with "No" is rejected.
                    if (!jsonObject.getString("nomineeName").equals("") || !jsonObject.getString("nomineeRelationship").equals("") || !jsonObject.getString("nomineeDob").equals("")) {
                        finishActivity("error", status_message, status_code);
                        return;
                    }
                } else if (jsonObject.getString("nomineeName").equals("") || jsonObject.getString("nomineeRelationship").equals("") || jsonObject.getString("nomineeDob").equals("")) {
                    finishActivity("error", status_message, status_code);
                    return;
                } else {
                    Date date = null;
                    try {
                        SimpleDateFormat sdf = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The pattern is strict day-month-year with dashes. With leniency off,
                            // "31-02-2000" or "32-01-1990" throws ParseException instead of
                            // rolling over into the next month, while "15-08-1990" is accepted.
                            sdf = new SimpleDateFormat("dd-MM-yyyy");
                            sdf.setLenient(false);
                        }
                        date = sdf.parse(jsonObject.getString("nomineeDob"));

                    } catch (ParseException e) {
                        finishActivity("error", status_message, status_code);
                        e.getMessage();
                        return;
                    }

                    if (date == null) {
                        finishActivity("error", status_message, status_code);
                        return;
                    }
                }
            } else {
                finishActivity("error", status_message, status_code);
                return;
            }

            // The details are shown once the nominee checks above have passed.
            rcydetails.setVisibility(View.VISIBLE);
            ArrayList<PartnerDetailsModule> partnerDetailsModuleArrayList = new ArrayList<>();
            // One row is built for each top-level key in the JSON, and every row carries the same
            // values; with the eight required keys and no optional ones, the adapter gets eight
            // rows.
            for (int i = 0; i < jsonObject.length(); i++) {
                PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();

                partnerDetailsModule.setDepositAmt(jsonObject.getString("depositAmt"));
                partnerDetailsModule.setProductCode(jsonObject.getString("productCode"));
                partnerDetailsModule.setTenorInMonths(jsonObject.getString("tenorInMonths"));
                partnerDetailsModule.setTenorInDays(jsonObject.getString("tenorInDays"));
                partnerDetailsModule.setAddNomineeFlg(jsonObject.getString("addNomineeFlg"));
                partnerDetailsModule.setNomineeName(jsonObject.getString("nomineeName"));
                partnerDetailsModule.setNomineeDob(jsonObject.getString("nomineeDob"));
                partnerDetailsModule.setNomineeRelationship(jsonObject.getString("nomineeRelationship"));

                // The optional guardian values are set only when the key exists and its value is
                // non-empty; otherwise the row keeps whatever PartnerDetailsModule holds by
                // default.
                if (jsonObject.has("guardianName")) {
                    if(!jsonObject.getString("guardianName").equals("")) {
                        partnerDetailsModule.setGuardianName(jsonObject.getString("guardianName"));
                    }
                }
                if (jsonObject.has("relationToNominee")) {
                    if(!jsonObject.getString("relationToNominee").equals("")) {
                        partnerDetailsModule.setRelationToNominee(jsonObject.getString("relationToNominee"));
                    }
                }


                partnerDetailsModuleArrayList.add(partnerDetailsModule);
            }
            // The "REQUEST_FD" tag goes to the adapter together with the rows; the other flows
            // pass their own tags.
            PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(partnerDetailsModuleArrayList, getContext(), "REQUEST_FD");
            rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rcydetails.setAdapter(partnerDetailsAdapter);

        } catch (JSONException e) {
            // Only JSONException is caught here, for example from a later getString on a missing
            // key. The close and cheque methods catch every Exception instead.
            finishActivity("error", status_message, status_code);
            Log.e("JsonException : ", e.getMessage());
        }
    }


    /**
     * Validates and processes the JSON input from a bundle to prepare data for requesting a Recurring Deposit (RD).
     * It checks for the presence and validity of various required fields such as installment amount, product code,
     * tenor in months, nominee details, and customer information.
     *
     * If all validation checks pass, it populates the RecyclerView with the deposit details and sets it to visible.
     * If any validation fails, it invokes finishActivity() with an appropriate error message and status code.
     *
     * Fields validated:
     * - installmentAmt
     * - productCode
     * - tenorInMonths
     * - nomineeDetails (addNomineeFlg, nomineeName, nomineeDob, nomineeRelationship)
     * - customerId and accountKey from the bundle
     *
     * Side effects:
     * - UI updates on RecyclerView
     * - Calls finishActivity() on error
     */
    public final void validateCreateRD() {
        // Same failure triple as the fixed deposit flow.
        String status_code = "DB034";
        String status_message = "Invalid transaction details";

        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // Differs from the fixed deposit check: installmentAmt takes the place of depositAmt,
            // and tenorInDays is neither required nor read.
            if (!jsonObject.has("installmentAmt") || !jsonObject.has("productCode") || !jsonObject.has("tenorInMonths") || !jsonObject.has("addNomineeFlg") || !jsonObject.has("nomineeName") || !jsonObject.has("nomineeRelationship") || !jsonObject.has("nomineeDob")) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // As in the fixed deposit flow, the nominee values are not checked here, because their
            // rule depends on addNomineeFlg.
            if (jsonObject.getString("installmentAmt") == null || (jsonObject.getString("installmentAmt").equals("")) || jsonObject.getString("productCode") == null || (jsonObject.getString("productCode").equals("")) || jsonObject.getString("tenorInMonths") == null || (jsonObject.getString("tenorInMonths").equals("")) || jsonObject.getString("addNomineeFlg") == null || jsonObject.getString("addNomineeFlg").equals("")) {
                finishActivity("error", status_message, status_code);
                return;
            }
            if (!bundle.containsKey("customerId") || bundle.getString("customerId") == null || bundle.getString("customerId").equals("") || !bundle.containsKey("accountKey") || bundle.getString("accountKey") == null || bundle.getString("accountKey").equals("")) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // The nominee rules match the fixed deposit flow: "No" needs all three nominee values
            // empty, "Yes" needs all three set and a valid date, and any other flag value is
            // rejected.
            if (jsonObject.getString("addNomineeFlg").equals("Yes") || jsonObject.getString("addNomineeFlg").equals("No")) {
                if (jsonObject.getString("addNomineeFlg").equals("No")) {
                    if (!jsonObject.getString("nomineeName").equals("") || !jsonObject.getString("nomineeRelationship").equals("") || !jsonObject.getString("nomineeDob").equals("")) {
                        finishActivity("error", status_message, status_code);
                        return;
                    }
                } else if (jsonObject.getString("nomineeName").equals("") || jsonObject.getString("nomineeRelationship").equals("") || jsonObject.getString("nomineeDob").equals("")) {
                    finishActivity("error", status_message, status_code);
                    return;
                } else {
                    Date date = null;
                    try {
                        SimpleDateFormat sdf = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The same strict dd-MM-yyyy parse as the fixed deposit flow, so
                            // impossible dates such as "30-02-1995" are rejected.
                            sdf = new SimpleDateFormat("dd-MM-yyyy");
                            sdf.setLenient(false);
                        }
                        date = sdf.parse(jsonObject.getString("nomineeDob"));

                    } catch (ParseException e) {
                        finishActivity("error", status_message, status_code);
                        e.getMessage();
                        return;
                    }

                    if (date == null) {
                        finishActivity("error", status_message, status_code);
                        return;
                    }
                }
            } else {
                finishActivity("error", status_message, status_code);
                return;
            }

            // The details are shown once the nominee checks above have passed.
            rcydetails.setVisibility(View.VISIBLE);
            ArrayList<PartnerDetailsModule> partnerDetailsModuleArrayList = new ArrayList<>();
            // Eight identical rows, the fixed count the adapter shows for REQUEST_RD (the seven
            // required keys alone would give only seven).
            for (int i = 0; i < 8; i++) {
                PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();

                // The rows carry installmentAmt and no tenorInDays, which matches the keys
                // required above.
                partnerDetailsModule.setInstallmentAmt(jsonObject.getString("installmentAmt"));
                partnerDetailsModule.setProductCode(jsonObject.getString("productCode"));
                partnerDetailsModule.setTenorInMonths(jsonObject.getString("tenorInMonths"));
                partnerDetailsModule.setAddNomineeFlg(jsonObject.getString("addNomineeFlg"));
                partnerDetailsModule.setNomineeName(jsonObject.getString("nomineeName"));
                partnerDetailsModule.setNomineeDob(jsonObject.getString("nomineeDob"));
                partnerDetailsModule.setNomineeRelationship(jsonObject.getString("nomineeRelationship"));


                if (jsonObject.has("guardianName")) {
                    if(!jsonObject.getString("guardianName").equals("")) {
                        partnerDetailsModule.setGuardianName(jsonObject.getString("guardianName"));
                    }
                }
                // Optional fields are copied only when present and non-empty, as in the fixed
                // deposit flow.
                if (jsonObject.has("relationToNominee")) {
                    if(!jsonObject.getString("relationToNominee").equals("")) {
                        partnerDetailsModule.setRelationToNominee(jsonObject.getString("relationToNominee"));
                    }
                }

                partnerDetailsModuleArrayList.add(partnerDetailsModule);
            }
            // The "REQUEST_RD" tag goes to the adapter together with the rows.
            PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(partnerDetailsModuleArrayList, getContext(), "REQUEST_RD");
            rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rcydetails.setAdapter(partnerDetailsAdapter);

        } catch (JSONException e) {
            // Only JSONException is caught, as in the fixed deposit flow.
            finishActivity("error", status_message, status_code);
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Parses and validates the JSON string from the bundle to extract details required for closing a Fixed Deposit (FD).
     * If all required fields are present and valid, it displays a list of closure details in the RecyclerView.
     * In case of missing or invalid data, it calls `finishActivity()` with an appropriate error message and code.
     *
     * Expected keys in the "TransactionDetails" JSON string:
     * - "withdrawalMode"
     * - "reasonCode"
     *
     * Also validates presence of "customerId" inside the bundle.
     * If any validation fails or exception is thrown, ends the flow with a failure response.
     */
    public final void validateCloseFD() {
        String status_code = "DB034";
        String status_message = "Invalid transaction details";

        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // Both values only need to be present and non-empty; their content is not checked
            // against any set of allowed modes or codes.
            if (!jsonObject.has("withdrawalMode") || !(jsonObject.getString("withdrawalMode") != null && !jsonObject.getString("withdrawalMode").equals(""))
                    || !jsonObject.has("reasonCode") || !(jsonObject.getString("reasonCode") != null && !jsonObject.getString("reasonCode").equals(""))) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // Only customerId is required here; accountKey is not checked, unlike the create and
            // cheque flows.
            if (!bundle.containsKey("customerId") || !(bundle.getString("customerId") != null && !bundle.getString("customerId").equals(""))) {
                finishActivity("error", status_message, status_code);
                return;
            }
            rcydetails.setVisibility(View.VISIBLE);
            ArrayList<PartnerDetailsModule> partnerDetailsModuleArrayList = new ArrayList<>();
            // Exactly three rows are built, whatever the size of the JSON, each holding the same
            // withdrawalMode, reasonCode and accountNumber.
            for (int i = 0; i < 3; i++) {
                PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();

                partnerDetailsModule.setWithdrawalMode(jsonObject.getString("withdrawalMode"));
                partnerDetailsModule.setReasonCode(jsonObject.getString("reasonCode"));
                partnerDetailsModule.setAccountNumber(accountNumber);

                partnerDetailsModuleArrayList.add(partnerDetailsModule);
            }
            // The "CLOSE_FD" tag goes to the adapter together with the three rows.
            PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(partnerDetailsModuleArrayList, getContext(), "CLOSE_FD");
            rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rcydetails.setAdapter(partnerDetailsAdapter);


        } catch (Exception e) {
            // Every Exception is caught, not only JSONException, so any runtime failure in this
            // method also ends in the same error result.
            finishActivity("error", status_message, status_code);
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Validates the input data required to close a Recurring Deposit (RD) from the transaction details.
     * Checks for the presence and validity of `withdrawalMode` and `reasonCode` fields,
     * as well as the `customerId` in the bundle.
     * If all validations pass, displays a RecyclerView with close details.
     * Otherwise, finishes the activity with an appropriate error message and status code.
     */
    public final void validateCloseRD() {
        String status_code = "DB034";
        String status_message = "Invalid transaction details";

        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // The same presence and non-empty checks as the close fixed deposit flow, with no
            // check of the content.
            if (!jsonObject.has("withdrawalMode") || !(jsonObject.getString("withdrawalMode") != null && !jsonObject.getString("withdrawalMode").equals(""))
                    || !jsonObject.has("reasonCode") || !(jsonObject.getString("reasonCode") != null && !jsonObject.getString("reasonCode").equals(""))) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // As in the close fixed deposit flow, only customerId is required.
            if (!bundle.containsKey("customerId") || !(bundle.getString("customerId") != null && !bundle.getString("customerId").equals(""))) {
                finishActivity("error", status_message, status_code);
                return;
            }
            rcydetails.setVisibility(View.VISIBLE);
            ArrayList<PartnerDetailsModule> partnerDetailsModuleArrayList = new ArrayList<>();
            // Four rows here, against three in the close fixed deposit flow; each holds the same
            // three values.
            for (int i = 0; i < 4; i++) {
                PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();

                partnerDetailsModule.setWithdrawalMode(jsonObject.getString("withdrawalMode"));
                partnerDetailsModule.setReasonCode(jsonObject.getString("reasonCode"));
                partnerDetailsModule.setAccountNumber(accountNumber);

                partnerDetailsModuleArrayList.add(partnerDetailsModule);
            }
            // The "CLOSE_RD" tag goes to the adapter together with the four rows.
            PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(partnerDetailsModuleArrayList, getContext(), "CLOSE_RD");
            rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rcydetails.setAdapter(partnerDetailsAdapter);


        } catch (Exception e) {
            // Catches every Exception and maps it to the same error result.
            finishActivity("error", status_message, status_code);
            Log.e("JsonException : ", e.getMessage());
        }
    }


    /**
     * Validates the request for a new cheque book based on the JSON data in the bundle.
     * It checks for the presence and correctness of `noofLeaves`, `customerId` and `accountKey` fields.
     * The number of leaves must be numeric and a multiple of five, and the customer ID and account key must be present.
     * If valid, displays the cheque book request details in a RecyclerView.
     * Otherwise, triggers an error message and ends the activity.
     */
    public final void validateRequestChequeBook() {
        String status_code = "DB034";
        String status_message = "Invalid transaction details";

        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // The || chain stops at the first failure, so isMultipleOfFive runs only on a value
            // that isNumeric has already accepted. A value such as "25" must satisfy both helpers
            // to pass.
            if (!jsonObject.has("noofLeaves") || !(jsonObject.getString("noofLeaves") != null && !jsonObject.getString("noofLeaves").equals(""))
                    || !(ConstantMethods.isNumeric(jsonObject.getString("noofLeaves")) && isMultipleOfFive(jsonObject.getString("noofLeaves")))) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // Both customerId and accountKey must be present and non-empty, although only
            // customerId is copied into the rows.
            if (!bundle.containsKey("customerId") || !(bundle.getString("customerId") != null && !bundle.getString("customerId").equals(""))
                    || !bundle.containsKey("accountKey") || !(bundle.getString("accountKey") != null && !bundle.getString("accountKey").equals(""))) {
                finishActivity("error", status_message, status_code);
                return;
            }
            rcydetails.setVisibility(View.VISIBLE);
            ArrayList<PartnerDetailsModule> partnerDetailsModuleArrayList = new ArrayList<>();
            // Two identical rows, each holding noofLeaves and customerId.
            for (int i = 0; i < 2; i++) {
                PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();

                partnerDetailsModule.setNoofLeaves(jsonObject.getString("noofLeaves"));
                partnerDetailsModule.setCustomerId(bundle.getString("customerId"));

                partnerDetailsModuleArrayList.add(partnerDetailsModule);
            }
            // The "REQUEST_CHEQUE_BOOK" tag goes to the adapter together with the rows.
            PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(partnerDetailsModuleArrayList, getContext(), "REQUEST_CHEQUE_BOOK");
            rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rcydetails.setAdapter(partnerDetailsAdapter);

        } catch (Exception e) {
            // Catches every Exception, so any failure in the helper checks also ends in the error
            // result.
            finishActivity("error", status_message, status_code);
            Log.e("JsonException : ", e.getMessage());
        }
    }

    /**
     * Validates the cheque number details required for stopping a cheque from the JSON data in the bundle.
     * It checks whether the `chequeNumber` field exists, is numeric, is exactly 6 digits, positive number,
     * and whether the associated `customerId` and `accountKey` are present and valid.
     * If successful, it displays the cheque details in a RecyclerView.
     * Otherwise, it shows an error and exits the activity.
     */
    public final void validateStopChequeBook() {
        String status_code = "DB034";
        String status_message = "Invalid transaction details";

        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // The checks run in this order: key present, value non-empty, isNumeric, length
            // exactly 6, then the parsed value above zero. Because || stops at the first failure,
            // parseInt only sees six-character values. "000000" passes the length check but parses
            // to 0 and is rejected, "000123" parses to 123 and passes, and "12345" fails on
            // length.
            if (!jsonObject.has("chequeNumber") || !(jsonObject.getString("chequeNumber") != null && !jsonObject.getString("chequeNumber").equals(""))
                    || !ConstantMethods.isNumeric(jsonObject.getString("chequeNumber")) || !(jsonObject.getString("chequeNumber").length() == 6)
                    || !(Integer.parseInt(jsonObject.getString("chequeNumber")) > 0)) {
                finishActivity("error", status_message, status_code);
                return;
            }
            // Both customerId and accountKey are required, as in the cheque book flow.
            if (!bundle.containsKey("customerId") || !(bundle.getString("customerId") != null && !bundle.getString("customerId").equals(""))
                    || !bundle.containsKey("accountKey") || !(bundle.getString("accountKey") != null && !bundle.getString("accountKey").equals(""))) {
                finishActivity("error", status_message, status_code);
                return;
            }
            rcydetails.setVisibility(View.VISIBLE);
            ArrayList<PartnerDetailsModule> partnerDetailsModuleArrayList = new ArrayList<>();
            // Two identical rows, each holding the cheque number as the original six-character
            // string, so leading zeros are kept.
            for (int i = 0; i < 2; i++) {
                PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();

                partnerDetailsModule.setChequeNumber(jsonObject.getString("chequeNumber"));
                partnerDetailsModule.setCustomerId(bundle.getString("customerId"));

                partnerDetailsModuleArrayList.add(partnerDetailsModule);
            }
            // The "STOP_CHEQUE" tag goes to the adapter together with the rows.
            PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(partnerDetailsModuleArrayList, getContext(), "STOP_CHEQUE");
            rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rcydetails.setAdapter(partnerDetailsAdapter);

        } catch (Exception e) {
            // Catches every Exception, so a NumberFormatException from parseInt also ends in the
            // error result rather than propagating.
            finishActivity("error", status_message, status_code);
            Log.e("JsonException : ", e.getMessage());
        }
    }

/*
 * Validates the transaction-details JSON for one of five transaction types and shows the accepted
 * values in a list inside a bottom sheet. Each validate method parses the JSON string stored under
 * "TransactionDetails" in the bundle field. It checks that the required keys are present and
 * non-empty, then checks their formats, and for most types also requires non-empty customerId and
 * accountKey entries in the bundle. On success it fills rcydetails with a PartnerDetailsAdapter
 * tagged with the transaction type. Every failure, including an exception, calls finishActivity
 * with "error", "Invalid transaction details" and "DB034".
 */
/**
 * Implements KeyBoardListner, BottomSheetKeyBoardListner and AuthenticationMpinCallBack, so an
 * instance can be passed wherever those callback types are expected. The validate methods share no
 * state except the two public fields.
 */

    /**
     * flag starts true, meaning an error is still owed. It is cleared only after the adapter is
     * attached, so any failed check in the nested ifs falls through to the error at the end.
     */
    public final void validateStopChequeSeries (){
        boolean flag = true;
        try {
            ArrayList<PartnerDetailsModule> arrayList;
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // The begin number must pass isNumeric and be exactly six characters long. For
            // example, "12345" fails on length, and a missing key makes getString throw, which the
            // catch handles.
            if (jsonObject.has("chequeNumberBegin") && !(jsonObject.getString("chequeNumberBegin") == null || jsonObject.getString("chequeNumberBegin").equals("") || !ConstantMethods.isNumeric(jsonObject.getString("chequeNumberBegin")) || jsonObject.getString("chequeNumberBegin").length() != 6)){
                // The end number gets the same six-character numeric check as the begin number.
                if (jsonObject.has("chequeNumberEnd") && !(jsonObject.getString("chequeNumberEnd") == null || jsonObject.getString("chequeNumberEnd").equals("") || !ConstantMethods.isNumeric(jsonObject.getString("chequeNumberEnd")) || jsonObject.getString("chequeNumberEnd").length() != 6)) {
                    // Six digits parse to at most 999999, which fits in an int. "000000" passes
                    // the length and numeric checks but parses to 0, so it is rejected here.
                    if(!(Integer.parseInt(jsonObject.getString("chequeNumberBegin")) <= 0 || Integer.parseInt(jsonObject.getString("chequeNumberEnd")) <= 0)) {
                        // customerId and accountKey must both be present, non-null and non-empty.
                        // Only customerId is copied into the rows.
                        if (bundle.containsKey("customerId") && !(bundle.getString("customerId") == null || bundle.getString("customerId").equals("") || !bundle.containsKey("accountKey") || bundle.getString("accountKey") == null || bundle.getString("accountKey").equals(""))) {
                            arrayList = new ArrayList<>();
                            rcydetails.setVisibility(View.VISIBLE);
                            // Adds two identical entries, each carrying both cheque numbers and
                            // the customer id. The list is what the adapter receives to render.
                            for (int i = 0; i < 2; i++) {
                                PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                                partnerDetailsModule.setChequeNumberBegin(jsonObject.getString("chequeNumberBegin"));
                                partnerDetailsModule.setChequeNumberEnd(jsonObject.getString("chequeNumberEnd"));
                                partnerDetailsModule.setCustomerId(bundle.getString("customerId"));
                                arrayList.add(partnerDetailsModule);
                            }
                            // "STOP_CHEQUE_SERIES" is the type tag the adapter receives with this
                            // list.
                            PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList,getContext(),"STOP_CHEQUE_SERIES");
                            rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            rcydetails.setAdapter(partnerDetailsAdapter);
                            flag = false;
                        }
                    }
                }
            }
            // flag is still true only when one of the nested checks failed.
            if (flag)
                finishActivity("error", "Invalid transaction details", "DB034");
        }catch (Exception exception){
            // Catches JSONException from parsing or from getString on a missing key,
            // NumberFormatException from parseInt, and null dereferences.
            finishActivity("error", "Invalid transaction details", "DB034");
            Log.e("JsonException : ", exception.getMessage());
        }
    }

    public final void validateEmiCC (){
        // flag first means "all seven keys are present and non-empty". After that it is reused to
        // mean "an error is still owed", which is why it is cleared on success.
        boolean flag = false;
        try {
            ArrayList<PartnerDetailsModule> arrayList;
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // This chain checks only that each key exists and is non-empty. Formats are checked
            // later, once flag is true.
            if (jsonObject.has("principalAmount") && !jsonObject.getString("principalAmount").isEmpty()){
                if (jsonObject.has("interestAmount") && !jsonObject.getString("interestAmount").isEmpty()) {
                    if (jsonObject.has("inputEppTerm") && !jsonObject.getString("inputEppTerm").isEmpty()) {
                        if (jsonObject.has("fixedAmtTerm") && !jsonObject.getString("fixedAmtTerm").isEmpty()) {
                            if (jsonObject.has("interestRate") && !jsonObject.getString("interestRate").isEmpty()) {
                                if (jsonObject.has("processingFees") && !jsonObject.getString("processingFees").isEmpty()) {
                                    if (jsonObject.has("foreclosureFee") && !jsonObject.getString("foreclosureFee").isEmpty()) {
                                        flag = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A missing or empty key goes straight to the else branch and its error. With flag
            // true, a later failed check leaves flag set for the check after this block.
            if (flag){
                // Requires the same customerId and accountKey conditions as the other methods,
                // though neither value reaches these rows.
                if (bundle.containsKey("customerId") && !(bundle.getString("customerId") == null || bundle.getString("customerId").equals("") || !bundle.containsKey("accountKey") || bundle.getString("accountKey") == null || bundle.getString("accountKey").equals(""))) {
                    // principalAmount, interestAmount and fixedAmtTerm are capped at 17
                    // characters, so an 18-character principal fails even if isDecimal accepts it.
                    // interestRate, processingFees and foreclosureFee only need to pass isDecimal,
                    // and inputEppTerm must pass isNumeric rather than isDecimal.
                    if (jsonObject.getString("principalAmount").length() <= 17  && jsonObject.getString("interestAmount").length() <= 17  && jsonObject.getString("fixedAmtTerm").length() <= 17  && ConstantMethods.isDecimal(jsonObject.getString("principalAmount")) && ConstantMethods.isDecimal(jsonObject.getString("interestAmount")) && ConstantMethods.isDecimal(jsonObject.getString("fixedAmtTerm")) && ConstantMethods.isDecimal(jsonObject.getString("interestRate")) && ConstantMethods.isDecimal(jsonObject.getString("processingFees")) && ConstantMethods.isDecimal(jsonObject.getString("foreclosureFee"))  && ConstantMethods.isNumeric(jsonObject.getString("inputEppTerm"))) {
                        arrayList = new ArrayList<>();
                        rcydetails.setVisibility(View.VISIBLE);
                        // Adds seven identical entries, each holding all seven EMI values.
                        for (int i = 0; i < 7; i++) {
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setPrincipalAmount(jsonObject.getString("principalAmount"));
                            partnerDetailsModule.setInterestAmount(jsonObject.getString("interestAmount"));
                            partnerDetailsModule.setInputEppTerm(jsonObject.getString("inputEppTerm"));
                            partnerDetailsModule.setFixedAmtTerm(jsonObject.getString("fixedAmtTerm"));
                            partnerDetailsModule.setInterestRate(jsonObject.getString("interestRate"));
                            partnerDetailsModule.setProcessingFees(jsonObject.getString("processingFees"));
                            partnerDetailsModule.setForeclosureFee(jsonObject.getString("foreclosureFee"));
                            arrayList.add(partnerDetailsModule);
                        }
                        // "CC_TXN_EMI_CONVERSION" is the type tag for this list.
                        PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList,getContext(),"CC_TXN_EMI_CONVERSION");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);
                        // Clearing flag stops the error at the end from firing after a successful
                        // display.
                        flag = false;
                    }
                }
            }
            else
                finishActivity("error", "Invalid transaction details", "DB034");
            // Reached with flag true only when the bundle check or the format check failed.
            if (flag)
                finishActivity("error", "Invalid transaction details", "DB034");
        }catch (Exception exception){
            finishActivity("error", "Invalid transaction details", "DB034");
            Log.e("JsonException : ", exception.getMessage());
        }
    }

    public final void validateHfReward (){
        // flag starts true and is cleared only once the adapter is set.
        boolean flag = true;
        try {
            ArrayList<PartnerDetailsModule> arrayList;
            // The list is made visible before parsing, so it is already visible when validation
            // then fails.
            rcydetails.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // Requires only that currency, operation and values are present and non-empty. There
            // are no format checks, and customerId and accountKey are never checked for this type.
            if (jsonObject.has("currency") && !jsonObject.getString("currency").isEmpty()){
                 if (jsonObject.has("operation") && !jsonObject.getString("operation").isEmpty()){
                    if (jsonObject.has("values") && !jsonObject.getString("values").isEmpty()){
                        arrayList = new ArrayList<>();
                        // Adds three identical entries, each holding currency, operation and
                        // values.
                        for (int i = 0; i < 3; i++) {
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setCurrency(jsonObject.getString("currency"));
                            partnerDetailsModule.setOperation(jsonObject.getString("operation"));
                            partnerDetailsModule.setValues(jsonObject.getString("values"));
                            arrayList.add(partnerDetailsModule);
                        }
                        // "DEBIT_HF_REWARDS" is the type tag for this list.
                        PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList,getContext(),"DEBIT_HF_REWARDS");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);
                        flag = false;
                    }
                }
            }
            if (flag)
                finishActivity("error", "Invalid transaction details", "DB034");
        }catch (Exception exception){
            finishActivity("error", "Invalid transaction details", "DB034");
            Log.e("JsonException : ", exception.getMessage());
        }
    }

    public final void validateAddStandingIns (){
        // flag works as in validateEmiCC: first "all required keys present", then "error still
        // owed".
        boolean flag = false;
        try {
            ArrayList<PartnerDetailsModule> arrayList;
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // Eight keys are required. beneficiaryAccountKey must be present and non-empty but is
            // never copied into the rows.
            if (jsonObject.has("beneficiaryId") && !jsonObject.getString("beneficiaryId").isEmpty()){
                if (jsonObject.has("beneficiaryName") && !jsonObject.getString("beneficiaryName").isEmpty()) {
                    if (jsonObject.has("beneficiaryAccountKey") && !jsonObject.getString("beneficiaryAccountKey").isEmpty()) {
                        if (jsonObject.has("beneficiaryIfsc") && !jsonObject.getString("beneficiaryIfsc").isEmpty()) {
                            if (jsonObject.has("creditAmount") && !jsonObject.getString("creditAmount").isEmpty()) {
                                if (jsonObject.has("frequencyCode") && !jsonObject.getString("frequencyCode").isEmpty()) {
                                    if (jsonObject.has("startDate") && !jsonObject.getString("startDate").isEmpty()) {
                                        if (jsonObject.has("endDate") && !jsonObject.getString("endDate").isEmpty()) {
                                            flag = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (flag){
                // The bundle must carry non-empty customerId and accountKey before any format
                // check runs.
                if (bundle.containsKey("customerId") && !(bundle.getString("customerId") == null || bundle.getString("customerId").equals("") || !bundle.containsKey("accountKey") || bundle.getString("accountKey") == null || bundle.getString("accountKey").equals(""))) {
                    String dateForamte = "dd-MM-yyyy";
                    // The IFSC length is checked first, and && short-circuits, so substring(0, 4)
                    // only runs on 11-character strings and cannot throw. Both dates are checked
                    // against the "dd-MM-yyyy" pattern. frequencyCode must equal one of "0" to "8"
                    // exactly, so "04" and " 4" are rejected.
                    if (jsonObject.getString("beneficiaryIfsc").length() == 11 && ConstantMethods.isAlphaNumeric(jsonObject.getString("beneficiaryIfsc"))&& ConstantMethods.isAlpha(jsonObject.getString("beneficiaryIfsc").substring(0, 4)) && ConstantMethods.isDecimal(jsonObject.getString("creditAmount")) && ConstantMethods.isValidDate(jsonObject.getString("startDate"), dateForamte) && ConstantMethods.isValidDate(jsonObject.getString("endDate"), dateForamte) && Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8").contains(jsonObject.getString("frequencyCode"))) {
                        arrayList = new ArrayList<>();
                        rcydetails.setVisibility(View.VISIBLE);
                        // Declared outside the loop and reassigned on each pass to the same label,
                        // because every entry reads the same JSON.
                        String frequencyCode = "";
                        // Adds five identical entries.
                        for (int i = 0; i < 5; i++) {
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            partnerDetailsModule.setBeneficiaryId(jsonObject.getString("beneficiaryId"));
                            partnerDetailsModule.setBeneficiaryName(jsonObject.getString("beneficiaryName"));
                            partnerDetailsModule.setBeneficiaryIfsc(jsonObject.getString("beneficiaryIfsc"));
                            // This presence check and the one below always succeed here, because
                            // the checks above already required both keys.
                            if (jsonObject.has("creditAmount"))
                                partnerDetailsModule.setCreditAmount(jsonObject.getString("creditAmount"));
                            else
                                partnerDetailsModule.setCreditAmount("");
                            // Maps the code to a display label. For example, "4" becomes "Monthly"
                            // and "2" becomes "WEEKLY", in capitals as written. Every code from
                            // "0" to "8" has a branch, and the check above admits no others.
                            if (jsonObject.has("frequencyCode")){
                                if (jsonObject.getString("frequencyCode").equals("0")){
                                    frequencyCode = "At Maturity";
                                } else if (jsonObject.getString("frequencyCode").equals("1")){
                                    frequencyCode = "Daily";
                                } else if (jsonObject.getString("frequencyCode").equals("2")){
                                    frequencyCode = "WEEKLY";
                                } else if (jsonObject.getString("frequencyCode").equals("3")){
                                    frequencyCode = "Fortnightly";
                                } else if (jsonObject.getString("frequencyCode").equals("4")){
                                    frequencyCode = "Monthly";
                                } else if (jsonObject.getString("frequencyCode").equals("5")){
                                    frequencyCode = "Bimonthly";
                                } else if (jsonObject.getString("frequencyCode").equals("6")){
                                    frequencyCode = "Quarterly";
                                } else if (jsonObject.getString("frequencyCode").equals("7")){
                                    frequencyCode = "Half Yearly";
                                } else if (jsonObject.getString("frequencyCode").equals("8")){
                                    frequencyCode = "Yearly";
                                }
                                // The label, not the raw code, is what the row stores.
                                partnerDetailsModule.setFrequencyCode(frequencyCode);
                            }else {
                                partnerDetailsModule.setFrequencyCode("");
                            }
                            arrayList.add(partnerDetailsModule);
                        }
                        // "ADD_STANDING_INSTRUCTIONS" is the type tag for this list.
                        PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList,getContext(),"ADD_STANDING_INSTRUCTIONS");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);
                        // Clears the pending-error state so the check after this block does
                        // nothing.
                        flag = false;
                    }
                }
            }
            else
                finishActivity("error", "Invalid transaction details", "DB034");
            // Fires when the bundle check or one of the format checks failed after every required
            // key was present.
            if (flag)
                finishActivity("error", "Invalid transaction details", "DB034");
        }catch (Exception exception){
            finishActivity("error", "Invalid transaction details", "DB034");
            Log.e("JsonException : ", exception.getMessage());
        }
    }


    public final void validateModifyStandingIns(){
        // flag records that the five required keys are present. flag2 records that at least one
        // supplied field has a bad format.
        boolean flag = false;
        boolean flag2 = false;
        try {
            ArrayList<PartnerDetailsModule> arrayList;
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
            // beneficiaryId, beneficiaryName, beneficiaryAccountKey, beneficiaryIfsc and neftSiId
            // are required and must be non-empty. The other fields are checked only if they are
            // supplied.
            if (jsonObject.has("beneficiaryId") && !jsonObject.getString("beneficiaryId").isEmpty()){ //beneficiaryId
                if (jsonObject.has("beneficiaryName") && !jsonObject.getString("beneficiaryName").isEmpty()){//beneficiaryName
                    if (jsonObject.has("beneficiaryAccountKey") && !jsonObject.getString("beneficiaryAccountKey").isEmpty()){//beneficiaryAccountKey
                        if (jsonObject.has("beneficiaryIfsc") && !jsonObject.getString("beneficiaryIfsc").isEmpty()){//beneficiaryIfsc
                            if (jsonObject.has("neftSiId") && !jsonObject.getString("neftSiId").isEmpty()){//neftSiId
                                flag = true;
                            }
                        }
                    }
                }
            }

            if (flag){
                // Failing this bundle check leads to the else branch below, not to flag2.
                if (bundle.containsKey("customerId") && !(bundle.getString("customerId") == null || bundle.getString("customerId").equals("") || !bundle.containsKey("accountKey") || bundle.getString("accountKey") == null || bundle.getString("accountKey").equals(""))) {
                    String dateForamte = "dd-MM-yyyy";
                    // The IFSC is already known to be non-empty. length() != 11 short-circuits, so
                    // substring(0, 4) only sees 11-character strings. A 10-character code sets
                    // flag2.
                    if (jsonObject.has("beneficiaryIfsc") && (!jsonObject.getString("beneficiaryIfsc").isEmpty() && (jsonObject.getString("beneficiaryIfsc").length() != 11 || !ConstantMethods.isAlphaNumeric(jsonObject.getString("beneficiaryIfsc"))|| !ConstantMethods.isAlpha(jsonObject.getString("beneficiaryIfsc").substring(0, 4))))) //beneficiaryIfsc
                        flag2 = true;
                    // creditAmount, startDate, endDate and frequencyCode are validated only when
                    // present and non-empty. A missing or empty one leaves flag2 unchanged.
                    if (jsonObject.has("creditAmount") && (!jsonObject.getString("creditAmount").isEmpty() && !ConstantMethods.isDecimal(jsonObject.getString("creditAmount")))) //creditAmount
                        flag2 = true;
                    if (jsonObject.has("startDate") && (!jsonObject.getString("startDate").isEmpty() && !ConstantMethods.isValidDate(jsonObject.getString("startDate"), dateForamte))) //startDate
                        flag2 = true;
                    if (jsonObject.has("endDate") && (!jsonObject.getString("endDate").isEmpty() && !ConstantMethods.isValidDate(jsonObject.getString("endDate"), dateForamte))) //endDate
                        flag2 = true;
                    // An empty frequencyCode passes here. A non-empty one must be exactly one of
                    // "0" to "8".
                    if (jsonObject.has("frequencyCode") && (!jsonObject.getString("frequencyCode").isEmpty() && !Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8").contains(jsonObject.getString("frequencyCode")))) //frequencyCode
                        flag2 = true;
                    // Any flagged field stops processing before the list is built.
                    if (flag2)
                        finishActivity("error", "Invalid transaction details", "DB034");
                    else{
                        arrayList = new ArrayList<>();
                        rcydetails.setVisibility(View.VISIBLE);
                        // Starts empty, so a present but empty frequencyCode matches no branch
                        // below and the row gets "".
                        String frequencyCode = "";
                        // Adds six identical entries. neftSiId is included here, unlike in the add
                        // flow.
                        for (int i = 0; i < 6; i++) {
                            PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                            //neftSiId
                            partnerDetailsModule.setNeftSiId(jsonObject.getString("neftSiId")); //neftSiId
                            //beneficiaryId
                            partnerDetailsModule.setBeneficiaryId(jsonObject.getString("beneficiaryId")); //beneficiaryId
                            //beneficiaryName
                            partnerDetailsModule.setBeneficiaryName(jsonObject.getString("beneficiaryName")); //beneficiaryName
                            partnerDetailsModule.setBeneficiaryIfsc(jsonObject.getString("beneficiaryIfsc")); //beneficiaryIfsc
                            partnerDetailsModule.setCreditAmount(jsonObject.optString("creditAmount")); //creditAmount

                            // Uses the same code-to-label mapping as validateAddStandingIns. An
                            // absent frequencyCode gives "".
                            if (jsonObject.has("frequencyCode")){
                                if (jsonObject.getString("frequencyCode").equals("0")){
                                    frequencyCode = "At Maturity";
                                } else if (jsonObject.getString("frequencyCode").equals("1")){
                                    frequencyCode = "Daily";
                                } else if (jsonObject.getString("frequencyCode").equals("2")){
                                    frequencyCode = "WEEKLY";
                                } else if (jsonObject.getString("frequencyCode").equals("3")){
                                    frequencyCode = "Fortnightly";
                                } else if (jsonObject.getString("frequencyCode").equals("4")){
                                    frequencyCode = "Monthly";
                                } else if (jsonObject.getString("frequencyCode").equals("5")){
                                    frequencyCode = "Bimonthly";
                                } else if (jsonObject.getString("frequencyCode").equals("6")){
                                    frequencyCode = "Quarterly";
                                } else if (jsonObject.getString("frequencyCode").equals("7")){
                                    frequencyCode = "Half Yearly";
                                } else if (jsonObject.getString("frequencyCode").equals("8")){
                                    frequencyCode = "Yearly";
                                }
                                partnerDetailsModule.setFrequencyCode(frequencyCode);
                            }else {
                                partnerDetailsModule.setFrequencyCode("");
                            }
                            arrayList.add(partnerDetailsModule);
                        }
                        // "MODIFY_STANDING_INSTRUCTIONS" is the type tag for this list. No flag is
                        // cleared afterwards because the error branches here are explicit.
                        PartnerDetailsAdapter partnerDetailsAdapter = new PartnerDetailsAdapter(arrayList,getContext(),"MODIFY_STANDING_INSTRUCTIONS");
                        rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rcydetails.setAdapter(partnerDetailsAdapter);
                    }
                }
                else
                    finishActivity("error", "Invalid transaction details", "DB034");
            }
            else
                finishActivity("error", "Invalid transaction details", "DB034");
        }catch (Exception exception){
            // Catches JSON parse failures, getString on absent keys and null dereferences, and
            // ends with the same DB034 error.
            finishActivity("error", "Invalid transaction details", "DB034");
            Log.e("JsonException : ", exception.getMessage());
        }
    }

/*
 * A bottom-sheet fragment that checks partner-supplied inputs in its Bundle and reports one
 * outcome to the host, then dismisses itself. Validation() checks the partner key, reference
 * number, mobile number, encryption key, device token, customer id and account key in a fixed
 * order, and the first failure ends the flow. validateDeleteStandingIns() parses a
 * standing-instruction JSON and fills the detail list. Every exit goes through one of two
 * finishActivity overloads, which log the error model and then call either lrsCallback or
 * authenticationCallBack, depending on isFromLRS. getHash turns text into a lowercase SHA-512 hex
 * string.
 */



    /**
     * Validates a standing-instruction payload in three stages (presence, Bundle ids, then format)
     * and shows the detail list only when all three pass. Every failure, including a parse
     * exception, reports "error" with code DB034.
     */
    public final void validateDeleteStandingIns() {
        try {

            // A missing or malformed "TransactionDetails" string throws here, and control goes to
            // the catch, which reports DB034.
            JSONObject jsonObject = new JSONObject(bundle.getString("TransactionDetails"));

            // Each of the nine keys must exist and have a non-empty string value, and one missing
            // or empty key is enough to reject the payload.
            if (!jsonObject.has("beneficiaryId") || jsonObject.getString("beneficiaryId").isEmpty() || !jsonObject.has("beneficiaryName") || jsonObject.getString("beneficiaryName").isEmpty() || !jsonObject.has("beneficiaryAccountKey") || jsonObject.getString("beneficiaryAccountKey").isEmpty() || !jsonObject.has("beneficiaryIfsc") || jsonObject.getString("beneficiaryIfsc").isEmpty() || !jsonObject.has("creditAmount") || jsonObject.getString("creditAmount").isEmpty() || !jsonObject.has("frequencyCode") || jsonObject.getString("frequencyCode").isEmpty() || !jsonObject.has("startDate") || jsonObject.getString("startDate").isEmpty() || !jsonObject.has("endDate") || jsonObject.getString("endDate").isEmpty() || !jsonObject.has("neftSiId") || jsonObject.getString("neftSiId").isEmpty()) {
                finishActivity("error", "Invalid transaction details", "DB034");
            } else if (!bundle.containsKey("customerId") || bundle.getString("customerId") == null || bundle.getString("customerId").equals("") || !bundle.containsKey("accountKey") || bundle.getString("accountKey") == null || bundle.getString("accountKey").equals("")) {
                finishActivity("error", "Invalid transaction details", "DB034");
            } else {
                final String dateForamte = "dd-MM-yyyy";
                // The IFSC must be exactly 11 alphanumeric characters whose first four are
                // letters, so "ABCD0123456" passes while "AB1D0123456" fails the substring(0, 4)
                // check. The amount must pass isDecimal, both dates must match dd-MM-yyyy, and the
                // frequency code must be one of the strings "0" to "8".
                if (jsonObject.getString("beneficiaryIfsc").length() != 11 || !ConstantMethods.isAlphaNumeric(jsonObject.getString("beneficiaryIfsc")) || !ConstantMethods.isAlpha(jsonObject.getString("beneficiaryIfsc").substring(0, 4)) || !ConstantMethods.isDecimal(jsonObject.getString("creditAmount")) || !ConstantMethods.isValidDate(jsonObject.getString("startDate"), dateForamte) || !ConstantMethods.isValidDate(jsonObject.getString("endDate"), dateForamte) || !Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8").contains(jsonObject.getString("frequencyCode"))) {
                    finishActivity("error", "Invalid transaction details", "DB034");
                } else {
                    ArrayList<PartnerDetailsModule> partnerDetlist = new ArrayList<>();
                    // The list is made visible before the adapter is attached, and only on this
                    // fully validated branch.
                    rcydetails.setVisibility(View.VISIBLE);
                    // One entry per detail row shown by the adapter
                    for (int i = 0; i < 6; i++) {
                        PartnerDetailsModule partnerDetailsModule = new PartnerDetailsModule();
                        String FrequencyCode = "";

                        partnerDetailsModule.setNeftSiId(jsonObject.getString("neftSiId"));
                        partnerDetailsModule.setBeneficiaryId(jsonObject.getString("beneficiaryId"));
                        partnerDetailsModule.setBeneficiaryName(jsonObject.getString("beneficiaryName"));
                        partnerDetailsModule.setBeneficiaryIfsc(jsonObject.getString("beneficiaryIfsc"));
                        partnerDetailsModule.setCreditAmount(jsonObject.getString("creditAmount"));
                        // The code was already limited to "0"–"8" above, so this chain always
                        // finds a label: for example, "4" becomes "Monthly" and "2" becomes
                        // "WEEKLY".
                        if (jsonObject.has("frequencyCode")) {
                            if (jsonObject.getString("frequencyCode").equals("0")) {
                                FrequencyCode = "At Maturity";
                            } else if (jsonObject.getString("frequencyCode").equals("1")) {
                                FrequencyCode = "Daily";
                            } else if (jsonObject.getString("frequencyCode").equals("2")) {
                                FrequencyCode = "WEEKLY";
                            } else if (jsonObject.getString("frequencyCode").equals("3")) {
                                FrequencyCode = "Fortnightly";
                            } else if (jsonObject.getString("frequencyCode").equals("4")) {
                                FrequencyCode = "Monthly";
                            } else if (jsonObject.getString("frequencyCode").equals("5")) {
                                FrequencyCode = "Bimonthly";
                            } else if (jsonObject.getString("frequencyCode").equals("6")) {
                                FrequencyCode = "Quarterly";
                            } else if (jsonObject.getString("frequencyCode").equals("7")) {
                                FrequencyCode = "Half Yearly";
                            } else if (jsonObject.getString("frequencyCode").equals("8")) {
                                FrequencyCode = "Yearly";
                            }
                            partnerDetailsModule.setFrequencyCode(FrequencyCode);
                        } else {
                            partnerDetailsModule.setFrequencyCode("");
                        }

                        partnerDetlist.add(partnerDetailsModule);
                    }
                    // The adapter receives the "DELETE_STANDING_INSTRUCTIONS" mode string together
                    // with the six identical modules.
                    PartnerDetailsAdapter adaptertransdetail = new PartnerDetailsAdapter(partnerDetlist, getContext(), "DELETE_STANDING_INSTRUCTIONS");
                    rcydetails.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    rcydetails.setAdapter(adaptertransdetail);
                }
            }
        } catch (Exception ex) {
            // finishActivity runs before the exception is logged, so the host is notified and the
            // sheet is dismissed first.
            finishActivity("error", "Invalid transaction details", "DB034");
            Log.e("JsonException : ", ex.getMessage());
        }
    }

    /**
     * Reports a result without extra details: it hides both loaders, logs an error model built
     * from status_code and message, then sends an Intent to exactly one callback and dismisses. A
     * result value other than "result" or "error" is logged but sends no callback and does not
     * dismiss.
     */
    private void finishActivity(String result, String message, String status_code) {

        sdkCustomLoader.hideProgress();
        sdkCustomLoaderfetchaccount.hideProgress();
        if (isFromLRS) {
            // The error model is built and logged for every outcome, including "result", before
            // the callback fires.
            JsonObject jsonObject = ConstantMethods.getFinalJsonModelForError(status_code, message, requireContext(), ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
            ConstantMethods.handleErrorLogging(context, jsonObject);


            if (result.equals("result")) {

                Intent result_intent = new Intent();
                result_intent.putExtra("result", message);
                // On success, the message travels under the "result" extra, and the callback is
                // told the outcome came from "BottomAuthentication".
                lrsCallback.getLRSCallBack("Success", result_intent, "BottomAuthentication");

                dismiss();
            } else if (result.equals("error")) {

                Intent result_intent = new Intent();
                // On failure, the Intent carries both "status_code" and "error_msg" so the
                // receiver can tell error codes apart without parsing the message.
                result_intent.putExtra("status_code", status_code);
                result_intent.putExtra("error_msg", message);
                lrsCallback.getLRSCallBack("Fail", result_intent, "BottomAuthentication");

                dismiss();
            }
        } else {
            // The cast requires the fragment's context to be an Activity. If that Activity is
            // already finishing, nothing is logged, no callback is sent and the sheet is not
            // dismissed.
            if (!((Activity) (getContext())).isFinishing()) {
                JsonObject jsonObject = ConstantMethods.getFinalJsonModelForError(status_code, message, requireContext(), ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
                ConstantMethods.handleErrorLogging(context, jsonObject);


                if (result.equals("result")) {

                    Intent result_intent = new Intent();
                    result_intent.putExtra("result", message);
                    authenticationCallBack.getAuthenticationCallBack("Success", result_intent, "BottomAuthentication");

                    dismiss();
                } else if (result.equals("error")) {

                    Intent result_intent = new Intent();
                    result_intent.putExtra("status_code", status_code);
                    result_intent.putExtra("error_msg", message);
                    authenticationCallBack.getAuthenticationCallBack("Fail", result_intent, "BottomAuthentication");

                    dismiss();
                }
            }
        }
    }

    /**
     * Works like the three-argument form, but appends details after a space in the logged message
     * only, so the Intent's "error_msg" stays short. Unlike that form, it does not hide either
     * loader.
     */
    private void finishActivity(String result, String message, String status_code, String details) {

        if (isFromLRS) {
            // For example, the message "Unknown Error - x" with a stack-trace string is logged as
            // "Unknown Error - x [..]", while the callback receives only "Unknown Error - x".
            JsonObject jsonObject = ConstantMethods.getFinalJsonModelForError(status_code, message + " " + details, requireContext(), ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
            ConstantMethods.handleErrorLogging(context, jsonObject);


            if (result.equals("result")) {

                Intent result_intent = new Intent();
                result_intent.putExtra("result", message);
                lrsCallback.getLRSCallBack("Success", result_intent, "BottomAuthentication");

                dismiss();
            } else if (result.equals("error")) {

                Intent result_intent = new Intent();
                result_intent.putExtra("status_code", status_code);
                result_intent.putExtra("error_msg", message);
                lrsCallback.getLRSCallBack("Fail", result_intent, "BottomAuthentication");

                dismiss();
            }
        } else {
            if (!((Activity) (getContext())).isFinishing()) {
                JsonObject jsonObject = ConstantMethods.getFinalJsonModelForError(status_code, message + " " + details, requireContext(), ConstantMethods.partnerRefNumber, ConstantMethods.partnerRefId);
                ConstantMethods.handleErrorLogging(context, jsonObject);


                if (result.equals("result")) {

                    Intent result_intent = new Intent();
                    result_intent.putExtra("result", message);
                    authenticationCallBack.getAuthenticationCallBack("Success", result_intent, "BottomAuthentication");

                    dismiss();
                } else if (result.equals("error")) {

                    Intent result_intent = new Intent();
                    result_intent.putExtra("status_code", status_code);
                    result_intent.putExtra("error_msg", message);
                    authenticationCallBack.getAuthenticationCallBack("Fail", result_intent, "BottomAuthentication");

                    dismiss();
                }
            }
        }
    }

    /**
     * Checks the Bundle fields in a fixed order and reports only the first failure, so changing
     * the nesting changes which error a caller sees when several fields are bad. Only after every
     * field passes do the device check and the purpose check run.
     */
    private void Validation() {

        try {
            ConstantMethods constantMethods = new ConstantMethods();
            // A null value and an empty value usually get different messages but share code P006.
            // Format failures get their own codes: P001, DB021, DB005 and DB030.
            if (bundle.getString("key") != null) {
                if (!bundle.getString("key").trim().equals("")) {
                    // The emptiness test trims, but the length test does not, so a key must be
                    // exactly 10 characters including any spaces.
                    if (bundle.getString("key").length() == 10) {
                        if (bundle.getString("PartnerReferenceNumber") != null) {
                            if (!bundle.getString("PartnerReferenceNumber").equals("")) {
                                if (ConstantMethods.isPRNAlphaNumeric(bundle.getString("PartnerReferenceNumber"))) {
                                    if (bundle.getString("mobileNumber") != null) {
                                        if (!bundle.getString("mobileNumber").equals("")) {
                                            // The length bounds are inclusive: an 8-character
                                            // number passes, and an 11-character number fails with
                                            // DB005.
                                            if (bundle.getString("mobileNumber").length() >= 8 && bundle.getString("mobileNumber").length() <= 10) {
                                                if (bundle.getString("encryptionkey") != null) {
                                                    if (!bundle.getString("encryptionkey").equals("")) {
                                                        if (bundle.getString("deviceToken") != null) {
                                                            if (!bundle.getString("deviceToken").equals("")) {
                                                                if (ConstantMethods.isAlphaNumeric(bundle.getString("deviceToken"))) {
                                                                    if (bundle.getString("customerId") != null) {
                                                                        if (!bundle.getString("customerId").equals("")) {
                                                                            if (bundle.getString("accountKey") != null) {
                                                                                if (!bundle.getString("accountKey").equals("")) {

                                                                                    // When checkRootMethod3 returns true, the flow stops
                                                                                    // with DB010 "Device not supported" before the
                                                                                    // authentication checks run.
                                                                                    if (constantMethods.checkRootMethod3(getContext())) {
                                                                                        finishActivity("error", "Device not supported", "DB010");
                                                                                    } else {
                                                                                        // If isAuthenticationMode() returns false, this
                                                                                        // method sends no callback itself.
                                                                                        if (isAuthenticationMode()) {

                                                                                          checkAuthenticationPurpose();

                                                                                        }

                                                                                    }

                                                                                } else {
                                                                                    finishActivity("error", "Please Provide Account Key", "P006");
                                                                                }
                                                                            } else {
                                                                                finishActivity("error", "Please Pass Account Key", "P006");
                                                                            }
                                                                        } else {
                                                                            finishActivity("error", "Please Provide Customer Id", "P006");
                                                                        }
                                                                    } else {
                                                                        finishActivity("error", "Please Pass Customer Id", "P006");
                                                                    }

                                                                } else {
                                                                    finishActivity("error", "Invalid device  token", "DB030");
                                                                }
                                                            } else {
                                                                finishActivity("error", "Please Provide Device Token", "P006");
                                                            }
                                                        } else {
                                                            finishActivity("error", "Please Provide Device Token", "P006");
                                                        }
                                                    } else {
                                                        finishActivity("error", "Please Provide encryption key", "P006");
                                                    }
                                                } else {
                                                    finishActivity("error", "Please Provide encryption key", "P006");
                                                }
                                            } else {
                                                finishActivity("error", "Please Provide correct mobile number", "DB005");
                                            }
                                        } else {
                                            finishActivity("error", "Please Provide mobile number", "P006");
                                        }

                                    } else {
                                        finishActivity("error", "Please pass mobile number", "P006");
                                    }
                                } else {
                                    finishActivity("error", "Invalid Partner Reference Number", "DB021");
                                }
                            } else {
                                finishActivity("error", "Please Provide partner reference number", "P006");
                            }

                        } else {
                            finishActivity("error", "Please Provide partner reference number", "P006");
                        }
                    } else {
                        finishActivity("error", "Invalid Partner Key", "P001");
                    }
                } else {
                    finishActivity("error", "Please Provide partner key", "P006");
                }
            } else {
                finishActivity("error", "Please Provide partner key", "P006");
            }
        } catch (Exception ex) {
            // Any exception thrown during the checks goes to the four-argument overload with code
            // DB011. The stack trace is added to the logged text only.
            finishActivity("error", "Unknown Error - " + ex.getMessage(), "DB011", Arrays.toString(ex.getStackTrace()));
        }
    }

    /**
     * Encodes the text as UTF-8, so the same string always gives the same digest, and hashes it
     * with SHA-512, which gives 64 bytes. The bytes are converted by bytesToHex, and the result is
     * lowercased, so its case does not depend on what bytesToHex returns. An empty string still
     * produces a digest.
     */
    private String getHash(String text) {
        String sha512Hex = "";
        try {
            // Create an instance of MessageDigest with SHA-512 algorithm
            MessageDigest digest = MessageDigest.getInstance("SHA-512");

            // Convert the input text to bytes and hash them
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            sha512Hex = new String(bytesToHex(hash));
            return sha512Hex.toLowerCase();
        } catch (Throwable thrown) {
            // Any Throwable, including one from a null text or a missing algorithm, is passed to
            // rethrow$, and whatever that returns is thrown, so callers never receive an empty
            // string.
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

/*
 * Builds encrypted requests from values in the fragment's bundle, sends them through ApiClient,
 * and stores the server's reply in public String fields that the class's other methods read. Every
 * request is built the same way. A JSON payload of bundle values is encrypted by
 * ConstantMethods.aesNewEncrypt with a fresh 16-byte IV. The Base64 IV, the bundle's "key", a
 * fixed service name and the ciphertext then go into an outer object. getHash and getSyncHash send
 * this to gethashkey, but only getSyncHash shows a loader, reports outcomes through finishActivity
 * and continues to sendEncryptedDataToPartner. fetchAccountNumber asks fetchaccountnumber for an
 * account number and then calls validateCloseFD or validateCloseRD.
 */
/**
 * Holds the state of one authentication flow in public fields. The request methods return nothing:
 * callers and later steps see their results only through these fields.
 */

    /**
     * Sends the same request as getSyncHash, but with no loader, no error reporting and no
     * follow-up call. On an accepted reply it only refreshes the key fields. With a non-"00"
     * status, a null or empty required field, or a thrown exception, the fields keep their earlier
     * values. The one outcome it reports is an empty encryption result, which goes to
     * finishActivity.
     */
    private void getHash() {
        JsonObject jsonObject = new JsonObject();
        JsonObject requestJsonObject = new JsonObject();
        String encrypteData = "";
        // The inner payload is encrypted before sending; only the outer envelope goes out in
        // clear.
        jsonObject.addProperty("customerId", bundle.getString("customerId"));
        jsonObject.addProperty("purpose", authenticationPurpose);
        jsonObject.addProperty("partnerReferenceNumber", bundle.getString("PartnerReferenceNumber"));
        jsonObject.addProperty("accountKey", bundle.getString("accountKey"));
        try {
            final ConstantMethods methods = new ConstantMethods();
            // A new 16-byte IV is drawn from the SHA1PRNG SecureRandom for every request, so
            // identical payloads give different ciphertexts. The IV travels next to the body in
            // the outer object.
            byte[] ivBytes = new byte[16];
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(ivBytes);
            encrypteData = methods.aesNewEncrypt(jsonObject.toString(), bundle.getString("encryptionkey"), ivBytes);
            // The code treats an empty string from aesNewEncrypt as a bad encryption key. No
            // request is sent, and finishActivity gets DB011.
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");
            } else {
                String iv = "";
                // java.util.Base64 exists only from API 26, so older devices use
                // android.util.Base64. NO_WRAP stops that encoder from adding a trailing newline,
                // so both branches give the same text. For example, 16 bytes become 24 characters
                // ending in "==".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    iv = Base64.getEncoder().encodeToString(ivBytes);
                } else {
                    iv = android.util.Base64.encodeToString(ivBytes, android.util.Base64.NO_WRAP);
                }
                // The outer envelope: IV, the bundle's key, a fixed service name, and the
                // encrypted payload as "body".
                requestJsonObject.addProperty("iv", iv);
                requestJsonObject.addProperty("key", bundle.getString("key"));
                requestJsonObject.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                requestJsonObject.addProperty("body", encrypteData);

                // Retrofit builds the ApiServices implementation from ApiClient's client. The call
                // is created here, and hitServer runs it and reports back through one of the four
                // ServiceCallBack methods.
                ApiServices apiServices = ApiClient.getClient(getContext()).create(ApiServices.class);
                Call<GetAadhaarConsentModule> call = apiServices.gethashkey(requestJsonObject);

                ApiClient.hitServer(getContext(), call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            JSONObject object = new JSONObject(json);
                            // The body is cast to the module type. A null body or result throws
                            // here, and getHash's catch swallows the exception, leaving the fields
                            // unchanged.
                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();
                            // Only status "00" stores anything. The null checks come before the
                            // empty checks because calling equals on a null getter result would
                            // throw.
                            if (getTokenModule.getResult().getApi_status().equals("00")) {

                                if (getTokenModule.getResult().getCertificate() != null &&
                                        getTokenModule.getResult().getExpiryDate() != null &&
                                        getTokenModule.getResult().getYppRefNum() != null &&
                                        getTokenModule.getResult().getHashKey() != null &&
                                        getTokenModule.getResult().getMsKey() != null &&
                                        getTokenModule.getResult().getMsLocalTime() != null &&
                                        getTokenModule.getResult().getCcKey() != null &&
                                        getTokenModule.getResult().getCcLocalTime() != null) {

                                    // The key fields are written only after both the null pass and
                                    // this empty-string pass succeed.
                                    if (!getTokenModule.getResult().getCertificate().equals("") &&
                                            !getTokenModule.getResult().getExpiryDate().equals("") &&
                                            !getTokenModule.getResult().getYppRefNum().equals("") &&
                                            !getTokenModule.getResult().getHashKey().equals("") &&
                                            !getTokenModule.getResult().getMsKey().equals("") &&
                                            !getTokenModule.getResult().getMsLocalTime().equals("") &&
                                            !getTokenModule.getResult().getCcKey().equals("") &&
                                            !getTokenModule.getResult().getCcLocalTime().equals("")) {
                                        // Default assignment: the MS key and MS local time go into
                                        // the shared MS_CC fields first.
                                        hash_from_server = getTokenModule.getResult().getHashKey();
                                        ypp_request_number = getTokenModule.getResult().getYppRefNum();
                                        server_publicKey = getTokenModule.getResult().getCertificate();
                                        publickey_expiryDate = getTokenModule.getResult().getExpiryDate();
                                        MS_CC_PublicKey = getTokenModule.getResult().getMsKey();
                                        MS__CC_Key_Expirydate = getTokenModule.getResult().getMsLocalTime();

                                        // For the seven card purposes, the CC key and CC local
                                        // time overwrite the MS values just stored. For example,
                                        // purpose BLOCK_CC leaves MS_CC_PublicKey holding
                                        // getCcKey(), while CLOSE_FD keeps getMsKey().
                                        if (authenticationPurpose.equals("FETCH_CC_DETAILS") ||
                                                authenticationPurpose.equals("SET_CC_CONTROLS") ||
                                                authenticationPurpose.equals("GENERATE_CC_PIN") ||
                                                authenticationPurpose.equals("BLOCK_CC") ||
                                                authenticationPurpose.equals("UNBLOCK_CC") ||
                                                authenticationPurpose.equals("HOTLIST_CC") ||
                                                authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                                            MS_CC_PublicKey = getTokenModule.getResult().getCcKey();
                                            MS__CC_Key_Expirydate = getTokenModule.getResult().getCcLocalTime();
                                        }

                                        // Both values are taken from the reply as they are, so
                                        // they can become null even when every checked field is
                                        // present.
                                        customerId = getTokenModule.getResult().getCustomerId();
                                        customerIDKey = getTokenModule.getResult().getCustomerIdKey();
                                        // The EMI certificate and its local time are extra values
                                        // required only for CC_TXN_EMI_CONVERSION, and both must
                                        // be non-empty to be stored.
                                        if (authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                                            if (getTokenModule.getResult().getCcEmiMpinPubCert() != null &&
                                                    getTokenModule.getResult().getCcEmiMpinLocalTime() != null &&
                                                    !getTokenModule.getResult().getCcEmiMpinPubCert().equals("") &&
                                                    !getTokenModule.getResult().getCcEmiMpinLocalTime().equals("")) {
                                                getCcEmiMpinPubCert = getTokenModule.getResult().getCcEmiMpinPubCert();
                                                getCcEmiMpinLocalTime = getTokenModule.getResult().getCcEmiMpinLocalTime();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }

                    // No failure callback here does anything, so the caller of getHash gets no
                    // signal and the fields keep whatever they held before.
                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }

                    @Override
                    public void ontokenexpired(Response response, String message) {

                    }

                    @Override
                    public void onError(String header, String message) {

                    }
                });
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Fetches the hash and keys while a loader is shown. On an accepted reply it hands off to
     * sendEncryptedDataToPartner, which runs only after the key fields are filled. Most other
     * outcomes end in finishActivity with a status code and a message.
     */
    public final void getSyncHash() {
        // showProgress runs before the try, so a null sdkCustomLoader throws to the caller instead
        // of reaching finishActivity.
        sdkCustomLoader.showProgress(getContext(), "", false, R.raw.clockwithborders_tpt);
        JsonObject jsonObject = new JsonObject();
        JsonObject requestJsonObject = new JsonObject();
        String encrypteData = "";
        jsonObject.addProperty("customerId", bundle.getString("customerId"));
        jsonObject.addProperty("purpose", authenticationPurpose);
        jsonObject.addProperty("partnerReferenceNumber", bundle.getString("PartnerReferenceNumber"));
        jsonObject.addProperty("accountKey", bundle.getString("accountKey"));
        try {
            final ConstantMethods methods = new ConstantMethods();
            byte[] ivBytes = new byte[16];
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(ivBytes);
            encrypteData = methods.aesNewEncrypt(jsonObject.toString(), bundle.getString("encryptionkey"), ivBytes);
            // Same empty-ciphertext rule as getHash: no request is sent and finishActivity gets
            // DB011.
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");
            } else {
                String iv = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    iv = Base64.getEncoder().encodeToString(ivBytes);
                } else {
                    iv = android.util.Base64.encodeToString(ivBytes, android.util.Base64.NO_WRAP);
                }
                requestJsonObject.addProperty("iv", iv);
                requestJsonObject.addProperty("key", bundle.getString("key"));
                requestJsonObject.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                requestJsonObject.addProperty("body", encrypteData);
                ApiServices apiServices = ApiClient.getClient(getContext()).create(ApiServices.class);
                Call<GetAadhaarConsentModule> call = apiServices.gethashkey(requestJsonObject);

                ApiClient.hitServer(getContext(), call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The loader is hidden first, so it goes away whichever branch
                            // follows.
                            sdkCustomLoader.hideProgress();
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            JSONObject object = new JSONObject(json);
                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();
                            // Status "00" leads to the key checks. Any other status is sorted by
                            // value in the else branch below.
                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                if (getTokenModule.getResult().getCertificate() != null &&
                                        getTokenModule.getResult().getExpiryDate() != null &&
                                        getTokenModule.getResult().getHashKey() != null &&
                                        getTokenModule.getResult().getYppRefNum() != null &&
                                        getTokenModule.getResult().getMsKey() != null &&
                                        getTokenModule.getResult().getMsLocalTime() != null &&
                                        getTokenModule.getResult().getCcKey() != null &&
                                        getTokenModule.getResult().getCcLocalTime() != null) {
                                    // If any field fails the null or empty checks, the flow ends
                                    // with DB031 and a fixed message instead of the server's own.
                                    if (!getTokenModule.getResult().getCertificate().equals("") &&
                                            !getTokenModule.getResult().getExpiryDate().equals("") &&
                                            !getTokenModule.getResult().getYppRefNum().equals("") &&
                                            !getTokenModule.getResult().getHashKey().equals("") &&
                                            !getTokenModule.getResult().getMsKey().equals("") &&
                                            !getTokenModule.getResult().getMsLocalTime().equals("") &&
                                            !getTokenModule.getResult().getCcKey().equals("") &&
                                            !getTokenModule.getResult().getCcLocalTime().equals("")) {
                                        hash_from_server = getTokenModule.getResult().getHashKey();
                                        ypp_request_number = getTokenModule.getResult().getYppRefNum();
                                        server_publicKey = getTokenModule.getResult().getCertificate();
                                        publickey_expiryDate = getTokenModule.getResult().getExpiryDate();
                                        MS_CC_PublicKey = getTokenModule.getResult().getMsKey();
                                        MS__CC_Key_Expirydate = getTokenModule.getResult().getMsLocalTime();

                                        if (authenticationPurpose.equals("FETCH_CC_DETAILS") ||
                                                authenticationPurpose.equals("SET_CC_CONTROLS") ||
                                                authenticationPurpose.equals("GENERATE_CC_PIN") ||
                                                authenticationPurpose.equals("BLOCK_CC") ||
                                                authenticationPurpose.equals("UNBLOCK_CC") ||
                                                authenticationPurpose.equals("HOTLIST_CC") ||
                                                authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                                            // Same switch as in getHash: the card purposes keep
                                            // the CC key and CC local time rather than the MS
                                            // pair.
                                            MS_CC_PublicKey = getTokenModule.getResult().getCcKey();
                                            MS__CC_Key_Expirydate = getTokenModule.getResult().getCcLocalTime();
                                        }

                                        customerId = getTokenModule.getResult().getCustomerId();
                                        customerIDKey = getTokenModule.getResult().getCustomerIdKey();
                                        if (authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                                            // For CC_TXN_EMI_CONVERSION both EMI values must be
                                            // non-empty; if either is null or empty,
                                            // finishActivity is called with DB031.
                                            if (getTokenModule.getResult().getCcEmiMpinPubCert() != null &&
                                                    getTokenModule.getResult().getCcEmiMpinLocalTime() != null &&
                                                    !getTokenModule.getResult().getCcEmiMpinPubCert().equals("") &&
                                                    !getTokenModule.getResult().getCcEmiMpinLocalTime().equals("")) {
                                                getCcEmiMpinPubCert = getTokenModule.getResult().getCcEmiMpinPubCert();
                                                getCcEmiMpinLocalTime = getTokenModule.getResult().getCcEmiMpinLocalTime();
                                            } else {
                                                finishActivity("error", "Unable to complete authentication, please try again later", "DB031");
                                                return;

                                            }
                                        }
                                        // With the fields filled from this reply, control passes
                                        // to sendEncryptedDataToPartner.
                                        sendEncryptedDataToPartner();
                                    } else {
                                        finishActivity("error", "Unable to complete authentication, please try again later", "DB031");
                                    }
                                } else {
                                    finishActivity("error", "Unable to complete authentication, please try again later", "DB031");
                                }
                            } else {
                                // DB037 and DB031 are both reported as DB031 with the same fixed
                                // message; the server's message is not passed on.
                                if (getTokenModule.getResult().getApi_status().equals("DB037") || getTokenModule.getResult().getApi_status().equals("DB031")) {
                                    finishActivity("error", "Unable to complete authentication, please try again later", "DB031");
                                } else if (getTokenModule.getResult().getApi_status().equals("DB036")) {
                                    // Reuse the previously fetched keys if they are all still present
                                    if (hash_from_server.equals("") ||
                                            server_publicKey.equals("") ||
                                            publickey_expiryDate.equals("") ||
                                            ypp_request_number.equals("") ||
                                            customerId.equals("")) {
                                        // If any of the five stored values is still empty, the
                                        // server's own message and status are passed on. For
                                        // example, on a first call hash_from_server is still "",
                                        // so the flow ends here.
                                        finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                                    } else {
                                        // Reuse path: sendEncryptedDataToPartner runs with the
                                        // values kept from an earlier accepted reply on this
                                        // fragment instance.
                                        sendEncryptedDataToPartner();
                                    }
                                } else {
                                    // Any other non-"00" status is passed to finishActivity with
                                    // the server's message and status unchanged.
                                    finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                                }
                            }
                        } catch (Exception ex) {
                            // Only these catch blocks pass the stack trace as a fourth argument to
                            // finishActivity; the callbacks pass three.
                            finishActivity("error", "Unknown Error - " + ex.getMessage(), "DB011", Arrays.toString(ex.getStackTrace()));
                            sdkCustomLoader.hideProgress();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // Transport failures are reported under DB011 with the throwable's message
                        // added to the text.
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                        sdkCustomLoader.hideProgress();
                    }

                    @Override
                    public void ontokenexpired(Response response, String message) {
                        // Token expiry is reported under DB011 with the message the callback
                        // supplies.
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                    }

                    @Override
                    public void onError(String header, String message) {
                        // Errors reported by hitServer go to finishActivity under DB011 with their
                        // message.
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                        sdkCustomLoader.hideProgress();
                    }
                });
            }
        } catch (Exception ex) {
            // Catches exceptions thrown while building the request, for example from
            // SecureRandom.getInstance or aesNewEncrypt, and reports them with their stack trace.
            finishActivity("error", "Unknown Error - " + ex.getMessage(), "DB011", Arrays.toString(ex.getStackTrace()));
            sdkCustomLoader.hideProgress();
        }
    }


    /**
     * Looks up the account number for the bundle's accountKey. When the reply carries one, it
     * stores it and continues to the FD or RD close validation chosen by authenticationPurpose,
     * using its own loader.
     */
    public final void fetchAccountNumber() {
        sdkCustomLoaderfetchaccount.showProgress(getContext(), "", false, R.raw.clockwithborders_tpt);
        JsonObject jsonObject = new JsonObject();
        JsonObject requestJsonObject = new JsonObject();
        String encrypteData = "";
        // Only accountKey goes into the inner payload. The envelope, including the service name,
        // is built the same way as for the hash request.
        jsonObject.addProperty("accountKey", bundle.getString("accountKey"));
        try {
            final ConstantMethods methods = new ConstantMethods();
            byte[] ivBytes = new byte[16];
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(ivBytes);
            encrypteData = methods.aesNewEncrypt(jsonObject.toString(), bundle.getString("encryptionkey"), ivBytes);
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");
            } else {
                String iv = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    iv = Base64.getEncoder().encodeToString(ivBytes);
                } else {
                    iv = android.util.Base64.encodeToString(ivBytes, android.util.Base64.NO_WRAP);
                }
                requestJsonObject.addProperty("iv", iv);
                requestJsonObject.addProperty("key", bundle.getString("key"));
                requestJsonObject.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                requestJsonObject.addProperty("body", encrypteData);
                ApiServices apiServices = ApiClient.getClient(getContext()).create(ApiServices.class);
                // A different endpoint, but the reply is read with the same
                // GetAadhaarConsentModule type.
                Call<GetAadhaarConsentModule> call = apiServices.fetchaccountnumber(requestJsonObject);

                ApiClient.hitServer(getContext(), call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            JSONObject object = new JSONObject(json);
                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();
                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                // accountNumber is stored before either validation method is
                                // called, and only when the reply's value is non-null and
                                // non-empty.
                                if (getTokenModule.getResult().getAccountNumber() != null && !getTokenModule.getResult().getAccountNumber().equals("")) {
                                    accountNumber = getTokenModule.getResult().getAccountNumber();
                                    // CLOSE_FD selects validateCloseFD. Every other purpose,
                                    // including the empty default, goes to validateCloseRD.
                                    if (authenticationPurpose.equals("CLOSE_FD")) {
                                        validateCloseFD();
                                    } else {
                                        validateCloseRD();
                                    }
                                    // This loader is hidden only after the validation call
                                    // returns.
                                    sdkCustomLoaderfetchaccount.hideProgress();
                                } else {
                                    sdkCustomLoaderfetchaccount.hideProgress();
                                    finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                }
                            } else {
                                // For a non-"00" status the loader is hidden before the server's
                                // message and status are passed to finishActivity.
                                sdkCustomLoaderfetchaccount.hideProgress();
                                finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                            }
                        } catch (Exception ex) {
                            // Exceptions while reading the reply, such as a null body or result,
                            // are reported under DB011 without a stack trace.
                            finishActivity("error", "Unknown Error - " + ex.getMessage(), "DB011");
                            sdkCustomLoaderfetchaccount.hideProgress();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // Each failure callback below reports under DB011 and hides this method's
                        // own loader, not sdkCustomLoader.
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                        sdkCustomLoaderfetchaccount.hideProgress();
                    }

                    @Override
                    public void ontokenexpired(Response response, String message) {
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                        sdkCustomLoaderfetchaccount.hideProgress();
                    }

                    @Override
                    public void onError(String header, String message) {
                        finishActivity("error", "Unknown Error - " + message, "DB011");
                        sdkCustomLoaderfetchaccount.hideProgress();
                    }
                });
            }
        } catch (Exception ex) {
            // Catches exceptions thrown while building the request, such as from
            // SecureRandom.getInstance or aesNewEncrypt, and hides this method's loader.
            finishActivity("error", "Unknown Error - " + ex.getMessage(), "DB011");
            sdkCustomLoaderfetchaccount.hideProgress();
        }
    }

/*
 * Turns a six-digit PIN typed into six boxes into an encrypted request for one operation, chosen
 * by `authenticationPurpose`. The caller fills the public fields first: `bundle`, keys, expiry
 * dates, `customerId`, `ypp_request_number`, purpose and callbacks. `sendEncryptedDataToPartner`
 * first checks that both key expiry dates lie after now. It then hashes the PIN with the
 * server-supplied value and encrypts a PIN block. Next it builds a pipe-joined metadata string
 * whose fields and order depend on the purpose. It hashes that string, packs it with the PIN block
 * into a JSON payload encrypted with `server_publicKey`, and hands the result to `lrsCallback` or
 * `authenticationCallBack` before dismissing. Every failure goes through `finishActivity` with an
 * error code instead of throwing.
 */

    /**
     * Runs the whole flow in one synchronous pass. The order is: expiry check, PIN hash, PIN
     * block, purpose-specific metadata, payload encryption, callback, dismiss. Each step feeds the
     * next, so reordering breaks the chain. For example, the metadata embeds the encrypted PIN
     * block, so the block must exist first.
     */
    public final void sendEncryptedDataToPartner() {
        // One formatter both formats now and parses the expiry strings, so all compared dates
        // share second precision and the same default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // Compact, separator-free form used only inside the PIN-block plain text.
        SimpleDateFormat pin_block_sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        // Formatting now and parsing it back at the `currentDate` parse drops milliseconds. For
        // example, 10:15:30.750 becomes 10:15:30, so the comparison with second-precision expiry
        // dates is exact to the second.
        String dateString = sdf.format(new Date());

        Date date = null, ms_cc_key_date = null, ccDate = null, currentDate = null;
        try {
            // `SimpleDateFormat.parse` reads a matching prefix and ignores trailing text. A string
            // that does not start with the full pattern, including an empty one, throws
            // `ParseException`.
            date = sdf.parse(publickey_expiryDate);
            ms_cc_key_date = sdf.parse(MS__CC_Key_Expirydate);

            currentDate = sdf.parse(dateString);
        } catch (ParseException e) {
            // Returns at once, so no hashing or callback happens when either expiry date is
            // unreadable.
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
            return;
        }
        // Both keys must expire strictly after the current second. A key whose expiry equals the
        // current second fails `after` and leads to DB038 below.
        if (date.after(currentDate) && ms_cc_key_date.after(currentDate)) {
            // Taken fresh, so it can be a second later than `dateString`. This value goes into the
            // metadata and the `timestamp` property.
            String timeStamp = sdf.format(new Date());
            String pin_block_timeStamp = pin_block_sdf.format(new Date());

            Log.e("BlockTimeStamp : - ", timeStamp);
            Log.e("PIN_BlockTimeStamp : - ", pin_block_timeStamp);

            // Joins the six trimmed boxes in order. An empty box just shortens the string, because
            // no length check happens here.
            String mBlock = edit_box1.getText().toString().trim() + edit_box2.getText().toString().trim() + edit_box3.getText().toString().trim()
                    + edit_box4.getText().toString().trim() + edit_box5.getText().toString().trim() + edit_box6.getText().toString().trim();
            try {
                // Hashes the typed PIN with the server value. This is the only call whose
                // `NoSuchAlgorithmException` or `InvalidKeySpecException` reaches the outer catch
                // blocks.
                String hashedPin = PinEncryption.getMpinHash(mBlock, hash_from_server, 500);


                // The PIN-block plain text has three pipe-separated parts: request number,
                // yyyyMMddHHmmss timestamp, and hashed PIN.
                String plainText = ypp_request_number + "|" + pin_block_timeStamp + "|" + hashedPin;
                String encyptionkey = "";

                // EMI conversion encrypts the block through `encodeMpin` with the formatter and
                // current date. Every other purpose uses `encryptnewPinBlock` with
                // `MS_CC_PublicKey`.
                if (authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                    //Making the PIN Block for CC_TXN_EMI_CONVERSION
                    try {
                        encyptionkey = encodeMpin(plainText, ccDate, sdf, currentDate);
                    } catch (Exception e) {
                        // Reset to empty, so the non-empty check before sending skips the callback
                        // after this failure.
                        encyptionkey = "";
                        finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
                    }
                } else {
                    try {
                        encyptionkey = ConstantMethods.encryptnewPinBlock(plainText, MS_CC_PublicKey);
                    } catch (Exception e) {
                        Log.e("Encryption Error", e.getMessage());
                        // `encyptionkey` keeps its empty initial value here, so no success
                        // callback follows. The method still goes on to build metadata and
                        // dismiss.
                        finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011");
                    }
                }
                // This encrypted block is both embedded in the metadata string and sent as
                // `pin_block`, so both carry identical text.
                String encyptedPINBlock = encyptionkey;
                // These stay empty unless the purpose is `GENERATE_DEBIT_CARD_PIN` or
                // `GENERATE_CC_PIN`.
                String encryptedDebitCardBlock = "";
                String encryptedCreditCardBlock = "";
                String plainString = "";
                // Stays null for `CREATE_LRS`. That branch reads only `createSrActivity`, and no
                // later step uses this object for that purpose.
                JSONObject jsonObject = null;
                try {
                    if (!authenticationPurpose.equals("CREATE_LRS")){
                        // `TransactionDetails` must be the text of a JSON object. Anything else
                        // throws `JSONException` and is reported as DB011 with a stack trace.
                        jsonObject = new JSONObject(bundle.getString("TransactionDetails"));
                    }

                    // Beneficiary operations put `customerId` before `accountKey` and include the
                    // timestamp. Every field below comes from `getString`, which throws when a key
                    // is absent.
                    if (authenticationPurpose.equals("ADD_BENE") || authenticationPurpose.equals("MODIFY_BENE") || authenticationPurpose.equals("DEL_BENE")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + customerId + "|" + bundle.getString("accountKey").trim()
                                + "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + jsonObject.getString("beneficiaryId").trim() + "|"
                                + jsonObject.getString("beneficiaryName").trim() + "|" + jsonObject.getString("beneficiaryAccountNo").trim() + "|"
                                + jsonObject.getString("beneficiaryIfsc").trim() + "|" + jsonObject.getString("beneficiaryTransferMode").trim();
                    } else if (authenticationPurpose.equals("BENE_FUND_TRANSFER")) {
                        // Same layout as the beneficiary change, with amount and remarks added at
                        // the end.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + customerId + "|" + bundle.getString("accountKey").trim()
                                + "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + jsonObject.getString("beneficiaryId").trim() + "|"
                                + jsonObject.getString("beneficiaryName").trim() + "|" + jsonObject.getString("beneficiaryAccountNo").trim() + "|"
                                + jsonObject.getString("beneficiaryIfsc").trim() + "|" + jsonObject.getString("beneficiaryTransferMode").trim() + "|"
                                + jsonObject.getString("transferAmount").trim() + "|" + jsonObject.getString("transferRemarks").trim();
                    } else if (authenticationPurpose.equals("ADD_NOMINEE") || authenticationPurpose.equals("MODIFY_NOMINEE") || authenticationPurpose.equals("DEL_NOMINEE")) {
                        // The two guardian fields are appended only when both keys exist. If only
                        // one exists, the short five-field tail is used.
                        if (jsonObject.has("guardianName") && jsonObject.has("guardianRelationship")) {
                            plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim() + "|" +
                                    bundle.getString("deviceToken").trim() + "|" + customerId + "|" + bundle.getString("accountKey").trim() +
                                    "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + jsonObject.getString("nomineeName").trim() +
                                    "|" + jsonObject.getString("nomineeDob").trim() + "|" + jsonObject.getString("nomineeRelationship").trim() +
                                    "|" + jsonObject.getString("guardianName").trim() + "|" + jsonObject.getString("guardianRelationship").trim();
                        } else {
                            plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim() + "|" +
                                    bundle.getString("deviceToken").trim() + "|" + customerId + "|" + bundle.getString("accountKey").trim()
                                    + "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + jsonObject.getString("nomineeName").trim() +
                                    "|" + jsonObject.getString("nomineeDob").trim() + "|" + jsonObject.getString("nomineeRelationship").trim();
                        }
                    } else if (authenticationPurpose.equals("CLOSE_FD")) {
                        // Deposit closure omits the timestamp and puts `accountKey` before
                        // `customerId`, unlike the beneficiary layout. `CLOSE_RD` builds the
                        // identical string.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|" + customerId
                                + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("withdrawalMode").trim() + "|" + jsonObject.getString("reasonCode").trim();
                    } else if (authenticationPurpose.equals("CLOSE_RD")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|" + customerId
                                + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("withdrawalMode").trim() + "|" + jsonObject.getString("reasonCode").trim();
                    } else if (authenticationPurpose.equals("REQUEST_CHEQUE_BOOK")) {
                        // The leaf count is appended without trimming, unlike most string fields
                        // above.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|" + customerId
                                + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("noofLeaves");
                    } else if (authenticationPurpose.equals("STOP_CHEQUE")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|" + customerId
                                + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("chequeNumber");
                    } else if (authenticationPurpose.equals("STOP_CHEQUE_SERIES")) {
                        // Series start and end go in that order, untrimmed.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|" + customerId
                                + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("chequeNumberBegin") + "|" + jsonObject.getString("chequeNumberEnd");
                    } else if (authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN")) {
                        // The four new-PIN boxes are joined without trimming.
                        String generatedDebitCardPin = edit_box7.getText().toString() + edit_box8.getText().toString() + edit_box9.getText().toString()
                                + edit_box10.getText().toString();
                        // The PIN goes to the builder as typed, so a leading zero stays in the block.
                        encryptedDebitCardBlock = getDebitCardPinBlock(generatedDebitCardPin, setPinRefNumber);
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("cardNumber") + "|" + encryptedDebitCardBlock;
                    } else if (authenticationPurpose.equals("GENERATE_CC_PIN")) {
                        // The credit-card PIN keeps its string form, so leading zeros survive.
                        String generatedCreditCardPin = edit_box7.getText().toString() + edit_box8.getText().toString() + edit_box9.getText().toString()
                                + edit_box10.getText().toString();
                        encryptedCreditCardBlock = generateCreditCardPinBlock(generatedCreditCardPin, setPinRefNumber);
                        // Takes `customerId` from `bundle` and appends the card's last four digits
                        // and the encrypted card PIN block.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + bundle.getString("customerId") + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + jsonObject.getString("cclast4Digits") + "|"
                                + encryptedCreditCardBlock;
                    } else if (authenticationPurpose.equals("FETCH_DEBIT_CARD_DETAILS")) {
                        // No operation fields here. The card number travels as a separate
                        // `dc_card_number` property in the payload.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock;
                    } else if (authenticationPurpose.equals("FETCH_CC_DETAILS")) {
                        // This credit-card variant trims the bundle `customerId`. The other
                        // credit-card branches append it untrimmed.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|" +
                                bundle.getString("customerId").trim() + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + jsonObject.getString("cclast4Digits");
                    } else if (authenticationPurpose.equals("BLOCK_REPLACE_CC")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + bundle.getString("customerId") + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("cclast4Digits");
                    } else if (authenticationPurpose.equals("HOTLIST_DEBIT_CARD")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("cardNumber");
                    } else if (authenticationPurpose.equals("HOTLIST_CC")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + bundle.getString("customerId") + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("cclast4Digits");
                    } else if (authenticationPurpose.equals("CC_TXN_EMI_CONVERSION")) {
                        // The EMI terms are appended untrimmed, in a fixed order the receiving
                        // side must expect.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("principalAmount") + "|"
                                + jsonObject.getString("interestAmount") + "|"
                                + jsonObject.getString("fixedAmtTerm") + "|"
                                + jsonObject.getString("inputEppTerm") + "|"
                                + jsonObject.getString("interestRate") + "|"
                                + jsonObject.getString("processingFees") + "|"
                                + jsonObject.getString("foreclosureFee");
                    } else if (authenticationPurpose.equals("UNBLOCK_DEBIT_CARD")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("cardNumber");
                    } else if (authenticationPurpose.equals("BLOCK_DEBIT_CARD")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("cardNumber");
                    } else if (authenticationPurpose.equals("SET_DEBIT_CARD_LIMITS")) {
                        // Both flags must exist; they are read before the string is built, and a
                        // missing one throws before any limit is read.
                        String internationalFlag = jsonObject.getString("InternationalFlag");
                        String budgetFlag = jsonObject.getString("BudgetFlag");

                        // The eight limits follow the card number and flags in a fixed order: ATM,
                        // POS, e-commerce, contactless, each domestic then international.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("cardNumber") + "|" +
                                internationalFlag + "|" +
                                budgetFlag + "|" +
                                jsonObject.getString("ATMDomLimit") + "|" +
                                jsonObject.getString("ATMIntLimit") + "|" +
                                jsonObject.getString("PosDomLimit") + "|" +
                                jsonObject.getString("PosIntLimit") + "|" +
                                jsonObject.getString("EcomDomLimit") + "|" +
                                jsonObject.getString("EcomIntLimit") + "|" +
                                jsonObject.getString("ContactlessDomLimit") + "|" +
                                jsonObject.getString("ContactlessIntLimit");
                    } else if (authenticationPurpose.equals("REISSUE_DEBIT_CARD")) {
                        // Reissue appends card number, product code and card type.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                + jsonObject.getString("cardNumber") + "|" + jsonObject.getString("cardProductCode") + "|" + jsonObject.getString("cardType");
                    } else if (authenticationPurpose.equals("BLOCK_CC")) {
                        // `BLOCK_CC` and `UNBLOCK_CC` build the same string; only the purpose
                        // value differs.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + bundle.getString("customerId") + "|" + ypp_request_number
                                + "|" + encyptedPINBlock + "|" + jsonObject.getString("cclast4Digits");
                    } else if (authenticationPurpose.equals("UNBLOCK_CC")) {
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                + bundle.getString("customerId") + "|" + ypp_request_number
                                + "|" + encyptedPINBlock + "|" + jsonObject.getString("cclast4Digits");
                    } else if (authenticationPurpose.equals("REQUEST_FD")) {
                        // Only the exact text "Yes" selects the long form. "yes" or any other
                        // value takes the short form.
                        String nomineeSelect = jsonObject.getString("addNomineeFlg");
                        if (nomineeSelect.equals("Yes")) {
                            // The nominee form requires `nomineeName`, `nomineeRelationship` and
                            // `nomineeDob`; an absent `guardianName` or `relationToNominee` leaves
                            // its slot empty.
                            plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                    + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                    + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                    + jsonObject.getString("depositAmt").trim() + "|" + jsonObject.getString("productCode").trim() + "|"
                                    + jsonObject.getString("tenorInMonths").trim() + "|" + jsonObject.getString("tenorInDays").trim() + "|"
                                    + jsonObject.getString("addNomineeFlg").trim() + "|" + jsonObject.getString("nomineeName").trim() + "|"
                                    + jsonObject.getString("nomineeRelationship").trim() + "|" + jsonObject.getString("nomineeDob").trim() + "|"
                                    + jsonObject.optString("guardianName").trim() + "|" + jsonObject.optString("relationToNominee").trim();
                        } else {
                            // Without a nominee, the flag itself is still sent as the last field.
                            plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                    + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                    + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                    + jsonObject.getString("depositAmt").trim() + "|"
                                    + jsonObject.getString("productCode").trim() + "|"
                                    + jsonObject.getString("tenorInMonths").trim() + "|"
                                    + jsonObject.getString("tenorInDays").trim() + "|"
                                    + jsonObject.getString("addNomineeFlg").trim();
                        }
                    } else if (authenticationPurpose.equals("REQUEST_RD")) {
                        // Same rule as the fixed-deposit request, with an instalment amount and no
                        // day tenor.
                        String nomineeSelect = jsonObject.getString("addNomineeFlg");
                        if (nomineeSelect.equals("Yes")) {
                            plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                    + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                    + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                    + jsonObject.getString("installmentAmt").trim() + "|" + jsonObject.getString("productCode").trim() + "|"
                                    + jsonObject.getString("tenorInMonths").trim() + "|" + jsonObject.getString("addNomineeFlg").trim() + "|"
                                    + jsonObject.getString("nomineeName").trim() + "|" + jsonObject.getString("nomineeRelationship").trim() + "|"
                                    + jsonObject.getString("nomineeDob").trim() + "|" + jsonObject.optString("guardianName").trim() + "|"
                                    + jsonObject.optString("relationToNominee").trim();
                        } else {
                            plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                    + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim() + "|"
                                    + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock + "|"
                                    + jsonObject.getString("installmentAmt").trim() + "|"
                                    + jsonObject.getString("productCode").trim() + "|"
                                    + jsonObject.getString("tenorInMonths").trim() + "|"
                                    + jsonObject.getString("addNomineeFlg").trim();
                        }
                    } else if (authenticationPurpose.equals("ADD_STANDING_INSTRUCTIONS")) {
                        // Standing instructions use the beneficiary layout, with customer before
                        // account and the timestamp included.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + customerId + "|" + bundle.getString("accountKey").trim()
                                + "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + jsonObject.getString("beneficiaryId") + "|"
                                + jsonObject.getString("beneficiaryName") + "|" + jsonObject.getString("beneficiaryAccountKey")
                                + "|" + jsonObject.getString("beneficiaryIfsc") + "|" + jsonObject.getString("creditAmount") + "|"
                                + jsonObject.getString("startDate") + "|" + jsonObject.getString("endDate") + "|" + jsonObject.getString("frequencyCode");
                    } else if (authenticationPurpose.equals("MODIFY_STANDING_INSTRUCTIONS")) {
                        // Builds the fixed prefix first. The optional fields are appended after it
                        // in a set order.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + customerId + "|" + bundle.getString("accountKey").trim()
                                + "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedPINBlock + "|" + jsonObject.getString("beneficiaryId") + "|"
                                + jsonObject.getString("beneficiaryName") + "|" + jsonObject.getString("beneficiaryAccountKey")
                                + "|" + jsonObject.getString("beneficiaryIfsc");

                        // A missing or empty optional field still adds a bare "|", so positions
                        // stay fixed. Example: with only `endDate` set, the tail reads
                        // "||<endDate>||<neftSiId>".
                        if (jsonObject.has("creditAmount") && !jsonObject.getString("creditAmount").equals("")) {
                            plainString = plainString + "|" + jsonObject.getString("creditAmount");
                        } else {
                            plainString = plainString + "|";
                        }
                        if (jsonObject.has("startDate") && !jsonObject.getString("startDate").equals("")) {
                            plainString = plainString + "|" + jsonObject.getString("startDate");
                        } else {
                            plainString = plainString + "|";
                        }

                        if (jsonObject.has("endDate") && !jsonObject.getString("endDate").equals("")) {
                            plainString = plainString + "|" + jsonObject.getString("endDate");
                        } else {
                            plainString = plainString + "|";
                        }

                        if (jsonObject.has("frequencyCode") && !jsonObject.getString("frequencyCode").equals("")) {
                            plainString = plainString + "|" + jsonObject.getString("frequencyCode");
                        } else {
                            plainString = plainString + "|";
                        }

                        // `neftSiId` is required here and ends the string.
                        plainString = plainString + "|" + jsonObject.getString("neftSiId");
                    } else if (authenticationPurpose.equals("DELETE_STANDING_INSTRUCTIONS")) {
                        // Deletion sends every instruction field and requires each key to be
                        // present.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + customerId + "|" + bundle.getString("accountKey").trim()
                                + "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedPINBlock +
                                "|" + jsonObject.getString("beneficiaryId") + "|"
                                + jsonObject.getString("beneficiaryName") + "|" + jsonObject.getString("beneficiaryAccountKey") + "|" + jsonObject.getString("beneficiaryIfsc")
                                + "|" + jsonObject.getString("creditAmount") + "|" + jsonObject.getString("startDate") + "|" + jsonObject.getString("endDate")
                                + "|" + jsonObject.getString("frequencyCode") + "|" + jsonObject.getString("neftSiId");
                    } else if (authenticationPurpose.equals("DEBIT_HF_REWARDS")) {
                        // Appends currency, operation and values untrimmed.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + customerId + "|" + bundle.getString("accountKey").trim()
                                + "|" + timeStamp + "|" + ypp_request_number + "|" + encyptedPINBlock +
                                "|" + jsonObject.getString("currency") + "|"
                                + jsonObject.getString("operation") + "|" + jsonObject.getString("values");
                    }else if (authenticationPurpose.equals("CREATE_LRS")){
                        // Each `createSrActivity` value is concatenated as is; a null field
                        // becomes the text "null".
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim()
                                + "|" + customerId + "|" + ypp_request_number + "|" + encyptedPINBlock
                                + "|" + createSrActivity.panNo + "|" + createSrActivity.acctCurrency + "|" + createSrActivity.inrDebitAmt
                                + "|" + createSrActivity.fcyDebitAmt + "|" + createSrActivity.transCurrency + "|" + createSrActivity.inrCharges
                                + "|" + createSrActivity.name + "|" + createSrActivity.address + "|" + createSrActivity.bankAddress + "|" + createSrActivity.acctNo
                                + "|" + createSrActivity.benecountry + "|" + createSrActivity.swiftCode + "|" + createSrActivity.remittancecode
                                + "|" + createSrActivity.remittancedesc + "|" + createSrActivity.remittanceCountry + "|" + createSrActivity.sourceOfFund ;
                    }else if (authenticationPurpose.equals("SET_CC_CONTROLS")){
                        // Unlike the optional fields of the standing-instruction change, an absent
                        // or empty control adds no separator here. Later fields therefore shift
                        // position.
                        plainString = bundle.getString("PartnerReferenceNumber").trim() + "|" + bundle.getString("mobileNumber").trim()
                                + "|" + bundle.getString("deviceToken").trim() + "|" + bundle.getString("accountKey").trim()
                                + "|" + bundle.getString("customerId") + "|" + ypp_request_number
                                + "|" + encyptedPINBlock ;

                        // Only non-empty fields are appended; limits are sent without leading zeros
                        if (jsonObject.has("cclast4Digits")){
                            if (!jsonObject.getString("cclast4Digits").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("cclast4Digits").trim();
                            }
                        }
                        if (jsonObject.has("posDomSingleTxnLimit")){
                            if (!jsonObject.getString("posDomSingleTxnLimit").isEmpty()){
                                // Trims, then strips leading zeros but keeps one digit. Example:
                                // "000500" becomes "500". For "000", the lookahead `(?!$)` keeps
                                // the last zero, giving "0".
                                plainString = plainString + "|" + jsonObject.getString("posDomSingleTxnLimit").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }
                        }
                        if (jsonObject.has("posIntlSingleTxnLimit")){
                            if (!jsonObject.getString("posIntlSingleTxnLimit").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("posIntlSingleTxnLimit").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }

                        }

                        if (jsonObject.has("atmDomSingleTxnLimit")){
                            if (!jsonObject.getString("atmDomSingleTxnLimit").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("atmDomSingleTxnLimit").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }

                        }
                        if (jsonObject.has("atmIntlSingleTxnLimit")){
                            if (!jsonObject.getString("atmIntlSingleTxnLimit").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("atmIntlSingleTxnLimit").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }

                        }
                        if (jsonObject.has("ecomDomSingleTxnLimit")){
                            if (!jsonObject.getString("ecomDomSingleTxnLimit").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("ecomDomSingleTxnLimit").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }

                        }
                        if (jsonObject.has("ecomIntlSingleTxnLimit")){
                            if (!jsonObject.getString("ecomIntlSingleTxnLimit").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("ecomIntlSingleTxnLimit").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }

                        }
                        if (jsonObject.has("contactlessDomSingleTxnLimit")){
                            if (!jsonObject.getString("contactlessDomSingleTxnLimit").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("contactlessDomSingleTxnLimit").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }

                        }
                        if (jsonObject.has("contactlessIntlSingleTxnLimit")){
                            if (!jsonObject.getString("contactlessIntlSingleTxnLimit").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("contactlessIntlSingleTxnLimit").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }

                        }
                        // The restriction indicator is appended trimmed but keeps any leading
                        // zeros.
                        if (jsonObject.has("dpRestrictInd")){
                            if (!jsonObject.getString("dpRestrictInd").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("dpRestrictInd").trim();
                            }

                        }
                        if (jsonObject.has("dpSinglSpendLmt")){
                            if (!jsonObject.getString("dpSinglSpendLmt").isEmpty()){
                                plainString = plainString + "|" + jsonObject.getString("dpSinglSpendLmt").trim()
                                        .replaceFirst("^0+(?!$)", "");
                            }
                        }
                    }
                    // `data` holds the clear fields; `req_payload` is filled by the encryption
                    // helper below.
                    JsonObject data = new JsonObject();
                    JsonObject req_payload = new JsonObject();

                    data.addProperty("timestamp", timeStamp);
                    data.addProperty("ypp_request_number", ypp_request_number);
                    data.addProperty("pin_block", encyptedPINBlock);
                    // The receiving side gets only this hash of the metadata string, so field
                    // order and separators must match its expectation exactly.
                    data.addProperty("metadata_hash", getHash(plainString));


                    // Adding card details to the payload for the operations above
                    if (authenticationPurpose.equals("FETCH_DEBIT_CARD_DETAILS")) {
                        // Debit-card operations that need the card number add it to `data` as its
                        // own property.
                        data.addProperty("dc_card_number", jsonObject.getString("cardNumber"));
                    } else if (authenticationPurpose.equals("GENERATE_DEBIT_CARD_PIN")) {
                        data.addProperty("dc_card_number", jsonObject.getString("cardNumber"));
                        // PIN generation also sends the encrypted new-PIN block computed above.
                        data.addProperty("dc_pin_block", encryptedDebitCardBlock);
                    } else if (authenticationPurpose.equals("GENERATE_CC_PIN")) {
                        // No card number is added for credit cards; the last four digits travel
                        // only inside the hashed metadata.
                        data.addProperty("cc_pin_block", encryptedCreditCardBlock);
                    } else if (authenticationPurpose.equals("HOTLIST_DEBIT_CARD")) {
                        data.addProperty("dc_card_number", jsonObject.getString("cardNumber"));
                    } else if (authenticationPurpose.equals("UNBLOCK_DEBIT_CARD")) {
                        data.addProperty("dc_card_number", jsonObject.getString("cardNumber"));
                    } else if (authenticationPurpose.equals("BLOCK_DEBIT_CARD")) {
                        data.addProperty("dc_card_number", jsonObject.getString("cardNumber"));
                    } else if (authenticationPurpose.equals("SET_DEBIT_CARD_LIMITS")) {
                        data.addProperty("dc_card_number", jsonObject.getString("cardNumber"));
                    } else if (authenticationPurpose.equals("REISSUE_DEBIT_CARD")) {
                        data.addProperty("dc_card_number", jsonObject.getString("cardNumber"));
                    }else if (authenticationPurpose.equals("CREATE_LRS")){
                        // LRS also carries the source of funds, which likewise appears in the
                        // metadata.
                        data.addProperty("source_of_fund",createSrActivity.sourceOfFund);
                    }

                    // An empty PIN block means PIN-block encryption failed, so nothing is
                    // encrypted or returned to the callbacks.
                    if (!encyptedPINBlock.equals("")) {
                        // Fills `req_payload` from `data`, using the fragment's context and
                        // `server_publicKey`.
                        ConstantMethods.generateEncryptedRequestBody(data, req_payload, getContext(), server_publicKey);
                        Intent returnIntent = new Intent();
                        // The caller reads the encrypted payload from the "result" extra as JSON
                        // text.
                        returnIntent.putExtra("result", req_payload.toString());
                        // Only `CREATE_LRS` goes to `lrsCallback`. All other purposes use
                        // `authenticationCallBack`, which must be set.
                        if (authenticationPurpose.equals("CREATE_LRS"))
                            lrsCallback.getLRSCallBack("Success", returnIntent, "BottomAuthentication");
                        else
                            authenticationCallBack.getAuthenticationCallBack("Success", returnIntent, "BottomAuthentication");
                    }
                    // Runs whether or not a callback fired, including after an earlier encryption
                    // failure.
                    dismiss();
                } catch (JSONException e) {
                    // Missing JSON keys or malformed `TransactionDetails` end here with DB011 and
                    // the stack trace.
                    finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
                } catch (Exception e) {
                    // Covers the remaining failures, such as missing bundle keys or an unparsable
                    // new card PIN.
                    finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
                }
            } catch (NoSuchAlgorithmException e) {
                // Hashing failures from `getMpinHash` report DB011 and skip all payload building.
                finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
            } catch (InvalidKeySpecException e) {
                finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
            }

        } else {

            // At least one key has expired; nothing is hashed or sent.
            finishActivity("error", "Unable to complete authentication, please try again later", "DB038");
        }

    }

/*
 * A bottom sheet for entering and protecting an MPIN: a custom keyboard feeds an array of digit
 * fields, a server call returns a symmetric key, and that key decrypts the transaction metadata to
 * obtain a set-PIN reference. getSymmetricKey must run first, because GetDecryptedData only runs
 * from its success path and fills setPinRefNumber. encodeMpin and encryptMPIN then RSA-encrypt the
 * MPIN, using the certificate and time limit held in fields that must already be set. Static and
 * hex helpers build an XOR PIN block, while UI helpers shake, vibrate and slide views.
 */


    /**
     * Example: mPin 1234 gives "04" + "1234" + ten 'f' = "041234ffffffffff" (16 digits), and
     * characters 3 to 14 of custARQC are prefixed with "0000" to make the other operand. A PIN of
     * 15 or more digits gives no padding, because padLen is floored at zero.
     */
    public static String getDebitCardPinBlock(String mPin, String custARQC) {
        String result="";
        String pinHexaValue = "0" + mPin.length() + mPin;
        int padLen = 16 - mPin.length() - 2;
        String paddingData = new String(new char[Math.max(0, padLen)]).replace('\0', 'f');
        String pinHexaValueFinal = pinHexaValue + paddingData;
        // Clamping both indices to the length keeps substring from throwing on a short ARQC, but
        // it yields a shorter VAN, so fewer digits come out of the loop below.
        int startIndex = Math.min(3, custARQC.length());
        int endIndex = Math.min(15, custARQC.length());
        String VAN = custARQC.substring(startIndex, endIndex);
        String VANHexaValue = "0000" + VAN;
        // Both strings are reversed so that they line up from their rightmost digit; the loop XORs
        // each pair of digits and prepends the result, which puts the output back in the original
        // order.
        char[] pinBlockArray = new StringBuilder(pinHexaValueFinal).reverse().toString().toCharArray();
        char[] VANArray = new StringBuilder(VANHexaValue).reverse().toString().toCharArray();


        for (int i = 0; i < pinBlockArray.length; i++) {
            if (i < VANArray.length) {
                // Every character must be a hex digit, otherwise parseInt throws
                // NumberFormatException. Each XOR of two nibbles stays within 0 to f, so each step
                // adds exactly one lower-case character.
                int xorResult = Integer.parseInt(String.valueOf(pinBlockArray[i]), 16) ^ Integer.parseInt(String.valueOf(VANArray[i]), 16);
                String res = Integer.toHexString(xorResult);
                result = res + result;
            }else {
                break;
            }
        }
        return result;

    }


    /**
     * Accepts digits in either case; any other character throws IllegalArgumentException.
     */
    public final int fromHex(final char nybble) {
        if (nybble >= '0' && nybble <= '9')
            return nybble - '0';
        if (nybble >= 'A' && nybble <= 'F')
            return nybble - 'A' + 10;
        if (nybble >= 'a' && nybble <= 'f')
            return (nybble - 'a') + 10;
        throw new IllegalArgumentException();
    }

    public final char toHex(final int nybble) {
        if (nybble < 0 || nybble > 15)
            throw new IllegalArgumentException();
        return ("0123456789ABCDEF").charAt(nybble);
    }

    /**
     * The output is as long as a, so b must be at least that long or charAt throws. For example,
     * "1f" against "0A" gives "15".
     */
    public final String xorHex(final String a, final String b) {
        char[] chars = new char[a.length()];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = toHex(fromHex(a.charAt(i)) ^ fromHex(b.charAt(i)));
        }
        return new String(chars).toLowerCase();
    }

    public final void vibratePhone() {

        // Shakes the prompt sideways with shrinking swings, 25, 15 and then 6 pixels, over 500 ms,
        // timed to match the vibration below. It needs the fragment to be attached, because
        // getContext() is used to get the vibrator.
        ObjectAnimator anim = ObjectAnimator.ofFloat(txtenter6digit, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f);
        anim.setDuration(500);
        anim.start();
        Vibrator v = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);
        // Vibrate for 500 milliseconds
        if (Build.VERSION.SDK_INT >= 26) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(500);
        }
    }


    public final boolean isNumericAndTwoDecimal(String str) {
        // A null str makes matches throw; the catch turns that into false.
        String regex = "^\\d{0,9}|\\d{0,9}\\.\\d{1,2}$";
        try {
            return str.matches(regex);
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * The old view slides one parent width to the left in 300 ms and only becomes GONE when that
     * animation ends. The new view is made visible and slides in from the right after 250 ms, so
     * the two motions overlap for the last 50 ms.
     */
    public final void viewGoneAndSlideAnimator(final View oldView, final View newView) {
        final Animation goneAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        goneAnimation.setDuration(300);
        goneAnimation.setInterpolator(new AccelerateInterpolator());
        oldView.startAnimation(goneAnimation);

        final Animation visibilityAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        visibilityAnimation.setDuration(200);
        visibilityAnimation.setInterpolator(new AccelerateInterpolator());
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                newView.setVisibility(View.VISIBLE);
                newView.startAnimation(visibilityAnimation);
            }
        }, 250);


        goneAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                oldView.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    public final boolean isTxnLimitValid(final String s) {
        // Accepts at most 17 characters, with no decimal point, that also pass
        // ConstantMethods.isNumeric.
        if (s.length() > 17 || s.contains(".") || !ConstantMethods.isNumeric(s)) {
            return false;
        } else {
            return true;
        }
    }


    public final void changeType() {
        // Gives the keyboard the digit fields, the "setmpin" mode, both PIN layouts and this
        // fragment as the listener, then supplies its layouts; rltDummy fills two of those layout
        // arguments.
        keyboard.setBottomSheetAuthenticationEditTextArray(edit, "setmpin", lnrmpin, lnrpin, BottomSheetAuthentication.this);
        keyboard.getLayouts(rlttopmpin, rltDummy, rltDummy);
    }


    public final void getSymmetricKey(String decryptRefNumber, String pin_purpose) {
        // Shows the loader, which every callback path below except token expiry hides again.
        sdkCustomLoader.showProgress(getContext(), "", false, R.raw.clockwithborders_tpt);
        final JsonObject object = new JsonObject();
        JsonObject object1 = new JsonObject();
        String encrypteData = "";
        object.addProperty("customerId", bundle.getString("customerId"));
        object.addProperty("partnerReferenceNumber", bundle.getString("PartnerReferenceNumber"));
        object.addProperty("mobileNumber", bundle.getString("mobileNumber"));
        object.addProperty("purpose", pin_purpose);
        object.addProperty("decryptRefNumber", decryptRefNumber);
        try {
            ConstantMethods constantMethods = new ConstantMethods();
            // A new random 16-byte IV is made on every call; the same bytes encrypt the body and
            // are sent Base64-encoded in the "iv" field so that the server can decrypt.
            byte[] iv = new byte[16];
            SecureRandom prng = SecureRandom.getInstance("SHA1PRNG");
            prng.nextBytes(iv);
            encrypteData = ConstantMethods.aesNewEncrypt(object.toString(), bundle.getString("encryptionkey"), iv);
            // An empty result from aesNewEncrypt is treated as a bad "encryptionkey" and ends the
            // flow with code DB011, so no request is sent.
            if (encrypteData.equals("")) {
                finishActivity("error", "Unknown Error - invalid encryption key passed", "DB011");
            } else {
                String ivNew = "";
                // Both branches give unwrapped standard Base64, so the "iv" value is the same on
                // every API level.
                if (Build.VERSION.SDK_INT >= 26) {
                    ivNew = Base64.getEncoder().encodeToString(iv);
                } else {
                    ivNew = android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP);
                }
                object1.addProperty("iv", ivNew);
                object1.addProperty("key", bundle.getString("key"));
                object1.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
                object1.addProperty("body", encrypteData);
                ApiServices apiServices = ApiClient.getClient(getContext()).create(ApiServices.class);
                Call<GetAadhaarConsentModule> call = apiServices.getdeciphersymmetrickey(object1);
                JsonObject finalObject = object1;
                ApiClient.hitServer(getContext(), call, new ServiceCallBack() {
                    @Override
                    public void onResponse(Call call, retrofit2.Response response) {
                        try {
                            sdkCustomLoader.hideProgress();
                            Gson gson = new Gson();
                            String mResponse = gson.toJson(response.body());
                            JSONObject jsonObject = new JSONObject(mResponse);
                            GetAadhaarConsentModule getTokenModule = (GetAadhaarConsentModule) response.body();

                            // Only status "00" continues. The returned key and random value go to
                            // GetDecryptedData as Base64 strings; when the key is null or empty
                            // the flow ends with DB011. Any other status ends the flow with
                            // the server's own message and code.
                            if (getTokenModule.getResult().getApi_status().equals("00")) {
                                if (getTokenModule.getResult() == null || getTokenModule.getResult().equals("")) {
                                    finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                } else {
                                    if (getTokenModule.getResult().getKey() != null && !getTokenModule.getResult().getKey().equals("")) {
                                        String key = getTokenModule.getResult().getKey();
                                        String ivNew = getTokenModule.getResult().getRandom();
                                        GetDecryptedData(key, ivNew);
                                    } else {
                                        finishActivity("error", "UnKnown Error - Unable to process, please try again later", "DB011");
                                    }
                                }

                            } else {
                                finishActivity("error", getTokenModule.getResult().getApi_status_message(), getTokenModule.getResult().getApi_status());
                            }
                        } catch (Exception e) {
                            // Any exception while reading the response, including a null body,
                            // ends the flow as DB011 with the stack trace attached.
                            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
                            sdkCustomLoader.hideProgress();

                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        finishActivity("error", "Unknown Error - " + t.getMessage(), "DB011");
                        sdkCustomLoader.hideProgress();

                    }

                    @Override
                    public void ontokenexpired(Response response, String error) {
                        finishActivity("error", "Unknown Error - " + error, "DB011");
                    }

                    @Override
                    public void onError(String errorCode, String bodyString) {
                        finishActivity("error", "Unknown Error - " + bodyString, "DB011");
                        sdkCustomLoader.hideProgress();

                    }

                });
            }
        } catch (Exception ex) {
            finishActivity("error", "Unknown Error - " + ex.getMessage(), "DB011", Arrays.toString(ex.getStackTrace()));
            sdkCustomLoader.hideProgress();
        }

    }

    /**
     * Decrypts the "yppMetadata" string in the TransactionDetails JSON, using the key and IV that
     * the server returned, both Base64-decoded without wrapping. The plaintext must itself be
     * JSON. Parse and decrypt failures both end the flow with code DB011.
     */
    public final void GetDecryptedData(String decryptedKey, String ivNew) {

        try {
            JSONObject ecncyjson = new JSONObject(bundle.getString("TransactionDetails"));
            String decryptedString = ConstantMethods.decryptGcmMetadata(ecncyjson.getString("yppMetadata"), android.util.Base64.decode(decryptedKey, android.util.Base64.NO_WRAP), android.util.Base64.decode(ivNew, android.util.Base64.NO_WRAP));


            JSONObject jo = new JSONObject(decryptedString);
            if (jo.has("setPinRefNumber")) {
                setPinRefNumber = jo.getString("setPinRefNumber");
            }

        } catch (JSONException e) {
            e.getMessage();
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));
        } catch (Exception e) {
            e.getMessage();
            finishActivity("error", "Unknown Error - " + e.getMessage(), "DB011", Arrays.toString(e.getStackTrace()));

        }


    }

    /**
     * @param numberString
     * @return true or false
     * Description: This method is used to check whether given number is dividd by 5 and not more that 100.
     */
    public final boolean isMultipleOfFive(String numberString) {
        // Integer.parseInt also throws NumberFormatException for null, so null is logged and gives
        // false. For example "25" gives true, while "0", "105", "7" and "5.0" give false.
        try {
            final int number = Integer.parseInt(numberString);
            if (number <= 0 || number > 100) {
                return false;
            }
            return (number % 5) == 0;
        } catch (NumberFormatException e) {
            Log.e("NumberCheck", "Invalid number format: " + numberString);
            return false;
        }
    }

    /**
     * @param mpin               Is MPIN value created by user
     * @param ccMpinExpiryDate   replaced by the parsed MPIN local time
     * @param adf                format used to parse and format the dates
     * @param currentDateAndTime replaced by the current date and time
     * @return the encrypted MPIN, or an empty string when the MPIN local time has passed
     */
    @SneakyThrows
    public final String encodeMpin(String mpin, Date ccMpinExpiryDate, SimpleDateFormat adf, Date currentDateAndTime) {
        Log.d("encodeMpin", "encodeMpin method called");
        String encrptedMPIN = "";
        // The current time goes through adf twice, once to format and once to parse, so it is cut
        // to the format's precision. The date arguments are overwritten and never read.
        String formattedDate = adf.format(new Date());
        ccMpinExpiryDate = adf.parse(getCcEmiMpinLocalTime);
        currentDateAndTime = adf.parse(formattedDate);
        // With a minute-level pattern, a limit of 10:05 against a current time of 10:04:59
        // compares as 10:05 after 10:04 and encrypts. At 10:05:30 the two are equal, so the flow
        // ends with DB038 and an empty string is returned. A ParseException is rethrown unchecked
        // by @SneakyThrows.
        if (ccMpinExpiryDate.after(currentDateAndTime)) {
            //this will encode MPIN-MPIN
            encrptedMPIN = encryptMPIN(mpin, getCcEmiMpinPubCert);
            Log.d("encrpted Mpin  : {}", encrptedMPIN);
        } else {
            finishActivity("error", "Unable to complete authentication, please try again later", "DB038");
        }

        return encrptedMPIN;

    }

    /**
     * Encrypts the MPIN with RSA-OAEP using the public key taken from the given certificate.
     */
    @SneakyThrows
    public final String encryptMPIN(String base64MPIN, String clientPublicCert) {
        String encryptMpin = "";
        AadharAuthGenrator aadharAuthGenrator = AadharAuthGenrator.getInstance();
        // The key comes from the AadharAuthGenrator singleton, built from the certificate string.
        // Bad input surfaces as an exception that @SneakyThrows rethrows unchecked.
        PublicKey publicKey = aadharAuthGenrator.getPublicKey(clientPublicCert);
        Cipher cipher = null;
        cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // OAEP with SHA-1 limits the plaintext to the modulus size minus 42 bytes, so 214 bytes
        // for a 2048-bit key. The ciphertext is always as long as the modulus, so that key gives
        // 256 bytes, or 344 Base64 characters. getBytes() uses the platform's default charset.
        byte[] encryptedMpinBytes = cipher.doFinal(base64MPIN.getBytes());
        encryptMpin = android.util.Base64.encodeToString(encryptedMpinBytes, android.util.Base64.NO_WRAP);
        return encryptMpin;
    }

}
