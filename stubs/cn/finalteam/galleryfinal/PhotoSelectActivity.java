/*
 * Replacement for GalleryFinal's picker screen (see GalleryFinal.java). It lists the image files
 * (jpg, jpeg, png) under external storage, hidden folders left out, as a grid of thumbnails drawn
 * by the configured ImageLoader. With one photo to pick a tap returns it; otherwise taps choose up
 * to the maximum and Done returns them in the order chosen. Back reports a failure to the
 * caller's callback.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class PhotoSelectActivity extends Activity {

    private static final int COLUMNS = 3;

    private final List<String> photos = new ArrayList<>();
    private final List<String> chosen = new ArrayList<>();
    private GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CoreConfig config = GalleryFinal.mCoreConfig;
        final ThemeConfig theme = config.getThemeConfig();
        final boolean single = GalleryFinal.mMaxSize <= 1;
        findPhotos(Environment.getExternalStorageDirectory());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (theme.previewBg != null) {
            root.setBackgroundDrawable(theme.previewBg);
        }
        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(theme.titleBarBgColor);
        TextView title = new TextView(this);
        title.setText(single ? "Choose a photo" : "Choose up to " + GalleryFinal.mMaxSize + " photos");
        title.setTextColor(theme.titleBarTextColor);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (!single) {
            Button done = new Button(this);
            done.setText("Done");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    report();
                }
            });
            titleBar.addView(done);
        }
        root.addView(titleBar);

        grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new PhotoAdapter(config.getImageLoader(), theme.checkSelectedColor));
        grid.setOnScrollListener(config.getPauseOnScrollListener());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position);
                if (chosen.remove(path)) {
                    // a second tap takes the photo back
                } else if (chosen.size() < GalleryFinal.mMaxSize) {
                    chosen.add(path);
                }
                if (single) {
                    report();
                } else {
                    ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
                }
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /** Depth first, files and folders in name order. */
    private void findPhotos(File dir) {
        // This picker finds photos by walking folders on disk, unlike GalleryFinal's picker, which
        // reads its photo list from the MediaStore.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                findPhotos(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                photos.add(file.getAbsolutePath());
            }
        }
    }

    private void report() {
        if (chosen.isEmpty()) {
            GalleryFinal.mCallback.onHanlderFailure(GalleryFinal.mRequestCode, "No photo chosen");
        } else {
            List<PhotoInfo> result = new ArrayList<>();
            for (String path : chosen) {
                result.add(new PhotoInfo(path));
            }
            GalleryFinal.mCallback.onHanlderSuccess(GalleryFinal.mRequestCode, result);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        chosen.clear();
        report();
    }

    private class PhotoAdapter extends BaseAdapter {

        private final ImageLoader imageLoader;
        private final int selectedColor;

        PhotoAdapter(ImageLoader imageLoader, int selectedColor) {
            this.imageLoader = imageLoader;
            this.selectedColor = selectedColor;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = getResources().getDisplayMetrics().widthPixels / COLUMNS;
            ImageView imageView = convertView == null ? new ImageView(PhotoSelectActivity.this) : (ImageView) convertView;
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            boolean isChosen = chosen.contains(photos.get(position));
            int frame = isChosen ? size / 12 : 2;
            imageView.setPadding(frame, frame, frame, frame);
            imageView.setBackgroundDrawable(isChosen ? new ColorDrawable(selectedColor) : null);
            imageLoader.displayImage(PhotoSelectActivity.this, photos.get(position), imageView, size, size);
            return imageView;
        }
    }
}
