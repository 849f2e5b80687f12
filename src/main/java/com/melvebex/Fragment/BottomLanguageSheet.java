/*
 * A bottom sheet that lets the user pick English or Hindi and reports the pick to the host as a
 * language code. The selected row is held in rowposition. It starts from saved state or from the
 * language passed in, and the list adapter updates it through getSelectedRow. Save maps it to "HI"
 * or "ENG", hands that to AadharBottomLanguageInterface.getlanguage and dismisses. Cancel
 * dismisses without reporting anything.
 */
package com.melvebex.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvebex.Adapter.LoginLanguageListAdapter;
import com.melvebex.GetEncryptedAadhaarInfoActivity;
import com.melvebex.Modules.LanguageModule;
import com.melvebex.R;
import com.melvebex.interfaces.AadharBottomLanguageInterface;
import com.melvebex.interfaces.LoginLanguageInterface;

import java.util.ArrayList;

public class BottomLanguageSheet extends BottomSheetDialogFragment implements LoginLanguageInterface {
    /**
     * Index of the selected row in the language list; it is saved across re-creation.
     */
    public int rowposition;
    /**
     * The list holds totalLanguage + 1 rows, so 1 gives two.
     */
    public int totalLanguage = 1;
    public String language = "";

    public AadharBottomLanguageInterface aadharBottomLanguageInterface;
    /**
     * No-argument form, used when the fragment system re-creates the sheet; onCreate then takes
     * the listener from the activity.
     */
    public BottomLanguageSheet() {
    }

    public BottomLanguageSheet(String language, GetEncryptedAadhaarInfoActivity getEncryptedAadhaarInfoActivity) {
        this.language = language;
        this.aadharBottomLanguageInterface = getEncryptedAadhaarInfoActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_bottom_sheet_dialog_theme_tpt);
        // The activity is used only when no listener was handed in and the activity implements the
        // interface.
        if (aadharBottomLanguageInterface == null && getActivity() instanceof AadharBottomLanguageInterface) {
            aadharBottomLanguageInterface = (AadharBottomLanguageInterface) getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("rowposition", rowposition);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ArrayList<LanguageModule> languageModuleArrayList;
        View inflate = layoutInflater.inflate(R.layout.changelang_layout, viewGroup, false);
        RecyclerView rcylanglist = inflate.findViewById(R.id.rcylanglist);

        LinearLayout lnrCancel = (LinearLayout) inflate.findViewById(R.id.lnrCancel);
        LinearLayout lnrSave =  (LinearLayout) inflate.findViewById(R.id.lnrSave);

        languageModuleArrayList = new ArrayList<LanguageModule>();
        // With totalLanguage 1 the loop runs for i = 0 (English) and i = 1 (Hindi); any row past
        // index 1 would get no names set.
        for (int i = 0; i <= this.totalLanguage; i++) {
            LanguageModule languageModule = new LanguageModule();
                if (i == 0) {
                    languageModule.setLanguageName("English");
                    languageModule.setTranslatedName("English");
                } else if (i == 1) {
                    languageModule.setLanguageName("Hindi");
                    languageModule.setTranslatedName("\u0939\u093f\u0928\u094d\u0926\u0940");
                }
            languageModuleArrayList.add(languageModule);
        }

        // Saved state wins over the passed language. Without it, "HIN" or "HI" in any case selects
        // Hindi, and anything else, including the empty default, selects English. For example,
        // language "hi" gives row 1.
        if (bundle != null)
            rowposition = bundle.getInt("rowposition", 0);
        else if (language.equalsIgnoreCase("HIN") || language.equalsIgnoreCase("HI"))
            rowposition=1;
        else
             rowposition=0;

        // The adapter gets the starting row and this sheet as its LoginLanguageInterface, so a tap
        // on a row comes back through getSelectedRow.
        LoginLanguageListAdapter loginLanguageListAdapter = new LoginLanguageListAdapter( languageModuleArrayList, getContext(), rowposition,BottomLanguageSheet.this);
        rcylanglist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcylanglist.setAdapter(loginLanguageListAdapter);


        lnrCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    dismiss();
            }
        });
        lnrSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pick is matched by name, not index: "Hindi" reports "HI" and every other row
                // reports "ENG". So an input of "HIN" comes back as "HI".
                if (languageModuleArrayList.get(rowposition).getLanguageName().equals("Hindi"))
                {
                    aadharBottomLanguageInterface.getlanguage("HI");
                }
                else
                {
                    aadharBottomLanguageInterface.getlanguage("ENG");
                }
                dismiss();
            }
        });
        return inflate;
    }
    @Override
    public void getSelectedRow(int position) {
        rowposition = position;
    }
}
