/*
 * Runs a five-photo collage editor. onCreate inflates one of eight frame layouts, chosen by the
 * "Position" extra, and copies the photos from the "Path" extra into five fixed JPEG slot files in
 * a hidden .pipcollagetemp folder on external storage. Each slot file is shown in a zoomable image
 * view. Every later change to a slot, whether a new gallery pick or an edit from FilterActivity,
 * rewrites that slot's file and reloads its view from the same path, so StoredPath is the shared
 * record of what each slot shows. A bottom bar of four tabs drives two grids for backgrounds,
 * overlays and stickers, and the text tab and color picker report back through onActivityResult
 * and onColorSelected. Saving draws rlout_full_img into a bitmap, writes it to a JPEG named by
 * time and hands the file to ShareActivitySingle.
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
 * Implements the color picker listener so the background tab's color choice arrives in
 * onColorSelected. All editor state lives in fields because every listener below is an inner class
 * that reads and writes them.
 */
public class FiveCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {
    /**
     * The id passed to ColorPickerDialogFragment.newInstance in the background tab;
     * onColorSelected does not compare the id it receives.
     */
    private static final int DIALOG_ID = 0;
    /**
     * The five photo slots. Index i of these views pairs with StoredPath[i], with the i-th request
     * code set in onCreate, and with the Index given to ShowAlertDialogWithListview.
     */
    SubsamplingScaleImageView img_main1,img_main2, img_main3, img_main4, img_main5;
    /**
     * img_selectN is the placeholder for an empty slot; the code swaps visibility between
     * img_mainN and img_selectN whenever a slot gains or loses a photo.
     */
    private ImageView back, img_select1, img_select2, img_select3, img_select4, img_select5;
    /**
     * Loading layer with two gear images, shown by setImageOnImageView while the starting photos
     * are copied and decoded.
     */
    RelativeLayout processLout;
    ImageView bigGear, smallGear;
    /**
     * Gallery request codes, assigned in onCreate as 1000 through 5000; mOnHanlderResultCallback
     * compares the returned code against them to find the slot the pick belongs to.
     */
    Integer RequestCodeForImageOne, RequestCodeForImageTwo, RequestCodeForImageThree, RequestCodeForImageFour, RequestCodeForImageFive;
    /**
     * Source photo paths from the launching intent. Entry i is copied into StoredPath[i], so the
     * array is read by index against the five slots.
     */
    String[] Path;
    LinearLayout layout;
    /**
     * Four separate instances of the same jump animation, one per tab, so several tabs can animate
     * at once and JumpForText can carry its own end listener without affecting the others.
     */
    Animation JumpForSticker, JumpForText, JumpForBackground, JumpForOverlay;
    private ImageView Overlay, img_blur;
    /**
     * Each bottom tab has two views: the UnSelect view shows while the tab is closed and the
     * Select view while it is open. The ClickBost listeners keep at most one Select view visible,
     * and that visibility is the only record of which tab is open.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4, cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4;
    /**
     * Category grid. Its adapter and item listener are replaced by whichever LoadCatagoryAndItem
     * method ran last.
     */
    private TwoWayGridView gridviewForBOSTCatagory;
    /**
     * Item grid. The same replacement rule applies, so a tap on an item acts on the background,
     * overlay or sticker list, whichever tab loaded the grid most recently.
     */
    private TwoWayGridView gridviewForBOSTItem;
    CoreConfig coreConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    FunctionConfig functionConfig;
    /**
     * Scratch holders: each fill loop assigns a fresh object here before adding it to the matching
     * list field below.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckOItems;
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    /**
     * Display height in pixels, read in onCreate. dispatchTouchEvent uses it to shift touch points
     * into StickerLayout's coordinates.
     */
    int Screenheight;
    /**
     * Container that viewToBitmap renders when saving, so everything drawn inside it ends up in
     * the output file.
     */
    RelativeLayout rlout_full_img;
    Toolbar toolbar;
    ImageView ImageWithoutTextSticker, ImageWithTextSticker, ImageWithoutTextBackground, ImageWithTextBackground, ImageWithoutTextOverlay, ImageWithTextOverlay;
    ImageView BackgroundBlurLayer;
    /**
     * Request code for the background photo pick. Only mOnHanlderResultCallbackForBG is handed
     * this code.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;
    /**
     * Frame layouts indexed by the "Position" extra. The extra must be 0 to 7, and each layout
     * must contain every view id looked up in initilizeVariables.
     */
    public Integer[] mLayoutFrame = {R.layout.five_collage_frame1, R.layout.five_collage_frame2,
            R.layout.five_collage_frame3, R.layout.five_collage_frame4
            , R.layout.five_collage_frame5, R.layout.five_collage_frame6
            , R.layout.five_collage_frame7, R.layout.five_collage_frame8};
    /**
     * StickerLayout is the parent of every StickerView added from the sticker grid or the text
     * screen.
     */
    FrameLayout TextLayout, StickerLayout;
    /**
     * Last color from the picker. ColorSelected becomes true in onColorSelected and false after a
     * gallery photo is picked as the background.
     */
    int color = 0;
    Boolean ColorSelected = false;
    Boolean save = false;
    TextView textViewID;
    /**
     * Shared by both gallery callbacks; each one clears the list and refills it with the latest
     * result before reading the first entry.
     */
    private List<PhotoInfo> mPhotoList;
    /**
     * Backing lists for the grid adapters, one category list and one item list per tab (B
     * background, O overlay, S sticker). Each Load method and each category tap clears and refills
     * its own pair; onResume, onPause and the text result clear all six.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<ArrayListForCheckBOSTItem>();
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<ArrayListForCheckBOSTItem>();
    /**
     * Five fixed slot files, IMG1 to IMG5, in the hidden .pipcollagetemp folder. Every way of
     * changing a slot overwrites its file here and reloads the view from this path.
     */
    String[] StoredPath = {Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2.jpeg"
            , Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG3.jpeg"
            , Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG4.jpeg"
            , Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG5.jpeg"};
    /**
     * Stickers currently on StickerLayout, in the order they were added. Entries leave through
     * each sticker's delete listener, and dispatchTouchEvent walks the list to pick the focused
     * sticker.
     */
    List<StickerView> mStickers = new ArrayList<>();

    private void loadInterstitialAd() {
    }

    /**
     * Shows a StartAppAd ad every time onCreate runs.
     */
    private void loadandshowAd() {

        StartAppAd.showAd(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is added, so the no-title and
        // fullscreen requests come before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // With no "Position" extra the first frame layout is used.
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position", 0)]);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);

        // The toolbar becomes the action bar, which is what makes onCreateOptionsMenu put the save
        // action on it.
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");
        // Finds every view first; ClickBost and the rest of onCreate dereference these fields, so
        // this call must come before them.
        initilizeVariables();
        ClickBost();
        loadandshowAd();
        // Path must be read before setImageOnImageView runs below, because its background step
        // loops over it.
        Path = getIntent().getStringArrayExtra("Path");

        // The bottom layer shows the shared background image. Tapping it clears focus from every
        // sticker, which is how the user deselects a sticker.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Only the height is kept; the horizontal touch position is used unshifted in
        // dispatchTouchEvent.
        Screenheight = displaymetrics.heightPixels;
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetStickersFocus();
            }
        });
        // Starts copying the intent photos into the slot files and showing them. The spinning-gear
        // layer stays up until the last filled slot reports its image loaded.
        new setImageOnImageView().execute();
        // These codes distinguish the five slots in mOnHanlderResultCallback. They must stay
        // distinct from each other and from REQUESTCODEFORBACKGROUND.
        RequestCodeForImageOne = 1000;
        RequestCodeForImageTwo = 2000;
        RequestCodeForImageThree = 3000;
        RequestCodeForImageFour = 4000;
        RequestCodeForImageFive = 5000;
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();
        // All tabs start closed; onResume repeats this reset and also shows every UnSelect view.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        // Picker theme: the textured background drawable is used for the edit and preview screens,
        // and the check mark for selected photos is opaque black.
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
        // Loaded four times from one resource so each tab gets its own Animation object.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // Glide-based loader and scroll listener for GalleryFinal. Every picker call below builds
        // its CoreConfig from this loader and the theme.
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        // The picker allows camera, edit, crop, rotate and preview. Crop and rotate do not replace
        // the source and crop is not forced, so the path returned can be a new file rather than
        // the original photo.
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
        // Tapping an empty slot's placeholder opens the single-photo picker for that slot.
        // GalleryFinal's global configuration is rebuilt and re-initialised first, so the picker
        // uses this screen's theme and function settings.
        img_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                // init must run before openGallerySingle, since the open call reads the
                // configuration set here.
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
            }
        });
        // Slots two to five repeat the slot-one wiring, each with its own request code and the
        // same result callback.
        img_select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
            }
        });
        img_select3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageThree, functionConfig, mOnHanlderResultCallback);
            }
        });
        img_select4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageFour, functionConfig, mOnHanlderResultCallback);
            }
        });
        img_select5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageFive, functionConfig, mOnHanlderResultCallback);
            }
        });
        // A long press on a slot opens the options dialog for that slot's index, 0 to 4.
        GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                ShowAlertDialogWithListview(0);
            }
        });
        GestureDetector gestureDetector2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                ShowAlertDialogWithListview(1);
            }
        });
        GestureDetector gestureDetector3 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                ShowAlertDialogWithListview(2);
            }
        });
        GestureDetector gestureDetector4 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                ShowAlertDialogWithListview(3);
            }
        });
        GestureDetector gestureDetector5 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                ShowAlertDialogWithListview(4);
            }
        });

        // onTouch returns the detector's result. SimpleOnGestureListener's callbacks that are not
        // overridden return false, so most events stay unconsumed and still reach the image view's
        // own pan and zoom handling.
        img_main1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector1.onTouchEvent(event);
            }
        });
        img_main2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector2.onTouchEvent(event);
            }
        });
        img_main3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector3.onTouchEvent(event);
            }
        });
        img_main4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector4.onTouchEvent(event);
            }
        });
        img_main5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector5.onTouchEvent(event);
            }
        });
    }
    /**
     * Shared by all five slots: the request code decides which slot file is rewritten and which
     * view reloads.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            // The picker is opened in single mode, so only the first result is used.
            String PathForImage = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == RequestCodeForImageOne) {
                if (resultList != null) {
                    // Decodes the chosen photo at full size and re-encodes it as a quality-100
                    // JPEG over IMG1.jpeg, so the slot file replaces any earlier photo in slot
                    // one.
                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File outDir = new File(path);
                    if (!outDir.exists()) {
                        // mkdir creates only the last folder level. That is enough here because
                        // the parent is the external storage root.
                        outDir.mkdir();
                    }

                    File newFile = new File(path + File.separator + "IMG1.jpeg");
                    FileOutputStream output = null;
                    try {
                        output = new FileOutputStream(newFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Swaps the placeholder for the image view. recycle clears the previously
                    // loaded image before setImage loads the rewritten file from the same path.
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    img_main1.recycle();
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }
            } else if (reqeustCode == RequestCodeForImageTwo) {
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File outDir = new File(path);
                    if (!outDir.exists()) {
                        outDir.mkdir();
                    }

                    File newFile = new File(path + File.separator + "IMG2.jpeg");
                    FileOutputStream output = null;
                    try {
                        output = new FileOutputStream(newFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select2.setVisibility(View.GONE);
                    img_main2.setVisibility(View.VISIBLE);
                    img_main2.recycle();
                    img_main2.setImage(ImageSource.uri(StoredPath[1]));
                }

            } else if (reqeustCode == RequestCodeForImageThree) {
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File outDir = new File(path);
                    if (!outDir.exists()) {
                        outDir.mkdir();
                    }

                    File newFile = new File(path + File.separator + "IMG3.jpeg");
                    FileOutputStream output = null;
                    try {
                        output = new FileOutputStream(newFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select3.setVisibility(View.GONE);
                    img_main3.setVisibility(View.VISIBLE);
                    img_main3.recycle();
                    img_main3.setImage(ImageSource.uri(StoredPath[2]));
                }

            } else if (reqeustCode == RequestCodeForImageFour) {
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File outDir = new File(path);
                    if (!outDir.exists()) {
                        outDir.mkdir();
                    }

                    File newFile = new File(path + File.separator + "IMG4.jpeg");
                    FileOutputStream output = null;
                    try {
                        output = new FileOutputStream(newFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select4.setVisibility(View.GONE);
                    img_main4.setVisibility(View.VISIBLE);
                    img_main4.recycle();
                    img_main4.setImage(ImageSource.uri(StoredPath[3]));
                }

            } else if (reqeustCode == RequestCodeForImageFive) {
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File outDir = new File(path);
                    if (!outDir.exists()) {
                        outDir.mkdir();
                    }

                    File newFile = new File(path + File.separator + "IMG5.jpeg");
                    FileOutputStream output = null;
                    try {
                        output = new FileOutputStream(newFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select5.setVisibility(View.GONE);
                    img_main5.setVisibility(View.VISIBLE);
                    img_main5.recycle();
                    img_main5.setImage(ImageSource.uri(StoredPath[4]));
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Handed only to the background category's gallery tile. It places the photo in img_blur
     * instead of writing a slot file.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String PathForImage = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == REQUESTCODEFORBACKGROUND && resultList != null) {
                // Loads the picked photo unblurred into img_blur and skips Picasso's memory cache.
                // ColorSelected turns false because a photo is now the background source.
                Picasso.with(getApplicationContext()).load(new File(PathForImage)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                ColorSelected = false;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Wires the bottom tab bar. Opening a tab through its UnSelect view shows its Select view,
     * closes the others and fills the category grid. Tapping the open tab's Select view closes
     * everything. back returns from the item grid to the category grid of the open tab.
     */
    private void ClickBost() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible Select view tells which tab is open. That tab's categories are
                // reloaded, which also puts back the matching item-grid listener.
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
        // Closing the open background tab hides both grids and the back button and shows every
        // UnSelect view.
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
        // Closing the open overlay tab uses the same steps as the background tab.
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
        // Closing the open sticker tab uses the same steps as the background tab.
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
        // Opening the background tab: any tab that was open plays its animation before its Select
        // view is hidden. Then the category grid is filled, and sticker focus is cleared so no
        // sticker stays selected while browsing.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);
                }
                ImageWithTextBackground.startAnimation(JumpForBackground);
                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                // Installs the background adapter and listeners on both grids, replacing whatever
                // the overlay or sticker tab had set.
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
        // Opening the overlay tab, with the same steps as opening the background tab.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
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
                // From here on, item taps set the Overlay image until another tab reloads the
                // grids.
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
        // Opening the sticker tab, with the same steps as opening the background tab.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithTextSticker.startAnimation(JumpForSticker);
                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                cardViewForUnSelect3.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.VISIBLE);
                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                // From here on, each item tap adds a new sticker until another tab reloads the
                // grids.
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
        // The text tab opens no grid. After its jump animation ends, it closes the other tabs and
        // starts TextFormatActivity. The listener is set right after startAnimation, before the
        // first animation frame runs, and each tap replaces the previous listener on JumpForText.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardViewForUnSelect4.startAnimation(JumpForText);
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The item grid falls back to the category grid only when both are visible
                        // at the same time.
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
                        // The text screen's result comes back to onActivityResult with request
                        // code 1.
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
     * Each id must exist in the inflated frame layout; otherwise findViewById returns null and
     * later calls on that field throw.
     */
    private void initilizeVariables() {
        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_main3 = (SubsamplingScaleImageView) findViewById(R.id.img_main3);
        img_main4 = (SubsamplingScaleImageView) findViewById(R.id.img_main4);
        img_main5 = (SubsamplingScaleImageView) findViewById(R.id.img_main5);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select1 = (ImageView) findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) findViewById(R.id.img_main_select2);
        img_select3 = (ImageView) findViewById(R.id.img_main_select3);
        img_select4 = (ImageView) findViewById(R.id.img_main_select4);
        img_select5 = (ImageView) findViewById(R.id.img_main_select5);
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

    /**
     * Handles results from child screens, ignoring any result that is not RESULT_OK. Code 1 adds
     * the returned bitmap as a sticker, 10 replaces img_blur with a returned image, and 11 to 15
     * copy an edited file back over slots one to five.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    // Clears focus first so the new sticker is the only one that can take focus
                    // afterwards.
                    resetStickersFocus();
                    // The text screen returns its image as encoded bytes under "Bitmap". When they
                    // decode, a new StickerView that fills StickerLayout shows them and is tracked
                    // in mStickers until its delete callback removes it.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    if (bitmap != null) {
                        final StickerView mCurrentView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(mCurrentView, params);
                        mCurrentView.setWaterMark(bitmap);
                        mStickers.add(mCurrentView);
                        mCurrentView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView deleteStickerView) {
                                if (mStickers.contains(deleteStickerView)) {
                                    mStickers.remove(deleteStickerView);
                                }
                            }
                        });

                    }
                    // Afterwards the tab bar returns to its all-closed state and every grid list
                    // is emptied.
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
                    // ImageView.setImageURI skips a URI equal to its current one. Clearing the
                    // drawable first resets that, so the returned image always loads.
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(ImageUri);
                }
            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    // Only the path part of the returned URI is used, so the edited image must be
                    // a local file. It is copied over StoredPath[0] and slot one reloads from
                    // there.
                    String EditedFile = ImageUri.getPath();
                    File source = new File(EditedFile);
                    File destination = new File(StoredPath[0]);
                    try {
                        // If the copy fails, the trace is printed and slot one reloads its
                        // unchanged file.
                        FileUtils.copyFile(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }
            } else if (requestCode == 12) {
                if (resultCode == RESULT_OK) {
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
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
                if (resultCode == RESULT_OK) {
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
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
                if (resultCode == RESULT_OK) {
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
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
            } else if (requestCode == 15) {
                if (resultCode == RESULT_OK) {
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String EditedFile = ImageUri.getPath();
                    File source = new File(EditedFile);
                    File destination = new File(StoredPath[4]);
                    try {
                        FileUtils.copyFile(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_main5.setImage(ImageSource.uri(StoredPath[4]));
                }
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the save action from the save menu resource to the toolbar.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item renders and stores the collage. Returning false afterwards reports the
        // event as not consumed.
        switch (item.getItemId()) {
            case R.id.save:
                saveimage();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears sticker focus, renders rlout_full_img, writes it as a quality-100 JPEG named after
     * the current time, asks the media scanner to index it, then moves on to ShareActivitySingle.
     */
    private void saveimage() {
        resetStickersFocus();
        try {
            Bitmap b = viewToBitmap(rlout_full_img);
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd_HH-mm-ss");
            String appname = getResources().getString(R.string.app_name);
            // The folder named after app_name is created when missing. If the file still cannot be
            // opened, the trace is printed and the activity stays open with nothing saved.
            String file_path = Environment.getExternalStorageDirectory() + "/" + appname + "/" + dateFormat.format(date) + ".jpeg";
            new File(file_path).getParentFile().mkdirs();
            FileOutputStream fOut = new FileOutputStream(file_path);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
            File m_file = new File(file_path);
            // The scan broadcast makes the new file visible to gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(m_file));
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + m_file.getAbsolutePath(), Toast.LENGTH_LONG).show();

            // The share screen gets the saved file's absolute path under "ImagePath", and finish
            // closes the editor behind it.
            Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
            i.putExtra("ImagePath", file_path);
            startActivity(i);
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Back never falls through to super.onBackPressed. While save is false, it opens a dialog
     * offering Save or Exit; when save is true, the press does nothing.
     */
    @Override
    public void onBackPressed() {
        if (!save) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Uses the same render-and-write steps as saveimage, but the dialog
                            // then turns into a success prompt instead of leaving at once.
                            resetStickersFocus();
                            Bitmap b = viewToBitmap(rlout_full_img);
                            Date date = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd_HH-mm-ss");
                            String appname = getResources().getString(R.string.app_name);
                            String file_path = Environment.getExternalStorageDirectory() + "/" + appname + "/" + dateFormat.format(date) + ".jpeg";
                            FileOutputStream fOut = null;
                            try {
                                new File(file_path).getParentFile().mkdirs();
                                fOut = new FileOutputStream(file_path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                                return;
                            }
                            b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                            try {
                                fOut.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File m_file = new File(file_path);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(m_file));
                            sendBroadcast(intent);
                            Toast.makeText(getApplicationContext(), "Image Saved in " + m_file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                            // The same dialog is reused: title, text, buttons and listeners are
                            // replaced and the alert type switches to success. Share opens
                            // ShareActivitySingle with the saved path; Not now just finishes.
                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sDialog.cancel();
                                            Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            i.putExtra("ImagePath", file_path);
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

                            // Exit leaves without saving, and the slot files in .pipcollagetemp
                            // stay on disk.
                            finish();
                        }
                    })
                    .show();

        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. The view must already be
     * laid out, because Bitmap.createBitmap rejects a zero width or height.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    /**
     * Option list for slot Index 0 to 4. The order of the list fixes the item numbers used in the
     * switch, so reordering the list means changing the cases too.
     */
    public void ShowAlertDialogWithListview(final int Index) {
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
                    // Edit opens FilterActivity on the slot file with request code 11 plus the
                    // slot index, which onActivityResult maps back to the slot. For example, Index
                    // 3 uses StoredPath[3] and code 14.
                    case 0:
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
                        } else if (Index == 4) {
                            Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                            i.putExtra("image", StoredPath[4]);
                            startActivityForResult(i, 15);
                        } else if (Index == 5) {
                            Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                            i.putExtra("image", StoredPath[5]);
                            startActivityForResult(i, 16);
                        }
                        break;
                    // Change reopens the picker with the slot's own request code, reusing the same
                    // result path as tapping the placeholder.
                    case 1:
                        if (Index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 1) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 2) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageThree, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 3) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageFour, functionConfig, mOnHanlderResultCallback);
                        } else if (Index == 4) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageFive, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:
                        // Shows the slot file, blurred with radius 5 and sampling 5, as the
                        // background. Picasso's memory cache is bypassed because slot files keep
                        // fixed paths while their content changes.
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext()).load(new File(StoredPath[Index])).transform(new BlurTransformation(getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                        break;
                    // Delete only swaps the slot back to its placeholder; the slot file stays on
                    // disk, so the blur option still reads it.
                    case 3:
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
                        } else if (Index == 4) {
                            img_main5.setVisibility(View.GONE);
                            img_select5.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Rotate turns only the slot view. The slot file is unchanged, so Edit and the
                    // blur option still read the unrotated image.
                    case 4:
                        rotatePhoto(Index);
                        break;
                    default:
                        break;
                }
            }

        });
        // The dialog is rebuilt on every long press, with Index captured for its click handler.
        AlertDialog alertDialogObject = dialogBuilder.create();
        alertDialogObject.show();

    }

    /**
     * Opens the text editor with request code 1, whose result onActivityResult adds as a sticker,
     * and fades between the two screens.
     */
    public void getsText() {
        Intent i = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(i, 1);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Rebuilds the background categories with ids "0", "1" and so on, and installs listeners on
     * both grids. Category 0 opens the gallery, 1 opens the color picker, 2 and 3 fill the item
     * grid from two drawable sets, and an item tap puts its full drawable on img_blur.
     */
    private void LoadCatagoryAndItemBackground() {
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();
        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID(i + "");
            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }

        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Keeps the tapped tile's IDText view in textViewID.
                textViewID = (TextView) view.findViewById(R.id.IDText);
                // Each category tap starts from an empty item list, so items from an earlier
                // category never mix in.
                ArrayListForCheckBItems.clear();
                if (position == 0) {
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);
                } else if (position == 1) {
                    // The picker starts at opaque black, and its choice arrives in
                    // onColorSelected.
                    ColorPickerDialogFragment f = ColorPickerDialogFragment
                            .newInstance(DIALOG_ID, null, null, Color.BLACK, true);
                    f.setStyle(ColorPickerDialogFragment.STYLE_NORMAL,
                            R.style.Theme_AppCompat_Light_Dialog);
                    f.show(getFragmentManager(), "d");
                } else if (position == 2) {
                    // Thumb and Orignal arrays are read at the same index, so each pair must have
                    // the same length. For example, three thumbs give items 0 to 2, each with its
                    // matching original.
                    for (int j = 0; j < AllStaticData.RBackgtoundOneThumb.length; j++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[j]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[j]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    // Here the grid swap runs inside the loop, so it repeats once per entry and
                    // ends in the same state as the swap after the loop above. An empty array
                    // leaves the category grid showing.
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
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Every item built in this method has type true, so every tap applies. img_blur's
                // drawable is cleared before the new resource is set.
                if (ArrayListForCheckBItems.get(position).getType() == true) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Overlay version of the same pattern. Category 0 sets R.drawable.none on Overlay, categories
     * 1 and 2 fill the item grid, and an item tap puts its full drawable on Overlay.
     */
    private void LoadCatagoryAndItemOverlay() {
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();
        for (int i = 0; i < AllStaticData.ROverlayCatagoryThumb.length; i++) {
            arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckOCatagory.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[i]);
            arrayListForCheckOCatagory.setType(true);
            arrayListForCheckOCatagory.setID(i + "");
            ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
        }

        gridviewForBOSTCatagory.setAdapter(new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory));
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                textViewID = (TextView) view.findViewById(R.id.IDText);
                // The overlay item list is emptied on every category tap, including category 0,
                // which leaves the item grid with no refill.
                ArrayListForCheckOItems.clear();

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
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Overlay holds one image at a time, so each tap replaces the previous overlay.
                if (ArrayListForCheckOItems.get(position).getType() == true)
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
            }
        });
    }

    /**
     * Sticker version of the same pattern. Categories 0 and 1 fill the item grid, and each item
     * tap adds a new sticker view, so the same item can be added many times.
     */
    private void LoadCatagoryAndItemSticker() {
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();
        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckSCatagory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
            arrayListForCheckSCatagory.setType(true);
            arrayListForCheckSCatagory.setID(i + "");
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
                        // Writes an entry tagged "1" to the error log once for each item added.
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
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Clears focus from existing stickers, then stacks a new full-size StickerView on
                // StickerLayout with the decoded drawable. The sticker stays in mStickers until
                // its delete callback removes it.
                resetStickersFocus();
                final StickerView mCurrentView = new StickerView(getApplicationContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                StickerLayout.addView(mCurrentView, params);
                // The item's full drawable is decoded at the moment of the tap, not from the
                // thumbnail.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal());
                mCurrentView.setWaterMark(bitmap);
                mStickers.add(mCurrentView);
                mCurrentView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    @Override
                    public void onDelete(StickerView deleteStickerView) {
                        if (mStickers.contains(deleteStickerView)) {
                            mStickers.remove(deleteStickerView);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the tab bar to all closed and empties every grid list whenever the screen comes
     * back, including after the text editor or a filter screen returns.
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
        // The reset runs before super.onResume.
        super.onResume();
    }

    /**
     * Applies the same reset when the screen is left, so it never comes back with a half-open tab.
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
     * Removes any image from img_blur so its background color shows through, and records the color
     * with ColorSelected set to true.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color = color;
        ColorSelected = true;
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Copies the launching photos into the slot files off the main thread, then shows them. Only
     * slots with an entry in Path are filled; the rest keep their placeholders.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {
        /**
         * The arrays of slot views are built when the task is created. onCreate does that after
         * initilizeVariables, so the views are already found.
         */
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3, img_main4, img_main5};
        ImageView[] ArrayImageSelect = {img_select1, img_select2, img_select3, img_select4, img_select5};

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the loading layer with the two gears turning in opposite directions.
            processLout.setVisibility(View.VISIBLE);
            Animation ClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation AntiClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(ClockWise);
            smallGear.startAnimation(AntiClockWise);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Copies Path[i] to StoredPath[i]. A failed copy is printed, and the loop moves on to
            // the next photo.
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
            for (int i = 0; i < ArrayImageSelect.length; i++) {
                if (i < Path.length) {
                    // Slots below Path.length show their file and hide their placeholder.
                    ArrayImagesMain[i].setImage(ImageSource.uri(StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);
                    // Only the last filled slot gets a listener: when its image loads or fails, the
                    // gears stop and the loading layer hides. For example, with three paths, slot
                    // index 2 ends the loading state.
                    if (i == Path.length - 1) {
                        ArrayImagesMain[i].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {

                            }

                            @Override
                            public void onImageLoaded() {
                                bigGear.clearAnimation();
                                smallGear.clearAnimation();
                                processLout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onPreviewLoadError(Exception e) {

                            }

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
        }
    }

    // Turns the chosen photo by a further 90 degrees
    private void rotatePhoto(int Index) {
        // Slot views in index order, so Index 0 to 4 picks the view.
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3, img_main4, img_main5};
        int angle = ArrayImagesMain[Index].getOrientation();
        // Adds 90 and wraps around: 0 becomes 90, 180 becomes 270, and 270 becomes 360 % 360 = 0.
        angle = (angle + 90) % 360;
        ArrayImagesMain[Index].setOrientation(angle);

    }

    /**
     * Sets every sticker non-focusable. It is called before adding a sticker, before saving and
     * whenever a tab changes, so that no sticker stays selected.
     */
    private void resetStickersFocus() {
        for (StickerView sticker : mStickers) {
            sticker.setFocusable(false);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each new touch, the sticker under the finger becomes the focused one and moves to the
        // top of its parent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //get a single touch coordinates, shifted into the vertically centred sticker layout
            final int x = (int) ev.getX();
            // With Screenheight 1920 and a StickerLayout 1080 high, the offset is 960 - 540 = 420,
            // so a touch at y 600 is tested at y 180 inside the layout. This assumes the layout is
            // centred vertically on the screen.
            final int y = (int) ev.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
            //cycle check for all views added in frame
            for (StickerView sticker : mStickers) {
                // Each hit clears all focus before focusing itself, so when stickers overlap, the
                // last match in mStickers ends up focused.
                boolean contains = sticker.getContentRect().contains(x, y);
                if (contains) {
                    resetStickersFocus();
                    sticker.setFocusable(true);
                    sticker.bringToFront();
                }
            }
        }
        // The event is always passed on, so stickers and the other views still get their normal
        // touch handling.
        return super.dispatchTouchEvent(ev);
    }

}
