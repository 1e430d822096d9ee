/*
 * Runs a three-photo collage editor: it inflates one of eight frame layouts chosen by the
 * "Position" extra, copies the images named in the "Path" extra into fixed temp JPEG files off the
 * UI thread, and shows each in a zoomable image view that loads from its temp file. Long-pressing
 * a photo opens an options dialog whose edit, replace, delete, rotate and (outside layout 0)
 * blur-background actions either rewrite that temp file or change the view, with results routed by
 * request code through the gallery callbacks and onActivityResult. A bottom bar of four tabs swaps
 * a category grid and an item grid to set the background layer (img_blur), set the Overlay image,
 * add StickerView instances tracked in mStickers, or open the text screen whose bitmap also
 * becomes a sticker. Saving renders rlout_full_img to a bitmap, writes it as a JPEG under external
 * storage, asks the media scanner to index it and opens the share screen.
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
 * Implements the color picker listener so that a color chosen from the background tab's picker
 * comes back through onColorSelected, which paints it behind img_blur.
 */
public class ThreeCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    //Integer To Get Which Image is Selected
    Integer RequestCodeForImageOne, RequestCodeForImageTwo, RequestCodeForImageThree;

    Toolbar toolbar;
    /**
     * Found in initilizeVariables from the BannerAd id; no other shown code reads it.
     */
    LinearLayout layout;
    private ImageView back;
    // FrameLayout
    FrameLayout TextLayout, StickerLayout;

    //LinearLayout
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4, cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4;
    //RelativeLayout
    RelativeLayout rlout_background, processLout;
    /**
     * The container that viewToBitmap renders when saving, so everything drawn inside it (photos,
     * background, overlay, stickers) ends up in the output JPEG.
     */
    RelativeLayout rlout_full_img;

    //ImageView
    ImageView BackgroundBlurLayer, ImageWithoutTextSticker, ImageWithTextSticker, ImageWithoutTextBackground, ImageWithTextBackground, ImageWithoutTextOverlay, ImageWithTextOverlay, smallGear, bigGear;
    /**
     * img_select1..3 are the tap-to-pick placeholders shown in place of an empty photo slot;
     * Overlay shows the chosen overlay drawable; img_blur is the background layer that the
     * background tab, the blur option and the color picker all write to.
     */
    private ImageView
            img_select1,
            img_select2,
            img_select3,
            Overlay,
            img_blur;
    /**
     * One zoomable view per photo slot, indexed 0..2 everywhere else (StoredPath, request codes
     * 11..13, dialog Index); each loads its picture from the temp file with the same index.
     */
    SubsamplingScaleImageView img_main1, img_main2, img_main3;
    //*TextView
    TextView textViewID;

    //Animations
    Animation JumpForSticker, JumpForText, JumpForBackground, JumpForOverlay;

    //TwoWayGridView
    private TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;

    //LoadBGBackgroundImages
    private static int REQUESTCODEFORBACKGROUND = 150;

    //ArrayLists to Check the Background Items
    //For Background
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    /**
     * Scratch object reused while building the background item list; only the entries added to the
     * list below matter afterwards.
     */
    ArrayListForCheckBOSTItem arrayListForCheckBItems;
    /**
     * Rebuilt by LoadCatagoryAndItemBackground each time the background tab opens; the category
     * and item grid click handlers index into these lists by the clicked position, so list order
     * must match the adapter order.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>();
    //For Overlay
    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckOItems;
    /**
     * Overlay equivalents of the background lists, rebuilt by LoadCatagoryAndItemOverlay and
     * cleared by onResume, onPause and the text result.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<>();
    //For Sticker
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    /**
     * Sticker equivalents; the item grid handler decodes the drawable at the clicked position of
     * ArrayListForCheckSItems, so this list must be the one backing the item grid while the
     * sticker tab is open.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();


    //NormalInisilization
    Boolean BackgroundNeeded;


    //GalleryFinal configuration
    CoreConfig coreConfig;
    /**
     * Shared by every gallery open in this class; built once in onCreate with camera, edit, crop,
     * rotate and preview enabled, crop and rotate writing to new files rather than the source, and
     * crop optional.
     */
    FunctionConfig functionConfig;
    ThemeConfig theme;
    /**
     * Glide-backed loader handed to each CoreConfig that the image-select clicks and the dialogs
     * build.
     */
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    //For Getting Image List
    private List<PhotoInfo> mPhotoList;
    //For Images That Been SelectedString[]
    String[] Path;
    //Temp copies of the three collage images
    String[] StoredPath = {
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG3.jpeg"
    };

    /**
     * Full display height in pixels, filled in onCreate; dispatchTouchEvent uses it to turn a
     * window y coordinate into one relative to StickerLayout.
     */
    int Screenheight;
    /**
     * color Pick dialog id.
     */
    private static final int DIALOG_ID = 0;

    /**
     * Indexed by the "Position" intent extra, so valid positions are 0..7; position 0 is also
     * treated as the layout without a background section.
     */
    public Integer[] mLayoutFrame = {
            R.layout.three_collage_frame1,
            R.layout.three_collage_frame2,
            R.layout.three_collage_frame3,
            R.layout.three_collage_frame4,
            R.layout.three_collage_frame5,
            R.layout.three_collage_frame6,
            R.layout.three_collage_frame7,
            R.layout.three_collage_frame8,


    };

    /**
     * Last color chosen in the picker, written by onColorSelected together with ColorSelected;
     * ColorSelected goes back to false when a gallery image is chosen as background.
     */
    int color = 0;
    Boolean ColorSelected = false;
    /**
     * Checked by onBackPressed: the save-or-exit dialog appears only while this is false; when
     * true, a back press does nothing here because super.onBackPressed is never called.
     */
    Boolean save = false;



    /**
     * Builds the screen in a fixed order: window flags, layout choice, view lookup, tab listeners,
     * then the async copy of the chosen photos and the gallery, gesture and back-button wiring.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this and the fullscreen
        // flag come before super.onCreate and setContentView; calling it after the content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Defaults to 0 when the extra is absent; a value outside 0..7 would throw
        // ArrayIndexOutOfBoundsException on the next line.
        int layoutId = getIntent().getIntExtra("Position", 0);
        setContentView(mLayoutFrame[layoutId]);

        //ToolBar
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        // The support action bar only exists after setSupportActionBar, so the title can be set
        // only after this call.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");
        // Every view field is looked up here, so this must follow setContentView and precede
        // ClickBost, which attaches listeners to those views, and the async task, whose field
        // initializers capture the image views.
        initilizeVariables();
        ClickBost();
        // Shows a StartApp ad over the activity as soon as it is created.
        loadandshowAd();

        // Array of source file paths copied by setImageOnImageView; it must be non-null and hold
        // at most three entries, since each entry i is copied to StoredPath[i].
        Path = getIntent().getStringArrayExtra("Path");

        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        // Fills the bottom layer with a drawable taken from AllStaticData; a tap on it only clears
        // sticker focus.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        //Assign Screen height
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Height in pixels of the default display; see dispatchTouchEvent for how it offsets touch
        // positions.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Screenheight = displaymetrics.heightPixels;

        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //StickerView
                resetStickersFocus();
            }
        });

        // Layout 0 has no background controls, so its background section is hidden here and the
        // long-press dialog without the blur option is used.
        if (getIntent().getIntExtra("Position", 0) == 0)
            rlout_background.setVisibility(View.GONE);

        //Layout 0 has no background, all others do
        if (getIntent().getIntExtra("Position", 0) == 0)
            BackgroundNeeded = false;
        else
            BackgroundNeeded = true;

        //Copy the chosen images and show them
        new setImageOnImageView().execute();


        // Request codes that tell the shared gallery callback which slot a picked image belongs
        // to: 1000 for slot 0, 2000 for slot 1, 3000 for slot 2.
        RequestCodeForImageOne = 1000;
        RequestCodeForImageTwo = 2000;
        RequestCodeForImageThree = 3000;
        //Image List For Collage IMAGES
        mPhotoList = new ArrayList<PhotoInfo>();
        // Starts empty; each gallery success replaces its whole content with the new result list.
        mPhotoList.clear();
        //Make All Gone
        //View Bost bar
        cardViewForSelect1.setVisibility(View.GONE);
        // All four expanded tab cards start hidden, so the bar opens with only the collapsed cards
        // that onResume makes visible.
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        //Theme Config..ForGalleryFinal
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

        // Glide loader passed into each CoreConfig built when a gallery is opened.
        imageloader = new GlideImageLoader();

        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        //Function Configuration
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

        //Animations
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // Each tab gets its own instance loaded from the same resource; only JumpForText later
        // gets an AnimationListener, so its end callback fires only when the text tab's animation
        // ends.
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);


        //Onclick For the collage Image Select
        img_select1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A new CoreConfig is built and passed to GalleryFinal.init before each open, then
                // a single-image gallery is opened with this slot's request code so
                // mOnHanlderResultCallback knows where to put the result.
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);


            }
        });
        img_select2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(RequestCodeForImageThree, functionConfig, mOnHanlderResultCallback);
            }
        });

        //Long press opens the options dialog
        final GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // A long press on a photo opens the options dialog for slot 0; BackgroundNeeded
            // decides whether the blur-background option is offered.
            public void onLongPress(MotionEvent e) {
                //On Long Press
                if (BackgroundNeeded) {
                    ShowAlertDialogWithListviewWithBackground(0);
                } else {
                    ShowAlertDialogWithListviewWithoutBackground(0);
                }
            }
        });

        final GestureDetector gestureDetector2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // Same as the first detector but for slot 1, so the dialog acts on StoredPath[1] and
            // img_main2.
            public void onLongPress(MotionEvent e) {
                //On Long Press
                if (BackgroundNeeded) {
                    ShowAlertDialogWithListviewWithBackground(1);
                } else {
                    ShowAlertDialogWithListviewWithoutBackground(1);
                }
            }
        });

        final GestureDetector gestureDetector3 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // Same again for slot 2, acting on StoredPath[2] and img_main3.
            public void onLongPress(MotionEvent e) {
                //On Long Press
                if (BackgroundNeeded) {
                    ShowAlertDialogWithListviewWithBackground(2);
                } else {
                    ShowAlertDialogWithListviewWithoutBackground(2);
                }
            }
        });


        //OnTouch
        img_main1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result is returned; when it is false, Android still runs the
                // view's own touch handling, so the zoomable view keeps its pan and zoom while the
                // detector only watches for the long press.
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


        //BOST BAR
        //Back Click
        back.setOnClickListener(new View.OnClickListener() {
            // Replaces the back listener that ClickBost set earlier with one of identical
            // behavior; it closes the item grid and rebuilds the category grid for whichever tab
            // is expanded, checked in background, overlay, sticker order.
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
    }

    /**
     * Every id looked up here is dereferenced later without null checks, so each of the eight
     * frame layouts must contain all of them.
     */
    private void initilizeVariables() {
        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_main3 = (SubsamplingScaleImageView) findViewById(R.id.img_main3);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select1 = (ImageView) findViewById(R.id.img_main_select1);
        img_select2 = (ImageView) findViewById(R.id.img_main_select2);
        img_select3 = (ImageView) findViewById(R.id.img_main_select3);
        Overlay = (ImageView) findViewById(R.id.Overlay);

        //For Catagory
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        back = (ImageView) findViewById(R.id.back);

        //FullImage
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);

        //LinearLayout
        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardViewForSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardViewForUnSelect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardViewForUnSelect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);

        //RelativeLayout
        rlout_background = (RelativeLayout) findViewById(R.id.rlout_background);
        // The same view is looked up again in onCreate right after this method runs; both lookups
        // give the same view.
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        TextLayout = (FrameLayout) findViewById(R.id.TextLayout);
        StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);
        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        layout = (LinearLayout) findViewById(R.id.BannerAd);


        //ImageLeftBarSelected & UnSelected
        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);

        ImageWithoutTextBackground = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground = (ImageView) findViewById(R.id.ImageWithTextBackground);

        ImageWithoutTextOverlay = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay = (ImageView) findViewById(R.id.ImageWithTextOverlay);
    }

    /**
     * Wires the bottom bar: each tab has a collapsed card (UnSelect) and an expanded card
     * (Select). Opening a tab swaps its cards, collapses the others and loads its categories;
     * tapping an expanded card collapses it and hides both grids.
     */
    private void ClickBost() {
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

        // Collapsing the background tab: the expanded card goes away, all collapsed cards are
        // shown and both grids plus the back button are hidden.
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

        // Collapsing the overlay tab with the same steps, playing the overlay icon's jump
        // animation first.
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

        // Collapsing the sticker tab the same way, playing the sticker icon's jump animation
        // first.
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
        // Opens the background tab: icons of any tab that was expanded play their jump animation,
        // this tab's cards swap, the category grid is filled by LoadCatagoryAndItemBackground, and
        // every other tab is forced back to collapsed.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before the visibility changes below, so it animates only the tab that
                // was open when the click arrived.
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
        // Opens the overlay tab the same way, filling the category grid from
        // LoadCatagoryAndItemOverlay.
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
        // Opens the sticker tab the same way, filling the category grid from
        // LoadCatagoryAndItemSticker.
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
        // The text tab has no expanded card: the card jumps, and only when the animation ends are
        // the other tabs collapsed and the text screen launched with request code 1.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardViewForUnSelect4.startAnimation(JumpForText);
                // Each click sets a new listener, replacing the previous one, so one animation end
                // starts only one text screen.
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Only when both grids are visible is the item grid closed back to
                        // categories; in any other state the grids are left as they are.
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
                        // Starts TextFormatActivity; its result returns to onActivityResult as
                        // request code 1.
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

    //Options shown on long press of an image
    public void ShowAlertDialogWithListviewWithBackground(final int Index) {
        // Builds the five-item long-press menu; the positions map to 0 edit, 1 change, 2 set as
        // blur background, 3 delete, 4 rotate, and Index picks the slot each action works on.
        List<String> DIALOG = new ArrayList<String>();
        DIALOG.add("Edit");
        DIALOG.add("Change");
        DIALOG.add("Set as blur background");
        DIALOG.add("Delete");
        DIALOG.add("Rotate");
        CharSequence[] Dialog = DIALOG.toArray(new String[DIALOG.size()]);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Choose Option");
        dialogBuilder.setItems(Dialog, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        if (Index == 0) {
                            Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                            i.putExtra("image", StoredPath[0]);
                            // Edit results come back with request code 11 + Index (11, 12 or 13),
                            // and onActivityResult copies the edited file over StoredPath[Index].
                            startActivityForResult(i, 11);

                        } else if (Index == 1) {
                            Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                            i.putExtra("image", StoredPath[1]);
                            startActivityForResult(i, 12);

                        } else if (Index == 2) {
                            Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                            i.putExtra("image", StoredPath[2]);
                            startActivityForResult(i, 13);
                        }
                        break;
                    case 1:

                        if (Index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            // Reopens the single-image gallery with the slot's own request code,
                            // so the picked image overwrites the same temp file and view as the
                            // first pick.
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
                        }
                        break;
                    case 2:

                        // The current drawable is cleared, then Picasso loads the slot's temp file
                        // with a blur transformation into img_blur; NO_CACHE makes Picasso skip
                        // its memory cache, so a temp file rewritten since an earlier load is read
                        // again.
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext()).load(new File(StoredPath[Index])).transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);

                        break;

                    case 3:
                        // Delete only hides the photo view and shows the placeholder again; the
                        // temp file on disk is left as it is, and a later pick overwrites it.
                        if (Index == 0) {
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else if (Index == 1) {
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        } else if (Index == 2) {
                            img_main3.setVisibility(View.GONE);
                            img_select3.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        // Turns the slot's view a further 90 degrees; see rotatePhoto.
                        rotatePhoto(Index);
                        break;
                }
            }
        });

        AlertDialog alertDialogObject = dialogBuilder.create();
        alertDialogObject.show();
    }

    public void ShowAlertDialogWithListviewWithoutBackground(final int Index) {
        // Four-item variant for layout 0 without the blur option, so positions shift: 0 edit, 1
        // change, 2 delete, 3 rotate; edit and change behave exactly as in the five-item dialog.
        List<String> DIALOG = new ArrayList<String>();
        DIALOG.add("Edit");
        DIALOG.add("Change");
        DIALOG.add("Delete");
        DIALOG.add("Rotate");
        CharSequence[] Dialog = DIALOG.toArray(new String[DIALOG.size()]);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Choose Option");
        dialogBuilder.setItems(Dialog, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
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
                        }
                        break;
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
                        }
                        break;


                    // In this variant position 2 is Delete, with the same
                    // hide-and-show-placeholder steps as position 3 of the five-item dialog.
                    case 2:
                        if (Index == 0) {
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else if (Index == 1) {
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        } else if (Index == 2) {
                            img_main3.setVisibility(View.GONE);
                            img_select3.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 3:
                        rotatePhoto(Index);
                        break;

                }
            }
        });

        AlertDialog alertDialogObject = dialogBuilder.create();
        alertDialogObject.show();
    }

    /**
     * Shared result handler for every photo-slot gallery open; the request code picks slot 0, 1 or
     * 2, and each branch writes the picked image into that slot's temp file before reloading the
     * view from it.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            // Galleries are opened in single-selection mode, so only the first returned photo is
            // used.
            String PathForImage = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == RequestCodeForImageOne) {
                if (resultList != null) {
                    //Write the bitmap to the temp file the image view loads from

                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Builds the same directory that StoredPath uses; mkdir creates only the last
                    // level, which is enough because the external storage root already exists.
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";

                    File outDir = new File(path);
                    if (!outDir.exists())
                        outDir.mkdir();

                    // This name must match StoredPath[0], because the view below reloads from
                    // StoredPath[0], not from this File.
                    File newFile = new File(path + File.separator + "IMG1.jpeg");
                    FileOutputStream output = null;

                    try {
                        output = new FileOutputStream(newFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Quality 100 keeps JPEG loss as small as possible on this re-encode; the next
                    // edit or blur reads this file again.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    // Releasing the loaded image before setImage makes the view decode the
                    // overwritten file, even though the URI is the same one it already showed.
                    img_main1.recycle();
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }

            } else if (reqeustCode == RequestCodeForImageTwo) {
                // Slot 1 branch: same decode, write and reload, with IMG2.jpeg matching
                // StoredPath[1].
                if (resultList != null) {
                    //Write the bitmap to the temp file the image view loads from
                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }

                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";

                    File outDir = new File(path);
                    if (!outDir.exists())
                        outDir.mkdir();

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
                // Slot 2 branch: same decode, write and reload, with IMG3.jpeg matching
                // StoredPath[2].
                if (resultList != null) {
                    //Write the bitmap to the temp file the image view loads from
                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }

                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";

                    File outDir = new File(path);
                    if (!outDir.exists())
                        outDir.mkdir();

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
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Any gallery failure, for any slot, just shows the library's message; nothing is
            // changed.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Result handler used only by the background tab's gallery entry; the picked file is loaded
     * straight into img_blur without being copied, and ColorSelected is cleared because the
     * background is now an image.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String PathForImage = mPhotoList.get(0).getPhotoPath();
            if (reqeustCode == REQUESTCODEFORBACKGROUND) {
                if (resultList != null) {
                    // NO_CACHE makes Picasso skip its memory cache for this load, so each pick is
                    // decoded from disk.
                    Picasso.with(getApplicationContext()).load(new File(PathForImage)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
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
     * Opens the text screen; its result (a PNG-style byte array under "Bitmap") comes back as
     * request code 1 and is turned into a sticker.
     */
    public void getsText() {

        Intent i = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(i, 1);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);

    }

    /**
     * Background categories and items
     */
    private void LoadCatagoryAndItemBackground() {
        // Rebuilds the background category list from AllStaticData.RBackgtoundCatagoryThumb,
        // giving each entry its index as ID, then reinstalls both grid click handlers, because the
        // overlay and sticker tabs reuse the same two grids with their own handlers.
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
        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Kept in a field only; nothing in the shown code reads textViewID after assigning
                // it.
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                // Category positions have fixed meanings: 0 opens the gallery for a background
                // photo, 1 opens the color picker, 2 and 3 fill the item grid from the first and
                // second background sets; any other position only clears the item list.
                if (position == 0) {

                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    // Uses request code 150 and the background callback, so the picked photo goes
                    // to img_blur instead of a collage slot.
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);
                } else if (position == 1) {
                    ColorPickerDialogFragment f = ColorPickerDialogFragment
                            .newInstance(DIALOG_ID, null, null, Color.BLACK, true);
                    f.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    // Shown with the fragment tag "d"; the chosen color arrives in onColorSelected
                    // through the listener this activity implements.
                    f.show(getFragmentManager(), "d");
                    Log.e("1", "1");
                } else if (position == 2) {
                    // Thumb and original arrays are read at the same index, so
                    // RBackgtoundOneOrignal must be at least as long as RBackgtoundOneThumb.
                    for (int i = 0; i < AllStaticData.RBackgtoundOneThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[i]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[i]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    // The item grid replaces the category grid and the back button appears; back
                    // restores the category grid for the open tab.
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems));
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    // If RBackgtoundTwoThumb is empty the loop body never runs, so the category
                    // grid stays visible and the item grid keeps its old adapter.
                    for (int i = 0; i < AllStaticData.RBackgtoundTwoThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[i]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[i]);
                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                        // Runs on each pass; after the last pass the item grid holds the full
                        // list, the same end state as doing it once after the loop.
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
                // Every background item built above has type true, so a tap always replaces
                // img_blur with the item's full-size drawable, clearing the old drawable first.
                if (ArrayListForCheckBItems.get(position).getType()) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Overlay categories and items
     */
    private void LoadCatagoryAndItemOverlay() {
        // Same rebuild for the overlay tab from ROverlayCatagoryThumb, with handlers that write to
        // the Overlay view instead of img_blur.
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
                // Position 0 sets the "none" drawable on Overlay and keeps the category grid open;
                // positions 1 and 2 open the first and second overlay sets.
                if (position == 0) {
                    Overlay.setImageResource(R.drawable.none);
                } else if (position == 1) {
                    // Adapter and visibility are reset on each pass, as in the background tab; an
                    // empty thumb array leaves the category grid showing.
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
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Overlay items are all built with type true, so a tap always sets the item's
                // full-size drawable on Overlay.
                if (ArrayListForCheckOItems.get(position).getType()) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }
            }
        });
    }

    /**
     * Same rebuild for the sticker tab from RStickerCatagoryThumb; here category positions 0 and 1
     * open the two sticker sets, and an item tap adds a new sticker instead of replacing an image.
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
                    // Thumb and original arrays are read at the same index, so each original array
                    // must be at least as long as its thumb array.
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
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                // Existing stickers lose focus before the new one is added, so only the newest
                // sticker can be the focused one.
                resetStickersFocus();
                final StickerView stickerView = new StickerView(getApplicationContext());
                // MATCH_PARENT in both directions makes the new sticker fill StickerLayout; the
                // sticker draws its bitmap inside that area.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);

                StickerLayout.addView(stickerView, params);

                //Draw Image
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal());
                stickerView.setWaterMark(bitmap);
                // mStickers is what resetStickersFocus and dispatchTouchEvent walk; the delete
                // listener below keeps it in step when a sticker is deleted.
                mStickers.add(stickerView);

                //Set Listener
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

    //Results from the text screen (1), blur background (10) and the filters (11-13)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK are handled; a cancelled text, edit or blur screen leaves
        // everything as it was.
        if (resultCode == RESULT_OK) {
            //Text Results+Stick
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    //StickerView
                    resetStickersFocus();
                    // The text screen must put a non-null byte array under "Bitmap"; if the bytes
                    // do not decode, no sticker is added but the bar is still reset below.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                    if (bitmap != null) {
                        // Same sticker setup as a sticker-tab item tap, but with the text screen's
                        // bitmap as the image.
                        final StickerView stickerView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);

                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);


                        StickerLayout.addView(stickerView, params);
                        //Draw Image
                        stickerView.setWaterMark(bitmap);

                        mStickers.add(stickerView);

                        //Set Listener
                        stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView stickerView) {
                                if (mStickers.contains(stickerView)) {
                                    mStickers.remove(stickerView);
                                }
                            }
                        });
                    }
                    // After returning from the text screen the bar is reset to all tabs collapsed,
                    // the cached lists are emptied and both grids are hidden.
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
            //Blur Background
            else if (requestCode == 10) {
                if (resultCode == RESULT_OK) {
                    // Request code 10 carries an "ImageUri" string; it is shown directly in
                    // img_blur after the old drawable is cleared.
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(ImageUri);
                }
            } else if (requestCode == 11)//For First Filter
            {
                if (resultCode == RESULT_OK) {
                    // Edit results for slot 0: the edited file's path is taken from the returned
                    // URI and copied over StoredPath[0], so later blur, edit and rotate work on
                    // the edited picture; a failed copy is only logged and the view reloads
                    // whatever the temp file holds.
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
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
            } else if (requestCode == 12)//FOR second Filter
            {
                // Slot 1 edit result, copied over StoredPath[1] and shown in img_main2.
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
            } else if (requestCode == 13)//For Third Filter
            {
                // Slot 2 edit result, copied over StoredPath[2] and shown in img_main3.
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
            }
        }

    }


    /**
     * All Overrided Functions
     */
    @Override
    protected void onResume() {

        // Each time the screen becomes visible again the bar is reset: all tabs collapsed, cached
        // lists emptied and both grids hidden, so opening a tab always rebuilds its lists.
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
        // Same reset as onResume when leaving the screen, for example while the gallery, editor or
        // text screen is in front.
        Log.i("ON_PAUSE", "CALLED-------------------------");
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu with the save action handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.save:
                saveimage();
                // The save item runs saveimage and reports the event as not consumed; other items
                // go to the superclass.
                result = false;
                break;


            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void saveimage() {
        // Sticker focus is cleared first so the capture below is taken with no sticker focused.
        resetStickersFocus();
        FileOutputStream output;
        try {
            // Captures the collage container at its current on-screen size; see viewToBitmap.
            Bitmap bitmap = viewToBitmap(rlout_full_img);

            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String appname;
            appname = getResources().getString(R.string.app_name) ;

            // The file is named from the current time in yyyy-MM-dd_HH-mm-ss form inside a folder
            // named after the app's name string, so two saves in the same second write to the same
            // file.
            String path = Environment.getExternalStorageDirectory() + "/" + appname + "/" + dateFormat.format(date) + ".jpeg";
            // Creates the app folder and any missing parents; if it already exists this does
            // nothing.
            new File(path).getParentFile().mkdirs();
            output = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.close();
            File file = new File(path);
            // The media scanner broadcast lets gallery apps find the new file without waiting for
            // a rescan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(),
              Toast.LENGTH_LONG).show();
            Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
            i.putExtra("ImagePath", path);
            startActivity(i);
            // After a save the share screen gets the file path and this screen closes, so the temp
            // collage state is not kept.
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Asks before leaving: Save runs the same capture-and-write steps as saveimage and then
        // turns the dialog into a success dialog; Exit closes the screen without saving.
        if (!save) {

            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            // Sticker focus is cleared before capture, as in saveimage.
                            resetStickersFocus();
                            FileOutputStream output = null;
                            Bitmap bitmap = viewToBitmap(rlout_full_img);

                            Date date = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            String appname = getResources().getString(R.string.app_name);

                            final String path = Environment.getExternalStorageDirectory() + "/" + appname + "/" + dateFormat.format(date) + ".jpeg";
                            try {
                                new File(path).getParentFile().mkdirs();
                                output = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                                // If the output file can't be opened, a toast is shown and the
                                // dialog stays open, so the user can still choose Exit.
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
                            intent.setData(Uri.fromFile(file));
                            sendBroadcast(intent);
                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(),
                              Toast.LENGTH_LONG).show();
                            // The same dialog object is changed into a success dialog offering
                            // Share, which opens the share screen with the saved path, or Not now,
                            // which only closes this screen.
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
                            // Exit closes the screen without writing anything; the temp files
                            // under the hidden folder are left in place.
                            finish();
                        }
                    })
                    .show();
        }
    }

    public Bitmap viewToBitmap(View view) {
        // Width and height must be positive, so the view must already be laid out; at 4 bytes per
        // ARGB_8888 pixel a 1080 by 1080 view needs 1080 * 1080 * 4 = 4,665,600 bytes.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // draw renders the view and all its children into the bitmap, which is how the photos,
        // background, overlay and stickers are flattened into one image.
        view.draw(c);
        return b;
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Clearing the drawable lets the background color show through img_blur; the color is also
        // kept in this.color and ColorSelected is set.
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color = color;
        ColorSelected = true;
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Rotates the image at the given index by 90 degrees
     */
    private void rotatePhoto(int Index) {
        // Orientation goes up 90 degrees and wraps with % 360: starting from 270 it becomes (270 +
        // 90) % 360 = 0, so four rotations return to the start. Index must be 0..2.
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3};
        ArrayImagesMain[Index].setOrientation((ArrayImagesMain[Index].getOrientation() + 90) % 360);
    }

    /**
     * StickerView From Here
     */
    List<StickerView> mStickers = new ArrayList<>();


    /**
     * Clears focusable on every tracked sticker; called before a new sticker is added, before
     * saving, on tab changes and when the background layer is tapped.
     */
    private void resetStickersFocus() {
        for (StickerView stickerView : mStickers) {
            stickerView.setFocusable(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every finger-down the touch is hit-tested against each sticker before normal
        // dispatch, so a tap on a sticker focuses it and raises it even when a child view would
        // also handle the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            // Window y is shifted by half the screen height minus half the StickerLayout height,
            // assuming the sticker area is centered vertically: with a 1920 px screen and a 1000
            // px layout the offset is 960 - 500 = 460, so a touch at y = 700 is tested at 240.
            int y1 = y - (Screenheight / 2 - StickerLayout.getHeight() / 2);
            for (StickerView stickerView : mStickers) {
                // When stickers overlap, each hit resets focus and raises its sticker, so the last
                // hit in mStickers ends up focused and on top.
                boolean isContains = stickerView.getContentRect().contains(x, y1);
                if (isContains) {
                    resetStickersFocus();
                    stickerView.setFocusable(true);
                    stickerView.bringToFront();
                }
            }
        }
        // The event is always passed on, so the hit test never blocks the normal touch handling of
        // stickers or photos.
        return super.dispatchTouchEvent(ev);
    }

    private void loadandshowAd() {
        StartAppAd.showAd(ThreeCollageFrame.this);
    }


    /**
     * Copies the chosen photos into the temp files in the background while the gear overlay spins,
     * then loads each copied file into its slot on the UI thread.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {

        /**
         * These arrays are filled when the task object is created, so the views must already have
         * been found, which initilizeVariables does before onCreate creates the task.
         */
        SubsamplingScaleImageView[] ArrayImagesMain = {img_main1, img_main2, img_main3};
        ImageView[] ArrayImageSelect = {img_select1, img_select2, img_select3};

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The gear overlay stays visible until the last loaded image reports loaded or failed.
            processLout.setVisibility(View.VISIBLE);
            Animation ClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation AntiClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(ClockWise);
            smallGear.startAnimation(AntiClockWise);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each Path[i] is copied to StoredPath[i]; more than three paths would run past
            // StoredPath, and a failed copy is only logged, so that slot then shows whatever the
            // temp file already holds.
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
            // Slots with a path get their temp file and lose the placeholder; slots past
            // Path.length keep the placeholder. With two paths, slots 0 and 1 show photos and slot
            // 2 stays a placeholder.
            for (int i = 0; i < ArrayImageSelect.length; i++) {
                if (i < Path.length) {
                    ArrayImagesMain[i].setImage(ImageSource.uri(StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);

                    //Hide the progress gears once the last image has loaded
                    if (i == Path.length - 1) {
                        // Only the last filled slot gets the listener that hides the gears, as an
                        // approximation of all images being loaded; with an empty Path no listener
                        // is attached and no code in this class hides the overlay.
                        ArrayImagesMain[i].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {

                            }

                            @Override
                            public void onImageLoaded() {
                                // Stops both gear animations and hides the progress overlay once
                                // the last image has loaded.
                                bigGear.clearAnimation();
                                smallGear.clearAnimation();
                                processLout.setVisibility(View.GONE);

                            }

                            @Override
                            public void onPreviewLoadError(Exception e) {

                            }

                            @Override
                            public void onImageLoadError(Exception e) {
                                // A load error on the last image hides the overlay the same way,
                                // so the screen does not stay covered.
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

}
