/*
 * Shows the consent texts of the ETB consent screen as rows with a checkbox and keeps each item's
 * ticked flag in step with its box. Binding builds grey, justified HTML from the item's text. It
 * reveals the box after a short delay when the item asks for one. It then reattaches the checkbox
 * listener, so that a toggle changes the shared item and calls the activity's CheckBoxCallback.
 * Tapping the text flips the box and goes through that same listener.
 */
package com.melvebex.Adapter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvebex.ETBCustomerConsentActivity;
import com.melvebex.Modules.CustomerConsentList;
import com.melvebex.R;
import com.melvebex.interfaces.CheckBoxCallback;

import java.util.ArrayList;
import java.util.List;

public class SDKETBConsentAdapter extends RecyclerView.Adapter<SDKETBConsentAdapter.MyViewHolder> {
    /**
     * Raw List of CustomerConsentList items; it is the same list object the activity passed in,
     * and items are updated in place and read back by cast.
     */
    public List customerConsentList;
    public Context context;
    public CheckBoxCallback checkBoxCallback;
    public String lang;

    /**
     * The activity passed in is kept as the CheckBoxCallback that is told of every toggle, so it
     * must implement that interface.
     */
    public SDKETBConsentAdapter(ArrayList<CustomerConsentList> customerConsentList, Context context, ETBCustomerConsentActivity getEncryptedAadhaarInfoActivity,String lang) {
        this.context = context;
        this.customerConsentList = customerConsentList;
        this.lang = lang;
        this.checkBoxCallback = getEncryptedAadhaarInfoActivity;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every view type; attachToRoot is false because RecyclerView attaches
        // the row itself.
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
        // The two-argument Html.fromHtml exists from API 24 (N); older devices fall back to the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.txtconsent.setText(Html.fromHtml(formattedString,Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.txtconsent.setText(Html.fromHtml(formattedString));
        }

        // Flipping the box here fires the change listener set below, so a tap on the text counts
        // as a toggle too.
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

        // Only "true", in any case, shows the checkbox; null throws. It becomes visible 150 ms
        // later on the main thread, unless the holder has been rebound by then.
        if (((CustomerConsentList) customerConsentList.get(position)).getIsCheckboxRequired().equalsIgnoreCase("true")){
            // Until this runs, the box keeps whatever visibility the holder had from its last
            // binding. The position check also skips the reveal when the holder shows no row,
            // because getAdapterPosition then returns NO_POSITION.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (holder.getAdapterPosition() == position) {
                        holder.checkbox.setVisibility(View.VISIBLE);
                    }
                }
            }, 150);

        }else{
            // GONE takes the box out of the layout, unlike INVISIBLE, which keeps its space.
            holder.checkbox.setVisibility(View.GONE);
        }
        // The box takes this item's tick, with the old listener dropped first, so a recycled
        // holder shows this item's state. The captured position is the bind-time position; every
        // toggle updates that item and notifies the activity.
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
    }


    @Override
    public int getItemCount() {
        // Row count follows the shared list's size at each call.
        return this.customerConsentList.size();
    }

    /**
     * Holds the text view and checkbox, looked up once per inflated row.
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
