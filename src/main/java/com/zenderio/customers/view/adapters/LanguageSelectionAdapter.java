/*
 * Lists language titles as rows the user can tap and reports the tapped row's position to an
 * OnLanguageSelection listener registered through setLanguageLister. Unlike the other adapters
 * here, which attach listeners at bind time, this one attaches the click handler once per holder
 * and reads the position when the tap happens. updateList swaps the contents of the held list and
 * redraws it.
 */
package com.zenderio.customers.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderio.customers.R;
import com.zenderio.customers.bean.getlanguagelistresponse.PayloadGetLanguageListResponse;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectionAdapter extends RecyclerView.Adapter<LanguageSelectionAdapter.LanguageSelectionViewHolder> {
    List<PayloadGetLanguageListResponse> arrayList = new ArrayList<>();
    Context context;
    OnLanguageSelection listener;

    public LanguageSelectionAdapter(List<PayloadGetLanguageListResponse> arrayList) {
        this.arrayList = arrayList;

    }


    @Override
    public LanguageSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new LanguageSelectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_language_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageSelectionViewHolder holder, final int position) {
        // Only the title is bound, and the empty-string prefix turns a null title into the text
        // "null".
        holder.tvLanguageTitle.setText("" + arrayList.get(position).getTitle());

    }

    public class LanguageSelectionViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llMainLanguage;
        TextView tvLanguageTitle;
        ImageView ivRightArrow;

        public LanguageSelectionViewHolder(View itemView) {
            super(itemView);
            tvLanguageTitle = (TextView) itemView.findViewById(R.id.tvLanguageTitle);
            ivRightArrow = (ImageView) itemView.findViewById(R.id.ivRightArrow);
            llMainLanguage = (LinearLayout) itemView.findViewById(R.id.llMainLanguage);



            // Set once in the constructor, so one listener serves every item this holder is later
            // bound to.
            llMainLanguage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so it follows inserts and moves;
                    // while the holder's position is not yet known it is RecyclerView.NO_POSITION
                    // (-1), and that value is passed on unchanged.
                    listener.onLanguageSelect(getAdapterPosition());

                }
            });


        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    public void setLanguageLister(OnLanguageSelection listener){
        this.listener=listener;
    }


    public interface OnLanguageSelection {
        void onLanguageSelect(int position);
    }

    public void updateList(List<PayloadGetLanguageListResponse> payloadGetLanguageListResponseList) {
        arrayList.clear();
        arrayList.addAll(payloadGetLanguageListResponseList);
        notifyDataSetChanged();
    }
}
