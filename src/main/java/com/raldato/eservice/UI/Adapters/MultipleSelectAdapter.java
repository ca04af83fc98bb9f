/*
 * Shows a list of attachments (pictures, videos and documents, each a SelectedData) as
 * RecyclerView rows, using one holder class and one layout per data type. Each bind checks whether
 * the file is in the local folder for its service order and whether its file id marks it as local
 * or server-side, and then uses the status string to choose which upload, retry, download,
 * progress and play indicators to show. Selection mode is stored in the items themselves: the
 * solved flag shows a row's checkbox and the checked flag ticks it. A long press enters or leaves
 * selection mode, a tap toggles one row, and selectAll or deselectAll change every row at once,
 * with busy items kept out. The holders share the adapter fields isAllSelected and _position and
 * report each change to MultiSelectorListener, and document titles can be edited and saved through
 * CDHelper.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SelectableHolder;
import com.bignerdranch.android.multiselector.SwappingHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.Entities.DataType;
import com.raldato.eservice.Entities.SelectedData;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.interfaces.MultiSelectorListener;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Map;

/**
 * Every holder extends SwappingHolder, so one adapter type serves the three layouts.
 * onBindViewHolder casts back to the concrete holder, so the view type from getItemViewType and
 * the holder built in onCreateViewHolder must agree for every position.
 */
public class MultipleSelectAdapter extends RecyclerView.Adapter<SwappingHolder> {
    /**
     * Only handed to each holder's SwappingHolder constructor; the adapter's own methods don't
     * read it.
     */
    private MultiSelector _multiSelector;
    /**
     * Set true only by selectAll. Cleared by deselectAll and by a long press that leaves selection
     * mode. While it is true, each bind ticks the checkbox of every row whose solved flag is set,
     * even when that row's checked flag is false.
     */
    private boolean isAllSelected;
    private Context _context;
    /**
     * Index of the row last tapped in selection mode or last long-pressed into selection mode. It
     * stays -1 until one of those happens.
     */
    private int _position = -1;
    private int tabPosition;
    /**
     * The caller's list itself, not a copy. Holders change the solved, checked, status, title and
     * path fields of its items in place, so the caller sees every change. The adapter calls
     * notifyDataSetChanged only after its own flag changes, so the caller must notify it after
     * adding or removing items.
     */
    private LinkedList<SelectedData> _selectedData;
    /**
     * Receives every tap, upload tap, long press and title edit, with the holder and the affected
     * item.
     */
    private MultiSelectorListener _multiSelectorListener;

    /**
     * Only stores the arguments. Nothing is bound until RecyclerView asks for holders and item
     * counts.
     */
    public MultipleSelectAdapter(Context context, MultiSelector multiSelectorArray, LinkedList<SelectedData> selectedDataArrayList, MultiSelectorListener multiSelectorListener,int tabposition) {
        _multiSelector = multiSelectorArray;
        _context = context;
        _selectedData = selectedDataArrayList;
        _multiSelectorListener = multiSelectorListener;
        tabPosition=tabposition;
    }

