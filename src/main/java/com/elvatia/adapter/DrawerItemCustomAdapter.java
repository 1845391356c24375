/*
 * Builds the navigation drawer rows from an array of entries, each showing that entry's icon and
 * name in the given row layout.
 */
package com.elvatia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatia.R;
import com.elvatia.model.DataModel;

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
        // A new row is inflated on every call. The stored context must be an Activity, or the cast
        // throws ClassCastException.
        View listItem = ((Activity) mContext).getLayoutInflater().inflate(layoutResourceId, parent, false);
        ImageView imageViewIcon = listItem.findViewById(R.id.imageViewIcon);
        TextView textViewName = listItem.findViewById(R.id.textViewName);
        // The position indexes the same array handed to the superclass, so it stays within the
        // count the list asks for.
        DataModel drawerItem = data[position];
        imageViewIcon.setImageResource(drawerItem.icon);
        textViewName.setText(drawerItem.name);
        return listItem;
    }
}
