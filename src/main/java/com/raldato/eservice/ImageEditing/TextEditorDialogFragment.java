/*
 * show() packs the text and colour into the fragment arguments and shows it under TAG.
 * onCreateView reads them back and builds the layout in code, and onStart stretches the window
 * over a dimmed background and asks for the keyboard. The chosen colour lives in mColorCode,
 * updated by swatch taps, and the Done view passes it on together with the trimmed text. The
 * listener is held only in a field and is not part of the arguments.
 */
package com.raldato.eservice.ImageEditing;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

/**
 * Full-screen dialog to type the comment of a text label and pick its colour. Done hands the text
 * and colour to the TextEditor listener (an empty text too, which the caller ignores).
 */
public class TextEditorDialogFragment extends DialogFragment {

    /**
     * Fragment manager tag passed by show().
     */
    public static final String TAG = TextEditorDialogFragment.class.getSimpleName();
    /**
     * Argument keys shared by show() and onCreateView; the two must stay in step.
     */
    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_COLOR_CODE = "extra_color_code";

    public interface TextEditor {
        void onDone(String inputText, int colorCode);
    }

    private TextEditor mTextEditor;
    /**
     * Colour handed to onDone: it starts from the argument and then follows the last swatch
     * tapped.
     */
    private int mColorCode;

    /** Opens the dialog with a text and colour to edit. */
    public static TextEditorDialogFragment show(AppCompatActivity appCompatActivity, String inputText, int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        // show commits a fragment transaction, so the view does not exist yet when this returns; a
        // listener set on the returned fragment straight away is in place before the user can tap
        // Done.
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    /** Opens the dialog empty, in red. */
    public static TextEditorDialogFragment show(AppCompatActivity appCompatActivity) {
        // Same as the three-argument show with an empty text and red.
        return show(appCompatActivity, "", Color.RED);
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        mTextEditor = textEditor;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog and its window can both be null, so the layout is changed only when both
        // exist.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Alpha 0xB0 of 255 (about 69 percent) black, so the picture behind stays faintly
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0xB0, 0, 0, 0)));
            // Together with requestFocus at the end of onCreateView, this brings up the keyboard
            // as the dialog opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to an empty bundle, so a fragment made without show() opens empty and in red.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        mColorCode = args.getInt(EXTRA_COLOR_CODE, Color.RED);
        int padding = dp(16);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView txtDone = new TextView(getContext());
        txtDone.setText(android.R.string.ok);
        txtDone.setTextColor(Color.WHITE);
        txtDone.setTextSize(18);
        txtDone.setGravity(Gravity.END);
        txtDone.setPadding(padding, padding, padding, padding);
        root.addView(txtDone, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final EditText edtText = new EditText(getContext());
        edtText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        edtText.setText(args.getString(EXTRA_INPUT_TEXT, ""));
        edtText.setTextColor(mColorCode);
        edtText.setTextSize(24);
        edtText.setGravity(Gravity.CENTER);
        edtText.setBackgroundColor(Color.TRANSPARENT);
        // A height of 0 with weight 1 gives the text field all the space left between the Done row
        // and the swatch row.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        root.addView(edtText, textParams);

        LinearLayout colours = new LinearLayout(getContext());
        colours.setOrientation(LinearLayout.HORIZONTAL);
        colours.setGravity(Gravity.CENTER);
        // Uses the same palette as the brush sheet.
        for (final int color : PropertiesBSFragment.COLORS) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(36), dp(36));
            params.setMargins(dp(4), dp(4), dp(4), dp(4));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only recolours the text; the dialog stays open, unlike the brush
                    // sheet.
                    mColorCode = color;
                    edtText.setTextColor(color);
                }
            });
            colours.addView(swatch, params);
        }
        root.addView(colours);

        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // edtText is captured by this listener, so its text can still be read after the
                // dismiss.
                dismiss();
                if (mTextEditor != null) {
                    // Trimmed, so "  Hi  " arrives as "Hi", and text made only of spaces arrives
                    // as "".
                    mTextEditor.onDone(edtText.getText().toString().trim(), mColorCode);
                }
            }
        });
        edtText.requestFocus();
        return root;
    }

    private int dp(int value) {
        // Same dp to pixel rounding as in the brush sheet, e.g. dp(4) at density 1.5 gives 6.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
