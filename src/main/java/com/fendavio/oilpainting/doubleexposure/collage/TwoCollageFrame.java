/*
 * Runs a two-photo collage editor. The "Position" extra picks one of eight layouts. A background
 * task copies the incoming "Path" files into two fixed temp files, and two zoomable views show
 * them. A bottom bar of paired select/unselect cards opens background, overlay, sticker or text
 * panels. The first three share one category grid and one item grid, and each rebinds their
 * adapters and click listeners when it opens. Long-press dialogs, gallery picks and the filter
 * screen all write back into the same temp files, which the views reload, and saving draws the
 * collage container into a JPEG and opens the share screen.
 */
package com.fendavio.oilpainting.doubleexposure.collage;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.ProgressDialog;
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
import android.support.annotation.ColorInt;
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

public class TwoCollageFrame extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener{

    /**
     * Tab icons come in pairs: the WithText variant jumps when its tab opens, the WithoutText
     * variant when that tab closes or another tab takes over. bigGear and smallGear spin in
     * opposite directions while the copy task runs.
     */
    ImageView ImageWithoutTextSticker,ImageWithTextSticker,ImageWithoutTextBackground,ImageWithTextBackground,ImageWithoutTextOverlay,ImageWithTextOverlay,bigGear,smallGear,BackgroundBlurLayer;
    /**
     * Six instances loaded from the same jump resource, so several icons can animate at once;
     * JumpForText also carries the listener that starts the text screen once its jump ends.
     */
    Animation JumpForOverlay,JumpforCatagory,JumpForView,JumpForBackground,JumpForSticker,JumpForText;
    /**
     * Taken from WantBackground for the chosen layout; it decides whether a long-press shows the
     * five-option dialog with the blur choice or the four-option one.
     */
    Boolean BackgroundNeeded;
    /**
     * rlout_background holds the background panel and is hidden for layouts 0 to 2, rlout_full_img
     * is the container rendered when saving, and processLout is the loading overlay with the
     * gears.
     */
    RelativeLayout rlout_background,rlout_full_img,processLout;
    private ImageView img_blur,img_select1,img_select2,Overlay,back;
    /**
     * Zoomable views for slot 0 and slot 1; each always loads from its StoredPath entry, so
     * overwriting that file and reloading changes the slot's picture.
     */
    SubsamplingScaleImageView img_main1,img_main2;
    /**
     * Display height in pixels, read once in onCreate; dispatchTouchEvent uses it to map touch
     * points into StickerLayout coordinates.
     */
    int Screenheight;
    /**
     * One category grid and one item grid serve the background, overlay and sticker panels, so
     * whichever Load method ran last owns their adapters and click listeners.
     */
    private TwoWayGridView gridviewForBOSTCatagory,gridviewForBOSTItem;
    /**
     * Set to 1000 and 2000 in onCreate; the shared gallery callback compares the returned code
     * against them to know which slot a picked photo replaces.
     */
    Integer RequestCodeForImageOne,RequestCodeForImageTwo;
    /**
     * Each tab has a select card and an unselect card, and the click handlers keep one of each
     * pair visible; a visible select card means that tab is open. cardViewForSelect4 is only ever
     * hidden here, since the text tab starts another screen instead of a panel.
     */
    LinearLayout cardViewForSelect1,cardViewForSelect2,cardViewForSelect3,cardViewForSelect4,cardViewForUnSelect1,cardViewForUnSelect2,cardViewForUnSelect3,cardViewForUnSelect4,layout;
    /**
     * Filled from each gallery result after clearing; both gallery callbacks take element 0 as the
     * chosen photo.
     */
    private List<PhotoInfo> mPhotoList;
    /**
     * Gallery request code for a background photo, distinct from the slot codes 1000 and 2000 and
     * from the activity request codes 1, 10 and 11.
     */
    private static int REQUESTCODEFORBACKGROUND = 150;
    TextView textViewID;
    CoreConfig coreConfig ;
    Cursor cursor;
    FunctionConfig functionConfig;
    ThemeConfig theme;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    /**
     * Source files from the "Path" extra; entry i is copied to StoredPath[i], so at most two
     * entries fit, and the copy task reads its length, so the extra must be present.
     */
    String[] Path;
    FrameLayout TextLayout,StickerLayout;
    /**
     * Indexed by the "Position" extra, default 0; a value outside 0 to 7 makes onCreate throw
     * ArrayIndexOutOfBoundsException before any view is bound.
     */
    public Integer[] mLayoutFrame = {R.layout.two_collage_frame1,R.layout.two_collage_frame2,R.layout.two_collage_frame3,R.layout.two_collage_frame4,R.layout.two_collage_frame5,R.layout.two_collage_frame6,R.layout.two_collage_frame7,R.layout.two_collage_frame8};
    /**
     * Last colour from the picker; onColorSelected stores it and sets ColorSelected to true, and a
     * gallery background pick sets ColorSelected back to false.
     */
    int color = 0;
    /**
     * onBackPressed shows its save-or-exit dialog only while save is false.
     */
    Boolean ColorSelected = false,save=false;
    /**
     * Background panel data: the category entries and the items of the chosen category. Each Load
     * method clears and rebuilds its own pair, and onResume, onPause and the text result clear all
     * six lists.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>();
    /**
     * Scratch references to the entry most recently built; each loop creates a fresh object before
     * adding it, so no entry object appears twice in a list.
     */
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems;

