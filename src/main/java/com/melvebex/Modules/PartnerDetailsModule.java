/*
 * Carries one flat set of string values that Gson turns into a JSON object and back, grouping
 * beneficiary, nominee and guardian, transfer, card limit and flag, deposit and tenor, cheque,
 * instalment and fee fields in a single type. Data enters either through Gson's reflection on the
 * fields or through the getter and setter pairs, and leaves the same way. Each instance owns only
 * its own fields; there is no logic, no shared state and no required order of calls. A caller
 * fills the fields one operation needs and leaves the rest null.
 */
package com.melvebex.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances with the implicit no-argument constructor and writes the fields directly,
 * so setters never run during parsing and any logic added to them is skipped for parsed objects.
 * JSON keys with no matching field are ignored, and absent keys leave their fields null. With
 * Gson's default settings, null fields are left out of the output. There is no equals override, so
 * two instances with the same values still compare unequal.
 */
public class PartnerDetailsModule {

    /**
     * The key given to SerializedName is the JSON name, so a field can be renamed without changing
     * the wire format, but changing the key breaks the peer that reads or writes it. Expose has an
     * effect only when the Gson instance is built with excludeFieldsWithoutExposeAnnotation;
     * there, a new field without it is silently left out of both directions.
     */
    @SerializedName("beneficiaryName")
    @Expose
    private String beneficiaryName;

    @SerializedName("beneficiaryAccountNo")
    @Expose
    private String beneficiaryAccountNo;

    @SerializedName("beneficiaryIfsc")
    @Expose
    private String beneficiaryIfsc;

    @SerializedName("beneficiaryTransferMode")
    @Expose
    private String beneficiaryTransferMode;

    @SerializedName("nomineeName")
    @Expose
    private String nomineeName;

    @SerializedName("nomineeRelationship")
    @Expose
    private String nomineeRelationship;

    /**
     * The date is kept as whatever text the caller or the JSON supplied; no format is parsed or
     * checked here.
     */
    @SerializedName("nomineeDob")
    @Expose
    private String nomineeDob;

    @SerializedName("guardianName")
    @Expose
    private String guardianName;

    @SerializedName("guardianRelationship")
    @Expose
    private String guardianRelationship;

    /**
     * Amounts are strings, so a JSON number is accepted and kept as its text: a value of 1500.5
     * arrives as "1500.5" and is written back as the quoted string "1500.5". No parsing, rounding
     * or sign check happens in this class.
     */
    @SerializedName("transferAmount")
    @Expose
    private String transferAmount;

    @SerializedName("transferRemarks")
    @Expose
    private String transferRemarks;

    @SerializedName("customerId")
    @Expose
    private String customerId;

    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;

    /**
     * JSON keys are case-sensitive. This key and the others up to ContactlessIntLimit start with a
     * capital letter, so an incoming "internationalFlag" does not match and leaves the field null.
     */
    @SerializedName("InternationalFlag")
    @Expose
    private String InternationalFlag;

    @SerializedName("BudgetFlag")
    @Expose
    private String BudgetFlag;

    /**
     * Each limit is an independent string. No relation between domestic and international values,
     * or a numeric range, is enforced here.
     */
    @SerializedName("ATMDomLimit")
    @Expose
    private String ATMDomLimit;

    @SerializedName("ATMIntLimit")
    @Expose
    private String ATMIntLimit;

    @SerializedName("PosDomLimit")
    @Expose
    private String PosDomLimit;

    @SerializedName("PosIntLimit")
    @Expose
    private String PosIntLimit;

    @SerializedName("EcomDomLimit")
    @Expose
    private String EcomDomLimit;

    @SerializedName("EcomIntLimit")
    @Expose
    private String EcomIntLimit;

    @SerializedName("ContactlessDomLimit")
    @Expose
    private String ContactlessDomLimit;

    @SerializedName("ContactlessIntLimit")
    @Expose
    private String ContactlessIntLimit;

