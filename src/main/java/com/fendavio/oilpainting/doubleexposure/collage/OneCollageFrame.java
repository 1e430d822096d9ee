/*
 * An Android activity for editing a single photo inside one of eight frame layouts, picked by the
 * "Position" intent extra. The photo at the "Path" extra is first copied to a fixed working file.
 * It is then shown in a zoomable view, can be edited, replaced, rotated, deleted or blurred into
 * the backdrop, and can be decorated with background images or colours, overlays, stickers and
 * text. Four bottom buttons open those tools, and the tools share one category grid and one item
 * grid whose click listeners are swapped each time a tool loads. The framed area is finally
 * rendered to a JPEG in external storage and handed to the share screen.
 */
package com.fendavio.oilpainting.doubleexposure.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.io.FileUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fendavio.oilpainting.doubleexposure.R;
import com.fendavio.oilpainting.doubleexposure.ShareActivitySingle;
import com.fendavio.oilpainting.doubleexposure.TextFormatActivity;
import com.fendavio.oilpainting.doubleexposure.bost.AllStaticData;
import com.fendavio.oilpainting.doubleexposure.bost.ArrayListForCheckBOSTCatagory;
import com.fendavio.oilpainting.doubleexposure.bost.ArrayListForCheckBOSTItem;
import com.fendavio.oilpainting.doubleexposure.bost.ImageAdepterForBOSTCatagory;
import com.fendavio.oilpainting.doubleexposure.bost.ImageAdepterForBOSTItem;
import com.fendavio.oilpainting.doubleexposure.edit.FilterActivity;
import com.fendavio.oilpainting.doubleexposure.gellery_action.GlideImageLoader;
import com.fendavio.oilpainting.doubleexposure.gellery_action.GlidePauseOnScrollListener;
import com.fendavio.oilpainting.doubleexposure.new_sticker.StickerView;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

/**
 * Implements the colour picker listener so a colour chosen from the background tool's picker comes
 * back through onColorSelected on this activity.
 */
