/*
 * Builds a four-photo collage screen: a layout chosen by an intent index holds four pan-and-zoom
 * image tiles over a background layer, with an overlay image, stickers and text stickers stacked
 * on top, and saves the whole stack as one JPEG. Source photos are first copied into four fixed
 * temp files (StoredPath), and later steps (gallery replacement, filter editing, blur background)
 * read or rewrite those same files, so slot k of StoredPath backs tile k. A bottom panel switches
 * between background, overlay, sticker and text tools; the first three share one category grid,
 * one item grid and one back button, and whichever loader ran last owns their adapters and click
 * listeners. Results return through onActivityResult request codes and two gallery callbacks, and
 * onResume and onPause collapse the panel again.
 */
package com.fendavio.oilpainting.doubleexposure.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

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
 * Implements the color picker listener so a color chosen from the background panel reaches
 * onColorSelected and becomes the collage background.
 */
public class FourCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    /**
     * Id handed to the color picker and passed back to onColorSelected and onDialogDismissed;
     * neither callback branches on it, so a single picker is in play.
     */
    private static final int DIALOG_ID = 0;

    /**
     * Index k in these four tiles matches StoredPath[k], placeholder img_select(k+1), long-press
     * Index k and rotatePhoto(k), and that mapping is what ties every result back to the right
     * tile.
     */
    SubsamplingScaleImageView img_main1, img_main2, img_main3, img_main4;

    /**
     * Background target behind the tiles; it receives a blurred tile, a gallery photo, a preset
     * drawable or a flat color, and the handlers usually clear its drawable first.
     */
    private ImageView img_blur;

    /**
     * Placeholders shown where a tile has no photo; each tap opens the single-photo gallery with
     * that tile's request code.
     */
    private ImageView img_select1, img_select2, img_select3, img_select4;

    /**
     * Image drawn over the whole collage, set from the overlay item grid and reset by the first
     * overlay category.
     */
    private ImageView Overlay;
    /**
     * Shown only while an item grid is open; tapping it returns to the category grid of the open
     * tool.
     */
    private ImageView back;

    /**
     * Request code for picking a background photo; it goes to the separate background callback, so
     * it never touches a tile's temp file.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;
    /**
     * Eight collage layouts; the int extra "Position" picks one and defaults to 0 when absent, and
     * any value outside 0 to 7 throws ArrayIndexOutOfBoundsException in onCreate. Each layout must
     * contain every id looked up in initilizeVariables.
     */
    public Integer[] mLayoutFrame = {
            R.layout.four_collage_frame1, R.layout.four_collage_frame2,
            R.layout.four_collage_frame3, R.layout.four_collage_frame4,
            R.layout.four_collage_frame5, R.layout.four_collage_frame6,
            R.layout.four_collage_frame7, R.layout.four_collage_frame8};
    /**
     * GalleryFinal request codes for tiles one to four (1000, 2000, 3000, 4000, set in onCreate);
     * the tile callback compares the returned code against these to pick the tile and temp file.
     */
    Integer RequestCodeForImageOne;
    Integer RequestCodeForImageTwo;
    Integer RequestCodeForImageThree;
    Integer RequestCodeForImageFour;
    /**
     * Each tool has a selected and an unselected card; the select card's visibility is the only
     * record of which tool is open, and the back button, unselect handlers and onResume/onPause
     * read or reset it.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3,
            cardViewForSelect4, cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3,
            cardViewForUnSelect4;
    /**
     * Panel icons: the with-text variant jumps when a tool opens, the without-text variant when it
     * closes.
     */
    ImageView ImageWithTextSticker, ImageWithoutTextSticker,
            ImageWithTextBackground, ImageWithoutTextBackground,
            ImageWithTextOverlay, ImageWithoutTextOverlay;
    ImageLoader imageloader;
    /**
     * Last color applied from the picker, stored by onColorSelected.
     */
    int color = 0;
    ImageView bigGear, smallGear;
    /**
     * Loading overlay with two counter-rotating gears, shown while the initial photos are copied
     * and decoded.
     */
    RelativeLayout processLout;
    /**
     * StickerLayout holds one StickerView per sticker or text image; its height also feeds the
     * touch mapping in dispatchTouchEvent.
     */
    FrameLayout StickerLayout, TextLayout;
    /**
     * Root of everything that gets saved; viewToBitmap renders this view with all its layers.
     */
    RelativeLayout rlout_full_img;
    Animation JumpForSticker, JumpForText, JumpForBackground, JumpForOverlay;
    GlidePauseOnScrollListener pauseOnScrollListener;
    /**
     * True after a picker color is applied, set back to false when a gallery photo becomes the
     * background.
     */
    Boolean ColorSelected = false;
    FunctionConfig functionConfig;
    TextView textViewID;
    ImageView BackgroundBlurLayer;
    /**
     * Display height in pixels, read once in onCreate and used to shift touch y into StickerLayout
     * coordinates.
     */
    int Screenheight;
    LinearLayout layout;
    /**
     * Read by onBackPressed; the confirm dialog appears only while this is false.
     */
    Boolean save = false;
    /**
     * Scratch copy of the latest gallery result; both callbacks clear it, fill it and take entry 0
     * as the chosen file.
     */
    private List<PhotoInfo> mPhotoList;
    CoreConfig coreConfig;
    private TwoWayGridView gridviewForBOSTCatagory;
    private TwoWayGridView gridviewForBOSTItem;
    /**
     * Backing lists for the shared grids, one category and one item list per tool (B background, O
     * overlay, S sticker). Each loader clears and refills only its own pair, while onResume,
     * onPause and the text result clear all six.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();
    /**
     * Scratch references to the entry currently being built inside the loader loops; each
     * iteration replaces them.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckOItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    ThemeConfig theme;
    /**
     * Source file paths from the "Path" extra; entry i is copied into StoredPath[i], so at most
     * four entries fit.
     */
    String[] Path;
    /**
     * Four fixed temp files under the hidden .pipcollagetemp folder on external storage. They are
     * overwritten on each initial load, edit and gallery pick, and the gallery callback builds the
     * same names, so a picked file lands exactly where its tile reads.
     */
    String[] StoredPath = {Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG3" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG4" + ".jpeg"};

    Toolbar toolbar;
    /**
     * Every StickerView currently on StickerLayout, in the order added; delete listeners remove
     * entries, and focus reset and hit testing walk this list.
     */
    List<StickerView> mStickers = new ArrayList<>();


    // region Loadandshow Ad

    private void loadandshowAd() {
        // Shows a StartApp ad over this activity; onCreate calls this once per creation.
        StartAppAd.showAd(this);
    }
    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before setContentView adds content, which is why
        // both window calls run before super.onCreate and the layout; the fullscreen flag hides
        // the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);


        // region Setcontentview
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position", 0)]);
        // endregion

        // region Toolbar
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        // setSupportActionBar must run before getSupportActionBar, which would otherwise return no
        // bar for this title-less window.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");
        // endregion

        // region Initilize variables
        initilizeVariables();
        // endregion

        // region Bost Onclick
        ClickBost();
        // endregion

        // region Load and show ads
        loadandshowAd();
        // endregion

        Path = getIntent().getStringArrayExtra("Path");

        // Default background image placed behind the tiles; tapping it clears sticker focus
        // through the listener below.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);

        // The height is captured here, before any touch can arrive, because dispatchTouchEvent
        // needs it on every touch down.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Screenheight = displaymetrics.heightPixels;

        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping empty background unfocuses every sticker, so no sticker keeps its
                // focused state after the user taps away.
                resetStickersFocus();
            }
        });


        // region Set image on imageview
        new setImageOnImageView().execute();
        // endregion
        RequestCodeForImageOne = 1000;
        // Codes for tiles two to four; the tile callback tells tiles apart only by these values,
        // so they must stay distinct from each other and from 150.
        RequestCodeForImageTwo = 2000;
        RequestCodeForImageThree = 3000;
        RequestCodeForImageFour = 4000;
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();


        // region GalleryFinal Initilizeize
        cardViewForSelect1.setVisibility(View.GONE);
        // All select cards start hidden, which means no tool panel is open when the screen first
        // appears.
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        // Gallery theme reused by every CoreConfig built in this class; the gallery's edit and
        // preview screens use the app's background drawable and the title bar background is
        // transparent.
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

        // One Glide loader instance is reused for every gallery open in this activity.
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        // Gallery options: camera, edit, crop, rotate and preview are enabled; crop and rotate
        // write new files instead of replacing the source, and cropping is optional rather than
        // forced.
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
        // endregion

        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // Each tool has its own Animation instance so several icons can jump at once without
        // sharing one animation's state; JumpForText also carries the listener attached in the
        // text handler.
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);


        // region Image Select1 click
        img_select1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // GalleryFinal is initialised with a fresh CoreConfig before each open; the
                // request code given to openGallerySingle comes back in mOnHanlderResultCallback
                // and selects tile one.
                coreConfig = new CoreConfig.Builder(getApplicationContext(),
                        imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();

                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);

            }
        });
        //endregion

        // region Image Select2 click
        img_select2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                coreConfig = new CoreConfig.Builder(getApplicationContext(),
                        imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();

                GalleryFinal.init(coreConfig);
                // Same flow as tile one, with tile two's code so the callback writes
                // StoredPath[1].
                GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);


            }
        });
        // endregion

        // region Image Select3 click
        img_select3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(),
                        imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();

                GalleryFinal.init(coreConfig);
                // Same flow with tile three's code, routed to StoredPath[2] and img_main3.
                GalleryFinal.openGallerySingle(RequestCodeForImageThree, functionConfig, mOnHanlderResultCallback);

            }
        });
        //endregion

        // region Image Select4 click
        img_select4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(),
                        imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();

                GalleryFinal.init(coreConfig);
                // Same flow with tile four's code, routed to StoredPath[3] and img_main4.
                GalleryFinal.openGallerySingle(RequestCodeForImageFour, functionConfig, mOnHanlderResultCallback);

            }
        });
        // endregion

        // region Gesture detector
        final GestureDetector gestureDetector1 = new GestureDetector(
                this, new GestureDetector.SimpleOnGestureListener() {
            // A long press on a tile opens its options with the tile's zero-based index; the four
            // detectors differ only in that index.
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(0);

            }
        });

        final GestureDetector gestureDetector2 = new GestureDetector(
                this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(1);

            }
        });

        final GestureDetector gestureDetector3 = new GestureDetector(
                this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(2);

            }
        });

        final GestureDetector gestureDetector4 = new GestureDetector(
                this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(3);
            }
        });


        // region Image view touch listener
        img_main1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // The detector's result is returned; when it is false the platform also hands the
                // event to the tile's own onTouchEvent, so pan and zoom keep working alongside
                // long press.
                return gestureDetector1.onTouchEvent(event);
            }
        });

        img_main2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector2.onTouchEvent(event);
            }
        });

        img_main3.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector3.onTouchEvent(event);
            }
        });

        img_main4.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector4.onTouchEvent(event);
            }
        });
        // endregion
        // endregion


        // region Back button click
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Registering here replaces the identical listener set in ClickBost, since a view
                // holds one click listener. The open tool is found by checking select cards in the
                // order background, overlay, sticker; its loader rebuilds the category grid, and
                // with no tool open the tap does nothing.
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

        // endregion

    }

    //region ClickBost
    private void ClickBost() {

        // region Back button click
        back.setOnClickListener(new View.OnClickListener() {
            // Same routing as the back listener registered later in onCreate.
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

        // endregion

        //region select1 click
        cardViewForSelect1
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // Tapping the open background card closes it: all unselect cards show, and
                        // both grids and back hide, leaving no tool open.
                        ImageWithoutTextBackground
                                .startAnimation(JumpForBackground);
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
        // endregion

        // region select2 click
        cardViewForSelect2
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // Closing the overlay tool, with the same collapse as the background card.
                        ImageWithoutTextOverlay
                                .startAnimation(JumpForOverlay);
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
        // endregion

        // region select3 click
        cardViewForSelect3
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // Closing the sticker tool, with the same collapse as the background card.
                        ImageWithoutTextSticker
                                .startAnimation(JumpForSticker);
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
        // endregion

        // region Unselect 1
        cardViewForUnSelect1
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // Opening the background tool. Tools still marked open get their closing
                        // icon jump first; then the other tools are set to unselected, the
                        // category grid is rebuilt with background categories and sticker focus is
                        // cleared.
                        if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                            ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                        }

                        if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                            ImageWithoutTextSticker.startAnimation(JumpForSticker);
                        }

                        ImageWithTextBackground
                                .startAnimation(JumpForBackground);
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
        // endregion

        // region Unselect 2
        cardViewForUnSelect2
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Opening the overlay tool, following the same order as the background
                        // tool: closing jumps for open tools, then panel reset and overlay
                        // categories.
                        ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                        if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                            ImageWithoutTextBackground
                                    .startAnimation(JumpForBackground);
                        }
                        if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                            ImageWithoutTextSticker.startAnimation(JumpForSticker);
                        }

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
        // endregion


        // region Unselect 3
        cardViewForUnSelect3
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Opening the sticker tool, following the same order: closing jumps for
                        // open tools, then panel reset and sticker categories.
                        ImageWithTextSticker
                                .startAnimation(JumpForSticker);
                        if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                            ImageWithoutTextBackground
                                    .startAnimation(JumpForBackground);
                        }
                        if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                            ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                        }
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
        // endregion


        // region Unselect 4
        cardViewForUnSelect4
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The text tool keeps no open state: once the jump ends, the other three
                        // tools are set to unselected and TextFormatActivity opens for result code
                        // 1.
                        cardViewForUnSelect4.startAnimation(JumpForText);

                        // The listener is attached to the shared JumpForText instance on every
                        // tap, replacing the one from the previous tap.
                        JumpForText.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Only when both grids are visible are the item grid and back
                                // hidden; in any other state the grids keep their visibility.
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
                                getsText();
                                resetStickersFocus();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                });
        // endregion
    }
    //endregion

    // region Initilize variablea function
    private void initilizeVariables() {
        // Every id here must exist in the layout chosen from mLayoutFrame; findViewById returns
        // null for a missing id and the listener setup in onCreate then throws.
        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_main3 = (SubsamplingScaleImageView) findViewById(R.id.img_main3);
        img_main4 = (SubsamplingScaleImageView) findViewById(R.id.img_main4);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select1 = (ImageView) findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) findViewById(R.id.img_main_select2);
        img_select3 = (ImageView) findViewById(R.id.img_main_select3);
        img_select4 = (ImageView) findViewById(R.id.img_main_select4);
        Overlay = (ImageView) findViewById(R.id.Overlay);
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        back = (ImageView) findViewById(R.id.back);
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);
        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardViewForSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardViewForUnSelect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardViewForUnSelect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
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
    // endregion

    private void loadInterstitialAd() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled text, background or edit result leaves
        // the collage as it was.
        if (resultCode == RESULT_OK) {
            // Check Text add result

            // region  Check requestcode for adding text on image
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    resetStickersFocus();
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    // decodeByteArray returns null for bytes it cannot decode; then no sticker is
                    // added, but the panel reset below still runs.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    if (bitmap != null) {

                        // Each sticker fills StickerLayout and draws the bitmap through
                        // setWaterMark; adding it to mStickers makes it reachable by focus reset
                        // and touch hit testing.
                        final StickerView stickerView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        rlp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        rlp.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(stickerView, rlp);

                        stickerView.setWaterMark(bitmap);
                        mStickers.add(stickerView);

                        // Removing on delete keeps mStickers in step with the views, so a deleted
                        // sticker is no longer hit-tested or refocused.
                        stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView view) {
                                if (mStickers.contains(view)) {
                                    mStickers.remove(view);
                                }
                            }
                        });
                    }

                    // After text is added the panel returns to the collapsed state: no tool open,
                    // lists cleared, grids and back hidden.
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


            }
            // endregion

            // region  Check requestcode for adding background
            else if (requestCode == 10) {

                if (resultCode == RESULT_OK) {
                    // Code 10: the result's "ImageUri" string becomes the background.
                    // setImageDrawable(null) resets the view's stored URI, so setImageURI reloads
                    // even when the same URI arrives twice.
                    String str = data.getStringExtra("ImageUri");
                    Uri ImageUri = Uri.parse(str);
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(ImageUri);
                }
            }
            // endregion

            // region  Check requestcode for editing image
            else if (requestCode == 11) {

                // Codes 11 to 14 come from Edit in the tile options and map to tiles one to four.
                // For example, editing the third tile (Index 2) starts FilterActivity with code
                // 13; here the edited file is copied over StoredPath[2] and img_main3 reloads, so
                // a later blur or edit reads the edited image.
                if (resultCode == RESULT_OK) {
                    String str = data.getStringExtra("ImageUri");
                    Uri ImageUri = Uri.parse(str);
                    // getPath keeps only the path part of the returned URI, so the result has to
                    // point at a local file.
                    String EditedFile = ImageUri.getPath();
                    File source = new File(EditedFile);
                    File destination = new File(StoredPath[0]);
                    try {
                        FileUtils.copyFile(source, destination);
                    } catch (IOException e) {
                        // A failed copy is only logged; the tile then reloads its previous temp
                        // file unchanged.
                        e.printStackTrace();
                    }
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }
            } else if (requestCode == 12) {

                // Tile two: the edited file replaces StoredPath[1] and img_main2 reloads it.
                if (resultCode == RESULT_OK) {
                    String str = data.getStringExtra("ImageUri");
                    Uri ImageUri = Uri.parse(str);
                    String EditedFile = ImageUri.getPath();
                    File source = new File(EditedFile);
                    File destination = new File(StoredPath[1]);
                    try {
                        FileUtils.copyFile(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_main2.setImage(ImageSource.uri(StoredPath[1]));
                }
            } else if (requestCode == 13) {
                // Tile three: the edited file replaces StoredPath[2] and img_main3 reloads it.
                if (resultCode == RESULT_OK) {
                    String str = data.getStringExtra("ImageUri");
                    Uri ImageUri = Uri.parse(str);
                    String EditedFile = ImageUri.getPath();
                    File source = new File(EditedFile);
                    File destination = new File(StoredPath[2]);
                    try {
                        FileUtils.copyFile(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_main3.setImage(ImageSource.uri(StoredPath[2]));
                }
            } else if (requestCode == 14) {

                // Tile four: the edited file replaces StoredPath[3] and img_main4 reloads it.
                if (resultCode == RESULT_OK) {
                    String str = data.getStringExtra("ImageUri");
                    Uri ImageUri = Uri.parse(str);
                    String EditedFile = ImageUri.getPath();
                    File source = new File(EditedFile);
                    File destination = new File(StoredPath[3]);
                    try {
                        FileUtils.copyFile(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_main4.setImage(ImageSource.uri(StoredPath[3]));
                }
            }

            // endregion

        }

    }

    // region option menu save button
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the save action into the toolbar set up in onCreate.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {
            // Save renders and writes the collage, then moves to sharing; returning false reports
            // the item as not consumed.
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
    // endregion

    // region Saveimage Dialog


    private void saveimage() {

        // Focus is cleared first so every sticker is in its unfocused state when the snapshot is
        // drawn.
        resetStickersFocus();
        try {
            // Background, tiles, overlay and stickers are all children of this root, so one draw
            // captures the whole collage.
            Bitmap bitmap = viewToBitmap(rlout_full_img);
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String appname = getResources().getString(R.string.app_name);
            // Files are named by time down to the second, so two saves within the same second
            // write the same file. The app-name directory is created when missing.
            final String path = Environment.getExternalStorageDirectory() + "/" + appname + "/" + dateFormat.format(date) + ".jpeg";
            new File(path).getParentFile().mkdirs();
            FileOutputStream fileout = new FileOutputStream(path);
            // Quality 100 is the highest JPEG setting; the stream is closed before the file is
            // announced, so the scanner reads a complete file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileout);
            fileout.close();
            File file = new File(path);
            // The scan broadcast asks the media scanner to index the new file so gallery apps can
            // list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(),
                    Toast.LENGTH_LONG).show();

            // After a successful write the share screen receives the path and this activity
            // finishes; on an I/O error the exception is only logged and the user stays on this
            // screen.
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
    // endregion

    //region backbutton pressed
    @Override
    public void onBackPressed() {
        // Back never calls super, so leaving happens only through the dialog's buttons, and while
        // save is true a back press does nothing.
        if (!save) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {

                            // Same render and write as saveimage, except that failing to open the
                            // file shows a toast and returns with the dialog still up, and success
                            // turns this dialog into a share prompt instead of opening sharing
                            // directly.
                            resetStickersFocus();
                            Bitmap bitmap = viewToBitmap(rlout_full_img);
                            Date date = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            String appname = getResources().getString(R.string.app_name);
                            final String path = Environment.getExternalStorageDirectory() + "/" + appname + "/" + dateFormat.format(date) + ".jpeg";
                            FileOutputStream fileout = null;
                            try {
                                new File(path).getParentFile().mkdirs();
                                fileout = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileout);
                            try {
                                fileout.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File file = new File(path);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(file));
                            sendBroadcast(intent);
                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(),
                                    Toast.LENGTH_LONG).show();

                            // The same dialog is reused and switched to success type; Share opens
                            // ShareActivitySingle with the saved path, Not now closes the collage.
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
                            // Exit closes the collage without writing anything.
                            finish();
                        }
                    })
                    .show();
        }

    }
    //endregion

    // region View to Bitmap
    public Bitmap viewToBitmap(View view) {
        // Needs a laid-out view, since a zero width or height makes createBitmap throw. ARGB_8888
        // uses four bytes per pixel, so a 1080 by 1080 collage takes 1080 * 1080 * 4 = 4,665,600
        // bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;

    }
    // endregion

    // region ShowAlertDialogWithListview

    public void ShowAlertDialogWithListview(final int Index) {
        // The order here fixes the item numbers handled below: 0 Edit, 1 Change, 2 blur
        // background, 3 Delete, 4 Rotate. Index is the long-pressed tile, 0 to 3.
        List<String> DIALOG = new ArrayList<>();
        DIALOG.add("Edit");
        DIALOG.add("Change");
        DIALOG.add("Set as blur background");
        DIALOG.add("Delete");
        DIALOG.add("Rotate");

        final CharSequence[] Dialog = DIALOG.toArray(new String[DIALOG.size()]);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Choose Option");
        dialogBuilder.setItems(Dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        // Edit sends the tile's temp file to FilterActivity under the "image"
                        // extra with code 11 plus the tile index, which onActivityResult maps back
                        // to the same tile.
                        if (Index == 0) {

                            Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                            i.putExtra("image", StoredPath[0]);
                            startActivityForResult(i, 11);

                        } else if (Index == 1) {
                            Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                            i.putExtra("image", StoredPath[1]);
                            startActivityForResult(i, 12);

                        } else if (Index == 2) {
                            Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                            i.putExtra("image", StoredPath[2]);
                            startActivityForResult(i, 13);

                        } else if (Index == 3) {
                            Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                            i.putExtra("image", StoredPath[3]);
                            startActivityForResult(i, 14);

                        }


                        break;
                    case 1:
                        // Change reuses the placeholder flow: the gallery result goes through
                        // mOnHanlderResultCallback with the tile's code and overwrites its temp
                        // file.
                        if (Index == 0) {


                            coreConfig = new CoreConfig.Builder(getApplicationContext(),
                                    imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();

                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);

                        } else if (Index == 1) {

                            coreConfig = new CoreConfig.Builder(getApplicationContext(),
                                    imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();

                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);

                        } else if (Index == 2) {


                            coreConfig = new CoreConfig.Builder(getApplicationContext(),
                                    imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();

                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageThree, functionConfig, mOnHanlderResultCallback);

                        } else if (Index == 3) {

                            coreConfig = new CoreConfig.Builder(getApplicationContext(),
                                    imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();

                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageFour, functionConfig, mOnHanlderResultCallback);

                        }
                        break;

                    case 2:
                        // Blur reads the tile's temp file, so it reflects the latest pick or edit.
                        // NO_CACHE skips Picasso's memory cache, which could otherwise hand back
                        // an older bitmap for the same path after the file was rewritten.
                        // BlurTransformation receives radius 5 and sampling 5.
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext()).load(new File(StoredPath[Index]))
                                .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);

                        break;
                    case 3:
                        // Delete only hides the tile and shows its placeholder; the temp file
                        // stays on disk until a later pick overwrites it.
                        if (Index == 0) {
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else if (Index == 1) {
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        } else if (Index == 2) {
                            img_main3.setVisibility(View.GONE);
                            img_select3.setVisibility(View.VISIBLE);
                        } else if (Index == 3) {
                            img_main4.setVisibility(View.GONE);
                            img_select4.setVisibility(View.VISIBLE);
                        }

                        break;

                    case 4:
                        // Rotate turns the chosen tile by a further 90 degrees on each use.
                        rotatePhoto(Index);
                        break;

                }
            }
        });
        AlertDialog alertDialogObject = dialogBuilder.create();


        alertDialogObject.show();


    }

    // endregion

    // region get the text as typed by the user
    public void getsText() {
        // Code 1 routes the typed text back to onActivityResult, where it becomes a sticker; the
        // fade pair replaces the default activity transition.
        Intent i = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(i, 1);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    //endregion

    //region LoadCatagoryAndItemBackground
    private void LoadCatagoryAndItemBackground() {
        // Rebuilds the background categories; each category's ID is its index as a string ("0",
        // "1" and so on).
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();

        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID("" + i);
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }
        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));

        // Category positions are fixed: 0 opens the gallery for a background photo, 1 opens the
        // color picker, 2 and 3 list the two preset sets, and any other position only clears the
        // item list. Each loader replaces this listener, so it holds until another loader runs.
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                if (position == 0) {
                    coreConfig = new CoreConfig.Builder(getApplicationContext(),
                            imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();

                    GalleryFinal.init(coreConfig);
                    // The background pick has its own code and callback, so the chosen photo never
                    // overwrites a tile's temp file.
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);
                } else if (position == 1) {
                    // The picker opens at black and reports back through onColorSelected with
                    // DIALOG_ID.
                    ColorPickerDialogFragment f = ColorPickerDialogFragment.newInstance(
                            DIALOG_ID, null, null, Color.BLACK, true);
                    f.setStyle(ColorPickerDialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    f.show(getFragmentManager(), "d");
                } else if (position == 2) {
                    // Thumb and Orignal arrays are read with the same index, so each Orignal array
                    // must be at least as long as its Thumb array. The grid switch runs once after
                    // this loop.
                    for (int i = 0; i < AllStaticData.RBackgtoundOneThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[i]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[i]);

                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    // Here the adapter swap and visibility changes sit inside the loop and repeat
                    // for every entry with the same end state; with an empty thumb array the
                    // category grid stays shown.
                    for (int i = 0; i < AllStaticData.RBackgtoundTwoThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[i]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[i]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The item grid is shared by all three tools; this listener reads the background list
        // until another loader swaps it out. Every entry is built with type true, so each tap
        // applies its full-size drawable.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                if (ArrayListForCheckBItems.get(position).getType()) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }
        });
    }
    //endregion

    //region LoadCatagoryAndItemOverlay
    private void LoadCatagoryAndItemOverlay() {
        // Overlay loader, built the same way as the background loader but with its own list pair.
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

            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckOItems.clear();
                // Position 0 resets the overlay to the none drawable; positions 1 and 2 list the
                // two overlay sets, with the grid switch inside the loop as in the second
                // background set.
                if (position == 0) {
                    Overlay.setImageResource(R.drawable.none);
                } else if (position == 1) {
                    for (int i = 0; i < AllStaticData.ROverlayOneThumb.length; i++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("0");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayOneThumb[i]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[i]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (position == 2) {
                    for (int i = 0; i < AllStaticData.ROverlayTwoThumb.length; i++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("1");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[i]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[i]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        // Overlay items put their full-size drawable on Overlay, replacing any previous overlay.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                if (ArrayListForCheckOItems.get(position).getType()) {

                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }
            }
        });
    }
    //endregion

    //region LoadCatagoryAndItemSticker
    private void LoadCatagoryAndItemSticker() {
        // Sticker loader: categories 0 and 1 each list one sticker set; other positions only clear
        // the item list.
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

            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckSItems.clear();
                if (position == 0) {
                    for (int i = 0; i < AllStaticData.RStickerOneThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("1", "1");
                    }
                } else if (position == 1) {
                    for (int i = 0; i < AllStaticData.RStickerTwoThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[i]);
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

        // Each tap clears focus on existing stickers, then adds a new sticker decoded from the
        // full-size resource and registers it in mStickers, just like a text sticker.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                resetStickersFocus();
                final StickerView stickerView = new StickerView(getApplicationContext());
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                rlp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                rlp.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                StickerLayout.addView(stickerView, rlp);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        ArrayListForCheckSItems.get(position).getDrawableOrignal());
                stickerView.setWaterMark(bitmap);
                mStickers.add(stickerView);

                stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    @Override
                    public void onDelete(StickerView view) {
                        if (mStickers.contains(view)) {
                            mStickers.remove(view);
                        }
                    }
                });
            }
        });
    }
    //endregion


    //region onResume onPause
    @Override
    protected void onResume() {
        // onResume and onPause collapse the panel: all unselect cards show, select cards hide, the
        // six lists clear, and grids and back hide. Returning from the gallery, text editor or
        // filter screen therefore shows no open tool.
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

    @Override
    protected void onPause() {
        // Same reset as onResume, applied before the activity leaves the foreground.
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
    //endregion

    //region onColorSelected and OnDismiss
    @Override
    public void onColorSelected(int dialogId, int color) {
        // Clearing the drawable lets the flat background color show through img_blur; a later
        // drawable covers the color again.
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color = color;
        ColorSelected = true;
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }
    //endregion

    // region Galleryfinal Callback
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        // Runs after a tile pick from a placeholder tap or the Change option; the path comes from
        // the first result entry since the gallery was opened in single mode.
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String PathForImage = mPhotoList.get(0).getPhotoPath();

            if (reqeustCode == RequestCodeForImageOne) {
                if (resultList != null) {
                    // The file is decoded and re-encoded as JPEG at quality 100 into
                    // .pipcollagetemp/IMG1.jpeg, the same file as StoredPath[0]; a file that
                    // cannot be decoded is refused with a toast and the tile keeps its old image.
                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File outDir = new File(path);
                    // mkdir creates only the last folder, so the external storage root has to
                    // exist already.
                    if(!outDir.exists()) {
                        outDir.mkdir();
                    }
                    File newFile = new File(path+ File.separator + "IMG1" + ".jpeg");

                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(newFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG,100,fos);
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The placeholder hides, and recycle releases the tile's previous image before
                    // setImage loads the new file.
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    img_main1.recycle();
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));


                }
            } else if (reqeustCode == RequestCodeForImageTwo) {

                // Tile two follows the same decode and re-encode steps, writing IMG2.jpeg, which
                // is StoredPath[1].
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File outDir = new File(path);
                    if(!outDir.exists()) {
                        outDir.mkdir();
                    }
                    File newFile = new File(path+ File.separator + "IMG2" + ".jpeg");

                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(newFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG,100,fos);
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    img_select2.setVisibility(View.GONE);
                    img_main2.setVisibility(View.VISIBLE);
                    img_main2.recycle();
                    img_main2.setImage(ImageSource.uri(StoredPath[1]));


                }
            } else if (reqeustCode == RequestCodeForImageThree) {

                // Tile three follows the same steps, writing IMG3.jpeg, which is StoredPath[2].
                if (resultList != null) {

                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File outDir = new File(path);
                    if(!outDir.exists()) {
                        outDir.mkdir();
                    }
                    File newFile = new File(path+ File.separator + "IMG3" + ".jpeg");
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(newFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG,100,fos);
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    img_select3.setVisibility(View.GONE);
                    img_main3.setVisibility(View.VISIBLE);
                    img_main3.recycle();
                    img_main3.setImage(ImageSource.uri(StoredPath[2]));


                }
            } else if (reqeustCode == RequestCodeForImageFour) {


                // Tile four follows the same steps, writing IMG4.jpeg, which is StoredPath[3].
                if (resultList != null) {

                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File outDir = new File(path);
                    if(!outDir.exists()) {
                        outDir.mkdir();
                    }
                    File newFile = new File(path+ File.separator + "IMG4" + ".jpeg");

                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(newFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG,100,fos);
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    img_select4.setVisibility(View.GONE);
                    img_main4.setVisibility(View.VISIBLE);
                    img_main4.recycle();
                    img_main4.setImage(ImageSource.uri(StoredPath[3]));

                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Gallery failures only show the library's error text; no tile or file changes.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    //endregion

    // region Galleryfinal Callback
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Background picks load straight from the chosen file without copying; NO_CACHE stops
            // a memory-cached bitmap for the same path being reused, and ColorSelected goes back
            // to false.
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String PathForImage = mPhotoList.get(0).getPhotoPath();

            if (reqeustCode == REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    Picasso.with(getApplicationContext())
                            .load(new File(PathForImage))
                            .memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                    ColorSelected = false;
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    //endregion

    //region Async task to set images
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {

        /**
         * Both arrays are filled when the task is constructed in onCreate, after
         * initilizeVariables, so they hold the real views.
         */
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3, img_main4};
        ImageView[] ArrayImageSelect = {img_select1, img_select2, img_select3, img_select4};

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The overlay and gear spins start on the UI thread before the copy begins, and stay
            // until a tile listener below hides them.
            processLout.setVisibility(View.VISIBLE);
            Animation ClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation AntiClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(ClockWise);
            smallGear.startAnimation(AntiClockWise);


        }

        @Override
        protected Void doInBackground(Void... params) {

            // Copies each source into its temp slot off the UI thread; Path must hold at most four
            // entries. A failed copy is only logged, so that tile later loads whatever the temp
            // file already holds.
            for (int i = 0; i < Path.length; i++) {
                File source = new File(Path[i]);

                File destination = new File(StoredPath[i]);

                try {
                    FileUtils.copyFile(source, destination);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Tiles with a source path are shown and the rest keep their placeholder. With three
            // paths, tiles 0 to 2 load, tile 3 shows img_select4, and the listener is attached to
            // tile 2.
            for (int i = 0; i < ArrayImageSelect.length; i++) {
                if (i < Path.length) {
                    ArrayImagesMain[i].setImage(ImageSource.uri(StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);

                    // The progress overlay is hidden only when the last assigned image finishes
                    // loading or fails to load.
                    if(i==Path.length-1) {
                        ArrayImagesMain[i].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {
                            }

                            @Override
                            public void onImageLoaded() {
                                // onImageLoaded, rather than onReady, hides the overlay, so the
                                // spinner stays until the full image is decoded.
                                bigGear.clearAnimation();
                                smallGear.clearAnimation();
                                processLout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onPreviewLoadError(Exception e) {

                            }

                            @Override
                            public void onImageLoadError(Exception e) {
                                // A load error also hides the overlay so a broken file does not
                                // leave the spinner up; preview and tile errors leave it showing.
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
        }
    }
    // endregion


    // region rotate photo
    private void rotatePhoto(int Index) {

        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3, img_main4};
        // Orientation cycles 0, 90, 180, 270; for example 270 + 90 = 360, and 360 % 360 = 0 brings
        // the tile back upright.
        ArrayImagesMain[Index].setOrientation((ArrayImagesMain[Index].getOrientation() + 90) % 360);
    }
    // endregion

    //region ResetStickersFocus
    private void resetStickersFocus() {
        // Only focusability is turned off; stickers stay on screen. Runs before saving and
        // whenever another tool or the background takes over.
        for (StickerView view : mStickers) {
            view.setFocusable(false);
        }
    }
    //endregion

    //region dispatchTouchEvent
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On each touch down the touch is mapped into StickerLayout space. x is used as is, so
        // StickerLayout is taken to start at the left edge; y subtracts the gap above a vertically
        // centered StickerLayout. For a 1920 px screen and a 1080 px layout the gap is 960 - 540 =
        // 420, so a touch at y 1000 maps to 580.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
            // When stickers overlap, each hit resets the others before taking focus, so the last
            // hit in mStickers order ends focused and in front.
            for (StickerView stickerView : mStickers) {
                boolean isContains = stickerView.getContentRect()
                        .contains(x, y);
                if (isContains) {
                    resetStickersFocus();
                    stickerView.setFocusable(true);
                    stickerView.bringToFront();
                }
            }
        }
        // The event is passed on in every case, so tiles, grids and the stickers themselves still
        // receive it.
        return super.dispatchTouchEvent(ev);
    }
    //endregion
}