    @SerializedName("cardProductCode")
    @Expose
    private String cardProductCode;
    @SerializedName("cardType")
    @Expose
    private String cardType;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;

    /**
     * The deposit amount, both tenor fields and the instalment amount are stored separately.
     * Nothing stops both tenorInMonths and tenorInDays from being set at once, and every non-null
     * one is serialized.
     */
    @SerializedName("depositAmt")
    @Expose
    private String depositAmt;
    @SerializedName("productCode")
    @Expose
    private String productCode;
    @SerializedName("tenorInMonths")
    @Expose
    private String tenorInMonths;
    @SerializedName("tenorInDays")
    @Expose
    private String tenorInDays;
    /**
     * Flags are strings too. A JSON boolean true is read by Gson's string handling as "true", so
     * the value sent back is the quoted text rather than a boolean.
     */
    @SerializedName("addNomineeFlg")
    @Expose
    private String addNomineeFlg;
    @SerializedName("installmentAmt")
    @Expose
    private String installmentAmt;
    @SerializedName("withdrawalMode")
    @Expose
    private String withdrawalMode;
    @SerializedName("remitAccountNo")
    @Expose
    private String remitAccountNo;

    public String getRelationToNominee() {
        return relationToNominee;
    }

    public void setRelationToNominee(String relationToNominee) {
        this.relationToNominee = relationToNominee;
    }

    /**
     * This key is distinct from nomineeRelationship, so both can be present in one object. Gson
     * refuses to build an adapter when two fields declare the same serialized name, so a new field
     * must not reuse a key already used above or below.
     */
    @SerializedName("relationToNominee")
    @Expose
    private String relationToNominee;
    @SerializedName("cclast4Digits")
    @Expose
    private String cclast4Digits;

    @SerializedName("accountNumber")
    @Expose
    private String accountNumber;

    public String getNoofLeaves() {
        return noofLeaves;
    }

    public void setNoofLeaves(String noofLeaves) {
        this.noofLeaves = noofLeaves;
    }

    /**
     * The field is declared after its accessors, which Java allows; declaration order has no
     * effect on the getter and setter.
     */
    @SerializedName("noofLeaves")
    @Expose
    private String noofLeaves;
    @SerializedName("chequeNumber")
    @Expose
    private String chequeNumber;

    public String getChequeNumberBegin() {
        return chequeNumberBegin;
    }

    public void setChequeNumberBegin(String chequeNumberBegin) {
        this.chequeNumberBegin = chequeNumberBegin;
    }

    public String getChequeNumberEnd() {
        return chequeNumberEnd;
    }

    public void setChequeNumberEnd(String chequeNumberEnd) {
        this.chequeNumberEnd = chequeNumberEnd;
    }

    /**
     * Keeping cheque numbers as text preserves leading zeros: "000123" stays six characters,
     * whereas a numeric type would give 123. No check ties chequeNumberBegin to chequeNumberEnd or
     * to noofLeaves.
     */
    @SerializedName("chequeNumberBegin")
    @Expose
    private String chequeNumberBegin;
    @SerializedName("chequeNumberEnd")
    @Expose
    private String chequeNumberEnd;
    /**
     * The amounts, terms, rate and fees below are passed through as given. None is derived from
     * another, so a caller changing principalAmount must also set interestAmount itself.
     */
    @SerializedName("principalAmount")
    @Expose
    private String principalAmount;
    @SerializedName("interestAmount")
    @Expose
    private String interestAmount;
    @SerializedName("inputEppTerm")
    @Expose
    private String inputEppTerm;
    @SerializedName("fixedAmtTerm")
    @Expose
    private String fixedAmtTerm;
    @SerializedName("interestRate")
    @Expose
    private String interestRate;
    @SerializedName("processingFees")
    @Expose
    private String processingFees;
    @SerializedName("foreclosureFee")
    @Expose
    private String foreclosureFee;

    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("operation")
    @Expose
    private String operation;
    /**
     * This holds a single string. A JSON array or object under "values" makes Gson throw a
     * JsonSyntaxException while parsing the whole object, not just this field.
     */
    @SerializedName("values")
    @Expose
    private String values;
    @SerializedName("beneficiaryId")
    @Expose
    private String beneficiaryId;

