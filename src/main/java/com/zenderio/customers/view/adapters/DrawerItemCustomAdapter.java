/*
 * Fills a list of drawer rows from a fixed DataModel array, and each row shows the model's name in
 * a semibold typeface next to its icon resource.
 */
package com.zenderio.customers.view.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderio.customers.R;
import com.zenderio.customers.bean.DataModel;
import com.zenderio.customers.utils.SetFontTypeFace;

public class DrawerItemCustomAdapter extends ArrayAdapter<DataModel> {

    Context mContext;
    int layoutResourceId;
    DataModel data[] = null;

    public DrawerItemCustomAdapter(Context mContext, int layoutResourceId, DataModel[] data) {

        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The context is cast to Activity to get its inflater, so the adapter must be built with
        // an Activity context or this line throws ClassCastException.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        // A new row is inflated on every call from the layout id given to the constructor, and
        // that layout must contain textViewName and ivLeftIcon.
        View listItem = inflater.inflate(layoutResourceId, parent, false);

        TextView textViewItem = (TextView) listItem.findViewById(R.id.textViewName);
        ImageView imageViewIcon = (ImageView) listItem.findViewById(R.id.ivLeftIcon);

        DataModel folder = data[position];
        textViewItem.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        textViewItem.setText(folder.name);
        imageViewIcon.setImageResource(folder.icon);

        return listItem;
    }

}
