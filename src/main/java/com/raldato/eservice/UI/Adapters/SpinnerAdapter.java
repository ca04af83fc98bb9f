package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;

import java.util.ArrayList;

/**
 * Text items of a Spinner (companies, service centers, warehouses, reason codes, form choices).
 * Every row is R.layout.spinner_adapter_item: a LinearLayout whose child 0 is the text and child 1
 * the drop-down arrow, as the screens expect when they restyle getSelectedView(). In the open
 * list, the row given to setDefaultPostion is highlighted and the arrows are hidden.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    Context context;

    /**
     * The selected position, -1 until a screen reports one.
     */
    int defaultPosition = -1;

    public SpinnerAdapter(Context context, ArrayList<String> items) {
        super(context, R.layout.spinner_adapter_item, R.id.txtSpinnerItem, items);
        this.context = context;
    }

    /**
     * Remembers the selected position, so the open list shows it highlighted.
     */
    public void setDefaultPostion(int position) {
        defaultPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = bind(position, convertView, parent);
        row.findViewById(R.id.imgSpinnerArrow).setVisibility(View.VISIBLE);
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = bind(position, convertView, parent);
        row.findViewById(R.id.imgSpinnerArrow).setVisibility(View.GONE);
        TextView text = (TextView) row.findViewById(R.id.txtSpinnerItem);
        if (position == defaultPosition) {
            text.setBackgroundColor(context.getResources().getColor(R.color.nav_btn_disabled));
        } else {
            text.setBackgroundColor(context.getResources().getColor(R.color.white_color));
        }
        text.setTextColor(context.getResources().getColor(R.color.black_color));
        return row;
    }

    private View bind(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.spinner_adapter_item, parent, false);
        }
        TextView text = (TextView) row.findViewById(R.id.txtSpinnerItem);
        String item = getItem(position);
        text.setText(item == null ? "" : item);
        text.setTypeface(tf_HELVETICA_45_LIGHT);
        return row;
    }
}
