package com.raldato.eservice.UI.Adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * The warehouse list of the return-part dialog (UIHelper.showReturnPart): the text rows of
 * SpinnerAdapter, with the "select warehouse" prompt as item 0.
 */
public class returnSpinnerAdapter extends SpinnerAdapter {

    public returnSpinnerAdapter(Context context, ArrayList<String> warehouses) {
        super(context, warehouses);
    }
}
