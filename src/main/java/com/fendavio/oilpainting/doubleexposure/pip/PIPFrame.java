/*
 * Shows one photo inside one of ten picture-in-picture frame layouts, over a blurred copy of the
 * same photo, and lets the user add bitmap and text stickers before flattening the frame to a
 * JPEG. onCreate picks the layout from the "position" extra and wires the views. It then copies
 * the file named by the "Path" extra into the fixed temp file StoredPath on a background task and
 * loads that file into both the zoomable main image and the blur layer. A long press on the main
 * image offers edit, replace, re-blur and rotate; each path ends by rewriting StoredPath or
 * reloading from it, so that file is the shared state behind every image view here. Stickers from
 * the grids or from the text editor are tracked in mStickers for focus and hit testing. Saving
 * draws the frame container into a bitmap, writes it under an app-named folder, asks the media
 * scanner to index it and opens the share screen.
 */
package com.fendavio.oilpainting.doubleexposure.pip;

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
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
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
import cn.finalteam.galleryfinal.utils.Logger;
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

public class PIPFrame extends AppCompatActivity {

    /**
     * Indexed by the "position" intent extra in onCreate, so valid positions are 0 to 9 and a
     * missing extra selects pip_frame1; any other value makes the array access throw.
     */
    public Integer[] mLayoutFrame = {R.layout.pip_frame1, R.layout.pip_frame2,
            R.layout.pip_frame3, R.layout.pip_frame4, R.layout.pip_frame5,
            R.layout.pip_frame6, R.layout.pip_frame7, R.layout.pip_frame8,
            R.layout.pip_frame9, R.layout.pip_frame10,    };
    ImageView BackgroundBlurLayer;
    FrameLayout TextLayout;
    FrameLayout StickerLayout;
    TextView textViewID;
    String Path;
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;
    private TwoWayGridView gridviewForBOSTCatagory;
    private TwoWayGridView gridviewForBOSTItem;
    private ImageView back;
    LinearLayout cardViewForSelect1;
    LinearLayout cardViewForSelect2;
    LinearLayout cardViewForUnSelect1;
    Animation JumpForSticker;
    Animation JumpForText;
    ImageView ImageWithoutTextSticker;
    ImageView ImageWithTextSticker;
    LinearLayout cardViewForUnSelect2;
    /**
     * Becomes true only in saveimage; onBackPressed shows its save-or-exit dialog only while this
     * is false, and when it is true the back press does nothing because super.onBackPressed is
     * never called.
     */
    Boolean save = false;
    SubsamplingScaleImageView img_main;
    RelativeLayout rlout_full_img;
    ImageView img_blur;
    private List<PhotoInfo> mPhotoList;
    /**
     * Assigned 1000 in onCreate, passed to GalleryFinal when the gallery is opened, and compared
     * again in the result callback to recognise that request.
     */
    Integer RequestCodeForImageOne;
    Cursor cursor;
    /**
     * Single working copy of the framed photo in a hidden folder on external storage; the startup
     * copy, the gallery replacement and the filter result all overwrite this same file, and the
     * main image, the blur layer and the filter screen all read from it.
     */
    String StoredPath = Environment.getExternalStorageDirectory()
            + File.separator
            + ".pipcollagetemp"
            + File.separator
            + "IMG1.jpeg";
    RelativeLayout processLout;
    ImageView bigGear;
    ImageView smallGear;
    Toolbar toolbar;
    /**
     * Backing lists for the two sticker grids; the adapters are built over these instances, so
     * clearing them here also empties what the grids would show.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    private ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();
    ImageLoader imageloader;
    ThemeConfig theme;
    FunctionConfig functionConfig;
    CoreConfig coreConfig;
    GlidePauseOnScrollListener pauseOnScrollListener;
    /**
     * Every sticker view currently on the sticker layer; entries are removed through each
     * sticker's delete listener, and the list drives both focus reset and touch hit testing.
     */
    List<StickerView> mStickers = new ArrayList<>();
    /**
     * Full display height in pixels, captured once in onCreate and used by dispatchTouchEvent to
     * shift touch points into sticker-layer coordinates.
     */
    int Screenheight;
    LinearLayout layout;

