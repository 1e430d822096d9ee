/*
 * Abstract base of the per-count collage grids: each subclass fixes, through the constructor, how
 * many frames to list, how many photos each takes, which editor opens and the extra name for the
 * frame index. onCreate labels one tile per frame; a tap stores its index in position, initialises
 * GalleryFinal again and opens the picker in single or multi mode. The shared callback later reads
 * position to start the editor, so position must be set before the picker returns.
 */
package com.fendavio.oilpainting.doubleexposure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fendavio.oilpainting.doubleexposure.gellery_action.GlideImageLoader;
import com.fendavio.oilpainting.doubleexposure.gellery_action.GlidePauseOnScrollListener;

import java.util.List;

/**
 * Chooses the frame before an editor opens: a tile per frame layout. A tap opens the photo picker
 * for as many photos as the frame holds, then the editor with the frame's index and the photos
 * ("Path": one path, or an array of them in the order chosen).
 */
public abstract class FrameGrid extends Activity {

    /**
     * Request code handed to GalleryFinal; the callback does not look at it, as this is the only
     * request made.
     */
    private static final int RequestCodeForFrame = 1000;

    private final int frames;
    private final int photos;
    private final Class<?> editor;
    private final String positionExtra;
    /**
     * Index of the tapped tile, written by the click listener and read by the result callback when
     * the picker returns.
     */
    int position;

    protected FrameGrid(int frames, int photos, Class<?> editor, String positionExtra) {
        this.frames = frames;
        this.photos = photos;
        this.editor = editor;
        this.positionExtra = positionExtra;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_grid);
        // Labels are 1-based while the tap index stays 0-based: with frames 8 the tiles read Frame
        // 1 to Frame 8 and map to indices 0 to 7.
        String[] names = new String[frames];
        for (int i = 0; i < frames; i++) {
            names[i] = "Frame " + (i + 1);
        }
        GridView grid = (GridView) findViewById(R.id.frames);
        grid.setAdapter(new ArrayAdapter<>(this, R.layout.frame_grid_item, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                position = index;
                ThemeConfig theme = new ThemeConfig.Builder()
                        .setPreviewBg(getResources().getDrawable(R.drawable.background_image))
                        .setTitleBarTextColor(getResources().getColor(R.color.white))
                        .build();
                // GalleryFinal is initialised again on every tap, so the picker always uses this
                // activity, the Glide loader and the theme above; Glide pauses on fling only, not
                // on plain scroll.
                GalleryFinal.init(new CoreConfig.Builder(FrameGrid.this, new GlideImageLoader(), theme)
                        .setFunctionConfig(new FunctionConfig.Builder().build())
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build());
                // photos 1 takes the single-select picker; any other count opens multi-select with
                // photos as the most that can be picked, e.g. 4 for FourCollageGrid.
                if (photos == 1) {
                    GalleryFinal.openGallerySingle(RequestCodeForFrame, mOnHanlderResultCallback);
                } else {
                    GalleryFinal.openGalleryMuti(RequestCodeForFrame, photos, mOnHanlderResultCallback);
                }
            }
        });
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            Intent i = new Intent(FrameGrid.this, editor);
            i.putExtra(positionExtra, position);
            // The extra's type follows photos: a String for one photo, a String[] otherwise, so
            // the editor must read Path with the matching getter.
            if (photos == 1) {
                i.putExtra("Path", resultList.get(0).getPhotoPath());
            } else {
                // The array is sized by the results rather than by photos, so picking fewer photos
                // than the frame holds gives a shorter array.
                String[] paths = new String[resultList.size()];
                for (int k = 0; k < paths.length; k++) {
                    paths[k] = resultList.get(k).getPhotoPath();
                }
                i.putExtra("Path", paths);
            }
            startActivity(i);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The picker's error text is shown as it comes, and no editor is started.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
}
