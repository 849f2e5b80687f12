/*
 * A bottom sheet that collects a six-character MPIN in six boxes through an in-sheet keypad and
 * passes it on once a slide control is completed. The keypad view gets the boxes and this sheet as
 * its BottomSheetKeyBoardListner. getkeyboardCallBack takes a flag: true unlocks the slide and
 * sets isMpinEnter, and false relocks it. The slide's touch listener reads isMpinEnter. A
 * completed slide joins the boxes, hands the string to AuthenticationMpinCallBack and dismisses.
 * The cross reports a cancel through BottomCancelCallBack when one is set.
 */
package com.melvebex.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ncorti.slidetoact.SlideToActView;
import com.melvebex.R;
import com.melvebex.Utils.BottomSheetKeyboardView;
import com.melvebex.interfaces.AuthenticationMpinCallBack;
import com.melvebex.interfaces.BottomCancelCallBack;
import com.melvebex.interfaces.BottomSheetKeyBoardListner;

public class BottomSheetDebitCardSetMpin extends BottomSheetDialogFragment implements BottomSheetKeyBoardListner {
    /**
     * True only while the slide is unlocked; while it is false the slide's touch listener swallows
     * every touch.
     */
    public boolean isMpinEnter = false;
    public SlideToActView slideToActView;
    public Context context;
    public AuthenticationMpinCallBack authenticationMpinCallBack;
    public BottomCancelCallBack bottomCancelCallBack;
    /**
     * Handed to the keypad view along with the boxes; none of the constructors change it.
     */
    public String type = "Authentication";

    /**
     * Only this form sets the MPIN receiver that a completed slide calls without a null check.
     */
    public BottomSheetDebitCardSetMpin(Context context, AuthenticationMpinCallBack authenticationMpinCallBack, String string) {
        this.context = context;
        this.authenticationMpinCallBack = authenticationMpinCallBack;
    }
    public BottomSheetDebitCardSetMpin(Context context) {

        this.context = context;
    }

    /**
     * No-argument form for re-creation by the fragment system.
     */
    public BottomSheetDebitCardSetMpin() {
    }

    /**
     * The six boxes in entry order; box 1 holds the first character of the MPIN.
     */
    public EditText edit_box1,edit_box2,edit_box3,edit_box4,edit_box5,edit_box6;

