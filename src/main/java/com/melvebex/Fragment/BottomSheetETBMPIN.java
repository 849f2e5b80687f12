/*
 * Shows a non-cancelable bottom sheet where a PIN is typed into six boxes through an in-sheet
 * keyboard view. The joined text goes to authenticationMpinCallBack once the user completes the
 * slide gesture. The keyboard view gets the six boxes and this fragment as its listener, and
 * reports through getkeyboardCallBack whether every box is filled. That report unlocks or relocks
 * the slider and sets isMpinEnter, which the slider's touch listener reads. The cross button sends
 * a fixed error triple to bottomCancelCallBack when one was given, then closes the sheet.
 */
package com.melvebex.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ncorti.slidetoact.SlideToActView;
import com.melvebex.R;
import com.melvebex.Utils.BottomSheetKeyboardView;
import com.melvebex.interfaces.AuthenticationMpinCallBack;
import com.melvebex.interfaces.BottomCancelCallBack;
import com.melvebex.interfaces.BottomSheetKeyBoardListner;

public class BottomSheetETBMPIN extends BottomSheetDialogFragment implements BottomSheetKeyBoardListner {

    public AuthenticationMpinCallBack authenticationMpinCallBack;
    public EditText edit_box1, edit_box2, edit_box3, edit_box4, edit_box5, edit_box6;
    public Context context;
    public String type = "Authentication";
    public SlideToActView slideToActView;
    /**
     * Holds the last fill state reported by getkeyboardCallBack, and starts false so the slider
     * begins blocked.
     */
    public boolean isMpinEnter = false;
    /**
     * Only the three-argument constructor sets this, and the cross handler checks it for null
     * before calling it.
     */
    public BottomCancelCallBack bottomCancelCallBack;

    public BottomSheetETBMPIN() {
    }

    public BottomSheetETBMPIN(Context context, AuthenticationMpinCallBack authenticationMpinCallBack) {
        this.context = context;
        this.authenticationMpinCallBack = authenticationMpinCallBack;
    }

    /**
     * Same as the two-argument constructor, plus a cancel callback that the cross button reports
     * to.
     */
    public BottomSheetETBMPIN(Context context, AuthenticationMpinCallBack authenticationMpinCallBack, BottomCancelCallBack bottomCancelCallBack) {
        this.context = context;
        this.authenticationMpinCallBack = authenticationMpinCallBack;
        this.bottomCancelCallBack = bottomCancelCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.custom_bottom_sheet_dialog_theme_tpt);
        // A sheet the system re-creates has lost what its host handed it (the callbacks), so it
        // closes; the host shows a new one.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets FLAG_SECURE on the sheet's dialog window so the PIN screen is blocked from
        // screenshots and screen recording.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View view = inflater.inflate(R.layout.bottom_sheet_etb_mpin, container, false);
        // With this off, back presses and outside taps leave the sheet open, so it closes only
        // through the cross or a completed slide.
        setCancelable(false);
        edit_box1 = view.findViewById(R.id.edit_box1);
        edit_box2 = view.findViewById(R.id.edit_box2);
        edit_box3 = view.findViewById(R.id.edit_box3);
        edit_box4 = view.findViewById(R.id.edit_box4);
        edit_box5 = view.findViewById(R.id.edit_box5);
        edit_box6 = view.findViewById(R.id.edit_box6);
        slideToActView = view.findViewById(R.id.example);
        ImageView img_cross = view.findViewById(R.id.img_cross);
        slideToActView.setDuplicateParentStateEnabled(true);
        // The slider starts locked and greyed until the keyboard reports that all six boxes are
        // filled.
        slideToActView.setLocked(true);
        slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));

        img_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomCancelCallBack != null)
                    bottomCancelCallBack.getBottomCallBack("error", "ETBMPIN not completed by customer", "DB035");
                dismiss();
            }
        });
        slideToActView.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideToActView slideToActView) {
                // Joins the boxes in order from box1 to box6, so boxes holding
                // "1","2","3","4","5","6" give "123456". No length check is made here; the slider
                // only unlocks after the keyboard reports every box filled.
                String mpin = edit_box1.getText().toString() + edit_box2.getText().toString() + edit_box3.getText().toString() + edit_box4.getText().toString() + edit_box5.getText().toString() + edit_box6.getText().toString();
                authenticationMpinCallBack.getAuthenticationMpin(mpin);
                // Closes the sheet right after handing off the PIN, so a second slide cannot
                // submit again.
                dismiss();
            }
        });

        // Swallow touches on the slider until the full MPIN has been entered
        slideToActView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch so the slider never sees it. Once isMpinEnter
                // is true, it returns false and the slider handles the drag normally.
                boolean value = isMpinEnter ? false : true;
                return value;
            }
        });

        // These locals shadow the fields only to build the array; box1 to box6 is the order the
        // keyboard view receives.
        EditText edit_box1, edit_box2, edit_box3, edit_box4, edit_box5, edit_box6;
        edit_box1 = this.edit_box1;
        edit_box2 = this.edit_box2;
        edit_box3 = this.edit_box3;
        edit_box4 = this.edit_box4;
        edit_box5 = this.edit_box5;
        edit_box6 = this.edit_box6;
        EditText edit[] = {edit_box1, edit_box2, edit_box3, edit_box4, edit_box5, edit_box6};

        BottomSheetKeyboardView keyboard = view.findViewById(R.id.keyboard);
        this.edit_box1.setTextIsSelectable(true);
        // The keyboard view is wired to an input connection created from the first box.
        InputConnection ic = this.edit_box1.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(ic);
        keyboard.setDebitcardMpinBottom(edit, type, BottomSheetETBMPIN.this);
        // Keeps the system keyboard from opening when box1 gains focus, so input comes only from
        // the in-sheet keyboard.
        this.edit_box1.setShowSoftInputOnFocus(false);
        return view;
    }

    @Override
    public void getkeyboardCallBack(boolean isAllFileld) {
        if (isAllFileld) {
            slideToActView.setLocked(false);
            slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_btn_active_color));
            slideToActView.setIconColor(ContextCompat.getColor(getContext(), R.color.tpt_btn_active_color));
            isMpinEnter=true;
        } else {
            isMpinEnter=false;
            slideToActView.setLocked(true);
            slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));
            slideToActView.setIconColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));
        }
    }
}
