/*
 * Shows one video in a title-less framework dialog with a media controller, a title from
 * "FileName" and a played/total time label. onCreateView reads the arguments, builds the static
 * handler, then points the VideoView at the "url" argument. Playback starts only once the player
 * reports it is prepared, which also sends the first tick. Each tick redraws the time label and
 * posts the next one, and onDestroyView drops pending ticks and stops playback.
 */
package com.raldato.eservice.UI.Fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.Locale;

/**
 * Plays a video of the documents screen in a dialog (framework DialogFragment, shown with the
 * activity's getFragmentManager()). Arguments: "url" (local path or address of the video), "id"
 * (its file id), "SerOrdNo", "SerOrdSegNo", "ModelCode", "FileName" and "SelectedData" (the file's
 * SelectedData).
 *
 * {@link #handler} ticks the played time while the video plays; the documents screen clears it
 * when it closes.
 */
public class VideoEditFragment extends DialogFragment {

    /** Posts the played-time ticks (message what 0); null while no video dialog was opened. */
    public static Handler handler;

    /**
     * Message code of the time-label tick; TICK_MILLIS spaces ticks half a second apart, so the
     * label changes at most twice a second.
     */
    private static final int TICK = 0;
    private static final long TICK_MILLIS = 500;

    private VideoView videoView;
    private TextView txtVideoTime;

    public VideoEditFragment() {
        // Required empty public constructor
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_edit, container, false);
        TextView txtVideoTitle = (TextView) view.findViewById(R.id.txtVideoTitle);
        txtVideoTime = (TextView) view.findViewById(R.id.txtVideoTime);
        videoView = (VideoView) view.findViewById(R.id.videoView);
        Button btnVideoClose = (Button) view.findViewById(R.id.btnVideoClose);

        // Missing arguments act as an empty bundle, so a dialog opened without them shows a blank
        // title and the no-video message.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String fileName = args.getString("FileName", "");
        txtVideoTitle.setText(fileName);
        btnVideoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Built on the main looper because handleMessage touches views; it is recreated each time
        // the view is, replacing any earlier dialog's handler in the static field.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == TICK && videoView != null) {
                    // A negative duration, before the player knows it, is clamped so the total
                    // shows 0:00.
                    txtVideoTime.setText(time(videoView.getCurrentPosition()) + " / " + time(Math.max(0, videoView.getDuration())));
                    // Reposts while playing or once a duration is known, so after a pause the
                    // ticks keep running until onDestroyView removes them.
                    if (videoView.isPlaying() || videoView.getDuration() > 0) {
                        sendEmptyMessageDelayed(TICK, TICK_MILLIS);
                    }
                }
            }
        };

        String url = args.getString("url");
        // Without a url no player or controller is set up and no tick is ever sent; the time label
        // carries the message instead.
        if (TextUtils.isEmpty(url)) {
            txtVideoTime.setText(R.string.no_app_available_to_view_doc);
            return view;
        }
        try {
            MediaController mediaController = new MediaController(getActivity());
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            // A value with a scheme, such as an http address, is parsed as a Uri; a bare path like
            // /storage/emulated/0/Movies/clip.mp4 becomes a file Uri.
            videoView.setVideoURI(url.contains("://") ? Uri.parse(url) : Uri.fromFile(new java.io.File(url)));
            videoView.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(android.media.MediaPlayer mp) {
                    videoView.start();
                    // The static handler may have been cleared by the documents screen by the time
                    // the player is prepared.
                    if (handler != null) {
                        handler.sendEmptyMessage(TICK);
                    }
                }
            });
            videoView.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                    txtVideoTime.setText(R.string.no_app_available_to_view_doc);
                    // Returning true marks the error handled, so VideoView shows no error dialog
                    // of its own and the label shows the message.
                    return true;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            EETLog.error(getActivity(), LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Full screen width for the video, with the height following the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Passing null removes every pending tick, so no message reaches a handler whose views
            // are gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroyView();
    }

    /**
     * Formats milliseconds as minutes and two-digit seconds with no hour part: 125000 gives 2:05
     * and 3725000 gives 62:05; Locale.US keeps the digits Western.
     */
    private static String time(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
