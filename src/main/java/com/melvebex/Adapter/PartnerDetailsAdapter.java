/*
 * Shows a list of PartnerDetailsModule records as title and value rows in a RecyclerView. The type
 * string given at construction decides which getter and which fixed caption each row position
 * uses. onCreateViewHolder inflates one row layout, and MyViewHolder caches its two text views and
 * two containers. onBindViewHolder reads the record at the same index as the row, fills both
 * texts, and hides the row when the position is past that type's last field or an optional value
 * is blank. getItemCount fixes the count for four types and uses the list size for all others, so
 * the list must be at least that long.
 */
package com.melvebex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvebex.Fragment.BottomSheetAuthentication;
import com.melvebex.Modules.PartnerDetailsModule;
import com.melvebex.R;
import com.melvebex.Utils.ConstantMethods;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Keeps no per-row state of its own. Every bind decides again from type, position and the record,
 * so a holder carries nothing over from its previous row apart from view properties the bind does
 * not reset.
 */
public class PartnerDetailsAdapter extends RecyclerView.Adapter<PartnerDetailsAdapter.MyViewHolder> {
    /**
     * Used only to resolve colour resources in dark mode. Inflation uses the parent's context
     * instead.
     */
    public Context context;
    /**
     * Selects both the row mapping in onBindViewHolder and the count in getItemCount. It is
     * compared with case-sensitive equals, so it must match the constants exactly. It must also be
     * non-null, or both methods throw a NullPointerException.
     */
    public String type;
    /**
     * Held as a raw ArrayList, so every element read during binding is cast back to
     * PartnerDetailsModule. An element of another type fails that cast with a ClassCastException.
     */
    public ArrayList jsonObjectList;