    /**
     * Same roles as the background lists, for the overlay panel.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<>();
    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckOItems;

    /**
     * Same roles again, for the sticker panel.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;

    /**
     * Two fixed temp files, one per slot, in a hidden folder on external storage. The copy task,
     * the gallery callback, the filter result, the blur option and the edit option all use these
     * paths, so each write replaces the slot's previous picture.
     */
    String[] StoredPath = {
            Environment.getExternalStorageDirectory()+File.separator+".pipcollagetemp"+File.separator+ "IMG1.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".pipcollagetemp"+File.separator + "IMG2.jpeg"
    };
    Toolbar toolbar;
    /**
     * Passed to the colour picker as its dialog id; onColorSelected does not check it.
     */
    private static final int DIALOG_ID = 0;
    /**
     * Parallel to mLayoutFrame: layouts 0 to 2 have no background panel, 3 to 7 do. Position 4,
     * for example, keeps rlout_background visible and gives the five-option long-press dialog.
     */
    Boolean[] WantBackground = {false,false,false,true,true,true,true,true};
    /**
     * Every StickerView added, from the text screen or the sticker grid; each sticker's delete
     * listener removes it, and the list drives focus reset and hit testing on touch-down.
     */
    List<StickerView> mStickers = new ArrayList<StickerView>();

