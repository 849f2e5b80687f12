/*
 * Plain data holders with no checks or defaults, so any field not set stays null. BankListAdapter
 * builds one spinner row per AccountDetail and shows its number; Account pairs a type with a list
 * of such details.
 */
package com.melvebex.Modules;

import java.util.ArrayList;

/**
 * Accounts decrypted from the partner's metadata: each Account has a type and its
 * AccountDetails (account key and number).
 */
public class ETBBankListModule {

    public static class Account {
        private String accountType;
        /**
         * Stores the caller's list reference as given, so later changes to that list show up here.
         */
        private ArrayList<AccountDetail> accountDetails;

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setAccountDetails(ArrayList<AccountDetail> accountDetails) {
            this.accountDetails = accountDetails;
        }
    }

    public static class AccountDetail {
        private String accountKey;
        private String accountNumber;

        /**
         * The key sits beside the number on each entry; the spinner row shows only the number.
         */
        public String getAccountKey() {
            return accountKey;
        }

        public void setAccountKey(String accountKey) {
            this.accountKey = accountKey;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }
    }
}
