/*
 * Feeds a grid of image files from two parallel arrays, one holding file paths and one holding
 * display names, that share indexes. For each position, getView inflates a fresh item layout and
 * fills a ViewHolderItem with its thumbnail and two text views. Glide loads the thumbnail from the
 * local path, and the name and path are shown as text. getCount is driven only by the path array.
 */
package com.fendavio.oilpainting.doubleexposure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GalleryImageAdapter extends BaseAdapter
{

    private Context context;
    /**
     * Index i here and in filename describe the same item, so filename must be at least as long as
     * this array.
     */
    private String[] filepath;
    private String[] filename;

    ViewHolderItem viewHolder;

   public GalleryImageAdapter(Context c,String[] filepath2,String[] filename2 )
   {
       this.context    = c ;
       filepath = filepath2;
       filename = filename2;
   }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View gridView;
        // A new holder and a new inflated view are built on every call, so the holder stored in
        // the field always belongs to the view being returned.
        viewHolder = new ViewHolderItem();
        gridView    = inflater.inflate(R.layout.art_grid_item,null);

        viewHolder.imageView = (ImageView) gridView.findViewById(R.id.img_theme);
        viewHolder.txt_name = (TextView) gridView.findViewById(R.id.txt_name);
        viewHolder.txt_path = (TextView) gridView.findViewById(R.id.txt_path);

        gridView.setTag(viewHolder);

        Glide.with(context).load("file://" + filepath[position]).diskCacheStrategy(DiskCacheStrategy.NONE ).skipMemoryCache( true ).into(viewHolder.imageView);
        viewHolder.txt_name.setText(filename[position]);
        viewHolder.txt_path.setText(filepath[position]);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The item's layout params are wrapped as AbsListView params, which the grid needs, asking
        // it to fill the cell in both directions.
        gridView.setLayoutParams(new AbsListView.LayoutParams(params));



        return gridView;
    }

    static  class ViewHolderItem
    {
         ImageView imageView;
        TextView txt_name;
        TextView txt_path;
    }

    @Override
    public int getCount() {
        return filepath.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
