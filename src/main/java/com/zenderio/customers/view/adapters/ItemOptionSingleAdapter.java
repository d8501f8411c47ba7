/*
 * Lists the options of a single-pick category as radio-button rows, each with a title and a price
 * with a plus sign in front. The category adapter builds this adapter when a category is not
 * multi-select. Each row's button state mirrors the option's isClicked flag, and a tap on the row
 * or on the button is passed to OnSingleSelctionAdapter with the row position. Each radio button
 * sits in its own row, and nothing here clears the other rows, so only one option stays picked
 * only if the caller updates the flags and refreshes the list.
 */
package com.zenderio.customers.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderio.customers.R;
import com.zenderio.customers.bean.itemdetailapiresponse.ItemOptionList;
import com.zenderio.customers.utils.SetFontTypeFace;

import java.util.ArrayList;
import java.util.List;

public class ItemOptionSingleAdapter extends RecyclerView.Adapter<ItemOptionSingleAdapter.ItemOptionSingleViewHolder> {
    List<ItemOptionList> arrayList = new ArrayList<>();
    Context context;

    public ItemOptionSingleAdapter(Context context, List<ItemOptionList> arrayList, String currancy) {
        this.context = context;
        this.arrayList = arrayList;
        this.currancy = currancy;

    }

    @Override
    public ItemOptionSingleAdapter.ItemOptionSingleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemOptionSingleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_additional_item_radio, parent, false));
    }

    /**
     * Currency text placed before each price, set by the constructor above.
     */
    String currancy;


    @Override
    public void onBindViewHolder(final ItemOptionSingleViewHolder holder, final int position) {
        holder.txtTitleName.setText("" + arrayList.get(position).getTitle());
        // Two decimals in the default locale, so currency "€" and price 3 give "+€ 3.00".
        holder.txtOptionPrice.setText("+" + currancy + " " + String.format("%.2f", arrayList.get(position).getPrice()));
        // Setting the button in both branches stops a recycled holder from showing an earlier
        // option's state.
        if (arrayList.get(position).isClicked()) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        // Only the last row loses its divider, and GONE removes it from the layout.
        if (position == arrayList.size() - 1) {
            holder.ViewDivider.setVisibility(View.GONE);
        } else {
            holder.ViewDivider.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSingleSelctionAdapter.onSingleSelctionClick(position);


            }
        });
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the button tap on to the row, so the single row listener reports it.
                holder.itemView.performClick();

            }
        });

    }

    public void setListener(OnSingleSelctionAdapter onSingleSelctionAdapter) {
        this.onSingleSelctionAdapter = onSingleSelctionAdapter;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Callback for taps, which must be set through setListener before any row is clicked.
     */
    OnSingleSelctionAdapter onSingleSelctionAdapter;

    public class ItemOptionSingleViewHolder extends RecyclerView.ViewHolder {
        private TextView txtOptionPrice;
        private RadioGroup radioGroup;
        private RadioButton radioButton;
        private TextView txtTitleName;
        private View ViewDivider;


        public ItemOptionSingleViewHolder(View itemView) {
            super(itemView);
            radioGroup = (RadioGroup) itemView.findViewById(R.id.radioGroup);
            radioButton = (RadioButton) itemView.findViewById(R.id.radioButton);
            txtTitleName = (TextView) itemView.findViewById(R.id.txtTitleName);
            txtOptionPrice = (TextView) itemView.findViewById(R.id.txtOptionPrice);
            ViewDivider = (View) itemView.findViewById(R.id.ViewDivider);
            txtOptionPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txtTitleName.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtOptionPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(context));


        }

    }

    public interface OnSingleSelctionAdapter {
        void onSingleSelctionClick(int singlePosition);
    }

    /**
     * Replaces the contents of the held list in place and redraws all rows.
     */
    public void updateList(List<ItemOptionList> itemOptionList) {
        arrayList.clear();
        arrayList.addAll(itemOptionList);
        notifyDataSetChanged();
    }

}
