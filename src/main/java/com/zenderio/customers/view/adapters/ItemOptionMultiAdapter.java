/*
 * Lists the options of a category that allows several picks, and each row shows a checkbox, a
 * title and a price with a plus sign in front. The adapter never flips a selection itself: a tap
 * on the row or on the box is passed to OnMultiSelctionAdapter with the row position. The checked
 * state shown comes only from each option's isClicked flag, so the caller must update the models
 * and refresh the list, for example through updateList, before a tap becomes visible.
 */
package com.zenderio.customers.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderio.customers.R;
import com.zenderio.customers.bean.itemdetailapiresponse.ItemOptionList;
import com.zenderio.customers.utils.SetFontTypeFace;

import java.util.ArrayList;
import java.util.List;

public class ItemOptionMultiAdapter extends RecyclerView.Adapter<ItemOptionMultiAdapter.ItemOptionMultiViewHolder> {
    List<ItemOptionList> arrayList = new ArrayList<>();
    Context context;
    OnMultiSelctionAdapter onMultiSelctionAdapter;
    String currancy;

    public ItemOptionMultiAdapter(Context context, List<ItemOptionList> arrayList, String currancy) {
        this.context = context;
        this.arrayList = arrayList;
        this.currancy = currancy;

    }

    @Override
    public ItemOptionMultiAdapter.ItemOptionMultiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemOptionMultiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_additional_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemOptionMultiViewHolder holder, final int position) {
        holder.txtTitleName.setText("" + arrayList.get(position).getTitle());
        // The price is formatted to two decimals in the default locale after the currency text, so
        // currency "$" and price 2.5 give "+$ 2.50".
        holder.txtOptionPrice.setText("+" + currancy + " " + String.format("%.2f", arrayList.get(position).getPrice()));
        // Both branches set the box because holders are reused; without the else, a recycled row
        // would keep the previous option's check.
        if (arrayList.get(position).isClicked()) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMultiSelctionAdapter.onMultipleSelctionClick(position);


            }
        });
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending the box click through performClick lets the row's listener handle both
                // kinds of tap, so one tap reports the position once.
                holder.itemView.performClick();
            }
        });

        // The divider is hidden only under the last row, so with three options, positions 0 and 1
        // show it and position 2 does not.
        if (position == arrayList.size() - 1) {
            holder.ViewDivider.setVisibility(View.GONE);
        } else {
            holder.ViewDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setListener(OnMultiSelctionAdapter onMultiSelctionAdapter) {
        this.onMultiSelctionAdapter = onMultiSelctionAdapter;
    }

    public class ItemOptionMultiViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkbox;
        private TextView txtTitleName;
        private View ViewDivider;
        TextView txtOptionPrice;


        public ItemOptionMultiViewHolder(View itemView) {
            super(itemView);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            txtTitleName = (TextView) itemView.findViewById(R.id.txtTitleName);
            ViewDivider = (View) itemView.findViewById(R.id.ViewDivider);
            txtOptionPrice= (TextView) itemView.findViewById(R.id.txtOptionPrice);
            txtOptionPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txtTitleName.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtOptionPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(context));


        }

    }

    public interface OnMultiSelctionAdapter {
        void onMultipleSelctionClick(int singlePosition);
    }

    /**
     * Clears the held list and refills it in place, then redraws every row.
     */
    public void updateList(List<ItemOptionList> itemOptionList) {
        arrayList.clear();
        arrayList.addAll(itemOptionList);
        notifyDataSetChanged();
    }

}
