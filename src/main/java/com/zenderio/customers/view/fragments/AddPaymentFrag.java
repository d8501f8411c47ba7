/*
 * Validates the four card fields in screen order and shows a dialog for the first one that fails.
 * A valid card is sent through MyBasketFrag.request to the add-card API, together with the user
 * id, the language code and, for guests only, the device id. On success a message is shown and
 * GlobalMethods.listner is set to go back.
 */
package com.zenderio.customers.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;

import java.util.Calendar;

/**
 * Add-card form: card number, expiry as MM/YY, CVV and the name on the card. A saved card goes
 * back to the screen that opened this one.
 */
public class AddPaymentFrag extends Fragment implements View.OnClickListener {

    Context context;
    private ImageView imgHomeasup;
    private TextView toolbarTitle, tvAddCardLBL, tvSecureLBL, tvAddCard;
    private EditText edtCardNumber, edtExpiry, edtCvv, edtCardName;

    /**
     * The fragment manager needs a public no-argument constructor to re-create this fragment.
     */
    public AddPaymentFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_payment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before label() and the font lookups below, which both use it.
        context = getActivity();
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        tvAddCardLBL = view.findViewById(R.id.tvAddCardLBL);
        edtCardNumber = view.findViewById(R.id.edtCardNumber);
        edtExpiry = view.findViewById(R.id.edtExpiry);
        edtCvv = view.findViewById(R.id.edtCvv);
        edtCardName = view.findViewById(R.id.edtCardName);
        tvSecureLBL = view.findViewById(R.id.tvSecureLBL);
        tvAddCard = view.findViewById(R.id.tvAddCard);

        toolbarTitle.setText(label("LBL_PAYMENT"));
        tvAddCardLBL.setText(label("LBL_ADD_DEBIT_CREDIT_CARD"));
        edtCardNumber.setHint(label("LBL_CARD_NUMBER"));
        edtExpiry.setHint(label("LBL_MONTH_YEAR"));
        edtCvv.setHint(label("LBL_CVV"));
        edtCardName.setHint(label("LBL_FULL_NAME_AS_APPEARS_ON_CARD"));
        tvSecureLBL.setText(label("LBL_YOUR_PAYMENT_INFO_STORED_SECURELY"));
        tvAddCard.setText(label("LBL_ADD_CARD"));

        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        tvAddCardLBL.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        // EditText extends TextView, so the four inputs and the security note share the regular
        // font in one loop.
        for (TextView field : new TextView[]{edtCardNumber, edtExpiry, edtCvv, edtCardName, tvSecureLBL}) {
            field.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        }
        tvAddCard.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        imgHomeasup.setOnClickListener(this);
        tvAddCard.setOnClickListener(this);
    }

    /**
     * Every visible text and every hint on this screen goes through here, read from the stored
     * language strings.
     */
    private String label(String key) {
        return "" + Utility.getLanguageString(context, key);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homeasup:
                // The toolbar icon uses the activity's back handling, the same as the hardware
                // Back key.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.tvAddCard:
                // The keyboard is hidden before validation, so any message dialog is not covered
                // by it.
                GlobalMethods.hideKeyboard(getActivity());
                addCard();
                break;
        }
    }

    /**
     * Checks run in screen order and the first failure shows its message. "07/29" is sent as
     * exp_month "7" and exp_year "2029"; an expiry before the current month is refused.
     */
    private void addCard() {
        // Spaces are removed before checking, so "4242 4242 4242 4242" is tested as 16 digits.
        String number = edtCardNumber.getText().toString().replace(" ", "");
        String expiry = edtExpiry.getText().toString().trim();
        String cvv = edtCvv.getText().toString().trim();
        String name = edtCardName.getText().toString().trim();
        int month = 0, year = 0;
        // Accepts a month from 1 to 12, with or without a leading zero, then a slash and two year
        // digits. "7/29" passes; "13/29" and "07/2029" leave month at 0, and the expiry message is
        // shown.
        if (expiry.matches("(0?[1-9]|1[0-2])/\\d{2}")) {
            month = Integer.parseInt(expiry.split("/")[0]);
            // The two-digit year is placed in 2000–2099, so "29" becomes 2029.
            year = 2000 + Integer.parseInt(expiry.split("/")[1]);
        }
        Calendar now = Calendar.getInstance();
        if (TextUtils.isEmpty(number)) {
            GlobalMethods.Dialog(context, label("MSG_ENTER_CARD_NUMBER"), label("LBL_OK"));
        } else if (!number.matches("\\d{12,19}")) {
            GlobalMethods.Dialog(context, label("MSG_ENTER_VALID_CARD_NUMBER"), label("LBL_OK"));
        } else if (month == 0) {
            GlobalMethods.Dialog(context, label("MSG_ENTER_EXPIRATION_DETAIL"), label("LBL_OK"));
        } else if (year * 12 + month <= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)) {
            GlobalMethods.Dialog(context, label("MSG_ENTERED_YEAR_IS_NOT_VALID_FOR_THIS_CARD"), label("LBL_OK"));
        } else if (!cvv.matches("\\d{3,4}")) {
            GlobalMethods.Dialog(context, label("MSG_ENTER_CVV"), label("LBL_OK"));
        } else if (TextUtils.isEmpty(name)) {
            GlobalMethods.Dialog(context, label("MSG_ENTER_NAME"), label("LBL_OK"));
        } else {
            // Login is stored as the string "true". Any other value counts as a guest.
            boolean isLogin = Utility.getStringSharedPreferences(context, "is_Login").equals("true");
            // Month and year go as plain numbers, so "07" is sent as "7". A guest sends the stored
            // DEVICE_ID; a logged-in user sends an empty device id and is identified by USERID.
            MyBasketFrag.request(context, NetworkManager.createRetrofit().create(ApiService.class).callAddCardApi(Utility.getStringSharedPreferences(context, "USERID"), number, name, "" + month, "" + year, cvv, label("LANGUAGE_CODE"),
                    isLogin ? "" : Utility.getStringSharedPreferences(context, "DEVICE_ID")), body -> {
                GlobalMethods.Dialog(context, label("LBL_CARD_ADDED_SUCCESSFULLY"), label("LBL_OK"));
                // Going back is handed to GlobalMethods.listner instead of being done here, so the
                // form stays open until that listener runs.
                GlobalMethods.listner = () -> MainActivityContext.getMainActivity().onBackPressed();
            }, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides any keyboard still open from the card fields when the view is torn down.
        GlobalMethods.hideKeyboard(getActivity());
    }
}
