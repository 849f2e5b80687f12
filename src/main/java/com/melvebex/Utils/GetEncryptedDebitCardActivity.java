/*
 * An activity that only inflates the activity_get_encrypted_debit_card layout, with a context
 * field holding the activity itself.
 */
package com.melvebex.Utils;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melvebex.R;

public class GetEncryptedDebitCardActivity extends AppCompatActivity {
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_encrypted_debit_card);
    }
}
