/*
 * Shows an info screen for one payment method. The status passed in chooses between the Google Pay
 * texts and the cash texts. Both texts are looked up through Utility.getLanguageString.
 * onCreateView restores the status from the arguments, and onViewCreated finds the views, fills in
 * the labels and wires the back arrow to onBackPressed.
 */
package com.zenderio.customers.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenderio.customers.R;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.Utility;

public class CashInfoFragment extends Fragment {
    View view;
    private ImageView img2,imgHomeasup ;
    private  TextView toolbarTitle,txtPaymentCashLbl,txtPaymentCashDescriptionlbl;
    /**
     * Holds the value from the constructor or arguments. It is read only once, when onViewCreated
     * chooses the labels.
     */
    private String status="";

    public CashInfoFragment() {
    }

    /**
     * status must not be null, because onViewCreated calls equals on it. It is also kept in the
     * arguments Bundle, so a copy the framework re-creates through the empty constructor reads it
     * back in onCreateView.
     */
    public CashInfoFragment(String status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putString("status", status);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cash_info, container, false);
        if (getArguments() != null) {
            // If the arguments lack the key, the status already in the field is kept.
            status = getArguments().getString("status", status);
        }
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        txtPaymentCashLbl = view.findViewById(R.id.txt_payment_cash_lbl);
        txtPaymentCashDescriptionlbl = view.findViewById(R.id.txt_payment_cash__descriptionlbl);
        // The comparison is exact and case-sensitive: only "Google" selects the Google Pay texts,
        // and any other value shows the cash texts.
        if(status.equals("Google")){
            txtPaymentCashLbl.setText(""+ Utility.getLanguageString(getContext(),"LBL_PAY_WITH_GOOGLE_PAY"));
            txtPaymentCashDescriptionlbl.setText(""+Utility.getLanguageString(getContext(),"LBL_YOU_CAN_ORDER_PLACE_WITH_GOOGLE_PAY"));
        }else {
            txtPaymentCashLbl.setText(""+Utility.getLanguageString(getContext(),"LBL_ORDER_PAYMENT_WITH_CASH"));
            txtPaymentCashDescriptionlbl.setText(""+Utility.getLanguageString(getContext(),"LBL_DELIVERY_BOY_PHONE_WILL_SHOW_PAYMENT_ORDER_COMPLETION"));
        }
        // The back arrow pops this screen through the main activity.
        imgHomeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
    }
}
