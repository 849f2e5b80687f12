/*
 * Shows a language list with one radio button per row and keeps a single selection in rowposition.
 * A radio tap stores the tapped position, reports it to the bottom sheet through
 * LoginLanguageInterface, and rebinds every row so that only the matching row stays checked.
 */
package com.melvebex.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvebex.Fragment.BottomLanguageSheet;
import com.melvebex.Modules.LanguageModule;
import com.melvebex.R;
import com.melvebex.interfaces.LoginLanguageInterface;

import java.util.List;

public class LoginLanguageListAdapter extends RecyclerView.Adapter<LoginLanguageListAdapter.MyViewHolder> {
    public Context context;
    public LoginLanguageInterface loginLanguageInterface;
    /**
     * Index of the checked row, seeded by the caller. A value outside 0 to size minus 1 leaves
     * every row unchecked.
     */
    public int  rowposition;
    /**
     * A raw List, so each element is cast to LanguageModule when it is bound.
     */
    public List languageModuleList;

    public LoginLanguageListAdapter(List<LanguageModule> languageModuleList, Context context, int rowposition, BottomLanguageSheet bottomLanguageSheet) {
        this.languageModuleList=languageModuleList;
        this.context=context;
        this.rowposition=rowposition;
        // The sheet is stored as the callback, so it must implement LoginLanguageInterface for
        // this assignment to compile.
        loginLanguageInterface = bottomLanguageSheet;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.langlist_items_layout, parent, false);
        return new MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtlangname.setText(((LanguageModule) languageModuleList.get(position)).getLanguageName());
        holder.txttranslatedlangname.setText(((LanguageModule) languageModuleList.get(position)).getTranslatedName());
        // setButtonTintList exists from API 21. Older devices only get a highlight color instead
        // of a tinted button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            holder.radioButton.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tpt_btn_active_color)));
        } else {
            holder.radioButton.setHighlightColor(context.getResources().getColor(R.color.tpt_btn_active_color));
        }
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowposition = position;
                loginLanguageInterface.getSelectedRow(position);
                // Rebinding all rows is what clears the previously checked button, since each
                // row's checked state comes only from rowposition below.
                notifyDataSetChanged();
            }
        });
        // Set on every bind, not only for the selected row, because a recycled holder may still be
        // checked from another row.
        if (rowposition == position){
            holder.radioButton.setChecked(true);
        }else{
            holder.radioButton.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return languageModuleList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rltmain;
        public RadioButton radioButton;
        public TextView txtlangname, txttranslatedlangname;
        public RelativeLayout rltbackground;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtlangname=itemView.findViewById(R.id.txtlangname);
            txttranslatedlangname=itemView.findViewById(R.id.txttranslatedlangname);
            rltmain=itemView.findViewById(R.id.rltmain);
            rltbackground=itemView.findViewById(R.id.rltbackground);
            radioButton=itemView.findViewById(R.id.radioButton);
        }
    }
}
