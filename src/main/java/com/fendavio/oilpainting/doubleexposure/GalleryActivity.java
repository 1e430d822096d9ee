/*
 * Lists the .jpeg and .jpg files in the folder named after the app on external storage, sorted by
 * name, and shows them in a grid, with the empty placeholder made visible when there are none.
 * Names and absolute paths are built once in onCreate as parallel arrays and handed whole to the
 * share pager with the tapped index.
 */
package com.fendavio.oilpainting.doubleexposure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * My creations: the JPEGs saved in the app folder; a tap opens them in the share pager at that
 * picture.
 */
public class GalleryActivity extends Activity {

    String[] FilePathStrings;
    String[] FileNameStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        List<String> names = new ArrayList<>();
        // list() returns null when the folder is missing or cannot be read; that case leaves the
        // list empty instead of failing.
        String[] all = folder.list();
        if (all != null) {
            for (String name : all) {
                // The suffix test is case-sensitive, so a name ending in .JPG is left out.
                if (name.endsWith(".jpeg") || name.endsWith(".jpg")) {
                    names.add(name);
                }
            }
        }
        // FilterActivity names its saves yyyy-MM-dd_HH-mm-ss in this folder, so sorting by name
        // puts those files oldest first.
        Collections.sort(names);
        FileNameStrings = names.toArray(new String[names.size()]);
        FilePathStrings = new String[FileNameStrings.length];
        for (int i = 0; i < FileNameStrings.length; i++) {
            FilePathStrings[i] = new File(folder, FileNameStrings[i]).getAbsolutePath();
        }

        if (FilePathStrings.length == 0) {
            findViewById(R.id.empty).setVisibility(View.VISIBLE);
        }
        GridView grid = (GridView) findViewById(R.id.gridview);
        grid.setAdapter(new GalleryImageAdapter(this, FilePathStrings, FileNameStrings));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(GalleryActivity.this, ShareActivity.class);
                i.putExtra("FilePathStrings", FilePathStrings);
                i.putExtra("FileNameStrings", FileNameStrings);
                i.putExtra("current", position);
                startActivity(i);
            }
        });
    }
}
