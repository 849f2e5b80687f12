/*
 * Binds a list of PartnerDetailsModule entries to label and value rows for a bottom-sheet summary,
 * and the type string decides which getter fills each row and which label it shows. Row i always
 * reads its value from list element i, so callers must supply the entries in the order the chosen
 * type expects. getItemCount gives one row per element. Positions past the last labelled row for
 * that type are hidden rather than removed. Types other than the five named ones fall through to a
 * two-row nominee layout.
 */
package com.melvebex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvebex.Modules.PartnerDetailsModule;
import com.melvebex.R;

import java.util.ArrayList;

public class BottomPartnerDetailsAdapter extends RecyclerView.Adapter<BottomPartnerDetailsAdapter.MyViewHolder> {
    /**
     * Supplies both the row count and the values. The element at index i feeds only row i, so for
     * "BENE" element 0 gives the name, element 1 the account number and element 2 the IFSC.
     */
    public ArrayList<PartnerDetailsModule> jsonObjectList;
    public Context context;
    /**
     * Compared with equals against fixed strings in onBindViewHolder, so it must be non-null. Any
     * unmatched value, including one that differs only in case, selects the nominee rows.
     */
    public String type;
    public BottomPartnerDetailsAdapter(ArrayList<PartnerDetailsModule> jsonObjectList, Context context,String type) {
        this.context=context;
        this.jsonObjectList=jsonObjectList;
        this.type=type;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View listItem = layoutInflater.inflate(R.layout.bottom_sheet_partner_details_items_layout, parent, false);
        return new MyViewHolder(listItem);    }

