/*
 * Shows a swipeable pager of image files passed in by the launching intent. The user can share the
 * current page to a specific app or through a chooser, or open it in FilterActivity for editing.
 * Paths arrive as a string-array extra, optionally with one more "ImagePath" appended, and are
 * kept in static fields. Every share and edit action uses the pager's current item as an index
 * into FilePath. When the editor returns, its output file is copied over the current page's file.
 * onResume then rebinds the adapter and returns to the saved page.
 */
package com.fendavio.oilpainting.doubleexposure;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fendavio.oilpainting.doubleexposure.bost.AllStaticData;
import com.fendavio.oilpainting.doubleexposure.edit.FilterActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareActivity extends AppCompatActivity  {


    Toolbar toolbar;
    CustomPagerAdapter mCustomPagerAdapter;
    ImageView BackgroundBlurLayer;
    ViewPager mViewPager;
    ImageView facebook,instagram,whatsapp,more;
    LinearLayout layout;
    /**
     * Static, so these are shared by every instance of the activity, and each onCreate replaces
     * them.
     */
    static List<String> FilePath;
    static String[] FileName;
    /**
     * Page index to restore. It is unboxed when passed to setCurrentItem.
     */
    Integer Current;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before any content view is set. That is why these
        // calls come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_share);

        toolbar  = (Toolbar) findViewById(R.id.tool_bar);

        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Share");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);




        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        facebook = (ImageView) findViewById(R.id.facebook);
        instagram = (ImageView) findViewById(R.id.instagram);
        whatsapp = (ImageView) findViewById(R.id.whatsapp);
        more = (ImageView) findViewById(R.id.more);
        layout = (LinearLayout) findViewById(R.id.BannerAd);

        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);


        // Defaults to 0, the first page, when the launcher sends no "current" extra.
        Current = this.getIntent().getIntExtra("current", 0);
        if(getIntent().hasExtra("ImagePath"))
        {
            String ImagePath = getIntent().getStringExtra("ImagePath");
            // A growable copy is needed here because add follows. For example, paths
            // ["a.jpg","b.jpg"] plus ImagePath "c.jpg" give FilePath [a,b,c]. FileName stays at
            // two entries, since it gets no matching name.
            FilePath = new ArrayList<String>(Arrays.asList(this.getIntent().getStringArrayExtra("FilePathStrings")));
            FilePath.add(ImagePath);
            FileName = this.getIntent().getStringArrayExtra("FileNameStrings");
        }
        else
        {
            // Arrays.asList returns a fixed-size list backed by the array. Nothing is added to it
            // on this branch.
            FilePath = Arrays.asList(this.getIntent().getStringArrayExtra("FilePathStrings"));
            FileName = this.getIntent().getStringArrayExtra("FileNameStrings");
        }


        // The listeners read mViewPager, which is only assigned further down. Clicks arrive after
        // onCreate returns, so by then it is set.
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Current = mViewPager.getCurrentItem();
                // The pager's current index selects the file, so the pager's pages and FilePath
                // must stay in the same order.
                File file = new File(FilePath.get(mViewPager.getCurrentItem()));
                Uri share_uri = Uri.fromFile(file);
                String type = "image/*";
                String captionText = "#"+getResources().getString(R.string.app_name);
                createFacebookAppIntent(type,share_uri,captionText);
            }
        });

        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Current = mViewPager.getCurrentItem();
                Current = mViewPager.getCurrentItem();
                File file = new File(FilePath.get(mViewPager.getCurrentItem()));
                Uri share_uri = Uri.fromFile(file);
                String type = "image/*";
                String captionText = "Made with #"+getResources().getString(R.string.app_name)+" android app";
                createInstagramIntent(type,share_uri,captionText);
            }
        });


        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Current = mViewPager.getCurrentItem();
                File file = new File(FilePath.get(mViewPager.getCurrentItem()));
                Uri share_uri = Uri.fromFile(file);
                String type = "image/*";
                String captionText = "Made with #"+getResources().getString(R.string.app_name)+" android app";
                createWhatsAppIntent(type,share_uri,captionText);
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Current = mViewPager.getCurrentItem();
                File file = new File(FilePath.get(mViewPager.getCurrentItem()));
                Uri share_uri = Uri.fromFile(file);
                // Unlike the buttons above, this intent names no target app, so the chooser lists
                // every app that accepts images.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, share_uri);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Made with #"+getResources().getString(R.string.app_name)+" android app");
                startActivity(Intent.createChooser(sharingIntent, "Share photo"));
            }
        });


        mCustomPagerAdapter = new CustomPagerAdapter(this,FilePath);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        mViewPager.setCurrentItem(Current,true);
    }






    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);

        return true;
    }



    /**
     * Request code 0 matches the edit launch in onOptionsItemSelected. The result's "ImageUri"
     * extra is parsed as a URI, and its path is read as a local file. The platform calls this
     * before onResume, so the overwrite is done before the pager is rebound.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 0:
                    if (resultCode == Activity.RESULT_OK) {
                        Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                        String SourceFilePath = ImageUri.getPath();
                        BufferedInputStream bis = null;
                        BufferedOutputStream bos = null ;
                        try {
                            bis = new BufferedInputStream(new FileInputStream(SourceFilePath));
                            // The false flag truncates the target, so the current page's file is
                            // replaced rather than appended to.
                            bos = new BufferedOutputStream(new FileOutputStream(FilePath.get(mViewPager.getCurrentItem()), false));
                            byte[] buf = new byte[1024];
                            int len;
                            // read returns -1 at end of stream. Each pass writes only the len
                            // bytes actually read into the 1024-byte buffer.
                            while ((len = bis.read(buf)) != -1) {
                                bos.write(buf, 0, len);
                            }
                        } catch (IOException e)
                        {
                            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                            if (bis != null) try { bis.close(); } catch (IOException e1) { }
                            if (bos != null) try { bos.close(); } catch (IOException e1) { }
                        }finally {
                            // An IOException during the copy is only reported by the toast above.
                            // Closing bos here also flushes its buffer, without which the last
                            // buffered bytes would never reach the file.
                            if (bis != null) try { bis.close(); } catch (IOException e) { }
                            if (bos != null) try { bos.close(); } catch (IOException e) { }
                        }

                    }
                    break;
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        int id = item.getItemId();


        // The toolbar's up arrow simply closes the activity.
        if (id == android.R.id.home)
        {
            finish();
        }
        else if (id == R.id.action_edit) {

                Intent i = new Intent(ShareActivity.this, FilterActivity.class);
                File file = new File(FilePath.get(mViewPager.getCurrentItem()));
                Uri share_uri = Uri.fromFile(file);
                Log.e("ImageUri",""+share_uri.toString());
                i.putExtra("ImageUri", share_uri.toString());
                // Code 0 is the key that onActivityResult checks to copy the edited image back.
                startActivityForResult(i, 0);
            // Saves the page so that onResume, which runs when the editor returns, can move the
            // pager back to it.
            Current = mViewPager.getCurrentItem();
        }
         // The superclass result is returned for every item, including the two handled above.
         return super.onOptionsItemSelected(item);
    }



    private void createInstagramIntent(String type,Uri fileuri,String caption)
    {

        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type

        share.setType(type);

        // Add the URI to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, fileuri);
        share.putExtra(Intent.EXTRA_TEXT, "Made with #"+getResources().getString(R.string.app_name)+" android app");
        // setPackage limits delivery to that single app, and createChooser wraps the intent with
        // the title "Share to".
        share.setPackage("com.instagram.android");
        startActivity(Intent.createChooser(share, "Share to"));

    }

    private void createFacebookAppIntent(String type,Uri fileuri,String caption)
    {

        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type

        share.setType(type);

        // Add the URI to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, fileuri);
        share.putExtra(Intent.EXTRA_TEXT, "Made with #"+getResources().getString(R.string.app_name)+" android app");
        share.setPackage("com.facebook.katana");
        startActivity(Intent.createChooser(share, "Share to"));

    }

    private void createWhatsAppIntent(String type,Uri fileuri,String caption)
    {

        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type

        share.setType(type);

        // Add the URI to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, fileuri);
        // This is the only helper that uses its caption argument for the text extra.
        share.putExtra(Intent.EXTRA_TEXT,caption);
        share.setPackage("com.whatsapp");
        startActivity(Intent.createChooser(share, "Share to"));

    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Re-setting the adapter after the change notice makes the pager rebuild its pages, so a
        // file overwritten by the editor is shown again. The saved index then puts the user back
        // on the same page. This also runs right after onCreate on first display.
        mCustomPagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mCustomPagerAdapter);
        mViewPager.setCurrentItem(Current,true);



    }

}