public class OneCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {
    /**
     * The id given to the colour picker fragment; onColorSelected ignores the id it gets back, so
     * only one picker is expected.
     */
    private static final int DIALOG_ID = 0;
    /**
     * Request code for picking a background photo from the gallery; mOnHanlderResultCallbackForBG
     * acts only when the returned code equals it.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;

    private ImageView back, Overlay, img_select, img_blur;
    /**
     * Indexed by the "Position" intent extra, in parallel with WantBackground, so both arrays must
     * keep the same eight-entry order; a position outside 0 to 7 throws
     * ArrayIndexOutOfBoundsException in onCreate.
     */
    public Integer[] mLayoutFrame = {
            R.layout.one_collage_frame1, R.layout.one_collage_frame2, R.layout.one_collage_frame3, R.layout.one_collage_frame4, R.layout.one_collage_frame5, R.layout.one_collage_frame6, R.layout.one_collage_frame7, R.layout.one_collage_frame8
    };
    SubsamplingScaleImageView img_main;
    Animation JumpForSticker, JumpForText, JumpForBackground, JumpForOverlay;
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4;
    FrameLayout TextLayout, StickerLayout;
    LinearLayout layout, cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4;
    TextView textViewID;
    Toolbar toolbar;
    FunctionConfig functionConfig;
    CoreConfig coreConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    RelativeLayout processLout, rlout_full_img, rlout_background;
    ImageView bigGear, smallGear, ImageWithTextSticker, ImageWithoutTextSticker, ImageWithTextBackground, ImageWithoutTextBackground, ImageWithTextOverlay, ImageWithoutTextOverlay, BackgroundBlurLayer;
    /**
     * Source file path from the "Path" extra; read by setImageOnImageView, so it must be set
     * before that task runs.
     */
    String Path;
    /**
     * Full display height in pixels, used by dispatchTouchEvent to shift touch coordinates into
     * the sticker layer's space.
     */
    int Screenheight;
    /**
     * Set to 1000 in onCreate before any gallery can open; the comparison in
     * mOnHanlderResultCallback unboxes it, so it must not be null when a result arrives.
     */
    Integer RequestCodeForImageOne;
    Boolean BackgroundNeeded;
    /**
     * Last colour picked for the background, stored together with ColorSelected by
     * onColorSelected.
     */
    int color = 0;
    /**
     * True after a solid colour was chosen for the background and reset to false when a background
     * photo is picked, so it tells which of the two was applied last.
     */
    Boolean ColorSelected = false;
    Boolean save = false;
    /**
     * Working copy of the photo shown in img_main; the source copy, the gallery replacement and
     * the edit result all overwrite this same file, and the edit and blur actions read from it.
     */
    String StoredPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg";
    /**
     * Whether each frame position has a blurred backdrop: positions 0, 1, 4 and 7 do. For example,
     * Position 2 gives false, which hides rlout_background and removes "Set as blur background"
     * from the long-press menu.
     */
    Boolean[] WantBackground = {true, true, false, false, true, false, false, true};
    /**
     * Every sticker added to StickerLayout, in order of addition; used for hit testing in
     * dispatchTouchEvent and for clearing focus, and pruned when a sticker reports deletion.
     */
    List<StickerView> mStickers = new ArrayList<>();
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    /**
     * The B, O and S list pairs hold the category and item entries for the background, overlay and
     * sticker tools, and the adapters are built over these same list objects. They are cleared on
     * pause, resume and after text returns.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<ArrayListForCheckBOSTItem>();
    /**
     * Scratch references that hold only the most recently built entry while the lists are filled.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory, arrayListForCheckOCatagory, arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems, arrayListForCheckOItems, arrayListForCheckSItems;
    /**
     * Handles a photo picked to replace the main image. The first result is decoded, re-encoded as
     * a JPEG at quality 100 into the working file and shown again in img_main.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // mPhotoList is created in onCreate, and this callback can only fire after a gallery
            // opened by a later click, so the list exists here.
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String PathForImage = mPhotoList.get(0).getPhotoPath();

            // Only the main image request code is handled; other codes leave the view as it is,
            // even though mPhotoList was already refilled.
            if (reqeustCode == RequestCodeForImageOne) {
                if (resultList != null) {

                    // Decoding and re-encoding, instead of copying the file, means any format
                    // BitmapFactory can read ends up as a JPEG at StoredPath.
                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";

                    File OutputDirectory = new File(path);

                    // mkdir creates only the last folder, which is enough because the external
                    // storage root already exists.
                    if (!OutputDirectory.exists())
                        OutputDirectory.mkdir();

                    // This path matches StoredPath, so the new picture replaces the working copy
                    // that Edit and blur read later.
                    File newFile = new File(path + File.separator + "IMG1.jpeg");
                    FileOutputStream output = null;
                    try {
                        output = new FileOutputStream(newFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // compress writes into the open stream; the stream is closed afterwards even
                    // if closing fails, and the image is loaded anyway.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Swaps the placeholder for the image view, then recycle clears the view's
                    // current image so setImage loads the rewritten file fresh.
                    img_select.setVisibility(View.GONE);
                    img_main.setVisibility(View.VISIBLE);
                    img_main.recycle();
                    img_main.setImage(ImageSource.uri(StoredPath));
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    private List<PhotoInfo> mPhotoList;
    /**
     * Handles a photo picked as the backdrop from category 0 of the background tool; it shows that
     * photo unblurred in img_blur.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String PathForImage = mPhotoList.get(0).getPhotoPath();

            if (reqeustCode == REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    // Picasso's memory cache is skipped so the file is read from disk each time.
                    Picasso.with(getApplicationContext()).load(new File(PathForImage)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                    // A photo now fills the backdrop, so the colour flag is turned off again.
                    ColorSelected = false;
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Called once from onCreate, after the views and their listeners are set up.
     */
    private void loadandshowAd() {
        StartAppAd.showAd(OneCollageFrame.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so these two calls come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The layout for the chosen frame is inflated here. Every later findViewById depends on
        // it, so initilizeVariables and ClickBost must run after this line and in that order.
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position", 0)]);
        BackgroundNeeded = WantBackground[getIntent().getIntExtra("Position", 0)];
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");
        initilizeVariables();
        ClickBost();
        loadandshowAd();
        // Path and the request code are set before setImageOnImageView starts below, because that
        // task reads Path on a background thread.
        Path = getIntent().getStringExtra("Path");
        RequestCodeForImageOne = 1000;

        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);

        // The display height is measured here; dispatchTouchEvent uses it to offset touches into
        // sticker coordinates.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Screenheight = displaymetrics.heightPixels;

        // A tap on the backdrop unfocuses all stickers, which is how the user leaves sticker
        // editing.
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetStickersFocus();
            }
        });

        // Frames without a backdrop hide the whole background group, which is why the long-press
        // menu for them has no blur option.
        if (!WantBackground[getIntent().getIntExtra("Position", 0)])
            rlout_background.setVisibility(View.GONE);
        // Starts the copy of the source photo into StoredPath; the gear overlay stays visible
        // until img_main reports the image loaded or failed.
        new setImageOnImageView().execute();
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        // The list both gallery callbacks refill on each success.
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();

        // Gallery look and options are built once and reused by every gallery launch in this
        // activity, and each launch also re-initialises GalleryFinal with a new CoreConfig.
        theme = new ThemeConfig.Builder()
                .setEditPhotoBgTexture(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .setPreviewBg(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .setTitleBarTextColor(getResources().getColor(R.color.transpent))
                .setCropControlColor(getResources().getColor(R.color.transpent))
                .setTitleBarBgColor(getResources().getColor(R.color.transpent))
                .setTitleBarTextColor(getResources().getColor(R.color.white))
                .setIconFolderArrow(R.color.transpent)
                .setCheckSelectedColor(Color.BLACK)
                .build();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        // Camera, edit, crop, rotate and preview are all enabled in the picker, and crop and
        // rotate keep the source file unchanged.
        functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .setCropReplaceSource(false)
                .setRotateReplaceSource(false)
                .setForceCrop(false)
                .build();

        // Four separate animation instances are loaded so each button jumps on its own timing, and
        // so the listener later attached to JumpForText does not fire for the other buttons.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // The placeholder shown when there is no main image; tapping it opens the single-photo
        // gallery with the main image request code.
        img_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // GalleryFinal is initialised right before opening because the configuration is
                // global, and the background picker replaces it with its own.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);

            }
        });

        // A long press on the main image opens the options menu, with or without the blur entry
        // depending on the frame.
        GestureDetector gestureDetector1 = new GestureDetector(OneCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent e) {

                if (BackgroundNeeded) {
                    ShowAlertDialogWithListviewWithBackground(0);
                } else
                    ShowAlertDialogWithListviewWithoutBackground(0);
            }
        });

        // Returning the detector's result lets the detector see the whole gesture, from down to
        // up, so it can detect the long press.
        img_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector1.onTouchEvent(event);
            }
        });
    }

    /**
     * Wires the four tool buttons and the back arrow. Each tool has an UnSelect button that opens
     * it and a Select button that closes it, and opening one tool closes the others, so at most
     * one Select panel is visible at a time.
     */
    private void ClickBost() {

        // Returns from an item grid to the category grid of whichever tool is open, found from the
        // visible Select panel, and reloads its categories, which also restores that tool's item
        // listener.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemBackground();
                } else if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemOverlay();
                } else if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemSticker();
                }
            }
        });

        // Closing the background tool puts all four opening buttons back and hides both grids and
        // the back arrow; the overlay and sticker handlers below do the same for their tools.
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextBackground.startAnimation(JumpForBackground);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });
        cardViewForSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });
        cardViewForSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextSticker.startAnimation(JumpForSticker);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });

        // Opening the background tool: any other open tool's icon jumps to show it is closing, the
        // category grid is filled with background categories, the other Select panels are hidden,
        // and sticker focus is cleared.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cardViewForSelect2.getVisibility() == View.VISIBLE)
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);

                if (cardViewForSelect3.getVisibility() == View.VISIBLE)
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);

                ImageWithTextBackground.startAnimation(JumpForBackground);
                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemBackground();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
                resetStickersFocus();
            }
        });
        // The same open sequence for the overlay tool, which loads overlay categories into the
        // shared grid.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);

                if (cardViewForSelect1.getVisibility() == View.VISIBLE)
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);

                if (cardViewForSelect3.getVisibility() == View.VISIBLE)
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);

                ImageWithTextOverlay.startAnimation(JumpForOverlay);
                cardViewForUnSelect2.setVisibility(View.GONE);
                cardViewForSelect2.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemOverlay();
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
                resetStickersFocus();
            }
        });
        // The same open sequence for the sticker tool, which loads sticker categories.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithTextSticker.startAnimation(JumpForSticker);

                if (cardViewForSelect1.getVisibility() == View.VISIBLE)
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);

                if (cardViewForSelect2.getVisibility() == View.VISIBLE)
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);

                cardViewForUnSelect3.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
                resetStickersFocus();
            }
        });

        // The text button closes any open tool and opens the text editor, but only after its jump
        // animation ends.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardViewForUnSelect4.startAnimation(JumpForText);
                // setAnimationListener replaces the previous listener, so repeated taps do not
                // pile up handlers on JumpForText.
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The item grid is hidden only when both grids show at once; the category
                        // grid is left visible in that case.
                        if (gridviewForBOSTItem.getVisibility() == View.VISIBLE && gridviewForBOSTCatagory.getVisibility() == View.VISIBLE) {
                            gridviewForBOSTItem.setVisibility(View.GONE);
                            back.setVisibility(View.GONE);
                            gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                        }
                        cardViewForUnSelect2.setVisibility(View.VISIBLE);
                        cardViewForUnSelect3.setVisibility(View.VISIBLE);
                        cardViewForUnSelect1.setVisibility(View.VISIBLE);
                        cardViewForSelect2.setVisibility(View.GONE);
                        cardViewForSelect3.setVisibility(View.GONE);
                        cardViewForSelect1.setVisibility(View.GONE);
                        // The text screen returns with request code 1, which onActivityResult
                        // matches as 0x1 to add the text as a sticker.
                        getsText();
                        resetStickersFocus();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    /**
     * Binds every view field to the current frame layout. Each frame layout must contain all these
     * ids, or the later calls on the missing view throw NullPointerException.
     */
    private void initilizeVariables() {
        img_main = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select = (ImageView) findViewById(R.id.img_main_select);
        Overlay = (ImageView) findViewById(R.id.Overlay);
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);
        back = (ImageView) findViewById(R.id.back);
        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardViewForSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardViewForUnSelect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardViewForUnSelect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        rlout_background = (RelativeLayout) findViewById(R.id.rlout_background);
        TextLayout = (FrameLayout) findViewById(R.id.TextLayout);
        StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);
        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        layout = (LinearLayout) findViewById(R.id.BannerAd);
        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);
        ImageWithoutTextBackground = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground = (ImageView) findViewById(R.id.ImageWithTextBackground);
        ImageWithoutTextOverlay = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay = (ImageView) findViewById(R.id.ImageWithTextOverlay);
    }

    /**
     * Handles results from the text screen (1), a backdrop image screen (10) and the filter screen
     * (11). Any result other than RESULT_OK is ignored, so a cancelled screen leaves the collage
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Text returns as an encoded image in the "Bitmap" extra, and the extra must be
            // present, since a null array would throw on length.
            if (requestCode == 0x1) {
                if (resultCode == RESULT_OK) {
                    resetStickersFocus();
                    // The decoded text image becomes a StickerView, so text is moved, scaled and
                    // deleted the same way as picture stickers.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    if (bitmap != null) {
                        StickerView stickerView = new StickerView(getApplicationContext());

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        // Stickers fill StickerLayout and are aligned to its top and bottom, so a
                        // sticker's content rectangle shares the layer's coordinates, which
                        // dispatchTouchEvent relies on.
                        StickerLayout.addView(stickerView, params);

                        stickerView.setWaterMark(bitmap);
                        mStickers.add(stickerView);
                        // Deleting a sticker drops it from mStickers, so it no longer takes part
                        // in hit testing or focus resets.
                        stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(final StickerView vk) {
                                {
                                    if (mStickers.contains(vk)) {
                                        mStickers.remove(vk);
                                    }
                                }
                            }
                        });
                    }
                    // After text is added, the toolbar returns to its idle state: all opening
                    // buttons show, every tool list is emptied and both grids are hidden.
                    cardViewForUnSelect1.setVisibility(View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(View.VISIBLE);
                    cardViewForUnSelect3.setVisibility(View.VISIBLE);
                    cardViewForUnSelect4.setVisibility(View.VISIBLE);
                    ArrayListForCheckBItems.clear();
                    ArrayListForCheckBCatagory.clear();
                    ArrayListForCheckOItems.clear();
                    ArrayListForCheckOCatagory.clear();
                    ArrayListForCheckSItems.clear();
                    ArrayListForCheckSCatagory.clear();
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                }
            } else if (requestCode == 10) {
                if (resultCode == RESULT_OK) {
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(ImageUri);
                }
            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String EditedFile = ImageUri.getPath();
                    File source = new File(EditedFile);
                    File destination = new File(StoredPath);

                    try {
                        FileUtils.copyFile(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_main.setImage(ImageSource.uri(StoredPath));
                }
            }
        }
    }

    /**
     * Inflates the menu that holds the save action handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * Save writes the image and leaves the activity, and returns false instead of calling super;
     * any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {

            case R.id.save:
                saveimage();
                returnValue = false;
                break;

            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    /**
     * Renders the framed area to a JPEG, asks the media scanner to index it, and opens the share
     * screen with its path. On an I/O error only the stack trace is printed and the activity stays
     * open.
     */
    private void saveimage() {
        // Sticker focus is cleared first so the capture does not include the editing state of a
        // focused sticker.
        resetStickersFocus();
        try {
            // rlout_full_img is the area that gets saved, so anything drawn outside it is not in
            // the file.
            Bitmap bitmap = viewToBitmap(rlout_full_img);

            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

            String appname = getResources().getString(R.string.app_name);
            // The output goes to a folder named after the app string under external storage, and
            // each file is named by the current second, for example "2024-01-31_14-05-09.jpeg".
            // The folder is created when it does not exist yet. Two saves within the same second
            // would write to the same name.
            String path = Environment.getExternalStorageDirectory() + "/" + appname + "/" + dateFormat.format(date) + ".jpeg";
            new File(path).getParentFile().mkdirs();
            FileOutputStream output = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.close();
            File file = new File(path);
            // The scan broadcast makes the new file visible to gallery apps without waiting for a
            // rescan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);

            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

            // The share screen gets the saved file path as "ImagePath", and this activity finishes
            // so back does not return to the editor.
            Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
            i.putExtra("ImagePath", path);
            startActivity(i);
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back asks whether to save before leaving. When save is true the press does nothing, because
     * super.onBackPressed is not called on either path.
     */
    @Override
    public void onBackPressed() {
        if (!save) {
            // Confirm saves and then turns the same dialog into a success prompt; cancel ("Exit")
            // finishes without saving.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        // Repeats the saveimage steps, but catches each stream error separately.
                        // If opening the file fails, it says so and leaves the dialog as it is.
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            resetStickersFocus();
                            Bitmap bitmap = viewToBitmap(rlout_full_img);

                            Date date = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

                            String appname = getResources().getString(R.string.app_name);
                            final String path = Environment.getExternalStorageDirectory() + "/" + appname + "/" + dateFormat.format(date) + ".jpeg";
                            FileOutputStream output = null;
                            try {
                                new File(path).getParentFile().mkdirs();
                                output = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                            try {
                                output.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File file = new File(path);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            intent.setData(uri);
                            OneCollageFrame.this.sendBroadcast(intent);

                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

                            // The same dialog is reused: its text, buttons and listeners are
                            // replaced and its type changes to success, so "Share" opens the share
                            // screen and "Not now" just finishes.
                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sDialog.cancel();
                                            Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            i.putExtra("ImagePath", path);
                                            startActivity(i);
                                            finish();
                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            finish();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                    .setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    /**
     * Renders the view at its current laid-out size into a new ARGB_8888 bitmap. The view must
     * already be measured, because createBitmap throws on a width or height of zero.
     */
    public Bitmap viewToBitmap(View view) {
        // The bitmap is sized from the view's current layout size, so the output size follows the
        // device screen and not the source photo's resolution.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    /**
     * Long-press menu for frames with a backdrop. The switch cases follow the list order below: 0
     * Edit, 1 Change, 2 blur background, 3 Delete, 4 Rotate.
     */
    public void ShowAlertDialogWithListviewWithBackground(int Index) {
        List<String> DIALOG = new ArrayList<>();
        DIALOG.add("Edit");
        DIALOG.add("Change");
        DIALOG.add("Set as blur background");
        DIALOG.add("Delete");
        DIALOG.add("Rotate");


        // setItems takes a CharSequence array, so the list is converted to an array in the same
        // order it was filled.
        CharSequence[] Dialog = DIALOG.toArray(new String[DIALOG.size()]);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(OneCollageFrame.this);
        dialogBuilder.setTitle("Choose Option");
        dialogBuilder.setItems(Dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                switch (item) {
                    case 0:
                        // Edit sends the working file's path to the filter screen under request
                        // code 11, and onActivityResult copies the result back over StoredPath.
                        Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                        i.putExtra("image", StoredPath);
                        Log.e("Path ONE", "" + StoredPath);
                        startActivityForResult(i, 11);
                        break;
                    case 1:
                        // Change opens the gallery with the main image request code, so the pick
                        // goes through mOnHanlderResultCallback and rewrites StoredPath.
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                .build();
                        GalleryFinal.init(coreConfig);
                        GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        break;
                    case 2:
                        // Makes the backdrop a blurred copy of the current working file; the
                        // memory cache is skipped because StoredPath keeps the same name when its
                        // content changes.
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext()).load(new File(StoredPath)).transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                        break;
                    // Delete only hides the image and shows the placeholder; the working file
                    // stays on disk, and the placeholder's click picks a new photo.
                    case 3:
                        img_main.setVisibility(View.GONE);
                        img_select.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        // Each tap turns the image a further 90 degrees, with the modulus keeping
                        // it within 0 to 270; for example, 270 + 90 = 360, and 360 % 360 = 0.
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);
                        break;
                }
            }
        });

        AlertDialog alertDialogObject = dialogBuilder.create();

        alertDialogObject.show();
    }

    /**
     * Long-press menu for frames without a backdrop. With the blur entry gone, the cases shift
     * down: Delete is 2 and Rotate is 3, so the switch below must stay in step with this list.
     */
    public void ShowAlertDialogWithListviewWithoutBackground(int Index) {
        List<String> DIALOG = new ArrayList<>();
        DIALOG.add("Edit");
        DIALOG.add("Change");
        DIALOG.add("Delete");
        DIALOG.add("Rotate");

        CharSequence[] Dialog = DIALOG.toArray(new String[DIALOG.size()]);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(OneCollageFrame.this);
        dialogBuilder.setTitle("Choose Option");
        dialogBuilder.setItems(Dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                switch (item) {
                    case 0:
                        Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                        i.putExtra("image", StoredPath);
                        Log.e("Path ONE", "" + StoredPath);
                        startActivityForResult(i, 11);
                        break;
                    case 1:
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                .build();
                        GalleryFinal.init(coreConfig);
                        GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        break;
                    case 2:
                        img_main.setVisibility(View.GONE);
                        img_select.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);
                        break;
                }
            }
        });

        AlertDialog alertDialogObject = dialogBuilder.create();

        alertDialogObject.show();
    }

    /**
     * Opens the text editor with request code 1 and a fade transition; the result arrives in
     * onActivityResult's 0x1 branch.
     */
    public void getsText() {
        Intent i = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(i, 1);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Fills the shared category grid with background categories and sets both grid listeners for
     * the background tool. The item listener set here stays in force until another Load method
     * replaces it.
     */
    private void LoadCatagoryAndItemBackground() {
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();
        // Category ids are their index as text, so category 0 gets "0", category 1 gets "1" and so
        // on.
        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID("" + i);
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));
        // Category taps: 0 picks a backdrop photo from the gallery, 1 opens a colour picker, and 2
        // and 3 open item sets. Other positions only clear the items.
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                // GalleryFinal is re-initialised here as well, because the main image picker may
                // have set its global configuration last.
                if (position == 0) {
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);
                } else if (position == 1) {
                    ColorPickerDialogFragment f = ColorPickerDialogFragment.newInstance(DIALOG_ID, null, null, Color.BLACK, true);
                    f.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    f.show(getFragmentManager(), "d");
                } else if (position == 2) {
                    for (int j = 0; j < AllStaticData.RBackgtoundOneThumb.length; j++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[j]);
                        // The original drawable is the one applied when the item is tapped; the
                        // thumb is only for the grid.
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[j]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    for (int j = 0; j < AllStaticData.RBackgtoundTwoThumb.length; j++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[j]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[j]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Applies the tapped item's full image as the backdrop, but only when the entry's type
        // flag is true, which every entry built above sets.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if (ArrayListForCheckBItems.get(position).getType()) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Same layout as the background loader, but for overlays: a tapped item sets the Overlay image
     * and does not touch the backdrop.
     */
    private void LoadCatagoryAndItemOverlay() {
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();
        for (int i = 0; i < AllStaticData.ROverlayCatagoryThumb.length; i++) {
            arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckOCatagory.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[i]);
            arrayListForCheckOCatagory.setType(true);
            arrayListForCheckOCatagory.setID("" + i);
            ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                // Category 0 removes the overlay by setting the none drawable instead of opening
                // an item set.
                if (position == 0) {
                    Overlay.setImageResource(R.drawable.none);
                } else if (position == 1) {
                    for (int j = 0; j < AllStaticData.ROverlayOneThumb.length; j++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("0");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayOneThumb[j]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[j]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (position == 2) {
                    for (int j = 0; j < AllStaticData.ROverlayTwoThumb.length; j++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("1");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[j]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[j]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Replaces the shared item listener, so once the overlay tool is loaded, an item tap sets
        // the Overlay image from the overlay list.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if (ArrayListForCheckOItems.get(position).getType())
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
            }
        });
    }

    /**
     * Loads sticker categories 0 and 1 into the shared grid and sets the item listener to place a
     * new sticker for each item tap.
     */
    private void LoadCatagoryAndItemSticker() {
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();
        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckSCatagory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
            arrayListForCheckSCatagory.setType(true);
            arrayListForCheckSCatagory.setID("" + i);
            ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if (position == 0) {
                    for (int j = 0; j < AllStaticData.RStickerOneThumb.length; j++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[j]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[j]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("1", "1");
                    }
                } else if (position == 1) {
                    for (int j = 0; j < AllStaticData.RStickerTwoThumb.length; j++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[j]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[j]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");
                    }
                }
            }
        });
        // Every tap adds a new sticker, so tapping the same item twice gives two independent
        // stickers.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Existing stickers lose focus before the new one is added, so only the new
                // sticker can take focus next.
                resetStickersFocus();
                StickerView stickerView = new StickerView(getApplicationContext());

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                StickerLayout.addView(stickerView, params);
                // The full-size drawable is decoded for the sticker, not the grid thumbnail.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal());
                stickerView.setWaterMark(bitmap);
                mStickers.add(stickerView);
                stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    @Override
                    public void onDelete(final StickerView vk) {
                        {
                            if (mStickers.contains(vk)) {
                                mStickers.remove(vk);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Returning to the activity resets the tool bar to its idle state: all opening buttons show,
     * every Select panel is hidden, the lists are emptied and both grids are hidden.
     */
    @Override
    protected void onResume() {
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForUnSelect3.setVisibility(View.VISIBLE);
        cardViewForUnSelect4.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * Leaving the activity applies the same reset as onResume, so a tool panel is never left half
     * open across screens.
     */
    @Override
    protected void onPause() {
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForUnSelect3.setVisibility(View.VISIBLE);
        cardViewForUnSelect4.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * A picked colour replaces whatever backdrop image was set: the drawable is cleared so the
     * background colour shows through, and the colour and flag are kept.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color = color;
        ColorSelected = true;
    }

    /**
     * Dismissal needs no action; the current backdrop is kept.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Clears focus on every sticker; called before saving, before adding a sticker and whenever a
     * tool opens.
     */
    private void resetStickersFocus() {
        for (StickerView vk : mStickers) {
            vk.setFocusable(false);

        }
    }

    /**
     * On each touch-down, the sticker under the finger takes focus and is brought to the front.
     * The event is then always passed on, so normal view handling still runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            // Screen coordinates are shifted by half the gap between the screen height and the
            // sticker layer. For example, with a screen 1920 high and a layer 1080 high, the
            // offset is 960 - 540 = 420, so a touch at y 600 is tested at 180.
            int y = (int) ev.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);

            // The loop runs over every sticker, so where stickers overlap, the last one in
            // mStickers containing the point ends up focused and on top.
            for (StickerView stickerView : mStickers) {
                boolean isContains = stickerView.getContentRect().contains(x, y);

                if (isContains) {
                    resetStickersFocus();
                    stickerView.setFocusable(true);
                    stickerView.bringToFront();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows a spinning-gear overlay while the source photo is copied. The overlay is removed once
     * the image has loaded or failed to load.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the UI thread before the copy: shows the progress layer and spins the two gears
         * in opposite directions.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLout.setVisibility(View.VISIBLE);
            Animation ClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation AntiClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(ClockWise);
            smallGear.startAnimation(AntiClockWise);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread. Path must be set, since a null path makes new File throw; a
            // failed copy is only logged.
            File source = new File(Path);
            File destination = new File(StoredPath);

            try {
                FileUtils.copyFile(source, destination);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Loads whatever is at StoredPath, so if the copy failed an older working file may be
            // shown, or the load fails and the error branch hides the overlay.
            img_main.setImage(ImageSource.uri(StoredPath));
            img_main.setVisibility(View.VISIBLE);
            img_select.setVisibility(View.GONE);

            // The gear overlay is removed from this listener when the image has loaded or failed.
            img_main.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                }

                @Override
                public void onImageLoaded() {
                    // Frames with a backdrop get a blurred copy of the working file as soon as the
                    // main image is ready; other frames skip it.
                    if (BackgroundNeeded)
                        Picasso.with(getApplicationContext()).load(new File(StoredPath)).transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                    bigGear.clearAnimation();
                    smallGear.clearAnimation();
                    processLout.setVisibility(View.GONE);
                }

                @Override
                public void onPreviewLoadError(Exception e) {

                }

                // A failed load only stops the gears and hides the overlay, so the screen is left
                // without a picture and with no message.
                @Override
                public void onImageLoadError(Exception e) {
                    bigGear.clearAnimation();
                    smallGear.clearAnimation();
                    processLout.setVisibility(View.GONE);
                }

                @Override
                public void onTileLoadError(Exception e) {

                }
            });
        }
    }
}