    /**
     * Gives boxes 2 to 6 delete handling. On a delete key-down, an empty box sends focus back to
     * the previous box and clears it, while a non-empty box only clears itself. For example, with
     * boxes 1 to 3 filled and box 4 focused and empty, delete clears box 3 and focuses it. Box 1
     * gets a touch listener that returns false, so it consumes nothing, and a focus listener that
     * does nothing.
     */
    private void setkeyAction() {
        edit_box1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event1) {
                return false;
            }
        });
        edit_box1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        edit_box2.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled; up events return false, so each press acts once.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                        if (edit_box2.getText().toString().isEmpty()) {
                            edit_box1.requestFocus();
                            edit_box1.getText().clear();
                        } else
                            edit_box2.getText().clear();
                        // Returning true consumes the delete, so the box's own delete handling
                        // does not also run.
                        return true;
                    default:
                        // Any other key is left to the box's default handling.
                        return false;
                }
            }
        });
        edit_box3.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                        if (edit_box3.getText().toString().isEmpty()) {

                            edit_box2.requestFocus();
                            edit_box2.getText().clear();
                        } else
                            edit_box3.getText().clear();
                        return true;
                    default:
                        return false;
                }
            }
        });
        edit_box4.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                        if (edit_box4.getText().toString().isEmpty()) {

                            edit_box3.requestFocus();
                            edit_box3.getText().clear();
                        } else
                            edit_box4.getText().clear();
                        return true;
                    default:
                        return false;
                }
            }
        });
        edit_box5.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                        if (edit_box5.getText().toString().isEmpty()) {

                            edit_box4.requestFocus();
                            edit_box4.getText().clear();
                        } else
                            edit_box5.getText().clear();
                        return true;
                    default:
                        return false;
                }
            }
        });
        edit_box6.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                        if (edit_box6.getText().toString().isEmpty()) {

                            edit_box5.requestFocus();
                            edit_box5.getText().clear();
                        } else
                            edit_box6.getText().clear();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_bottom_sheet_dialog_theme_tpt);
        // A sheet the system re-creates has lost what its host handed it (the callbacks), so it
        // closes; the host shows a new one.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // FLAG_SECURE on the sheet's dialog window blocks screenshots and screen recording.
        Window window = getDialog().getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        View view = inflater.inflate(R.layout.bottom_sheet_debitcard_setmpin,container,false);
        // With cancel off, back and taps outside do not dismiss. The sheet closes only through the
        // cross, a completed slide, or the re-creation check in onCreate.
        setCancelable(false);
        edit_box1 = (EditText) view.findViewById(R.id.edit_box1);
        edit_box2 = (EditText) view.findViewById(R.id.edit_box2);
        edit_box3 = (EditText) view.findViewById(R.id.edit_box3);
        edit_box4 = (EditText) view.findViewById(R.id.edit_box4);
        edit_box5 = (EditText) view.findViewById(R.id.edit_box5);
        edit_box6 = (EditText) view.findViewById(R.id.edit_box6);

        slideToActView = (SlideToActView) view.findViewById(R.id.example);
        ImageView img_cross = (ImageView) view.findViewById(R.id.img_cross);
        slideToActView.setDuplicateParentStateEnabled(true);
        // The slide starts locked and grey; getkeyboardCallBack unlocks it and gives it colour.
        slideToActView.setLocked(true);
        slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));

        img_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed status, message and code are reported only when a cancel callback has
                // been set; the sheet closes either way.
                if (bottomCancelCallBack != null){
                    bottomCancelCallBack.getBottomCallBack("error", "ETBMPIN not completed by customer", "DB035");
                }
                dismiss();
            }
        });

        slideToActView.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideToActView slideToActView) {
                    // Joins the boxes in order, so boxes holding 1, 2, 3, 4, 5, 6 give "123456".
                    // An empty box adds nothing to the string.
                    String MPIN = edit_box1.getText().toString() + edit_box2.getText().toString() + edit_box3.getText().toString()+
                            edit_box4.getText().toString()+ edit_box5.getText().toString() + edit_box6.getText().toString();
                    // The receiver is called before dismiss, while the boxes still hold their
                    // text.
                    authenticationMpinCallBack.getAuthenticationMpin(MPIN);
                    dismiss();

            }
        });

            slideToActView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets the slide handle the touch; returning true consumes it,
                    // so the user can't drag until isMpinEnter is set.
                    if (isMpinEnter){
                        return false;
                    }else{
                        return true;
                    }
                }
            });

        // Only box 1 starts enabled; boxes 2 to 6 start disabled.
        edit_box2.setEnabled(false);
        edit_box3.setEnabled(false);
        edit_box4.setEnabled(false);
        edit_box5.setEnabled(false);
        edit_box6.setEnabled(false);


        // Cursors stay hidden in all six boxes.
        edit_box1.setCursorVisible(false);
        edit_box2.setCursorVisible(false);
        edit_box3.setCursorVisible(false);
        edit_box4.setCursorVisible(false);
        edit_box5.setCursorVisible(false);
        edit_box6.setCursorVisible(false);

        // Array order is entry order; the keypad view receives it together with type and this
        // sheet as its listener.
        EditText[] edit = {
                edit_box1,
                edit_box2,
                edit_box3,
                edit_box4,
                edit_box5,
                edit_box6,
        };

        // Key listeners are attached only after all six boxes are found, since each one touches
        // its neighbour.
        setkeyAction();
        BottomSheetKeyboardView keyboard = (BottomSheetKeyboardView) view.findViewById(R.id.keyboard);
        edit_box1.setTextIsSelectable(true);
        // The keypad writes through an input connection made from box 1 with an empty EditorInfo.
        InputConnection ic = edit_box1.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(ic);
        keyboard.setDebitcardMpinBottom(edit,type,this);

        // Keeps the system soft keyboard from opening when box 1 gains focus, so only the in-sheet
        // keypad is used.
        edit_box1.setShowSoftInputOnFocus(false);

        return view;
    }
    @Override
    public void getkeyboardCallBack(boolean isAllFileld) {
        if (isAllFileld){
            slideToActView.setLocked(false);
            slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_btn_active_color));
            slideToActView.setIconColor(ContextCompat.getColor(getContext(), R.color.tpt_btn_active_color));
            isMpinEnter = true;
        }else{
            isMpinEnter = false;
            slideToActView.setLocked(true);
            slideToActView.setOuterColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));
            slideToActView.setIconColor(ContextCompat.getColor(getContext(), R.color.tpt_slide_disable_color));
        }
    }
}
