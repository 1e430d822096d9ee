/*
 * Acts as the home screen. On creation it wires four menu tiles, counts launches to ask for a
 * rating every fifth time, and shows an ad. It also creates an app-named folder on external
 * storage, schedules a daily 21:00 broadcast, stores the screen size in Appdata and clears this
 * app's notifications. When online it fetches a JSON list of promoted apps, keeps entries in its
 * slot that are neither this app nor installed, and shows them in a three-column grid whose cells
 * open the store listing. Tiles open PIPGrid, MainActivity, a photo picker leading to
 * FilterActivity, and GalleryActivity. Back opens the ad screen when online, or else an exit
 * dialog.
 */
package com.fendavio.oilpainting.doubleexposure;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.Logger;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fendavio.oilpainting.doubleexposure.Commonclasses.AdScreen;
import com.fendavio.oilpainting.doubleexposure.Commonclasses.AlarmReceiver;
import com.fendavio.oilpainting.doubleexposure.Commonclasses.Appdata;
import com.fendavio.oilpainting.doubleexposure.Commonclasses.Preferencemanager;
import com.fendavio.oilpainting.doubleexposure.edit.FilterActivity;
import com.fendavio.oilpainting.doubleexposure.gellery_action.GlideImageLoader;
import com.fendavio.oilpainting.doubleexposure.gellery_action.GlidePauseOnScrollListener;
import com.fendavio.oilpainting.doubleexposure.pip.PIPGrid;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splashscreen extends Activity implements View.OnClickListener{


    private String Json_urlForCatogaryNo = "http://www.catalog-host.example/Adminpanel/CategoryJson.php?category";
    private String Json_urlForCatogaryId = "http://www.catalog-host.example/Adminpanel/CategoryJson.php?product&id=";
    /**
     * Prefix joined with each entry's image field in showJSON to build the icon URL that Picasso
     * loads.
     */
    private String urlForImage = "http://www.catalog-host.example/Adminpanel/image/";
    /**
     * Fetched in onCreate when a network is available; showJSON expects the body to be a JSON
     * array of promoted-app entries.
     */
    private String urlForAdsImage = "http://www.catalog-host.example/Adminpanel/CategoryJson.php?adz";
    private String urlPlayStoreDefault = "https://play.google.com/store/apps/details?id=";

    /**
     * The four menu tiles, bound in defindIds; onClick tells them apart by reference.
     */
    LinearLayout pip, collage, edit, mycreation;

    /**
     * Static lists that showJSON empties and fills again, so a second launch in the same process
     * lists each app once.
     */
    public static ArrayList<String> AllAppIconUrlsList = new ArrayList<String>();
    /**
     * Kept parallel with the icon list: index i of all three lists describes the same app, because
     * showJSON appends to all three in one step.
     */
    public static ArrayList<String> AllAppNameUrlsList = new ArrayList<String>();
    public static ArrayList<String> AllAppPackageUrlsList = new ArrayList<String>();

    /**
     * Column count of the promoted-apps grid.
     */
    private int NnOfColum = 3;


    /**
     * Picker request codes, assigned in onClick just before the edit flow starts (mixer 1000, edit
     * 2000).
     */
    Integer RequestCodeForImageEdit;
    Integer RequestCodeForImageMixer;
    FunctionConfig functionConfigForEdit;
    FunctionConfig functionConfigForMixer;
    ThemeConfig theme;
    ImageLoader imageloader;
    CoreConfig coreConfig;

    /**
     * Slot filter: showJSON keeps only entries whose sloatid equals this value.
     */
    int sloatId = 11;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Title removal and fullscreen flags come before setContentView, because window features
        // must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);

        defindIds();


        //call handler for exit
        initHandler();
        // Updates the saved launch count and may show the rating dialog over this screen.
        SetAppLaunchCountNShowRateUSPopUp();
        mPhotoList = new ArrayList<PhotoInfo>();
        loadandshowAd();
        makeAppFolder();
        // Schedules the daily reminder; calling it on every launch still leaves a single alarm, as
        // setAlarm reuses the same PendingIntent.
        setAlarm();
        // Grid cells and icons read Appdata.screenwidth, and the network response arrives only
        // after onCreate returns, so the size is recorded first.
        setScreenSize();
        removeNotificationIfhas();

        // load the grid of promoted apps
        if (isNetworkAvailable()) {
            GetJSONDataForCateNo(urlForAdsImage);
        }
        // Initialises the ad SDK with the app id from string resources.
        StartAppSDK.init(this, getResources().getString(R.string.StartAppId), true);




    }




    /**
     * Queues a GET for url on a new Volley queue. The success listener passes the body to showJSON
     * on the main thread. Errors are ignored, so the grid simply stays empty.
     */
    private void GetJSONDataForCateNo(String url) {
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Parses the body as a JSON array, rebuilds the three static lists, then attaches a new
     * adapter to the grid. An entry is kept only if three things hold: its url (a package name)
     * differs from this app's package, its sloatid equals sloatId, and that package is not
     * installed. For example, with sloatId 11, an uninstalled package in slot 11 is added, and one
     * in slot 12 is skipped. A malformed body or a missing field throws JSONException, which is
     * printed and ends the method, so the lists may stay cleared or partly filled and the grid is
     * not rebuilt.
     */
    private void showJSON(String json) {
        Logger.print("JSON = " + json);
        try {
            JSONArray jsonArray = new JSONArray(json);

            // Cleared before the loop so a repeated response does not list an app twice.
            AllAppNameUrlsList.clear();
            AllAppIconUrlsList.clear();
            AllAppPackageUrlsList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Logger.print("JSON...i = " + i + " jsonobject  = " + jsonObject.toString());
                if(!jsonObject.getString("url").equals(getPackageName())) {
                    if (jsonObject.getInt("sloatid") == sloatId) {
                        Boolean dataAvailableFlagForApp = appInstalledOrNot(jsonObject.getString("url"));
                        if (!dataAvailableFlagForApp) {
                            AllAppNameUrlsList.add(jsonObject.getString("name"));
                            AllAppIconUrlsList.add(urlForImage + jsonObject.getString("image"));
                            AllAppPackageUrlsList.add(jsonObject.getString("url"));

                        }
                    }
                }
            }


            /**
             * Build Recycler list view
             */
            GridLayoutManager lLayout = new GridLayoutManager(Splashscreen.this, NnOfColum);
            RecyclerView rView = (RecyclerView) findViewById(R.id.recyler_grid_ads);

            rView.setHasFixedSize(true);
            rView.setLayoutManager(lLayout);

            // The adapter is handed the icon list itself, so its item count follows the filtered
            // entries.
            RecyclerViewAdapter rcAdapter = new RecyclerViewAdapter(Splashscreen.this, AllAppIconUrlsList);
            rView.setAdapter(rcAdapter);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true when the package manager knows the package. getPackageInfo throws
     * NameNotFoundException otherwise, which is mapped to false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager packageManager = getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    /**
     * Grid adapter that takes its item count from the list it was given, while binding reads names
     * and icons from the static lists at the same position.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

        ArrayList<String> urlsa = new ArrayList<String>();
        private Context context;


        public RecyclerViewAdapter(Context context, ArrayList<String> urls) {
            this.context = context;
            this.urlsa = urls;

        }


        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_ads, null);
            RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
            return rcv;


        }

        @Override
        public void onBindViewHolder(RecyclerViewHolders holder, final int position) {


            holder.appnames.setText(AllAppNameUrlsList.get(position));

            // The icon target is a fifth of the screen width on both sides, so a 1080 px wide
            // screen gives 216 x 216. Picasso resizes and then center-crops to fill it, showing
            // the app icon drawable while loading or on failure.
            int x = Appdata.screenwidth / 5;
            int y = Appdata.screenwidth / 5;

            Logger.print("JSON..URL....seting ....position = " + position + "::...url... = " + AllAppIconUrlsList.get(position));
            try {

                Picasso.with(context).load(AllAppIconUrlsList.get(position)).resize(x, y).centerCrop().placeholder(R.drawable.appicon).error(R.drawable.appicon).into(holder.imageViewAndroid, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {


                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public int getItemCount() {
            Logger.print("JSON....url lenth = " + urlsa.size());
            return this.urlsa.size();
        }


    }

    /**
     * Holder for one grid cell; the whole cell is the click target.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageViewAndroid;
        TextView appnames;
        CardView cardgriditemads;


        public RecyclerViewHolders(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageViewAndroid = (ImageView) itemView.findViewById(R.id.android_gridview_image_ads);
            appnames = (TextView) itemView.findViewById(R.id.appname_gridview_ads);
            cardgriditemads = (CardView) itemView.findViewById(R.id.card_view_ads_item);


            // Sizes the card from the screen width: 1080 px gives 308 px wide and 322 px tall. The
            // cast requires the card's parent in the item layout to be a FrameLayout.
            FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) cardgriditemads.getLayoutParams();
            fp.width = (int) (Appdata.screenwidth / 3.5);
            fp.height = (int) (Appdata.screenwidth / 3.35);


        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition gives the cell's current index, which selects the package from
            // the parallel package list.
            int position = getAdapterPosition();

            gotoPlayStore(AllAppPackageUrlsList.get(position));

        }

    }


    /**
     * Opens the store listing through the market scheme. When no app handles that scheme,
     * ActivityNotFoundException leads to the web listing opened with a plain view intent.
     * NO_HISTORY keeps the store screen out of the back stack.
     */
    private void gotoPlayStore(String Packagename) {
        Uri uri = Uri.parse("market://details?id=" + Packagename);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + Packagename)));
        }

    }


    //code for screen size
    private void setScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Appdata.screenwidth = displayMetrics.widthPixels;
        Appdata.screenHeight = displayMetrics.heightPixels;
    }

    /**
     * True only when there is an active network that reports itself connected; a null active
     * network counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // create the app folder on external storage
    private void makeAppFolder() {

        // The folder is named after the app and sits at the external storage root. mkdirs also
        // creates missing parents, and its result is not checked.
        String appname = getResources().getString(R.string.app_name);
        File path = new File(Environment.getExternalStorageDirectory() + "/" + appname);
        if (!path.exists()) {
            path.mkdirs();
        }
    }

    private void makeappfolder() {

    }


    /**
     * Finds the four tiles and routes their clicks to this activity's onClick.
     */
    private void defindIds() {

        pip = (LinearLayout) findViewById(R.id.pip);
        collage = (LinearLayout) findViewById(R.id.collage);
        edit = (LinearLayout) findViewById(R.id.edit);
        mycreation = (LinearLayout) findViewById(R.id.mycreation);

        pip.setOnClickListener(this);
        collage.setOnClickListener(this);
        edit.setOnClickListener(this);
        mycreation.setOnClickListener(this);

    }


    private void loadandshowAd() {
        //code for startApp
        StartAppAd.showAd(this);
    }

    private void SetAppLaunchCountNShowRateUSPopUp() {

        // Adds one to the stored count and saves it before checking. The dialog appears when the
        // new count is a multiple of five: stored 4 becomes 5 and prompts, while stored 5 becomes
        // 6 and does not.
        int launchcount = Preferencemanager.getLaunchcount() + 1;
        Preferencemanager.setlaunchcount(launchcount);

        // every fifth launch asks for a rating
        if (launchcount % 5 == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Splashscreen.this);

            String appname = getResources().getString(R.string.app_name);
            builder.setTitle("Rate " + appname).
                    setMessage("Enjoying " + appname + "? Please rate it.").
                    setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            rateUs();

                            dialog.dismiss();
                        }
                    });
            builder.
                    setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }


    // open the ad screen shown on exit
    private void StartAdsScreen() {


        // Exit path when online; this activity stays in the back stack underneath.
        Intent i = new Intent(Splashscreen.this, AdScreen.class);
        startActivity(i);
    }


    @Override
    public void onBackPressed() {
        // When online, back opens the ad screen; when offline, it shows the exit dialog.
        if (isNetworkAvailable() == true) {
            StartAdsScreen();
        } else {
            showExitDialog();

        }


    }


    /**
     * Three-way dialog. Rate Us opens the store listing, Cancel just closes, and Exit closes and
     * finishes this activity. The second setMessage replaces the first, so the rate prompt is the
     * text shown. setCancelable(false) means back or an outside touch cannot dismiss it.
     */
    public void showExitDialog() {
        AlertDialog exitDialog = null;
        final AlertDialog.Builder builder = new AlertDialog.Builder(Splashscreen.this);

        String appname = getResources().getString(R.string.app_name);
        builder.setTitle("Exit?").
                setMessage("Do you want to Exit?").
                setMessage("Rate " + appname + " before Exit?").
                setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        rateUs();

                        dialog.dismiss();
                    }
                });
        builder.
                setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.
                setNeutralButton("Exit", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

        if (exitDialog == null || !exitDialog.isShowing()) {

            exitDialog = builder.create();
            exitDialog.setCancelable(false);
            exitDialog.show();

        }

    }


    @Override
    public void onClick(View v) {


        // Tiles are matched by reference against the fields bound in defindIds, and each branch
        // starts one screen.
        if (v == pip) {
            Intent i = new Intent(Splashscreen.this, PIPGrid.class);
            startActivity(i);
        } else if (v == collage) {

            Intent i = new Intent(Splashscreen.this, MainActivity.class);
            startActivity(i);

        } else if (v == edit) {

            // Edit flow: builds a picker theme and options, installs them as GalleryFinal's global
            // config, then opens a single-photo picker. init runs first because the picker reads
            // that config. The chosen photo arrives in mOnHanlderResultCallbackForEdit.
            RequestCodeForImageMixer = 1000;
            RequestCodeForImageEdit = 2000;
            imageloader = new GlideImageLoader();
            theme = new ThemeConfig.Builder()
                    .setEditPhotoBgTexture(getResources().getDrawable(R.drawable.background_image))
                    .setPreviewBg(getResources().getDrawable(R.drawable.background_image))
                    .setTitleBarTextColor(getResources().getColor(R.color.transpent))
                    .setCropControlColor(getResources().getColor(R.color.transpent)) //设置图片裁剪控制条颜色
                    .setTitleBarBgColor(getResources().getColor(R.color.transpent)) //设置标题栏背景颜色
                    .setTitleBarTextColor(getResources().getColor(R.color.white)) //设置标题栏文本颜色
                    .setIconFolderArrow(R.color.transpent)
                    .setCheckSelectedColor(Color.BLACK) //设置图片多选选中的颜色
                    .build();

            functionConfigForEdit = new FunctionConfig.Builder()
                    .setEnableCamera(true)
                    .setEnableEdit(true)
                    .setEnableRotate(true)
                    .setEnablePreview(true)
                    .setRotateReplaceSource(false)
                    .setForceCrop(false)
                    .build();

            coreConfig = new CoreConfig.Builder(this, imageloader, theme)
                    .setFunctionConfig(functionConfigForEdit)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(coreConfig);
            GalleryFinal.openGallerySingle(RequestCodeForImageEdit, mOnHanlderResultCallbackForEdit);


        } else if (v == mycreation) {

            Intent i = new Intent(Splashscreen.this, GalleryActivity.class);
            startActivity(i);
        }


    }


    /**
     * Holds the latest picker result; allocated in onCreate.
     */
    private List<PhotoInfo> mPhotoList;

    /**
     * On success with a non-null list, copies the results and sends the first photo's path to
     * FilterActivity with the extras image and module 1. On failure, the picker's error message is
     * shown as a toast.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForEdit = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {

                mPhotoList.clear();
                mPhotoList.addAll(resultList);


                String Path = mPhotoList.get(0).getPhotoPath();
                Intent i = new Intent(Splashscreen.this.getApplicationContext(), FilterActivity.class);
                i.putExtra("image", Path);
                i.putExtra("module", 1);
                startActivity(i);


            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

            Toast.makeText(Splashscreen.this.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();

        }
    };


    /**
     * Static so other code can post to this screen. It is reassigned on each onCreate, so it
     * points at the most recently created instance.
     */
    public static Handler handler;

    private void initHandler() {

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message what 111 finishes this activity. Returning false lets the Handler's own
                // handleMessage run as well, which does nothing by default.
                if (msg.what == 111) { // request to close this screen

                    Logger.print("CLOSE....get inihaldler");
                    finish();

                }
                return false;
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();


        // When Appdata.RateDialogVariable is 1, one more ad is shown on return. The flag is reset
        // first, so each request yields one ad.
        if (Appdata.RateDialogVariable == 1) {


            Appdata.RateDialogVariable = 0;
            loadandshowAd();


        }
    }


    // code for alarm manager

    private void setAlarm() {

        // Day of month only, 1 to 31; it is saved when it differs from the stored value.
        int currentdate = Calendar.getInstance().get(Calendar.DATE);

        Logger.print(">>>>>alarm....today =" + currentdate);

        if (Preferencemanager.getDate() != currentdate) {

            Preferencemanager.setdate(currentdate);

            Logger.print(">>>>>alarm....get date of saved in shared preferences =" + Preferencemanager.getDate());

        }
        Logger.print(">>>>>....alarm set");

        // set calander for at time specific to set alarm(notifications at specific time)
        Calendar calendar = Calendar.getInstance();
        // 21:00:00 in local time, today or, once that has passed, tomorrow; then daily.
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Launching at 22:30 finds today's 21:00 already past, so the first alarm is tomorrow at
        // 21:00; launching at 20:00 keeps today.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }

        // call alarm reciver class from here

        Intent intent1 = new Intent(Splashscreen.this, AlarmReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every launch,
        // so setRepeating replaces the earlier alarm instead of adding another. RTC_WAKEUP wakes
        // the device at the wall-clock time.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(Splashscreen.this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);


    }

    // remove all notifications of this app
    private void removeNotificationIfhas() {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted.
        notificationManager.cancelAll();
    }

    // share the app's store link as text
    protected void shareWithFriends() {

        // The text embeds the app name and the web store link for this package.
        String shareText = "Hey,I'm using this " +getResources().getString(R.string.app_name)+" app and it is awesome.Just Install this app from PlayStore : https://play.google.com/store/apps/details?id=" + getPackageName();

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);

        startActivity(Intent.createChooser(sharingIntent, "Share via..."));
    }

    /**
     * Same store-then-browser fallback as gotoPlayStore, applied to this app's own package.
     */
    private void rateUs() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }

    }

}