    /**
     * Stores the given list reference as it is. Later changes to that list are therefore what the
     * next bind and getItemCount see.
     */
    public PartnerDetailsAdapter(ArrayList<PartnerDetailsModule> jsonObjectList, Context context, String Type) {
        this.context = context;
        this.jsonObjectList = jsonObjectList;
        this.type = Type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. Passing
        // the parent still lets the row's layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.partner_details_items_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Both containers are made visible first because holders are recycled. A holder hidden for
        // one position would otherwise stay hidden when it is reused for a row that should show.
        holder.rltmain.setVisibility(View.VISIBLE);
        holder.lnrmain.setVisibility(View.VISIBLE);
        // equalsIgnoreCase is called on the static theme string, so that string must be non-null
        // whenever any row binds. Outside dark mode, this method does not touch the text colours.
        if (BottomSheetAuthentication.themeModeBS.equalsIgnoreCase("dark")) {
            holder.txttittle.setTextColor(context.getColor(R.color.tpt_btn_white));
            holder.txtvalue.setTextColor(context.getColor(R.color.tpt_btn_white));
        }
        // BENE maps positions 0 to 3 to name, account number, IFSC and transfer mode. Any later
        // position is hidden through rltmain.
        if (type.equals("BENE")) {
            if (position == 0) {
                // Each row reads its own record: position 0 takes the name from element 0,
                // position 1 takes the account number from element 1, and so on. To show one
                // record across all rows, a caller has to place that record at every index.
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryName());
                holder.txttittle.setText("Bene Name");
            } else if (position == 1) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryAccountNo());
                holder.txttittle.setText("Bene Account No");
            } else if (position == 2) {
                // The IFSC is trimmed before the blank test, so a value of spaces only counts as
                // missing, and a null value throws here. When blank, only lnrmain is hidden and
                // rltmain stays visible, unlike the out-of-range branch.
                if (!((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryIfsc().trim().equals("")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryIfsc().toUpperCase());
                    holder.txttittle.setText("Bene IFSC");
                } else {
                    holder.lnrmain.setVisibility(View.GONE);
                }
            } else if (position == 3) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryTransferMode());
                holder.txttittle.setText("Transfer Mode");
            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("FUND_TRANSC")) {
            if (position == 0) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryName());
                holder.txttittle.setText("Bene Name");
            } else if (position == 1) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryAccountNo());
                holder.txttittle.setText("Bene Account No");
            } else if (position == 2) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryIfsc().toUpperCase());
                holder.txttittle.setText("Bene IFSC");
            } else if (position == 3) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryTransferMode());
                holder.txttittle.setText("Transfer Mode");
            } else if (position == 4) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getTransferAmount());
                holder.txttittle.setText("Amount");
            } else if (position == 5) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getTransferRemarks());
                holder.txttittle.setText("Remark");
            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("DebitCard") || type.equals("CreditCard")) {
            if (position == 0) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getCustomerId());
                holder.txttittle.setText("Customer Id");
            } else if (position == 1) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getCardNumber());
                holder.txttittle.setText("Card Number");
            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("SET_DEBIT_CARD_LIMITS")) {
            if (position == 0) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getCustomerId());
                holder.txttittle.setText("Customer Id");
            } else if (position == 1) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getCardNumber());
                holder.txttittle.setText("Card Number");
            } else if (position == 2) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getInternationalFlag());
                holder.txttittle.setText("International Flag");
            } else if (position == 3) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBudgetFlag());
                holder.txttittle.setText("Budget Flag");
            } else if (position == 4) {
                // Null is tested before trim so that a missing limit hides the row instead of
                // throwing. The same two-part test repeats for each limit through position 11. For
                // example, a domestic ATM limit of " " is treated as absent, while "5000" is shown
                // as is.
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getATMDomLimit() != null && !((PartnerDetailsModule) jsonObjectList.get(position)).getATMDomLimit().trim().equals("")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getATMDomLimit());
                    holder.txttittle.setText("Atm Domestic Limit");
                } else {
                    holder.lnrmain.setVisibility(View.GONE);
                }

            } else if (position == 5) {
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getATMIntLimit() != null && !((PartnerDetailsModule) jsonObjectList.get(position)).getATMIntLimit().trim().equals("")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getATMIntLimit());
                    holder.txttittle.setText("Atm International Limit");
                } else {
                    holder.lnrmain.setVisibility(View.GONE);
                }

            } else if (position == 6) {
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getPosDomLimit() != null && !((PartnerDetailsModule) jsonObjectList.get(position)).getPosDomLimit().trim().equals("")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getPosDomLimit());
                    holder.txttittle.setText("Pos Domestic Limit");
                } else {
                    holder.lnrmain.setVisibility(View.GONE);
                }

            } else if (position == 7) {
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getPosIntLimit() != null && !((PartnerDetailsModule) jsonObjectList.get(position)).getPosIntLimit().trim().equals("")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getPosIntLimit());
                    holder.txttittle.setText("Pos International Limit");
                } else {
                    holder.lnrmain.setVisibility(View.GONE);
                }

            } else if (position == 8) {
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getEcomDomLimit() != null && !((PartnerDetailsModule) jsonObjectList.get(position)).getEcomDomLimit().trim().equals("")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getEcomDomLimit());
                    holder.txttittle.setText("Ecom Domestic Limit");
                } else {
                    holder.lnrmain.setVisibility(View.GONE);
                }

            } else if (position == 9) {
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getEcomIntLimit() != null && !((PartnerDetailsModule) jsonObjectList.get(position)).getEcomIntLimit().trim().equals("")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getEcomIntLimit());
                    holder.txttittle.setText("Ecom International Limit");
                } else {
                    holder.lnrmain.setVisibility(View.GONE);
                }

            } else if (position == 10) {
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getContactlessDomLimit() != null && !((PartnerDetailsModule) jsonObjectList.get(position)).getContactlessDomLimit().trim().equals("")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getContactlessDomLimit());
                    holder.txttittle.setText("Contactless Domestic Limit");
                } else {
                    holder.lnrmain.setVisibility(View.GONE);
                }

            } else if (position == 11) {
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getContactlessIntLimit() != null && !((PartnerDetailsModule) jsonObjectList.get(position)).getContactlessIntLimit().trim().equals("")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getContactlessIntLimit());
                    holder.txttittle.setText("Contactless International Limit");
                } else {
                    holder.lnrmain.setVisibility(View.GONE);
                }

            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("REISSUE_DEBIT_CARD")) {

            // REISSUE_DEBIT_CARD maps positions 0 to 4 to five fields with no emptiness checks, so
            // each row shows whatever text its getter returns.
            if (position == 0) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getCustomerId());
                holder.txttittle.setText("Customer Id");
            } else if (position == 1) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getCardNumber());
                holder.txttittle.setText("Card Number");
            } else if (position == 2) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getCardProductCode());
                holder.txttittle.setText("CardProductCode");
            } else if (position == 3) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getCardType());
                holder.txttittle.setText("cardType");
            } else if (position == 4) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getReasonCode());
                holder.txttittle.setText("ReasonCode");
            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("cclast4Digits")) {
            // Only position 0 shows here. If the list holds more records, the extra positions are
            // bound and then hidden.
            if (position == 0) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getCclast4Digits());
                holder.txttittle.setText("Credit Card");
            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("REQUEST_FD")) {
            if (position == 0) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getDepositAmt());
                holder.txttittle.setText("Deposite Amount");
            } else if (position == 1) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getProductCode());
                holder.txttittle.setText("Product Code");
            } else if (position == 2) {
                // Builds the tenor from two getters. For example, 12 and 15 give "12 months 15
                // days". Because this is string concatenation, a null from either getter prints as
                // the word null.
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getTenorInMonths() + " months " + ((PartnerDetailsModule) jsonObjectList.get(position)).getTenorInDays() + " days");
                holder.txttittle.setText("Tenor");
            } else if (position == 3) {
                // The flag is compared case-sensitively with "No". Only that exact value shows the
                // flag itself here and hides positions 4 to 7. Any other value, including "no",
                // shows the nominee name and the nominee rows below it. A null flag throws a
                // NullPointerException.
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getAddNomineeFlg().equals("No")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getAddNomineeFlg());
                    holder.txttittle.setText("Add Nominee Flg");
                } else {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getNomineeName());
                    holder.txttittle.setText("Nominee Name");
                }

            } else if (position == 4) {
                // Every nominee row from here to position 7 repeats the same flag test. Changing
                // the flag's meaning therefore means changing each branch.
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getAddNomineeFlg().equals("No")) {
                    holder.rltmain.setVisibility(View.GONE);
                } else {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getNomineeRelationship());
                    holder.txttittle.setText("Nominee Relationship");
                }

            } else if (position == 5) {
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getAddNomineeFlg().equals("No")) {
                    holder.rltmain.setVisibility(View.GONE);
                } else {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getNomineeDob());
                    holder.txttittle.setText("Nominee Dob");
                }

            } else if (position == 6) {
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getAddNomineeFlg().equals("No")) {
                    holder.rltmain.setVisibility(View.GONE);
                } else {
                    // The guardian name stays optional even when a nominee exists: null or exactly
                    // empty hides the row. Unlike the card limits, it is not trimmed, so a value
                    // of spaces is shown.
                    if (((PartnerDetailsModule) jsonObjectList.get(position)).getGuardianName() != null && !((PartnerDetailsModule) jsonObjectList.get(position)).getGuardianName().equals("")) {
                        holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getGuardianName());
                        holder.txttittle.setText("Guardian Name");
                    } else {
                        holder.rltmain.setVisibility(View.GONE);
                    }
                }

            } else if (position == 7) {
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getAddNomineeFlg().equals("No")) {
                    holder.rltmain.setVisibility(View.GONE);
                } else {
                    // Relation to nominee follows the same rule as the guardian name: hidden when
                    // null or exactly empty, shown otherwise.
                    if (((PartnerDetailsModule) jsonObjectList.get(position)).getRelationToNominee() != null && !((PartnerDetailsModule) jsonObjectList.get(position)).getRelationToNominee().equals("")) {
                        holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getRelationToNominee());
                        holder.txttittle.setText("Relation To Nominee");
                    } else {
                        holder.rltmain.setVisibility(View.GONE);
                    }
                }

            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("REQUEST_RD")) {
            // REQUEST_RD mirrors REQUEST_FD, with an installment amount at position 0 and a tenor
            // in months only. For example, 24 gives "24 months " with a trailing space.
            if (position == 0) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getInstallmentAmt());
                holder.txttittle.setText("Installment Amount");
            } else if (position == 1) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getProductCode());
                holder.txttittle.setText("Product Code");
            } else if (position == 2) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getTenorInMonths() + " months ");
                holder.txttittle.setText("Tenor");
            } else if (position == 3) {
                // Same nominee-flag rule as REQUEST_FD: only the exact text "No" shows the flag
                // and hides positions 4 to 7.
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getAddNomineeFlg().equals("No")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getAddNomineeFlg());
                    holder.txttittle.setText("Add Nominee Flg");
                } else {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getNomineeName());
                    holder.txttittle.setText("Nominee Name");
                }

            } else if (position == 4) {
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getAddNomineeFlg().equals("No")) {
                    holder.rltmain.setVisibility(View.GONE);
                } else {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getNomineeRelationship());
                    holder.txttittle.setText("Nominee Relationship");
                }

            } else if (position == 5) {
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getAddNomineeFlg().equals("No")) {
                    holder.rltmain.setVisibility(View.GONE);
                } else {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getNomineeDob());
                    holder.txttittle.setText("Nominee DOB");
                }

            } else if (position == 6) {
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getAddNomineeFlg().equals("No")) {
                    holder.rltmain.setVisibility(View.GONE);
                } else {
                    if (((PartnerDetailsModule) jsonObjectList.get(position)).getGuardianName() != null && !((PartnerDetailsModule) jsonObjectList.get(position)).getGuardianName().equals("")) {
                        holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getGuardianName());
                        holder.txttittle.setText("Guardian Name");
                    } else {
                        holder.rltmain.setVisibility(View.GONE);
                    }
                }

            } else if (position == 7) {
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getAddNomineeFlg().equals("No")) {
                    holder.rltmain.setVisibility(View.GONE);
                } else {
                    if (((PartnerDetailsModule) jsonObjectList.get(position)).getRelationToNominee() != null && !((PartnerDetailsModule) jsonObjectList.get(position)).getRelationToNominee().equals("")) {
                        holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getRelationToNominee());
                        holder.txttittle.setText("Relation To Nominee");
                    } else {
                        holder.rltmain.setVisibility(View.GONE);
                    }
                }

            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("CLOSE_FD")) {
            // CLOSE_FD and CLOSE_RD use identical three-row mappings. getItemCount returns 3 for
            // both, so their hiding branch for later positions is never reached.
            if (position == 0) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getWithdrawalMode());
                holder.txttittle.setText("Withdrawal Mode");
            } else if (position == 1) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getReasonCode());
                holder.txttittle.setText("Reason Code");
            } else if (position == 2) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getAccountNumber());
                holder.txttittle.setText("Account Number");
            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("CLOSE_RD")) {
            if (position == 0) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getWithdrawalMode());
                holder.txttittle.setText("Withdrawal Mode");
            } else if (position == 1) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getReasonCode());
                holder.txttittle.setText("Reason Code");
            } else if (position == 2) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getAccountNumber());
                holder.txttittle.setText("Account Number");
            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("REQUEST_CHEQUE_BOOK")) {
            // For the cheque types the count is the list size. The hiding branch therefore matters
            // only when more records are supplied than the type has fields.
            if (position == 0) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getNoofLeaves());
                holder.txttittle.setText("No. of Leaves");
            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("STOP_CHEQUE")) {
            if (position == 0) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getChequeNumber());
                holder.txttittle.setText("Cheque Number");
            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("STOP_CHEQUE_SERIES")) {
            // Begin and end of the cheque series come from records 0 and 1 respectively. Neither
            // value is checked for emptiness.
            if (position == 0) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getChequeNumberBegin());
                holder.txttittle.setText("Cheque Number Begin");
            } else if (position == 1) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getChequeNumberEnd());
                holder.txttittle.setText("Cheque Number End");
            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("CC_TXN_EMI_CONVERSION")) {
            // Each amount getter here must return text that Double.parseDouble can read. A null
            // throws a NullPointerException and any other non-numeric text throws a
            // NumberFormatException, and neither is caught in this method.
            if (position == 0) {
                // The amount arrives scaled by 100 and is divided back. For example, "125050"
                // becomes 1250.5 before it goes to ConstantMethods.currencyObjectWithoutDecimal
                // and gets the rupee sign prefixed.
                Double val = Double.parseDouble(((PartnerDetailsModule) jsonObjectList.get(position)).getPrincipalAmount())/100;
                holder.txtvalue.setText("₹"+ConstantMethods.currencyObjectWithoutDecimal(val));
                holder.txttittle.setText("Principal Amount");
            } else if (position == 1) {

                // Same scaling as the principal: "4999" becomes 49.99 before formatting.
                Double val = Double.parseDouble(((PartnerDetailsModule) jsonObjectList.get(position)).getInterestAmount())/100;
                holder.txtvalue.setText("₹"+ConstantMethods.currencyObjectWithoutDecimal(val));
                holder.txttittle.setText("Interest Amount");
            } else if (position == 2) {
                // The tenure is shown as returned, with no parsing, so any text the getter gives
                // appears unchanged.
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getInputEppTerm());
                holder.txttittle.setText("EMI Tenure (Months)");
            } else if (position == 3) {
                // The EMI amount uses the same divide-by-100 scaling and formatting as the
                // principal and interest amounts.
                Double val = Double.parseDouble(((PartnerDetailsModule) jsonObjectList.get(position)).getFixedAmtTerm())/100;
                holder.txtvalue.setText("₹"+ConstantMethods.currencyObjectWithoutDecimal(val));
                holder.txttittle.setText("EMI Amount:");
            } else if (position == 4) {
                // The rate is scaled by 100000: "1450000" becomes 14.5 and prints as "14.5%".
                // stripTrailingZeros drops a needless ".0", and toPlainString keeps the result out
                // of exponent form. So 10.0 prints as "10%" rather than "1E+1%".
                Double val = Double.parseDouble(((PartnerDetailsModule) jsonObjectList.get(position)).getInterestRate())/100000;
                holder.txtvalue.setText(BigDecimal.valueOf(val).stripTrailingZeros().toPlainString()+"%");
                holder.txttittle.setText("Interest Rate");
            } else if (position == 5) {
                // Processing and foreclosure fees are shown as returned with a percent sign
                // appended and no scaling, unlike the rate above. A null getter result prints as
                // "null%".
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getProcessingFees()+"%");
                holder.txttittle.setText("Processing Fees");
            } else if (position == 6) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getForeclosureFee()+"%");
                holder.txttittle.setText("Foreclousre Fee");
            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("DEBIT_HF_REWARDS")) {
            // DEBIT_HF_REWARDS shows currency, operation and values from records 0 to 2 without
            // checks.
            if (position == 0) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getCurrency());
                holder.txttittle.setText("Currency");
            } else if (position == 1) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getOperation());
                holder.txttittle.setText("Operation");
            } else if (position == 2) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getValues());
                holder.txttittle.setText("Values");
            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("ADD_STANDING_INSTRUCTIONS")) {
            // Positions 0 to 2 always show. Amount and frequency are hidden through rltmain only
            // when their getter returns exactly the empty string: they are not trimmed, and a null
            // value throws a NullPointerException.
            if (position == 0) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryId());
                holder.txttittle.setText("Beneficiary ID");
            } else if (position == 1) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryName());
                holder.txttittle.setText("Beneficiary Name");
            } else if (position == 2) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryIfsc());
                holder.txttittle.setText("Beneficiary IFSC");
            } else if (position == 3) {
                if (!((PartnerDetailsModule) jsonObjectList.get(position)).getCreditAmount().equals("")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getCreditAmount());
                    holder.txttittle.setText("Transfer Amount");
                } else {
                    holder.rltmain.setVisibility(View.GONE);
                }
            } else if (position == 4) {
                if (!((PartnerDetailsModule) jsonObjectList.get(position)).getFrequencyCode().equals("")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getFrequencyCode());
                    holder.txttittle.setText("Frequency");
                } else {
                    holder.rltmain.setVisibility(View.GONE);
                }
            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("MODIFY_STANDING_INSTRUCTIONS")) {
            if (position == 0) {
                // MODIFY and DELETE use the same rows and checks as ADD, shifted down one position
                // to make room for the NEFT SI ID at position 0.
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getNeftSiId());
                holder.txttittle.setText("NEFT SI ID");
            } else if (position == 1) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryId());
                holder.txttittle.setText("Beneficiary ID");
            } else if (position == 2) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryName());
                holder.txttittle.setText("Beneficiary Name");
            } else if (position == 3) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryIfsc());
                holder.txttittle.setText("Beneficiary IFSC");
            } else if (position == 4) {
                // Same exact-empty test as in the add branch, now at position 4 because of the
                // extra ID row.
                if (!((PartnerDetailsModule) jsonObjectList.get(position)).getCreditAmount().equals("")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getCreditAmount());
                    holder.txttittle.setText("Transfer Amount");
                } else {
                    holder.rltmain.setVisibility(View.GONE);
                }
            } else if (position == 5) {
                if (!((PartnerDetailsModule) jsonObjectList.get(position)).getFrequencyCode().equals("")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getFrequencyCode());
                    holder.txttittle.setText("Frequency");
                } else {
                    holder.rltmain.setVisibility(View.GONE);
                }
            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else if (type.equals("DELETE_STANDING_INSTRUCTIONS")) {
            if (position == 0) {
                // Identical mapping to MODIFY_STANDING_INSTRUCTIONS, so a change to one branch
                // usually needs the same change in the other.
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getNeftSiId());
                holder.txttittle.setText("NEFT SI ID");
            } else if (position == 1) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryId());
                holder.txttittle.setText("Beneficiary ID");
            } else if (position == 2) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryName());
                holder.txttittle.setText("Beneficiary Name");
            } else if (position == 3) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getBeneficiaryIfsc());
                holder.txttittle.setText("Beneficiary IFSC");
            } else if (position == 4) {
                if (!((PartnerDetailsModule) jsonObjectList.get(position)).getCreditAmount().equals("")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getCreditAmount());
                    holder.txttittle.setText("Transfer Amount");
                } else {
                    holder.rltmain.setVisibility(View.GONE);
                }
            } else if (position == 5) {
                if (!((PartnerDetailsModule) jsonObjectList.get(position)).getFrequencyCode().equals("")) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getFrequencyCode());
                    holder.txttittle.setText("Frequency");
                } else {
                    holder.rltmain.setVisibility(View.GONE);
                }
            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        } else {
            // Any type not matched above, including a misspelled or differently cased constant,
            // falls back to this nominee mapping.
            if (position == 0) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getNomineeName());
                holder.txttittle.setText("Nominee Name");
            } else if (position == 1) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getNomineeRelationship());
                holder.txttittle.setText("Nominee Relationship");
            } else if (position == 2) {
                holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getNomineeDob());
                holder.txttittle.setText("Nominee DOB");
            } else if (position == 3) {
                // Here only null hides the guardian rows. An empty string still shows a row with
                // an empty value, which differs from the null-or-empty test used for REQUEST_FD
                // and REQUEST_RD.
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getGuardianName() != null) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getGuardianName());
                    holder.txttittle.setText("Guardian Name");
                } else {
                    holder.rltmain.setVisibility(View.GONE);
                }
            } else if (position == 4) {
                if (((PartnerDetailsModule) jsonObjectList.get(position)).getGuardianRelationship() != null) {
                    holder.txtvalue.setText(((PartnerDetailsModule) jsonObjectList.get(position)).getGuardianRelationship());
                    holder.txttittle.setText("Guardian Relationship");
                } else {
                    holder.rltmain.setVisibility(View.GONE);
                }
            } else {
                holder.rltmain.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // These fixed counts ignore the list size. For these four types, jsonObjectList must hold
        // at least that many records, or get(position) in onBindViewHolder throws
        // IndexOutOfBoundsException. Every other type binds one row per record, and positions past
        // its mapping are hidden.
        if (type.equals("REQUEST_FD") || type.equals("REQUEST_RD")) {
            return 8;
        } else if (type.equals("CLOSE_FD")) {
            return 3;
        } else if (type.equals("CLOSE_RD")) {
            return 3;
        }
        return jsonObjectList.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. The four views
     * are looked up once per inflated row and reused on every later bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txttittle;
        public TextView txtvalue;
        public RelativeLayout rltmain;
        public LinearLayout lnrmain;

        /**
         * findViewById returns null for an id absent from the inflated layout. The first
         * setVisibility call in onBindViewHolder would then throw, so all four ids must exist in
         * partner_details_items_layout.
         */
        public MyViewHolder(@NonNull View view) {
            super(view);
            txttittle = view.findViewById(R.id.txttittle);
            txtvalue = view.findViewById(R.id.txtvalue);
            rltmain = view.findViewById(R.id.rltmain);
            lnrmain = view.findViewById(R.id.lnrmain);
        }
    }
}