    /**
     * Puts every item that isn't busy into selection mode, ticked, and marks the whole list as
     * all-selected. Example: for items whose statuses are Uploaded, Uploading and DownloadPending,
     * only the first ends with solved and checked true. The other two end with both flags false.
     * The status comparisons ignore case.
     */
    public void selectAll(SelectableHolder selectableHolder, boolean isLongClick, SelectedData docData) {
        isAllSelected = true;
        for (int i = 0; i < _selectedData.size(); i++) {

            // This will deselect images having "DownloadPending", "Uploading", "Downloading" status
            // To avoid multiple downloading and uploading of same file
            if (_selectedData.get(i).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.DownloadPending.toString()) || _selectedData.get(i).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploading.toString()) || _selectedData.get(i).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloading.toString())) {
                // Busy items lose both flags, so their checkboxes are hidden on the next bind even
                // if they were ticked before.
                _selectedData.get(i).setSolved(false);
                _selectedData.get(i).setChecked(false);
            } else {
                _selectedData.get(i).setSolved(true);
                _selectedData.get(i).setChecked(true);
            }
        }
        // The listener runs before notifyDataSetChanged and gets the caller's arguments unchanged.
        // It sees the new flags while the rows still show the old state.
        _multiSelectorListener.onLongPress(selectableHolder, isLongClick, docData);
        notifyDataSetChanged();

    }

    /**
     * Clears both flags on every item and redraws. Unlike selectAll, it doesn't call the listener
     * and leaves _position unchanged.
     */
    public void deselectAll() {
        isAllSelected = false;
        for (SelectedData objSelectedData : _selectedData) {
            objSelectedData.setSolved(false);
            objSelectedData.setChecked(false);
        }
        notifyDataSetChanged();
    }

    // Now define the ViewHolder for Normal list item
    public class PictureViewHolder extends SwappingHolder
            implements View.OnLongClickListener {
        /**
         * Shown only while the item's solved flag is set. Tap and long press test its visibility
         * to tell whether selection mode is active.
         */
        private final CheckBox mSolvedCheckBox;
        public ImageView pictureImageView;
        /**
         * Upload or retry icon. Tapping it asks the listener to upload this row's item.
         */
        private ImageView mImageUpload;
        /**
         * Progress spinner for an upload or download in progress. Several branches below read its
         * current visibility, which a recycled holder carries over from its previous row.
         */
        private ProgressBar mProgressBarUpload;
        private ImageView mImgdownload;
        private AppCompatTextView mImgTitle;

        /**
         * Finds the views of the picture row layout and registers the holder as the row's
         * long-click listener. Tap listeners are attached later, on each bind.
         */
        PictureViewHolder(View itemView) {
            super(itemView, _multiSelector);

            mSolvedCheckBox = (CheckBox) itemView.findViewById(R.id.list_item_solvedCheckBox);
            pictureImageView = (ImageView) itemView.findViewById(R.id.pictureImageView);
            // FIT_XY stretches the thumbnail to fill the view without keeping its aspect ratio.
            pictureImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageUpload = (ImageView) itemView.findViewById(R.id.iv_upload);
            mProgressBarUpload = (ProgressBar) itemView.findViewById(R.id.progress_bar_not_Uploaded);
            mImgdownload = (ImageView) itemView.findViewById(R.id.iv_download);
            mImgTitle = (AppCompatTextView) itemView.findViewById(R.id.img_title);


            itemView.setLongClickable(true);
            itemView.setOnLongClickListener(this);
            // The checkbox starts hidden. bindData shows it only for items whose solved flag is
            // set.
            mSolvedCheckBox.setVisibility(View.GONE);

        }

        /**
         * Chooses one of four display paths: a local item not on disk, a server item not on disk,
         * an edited file on disk, or an unedited file on disk. It then attaches the upload-tap and
         * row-tap listeners and sets the checkbox. Holders are recycled, so any indicator a path
         * doesn't set keeps its previous row's state. The holder parameter is the same object as
         * this and is passed on to the listener.
         */
        void bindData(final SelectedData selectedData, final int position, final PictureViewHolder pictureViewHolder) {

            // The title view is shown only for a non-empty title. GONE also removes the space it
            // would take.
            if (!TextUtils.isEmpty(selectedData.getTitle())) {
                mImgTitle.setVisibility(View.VISIBLE);
                mImgTitle.setText(selectedData.getTitle());
            } else {
                mImgTitle.setVisibility(View.GONE);
            }

            // Getting file path
            String fullPath = Environment.getExternalStorageDirectory().toString() + "/" + AppConstants.InternalImageDirectory.replace("{SO}",
                    AppConstants.ParseNullEmptyString(selectedData.getServiceOrderNumber())).replace("{SOS}", AppConstants.ParseNullEmptyString(selectedData.getServiceOrderSegment())) + "/" + selectedData.getFileName();
            // The path is built from the external storage root, the image directory template with
            // {SO} replaced by the service order number and {SOS} by the segment (each first
            // passed through ParseNullEmptyString), and the file name. Whether that file exists
            // decides the branch below.
            File file = new File(fullPath);
            // File not in the local order folder: the image comes from the item's own file path or
            // from the server thumbnail URL.
            if (!file.exists()) {
                // The placeholder drawable is shown until Glide finishes loading.
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.ic_placeholder_sample);
                // The file id is trimmed and compared ignoring case, so " 0 " also marks a local
                // item.
                if (selectedData.getFileId().trim().equalsIgnoreCase("0")) {
                    // Means local path
                    Glide.with(_context).load(selectedData.getFilePath())
                            .apply(requestOptions).into(pictureImageView);
                    // INVISIBLE keeps the download icon's space in the layout, while GONE would
                    // collapse it.
                    mImgdownload.setVisibility(View.INVISIBLE);
                    // In selection mode the upload icon is hidden whether the row is ticked or
                    // not. Only rows outside selection mode reach the else branch that shows it.
                    if ((selectedData.isSolved() && selectedData.isChecked())) {
                        mImageUpload.setVisibility(View.GONE);
                    } else if (selectedData.isSolved() && !selectedData.isChecked()) {
                        mImageUpload.setVisibility(View.GONE);

                    } else {
                        // Outside selection mode the upload control is shown. If GetFileChunks
                        // returns any rows for this file name, the retry icon replaces the plain
                        // upload icon. Example: two stored chunk rows give the retry icon, while
                        // null or an empty list gives the upload icon.
                        mProgressBarUpload.setVisibility(View.GONE);
                        ArrayList<Map<Object, Object>> arrayList = CDHelper.GetFileChunks(selectedData.getFileName());

                        mImageUpload.setVisibility(View.VISIBLE);
                        if(arrayList!=null&&arrayList.size()>0) {
                            mImageUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.icon_retry));
                        }else {
                            mImageUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.ic_svg_upload_main));
                        }
                    }


                    // Runs after the choice above so that a Downloading or Uploading status (in
                    // any case) overrides it: the spinner is shown and the upload icon is hidden.
                    if (selectedData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloading.toString()) || selectedData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploading.toString())) {
                        // Sets the spinner visible only when it isn't already visible.
                        if (mProgressBarUpload.getVisibility() == View.GONE || mProgressBarUpload.getVisibility() == View.INVISIBLE) {
                            mProgressBarUpload.setVisibility(View.VISIBLE);
                        }
                        mImageUpload.setVisibility(View.GONE);
                    }
                } else {
                    // path is coming from server
                    Glide.with(_context).load(selectedData.getThumbnailUrl()).
                            apply(requestOptions).thumbnail(0.1f).into(pictureImageView);
                    // Server items show the download icon unless a download or upload is running,
                    // in which case the spinner takes its place. thumbnail(0.1f) first loads the
                    // same URL at a tenth of the target size as a quick preview.
                    if (!selectedData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloading.toString()) && !selectedData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploading.toString())) {
                        mImgdownload.setVisibility(View.VISIBLE);
                        mProgressBarUpload.setVisibility(View.GONE);
                    } else {
                        mProgressBarUpload.setVisibility(View.VISIBLE);
                        mImgdownload.setVisibility(View.INVISIBLE);
                    }
                    // On this path the upload icon is never shown for server items.
                    mImageUpload.setVisibility(View.INVISIBLE);

                }
            } else if (file.exists()) {
                // Edited file on disk: the preview loads from the item's file path, not from the
                // folder path computed above.
                if (selectedData.isImageEdited()){
                    RequestOptions requestOptions = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.ic_placeholder_sample);
                    Glide.with(_context)
                            .load(selectedData.getFilePath())
                            .apply(requestOptions)
                            .into(pictureImageView);
                    mImgdownload.setVisibility(View.INVISIBLE);
                    // Binding writes into the model: an edited file found on disk is marked
                    // UploadPending here unless an upload of it is already running.
                    if (!AppConstants.AttachmentStatus.Uploading.toString().equalsIgnoreCase(selectedData.getStatus())) {
                        selectedData.setStatus(AppConstants.AttachmentStatus.UploadPending.toString());
                    }
                    // Both alternatives require isSolved, so this test is simply whether the row
                    // is in selection mode. If it is, the upload icon is hidden.
                    if (((selectedData.isSolved() && selectedData.isChecked()) || selectedData.isSolved() && !selectedData.isChecked())) {
                        mImageUpload.setVisibility(View.GONE);
                    } else {
                        // Same retry rule as above: any stored chunk rows for the file name select
                        // the retry icon.
                        ArrayList<Map<Object, Object>> arrayList = CDHelper.GetFileChunks(selectedData.getFileName());
                        mImageUpload.setVisibility(View.VISIBLE);
                        if (arrayList != null && arrayList.size() > 0) {
                            mImageUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.icon_retry));
                        } else {
                            mImageUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.ic_svg_upload_main));
                        }
                    }
                    // The constant is on the left of equalsIgnoreCase, so a null status just fails
                    // the test. An upload in progress shows the spinner in place of the upload
                    // icon.
                    if (AppConstants.AttachmentStatus.Uploading.toString().equalsIgnoreCase(selectedData.getStatus())) {
                        mProgressBarUpload.setVisibility(View.VISIBLE);
                        mImageUpload.setVisibility(View.GONE);
                    }
                }else {

                    // Getting uri from file object
                    Uri uri = Uri.fromFile(file);
                    // Any exception while loading or setting indicators is printed and ends this
                    // branch early. The listeners and checkbox below are still set.
                    try {
                        // A signature built from the current time gives a new cache key on every
                        // bind, so Glide reads the file again instead of reusing a cached result
                        // for the same URI. A file rewritten at the same path shows its new
                        // content.
                        RequestOptions requestOptions = new RequestOptions()
                                .signature(new ObjectKey(System.currentTimeMillis()))
                                .placeholder(R.drawable.ic_placeholder_sample);

                        // Loads a half-size thumbnail first, then the full image with a
                        // cross-fade.
                        Glide.with(_context)
                                .load(uri)
                                .apply(requestOptions)
                                .thumbnail(0.5f)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(pictureImageView);
                        // Both icons start hidden on this path; the status checks below may show
                        // the upload icon again.
                        mImgdownload.setVisibility(View.INVISIBLE);
                        mImageUpload.setVisibility(View.INVISIBLE);


                        // This branch compares statuses with case-sensitive equals, unlike the
                        // ignore-case checks on the other paths.
                        if (selectedData.getStatus().equals(AppConstants.AttachmentStatus.Uploading.toString()) || selectedData.getStatus().equals(AppConstants.AttachmentStatus.Downloading.toString())) {
                            if (mProgressBarUpload.getVisibility() == View.GONE || mProgressBarUpload.getVisibility() == View.INVISIBLE) {
                                mProgressBarUpload.setVisibility(View.VISIBLE);
                            }
                            mImageUpload.setVisibility(View.GONE);
                        } else if (selectedData.getStatus() != null && selectedData.getStatus().equals(AppConstants.AttachmentStatus.UploadPending.toString())) {
                            // Nothing earlier in this branch sets the spinner, so its visibility
                            // here is whatever this holder last showed.
                            if (mProgressBarUpload.getVisibility() != View.VISIBLE) {
                                // Means not in progress
                                if ((selectedData.isSolved() && selectedData.isChecked())) {
                                    mImageUpload.setVisibility(View.GONE);
                                } else if (selectedData.isSolved() && !selectedData.isChecked()) {
                                    mImageUpload.setVisibility(View.GONE);
                                } else {
                                    ArrayList<Map<Object, Object>> arrayList = CDHelper.GetFileChunks(selectedData.getFileName());
                                    mImageUpload.setVisibility(View.VISIBLE);
                                    if (arrayList != null && arrayList.size() > 0) {
                                        mImageUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.icon_retry));
                                    } else {
                                        mImageUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.ic_svg_upload_main));
                                    }
                                    // Records on the item that its upload control is showing.
                                    selectedData.setUploadImageVisible(true);
                                }
                            } else {
                                // If the spinner was still visible from an earlier bind, it is
                                // hidden and the upload control is shown whatever the selection
                                // flags are.
                                mProgressBarUpload.setVisibility(View.GONE);
                                ArrayList<Map<Object, Object>> arrayList = CDHelper.GetFileChunks(selectedData.getFileName());
                                mImageUpload.setVisibility(View.VISIBLE);
                                if (arrayList != null && arrayList.size() > 0) {
                                    mImageUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.icon_retry));
                                } else {
                                    mImageUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.ic_svg_upload_main));
                                }
                            }
                        } else if (selectedData.getStatus() != null && (selectedData.getStatus().equals(AppConstants.AttachmentStatus.Uploaded.toString()) || selectedData.getStatus().equals(AppConstants.AttachmentStatus.Downloaded.toString()))) {
                            // A finished upload or download hides both the spinner and the upload
                            // icon. Other statuses keep the icon hidden and leave the spinner as
                            // it was.
                            mProgressBarUpload.setVisibility(View.INVISIBLE);
                            mImageUpload.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The upload tap looks up the item by the position captured at bind time, not by
            // getAdapterPosition. It marks the item as selected with its upload control visible,
            // then reports onClick with checked true and the selection-tap flag false. No redraw
            // follows, so the checkbox appears only on the next bind.
            mImageUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    _selectedData.get(position).setUploadImageVisible(true);
                    _selectedData.get(position).setChecked(true);
                    _selectedData.get(position).setSolved(true);
                    _multiSelectorListener.onClick(pictureViewHolder, true, position, true, false, _selectedData.get(position));
                }
            });


            // Solved rows show the checkbox. It is ticked when the item is checked or when
            // selectAll is in effect. Example: after selectAll, a solved row whose checked flag is
            // false is still shown ticked.
            if (selectedData.isSolved) {
                if (selectedData.isSolved && selectedData.isChecked || isAllSelected) { // when select all
                    mSolvedCheckBox.setChecked(true);
                } else {
                    mSolvedCheckBox.setChecked(false);
                }
                mSolvedCheckBox.setVisibility(View.VISIBLE);
                // Writes the flag back with its current value, so the item's state doesn't change.
                selectedData.setSolved(selectedData.isSolved);
            } else {
                mSolvedCheckBox.setChecked(false);
                selectedData.setSolved(selectedData.isSolved);
                mSolvedCheckBox.setVisibility(View.GONE);
            }


            // In selection mode a tap toggles the checkbox and the item's flags. Outside it, the
            // tap is reported with both selection arguments false. Item flags are changed at
            // getAdapterPosition, while _position and the listener use the bind-time position. The
            // fifth listener argument is true only for taps made in selection mode.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSolvedCheckBox.getVisibility() == View.VISIBLE) {
                        if (mSolvedCheckBox.isChecked()) {
                            // Unticking also clears solved, so the next bind hides this row's
                            // checkbox. The tap itself doesn't redraw the row.
                            mSolvedCheckBox.setChecked(false);
                            _selectedData.get(getAdapterPosition()).setChecked(false);
                            _selectedData.get(getAdapterPosition()).setSolved(false);
                            _position = position;
                            _multiSelectorListener.onClick(pictureViewHolder, false, position, mSolvedCheckBox.isChecked(), true, _selectedData.get(position));
                        } else {
                            mSolvedCheckBox.setChecked(true);
                            _selectedData.get(getAdapterPosition()).setChecked(true);
                            _selectedData.get(getAdapterPosition()).setSolved(true);
                            _position = position;
                            _multiSelectorListener.onClick(pictureViewHolder, true, position, mSolvedCheckBox.isChecked(), true, _selectedData.get(position));
                        }
                    } else {
                        _multiSelectorListener.onClick(pictureViewHolder, false, position, false, false, _selectedData.get(position));
                    }
                }

            });
        }

        /**
         * Always returns true, which consumes the long press so the row's tap listener doesn't
         * also fire.
         */
        @Override
        public boolean onLongClick(View view) {
            // A visible checkbox means this row is already in selection mode, so the long press
            // leaves it.
            if (mSolvedCheckBox.getVisibility() == View.VISIBLE) {
                // Already in selection mode: leave it
                for (SelectedData objSelectedData : _selectedData) {
                    objSelectedData.setSolved(false);
                }

                // Only the pressed row's checked flag is cleared. Every other row keeps its
                // checked flag and loses only solved.
                _selectedData.get(getAdapterPosition()).setChecked(false);
                isAllSelected = false;
                // Leaving selection mode reports the item at _position, which is the index stored
                // by the last row tap or long press. It starts at -1 until one of those has run,
                // and then the pressed row is reported. The position is read before
                // notifyDataSetChanged, which makes getAdapterPosition return NO_POSITION.
                if (_position < 0)
                    _position = getAdapterPosition();
                notifyDataSetChanged();
                _multiSelectorListener.onLongPress(this, false, _selectedData.get(_position));
            } else if (!_selectedData.get(getAdapterPosition()).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.DownloadPending.toString())
                    && !_selectedData.get(getAdapterPosition()).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloading.toString())
                    && !_selectedData.get(getAdapterPosition()).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploading.toString())) {

                // This will deselect images having "DownloadPending", "Uploading", "Downloading" status
                // To avoid multiple downloading and uploading of same file
                for (int i = 0; i < _selectedData.size(); i++) {
                    // Entering selection mode: every item that isn't busy gets solved true so its
                    // checkbox shows, and busy items get solved false. If the pressed item is
                    // itself busy, the condition above fails and the long press changes nothing.
                    if (_selectedData.get(i).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.DownloadPending.toString()) || _selectedData.get(i).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloading.toString()) || _selectedData.get(i).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploading.toString())) {
                        _selectedData.get(i).setSolved(false);
                    } else {
                        _selectedData.get(i).setSolved(true);
                    }
                }

                // Only the pressed row is ticked. Its index is stored in _position before
                // notifyDataSetChanged, for the same reason that the position is read before the
                // redraw when leaving the mode.
                _selectedData.get(getAdapterPosition()).setChecked(true);
                _position = getAdapterPosition();
                notifyDataSetChanged();
                _multiSelectorListener.onLongPress(this, true, _selectedData.get(_position));
            }
            return true;
        }
    }

    /**
     * Video rows: selection handling matches the picture holder, but the preview is a still frame
     * loaded with asBitmap, a play icon marks items whose file is local, and there is no title
     * view.
     */
    public class VideoViewHolder extends SwappingHolder
            implements View.OnLongClickListener {
        private final CheckBox mSolvedCheckBox;
        public ImageView pictureImageView;
        private ImageView mVideoUpload;
        private ImageView mVideoDownload;
        private ProgressBar mProgressBarUpload;
        private ImageView mVideoPlay;

        /**
         * Unlike the picture holder, the checkbox isn't hidden here. bindData sets its visibility
         * on every bind.
         */
        VideoViewHolder(View itemView) {
            super(itemView, _multiSelector);

            mSolvedCheckBox = (CheckBox) itemView.findViewById(R.id.list_item_solvedCheckBox);
            pictureImageView = (ImageView) itemView.findViewById(R.id.pictureImageView);
            pictureImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mVideoUpload = (ImageView) itemView.findViewById(R.id.iv_upload_video);
            mVideoDownload = (ImageView) itemView.findViewById(R.id.iv_download_video);
            mProgressBarUpload = (ProgressBar) itemView.findViewById(R.id.progress_bar_not_Uploaded_video);
            mVideoPlay = (ImageView) itemView.findViewById(R.id.img_video_play);


            itemView.setLongClickable(true);
            itemView.setOnLongClickListener(this);

        }

        /**
         * Uses the same folder-path and file-id tests as the picture holder, with video-specific
         * indicators. Each path sets the upload, download and play icons itself, because recycled
         * holders keep their previous state.
         */
        void bindData(final SelectedData selectedData, final int position, final VideoViewHolder videoViewHolder) {

            // Getting file path
            String fullPath = Environment.getExternalStorageDirectory().toString() + "/" + AppConstants.InternalImageDirectory.replace("{SO}",
                    AppConstants.ParseNullEmptyString(selectedData.getServiceOrderNumber())).replace("{SOS}", AppConstants.ParseNullEmptyString(selectedData.getServiceOrderSegment())) + "/" + selectedData.getFileName();
            File file = new File(fullPath);
            if (!file.exists()) {
                // The still frame is taken 1000 × 600 = 600,000 microseconds, that is 0.6 seconds,
                // into the video. HIGH priority asks Glide to load these ahead of lower-priority
                // requests.
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .frame(1000 * 600) // time of the frame to show, in microseconds
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.ic_image_placeholder);
                // A file id of "0" (after trimming, ignoring case) marks the video as local and
                // not yet on the server.
                if (selectedData.getFileId().trim().equalsIgnoreCase("0")) {
                    // Means local path

                    Glide.with(_context)
                            .asBitmap()
                            .load(selectedData.getFilePath())
                            .apply(requestOptions)
                            .thumbnail(0.5f)
                            .into(pictureImageView);
                    mVideoDownload.setVisibility(View.INVISIBLE);
                    // This test reduces to isSolved. Rows in selection mode hide the upload icon,
                    // and other rows get the upload or retry icon chosen from the stored chunk
                    // rows.
                    if (((selectedData.isSolved() && selectedData.isChecked()) || selectedData.isSolved() && !selectedData.isChecked())) {
                        mVideoUpload.setVisibility(View.GONE);
                    } else {
                        mProgressBarUpload.setVisibility(View.GONE);
                        ArrayList<Map<Object, Object>> arrayList = CDHelper.GetFileChunks(selectedData.getFileName());
                        mVideoUpload.setVisibility(View.VISIBLE);
                        if (arrayList != null && arrayList.size() > 0) {
                            mVideoUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.icon_retry));
                        }else {
                            mVideoUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.ic_svg_upload_main));
                        }
                    }
                    // Local videos always show the play icon on this path.
                    mVideoPlay.setVisibility(View.VISIBLE);

                    // Only an Uploading status switches to the spinner here; a Downloading status
                    // leaves the icons as set above.
                    if (selectedData.getStatus() != null && selectedData.getStatus().equals(AppConstants.AttachmentStatus.Uploading.toString())) {
                        if (mProgressBarUpload.getVisibility() == View.GONE || mProgressBarUpload.getVisibility() == View.INVISIBLE) {
                            mProgressBarUpload.setVisibility(View.VISIBLE);
                        }
                        mVideoUpload.setVisibility(View.GONE);
                    }
                } else {
                    // path is coming from server
                    Glide.with(_context)
                            .asBitmap()
                            .load(selectedData.getThumbnailUrl())
                            .apply(requestOptions)
                            .thumbnail(0.5f)
                            .into(pictureImageView);
                    // Server videos hide the upload and play icons and show either the download
                    // icon or, while a transfer runs, the spinner.
                    mVideoUpload.setVisibility(View.GONE);
                    mVideoPlay.setVisibility(View.GONE);
                    if (!selectedData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloading.toString()) && !selectedData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploading.toString())) {
                        mVideoDownload.setVisibility(View.VISIBLE);
                        mProgressBarUpload.setVisibility(View.GONE);
                    } else {
                        mProgressBarUpload.setVisibility(View.VISIBLE);
                        mVideoDownload.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (file.exists()) {

                // File on disk: no time-based signature is applied here, so Glide may serve a
                // cached bitmap for the same URI.
                Uri uri = Uri.fromFile(file);
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .priority(Priority.HIGH);
                Glide.with(_context)
                        .asBitmap()
                        .load(uri)
                        .apply(requestOptions)
                        .thumbnail(0.5f)
                        .into(pictureImageView);

                // The upload and download icons are hidden and the play icon is shown first; the
                // status checks below may show the upload icon again.
                mVideoUpload.setVisibility(View.GONE);
                mVideoDownload.setVisibility(View.GONE);
                mVideoPlay.setVisibility(View.VISIBLE);

                if (selectedData.getStatus() != null && selectedData.getStatus().equals(AppConstants.AttachmentStatus.Uploading.toString())) {
                    if (mProgressBarUpload.getVisibility() == View.GONE || mProgressBarUpload.getVisibility() == View.INVISIBLE) {
                        mProgressBarUpload.setVisibility(View.VISIBLE);
                    }
                    mVideoUpload.setVisibility(View.GONE);
                } else if (selectedData.getStatus() != null && selectedData.getStatus().equals(AppConstants.AttachmentStatus.UploadPending.toString())) {
                    // The spinner's visibility here comes from this holder's previous bind, since
                    // nothing on this path has set it yet.
                    if (mProgressBarUpload.getVisibility() != View.VISIBLE) {
                        if ((selectedData.isSolved() && selectedData.isChecked()) || selectedData.isSolved() && !selectedData.isChecked()) {
                            mVideoUpload.setVisibility(View.GONE);
                        } else {
                            ArrayList<Map<Object, Object>> arrayList = CDHelper.GetFileChunks(selectedData.getFileName());
                            mVideoUpload.setVisibility(View.VISIBLE);
                            if (arrayList != null && arrayList.size() > 0) {
                                mVideoUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.icon_retry));
                            } else {
                                mVideoUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.ic_svg_upload_main));
                            }
                            // Records on the item that its upload control is now showing.
                            selectedData.setUploadImageVisible(true);
                        }
                    } else {
                        // A spinner left visible from an earlier bind is hidden, and the upload
                        // control is shown regardless of the selection flags.
                        mProgressBarUpload.setVisibility(View.GONE);
                        ArrayList<Map<Object, Object>> arrayList = CDHelper.GetFileChunks(selectedData.getFileName());
                        mVideoUpload.setVisibility(View.VISIBLE);
                        if (arrayList != null && arrayList.size() > 0) {
                            mVideoUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.icon_retry));
                        } else {
                            mVideoUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.ic_svg_upload_main));
                        }
                        selectedData.setUploadImageVisible(true);
                    }
                } else if (selectedData.getStatus() != null && (selectedData.getStatus().equals(AppConstants.AttachmentStatus.Uploaded.toString()) || selectedData.getStatus().equals(AppConstants.AttachmentStatus.Downloaded.toString()))) {
                    // A finished transfer hides the spinner. Other statuses leave it as this
                    // holder last had it.
                    mProgressBarUpload.setVisibility(View.GONE);
                    mVideoUpload.setVisibility(View.GONE);
                }
            }

            // Same as the picture holder: the item at the bind-time position is marked as selected
            // with its upload control visible, and the listener gets an upload tap with no redraw.
            mVideoUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _selectedData.get(position).setUploadImageVisible(true);
                    _selectedData.get(position).setChecked(true);
                    _selectedData.get(position).setSolved(true);
                    _multiSelectorListener.onClick(videoViewHolder, true, position, true, false, _selectedData.get(position));
                }
            });


            // A solved item shows the checkbox, ticked when it is checked or when selectAll is in
            // effect.
            if (selectedData.isSolved) {
                if (selectedData.isSolved && selectedData.isChecked || isAllSelected) { // when select all
                    mSolvedCheckBox.setChecked(true);
                } else {
                    mSolvedCheckBox.setChecked(false);
                }
                mSolvedCheckBox.setVisibility(View.VISIBLE);
                selectedData.setSolved(selectedData.isSolved);
            } else {
                mSolvedCheckBox.setChecked(false);
                selectedData.setSolved(selectedData.isSolved);
                mSolvedCheckBox.setVisibility(View.GONE);
            }


            // Toggles the checkbox in selection mode; otherwise reports a plain tap. Unticking
            // clears solved too, so the checkbox disappears on the next bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSolvedCheckBox.getVisibility() == View.VISIBLE) {
                        if (mSolvedCheckBox.isChecked()) {
                            mSolvedCheckBox.setChecked(false);
                            _selectedData.get(getAdapterPosition()).setChecked(false);
                            _selectedData.get(getAdapterPosition()).setSolved(false);
                            _position = position;
                            _multiSelectorListener.onClick(videoViewHolder, false, position, mSolvedCheckBox.isChecked(), true, _selectedData.get(position));
                        } else {
                            mSolvedCheckBox.setChecked(true);
                            _selectedData.get(getAdapterPosition()).setChecked(true);
                            _selectedData.get(getAdapterPosition()).setSolved(true);
                            _position = position;
                            _multiSelectorListener.onClick(videoViewHolder, true, position, mSolvedCheckBox.isChecked(), true, _selectedData.get(position));
                        }
                    } else {
                        _multiSelectorListener.onClick(videoViewHolder, false, position, false, false, _selectedData.get(position));
                    }
                }

            });
        }

        /**
         * Same rules as the picture holder: a long press in selection mode leaves it, and
         * otherwise enters it unless the pressed item is busy. It always consumes the event.
         */
        @Override
        public boolean onLongClick(View view) {
            if (mSolvedCheckBox.getVisibility() == View.VISIBLE) {
                // Already in selection mode: leave it
                for (SelectedData objSelectedData : _selectedData) {
                    objSelectedData.setSolved(false);
                }

                _selectedData.get(getAdapterPosition()).setChecked(false);
                isAllSelected = false;
                // If no row has been tapped or long-pressed yet, the pressed row is reported. The
                // position must be read before notifyDataSetChanged.
                if (_position < 0)
                    _position = getAdapterPosition();
                notifyDataSetChanged();
                _multiSelectorListener.onLongPress(this, false, _selectedData.get(_position));
            } else if (!_selectedData.get(getAdapterPosition()).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.DownloadPending.toString())
                    && !_selectedData.get(getAdapterPosition()).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloading.toString())
                    && !_selectedData.get(getAdapterPosition()).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploading.toString())) {

                // This will deselect images having "DownloadPending", "Uploading", "Downloading" status
                // To avoid multiple downloading and uploading of same file
                for (int i = 0; i < _selectedData.size(); i++) {
                    // Busy items (DownloadPending, Downloading or Uploading, in any case) get
                    // solved false; all other items show their checkbox.
                    if (_selectedData.get(i).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.DownloadPending.toString()) || _selectedData.get(i).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloading.toString()) || _selectedData.get(i).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploading.toString())) {
                        _selectedData.get(i).setSolved(false);
                    } else {
                        _selectedData.get(i).setSolved(true);
                    }
                }

                // Only the pressed row is ticked, and its index becomes _position for the listener
                // call and any later exit.
                _selectedData.get(getAdapterPosition()).setChecked(true);
                _position = getAdapterPosition();
                notifyDataSetChanged();
                _multiSelectorListener.onLongPress(this, true, _selectedData.get(_position));
            }
            return true;
        }
    }


    // Now define the ViewHolder for Normal list item
    public class DocumentViewHolder extends SwappingHolder
            implements View.OnLongClickListener {

        /**
         * Shown only for solved items. Tap and long press read its visibility to tell whether
         * selection mode is active.
         */
        private final CheckBox mSolvedCheckBox;
        private TextView documentTitleTextview;
        private TextView documentTypeTextView;
        private ImageButton documentMenuButton;
        private ImageView mDocUpload;
        private ProgressBar mProgressBarUpload;
        private ImageView mDocdownload;
        /**
         * Frame around the preview. It takes the fixed document-thumbnail size for local items not
         * on disk, and wraps its content at full height on the other paths.
         */
        private FrameLayout ivFrameLayout;
        private ImageView docImagePreview;

        /**
         * Finds the document row views and registers the holder for long presses. The checkbox's
         * visibility is set on each bind.
         */
        DocumentViewHolder(View itemView) {
            super(itemView, _multiSelector);

            mSolvedCheckBox = (CheckBox) itemView.findViewById(R.id.list_item_solvedCheckBox);
            documentTitleTextview = (TextView) itemView.findViewById(R.id.documentTitleTextview);
            documentTypeTextView = (TextView) itemView.findViewById(R.id.documentTypeTextView);
            documentMenuButton = (ImageButton) itemView.findViewById(R.id.documentMenuButton);
            mDocUpload = (ImageView) itemView.findViewById(R.id.iv_upload);
            mProgressBarUpload = (ProgressBar) itemView.findViewById(R.id.progress_bar_not_Uploaded);
            mDocdownload = (ImageView) itemView.findViewById(R.id.iv_download);
            ivFrameLayout = (FrameLayout) itemView.findViewById(R.id.iv_frame_layout);
            docImagePreview = (ImageView) itemView.findViewById(R.id.docImagePreview);
            itemView.setLongClickable(true);
            itemView.setOnLongClickListener(this);

        }

        /**
         * Documents never load the file itself. The preview shows a gallery icon or a server
         * thumbnail, and the extension of the file name is shown as the type label. The branches
         * mirror the picture holder, but each path also resizes the preview frame, because
         * recycled rows keep the layout sizes of their previous row.
         */
        void bindData(final SelectedData selectedData, final int position, final DocumentViewHolder documentViewHolder) {

            // An empty title shows the add_title prompt in its place. Tapping the title opens the
            // editor set up further down.
            if (!TextUtils.isEmpty(selectedData.getTitle())) {
                documentTitleTextview.setText(selectedData.getTitle());
            } else {
                documentTitleTextview.setText(AppConstants.context.getResources().getString(R.string.add_title));
            }

            // Getting file path
            String fullPath = Environment.getExternalStorageDirectory().toString() + "/" + AppConstants.InternalImageDirectory.replace("{SO}",
                    AppConstants.ParseNullEmptyString(selectedData.getServiceOrderNumber())).replace("{SOS}", AppConstants.ParseNullEmptyString(selectedData.getServiceOrderSegment())) + "/" + selectedData.getFileName();
            // Only the existence of this file decides between the on-disk branch and the two
            // not-on-disk branches.
            File file = new File(fullPath);

            if (!file.exists()) {
                // A file id of "0" (after trimming, ignoring case) marks the document as local and
                // not yet uploaded.
                if (selectedData.getFileId().trim().equalsIgnoreCase("0")) {
                    // Means local path
                    mDocdownload.setVisibility(View.INVISIBLE);
                    // Unlike the picture holder, Uploading is part of the same chain here, so the
                    // spinner is shown only when the row isn't in selection mode.
                    if ((selectedData.isSolved() && selectedData.isChecked())) {
                        mDocUpload.setVisibility(View.GONE);
                    } else if (selectedData.isSolved() && !selectedData.isChecked()) {
                        mDocUpload.setVisibility(View.GONE);
                    } else if (selectedData.getStatus() != null && selectedData.getStatus().equals(AppConstants.AttachmentStatus.Uploading.toString())) {
                        if (mProgressBarUpload.getVisibility() == View.GONE || mProgressBarUpload.getVisibility() == View.INVISIBLE) {
                            mProgressBarUpload.setVisibility(View.VISIBLE);
                        }
                        mDocUpload.setVisibility(View.GONE);
                    } else {
                        // Outside selection mode and not uploading: spinner hidden, upload control
                        // shown, with the retry icon if GetFileChunks returns any rows for this
                        // file.
                        mProgressBarUpload.setVisibility(View.GONE);
                        ArrayList<Map<Object, Object>> arrayList = CDHelper.GetFileChunks(selectedData.getFileName());
                        mDocUpload.setVisibility(View.VISIBLE);
                        if (arrayList != null && arrayList.size() > 0) {
                            mDocUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.icon_retry));
                        } else {
                            mDocUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.ic_svg_upload_main));
                        }
                    }
                    // The extension is lowercased and prefixed with a dot. For example, if
                    // getFileExtension returns "PDF", the label reads ".pdf".
                    documentTypeTextView.setText("." + AppConstants.getFileExtension(selectedData.getFileName()).toLowerCase());

                    // The frame's layout parameters are changed in place, so requestLayout is
                    // needed for the new size to take effect.
                    ivFrameLayout.getLayoutParams().width = (int) AppConstants.context.getResources().getDimension(R.dimen.image_thumbnail_doc_width);
                    ivFrameLayout.getLayoutParams().height = (int) AppConstants.context.getResources().getDimension(R.dimen.image_thumbnail_doc_height);

                    ivFrameLayout.requestLayout();

                    // Local documents show a small gallery icon, both sides sized from dimen_25,
                    // instead of a thumbnail.
                    docImagePreview.getLayoutParams().height = (int) AppConstants.context.getResources().getDimension(R.dimen.dimen_25);
                    docImagePreview.getLayoutParams().width = (int) AppConstants.context.getResources().getDimension(R.dimen.dimen_25);
                    docImagePreview.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.ic_gallery));
                    // Only the last of the four margin values passed to setMargins is non-zero
                    // (20). The other paths reset all four to 0.
                    AppConstants.setMargins(docImagePreview, 0, 0, 0, 20);
                    docImagePreview.requestLayout();

                } else {
                    // path is coming from server
                    ivFrameLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // Server documents size the frame to its content at full height, and the
                    // preview to the document-thumbnail size.
                    ivFrameLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

                    ivFrameLayout.requestLayout();

                    docImagePreview.getLayoutParams().height = (int) AppConstants.context.getResources().getDimension(R.dimen.image_thumbnail_doc_height);
                    docImagePreview.getLayoutParams().width = (int) AppConstants.context.getResources().getDimension(R.dimen.image_thumbnail_doc_width);


                    // Resets the margins that the local path may have left on this recycled view.
                    AppConstants.setMargins(docImagePreview, 0, 0, 0, 0);
                    docImagePreview.requestLayout();


                    // Show the thumbnail if DownloadPending or already downloaded
                    if (selectedData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.DownloadPending.toString()) || selectedData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloaded.toString())) {
                        // The server thumbnail is loaded only for DownloadPending or Downloaded.
                        // Other statuses leave the preview showing whatever it already held.
                        RequestOptions requestOptions = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.drawable.ic_image_placeholder);
                        Glide.with(_context).load(selectedData.getThumbnailUrl()).
                                apply(requestOptions).into(docImagePreview);
                    }

                    documentTypeTextView.setText("." + AppConstants.getFileExtension(selectedData.getFileName()).toLowerCase());

                    // Server documents never show the upload icon. They show the download icon
                    // unless a download or upload is running, in which case the spinner is shown.
                    mDocUpload.setVisibility(View.GONE);
                    if (!selectedData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloading.toString()) && !selectedData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploading.toString())) {
                        mDocdownload.setVisibility(View.VISIBLE);
                        mProgressBarUpload.setVisibility(View.GONE);
                    } else {
                        mProgressBarUpload.setVisibility(View.VISIBLE);
                        mDocdownload.setVisibility(View.INVISIBLE);
                    }

                }
            } else if (file.exists()) {
                // Show the thumbnail if DownloadPending or already downloaded
                if (selectedData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.DownloadPending.toString()) || selectedData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloaded.toString())) {

                    // On disk with DownloadPending or Downloaded status: the gallery icon is set
                    // first and then replaced by the server thumbnail through Glide, whose
                    // placeholder shows while it loads.
                    ivFrameLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ivFrameLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

                    ivFrameLayout.requestLayout();


                    docImagePreview.getLayoutParams().height = (int) AppConstants.context.getResources().getDimension(R.dimen.image_thumbnail_doc_height);
                    docImagePreview.getLayoutParams().width = (int) AppConstants.context.getResources().getDimension(R.dimen.image_thumbnail_doc_width);
                    docImagePreview.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.ic_gallery));

                    AppConstants.setMargins(docImagePreview, 0, 0, 0, 0);
                    docImagePreview.requestLayout();
                    RequestOptions requestOptions = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.ic_image_placeholder);
                    Glide.with(_context).load(selectedData.getThumbnailUrl()).
                            apply(requestOptions).into(docImagePreview);
                } else {
                    ivFrameLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ivFrameLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    ivFrameLayout.requestLayout();

                    // Clearing the view first cancels any Glide load still running for it, so a
                    // thumbnail requested for this holder's previous row can't replace the gallery
                    // icon later.
                    Glide.with(_context).clear(docImagePreview);
                    docImagePreview.getLayoutParams().height = (int) AppConstants.context.getResources().getDimension(R.dimen.image_thumbnail_doc_height);
                    docImagePreview.getLayoutParams().width = (int) AppConstants.context.getResources().getDimension(R.dimen.image_thumbnail_doc_width);
                    docImagePreview.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.ic_gallery));
                    AppConstants.setMargins(docImagePreview, 0, 0, 0, 0);
                    docImagePreview.requestLayout();
                }
                // From here on the item's file path points at the on-disk copy. The title editor
                // copies this path into the thumbnail URL.
                selectedData.setFilePath(fullPath);

                // Download and upload icons start hidden on this path. Only UploadPending below
                // can show the upload control again.
                mDocdownload.setVisibility(View.GONE);
                mDocUpload.setVisibility(View.GONE);
                // With no transfer running, only UploadPending can show the upload control. A
                // running download or upload shows the spinner instead.
                if (!selectedData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloading.toString()) && !selectedData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploading.toString())) {
                    // Check whether the file is pending for upload or an upload is already in progress
                    if (selectedData.getStatus() != null && selectedData.getStatus().equals(AppConstants.AttachmentStatus.UploadPending.toString())) {
                        // The spinner's visibility here is left over from this holder's previous
                        // row, since this path hasn't set it yet.
                        if (mProgressBarUpload.getVisibility() != View.VISIBLE) {
                            // Means not in progress

                            if ((selectedData.isSolved() && selectedData.isChecked())) {
                                mDocUpload.setVisibility(View.GONE);
                            } else if (selectedData.isSolved() && !selectedData.isChecked()) {
                                mDocUpload.setVisibility(View.GONE);
                            } else {
                                ArrayList<Map<Object, Object>> arrayList = CDHelper.GetFileChunks(selectedData.getFileName());
                                mDocUpload.setVisibility(View.VISIBLE);
                                if (arrayList != null && arrayList.size() > 0) {
                                    mDocUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.icon_retry));
                                } else {
                                    mDocUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.ic_svg_upload_main));
                                }
                            }
                        } else {
                            // A spinner still visible from an earlier bind is hidden, and the
                            // upload or retry control is shown whatever the selection flags are.
                            mProgressBarUpload.setVisibility(View.GONE);
                            ArrayList<Map<Object, Object>> arrayList = CDHelper.GetFileChunks(selectedData.getFileName());
                            mDocUpload.setVisibility(View.VISIBLE);
                            if (arrayList != null && arrayList.size() > 0) {
                                mDocUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.icon_retry));
                            } else {
                                mDocUpload.setImageDrawable(ContextCompat.getDrawable(AppConstants.context, R.drawable.ic_svg_upload_main));
                            }
                            // Records on the item that its upload control is showing.
                            selectedData.setUploadImageVisible(true);

                        }
                    } else if (selectedData.getStatus() != null && (selectedData.getStatus().equals(AppConstants.AttachmentStatus.Uploaded.toString()) || selectedData.getStatus().equals(AppConstants.AttachmentStatus.Downloaded.toString()))) {
                        // Finished transfers hide both the upload icon and the spinner.
                        mDocUpload.setVisibility(View.INVISIBLE);
                        mProgressBarUpload.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A running download or upload shows only the spinner.
                    mProgressBarUpload.setVisibility(View.VISIBLE);
                    mDocUpload.setVisibility(View.GONE);
                }
            }

            // The checkbox is hidden first, and the block below shows it again for solved items.
            mSolvedCheckBox.setVisibility(View.GONE);
            // Sets the type label on every path, including the on-disk path, which doesn't set it
            // above.
            documentTypeTextView.setText("." + AppConstants.getFileExtension(selectedData.getFileName()).toLowerCase());

            // A solved item shows its checkbox, ticked when it is checked or when selectAll is in
            // effect.
            if (selectedData.isSolved) {
                if (selectedData.isSolved && selectedData.isChecked || isAllSelected) { // when select all
                    mSolvedCheckBox.setChecked(true);
                } else {
                    mSolvedCheckBox.setChecked(false);
                }
                mSolvedCheckBox.setVisibility(View.VISIBLE);
                selectedData.setSolved(selectedData.isSolved);
            } else {
                mSolvedCheckBox.setChecked(false);
                selectedData.setSolved(selectedData.isSolved);
                mSolvedCheckBox.setVisibility(View.GONE);
            }

            // Marks the item at the bind-time position as selected with its upload control
            // visible, and reports an upload tap. Nothing is redrawn.
            mDocUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _selectedData.get(position).setUploadImageVisible(true);
                    _selectedData.get(position).setChecked(true);
                    _selectedData.get(position).setSolved(true);
                    _multiSelectorListener.onClick(documentViewHolder, true, position, true, false, _selectedData.get(position));
                }
            });

            // Opens a title editor. Titles whose edit is blocked by the IDM check below get an
            // information dialog instead.
            documentTitleTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // With staging upload enabled, the title of a server file can't be edited while its IDM_PID is missing or its IDM upload status is false
                    boolean isUpload = !(SessionHelper.IsEnableStagingUpload()
                            && (TextUtils.isEmpty(_selectedData.get(position).getFileId()) || !_selectedData.get(position).getFileId().equalsIgnoreCase("0"))
                            && (TextUtils.isEmpty(CDHelper.GetIDM_PIDbyFileName(_selectedData.get(position).getFileName())) || !CDHelper.GetIDMUploadStatusDbyFileName(_selectedData.get(position).getFileName())));

                    // Even when allowed, editing opens only for UploadPending, Uploaded or
                    // Downloaded status, and only when GetFileChunks returns no rows for the file.
                    // Otherwise the tap does nothing. Example: with staging upload on, file id
                    // "57", an IDM PID present and IDM upload status true, the last condition is
                    // false, so isUpload is true and an Uploaded document opens the popup.
                    if (isUpload) {
                        if (_selectedData.get(position).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.UploadPending.toString()) || _selectedData.get(position).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploaded.toString()) || _selectedData.get(position).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloaded.toString())) {
                            ArrayList<Map<Object, Object>> arrayList = CDHelper.GetFileChunks(selectedData.getFileName());
                            if (arrayList == null || arrayList.size() == 0) {
                                // The popup starts with the current title and uses the save,
                                // doc_title and add_title strings for its labels. Its callback
                                // receives the text the user entered.
                                UIHelper.ShowAnnotationTextPopup(v.getContext(), _selectedData.get(position).getTitle(), v.getContext().getResources().getString(R.string.save), v.getContext().getResources().getString(R.string.doc_title), v.getContext().getResources().getString(R.string.add_title), new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object object) {

                                        // Reset image edited update status
                                        CDHelper.updateIsImageEditedStatus(_selectedData.get(position).getFileName(), false);

                                        // The callback first resets the stored image-edited status
                                        // for this file name and then reads the new title.
                                        String newTitle = object.toString();
                                        // The current UTC time becomes the item's upload date,
                                        // formatted by FormatDateTime.
                                        Date date = AppConstants.GetCurrentUTCTime();

                                        // Log Code
                                        String toBeLogged = "Edit Document Title: \n Previous Title : " + _selectedData.get(position).getTitle() + "\n New Title :" + newTitle;
                                        // The log is written before setTitle, so it holds both the
                                        // old and the new title.
                                        EETLog.info(AppConstants.context, LogConstants.traceDetails(Thread.currentThread().getStackTrace(),
                                                toBeLogged,
                                                LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);

                                        // Update selecteddata
                                        _selectedData.get(position).setDateUploaded(AppConstants.FormatDateTime(date));
                                        // The item then takes the new title and is marked edited
                                        // in memory, which differs from the stored status reset at
                                        // the start of the callback until the save below writes
                                        // the item.
                                        _selectedData.get(position).setTitle(newTitle);
                                        _selectedData.get(position).setImageEdited(true);

                                        // Save attachment data
                                        _selectedData.get(position).setStatus(AppConstants.AttachmentStatus.UploadPending.toString());
                                        _selectedData.get(position).setThumbnailUrl(_selectedData.get(position).getFilePath()); // adding this to display image preview

                                        // This to update image edited in database
                                        // Calling to save attachment data -> to update title of files in database
                                        ArrayList<SelectedData> arrayList = new ArrayList<>();
                                        // Only the edited item is saved, filed under the company,
                                        // service center and service order of the current session
                                        // with the others file type.
                                        arrayList.add(_selectedData.get(position));
                                        // Company and service center come from the current
                                        // session's credentials, while the order number and
                                        // segment come from the edited item itself.
                                        CDHelper.SaveAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                                                SessionHelper.getCredentials().getServiceCenterKey(),
                                                _selectedData.get(position).getServiceOrderNumber(),
                                                _selectedData.get(position).getServiceOrderSegment(),
                                                AppConstants.FileTypes.others.toString(),
                                                arrayList, true);

                                        // The listener is told after the save, with the updated
                                        // item.
                                        _multiSelectorListener.onAddDocumentTitlelick(_selectedData.get(position));
                                    }
                                }, null);
                            }
                        }
                    } else {
                        // Blocked edits show an information dialog with the IDM_PID message and an
                        // OK button.
                        UIHelper.showAlertDialog(_context, _context.getResources().getString(R.string.information), _context.getString(R.string.IDM_PID_not_available_message_document), AppConstants.context.getString(R.string.ok), null);
                    }
                }
            });


            // Same tap rule as the other holders: toggle in selection mode, otherwise report a
            // plain tap. Unticking also clears solved.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSolvedCheckBox.getVisibility() == View.VISIBLE) {
                        if (mSolvedCheckBox.isChecked()) {
                            mSolvedCheckBox.setChecked(false);
                            _selectedData.get(getAdapterPosition()).setChecked(false);
                            _selectedData.get(getAdapterPosition()).setSolved(false);
                            _position = position;
                            _multiSelectorListener.onClick(documentViewHolder, false, position, mSolvedCheckBox.isChecked(), true, _selectedData.get(position));
                        } else {
                            mSolvedCheckBox.setChecked(true);
                            _selectedData.get(getAdapterPosition()).setChecked(true);
                            _selectedData.get(getAdapterPosition()).setSolved(true);
                            _position = position;
                            _multiSelectorListener.onClick(documentViewHolder, true, position, mSolvedCheckBox.isChecked(), true, _selectedData.get(position));
                        }
                    } else {
                        _multiSelectorListener.onClick(documentViewHolder, false, position, false, false, _selectedData.get(position));
                    }
                }

            });
        }

        /**
         * A long press in selection mode leaves it. Otherwise it enters selection mode with the
         * pressed row ticked, unless that item is DownloadPending, Downloading or Uploading. It
         * always returns true so no tap follows.
         */
        @Override
        public boolean onLongClick(View view) {
            if (mSolvedCheckBox.getVisibility() == View.VISIBLE) {
                // Already in selection mode: leave it
                for (SelectedData objSelectedData : _selectedData) {
                    objSelectedData.setSolved(false);
                }

                _selectedData.get(getAdapterPosition()).setChecked(false);
                isAllSelected = false;
                // Falls back to the pressed row when _position is still -1. The position is read
                // before notifyDataSetChanged makes getAdapterPosition unusable.
                if (_position < 0)
                    _position = getAdapterPosition();
                notifyDataSetChanged();
                _multiSelectorListener.onLongPress(this, false, _selectedData.get(_position));
            } else if (!_selectedData.get(getAdapterPosition()).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.DownloadPending.toString())
                    && !_selectedData.get(getAdapterPosition()).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloading.toString())
                    && !_selectedData.get(getAdapterPosition()).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploading.toString())) {

                // This will deselect images having "DownloadPending", "Uploading", "Downloading" status
                // To avoid multiple downloading and uploading of same file
                for (int i = 0; i < _selectedData.size(); i++) {
                    // Busy items are kept out of selection mode; every other item gets its
                    // checkbox shown on the redraw.
                    if (_selectedData.get(i).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.DownloadPending.toString()) || _selectedData.get(i).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloading.toString()) || _selectedData.get(i).getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploading.toString())) {
                        _selectedData.get(i).setSolved(false);
                    } else {
                        _selectedData.get(i).setSolved(true);
                    }
                }

                // Only the pressed row is ticked. Its index is stored for the listener call and
                // for a later exit from selection mode.
                _selectedData.get(getAdapterPosition()).setChecked(true);
                _position = getAdapterPosition();
                notifyDataSetChanged();
                _multiSelectorListener.onLongPress(this, true, _selectedData.get(_position));
            }
            return true;
        }
    }


    /**
     * The layout is chosen by the number getItemViewType returned: 0 or 100 gives a picture row, 1
     * a video row and 2 a document row.
     */
    @Override
    public SwappingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SwappingHolder viewHolder;
        View view;
        // 100 is returned by getItemViewType for an unknown data type
        if (viewType == 0 || viewType == 100) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.picture_item_view, parent, false);
            viewHolder = new PictureViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_item_layout, parent, false);
            viewHolder = new VideoViewHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.document_list_litem, parent, false);
            viewHolder = new DocumentViewHolder(view);
        } else {
            // Any other number builds a picture holder around the parent view itself instead of an
            // inflated row.
            viewHolder = new PictureViewHolder(parent);
        }

        return viewHolder;
    }

    /**
     * Binds through the holder matching the item's data type. A null item, or a type outside the
     * three cases, binds nothing, so a recycled row keeps its old content.
     */
    @Override
    public void onBindViewHolder(SwappingHolder viewHolder, int position) {
        SelectedData data = _selectedData.get(position);
        if (data != null) {
            switch (data.getDataType()) {
                case ITEM_TYPE_PICTURES:
                    // The cast succeeds only if onCreateViewHolder built a picture holder for this
                    // position's view type.
                    PictureViewHolder pictureViewHolder = (PictureViewHolder) viewHolder;
                    pictureViewHolder.bindData(data, position, pictureViewHolder);
                    break;
                case ITEM_TYPE_VIDEOS:
                    VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
                    videoViewHolder.bindData(data, position, videoViewHolder);
                    break;
                case ITEM_TYPE_OTHERS:
                    DocumentViewHolder documentViewHolder = (DocumentViewHolder) viewHolder;
                    documentViewHolder.bindData(data, position, documentViewHolder);
                    break;
            }
        }
    }

    /**
     * Returns the number each of the three data types gives through getType, so the result follows
     * the DataType values rather than fixed numbers here.
     */
    @Override
    public int getItemViewType(final int position) {
        switch (_selectedData.get(position).getDataType()) {
            case ITEM_TYPE_PICTURES:
                return DataType.ITEM_TYPE_PICTURES.getType();
            case ITEM_TYPE_VIDEOS:
                return DataType.ITEM_TYPE_VIDEOS.getType();
            case ITEM_TYPE_OTHERS:
                return DataType.ITEM_TYPE_OTHERS.getType();
        }
        // Any other data type gets 100, which onCreateViewHolder treats like a picture.
        return 100;
    }

    /**
     * The current size of the shared list, so items the caller adds appear only after it notifies
     * the adapter.
     */
    @Override
    public int getItemCount() {
        return _selectedData.size();
    }
}