    @Override
    public void onBindViewHolder(@NonNull BottomPartnerDetailsAdapter.MyViewHolder holder, int position) {
     // Reset to visible first because a recycled holder may have been hidden by an earlier bind at
     // an out-of-range position. Without this reset, a valid row could stay blank.
     holder.rltmain.setVisibility(View.VISIBLE);
     if (type.equals("BENE")){
         if (position==0){
             holder.txtvalue.setText(jsonObjectList.get(position).getBeneficiaryName());
             holder.txttittle.setText("Bene Name");
         }else if(position==1){
             holder.txtvalue.setText(jsonObjectList.get(position).getBeneficiaryAccountNo());
             holder.txttittle.setText("Bene Account No");
         }else if (position==2){
             // Only this field is upper-cased before display. The other values are passed to
             // setText as returned.
             holder.txtvalue.setText(jsonObjectList.get(position).getBeneficiaryIfsc().toUpperCase());
             holder.txttittle.setText("Bene IFSC");
         }else {
             // Under BENE, a list longer than three entries keeps the extra rows but sets them
             // GONE, so they take no space.
             holder.rltmain.setVisibility(View.GONE);
         }
     }else
     if (type.equals("FUND_TRANSC")){
         if (position==0){
             holder.txtvalue.setText(jsonObjectList.get(position).getBeneficiaryName());
             holder.txttittle.setText("Bene Name");
         }else if(position==1){
             holder.txtvalue.setText(jsonObjectList.get(position).getTransferAmount());
             holder.txttittle.setText("Amount");
         }else if (position==2){
             holder.txtvalue.setText(jsonObjectList.get(position).getBeneficiaryTransferMode());
             holder.txttittle.setText("Transfer Mode");
         }else {
             holder.rltmain.setVisibility(View.GONE);
         }
     }else if (type.equals("DebitCard")){
            if (position==0){
                holder.txtvalue.setText(jsonObjectList.get(position).getCustomerId());
                holder.txttittle.setText("Customer Id");
            }else if (position==1){
                holder.txtvalue.setText(jsonObjectList.get(position).getCardNumber());
                holder.txttittle.setText("Card Number");
            }else {
                holder.rltmain.setVisibility(View.GONE);
            }
    }else if (type.equals("SET_DEBIT_CARD_LIMITS")){
            if (position==0) {
                holder.txtvalue.setText(jsonObjectList.get(position).getCustomerId());
                holder.txttittle.setText("Customer Id");
            } else if(position==1){
                holder.txtvalue.setText(jsonObjectList.get(position).getCardNumber());
                holder.txttittle.setText("Card Number");
            } else if(position==2){
                holder.txtvalue.setText(jsonObjectList.get(position).getInternationalFlag());
                holder.txttittle.setText("International Flag");
            } else if(position==3){
                holder.txtvalue.setText(jsonObjectList.get(position).getBudgetFlag());
                holder.txttittle.setText("Budget Flag");
            } else if(position==4){
                holder.txtvalue.setText(jsonObjectList.get(position).getATMDomLimit());
                holder.txttittle.setText("Atm Domestic Limit");
            } else if(position==5){
                holder.txtvalue.setText(jsonObjectList.get(position).getATMIntLimit());
                holder.txttittle.setText("Atm International Limit");
            } else if(position==6){
                holder.txtvalue.setText(jsonObjectList.get(position).getPosDomLimit());
                holder.txttittle.setText("Pos Domestic Limit");
            } else if(position==7){
                holder.txtvalue.setText(jsonObjectList.get(position).getPosIntLimit());
                holder.txttittle.setText("Pos International Limit");
            } else if(position==8){
                holder.txtvalue.setText(jsonObjectList.get(position).getEcomDomLimit());
                holder.txttittle.setText("Ecom Domestic Limit");
            } else if(position==9){
                holder.txtvalue.setText(jsonObjectList.get(position).getEcomIntLimit());
                holder.txttittle.setText("Ecom International Limit");
            } else if(position==10){
                holder.txtvalue.setText(jsonObjectList.get(position).getContactlessDomLimit());
                holder.txttittle.setText("Contactless Domestic Limit");
            } else if(position==11){
                holder.txtvalue.setText(jsonObjectList.get(position).getContactlessIntLimit());
                holder.txttittle.setText("Contactless International Limit");
            }
            else {
                holder.rltmain.setVisibility(View.GONE);
            }
        }else if (type.equals("REISSUE_DEBIT_CARD")){
            if (position==0){
                holder.txtvalue.setText(jsonObjectList.get(position).getCustomerId());
                holder.txttittle.setText("Customer Id");
            }else if (position==1){
                holder.txtvalue.setText(jsonObjectList.get(position).getCardNumber());
                holder.txttittle.setText("Card Number");
            }else if (position==2){
                holder.txtvalue.setText(jsonObjectList.get(position).getCardProductCode());
                holder.txttittle.setText("CardProductCode");
            }else if (position==3){
                holder.txtvalue.setText(jsonObjectList.get(position).getCardType());
                holder.txttittle.setText("cardType");
            }else if (position==4){
                holder.txtvalue.setText(jsonObjectList.get(position).getReasonCode());
                holder.txttittle.setText("ReasonCode");
            }else {
                holder.rltmain.setVisibility(View.GONE);
            }
        }
     else {
         // Default branch, reached for any type not matched above. It shows the nominee name at
         // position 0 and the relationship at position 1.
         if (position==0){
             holder.txtvalue.setText(jsonObjectList.get(position).getNomineeName());
             holder.txttittle.setText("Nominee Name");
         }else if (position==1){
             holder.txtvalue.setText(jsonObjectList.get(position).getNomineeRelationship());
             holder.txttittle.setText("Nominee Relationship");
         }else {
             holder.rltmain.setVisibility(View.GONE);
         }
     }

    }

    @Override
    public int getItemCount() {
        // Counts every element, including ones the chosen type hides, so hidden rows still exist
        // as items that take no space.
        return jsonObjectList.size();
    }

    /**
     * Caches the three views looked up once per inflated item, so binding only sets text and
     * visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rltmain;
        public TextView txttittle, txtvalue;

        public MyViewHolder(View itemView) {
            super(itemView);
            txttittle=itemView.findViewById(R.id.txttittle);
            txtvalue=itemView.findViewById(R.id.txtvalue);
            rltmain=itemView.findViewById(R.id.rltmain);

        }
    }
}
