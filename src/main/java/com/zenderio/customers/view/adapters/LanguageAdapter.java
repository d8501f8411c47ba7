/*
 * Shows a list of language titles, coloring the selected one with the primary color and the rest
 * with a dark text color. Taps are reported by position to a LanguageSelection listener set
 * through setLanguageListner. The context is not passed in; it is taken from the parent when
 * holders are created, and both the holder and the bind step rely on it.
 */
package com.zenderio.customers.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderio.customers.R;
import com.zenderio.customers.bean.getlanguagelistresponse.PayloadGetLanguageListResponse;
import com.zenderio.customers.utils.SetFontTypeFace;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    List<PayloadGetLanguageListResponse> arrayList = new ArrayList<>();
    Context context;
    LanguageSelection languageSelection;

    public LanguageAdapter(List<PayloadGetLanguageListResponse> arrayList) {
        this.arrayList = arrayList;

    }


    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context must be stored before the holder is built, because the holder constructor
        // reads it to set the typeface.
        context = parent.getContext();
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_language, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, final int position) {
        holder.tvLanguageTitle.setText("" + arrayList.get(position).getTitle());
        // Both branches set a color, so a recycled row never keeps the highlight of a row shown
        // before it.
        if(arrayList.get(position).isSelected()){
            holder.tvLanguageTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else {
            holder.tvLanguageTitle.setTextColor(context.getResources().getColor(R.color.black404852));
        }
        if(position==arrayList.size()-1){
            // INVISIBLE hides the last divider but keeps its space, unlike the GONE used in the
            // option adapters.
            holder.ViewDivider.setVisibility(View.INVISIBLE);
        }else {
            holder.ViewDivider.setVisibility(View.VISIBLE);

        }

        holder.llLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time, and the listener is left to choose
                // and refresh the selection.
                languageSelection.setOnClickLanguage(position);

            }
        });
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llLanguage;
        private TextView tvLanguageTitle;
        private View ViewDivider;


        public LanguageViewHolder(View itemView) {
            super(itemView);
            llLanguage = (LinearLayout) itemView.findViewById(R.id.llLanguage);
            tvLanguageTitle = (TextView) itemView.findViewById(R.id.tvLanguageTitle);
            ViewDivider = (View) itemView.findViewById(R.id.ViewDivider);
            tvLanguageTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setLanguageListner(LanguageSelection languageSelection){
        this.languageSelection=languageSelection;
    }
    public interface LanguageSelection {

        public void setOnClickLanguage(int positionLanguage);
    }
}
