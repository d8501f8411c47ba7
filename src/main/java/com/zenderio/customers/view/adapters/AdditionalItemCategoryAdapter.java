/*
 * Shows a vertical list of option categories, where each row holds a title and its own nested
 * RecyclerView of options. For each bound category a new child adapter is built: the checkbox
 * adapter when the category allows several picks, otherwise the radio-button adapter. A click in a
 * child list goes up through that child's listener to this adapter's OnClickItemOption as a
 * (category, option) pair, so the caller must register a listener with setListener before rows can
 * be tapped. Selection state is read from the option models and is not kept here.
 */
package com.zenderio.customers.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderio.customers.R;
import com.zenderio.customers.bean.itemdetailapiresponse.ItemOptionItemDetail;
import com.zenderio.customers.utils.SetFontTypeFace;

import java.util.ArrayList;
import java.util.List;

public class AdditionalItemCategoryAdapter extends RecyclerView.Adapter<AdditionalItemCategoryAdapter.AdditionalItemCategoryViewHolder> {
    List<ItemOptionItemDetail> arrayList = new ArrayList<>();
    Context context;
    OnClickItemOption onClickItemOption;
    String currancy;

    public AdditionalItemCategoryAdapter(Context context, List<ItemOptionItemDetail> arrayList, String currancy) {
        this.context = context;
        // Keeps the caller's list itself in place of the empty default, so later changes to that
        // list appear after a notify call.
        this.arrayList = arrayList;
        this.currancy = currancy;

    }

    @Override
    public AdditionalItemCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdditionalItemCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_explore, parent, false));
    }

    @Override
    public void onBindViewHolder(AdditionalItemCategoryViewHolder holder, final int categoryPosition) {
        holder.txtMarkets.setText(arrayList.get(categoryPosition).getTitleCat());
        // getIsMulti only picks the child adapter type; both branches wire the same upward
        // callback, and only the row widget differs.
        if(arrayList.get(categoryPosition).getIsMulti()){
            ItemOptionMultiAdapter itemOptionMultiAdapter = new ItemOptionMultiAdapter(context,arrayList.get(categoryPosition).getItemOptionList(),currancy);
            holder.rvItems.setAdapter(itemOptionMultiAdapter);
            itemOptionMultiAdapter.setListener(new ItemOptionMultiAdapter.OnMultiSelctionAdapter() {
                @Override
                public void onMultipleSelctionClick(final int singlePosition) {
                    // categoryPosition is the bound position captured when this listener was made,
                    // so tapping the third option in the second category reports (1, 2).
                    onClickItemOption.onClickItemOPtionPosition(categoryPosition, singlePosition);

                }
            });
        }else {
            ItemOptionSingleAdapter itemOptionSingleAdapter = new ItemOptionSingleAdapter(context, arrayList.get(categoryPosition).getItemOptionList(),currancy);
            holder.rvItems.setAdapter(itemOptionSingleAdapter);
            itemOptionSingleAdapter.setListener(new ItemOptionSingleAdapter.OnSingleSelctionAdapter() {
                @Override
                public void onSingleSelctionClick(int singlePosition) {
                    onClickItemOption.onClickItemOPtionPosition(categoryPosition, singlePosition);


                }
            });
        }
    }

    public void setListener(OnClickItemOption onClickItemOption) {
        this.onClickItemOption = onClickItemOption;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Declared as an inner class so its constructor can read the adapter's context for the
     * typeface, the background color and the layout manager.
     */
    public class AdditionalItemCategoryViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llMain;
        private TextView txtMarkets;
        private RecyclerView rvItems;
        private TextView txtViewAll;

        public AdditionalItemCategoryViewHolder(View itemView) {
            super(itemView);
            llMain = (LinearLayout) itemView.findViewById(R.id.llMain);
            txtMarkets = (TextView) itemView.findViewById(R.id.txt_markets);
            txtViewAll = (TextView) itemView.findViewById(R.id.txt_view_all);
            rvItems = (RecyclerView) itemView.findViewById(R.id.rv_items);
            // The row layout includes a view-all label, which is hidden here for every holder.
            txtViewAll.setVisibility(View.GONE);
            txtMarkets.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            llMain.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            // Each holder gets its own vertical layout manager once, and the child adapters set on
            // later binds reuse it.
            rvItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        }

    }

    public interface OnClickItemOption {
        void onClickItemOPtionPosition(int categoryPosition, int singlePosition);

    }

}