    private void loadandshowAd() {
        StartAppAd.showAd(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this and the fullscreen
        // flags come before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The frame layout is chosen here, so every id looked up later in initilizeVariables must
        // exist in each of the ten frame layouts.
        setContentView(mLayoutFrame[getIntent().getIntExtra("position", 0)]);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only because the toolbar was installed as the action bar
        // on the line above.
        getSupportActionBar().setTitle("PIP Photo");

        Logger.print("PIP...oncreate");

        // Views are looked up first because ClickBost attaches listeners to them and would fail on
        // unassigned fields if the order were swapped.
        initilizeVariables();
        ClickBost();
        loadandshowAd();

        // Must be read before the background task starts below, since doInBackground copies from
        // this path.
        Path = getIntent().getStringExtra("Path");


        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);

        // The decorative background image comes from a shared static resource id rather than from
        // the photo.
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);


        // The height is taken from the default display metrics, not from the content view, so it
        // includes areas outside this activity's layout.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        Screenheight = displaymetrics.heightPixels;

        // Tapping the background clears focus from every sticker, which is how the user deselects
        // them.
        BackgroundBlurLayer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                resetStickersFocus();
            }

        });

        // Only the unselected panel buttons start visible; onResume applies the same state again
        // before the screen is shown.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);

        // Starts copying the source into StoredPath; the gear overlay stays up until the main
        // image reports it has loaded or failed.
        new setImageOnImageView().execute();

        mPhotoList = new ArrayList<>();
        mPhotoList.clear();
        RequestCodeForImageOne = 1000;
        // Theme for the GalleryFinal picker, used later when "Change" re-initialises the gallery.
        theme = new ThemeConfig.Builder()
                .setEditPhotoBgTexture(getApplicationContext().getResources().getDrawable(R.drawable.background_image)).setPreviewBg(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .setTitleBarTextColor(getResources().getColor(R.color.transpent))
                .setCropControlColor(getResources().getColor(R.color.transpent))
                .setTitleBarBgColor(getResources().getColor(R.color.transpent))
                .setTitleBarTextColor(getResources().getColor(R.color.white)).setIconFolderArrow(R.color.transpent).setCheckSelectedColor(Color.BLACK)
                .build();

        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        // Picker options: camera, edit, crop, rotate and preview are enabled, and crop and rotate
        // are set not to replace the source file.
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
        // A long press anywhere on the main image opens the options dialog for image index 0, the
        // only index this activity uses.
        final GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(0);
            }
        });
        img_main.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the detector's result means events it does not claim still reach the
                // image view's own handling, so pan and zoom keep working alongside the long
                // press.
                return gestureDetector1.onTouchEvent(event);

            }
        });
        // Two separate animation instances are loaded so that the end listener attached to
        // JumpForText never fires when the sticker button's jump plays.
        JumpForSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);


    }

    /**
     * Wires the toolbar-panel buttons: back returns from the item grid to the category grid, the
     * first select/unselect pair closes or opens the sticker panel, and the second unselected
     * button opens the text editor once its jump animation ends.
     */
    private void ClickBost() {
        Logger.print("PIP...ClickBost");

        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                // Going back rebuilds the category list from scratch, because the lists may have
                // been cleared by onResume or onPause in the meantime.
                LoadCatagoryAndItemSticker();
            }
        });

        // Closing the sticker panel hides all three grid controls and restores both unselected
        // buttons.
        cardViewForSelect1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageWithoutTextSticker.startAnimation(JumpForSticker);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);


                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);


            }

        });

        // Opening the sticker panel loads the categories, shows the category grid and returns the
        // text button to its unselected state.
        cardViewForUnSelect1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                ImageWithTextSticker.startAnimation(JumpForSticker);
                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);


                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();


                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                resetStickersFocus();

            }
        });

        cardViewForUnSelect2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                cardViewForUnSelect2.startAnimation(JumpForText);
                // An Animation holds a single listener, so setting it on every click replaces the
                // previous one and the text editor opens once per jump, only after it has
                // finished.
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Launches the text editor for a result with request code 1, then
                        // collapses every sticker control so the panel is closed when the user
                        // returns.
                        getsText();
                        gridviewForBOSTItem.setVisibility(View.GONE);
                        back.setVisibility(View.GONE);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        cardViewForSelect1.setVisibility(View.GONE);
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
     * Looks up every view the activity touches; findViewById returns null for any id the chosen
     * frame layout lacks, and that null would only surface when the field is used.
     */
    private void initilizeVariables() {
        img_main = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);

        back = (ImageView) findViewById(R.id.back);

        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);

        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);

        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        TextLayout = (FrameLayout) findViewById(R.id.TextLayout);
        StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);

        processLout = (RelativeLayout) findViewById(R.id.processLout);

        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);

        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);
        layout = (LinearLayout) findViewById(R.id.BannerAd);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        // The save menu supplies the item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // Saving consumes the press directly instead of passing it to the superclass.
            case R.id.save:
                saveimage();
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Flattens the framed photo with its stickers into a JPEG, records it with the media scanner
     * and hands it to the share screen; focus is cleared first so every sticker is drawn
     * unfocused.
     */
    private void saveimage() {
        resetStickersFocus();
        try {
            // The whole frame container is captured, so the blur layer, main image, stickers and
            // text all end up in the output.
            Bitmap bitmap = viewToBitmap(rlout_full_img);

            Date date = new Date();
            // The pattern gives names such as yyyy-MM-dd_HH-mm-ss.jpeg with underscores and
            // hyphens only, and two saves within the same second produce the same name and the
            // later write replaces the earlier file.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String FileName = dateFormat.format(date)+".jpeg";
            String appname = getResources().getString(R.string.app_name);
            // The date is formatted twice from the same Date object, so FileName and the file part
            // of path always match; the folder is named after the app name string.
            String path = Environment.getExternalStorageDirectory() +"/"+appname+"/" + dateFormat.format(date) + ".jpeg";
            // mkdirs creates the app folder on first save; when it already exists the call returns
            // false, and that result is not checked.
            new File(path).getParentFile().mkdirs();
            FileOutputStream output = new FileOutputStream(path);
            // Quality 100 gives the largest JPEG; JPEG has no alpha, so any transparent area of
            // the captured view is written without transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.close();
            File file = new File(path);

        // The scanner broadcast lets gallery apps list the new file without waiting for a full
        // media rescan.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        sendBroadcast(intent);

        Toast.makeText(getApplicationContext(), "Image Saved in " +file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // The saved flag is set before leaving, and finish closes this editor so the back
            // button on the share screen does not return here.
            save = true;
            Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);

            i.putExtra("ImagePath", path);
            i.putExtra("FileName", FileName);
            startActivity(i);

            finish();



        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The bitmap is sized to the view's current width and height, so the view must already be laid
     * out; createBitmap throws on a zero size. A 1080 by 1350 view gives 1,458,000 pixels at 4
     * bytes each, about 5.8 MB.
     */
    public Bitmap viewToBitmap(View view) {

        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);
        // draw renders the view and all its children into the canvas, which is how the stickers
        // and text reach the saved image.
        view.draw(c);
        return b;

    }

    /**
     * Handles three request codes: 1 returns a text sticker as encoded bytes, 10 returns an image
     * URI for the blur layer, and 11 returns the FilterActivity result that replaces the working
     * copy. Results other than RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    resetStickersFocus();
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    // decodeByteArray returns null for bytes it cannot decode, in which case no
                    // sticker is added but the panels are still reset below.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    if (bitmap != null) {
                        final StickerView stickerView = new StickerView(getApplicationContext());

                        // Each sticker view is sized to match its parent, the sticker layer.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(stickerView, params);
                        stickerView.setWaterMark(bitmap);
                        mStickers.add(stickerView);
                        // The delete listener keeps mStickers in step with the views on screen;
                        // the contains check makes a repeated delete of the same sticker a no-op.
                        stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView DeletedSticker) {
                                if (mStickers.contains(DeletedSticker)) {
                                    mStickers.remove(DeletedSticker);
                                }
                            }
                        });
                    }

                    cardViewForUnSelect1.setVisibility(View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(View.VISIBLE);

                    // Emptying both lists and hiding the grids leaves the panel closed after the
                    // text editor returns.
                    ArrayListForCheckSItems.clear();
                    ArrayListForCheckSCatagory.clear();


                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                }
            } else if (requestCode == 10) {
                if (resultCode == RESULT_OK) {
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    // Clearing the drawable first makes ImageView reload even when the returned
                    // URI equals the one it already shows, since setImageURI skips an unchanged
                    // URI.
                    img_blur.setImageDrawable(null);
                    img_blur.setImageURI(ImageUri);
                }
            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    // The edited file is copied over StoredPath so later blur, edit and save steps
                    // work on the edited version.
                    String EditedFile = ImageUri.getPath();

                    File source = new File(EditedFile);
                    File destination = new File(StoredPath);
                    try {
                        FileUtils.copyFile(source, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Edit not applied", Toast.LENGTH_LONG).show();
                    }

                    // Reload runs even when the copy failed, in which case the previous working
                    // copy is shown again.
                    img_main.setImage(ImageSource.uri(StoredPath));

                }
            }
        }
    }

    /**
     * While nothing has been saved, back opens a two-step dialog: Save writes the image and turns
     * the dialog into a share prompt, and Exit closes without saving.
     */
    @Override
    public void onBackPressed() {


        if (save == false) {

            new SweetAlertDialog(PIPFrame.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            // Same capture and write steps as saveimage, except that no FileName
                            // extra is passed on to the share screen.
                            resetStickersFocus();
                            Bitmap bitmap = viewToBitmap(rlout_full_img);
                            Date date = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            String appname = getResources().getString(R.string.app_name);
                            final String path = Environment.getExternalStorageDirectory() +"/"+appname+"/"+ dateFormat.format(date) + ".jpeg";
                            FileOutputStream output = null;
                            try {
                                new File(path).getParentFile().mkdirs();
                                output = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                                // Returning here leaves the dialog open in its warning state, so
                                // the user can try again or exit.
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

                            Toast.makeText(getApplicationContext(), "Image Saved in " +file.getAbsolutePath(), Toast.LENGTH_LONG).show();

                            // The same dialog instance is reconfigured into a success prompt, and
                            // its confirm listener is replaced, so a second press shares instead
                            // of saving again.
                            sDialog
                                    .setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // The dialog is cancelled before the share screen
                                            // starts and this activity finishes.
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

                                            // "Not now" just closes the editor; the image has
                                            // already been written.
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
                            // Exit closes without writing anything.
                            finish();
                        }
                    })
                    .show();

        }

    }

    /**
     * Options dialog for a long-pressed image; the four labels map to switch cases 0 to 3 by
     * position. Edit, change and blur act only when Index is 0, while rotate applies regardless of
     * Index.
     */
    public void ShowAlertDialogWithListview(final int Index) {
        List<String> DIALOG = new ArrayList<>();

        DIALOG.add("Edit");
        DIALOG.add("Change");
        DIALOG.add("Set as blur background");
        DIALOG.add("Rotate");


        final CharSequence[] Dialog = DIALOG.toArray(new String[DIALOG.size()]);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Choose Option");
        dialogBuilder.setItems(Dialog, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        if (Index == 0) {
                            Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                            // FilterActivity receives the working copy's path, and its result
                            // returns with request code 11.
                            i.putExtra("image", StoredPath);
                            startActivityForResult(i, 11);
                        }
                        break;
                    case 1:
                        if (Index == 0) {
                            // GalleryFinal is initialised with a fresh CoreConfig each time, so it
                            // is always configured before openGallerySingle runs.
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                    .setFunctionConfig(functionConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);

                            // The picked photo comes back through mOnHanlderResultCallback tagged
                            // with request code 1000.
                            GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);


                        }
                        break;
                    case 2:
                        if (Index == 0) {
                            img_blur.setImageDrawable(null);

                            // NO_CACHE is used because StoredPath keeps the same name while its
                            // contents change, so a cached bitmap for that file could show an
                            // earlier photo.
                            Picasso.with(getApplicationContext()).load(new File(StoredPath))
                                    .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .into(img_blur);
                        }
                        break;
                    case 3:
                        // Rotation steps 90 degrees clockwise and wraps: 0, 90, 180, 270, then 270
                        // plus 90 is 360, and 360 mod 360 returns it to 0.
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);

                        break;
                }
            }
        });
        AlertDialog alertDialogObject = dialogBuilder.create();
        alertDialogObject.show();
    }


    /**
     * Opens the text editor for request code 1; its encoded bitmap result becomes a sticker in
     * onActivityResult.
     */
    public void getsText() {
        Intent i = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(i, 1);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Rebuilds the category list from the static thumbnail array, giving each entry its index as a
     * string id, then rebinds the category adapter and both click listeners on every call.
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
            public void onItemClick(TwoWayAdapterView<?> adapterView, View view, int position, long id) {

                textViewID = (TextView) view.findViewById(R.id.IDText);

                // Only category positions 0 and 1 fill the item list; any other position just
                // empties it and leaves the category grid showing.
                ArrayListForCheckSItems.clear();
                if (position == 0) {
                    for (int i = 0; i < AllStaticData.RStickerOneThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[i]);
                        // Thumbnail and original arrays are read at the same index, so each
                        // original array must be at least as long as its thumbnail array.
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);

                        // Swaps the category grid for the item grid and shows the back button,
                        // which reverses this swap.
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        gridviewForBOSTItem.setAdapter(new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems));
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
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
                    }
                }
            }
        });

        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> adapterView, View view, int position, long id) {

                // Existing stickers lose focus so only the new one is active.
                resetStickersFocus();
                final StickerView stickerView = new StickerView(getApplicationContext());

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                StickerLayout.addView(stickerView, params);

                // The position indexes ArrayListForCheckSItems directly, so that list must still
                // match what the item grid shows; decodeResource loads the full-size original, not
                // the thumbnail.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        ArrayListForCheckSItems.get(position).getDrawableOrignal());
                stickerView.setWaterMark(bitmap);
                mStickers.add(stickerView);
                stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    @Override
                    public void onDelete(StickerView DeletedSticker) {
                        if (mStickers.contains(DeletedSticker)) {
                            mStickers.remove(DeletedSticker);
                        }
                    }
                });

            }
        });
    }

    @Override
    protected void onResume() {

        // Each time the activity comes back, the sticker and text panels are reset to closed, with
        // both lists emptied, whichever screen it returns from.
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);

        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();

        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);

        super.onResume();
    }

    @Override
    protected void onPause() {

        // Same closed state as onResume, applied on the way out so the panels are already closed
        // when the screen is shown again.
        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);

        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();

        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);

        super.onPause();
    }


    /**
     * Receives the gallery pick: decodes the first photo at full size and re-encodes it as JPEG
     * into the same file as StoredPath. It then clears the main image's current state and reloads
     * it from that file.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            String PathForImage = mPhotoList.get(0).getPhotoPath();

            if (reqeustCode == RequestCodeForImageOne && resultList != null) {

                // decodeFile returns null when the path cannot be decoded, and then the working
                // copy is left untouched.
                Bitmap bitmap = BitmapFactory.decodeFile(PathForImage);
                if (bitmap == null) {
                    Toast.makeText(getApplicationContext(), "Image not loaded", Toast.LENGTH_LONG).show();
                    return;
                }
                String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                File outDir = new File(path);
                // mkdir creates only this one folder level, under external storage.
                if (!outDir.exists()) {
                    outDir.mkdir();
                }
                File newFile = new File(path + File.separator
                        + "IMG1" + ".jpeg");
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

                img_main.setVisibility(View.VISIBLE);
                // recycle drops the tiles and state of the previous image before the overwritten
                // file is loaded again.
                img_main.recycle();
                img_main.setImage(ImageSource.uri(StoredPath));


            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The library's error message is shown as is.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Unfocuses every tracked sticker; called before saving, before adding a sticker, on
     * background taps and before a touched sticker takes focus.
     */
    private void resetStickersFocus() {

        for (StickerView stickerView : mStickers) {
            stickerView.setFocusable(false);
        }
    }

    /**
     * Runs before any child view sees the touch, so stickers can take focus even when the touch
     * lands on a view beneath them. Normal dispatch always continues afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            // Shift the touch into sticker layout coordinates, taking the layout as vertically centred
            int y = (int) ev.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
            // On a 1920-pixel screen with a 1080-pixel sticker layer the shift is 960 minus 540,
            // so a touch at y 1000 is tested at 580. Every sticker containing the point takes
            // focus in turn, so with overlapping stickers the last one in the list keeps focus and
            // ends on top.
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
     * Copies the source photo into the working file off the main thread while a spinning-gear
     * overlay shows. It then loads the copy into the main image and, once that image is loaded,
     * blurs the same file into the blur layer.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

            Logger.print("PIP...onPreExecute");
            super.onPreExecute();
            // The two gears spin in opposite directions until a load callback clears their
            // animations.
            processLout.setVisibility(View.VISIBLE);
            Animation ClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation AntiClockWise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(ClockWise);
            smallGear.startAnimation(AntiClockWise);
        }


        @Override
        protected Void doInBackground(Void... params) {
            Logger.print("PIP...doInBackground");
            File source = new File(Path);

            File destination = new File(StoredPath);

            try {
                // A failed copy is only printed; onPostExecute still loads StoredPath, which then
                // holds whatever was there before, or nothing, and a failed load takes the error
                // path below.
                FileUtils.copyFile(source, destination);
            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Logger.print("PIP...onPostExecute");

            img_main.setImage(ImageSource.uri(StoredPath));
            // The overlay is hidden once the image has loaded or failed to load.
            img_main.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                }

                @Override
                public void onImageLoaded() {

                    // The blur is built from the same working file, not from the source path, and
                    // skips the memory cache because that file is overwritten by later edits.
                    Picasso.with(getApplicationContext()).load(new File(StoredPath))
                            .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(img_blur);
                    bigGear.clearAnimation();
                    smallGear.clearAnimation();
                    processLout.setVisibility(View.GONE);
                }

                @Override
                public void onPreviewLoadError(Exception e) {

                }

                @Override
                public void onImageLoadError(Exception e) {
                    // On a load error the overlay is removed without any blur being applied.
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
