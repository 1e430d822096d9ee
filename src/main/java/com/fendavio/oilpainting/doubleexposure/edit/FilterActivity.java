/*
 * Loads one photo into a bitmap, adds a button per name in FilterNames, and draws the chosen
 * colour matrix into a fresh bitmap that is both shown and kept as filtered. Save writes filtered
 * as a JPEG; the module extra decides between a timestamped file in the app folder followed by a
 * media scan and the share screen, or a fixed temporary file whose file URI is returned as the
 * result. Every filter starts from original, so filters never stack.
 */
package com.fendavio.oilpainting.doubleexposure.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fendavio.oilpainting.doubleexposure.R;
import com.fendavio.oilpainting.doubleexposure.ShareActivitySingle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Colour filters for one photo, given as a path ("image") or a file URI ("ImageUri"). Save returns
 * the filtered JPEG to the caller as "ImageUri"; opened from the home screen ("module" 1) it saves
 * into the app folder and opens the share screen instead.
 */
public class FilterActivity extends AppCompatActivity {

    /**
     * A button's position in this array is the filter index applyFilter tests: 0 Original, 1 Grey,
     * 2 Sepia, 3 Invert.
     */
    static final String[] FilterNames = {"Original", "Grey", "Sepia", "Invert"};

    ImageView img_filter;
    Bitmap original;
    Bitmap filtered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Edit Photo");

        String path = getIntent().getStringExtra("image");
        if (path == null) {
            path = Uri.parse(getIntent().getStringExtra("ImageUri")).getPath();
        }
        original = BitmapFactory.decodeFile(path);
        img_filter = (ImageView) findViewById(R.id.img_filter);

        LinearLayout filters = (LinearLayout) findViewById(R.id.filters);
        for (int i = 0; i < FilterNames.length; i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int filter = i;
            Button button = new Button(this);
            button.setText(FilterNames[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyFilter(filter);
                }
            });
            filters.addView(button);
        }
        // Filter 0 draws through the identity matrix, so filtered starts as a copy of original and
        // Save works before any button is pressed.
        applyFilter(0);
    }

    private void applyFilter(int filter) {
        ColorMatrix matrix = new ColorMatrix();
        if (filter == 1) {
            // Saturation 0 turns each pixel into the grey of its luminance.
            matrix.setSaturation(0);
        } else if (filter == 2) {
            // Each output channel is a weighted sum of the input red, green and blue: white gives
            // red 255 × (0.393 + 0.769 + 0.189) ≈ 344, clamped to 255.
            matrix.set(new float[]{
                    0.393f, 0.769f, 0.189f, 0, 0,
                    0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0,
                    0, 0, 0, 1, 0});
        } else if (filter == 3) {
            // Each colour channel becomes 255 minus itself while alpha is kept, e.g. red 200
            // becomes 55.
            matrix.set(new float[]{
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0});
        }
        // A new ARGB_8888 bitmap is made on every tap; drawing original through the colour filter
        // leaves original unchanged.
        filtered = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(filtered).drawBitmap(original, 0, 0, paint);
        img_filter.setImageBitmap(filtered);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            try {
                saveImage();
            } catch (IOException e) {
                // A failed write shows a toast and keeps the editor open, since finish is only
                // reached after the file has been written.
                Toast.makeText(getApplicationContext(), "Could not save the image", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveImage() throws IOException {
        // A missing module reads as 0, so any caller that does not pass 1 takes the
        // return-to-caller path.
        boolean home = getIntent().getIntExtra("module", 0) == 1;
        File file;
        if (home) {
            String appname = getResources().getString(R.string.app_name);
            // Names carry the time to the second, so their alphabetical order is their save order.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            file = new File(Environment.getExternalStorageDirectory() + "/" + appname + "/" + dateFormat.format(new Date()) + ".jpeg");
        } else {
            // The return path writes the same temporary file each time, replacing the previous
            // result.
            file = new File(Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "Filter.jpeg");
        }
        // Makes the app or temporary folder when it is missing; if it cannot be made, opening the
        // stream throws the IOException that onOptionsItemSelected turns into a toast.
        file.getParentFile().mkdirs();
        FileOutputStream output = new FileOutputStream(file);
        filtered.compress(Bitmap.CompressFormat.JPEG, 100, output);
        output.close();

        if (home) {
            // The media scan broadcast makes the new file show up in gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
            Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
            i.putExtra("ImagePath", file.getAbsolutePath());
            startActivity(i);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("ImageUri", Uri.fromFile(file).toString()));
        }
        // Both paths close this screen; on the home path the share screen opened above takes its
        // place.
        finish();
    }
}
