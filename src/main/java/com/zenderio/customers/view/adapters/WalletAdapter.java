/*
 * Shows reward wallet rows, one per restaurant, and each row has a profile image, the restaurant
 * name and the current reward balance with a currency string in front, given at construction. One
 * specific restaurant name gets a visible circle label and a color filter on its image, and every
 * other row clears both. Taps report the bound position to the OnSelectWallet listener set through
 * setOnClickListenerWallet.
 */
package com.zenderio.customers.view.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderio.customers.R;
import com.zenderio.customers.bean.walletapiresponse.RewardListWalletApiResponse;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.view.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {
    List<RewardListWalletApiResponse> arrayList = new ArrayList<>();
    Context context;
    OnSelectWallet listener;
    String currency;

    public WalletAdapter(List<RewardListWalletApiResponse> arrayList, String currency) {
        this.arrayList = arrayList;
        this.currency = currency;

    }


    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the parent here and is reused in the bind step for dimensions and
        // image loading.
        context = parent.getContext();
        return new WalletViewHolder(LayoutInflater.from(context).inflate(R.layout.listrow_wallet, parent, false));
    }

    @Override
    public void onBindViewHolder(WalletViewHolder holder, final int position) {
        // The name is compared, ignoring case, against one fixed literal, and the else branch
        // resets the visibility and the filter so a recycled holder does not carry the tint over.
        if (arrayList.get(position).getRestaurant_name().equalsIgnoreCase("LOOP")) {
            holder.tvCircleName.setVisibility(View.VISIBLE);
            holder.tvCircleName.setText(arrayList.get(position).getRestaurant_name());
            holder.imgWallet.setColorFilter(Color.parseColor("#6D279D"));

        } else {
            holder.tvCircleName.setVisibility(View.GONE);
            holder.imgWallet.setColorFilter(null);

        }
        holder.tvWalletTitle.setText(arrayList.get(position).getRestaurant_name());

        // Locale.US keeps the decimal separator a period whatever the device locale, so currency
        // "Rs" and balance 12.5 give "Rs 12.50".
        holder.tvWalletAmount.setText(currency+" "+String.format(Locale.US, "%.2f", Double.valueOf(arrayList.get(position).getConsumer_current_reward_balance())));
        // The image is requested at the _100sdp dimension for both width and height, truncated to
        // whole pixels, and the placeholder drawable is passed for both fallback slots.
        GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, arrayList.get(position).getRestaurant_profile(), (int) context.getResources().getDimension(R.dimen._100sdp), (int) context.getResources().getDimension(R.dimen._100sdp)), holder.imgWallet, R.drawable.placeholder, R.drawable.placeholder);




        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSelectWalletAt(position);

            }
        });

    }

    public class WalletViewHolder extends RecyclerView.ViewHolder {
        ImageView imgWallet;
        TextView tvCircleName;
        TextView tvWalletTitle;
        TextView tvWalletEst;
        TextView tvWalletTitleAmount;
        TextView tvWalletAmount;


        public WalletViewHolder(View itemView) {
            super(itemView);
            imgWallet = itemView.findViewById(R.id.imgWallet);
            tvCircleName = itemView.findViewById(R.id.tvCircleName);
            tvWalletTitle = itemView.findViewById(R.id.tvWalletTitle);
            tvWalletTitleAmount = itemView.findViewById(R.id.tvWalletTitleAmount);
            tvWalletAmount = itemView.findViewById(R.id.tvWalletAmount);
            tvWalletEst = itemView.findViewById(R.id.tvWalletEst);
            // The row layout's estimate label and amount-title label are hidden once per holder,
            // and this adapter never shows them.
            tvWalletTitleAmount.setVisibility(View.GONE);
            tvWalletEst.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setOnClickListenerWallet(OnSelectWallet listener) {
        this.listener = listener;
    }

    public interface OnSelectWallet {
        void onSelectWalletAt(int position);
    }
}
