/*
 * Replacement for the ColorPickerView library's dialog, which no registry serves here: red, green
 * and blue sliders (and alpha when asked) with a preview of the colour. OK reports the colour to
 * the host activity's ColorPickerDialogListener; any dismissal reports that too.
 */
package afzkl.development.colorpickerview.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialogFragment extends DialogFragment {

    private ColorPickerDialogListener listener;
    private int dialogId;
    private int color;
    private View preview;

    public static ColorPickerDialogFragment newInstance(int dialogId, String title, String okButtonText, int initialColor, boolean showAlphaSlider) {
        ColorPickerDialogFragment fragment = new ColorPickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("id", dialogId);
        args.putString("title", title);
        args.putString("ok", okButtonText);
        args.putInt("color", initialColor);
        args.putBoolean("alpha", showAlphaSlider);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (ColorPickerDialogListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        dialogId = args.getInt("id");
        color = args.getInt("color");
        if (args.getString("title") != null) {
            getDialog().setTitle(args.getString("title"));
        }

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        preview = new View(getActivity());
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        if (args.getBoolean("alpha")) {
            root.addView(slider(24));
        }
        root.addView(slider(16));
        root.addView(slider(8));
        root.addView(slider(0));

        Button ok = new Button(getActivity());
        ok.setText(args.getString("ok") != null ? args.getString("ok") : "OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onColorSelected(dialogId, color);
                dismiss();
            }
        });
        root.addView(ok);
        preview.setBackgroundColor(color);
        return root;
    }

    /** A 0..255 slider for the colour channel at the given bit shift (24 alpha ... 0 blue). */
    private SeekBar slider(final int shift) {
        SeekBar seekBar = new SeekBar(getActivity());
        seekBar.setMax(255);
        seekBar.setProgress((color >>> shift) & 0xFF);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                color = (color & ~(0xFF << shift)) | (progress << shift);
                preview.setBackgroundColor(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return seekBar;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onDialogDismissed(dialogId);
    }

    public interface ColorPickerDialogListener {
        void onColorSelected(int dialogId, int color);

        void onDialogDismissed(int dialogId);
    }
}
