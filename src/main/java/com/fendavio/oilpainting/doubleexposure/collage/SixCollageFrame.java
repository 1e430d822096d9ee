/*
 * Builds a six-photo collage screen, inflating one of eight layouts picked by the "Position"
 * intent extra, and fills its slots from the "Path" extra. Each slot's picture lives in one fixed
 * temp JPEG under StoredPath, and every way a slot changes writes that file first and then reloads
 * the zoomable view from it: the first copy, a gallery pick, or an edit result. Long-pressing a
 * slot opens a menu that edits, replaces, blurs into the backdrop, hides or rotates it, with
 * request codes telling apart the slots whose results come back. A bottom panel of four tabs
 * shares one category grid and one item grid; it sets the backdrop or overlay, or adds StickerView
 * items to StickerLayout, which mStickers tracks for focus and hit-testing. Saving draws
 * rlout_full_img into a bitmap, writes it as a JPEG, asks the media scanner to index it and hands
 * the path to ShareActivitySingle.
 */
package com.fendavio.oilpainting.doubleexposure.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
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
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.OnImageEventListener;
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
 * Implements the color picker listener so that the background tab's color choice comes back
 * through onColorSelected on this activity.
 */
public class SixCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    /**
     * Layout ids indexed by the "Position" extra, so valid positions run from 0 to 7; any other
     * value makes the array lookup in onCreate throw before anything is shown.
     */
    public Integer[] mLayoutFrame = {R.layout.six_collage_frame1, R.layout.six_collage_frame2, R.layout.six_collage_frame3, R.layout.six_collage_frame4, R.layout.six_collage_frame5, R.layout.six_collage_frame6, R.layout.six_collage_frame7, R.layout.six_collage_frame8};

    ImageView BackgroundBlurLayer;
    /**
     * Zoomable slot views, paired by number with img_select1..6; at any time a slot shows either
     * its picture view or its picker image, and the handlers below always switch both together.
     */
    SubsamplingScaleImageView img_main1, img_main2, img_main3, img_main4, img_main5, img_main6;
    /**
     * Each of the four tabs has a Select/UnSelect pair: the Select view is shown while that tab is
     * open and tapping it closes the tab, while the UnSelect view is the closed button that opens
     * it. The field layout is only looked up from the BannerAd id.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4, cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4, layout;

    // for selection of images
    private ImageView img_select1, img_select2, img_select3, img_select4, img_select5, img_select6, back;
    /**
     * Overlay receives overlay drawables from the overlay tab; img_blur is the backdrop and gets
     * gallery photos, bundled background images, a solid color, or a blurred copy of a slot.
     */
    private ImageView Overlay, img_blur;

    /**
     * rlout_full_img is the view drawn into the saved bitmap; processLout is the gear overlay
     * shown while the first copy of photos runs.
     */
    RelativeLayout rlout_full_img, processLout;
    /**
     * Screen height in pixels, read once in onCreate and used by dispatchTouchEvent to turn screen
     * y into StickerLayout y.
     */
    int Screenheight;
    /**
     * Last color chosen in the picker; ColorSelected is set true when a color is chosen and false
     * when a gallery photo becomes the backdrop.
     */
    int color = 0;
    Boolean ColorSelected = false;
    /**
     * onBackPressed offers the save prompt only while this stays false.
     */
    Boolean save = false;
    /**
     * Gallery set-up pieces built once in onCreate; coreConfig is rebuilt from them each time a
     * gallery is opened.
     */
    ImageLoader imageloader;
    FunctionConfig functionConfig;
    CoreConfig coreConfig;
    ThemeConfig theme;
    GlidePauseOnScrollListener pauseOnScrollListener;
    Toolbar toolbar;
    /**
     * Source file paths from the "Path" extra; its length decides how many slots, counted from
     * slot 1, are filled when the screen opens.
     */
    String Path[];
    Cursor cursor;
    /**
     * Gallery request codes for slots 1 to 6, assigned 1000 to 6000 in onCreate; the shared result
     * callback compares the returned code against each of them to find the slot to fill.
     */
    Integer RequestCodeForImageOne, RequestCodeForImageTwo, RequestCodeForImageThree, RequestCodeForImageFour, RequestCodeForImageFive, RequestCodeForImageSix;

    /**
     * Id handed to the color picker dialog when it is created.
     */
    private final static int DIALOG_ID = 0;

    /**
     * The gears spin inside processLout while photos load; the four Jump animations drive the tab
     * icons.
     */
    ImageView bigGear, smallGear;
    FrameLayout StickerLayout, TextLayout;
    ImageView ImageWithoutTextSticker, ImageWithTextSticker, ImageWithoutTextBackground, ImageWithTextBackground, ImageWithoutTextOverlay, ImageWithTextOverlay;
    /**
     * Separate Animation objects per tab so each icon's jump and JumpForText's end listener do not
     * interfere with the others.
     */
    Animation JumpForSticker, JumpForText, JumpForBackground, JumpForOverlay;

    /**
     * Holds the IDText view of the last clicked category cell; it is assigned on every category
     * click.
     */
    TextView textViewID;
    /**
     * Scratch references reassigned on each loop pass while the category and item lists below are
     * built.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory, arrayListForCheckOCatagory, arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems, arrayListForCheckOItems, arrayListForCheckSItems;
    /**
     * Request code that routes a gallery pick to mOnHanlderResultCallbackForBG instead of the slot
     * callback.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;
    /**
     * Category and item lists for the three tabs; each is cleared and rebuilt when its tab or
     * category opens, and all are cleared on pause, resume and after adding text.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    /**
     * Both grids are shared by the background, overlay and sticker tabs; whichever
     * LoadCatagoryAndItem method ran last owns their adapters and click listeners.
     */
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;

    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<ArrayListForCheckBOSTItem>();

    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<ArrayListForCheckBOSTItem>();

    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<ArrayListForCheckBOSTCatagory>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<ArrayListForCheckBOSTItem>();

    /**
     * Fixed temp files for slots 1 to 6 in a hidden folder on external storage. Every path that
     * changes a slot overwrites its file and then reloads the view, and the edit and blur actions
     * read from these same files, so they always hold the current slot picture.
     */
    String StoredPath[] = {
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG3.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG4.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG5.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG6.jpeg"};

    /**
     * Every sticker and text layer added to StickerLayout; entries are removed through each
     * sticker's delete listener.
     */
    List<StickerView> mStickers = new ArrayList<>();

    /**
     * Scratch list that receives each gallery result before its first entry is read; created in
     * onCreate before any gallery can open.
     */
    private List<PhotoInfo> mPhotoList;
    /**
     * Handles single-photo picks for the six slots; the request code chooses which temp file and
     * which slot view are refreshed.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Replaces the list contents with this result; since galleries are opened in single
            // mode, only entry 0 is used.
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String PathForImage = mPhotoList.get(0).getPhotoPath();
            // Each branch runs the same steps for its slot: decode the picked file, write it as a
            // JPEG into the slot's temp file, then swap the picker for the view and load it from
            // that file.
            if (reqeustCode == RequestCodeForImageOne) {
                if (resultList != null) {
                    // Decodes the full-size picture; a null result means the file could not be
                    // read, and the slot is left as it was.
                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The temp folder may not exist on a first pick, so it is created here before
                    // the file is opened.
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File outDir = new File(path);
                    if (!outDir.exists()) {
                        // mkdir creates only the last folder of the path, whose parent is the
                        // external storage root.
                        outDir.mkdir();
                    }
                    // Overwrites slot 1's file, so StoredPath[0] now holds the new pick.
                    File newFile = new File(path + File.separator + "IMG1.jpeg");
                    FileOutputStream output = null;
                    try {
                        // If the file cannot be opened, the toast shows and the slot keeps its old
                        // picture.
                        output = new FileOutputStream(newFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Quality 100 keeps the least JPEG loss when re-encoding; the picture is
                    // re-encoded even if the picked file was already a JPEG.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    // The view's path does not change between picks, so recycling first drops the
                    // tiles of the previous picture before the same path is loaded again.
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
            } else if (reqeustCode == RequestCodeForImageSix) {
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
                    File newFile = new File(path + File.separator + "IMG6.jpeg");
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
                    img_select6.setVisibility(View.GONE);
                    img_main6.setVisibility(View.VISIBLE);
                    img_main6.recycle();
                    img_main6.setImage(ImageSource.uri(StoredPath[5]));
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles the photo picked from the background tab's first category; the photo is shown
     * straight from its own file, with no temp copy.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String PathForImage = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    // NO_CACHE makes Picasso skip its memory cache, so a file that changed since
                    // it was last loaded is read again.
                    Picasso.with(getApplicationContext()).load(new File(PathForImage)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                    // Marks the backdrop as a photo rather than the picked color.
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
     * Shows a StartAppAd interstitial; called once from onCreate.
     */
    private void loadandshowAd() {

        StartAppAd.showAd(this);

    }

    /**
     * Builds the screen in a fixed order: window flags, layout, view lookup, tab listeners, then
     * starts copying the source photos before the slot listeners are wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The no-title feature and fullscreen flag are set before super.onCreate and
        // setContentView, since Android only accepts window features requested before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // With no "Position" extra the first layout is used.
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position", 0)]);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");

        // View lookup must come first: ClickBost and every listener below use these fields, and a
        // layout lacking one of the ids leaves that field null.
        initilizeVariables();
        ClickBost();
        loadandshowAd();
        // Path has to be set before the copy task starts at the execute call below, since
        // doInBackground reads it.
        Path = getIntent().getStringArrayExtra("Path");

        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);


        // The real display height in pixels; dispatchTouchEvent assumes StickerLayout is centred
        // vertically within it.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Screenheight = displaymetrics.heightPixels;

        // Tapping the backdrop removes focus from every sticker.
        BackgroundBlurLayer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                resetStickersFocus();
            }
        });

        // Constructing the task here captures the slot views already found, then copies the source
        // photos and shows them.
        setImageOnImageView go = new setImageOnImageView();
        go.execute();

        // The codes are set after the task starts but before any tap can open a gallery, and the
        // copy task never reads them.
        RequestCodeForImageOne = 1000;
        RequestCodeForImageTwo = 2000;
        RequestCodeForImageThree = 3000;
        RequestCodeForImageFour = 4000;
        RequestCodeForImageFive = 5000;
        RequestCodeForImageSix = 6000;
        mPhotoList = new ArrayList<>();
        mPhotoList.clear();

        // No tab is open at start; onResume repeats this and also shows all four closed buttons.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        // Theme for the gallery screens; setTitleBarTextColor is called twice, and white is the
        // value passed last.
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
        // Gallery options: camera, edit, crop, rotate and preview are on, cropped or rotated
        // results are kept apart from the source file, and cropping is not forced.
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

        // Each tab icon gets its own copy of the jump animation.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // Tapping an empty slot rebuilds and installs the gallery config each time, then opens a
        // single-photo pick whose result mOnHanlderResultCallback routes to slot 1 by its request
        // code.
        img_select1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();

                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);

            }
        });

        // Same as slot 1 with RequestCodeForImageTwo.
        img_select2.setOnClickListener(new OnClickListener() {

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
        // Same as slot 1 with RequestCodeForImageThree.
        img_select3.setOnClickListener(new OnClickListener() {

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
        // Same as slot 1 with RequestCodeForImageFour.
        img_select4.setOnClickListener(new OnClickListener() {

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
        // Same as slot 1 with RequestCodeForImageFive.
        img_select5.setOnClickListener(new OnClickListener() {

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
        // Same as slot 1 with RequestCodeForImageSix.
        img_select6.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();

                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageSix, functionConfig, mOnHanlderResultCallback);

            }
        });

        // One detector per slot so that a long press opens the option menu with that slot's
        // zero-based index, from 0 for slot 1 up to 5 for slot 6.
        final GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(0);
            }
        });

        final GestureDetector gestureDetector2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(1);
            }
        });

        final GestureDetector gestureDetector3 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(2);
            }
        });

        final GestureDetector gestureDetector4 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(3);
            }
        });

        final GestureDetector gestureDetector5 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(4);
            }
        });

        final GestureDetector gestureDetector6 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(5);
            }
        });

        // Passes each touch to the slot's detector and returns what it reports; when that is false
        // the event also reaches the view's own touch handling, so panning and zooming keep
        // working next to the long press.
        img_main1.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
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
        img_main5.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector5.onTouchEvent(event);
            }
        });
        img_main6.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector6.onTouchEvent(event);
            }
        });

    }

    /**
     * Wires the back arrow and the four tab buttons; opening a tab closes the others, and
     * reopening the background, overlay or sticker tab rebuilds its category list.
     */
    private void ClickBost() {

        // Back leaves the item grid for the category grid of whichever tab is open, found by which
        // Select view is visible, and rebuilds that tab's categories. With no tab open it does
        // nothing.
        back.setOnClickListener(new OnClickListener() {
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

        // Closing the background tab: shows all four closed buttons and hides both grids and the
        // back arrow.
        cardViewForSelect1.setOnClickListener(new OnClickListener() {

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

        // Closing the overlay tab: hides its Select view, shows the closed buttons it sets, and
        // hides both grids and the back arrow.
        cardViewForSelect2.setOnClickListener(new OnClickListener() {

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

        // Closing the sticker tab works the same way as closing the overlay tab.
        cardViewForSelect3.setOnClickListener(new OnClickListener() {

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

        // Opens the background tab. The icon of any other open tab jumps first, then this tab's
        // Select view and category grid are shown, the background categories load, the other tabs
        // are closed, and sticker focus is dropped.
        cardViewForUnSelect1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checked before the other tabs are closed below, since after that their Select
                // views are already hidden.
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
        // Opens the overlay tab with the same steps as the background tab, but loads the overlay
        // categories.
        cardViewForUnSelect2.setOnClickListener(new OnClickListener() {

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
        // Opens the sticker tab with the same steps, but loads the sticker categories.
        cardViewForUnSelect3.setOnClickListener(new OnClickListener() {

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
        // The text tab acts only once its jump animation ends: it closes the other three tabs and
        // opens TextFormatActivity, whose result arrives under request code 1.
        cardViewForUnSelect4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cardViewForUnSelect4.startAnimation(JumpForText);
                // The listener is set right after the animation starts and is replaced on each
                // tap; it fires at the end, so it still applies to this run.
                JumpForText.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Collapses the grids only when both are visible at once.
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
                        // The text editor's result is turned into a sticker in onActivityResult.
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
     * Looks up every view from whichever of the eight layouts was inflated; each layout must
     * define all these ids for the listeners in onCreate and ClickBost to attach.
     */
    private void initilizeVariables() {

        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_main3 = (SubsamplingScaleImageView) findViewById(R.id.img_main3);
        img_main4 = (SubsamplingScaleImageView) findViewById(R.id.img_main4);
        img_main5 = (SubsamplingScaleImageView) findViewById(R.id.img_main5);
        img_main6 = (SubsamplingScaleImageView) findViewById(R.id.img_main6);

        img_blur = (ImageView) findViewById(R.id.img_blur);

        img_select1 = (ImageView) findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) findViewById(R.id.img_main_select2);
        img_select3 = (ImageView) findViewById(R.id.img_main_select3);
        img_select4 = (ImageView) findViewById(R.id.img_main_select4);
        img_select5 = (ImageView) findViewById(R.id.img_main_select5);
        img_select6 = (ImageView) findViewById(R.id.img_main_select6);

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

        // Looked up from the BannerAd id and kept in the field layout.
        layout = (LinearLayout) findViewById(R.id.BannerAd);

        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);
        ImageWithoutTextBackground = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground = (ImageView) findViewById(R.id.ImageWithTextBackground);
        ImageWithoutTextOverlay = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay = (ImageView) findViewById(R.id.ImageWithTextOverlay);

    }

    /**
     * Routes results of activities this screen started: 1 is a text bitmap to add as a sticker, 10
     * sets the backdrop from an image URI, and 11 to 16 are edited copies of slots 1 to 6.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored for all codes; the inner checks repeat the
        // same test.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    resetStickersFocus();

                    // The text screen returns its rendering as encoded bytes in the "Bitmap"
                    // extra, which are decoded here.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");

                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    // If the bytes do not decode, no sticker is added, but the panel below is
                    // still reset.
                    if (bitmap != null) {
                        final StickerView stickerView = new StickerView(getApplicationContext());

                        // The sticker fills its parent and is aligned to StickerLayout's top and
                        // bottom, so its content rect uses StickerLayout's coordinates, which
                        // dispatchTouchEvent relies on.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);

                        StickerLayout.addView(stickerView, params);
                        stickerView.setWaterMark(bitmap);
                        // Tracked so that later focus resets and touch hit tests include the new
                        // layer.
                        mStickers.add(stickerView);

                        // Keeps mStickers in step when the sticker removes itself, so removed
                        // layers are no longer hit-tested or reset.
                        stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {

                            @Override
                            public void onDelete(StickerView stickerView) {
                                if (mStickers.contains(stickerView)) {
                                    mStickers.remove(stickerView);
                                }
                            }
                        });
                    }
                    // After text is added, every tab is shown closed and all category and item
                    // lists are emptied.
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
                    // Takes the "ImageUri" string extra as the new backdrop; the drawable is
                    // cleared first so the old image is dropped before the new one is set.
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(ImageUri);
                }
            } else if (requestCode == 11) {

                // Edit result for slot 1: the edited file is copied over StoredPath[0] and the
                // view reloads from it; if the copy fails, the old file is loaded again.
                if (resultCode == RESULT_OK) {
                Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                // Only the path part of the URI is used, so the URI must point at a local file.
                String EditedFile = ImageUri.getPath();
                File source = new File(EditedFile);
                File destination = new File(StoredPath[0]);
                try {
                    FileUtils.copyFile(source, destination);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }
            } else if (requestCode == 12) {

                // Edit result for slot 2, copied over StoredPath[1].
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

                // Edit result for slot 3, copied over StoredPath[2].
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

                // Edit result for slot 4, copied over StoredPath[3].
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

                // Edit result for slot 5, copied over StoredPath[4].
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
            } else if (requestCode == 16) {

                // Edit result for slot 6, copied over StoredPath[5]; any other code falls through
                // without effect.
                if (resultCode == RESULT_OK) {
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String EditedFile = ImageUri.getPath();
                    File source = new File(EditedFile);
                    File destination = new File(StoredPath[5]);
                    try {
                        FileUtils.copyFile(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_main6.setImage(ImageSource.uri(StoredPath[5]));
                }
            }
        }
    }

    /**
     * Inflates the save menu whose item runs saveimage.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.save, menu);
        return true;
    }

    /**
     * After saving, returns false through ss; other items go to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ss = false;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.save:
                saveimage();
                return ss;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Saves the collage as a JPEG named by the current time in yyyy-MM-dd_HH-mm-ss form, then
     * opens the share screen and closes this one. Two saves within the same second get the same
     * name, so the second overwrites the first.
     */
    private void saveimage() {
        // Sticker focus is dropped before drawing.
        resetStickersFocus();
        try {
            // rlout_full_img must already be laid out; createBitmap rejects a width or height of
            // zero, and that exception is not among those caught below.
            Bitmap bitmap = viewToBitmap(rlout_full_img);
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String appname = getResources().getString(R.string.app_name);
            // The app-named folder is created when missing. If the file still cannot be opened,
            // nothing is saved and the activity stays open.
            String path = Environment.getExternalStorageDirectory() + "/" + appname
                    + "/" + (dateFormat.format(date)) + ".jpeg";
            // mkdirs creates the whole folder chain as needed and simply returns false when it
            // already exists.
            new File(path).getParentFile().mkdirs();
            FileOutputStream output = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.close();
            File file = new File(path);
            // Asks the media scanner to index the new file so gallery apps can list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // The share screen receives the saved file's absolute path in "ImagePath"; this screen
            // finishes after starting it.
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
     * The back key never closes the screen directly, since super.onBackPressed is not called; when
     * save is false a prompt offers Save or Exit, and otherwise the key does nothing.
     */
    @Override
    public void onBackPressed() {
        if (!save) {
            // Warning dialog whose confirm button saves and whose cancel button finishes the
            // activity.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {

                            // Same render-and-write steps as saveimage. Here a failed open says so
                            // and leaves the dialog as it is.
                            resetStickersFocus();
                            // Drawn fresh at the moment Save is tapped, so whatever is on screen
                            // then is saved.
                            Bitmap bitmap = viewToBitmap(rlout_full_img);
                            Date date = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

                            String appname = getResources().getString(R.string.app_name);
                            final String path = Environment.getExternalStorageDirectory() + "/"
                                    + appname + "/" + (dateFormat.format(date)) + ".jpeg";
                            FileOutputStream output = null;
                            try {
                                // The folder is created inside the try, so the toast path covers a
                                // folder or file that still cannot be opened.
                                new File(path).getParentFile().mkdirs();
                                output = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                                return;
                            }

                            // A failed compress or close still goes on to the scan and success
                            // message below.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

                            try {
                                output.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            File file = new File(path);
                            Intent intent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(file));
                            sendBroadcast(intent);
                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

                            // The same dialog is turned into a success dialog; Share opens
                            // ShareActivitySingle with the path and finishes, while Not now only
                            // finishes.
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

    // create bitmap from View and returns it
    public Bitmap viewToBitmap(View view) {

        // ARGB_8888 uses four bytes per pixel, so a 1080 by 1080 view needs 1080 × 1080 × 4 =
        // 4,665,600 bytes, about 4.7 MB.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Draws the view and all its children, slots, backdrop, overlay and stickers alike, at the
        // view's current pixel size.
        view.draw(c);
        return b;
    }

    /**
     * Long-press menu for one slot, where Index runs from 0 for slot 1 to 5 for slot 6; each
     * chosen entry works on that slot's view pair and temp file.
     */
    public void ShowAlertDialogWithListview(final int Index) {
        //Create sequence of items
        List<String> DIALOG = new ArrayList<String>();
        // The switch below picks by list position, so these five entries must stay in this order:
        // Edit 0, Change 1, blur 2, Delete 3, Rotate 4.
        DIALOG.add("Edit");
        DIALOG.add("Change");
        DIALOG.add("Set as blur background");
        DIALOG.add("Delete");
        DIALOG.add("Rotate");

        CharSequence[] Dialog = DIALOG.toArray(new String[DIALOG.size()]);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        //Creating dialog box
        dialogBuilder.setTitle("Choose Option");
        dialogBuilder.setItems(Dialog, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    // Edit opens FilterActivity on the slot's temp file under request code 11 +
                    // Index; for Index 2 that is 13, and onActivityResult copies its result over
                    // StoredPath[2].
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
                    // Change opens the same single-photo gallery as tapping the empty slot, with
                    // that slot's request code.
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
                        } else if (Index == 5) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();

                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageSix, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    // Blurs the slot's current temp file into the backdrop; NO_CACHE makes Picasso
                    // read the file again, so edits made since the last blur show up.
                    case 2:
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext())
                                .load(new File(StoredPath[Index]))
                                .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(img_blur);
                        break;
                    // Delete only swaps the view for the picker; the temp file stays on disk until
                    // the next pick overwrites it.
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
                        } else if (Index == 5) {
                            img_main6.setVisibility(View.GONE);
                            img_select6.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Rotate turns the slot a quarter turn clockwise.
                    case 4:
                        rotatePhoto(Index);
                        break;
                    default:
                        break;
                }
            }
        });

        //Now Create Alert Dialog Object
        AlertDialog alertDialogObject = dialogBuilder.create();

        //show alert dialog
        alertDialogObject.show();

    }

    /**
     * Opens the text editor under request code 1 with a fade transition; onActivityResult adds the
     * returned bitmap as a sticker.
     */
    public void getsText() {
        Intent i = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(i, 1);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Fills the shared category grid with background categories, one per RBackgtoundCatagoryThumb
     * entry, each with its index as text ID. It also replaces both grid click listeners, so
     * category and item taps mean background actions until another tab loads.
     */
    private void LoadCatagoryAndItemBackground() {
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

        // Category 0 picks a gallery photo, 1 opens the color picker, and 2 and 3 swap the
        // category grid for a grid of bundled backgrounds; other positions only clear the item
        // list.
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Reads the IDText view from the tapped cell, so the cell layout must contain that
                // id.
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                if (position == 0) {
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();

                    GalleryFinal.init(coreConfig);
                    // Its result comes back through mOnHanlderResultCallbackForBG under
                    // REQUESTCODEFORBACKGROUND.
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);
                } else if (position == 1) {
                    // The chosen color comes back through onColorSelected; the fragment is shown
                    // with the tag "d".
                    ColorPickerDialogFragment f = ColorPickerDialogFragment.newInstance(DIALOG_ID, null, null, Color.BLACK, true);
                    f.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    f.show(getFragmentManager(), "d");

                } else if (position == 2) {
                    // Thumb and Orignal entries are paired by index, so each Orignal array needs
                    // at least as many entries as its Thumb array.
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
                    // The back arrow is shown so the user can return to the categories.
                    back.setVisibility(View.VISIBLE);

                } else if (position == 3) {
                    // Each loop pass adds one entry and binds a new adapter; after the last pass
                    // the grid holds the full list.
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

        // Sets the chosen background drawable on img_blur; getType is always true for these
        // entries, since every builder above sets it.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if (ArrayListForCheckBItems.get(position).getType()) {
                    // Clearing the drawable first drops the previous backdrop before the resource
                    // is set.
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }
        });

    }

    /**
     * Same grid set-up as the background tab, but for overlays: category 0 clears Overlay to the
     * none drawable, and 1 and 2 list bundled overlays.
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

        // Sets the chosen overlay picture on Overlay, layered over the collage.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if (ArrayListForCheckOItems.get(position).getType()) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Same grid set-up for stickers: categories 0 and 1 list bundled stickers, and tapping an item
     * adds it as a new sticker layer.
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
                    }
                }
            }
        });

        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Earlier stickers lose focus before the new one is added.
                resetStickersFocus();
                final StickerView stickerView = new StickerView(getApplicationContext());

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);

                StickerLayout.addView(stickerView, params);
                // Decodes the full-size resource for the sticker, not the grid thumbnail.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal());
                stickerView.setWaterMark(bitmap);
                // Tracked like text stickers, with the same delete listener keeping the list in
                // step.
                mStickers.add(stickerView);

                stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {

                    @Override
                    public void onDelete(StickerView stickerView) {
                        if (mStickers.contains(stickerView)) {
                            mStickers.remove(stickerView);
                        }
                    }
                });
            }
        });

    }

    /**
     * Each resume, including the return from the filter or text screens, closes every tab and
     * clears all category and item lists. Android delivers onActivityResult before onResume, so
     * this reset runs after any result has been applied.
     */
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
     * Closes the panel and clears the lists when leaving the screen; the Select views are hidden
     * on the next onResume.
     */
    protected void onPause() {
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

        super.onPause();

    }

    /**
     * Copies the source photos into the slot temp files in the background and then shows them. The
     * gear overlay stays visible until the last filled slot reports its image as loaded or failed.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {
        /**
         * These arrays are filled when the task object is made in onCreate, after
         * initilizeVariables, so they hold the found views; index i matches StoredPath[i] and
         * Path[i].
         */
        SubsamplingScaleImageView ArrayImagesMain[] = {img_main1, img_main2, img_main3, img_main4, img_main5, img_main6};
        ImageView ArrayImageSelect[] = {img_select1, img_select2, img_select3, img_select4, img_select5, img_select6};

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the spinning gears on the UI thread before the copy starts.
            processLout.setVisibility(View.VISIBLE);
            Animation ClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation AntiClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(ClockWise);
            smallGear.startAnimation(AntiClockWise);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Copies each source photo to its slot's temp file off the UI thread; a failed copy is
            // only logged, and the slot later loads whatever file is at that path.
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
            // Slots at or beyond Path.length keep their picker visible; for example, with three
            // paths, slots 4 to 6 stay empty.
            for (int i = 0; i < ArrayImageSelect.length; i++) {
                if (i < Path.length) {
                    ArrayImagesMain[i].setImage(ImageSource.uri(StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);
                    // Only the last filled slot hides the spinner, once it has loaded or failed to
                    // load.
                    if (i == Path.length - 1) {
                        ArrayImagesMain[i].setOnImageEventListener(new OnImageEventListener() {

                            @Override
                            public void onTileLoadError(Exception e) {

                            }

                            @Override
                            public void onReady() {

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
                            public void onImageLoaded() {
                                bigGear.clearAnimation();
                                smallGear.clearAnimation();
                                processLout.setVisibility(View.GONE);
                            }
                        });

                    }
                }
            }

        }
    }

    /**
     * Clears the backdrop image so that the chosen color set as its background shows through, then
     * records the color.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color = color;
        ColorSelected = true;
    }

    /**
     * Nothing to do when the picker closes without a choice.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Adds 90 degrees to the slot's orientation and wraps at 360, so 270 becomes 0 and each fourth
     * rotation returns to the start.
     */
    private void rotatePhoto(int Index) {
        SubsamplingScaleImageView ArrayImagesMain[] = {img_main1, img_main2, img_main3, img_main4, img_main5, img_main6};
        ArrayImagesMain[Index].setOrientation((ArrayImagesMain[Index].getOrientation() + 90) % 360);

    }

    /**
     * Marks every tracked sticker unfocusable; called before drawing for save, before adding a
     * layer, and whenever a tab opens.
     */
    private void resetStickersFocus() {
        for (StickerView view : mStickers) {
            view.setFocusable(false);
        }
    }

    /**
     * On each finger-down, finds which sticker's content rect lies under the touch and gives it
     * focus and brings it to the front; the event is then passed on as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            // Converts screen y to StickerLayout y, taking the layout as centred vertically: with
            // a screen height of 1920 and a layout height of 1080, the offset is 960 − 540 = 420,
            // so a touch at y 600 tests y 180. x is used as is.
            int y = (int) ev.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
            for (StickerView stickerView : mStickers) {
                // The loop goes on after a hit, so when rects overlap the last matching sticker in
                // the list ends up focused and on top.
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


}