    @SerializedName("creditAmount")
    @Expose
    private String creditAmount;

    /**
     * The blank line after the annotations does not detach them; both still apply to
     * frequencyCode.
     */
    @SerializedName("frequencyCode")
    @Expose

    private String frequencyCode;


    @SerializedName("neftSiId")
    @Expose
    private String neftSiId;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public String getNeftSiId() {
        return neftSiId;
    }

    public void setNeftSiId(String neftSiId) {
        this.neftSiId = neftSiId;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getFrequencyCode() {
        return frequencyCode;
    }

    public void setFrequencyCode(String frequencyCode) {
        this.frequencyCode = frequencyCode;
    }

    public String getPrincipalAmount() {
        return principalAmount;
    }

    public void setPrincipalAmount(String principalAmount) {
        this.principalAmount = principalAmount;
    }

    public String getInterestAmount() {
        return interestAmount;
    }

    public void setInterestAmount(String interestAmount) {
        this.interestAmount = interestAmount;
    }

    public String getInputEppTerm() {
        return inputEppTerm;
    }

    public void setInputEppTerm(String inputEppTerm) {
        this.inputEppTerm = inputEppTerm;
    }

    public String getFixedAmtTerm() {
        return fixedAmtTerm;
    }

    public void setFixedAmtTerm(String fixedAmtTerm) {
        this.fixedAmtTerm = fixedAmtTerm;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public String getProcessingFees() {
        return processingFees;
    }

    public void setProcessingFees(String processingFees) {
        this.processingFees = processingFees;
    }

    public String getForeclosureFee() {
        return foreclosureFee;
    }

    public void setForeclosureFee(String foreclosureFee) {
        this.foreclosureFee = foreclosureFee;
    }

    public String getChequeNumber() {
        return chequeNumber;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public String getTransferRemarks() {
        return transferRemarks;
    }

    public void setTransferRemarks(String transferRemarks) {
        this.transferRemarks = transferRemarks;
    }

    public String getNomineeName() {
        return nomineeName;
    }

    public void setNomineeName(String nomineeName) {
        this.nomineeName = nomineeName;
    }

    public String getNomineeRelationship() {
        return nomineeRelationship;
    }

    public void setNomineeRelationship(String nomineeRelationship) {
        this.nomineeRelationship = nomineeRelationship;
    }

    public String getNomineeDob() {
        return nomineeDob;
    }

    public void setNomineeDob(String nomineeDob) {
        this.nomineeDob = nomineeDob;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public String getGuardianRelationship() {
        return guardianRelationship;
    }

    public void setGuardianRelationship(String guardianRelationship) {
        this.guardianRelationship = guardianRelationship;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getBeneficiaryAccountNo() {
        return beneficiaryAccountNo;
    }

    public void setBeneficiaryAccountNo(String beneficiaryAccountNo) {
        this.beneficiaryAccountNo = beneficiaryAccountNo;
    }

    public String getBeneficiaryIfsc() {
        return beneficiaryIfsc;
    }

    public void setBeneficiaryIfsc(String beneficiaryIfsc) {
        this.beneficiaryIfsc = beneficiaryIfsc;
    }

    public String getBeneficiaryTransferMode() {
        return beneficiaryTransferMode;
    }

    public void setBeneficiaryTransferMode(String beneficiaryTransferMode) {
        this.beneficiaryTransferMode = beneficiaryTransferMode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getInternationalFlag() {
        return InternationalFlag;
    }

    /**
     * The assignment works without "this." only because the parameter's lowercase first letter
     * differs from the field name. Renaming the parameter to InternationalFlag would turn the line
     * into a self-assignment that leaves the field unchanged. The same holds for the setters that
     * follow which assign without "this.".
     */
    public void setInternationalFlag(String internationalFlag) {
        InternationalFlag = internationalFlag;
    }

    public String getBudgetFlag() {
        return BudgetFlag;
    }

    public void setBudgetFlag(String budgetFlag) {
        BudgetFlag = budgetFlag;
    }

    public String getATMDomLimit() {
        return ATMDomLimit;
    }

    /**
     * Here the parameter has the same name as the field, so the "this." qualifier is what makes
     * the field receive the value.
     */
    public void setATMDomLimit(String ATMDomLimit) {
        this.ATMDomLimit = ATMDomLimit;
    }

    public String getATMIntLimit() {
        return ATMIntLimit;
    }

    public void setATMIntLimit(String ATMIntLimit) {
        this.ATMIntLimit = ATMIntLimit;
    }

    public String getPosDomLimit() {
        return PosDomLimit;
    }

    public void setPosDomLimit(String posDomLimit) {
        PosDomLimit = posDomLimit;
    }

    public String getPosIntLimit() {
        return PosIntLimit;
    }

    public void setPosIntLimit(String posIntLimit) {
        PosIntLimit = posIntLimit;
    }

    public String getEcomDomLimit() {
        return EcomDomLimit;
    }

    public void setEcomDomLimit(String ecomDomLimit) {
        EcomDomLimit = ecomDomLimit;
    }

    public String getEcomIntLimit() {
        return EcomIntLimit;
    }

    public void setEcomIntLimit(String ecomIntLimit) {
        EcomIntLimit = ecomIntLimit;
    }

    public String getContactlessDomLimit() {
        return ContactlessDomLimit;
    }

    public void setContactlessDomLimit(String contactlessDomLimit) {
        ContactlessDomLimit = contactlessDomLimit;
    }

    public String getContactlessIntLimit() {
        return ContactlessIntLimit;
    }

    public void setContactlessIntLimit(String contactlessIntLimit) {
        ContactlessIntLimit = contactlessIntLimit;
    }

    public String getCardProductCode() {
        return cardProductCode;
    }

    public void setCardProductCode(String cardProductCode) {
        this.cardProductCode = cardProductCode;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getDepositAmt() {
        return depositAmt;
    }

    public void setDepositAmt(String depositAmt) {
        this.depositAmt = depositAmt;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getTenorInMonths() {
        return tenorInMonths;
    }

    public void setTenorInMonths(String tenorInMonths) {
        this.tenorInMonths = tenorInMonths;
    }

    public String getTenorInDays() {
        return tenorInDays;
    }

    public void setTenorInDays(String tenorInDays) {
        this.tenorInDays = tenorInDays;
    }

    public String getAddNomineeFlg() {
        return addNomineeFlg;
    }

    public void setAddNomineeFlg(String addNomineeFlg) {
        this.addNomineeFlg = addNomineeFlg;
    }

    public String getInstallmentAmt() {
        return installmentAmt;
    }

    public void setInstallmentAmt(String installmentAmt) {
        this.installmentAmt = installmentAmt;
    }

    public String getWithdrawalMode() {
        return withdrawalMode;
    }

    public void setWithdrawalMode(String withdrawalMode) {
        this.withdrawalMode = withdrawalMode;
    }

    public String getRemitAccountNo() {
        return remitAccountNo;
    }

    public void setRemitAccountNo(String remitAccountNo) {
        this.remitAccountNo = remitAccountNo;
    }

    public String getCclast4Digits() {
        return cclast4Digits;
    }

    /**
     * The setter stores the argument as given, with no trimming or length check on the four-digit
     * value. Passing null clears the field, and under default Gson settings the key is then left
     * out of the output.
     */
    public void setCclast4Digits(String cclast4Digits) {
        this.cclast4Digits = cclast4Digits;
    }

}