    /**
     * Shows an ad from the ad library over this activity; onCreate calls it once, after the views
     * and tab listeners are set up.
     */
    private void loadandshowAd() {
        StartAppAd.showAd(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so these two calls come
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Every findViewById in initilizeVariables depends on the chosen layout containing those
        // ids.
        setContentView(mLayoutFrame[getIntent().getIntExtra("Position",0)]);
        BackgroundNeeded = WantBackground[getIntent().getIntExtra("Position",0)];
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");

        // initilizeVariables must run before ClickBost and every listener below, because they all
        // dereference the bound views.
        initilizeVariables();
        ClickBost();
        loadandshowAd();

        // Height of the whole display rather than of this window's content area;
        // dispatchTouchEvent treats StickerLayout as vertically centred within it.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Screenheight = displaymetrics.heightPixels;

        // Tapping empty background clears every sticker's focus.
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                resetStickersFocus();
            }
        });
         // Must be non-null before the copy task runs, because doInBackground and onPostExecute
         // both read Path.length.
         Path = getIntent().getStringArrayExtra("Path");
        // The same static background image is set for every layout; the panel is then hidden when
        // the layout has no background slot.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        if(!WantBackground[getIntent().getIntExtra("Position",0)])
            rlout_background.setVisibility(View.GONE);

        // Starts empty; each gallery callback clears and refills it.
        mPhotoList = new ArrayList<PhotoInfo>();
        mPhotoList.clear();
        // The copy runs off the main thread, while onPostExecute runs later on the main thread, so
        // everything else in onCreate has finished before the views are loaded.
        new setImageOnImageView().execute();
        RequestCodeForImageOne = 1000;
        RequestCodeForImageTwo = 2000;
        // All four tabs start closed: select cards hidden, unselect cards as laid out.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        // Theme for the gallery picker screens, built once here and reused by every picker call in
        // this class.
        theme=new ThemeConfig.Builder()
                .setEditPhotoBgTexture(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .setPreviewBg(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .setTitleBarTextColor(getResources().getColor(R.color.transpent))
                .setCropControlColor(getResources().getColor(R.color.transpent)).setTitleBarBgColor(getResources().getColor(R.color.transpent))
                .setTitleBarTextColor(getResources().getColor(R.color.white))
                .setIconFolderArrow(R.color.transpent)
                .setCheckSelectedColor(Color.BLACK)
                .build();
        imageloader = new GlideImageLoader();
        // Picker options: camera, edit, crop, rotate and preview enabled, crop and rotate writing
        // new files instead of replacing the source, and cropping not forced.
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
        JumpForSticker=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        JumpForText=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        JumpForBackground=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        JumpForOverlay=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        JumpForView=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        JumpforCatagory=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);


        // The placeholder, shown while slot 0 is empty or deleted, opens the picker for slot 0.
        // The gallery is initialised again with a new CoreConfig before each open, as at every
        // picker call in this class.
        img_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);

                // The pick returns through mOnHanlderResultCallback with RequestCodeForImageOne,
                // which routes it into slot 0.
                GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);

            }
        });
        // Slot 1 counterpart, routed by RequestCodeForImageTwo.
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

        // Long-press on slot 0 opens the option dialog for index 0; BackgroundNeeded picks which
        // variant.
        final GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                if(BackgroundNeeded)
                    ShowAlertDialogWithListviewWithBackground(0);
                else
                    ShowAlertDialogWithListviewWithoutBackground(0);
            }
        });
        // Same for slot 1, index 1.
        final GestureDetector gestureDetector2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                if(BackgroundNeeded)
                    ShowAlertDialogWithListviewWithBackground(1);
                else
                    ShowAlertDialogWithListviewWithoutBackground(1);
            }
        });
        // The detector's result is returned; when it reports the event unhandled, the view's own
        // touch handling still runs, so pan and zoom keep working alongside long-press.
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

    }

    /**
     * Wires the bottom bar. Opening a tab swaps its unselect card for its select card, closes the
     * other tabs, shows the category grid and rebinds the shared grids; tapping an open select
     * card closes the panel.
     */
    private void ClickBost() {
        // Back leaves the item grid for the category grid of whichever tab is open, testing
        // background, then overlay, then sticker; the category list is rebuilt rather than reused.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cardViewForSelect1.getVisibility()==View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemBackground();
                }
                else if(cardViewForSelect2.getVisibility()==View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemOverlay();
                }
                else if(cardViewForSelect3.getVisibility()==View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemSticker();
                }
            }
        });
        // Closing the background tab: both grids and the back button are hidden and the unselect
        // cards are shown.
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
        // Closing the overlay tab, in the same way as the background tab.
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
        // Closing the sticker tab, in the same way as the background tab.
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
        // Opening the background tab. Jump animations also play on whichever other tab was open,
        // since it is about to close, and sticker focus is cleared so no sticker stays selected
        // under the panel.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cardViewForSelect2.getVisibility()==View.VISIBLE) {
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                }
                if(cardViewForSelect3.getVisibility()==View.VISIBLE) {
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
        // Opening the overlay tab, mirroring the background handler.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                if(cardViewForSelect1.getVisibility()==View.VISIBLE) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if(cardViewForSelect3.getVisibility()==View.VISIBLE) {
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
        // Opening the sticker tab, mirroring the background handler.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithTextSticker.startAnimation(JumpForSticker);
                if(cardViewForSelect1.getVisibility()==View.VISIBLE) {
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                }
                if(cardViewForSelect2.getVisibility()==View.VISIBLE) {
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
        // The text tab opens no panel: once its jump ends, it closes the other tabs and starts the
        // text screen.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardViewForUnSelect4.startAnimation(JumpForText);
                // The listener is attached after startAnimation, but the end callback arrives
                // later on the main thread, so it is in place by then. Each tap replaces the
                // listener on the shared JumpForText instance.
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Only when both grids are visible is the item grid hidden in favour of
                        // the category grid; otherwise grid visibility is left as it was.
                        if(gridviewForBOSTItem.getVisibility()==View.VISIBLE && gridviewForBOSTCatagory.getVisibility()==View.VISIBLE)
                        {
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
                        // The text screen answers with request code 1, and onActivityResult turns
                        // its bitmap into a sticker.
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
     * Dialog for layouts with a background. Item positions follow the list order: 0 Edit, 1
     * Change, 2 Set as blur background, 3 Delete, 4 Rotate. Index selects slot 0 or 1 and is
     * captured by the click handler.
     */
    public void ShowAlertDialogWithListviewWithBackground(final int Index)
    {
        List<String> DIALOG = new ArrayList<String>();
        DIALOG.add("Edit");
        DIALOG.add("Change");
        DIALOG.add("Set as blur background");
        DIALOG.add("Delete");
        DIALOG.add("Rotate");

        // The array keeps the list order, which fixes the positions the switch below tests.
        CharSequence[] Dialog= DIALOG.toArray(new String[DIALOG.size()]);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Choose Option");


        dialogBuilder.setItems(Dialog, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                switch (item) {
                    case 0:
                        // Edit hands the slot's temp file to FilterActivity; request 10 marks slot
                        // 0 and 11 slot 1, and onActivityResult copies the edited file back over
                        // that temp file.
                        if (Index == 0) {
                            Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                            i.putExtra("image", StoredPath[0]);
                            startActivityForResult(i, 10);
                        } else {
                            Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                            i.putExtra("image", StoredPath[1]);
                            startActivityForResult(i, 11);
                        }
                        break;
                    // Change reopens the gallery with the slot's request code; the shared callback
                    // writes the new photo into the same temp file.
                    case 1:
                        if (Index == 0) {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);

                            GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);

                        }
                        else
                        {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:
                        // The old drawable is cleared first, then the slot's temp file is blurred
                        // into img_blur. NO_CACHE makes the library read the file each time, so
                        // after a replace or edit at the same path the new picture is blurred
                        // rather than a cached one.
                        img_blur.setImageDrawable(null);
                        Picasso.with(getApplicationContext()).load(new File(StoredPath[Index])).transform(new BlurTransformation(getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                        break;
                    // Delete only swaps the view for its placeholder; the temp file stays on disk
                    // until a new pick overwrites it.
                    case 3:
                        if (Index == 0) {
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else {
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        // Rotation changes only the view's orientation, not the temp file, so Edit
                        // and blur still read the unrotated picture, while a save captures the
                        // rotated view.
                        rotatePhoto(Index);
                        break;
                }
            }
        });

        AlertDialog alertDialogObject = dialogBuilder.create();

        alertDialogObject.show();
    }
    /**
     * Dialog for layouts without a background panel. Without the blur item the positions shift to
     * 0 Edit, 1 Change, 2 Delete, 3 Rotate, so this switch must follow this list, not the other
     * dialog's.
     */
    public void ShowAlertDialogWithListviewWithoutBackground(final int Index)
    {
        List<String> DIALOG = new ArrayList<String>();
        DIALOG.add("Edit");
        DIALOG.add("Change");
        DIALOG.add("Delete");
        DIALOG.add("Rotate");

        CharSequence[] Dialog= DIALOG.toArray(new String[DIALOG.size()]);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Choose Option");


        dialogBuilder.setItems(Dialog, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                switch (item) {
                    case 0:
                        if (Index == 0) {
                            Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                            i.putExtra("image", StoredPath[0]);
                            startActivityForResult(i, 10);
                        } else {
                            Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                            i.putExtra("image", StoredPath[1]);
                            startActivityForResult(i, 11);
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

                        }
                        else
                        {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(RequestCodeForImageTwo, functionConfig, mOnHanlderResultCallback);
                        }
                        break;
                    case 2:
                        if (Index == 0) {
                            img_main1.setVisibility(View.GONE);
                            img_select1.setVisibility(View.VISIBLE);
                        } else {
                            img_main2.setVisibility(View.GONE);
                            img_select2.setVisibility(View.VISIBLE);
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
     * Binds every view field the rest of the class dereferences; each of the eight layouts must
     * define these ids, or the first later call on a missing view throws NullPointerException.
     */
    private void initilizeVariables() {
        img_main1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        img_main2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        img_select1= (ImageView) findViewById(R.id.img_main_select1);
        img_select2= (ImageView) findViewById(R.id.img_main_select2);
        Overlay= (ImageView) findViewById(R.id.Overlay);
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        back= (ImageView) findViewById(R.id.back);
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);
        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardViewForSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardViewForUnSelect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardViewForUnSelect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);
        rlout_background = (RelativeLayout) findViewById(R.id.rlout_background);
        BackgroundBlurLayer= (ImageView) findViewById(R.id.BackgroundBlurLayer);
        TextLayout= (FrameLayout) findViewById(R.id.TextLayout);
        StickerLayout= (FrameLayout) findViewById(R.id.StickerLayout);
        processLout= (RelativeLayout) findViewById(R.id.processLout);
        bigGear= (ImageView) findViewById(R.id.bigGear);
        smallGear= (ImageView) findViewById(R.id.smallGear);
        layout= (LinearLayout) findViewById(R.id.BannerAd);

        ImageWithoutTextSticker= (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker= (ImageView) findViewById(R.id.ImageWithTextSticker);

        ImageWithoutTextBackground= (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground= (ImageView) findViewById(R.id.ImageWithTextBackground);

        ImageWithoutTextOverlay= (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay= (ImageView) findViewById(R.id.ImageWithTextOverlay);

    }
    /**
     * Handles three request codes: 1 from the text screen, and 10 and 11 from FilterActivity for
     * slot 0 and slot 1. Any result other than RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    resetStickersFocus();
                    // The text screen returns encoded image bytes under "Bitmap". If they do not
                    // decode, no sticker is added, but the tab reset below still runs.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    if (bitmap != null) {
                        // Built as in the sticker grid handler: the new sticker is added to
                        // StickerLayout, given the bitmap and tracked in mStickers, and it removes
                        // itself from that list when deleted.
                        final StickerView stickerView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP , R.id.StickerLayout);
                        StickerLayout.addView(stickerView, params);
                        stickerView.setWaterMark(bitmap);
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
                    // Returning from the text screen leaves every tab closed, all six panel lists
                    // empty and both grids hidden.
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
                if (resultCode == Activity.RESULT_OK) {
                    // FilterActivity reports the edited file as a URI string under "ImageUri";
                    // only its path part is used, so that path must name a readable local file.
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String EditedFile = ImageUri.getPath();
                    File source = new File(EditedFile);
                    File destination = new File(StoredPath[0]);
                    try {
                        // A failed copy is only printed, and the reload below then shows whatever
                        // the temp file holds.
                        FileUtils.copyFile(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Reloading from the same path picks up the copied file.
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));
                }
            } else if (requestCode == 11) {
                if (resultCode == Activity.RESULT_OK) {
                    // Slot 1 counterpart of request 10, writing StoredPath[1] and reloading
                    // img_main2.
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
            }
        }
    }
    /**
     * The menu resource provides the save item handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }
    /**
     * The save item runs saveimage and returns false; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()) {
            case R.id.save:
                saveimage();
                b=false;
                break;
            default:
                b= super.onOptionsItemSelected(item);

        }
        return b;
    }
    /**
     * Renders the collage container to a JPEG under external storage in a folder named after the
     * app, then opens the share screen and finishes. The file name has second resolution, so two
     * saves within the same second write the same path. The folder is created when absent; if the
     * stream still cannot be opened, FileNotFoundException is thrown and nothing after it runs.
     */
    private void saveimage() {
        // Focus is cleared on every sticker before the capture, so each is drawn unfocused.
        resetStickersFocus();
        try {
            FileOutputStream fos;

            // Draws rlout_full_img and its children at their on-screen size.
            Bitmap bitmap = viewToBitmap(rlout_full_img);

            File file;
            Date date = new Date();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

            String localTime = sdf.format(date);
            String appname = getResources().getString(R.string.app_name);
            // The path follows external storage / app_name string / yyyy-MM-dd_HH-mm-ss.jpeg, the
            // name coming from the app_name resource.
            String path = Environment.getExternalStorageDirectory() + "/" + appname + "/" + localTime + ".jpeg";

            // Creates the app folder when absent; when it already exists mkdirs returns false and
            // the save carries on.
            new File(path).getParentFile().mkdirs();
            fos = new FileOutputStream(path);

            // Quality 100 is the highest JPEG setting; the stream is closed right after writing.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            file = new File(path);

            // Announces the new file to the media scanner so gallery apps list it.
            Intent intent =
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);

            Toast.makeText(TwoCollageFrame.this.getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            Intent i=new Intent(getApplicationContext(), ShareActivitySingle.class);
            i.putExtra("ImagePath",path);
            startActivity(i);
            // Finishing after starting the share screen means leaving that screen does not return
            // to this editor.
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        // While save is false, a dialog offers Save or Exit. Save writes the collage as saveimage
        // does, then turns the same dialog into a success prompt with Share or Not now; Share, Not
        // now and Exit all finish this activity. With save true, back does nothing, since
        // super.onBackPressed is not called.
        if(!save) {
            new SweetAlertDialog(TwoCollageFrame.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            // Same capture and file naming as saveimage, with the same one-second
                            // name resolution.
                            resetStickersFocus();
                            Bitmap bitmap = viewToBitmap(rlout_full_img);

                            Date date = new Date();
                            final String path;
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            String localTime = sdf.format(date);
                            String appname=getResources().getString(R.string.app_name);
                            path = Environment.getExternalStorageDirectory() + "/"+appname+"/"  + localTime + ".jpeg";
                            // Unlike saveimage, a stream that cannot be opened shows a toast and
                            // returns, leaving the dialog on screen.
                            FileOutputStream fos = null;
                            try {
                                new File(path).getParentFile().mkdirs();
                                fos = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            final File file = new File(path);

                            Intent intent =
                                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(file));
                            sendBroadcast(intent);

                            Toast.makeText(TwoCollageFrame.this.getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

                            // The open dialog is reused: new texts and listeners, then
                            // changeAlertType switches it to the success style.
                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // The dialog is cancelled first, so it is closed
                                            // before this activity finishes.
                                            sDialog.cancel();
                                            Intent i = new Intent(TwoCollageFrame.this.getApplicationContext(), ShareActivitySingle.class);
                                            i.putExtra("ImagePath", path);
                                            startActivity(i);
                                            TwoCollageFrame.this.finish();
                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            TwoCollageFrame.this.finish();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                    .setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            TwoCollageFrame.this.finish();
                        }
                    })
                    .show();
        }
    }
    /**
     * The view must already be laid out. A width or height of 0 makes Bitmap.createBitmap throw.
     */
    public Bitmap viewToBitmap(View view) {
        // ARGB_8888 takes four bytes per pixel, so a 1080 by 1080 view needs 1080 × 1080 × 4 =
        // 4,665,600 bytes.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // draw renders the view and its children into the bitmap through the canvas.
        view.draw(c);
        return b;
    }

    /**
     * Request code 1 ties this call to the sticker-adding branch of onActivityResult; the fade
     * transition applies to the text screen's entry.
     */
    public void getsText()
    {
        Intent i = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(i,1);
        overridePendingTransition(R.anim.activity_fade_in,R.anim.activity_fade_out);
    }
    /**
     * Fills the shared category grid with background categories, each tagged with its index as ID,
     * and binds both grids' click listeners for the background panel. Category 0 picks a gallery
     * photo, 1 opens the colour picker, 2 and 3 list preset backgrounds.
     */
    private void LoadCatagoryAndItemBackground() {
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();
        //load Catagory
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
                textViewID = (TextView) view.findViewById(R.id.IDText);
                ArrayListForCheckBItems.clear();
                {
                    // Position 0: gallery pick with REQUESTCODEFORBACKGROUND, answered by
                    // mOnHanlderResultCallbackForBG.
                    if (position == 0) {
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                .build();
                        GalleryFinal.init(coreConfig);
                        GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);
                    } else if (position == 1) {
                        // The chosen colour arrives in onColorSelected, since this activity is the
                        // picker's listener; the fragment is shown through the framework fragment
                        // manager to match android.app.DialogFragment.
                        ColorPickerDialogFragment f  = ColorPickerDialogFragment
                                .newInstance(
                                        DIALOG_ID,
                                        null,
                                        null,
                                        Color.BLACK,
                                        true);

                        f.setStyle(DialogFragment.STYLE_NORMAL,
                                R.style.Theme_AppCompat_Light_Dialog);
                        f.show(getFragmentManager(), "d");
                    } else if (position == 2) {
                        // Thumb and original arrays are read at the same index, so each original
                        // array must be at least as long as its thumb array. Every item gets type
                        // true, which the item click listener requires before applying it.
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
                        // Here the grid switch runs inside the loop, once per entry, ending in the
                        // same state as position 2; with an empty array the category grid stays
                        // shown, whereas position 2 still switches to an empty item grid.
                        for (int i = 0; i < AllStaticData.RBackgtoundTwoThumb.length; i++) {
                            arrayListForCheckBItems = new ArrayListForCheckBOSTItem();
                            arrayListForCheckBItems.setID("1");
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
            }
        });
        // Shows the chosen full-size background; setImageResource leaves any colour from the
        // picker in place as the view's background behind the image.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if(ArrayListForCheckBItems.get(position).getType()) {
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());
                }
            }
        });
    }
    /**
     * Overlay panel: category 0 puts the none drawable on Overlay, categories 1 and 2 list preset
     * overlays, and an item click puts its full-size image on Overlay.
     */
    private void LoadCatagoryAndItemOverlay() {
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();
        //load Catagory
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
                {
                    if (position == 0) {
                        Overlay.setImageResource(R.drawable.none);
                    } else if (position == 1) {
                        // Grid switching runs once per entry, as in background category 3, so an
                        // empty array leaves the category grid shown.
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
            }
        });
        // Only items with type true apply; every item built in this method has it.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if (ArrayListForCheckOItems.get(position).getType())
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());

            }
        });
    }
    /**
     * Sticker panel: categories 0 and 1 list preset stickers, and each item click adds a new
     * StickerView, so tapping the same item twice gives two independent stickers.
     */
    private void LoadCatagoryAndItemSticker() {
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();
        //load Catagory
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

                // Unlike the other panels, category 0 here already lists items; there is no none
                // or gallery entry.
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
                        Log.e("1","1");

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
                        Log.e("2","2");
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

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.StickerLayout);
                params.addRule(RelativeLayout.ALIGN_TOP , R.id.StickerLayout);
                StickerLayout.addView(stickerView,params);

                // The full-size resource is decoded again on every tap, with no bitmap shared
                // between stickers.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal());
                stickerView.setWaterMark(bitmap);
                mStickers.add(stickerView);

                // Keeps mStickers in step with the screen, so focus reset and hit testing skip
                // deleted stickers.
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
     * Every return to this screen, including from the gallery, filter and text screens, starts
     * with every tab closed, the panel lists empty and both grids hidden.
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
    @Override
    protected void onPause() {
        // onPause applies the same reset, so the bar is already closed while another screen covers
        // this one.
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
    /**
     * Clearing the image drawable lets the background colour show through; the dialog id is not
     * checked.
     */
    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        img_blur.setImageDrawable(null);
        img_blur.setBackgroundColor(color);
        this.color=color;
        ColorSelected=true;
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }
    /**
     * Copies the incoming files into the temp paths off the main thread, then loads them into the
     * slot views. The view arrays are filled when the task is constructed, which happens in
     * onCreate after initilizeVariables, so they hold bound views.
     */
    public class setImageOnImageView extends AsyncTask<Void,Void,Void>
    {
        SubsamplingScaleImageView ArrayImagesMain[] = {img_main1,img_main2};
        ImageView ArrayImageSelect[] = {img_select1,img_select2};
        ProgressDialog pDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the loading overlay and turns the gears in opposite directions; a listener set
            // in onPostExecute stops them.
            processLout.setVisibility(View.VISIBLE);
            Animation ClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation AntiClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(ClockWise);
            smallGear.startAnimation(AntiClockWise);


        }

        @Override
        protected Void doInBackground(Void... params) {
            // Entry i goes to StoredPath[i], so more than two entries would throw
            // ArrayIndexOutOfBoundsException. A failed copy is only printed, and the slot later
            // shows whatever its temp file holds.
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Slots at or beyond Path.length keep their placeholder. With one path, for example,
            // slot 0 shows its image and carries the listener, while slot 1 stays empty.
            for (int i = 0; i < ArrayImageSelect.length; i++) {
                if (i < Path.length) {
                    ArrayImagesMain[i].setImage(ImageSource.uri(StoredPath[i]));
                    ArrayImagesMain[i].setVisibility(View.VISIBLE);
                    ArrayImageSelect[i].setVisibility(View.GONE);
                    // hide the loading gears once the last image has loaded
                    if (i == Path.length - 1) {
                        // Only the last slot's load, or its load error, hides the overlay.
                        // With an empty Path no listener is set at all.
                        ArrayImagesMain[i].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {

                            }

                            @Override
                            public void onImageLoaded() {
                                // Load finished: both gear animations stop before the overlay is
                                // hidden.
                                bigGear.clearAnimation();
                                smallGear.clearAnimation();
                                processLout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onPreviewLoadError(Exception e) {

                            }

                            @Override
                            public void onImageLoadError(Exception e) {
                                // A failed load also stops the gears and hides the overlay, so the
                                // screen is not left covered.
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
    /**
     * Handles picks for both slots. The chosen file is decoded in full, re-encoded as JPEG at
     * quality 100 into the slot's temp file, and the view is reset and reloaded from it. A file
     * that will not decode, or a temp file that cannot be opened, shows a toast and leaves the
     * slot as it was.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);

            // Element 0 is taken as the chosen photo; an empty result list would throw
            // IndexOutOfBoundsException here.
            String PathForImage = mPhotoList.get(0).getPhotoPath();
            if(reqeustCode==RequestCodeForImageOne){
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // mkdir creates only this one folder level under external storage.
                    String path = Environment.getExternalStorageDirectory()+ File.separator + ".pipcollagetemp";
                    File outDir = new File(path);
                    if (!outDir.exists()) {
                        outDir.mkdir();
                    }
                    // This is the same file as StoredPath[0], so the reload below shows the new
                    // photo.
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
                    img_select1.setVisibility(View.GONE);
                    img_main1.setVisibility(View.VISIBLE);
                    // recycle resets the view so setImage starts a fresh load from the overwritten
                    // file.
                    img_main1.recycle();
                    img_main1.setImage(ImageSource.uri(StoredPath[0]));

                }
            }
            else if(reqeustCode==RequestCodeForImageTwo){

                Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                if (bitmap == null) {
                    Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                    return;
                }
                String path = Environment.getExternalStorageDirectory()+ File.separator + ".pipcollagetemp";
                File outDir = new File(path);
                if (!outDir.exists()) {
                    outDir.mkdir();
                }
                // Same file as StoredPath[1].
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

        }
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Failures only show the library's message; the slot is left unchanged.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Background pick: loads the chosen file into img_blur and marks the background as no longer a
     * picker colour.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);

            String PathForImage = mPhotoList.get(0).getPhotoPath();
            if(reqeustCode==REQUESTCODEFORBACKGROUND)
            {
                if (resultList != null)
                {
                    // NO_CACHE makes each pick read the file from disk rather than from the memory
                    // cache.
                    Picasso.with(getApplicationContext()).load(new File(PathForImage)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                    ColorSelected=false;
                }
            }

        }
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Unfocuses every tracked sticker; called before adding a sticker, on tab changes, before
     * saving and before hit testing picks a sticker.
     */
    private void resetStickersFocus() {
        for (StickerView view : mStickers) {
            view.setFocusable(false);
        }
    }


    /**
     * On each touch-down, every sticker whose content rectangle holds the touch point gets focus
     * and comes to the front; the event then always goes on to normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // x is used as is, so StickerLayout is taken to start at the left edge. For y,
            // Screenheight 1920 and a layout height of 1080 give an offset of 960 − 540 = 420, so
            // a touch at y 1000 is tested at 580.
            int x = (int) ev.getX();
            // shift the touch point into the vertically centred sticker layout
            int y = (int) ev.getY()-(Screenheight/2 - StickerLayout.getHeight()/2);
            // The loop does not stop at a match, so when stickers overlap, the last matching one
            // in mStickers ends up focused and in front.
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
     * Adds 90 degrees to the slot's view orientation modulo 360, cycling 0, 90, 180, 270 and back
     * to 0; Index 0 or 1 picks the slot.
     */
    private void rotatePhoto(int Index)
    {
        SubsamplingScaleImageView ArrayImagesMain[] = {img_main1,img_main2};
        ArrayImagesMain[Index].setOrientation((ArrayImagesMain[Index].getOrientation() + 90) % 360);
    }
}
