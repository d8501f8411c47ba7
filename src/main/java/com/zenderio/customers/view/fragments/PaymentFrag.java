/*
 * Shows a payment list screen with a button that opens AddPaymentFrag on top of it. onCreateView
 * binds the views, applies fonts and attaches the adapter, in that order, and only then returns
 * the layout. Each row uses listrow_payment and gets only a font on bind. Tapping "add new" pushes
 * the new screen onto the activity back stack, so Back returns to this list.
 */
package com.zenderio.customers.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderio.customers.R;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.SetFontTypeFace;

import java.util.ArrayList;

public class PaymentFrag extends Fragment implements View.OnClickListener
{

    TextView txt_payment,txt_add_new;
    RecyclerView rv_payment;
    PaymentAdapter paymentAdapter;

    public PaymentFrag() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment, container, false);

        // Must run before setFont and the adapter setup, since both use the fields it fills.
        init(view);
        setFont();

        paymentAdapter= new PaymentAdapter();
        rv_payment.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_payment.setAdapter(paymentAdapter);


        txt_add_new.setOnClickListener(this);

        return view;
    }

    private void init(View view)
    {
        rv_payment = (RecyclerView) view.findViewById(R.id.rv_payment);

        txt_payment = (TextView) view.findViewById(R.id.txt_payment);
        txt_add_new = (TextView) view.findViewById(R.id.txt_add_new);
    }


    private void setFont()
    {
        txt_payment.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        txt_add_new.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.txt_add_new:
                // Opens AddPaymentFrag with a back stack entry, so Back returns to this list.
                commanFragmentCallWithBackStack(new AddPaymentFrag());
                break;
        }
    }

    /**
     * Replaces main_frame in the activity's manager and adds the change to the back stack, with
     * slide animations for forward and back. It needs an attached fragment, because it calls
     * getActivity().
     */
    public void commanFragmentCallWithBackStack(Fragment fragment){
        if (fragment != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            transaction.addToBackStack("");
            transaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden when this fragment is destroyed.
        GlobalMethods.hideKeyboard(getActivity());
    }

    public class PaymentAdapter extends RecyclerView.Adapter<PaymentHolder>
    {

        private ArrayList<String> arrayList;

        public PaymentAdapter()
        {
            this.arrayList = arrayList;

        }

        @Override
        public PaymentHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflating with a null parent means the row's root layout parameters from XML are not
            // applied against the RecyclerView.
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_payment, null);

            return  new PaymentHolder(itemLayoutView);
        }

        @Override
        public void onBindViewHolder(PaymentHolder holder, int position) {

            // Binding sets only the font; each row keeps the text and images from its layout,
            // whatever the position.
            holder.txt_payment.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        }

        @Override
        public int getItemCount() {
            // The count is fixed, so the list always shows six identical rows whatever arrayList
            // holds.
            return 6;
        }
    }

    /**
     * Caches the row's text and three image views so binding does not look them up again.
     */
    private class PaymentHolder extends RecyclerView.ViewHolder
    {
        TextView txt_payment;
        ImageView img_payment,img_edit,img_close;

        public PaymentHolder(View itemView)
        {
            super(itemView);

            txt_payment = (TextView)itemView.findViewById(R.id.txt_payment);

            img_payment = (ImageView)itemView.findViewById(R.id.img_payment);
            img_edit = (ImageView)itemView.findViewById(R.id.img_edit);
            img_close = (ImageView)itemView.findViewById(R.id.img_close);


        }
    }
}
