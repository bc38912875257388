/*
 * Runs the withdrawal form. The user picks a method in a radio group, enters an amount and payout
 * details, can attach an image, and submits. onCreate fetches the user's info into
 * WithdrawDetailsCallback and attaches WithdrawClickListener with codes 0, 1 and 2 to the fourth
 * option, the toolbar navigation and the submit button. It also adds WithdrawMethodListener for
 * method changes and AmountTextWatcher code 1 for the amount. requestWithdrawal sends the stored
 * sign-in token and the form values to the withdraw API, and the result goes to ActionCallback
 * code 5.
 */
package com.lannoria.app.activityclass;

import tasks.UploadRunnable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.lannoria.app.R;
import com.lannoria.app.responseclass.DataLogIN;

import base.BaseActivity;

import listeners.AmountTextWatcher;
import listeners.ActionCallback;
import app.listeners.WithdrawClickListener;
import app.listeners.WithdrawMethodListener;
import app.listeners.WithdrawDetailsCallback;

import api.ApiClient;

import retrofit2.Call;

public class WithdrawNewActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The fourth option layout gets its own click listener, code 0. The other three only get a
     * view lookup here.
     */
    public LinearLayout layoutOption1, layoutOption2, layoutOption3,layoutOption4;
    public RadioButton radioOption1;
    public EditText holderNameField;
    public MaterialToolbar toolbar;
    public EditText amountField;
    public EditText bankNameField;


    public EditText accountNoField;
    public EditText ifscField;
    public EditText mobileField;


    public RadioGroup paymentGroup;
    public RadioButton radioOption2;
    public RadioButton radioOption3;
    public RadioButton radioOption4;


    public DataLogIN.Data userData;

    /**
     * Both start as empty strings rather than null.
     */
    public String uploadedQr = "";
    public String selectedMethod = "";


    public TextView minAmountLabel;


    public RadioButton  radioOption5;

    public ImageView proofImage;




    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_new);

        toolbar = findViewById(R.id.topMaterial);
        layoutOption1 = findViewById(R.id.layoutOption1);
        layoutOption2 = findViewById(R.id.layoutOption2);
        layoutOption3 = findViewById(R.id.layoutOption3);
        radioOption1 = findViewById(R.id.radioOption1);

        layoutOption4 = findViewById(R.id.layoutOption4);
        proofImage = findViewById(R.id.proofImage);

        layoutOption4.setOnClickListener(new WithdrawClickListener(this, 0));

        paymentGroup = findViewById(R.id.paymentGroup);
        amountField = findViewById(R.id.amountField);
        // The field names do not match the layout ids. bankNameField is accountField,
        // holderNameField is amountInput, accountNoField is nameField, ifscField is phoneField and
        // mobileField is noteField.
        bankNameField = findViewById(R.id.accountField);
        holderNameField = findViewById(R.id.amountInput);
        accountNoField = findViewById(R.id.nameField);
        ifscField = findViewById(R.id.phoneField);
        mobileField = findViewById(R.id.noteField);
        radioOption2 = findViewById(R.id.radioOption2);
        radioOption3 = findViewById(R.id.radioOption3);
        radioOption5 = findViewById(R.id.radioOption5);
        radioOption4 = findViewById(R.id.radioOption4);

        minAmountLabel = findViewById(R.id.minAmountLabel);


        // With no stored "minextractcoins" value the label shows 1000, the minimum that the
        // withdraw button applies then.
        String minBalance = getSharedPreferences("appName", Context.MODE_PRIVATE)
                .getString("minextractcoins", "1000");

        // The stored value is shown as given. For example, a stored "500" makes the label "Enter
        // Amount (Min 500)".
        minAmountLabel.setText("Enter Amount (Min " + minBalance + ")");



        toolbar.setNavigationOnClickListener(new WithdrawClickListener(this, 1));

        paymentGroup.setOnCheckedChangeListener(new WithdrawMethodListener(this));


        // The token is null when no "SignInToken" is stored. The second argument is always an
        // empty string.
        Call<DataLogIN> call1 = ApiClient.getApi().GetUserInfo(
                getSharedPreferences("appName", MODE_PRIVATE).getString("SignInToken", null),
                ""

        );

        // The reply is handled asynchronously by WithdrawDetailsCallback, which is given this
        // activity.
        call1.enqueue(new WithdrawDetailsCallback(this));


        // Code 1 selects the watcher's behaviour for this field.
        amountField.addTextChangedListener(new AmountTextWatcher(this, 1));



        View submitBtn = findViewById(R.id.btnNext);


        submitBtn.setOnClickListener(new WithdrawClickListener(this, 2));


    }

    /**
     * withdraw() takes its arguments in a different order from this method. The QR value and the
     * account holder's name come before ifsc, and ifsc comes before accountNo.
     */
    public final void requestWithdrawal(String amount, String method, String bankName, String accountNo, String ifsc, String mobile, String qrValue) {

        // The token is read again on each request, not cached from onCreate.
        String token = getSharedPreferences("appName", MODE_PRIVATE).getString("SignInToken", null);



        // The holder's name is read from the form when the request is made, not passed in. The
        // other values go through unchanged.
        Call call = ApiClient.getApi().withdraw(
                token ,
                amount,
                method,
                bankName,
                qrValue,
                holderNameField.getText().toString() ,
                ifsc,
                accountNo,
                mobile
        );
        // The call is raw and asynchronous. ActionCallback code 5 gets the outcome.
        call.enqueue(new ActionCallback(this, 5));

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The image is accepted only for request code 101, an OK result and a non-null data URI. A
        // cancelled pick leaves the current image and upload state as they were.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The preview is set before the upload starts, so it stays on screen whatever the
            // upload does.
            proofImage.setImageURI(data.getData());
            Uri imageUri = data.getData();

            // The upload runs on a new thread to keep network work off the main thread. The thread
            // is not kept, so nothing here waits for it or stops it.
            new Thread(new UploadRunnable(14, this, imageUri)).start();
        }
    }









}
