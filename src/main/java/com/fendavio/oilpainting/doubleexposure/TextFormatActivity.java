/*
 * Lets the user type into an EditText, pick its colour in a colour picker dialog whose result is
 * set as the EditText's text colour, and on Done renders the text into a bitmap sized to fit. The
 * EditText is the one source of text, colour and text size, so the returned picture matches what
 * was on screen. Blank input is refused with a toast and the screen stays open.
 */
package com.fendavio.oilpainting.doubleexposure;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

/**
 * The editors' text tool: the user types a text and picks its colour; Done returns the text drawn
 * on a transparent picture, as PNG bytes in "Bitmap".
 */
public class TextFormatActivity extends Activity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_format);
        text = (EditText) findViewById(R.id.text);

        findViewById(R.id.text_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the EditText's current colour, so reopening it starts from
                // the last choice.
                ColorPickerDialogFragment.newInstance(0, "Text colour", "OK", text.getCurrentTextColor(), true)
                        .show(getFragmentManager(), "d");
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim only guards the check; the untrimmed text is what gets drawn, so leading
                // spaces and blank lines are kept.
                if (text.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Type a text first", Toast.LENGTH_SHORT).show();
                    return;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG keeps the transparent background; as a lossless format it ignores the
                // quality value of 100.
                textToBitmap(text.getText().toString(), text.getCurrentTextColor()).compress(Bitmap.CompressFormat.PNG, 100, bytes);
                setResult(RESULT_OK, new Intent().putExtra("Bitmap", bytes.toByteArray()));
                finish();
            }
        });
    }

    /** Each line of the text on a transparent bitmap just large enough to hold it. */
    private Bitmap textToBitmap(String value, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(text.getTextSize());
        // String.split drops trailing empty strings, so a text ending in newlines draws no blank
        // lines after its last line.
        String[] lines = value.split("\n");
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        // width starts at 1 so a set of empty lines still gives a bitmap at least one pixel wide,
        // since createBitmap rejects a width of 0.
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        // Height is the line count times descent minus ascent: with ascent -30 and descent 8,
        // three lines give 3 × 38 = 114 pixels.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(lineHeight * lines.length), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            // The baseline of line i sits at i × lineHeight minus the negative ascent, so the
            // first line's top touches y 0.
            canvas.drawText(lines[i], 0, i * lineHeight - metrics.ascent, paint);
        }
        return bitmap;
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        text.setTextColor(color);
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }
}
