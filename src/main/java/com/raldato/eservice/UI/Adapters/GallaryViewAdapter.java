/*
 * Lays out day groups as outer rows, each with a header and a nested RecyclerView whose
 * MultipleSelectAdapter shows that group's files. Every bind creates a new layout manager, a new
 * nested adapter and a new GroupListener for the row. All nested adapters share the same
 * MultiSelector, so one selection spans every group. GroupListener sits between each nested
 * adapter and the outer listener: it decides which callback a tap becomes, and after a selection
 * tap it scans all groups through anySelected. Because the group list is read live during binding
 * and scanning, changes to it must be followed by notify calls.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SelectableHolder;
import com.raldato.eservice.Entities.DataType;
import com.raldato.eservice.Entities.GallaryDataObject;
import com.raldato.eservice.Entities.SelectedData;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.interfaces.GetFloatingviewVisibility;
import com.raldato.eservice.interfaces.MultiSelectorListener;

import java.util.LinkedList;

/**
 * A document tab's files grouped by day: one row per group, with the group's header and its files
 * in a nested list (MultipleSelectAdapter; pictures and videos as a grid, other files as a list).
 *
 * The files' taps reach the listener with the group's position: a tap outside selection mode
 * becomes {@link MultiSelectorListener#onGallaryClick} (open, upload or download the file), a tap
 * in selection mode stays {@link MultiSelectorListener#onClick} (recount the selection). When the
 * last selected file is unticked, the floating add/capture bar comes back.
 */
public class GallaryViewAdapter extends RecyclerView.Adapter<GallaryViewAdapter.GroupViewHolder> {

    private final Context context;
    /**
     * Kept by reference as passed in; onBindViewHolder and anySelected both read it directly, so
     * later edits to the list show up only after a notify call.
     */
    private final LinkedList<GallaryDataObject> groups;
    /**
     * The same instance goes to every nested adapter, so selection state is shared across groups
     * rather than kept per group.
     */
    private final MultiSelector multiSelector;
    private final MultiSelectorListener listener;
    /**
     * May be null; onClick checks it before showing the floating bar.
     */
    private final GetFloatingviewVisibility floatingViewVisibility;

    public GallaryViewAdapter(Context context, LinkedList<GallaryDataObject> groups, MultiSelector multiSelector,
                              MultiSelectorListener listener, GetFloatingviewVisibility floatingViewVisibility) {
        this.context = context;
        this.groups = groups;
        this.multiSelector = multiSelector;
        this.listener = listener;
        this.floatingViewVisibility = floatingViewVisibility;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return groups == null ? 0 : groups.size();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gallary_group_item, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        GallaryDataObject group = groups.get(position);
        String header = group.getHeaderText();
        // A null header is shown as empty text, and a null or whitespace-only header hides the
        // view entirely, so a header of "  " leaves no blank gap.
        holder.txtHeader.setText(header == null ? "" : header);
        holder.txtHeader.setVisibility(header == null || header.trim().isEmpty() ? View.GONE : View.VISIBLE);

        // A group with no data type is treated as pictures, so it gets the grid layout.
        DataType dataType = group.getDataType() == null ? DataType.ITEM_TYPE_PICTURES : group.getDataType();
        if (dataType == DataType.ITEM_TYPE_OTHERS) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            // Tablets get a 5-column grid (from R.bool.isTablet), everything else 3 columns.
            int columns = context.getResources().getBoolean(R.bool.isTablet) ? 5 : 3;
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
        }
        // A null file list becomes an empty list, so the nested adapter never receives null.
        LinkedList<SelectedData> files = group.getSelectedData() == null ? new LinkedList<SelectedData>() : group.getSelectedData();
        // The listener holds the holder rather than the bind-time position, so the outer position
        // is read when the tap happens.
        holder.recyclerView.setAdapter(new MultipleSelectAdapter(context, multiSelector, files,
                new GroupListener(holder), dataType.getType()));
    }

    /** True while a file of any group is ticked. */
    private boolean anySelected() {
        // Returns at the first file that is both solved and checked; groups with a null file list
        // are skipped, so only empty or unticked groups yield false.
        for (GallaryDataObject group : groups) {
            if (group.getSelectedData() == null) {
                continue;
            }
            for (SelectedData data : group.getSelectedData()) {
                if (data.isSolved && data.isChecked) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Passes a group's taps on with the group's position. */
    private class GroupListener implements MultiSelectorListener {

        /**
         * Kept so the group position can be read at click time; a position captured at bind time
         * could be stale after inserts or removals.
         */
        private final GroupViewHolder holder;

        GroupListener(GroupViewHolder holder) {
            this.holder = holder;
        }

        private int outerPosition() {
            // Returns NO_POSITION while the row is removed or waiting for layout.
            return holder.getAdapterPosition();
        }

        @Override
        public void onLongPress(SelectableHolder viewHolder, boolean isSelected, SelectedData data) {
            listener.onLongPress(viewHolder, isSelected, data);
        }

        @Override
        public void onClick(RecyclerView.ViewHolder view, boolean isSolved, int position, boolean isChecked,
                            boolean isEditCheckBoxEnabled, SelectedData selectedData) {
            // In selection mode the tap is forwarded first, and only then is anySelected checked,
            // so the floating bar returns once nothing is left ticked.
            if (isEditCheckBoxEnabled) {
                listener.onClick(view, isSolved, position, isChecked, true, selectedData);
                if (!anySelected() && floatingViewVisibility != null) {
                    floatingViewVisibility.setFloatingViewVisibility(true);
                }
            } else if (outerPosition() != RecyclerView.NO_POSITION) {
                listener.onGallaryClick(view, isSolved, position, isChecked, false, outerPosition(), selectedData);
            }
        }

        @Override
        public void onGallaryClick(RecyclerView.ViewHolder view, boolean isSolved, int position, boolean isChecked,
                                   boolean isEditCheckBoxEnabled, int outerPosition, SelectedData selectedData) {
            // Forwarded unchanged, including whatever outer position the caller supplied.
            listener.onGallaryClick(view, isSolved, position, isChecked, isEditCheckBoxEnabled, outerPosition, selectedData);
        }

        @Override
        public void onAddDocumentTitlelick(SelectedData item) {
            listener.onAddDocumentTitlelick(item);
        }
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        final TextView txtHeader;
        final RecyclerView recyclerView;

        GroupViewHolder(View itemView) {
            super(itemView);
            txtHeader = (TextView) itemView.findViewById(R.id.txtGallaryHeader);
            // The typeface is set once when the holder is created, not on every bind.
            txtHeader.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM));
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerViewGallaryItems);
            // Nested scrolling is turned off so the inner list moves with the outer list instead
            // of scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
