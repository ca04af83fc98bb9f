/*
 * Shows a receipt of returned parts in a RecyclerView. The constructor copies the matching maps
 * from the given list into a new list once. Later additions or removals in the caller's list
 * therefore do not reach the adapter, though the maps themselves are shared. onCreateViewHolder
 * inflates an item view whose views the holder finds once, and onBindViewHolder writes
 * description, quantity, warehouse code and warehouse type from the map at that position.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldato.eservice.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Binds the returned part lines to rows, one row per line, each showing its own part and warehouse.
 */
public class ReturnReceiptAdapter extends RecyclerView.Adapter<ReturnReceiptAdapter.ReturnReceiptViewHolder> {
    ArrayList<Map<Object,Object>> soparts = null;
    private Context mContext;

    public ReturnReceiptAdapter(Context context, ArrayList<Map<Object,Object>> soPartStatus){
        this.mContext = context;
        // The receipt lists the returned lines, those whose WarehouseType is "To Warehouse".
        this.soparts = new ArrayList<>();
        for (Map<Object, Object> part : soPartStatus) {
            // String.valueOf turns a missing value into "null", so such lines are left out instead
            // of throwing. The match is exact and case-sensitive.
            if ("To Warehouse".equals(String.valueOf(part.get("WarehouseType"))))
                this.soparts.add(part);
        }
    }
    @Override
    public ReturnReceiptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item layout parameters from the
        // RecyclerView while leaving the attaching to it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.retrunreceipt_itemview,parent,false);
        return new ReturnReceiptViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(ReturnReceiptViewHolder holder, int position) {

        Map<Object, Object> part = soparts.get(position);
        // String.valueOf shows the text "null" for any missing key rather than throwing.
        holder.liPartsDescritption.setText(String.valueOf(part.get("PartDescription")));
        holder.liQty.setText(String.valueOf(part.get("Quantity")));
        holder.tv_warehousecode.setText(String.valueOf(part.get("Warehouse")));
        holder.tv_warehouse_type.setText(String.valueOf(part.get("WarehouseType")));

    }
    @Override
    public int getItemCount() {
        // One row per returned line.
        return soparts.size();
    }
    public class ReturnReceiptViewHolder extends RecyclerView.ViewHolder {
        View chkSelect;
        TextView liPartsDescritption;
        TextView liQty;
        TextView tv_warehouse_label;
        TextView tv_warehousecode;
        TextView tv_warehouse_type;
        public ReturnReceiptViewHolder(View itemView) {
            super(itemView);

            chkSelect = itemView.findViewById(R.id.chkSelect);
            liPartsDescritption = itemView.findViewById(R.id.liPartsDescritption);
            liQty = itemView.findViewById(R.id.liQty);
            tv_warehouse_label = itemView.findViewById(R.id.tv_warehouse_label);

            tv_warehousecode = itemView.findViewById(R.id.tv_warehousecode);
            tv_warehouse_type = itemView.findViewById(R.id.tv_warehouse_type);
        }
    }
}
