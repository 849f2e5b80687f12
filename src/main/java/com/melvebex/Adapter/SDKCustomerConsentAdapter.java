/*
 * Shows a list of consent texts as rows with a checkbox and keeps each item's ticked flag in step
 * with its box. The adapter holds the very list the activity passes in and changes those items in
 * place. Every tick or untick calls the activity's CheckBoxCallback with no arguments, so the
 * activity has to read the new state from the items. Tapping the text flips the box and goes
 * through the same listener.
 */
package com.melvebex.Adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvebex.GetCustomerConsentActivity;
import com.melvebex.Modules.CustomerConsentList;
import com.melvebex.R;
import com.melvebex.interfaces.CheckBoxCallback;

import java.util.ArrayList;
import java.util.List;

public class SDKCustomerConsentAdapter extends RecyclerView.Adapter<SDKCustomerConsentAdapter.MyViewHolder>{
    /**
     * Raw List of CustomerConsentList items, so every read casts back to that type. It is the list
     * object passed to the constructor, not a copy, so the adapter and the activity see the same
     * items.
     */
    public List customerConsentList;
    public Context context;
    public CheckBoxCallback checkBoxCallback;
    public String language;
    /**
     * The activity passed in is kept as the CheckBoxCallback that is told of each toggle, so it
     * must implement that interface.
     */
    public SDKCustomerConsentAdapter(ArrayList<CustomerConsentList> customerConsentList, Context context, GetCustomerConsentActivity getCustomerConsentActivity,String language) {

        this.context = context;
        this.customerConsentList = customerConsentList;
        this.language = language;
        this.checkBoxCallback = getCustomerConsentActivity;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the view type; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customer_consent_items_layout, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String consent = "<html><body><p align=\"justify\">";
        consent += ((CustomerConsentList) customerConsentList.get(position)).getConsentText();
        consent += "</p></body></html>";

        String formattedString = "<font color='grey'>"+consent+"</font>";
        // The two-argument Html.fromHtml exists from API 24 (N); older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.txtconsent.setText(Html.fromHtml(formattedString,Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.txtconsent.setText(Html.fromHtml(formattedString));
        }


        // The tap flips the box. Because the change listener is on the box itself, a tap on the
        // text also updates the item and calls the activity.
        holder.txtconsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!holder.checkbox.isChecked()) {
                    holder.checkbox.setChecked(true);
                }else{
                    holder.checkbox.setChecked(false);
                }
            }
        });

        // Only "true", in any letter case, shows the box, and a null value throws. Any other value
        // hides it with INVISIBLE, which keeps its space in the row.
        if (((CustomerConsentList) customerConsentList.get(position)).getIsCheckboxRequired().equalsIgnoreCase("true")){
            holder.checkbox.setVisibility(View.VISIBLE);
        }else{
            holder.checkbox.setVisibility(View.INVISIBLE);
        }
        // The old listener is dropped and the box takes this item's tick before the new listener
        // is set, so a recycled holder shows this item's state and writes nothing into the item it
        // showed before. The captured position is the bind-time position.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(((CustomerConsentList) customerConsentList.get(position)).isIschecked());
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ((CustomerConsentList) customerConsentList.get(position)).setIschecked(true);
                }else{
                    ((CustomerConsentList) customerConsentList.get(position)).setIschecked(false);
                }
                checkBoxCallback.getCallBack();
            }
        });

        if(((CustomerConsentList) this.customerConsentList.get(position)).getLanguageCode() != null && !((CustomerConsentList) this.customerConsentList.get(position)).getLanguageCode().equalsIgnoreCase("")) {
            this.language.equalsIgnoreCase(((CustomerConsentList) this.customerConsentList.get(position)).getLanguageCode());
        }

    }


    @Override
    public int getItemCount() {
        // Row count is the shared list's size at the moment of each call.
        return this.customerConsentList.size();
    }

    /**
     * Holds the text view and checkbox, looked up once per inflated row so that binding does no
     * view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtconsent;
        public CheckBox checkbox;

        public MyViewHolder(View view) {
            super(view);

            txtconsent = (TextView) view.findViewById(R.id.txtconsent);
            checkbox = view.findViewById(R.id.checkbox);
        }
    }
}
