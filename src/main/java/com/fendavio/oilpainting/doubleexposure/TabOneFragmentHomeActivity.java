/*
 * Shows a grid of six collage layouts, from one to six frames, and opens the matching collage
 * screen on tap. onCreate prepares photo-picker theme, loader and options and keeps them in
 * fields. onCreateView inflates the layout, hides the more-apps label, and binds the two parallel
 * arrays to the grid through AdepterForMainScreenItem. The grid position picks the screen, so the
 * array order must match the click switch.
 */
package com.fendavio.oilpainting.doubleexposure;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fendavio.oilpainting.doubleexposure.collage.FiveCollageGrid;
import com.fendavio.oilpainting.doubleexposure.collage.FourCollageGrid;
import com.fendavio.oilpainting.doubleexposure.collage.OneCollageGrid;
import com.fendavio.oilpainting.doubleexposure.collage.SixCollageGrid;
import com.fendavio.oilpainting.doubleexposure.collage.ThreeCollageGrid;
import com.fendavio.oilpainting.doubleexposure.collage.TwoCollageGrid;
import com.fendavio.oilpainting.doubleexposure.gellery_action.GlideImageLoader;
import com.fendavio.oilpainting.doubleexposure.gellery_action.GlidePauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class TabOneFragmentHomeActivity extends Fragment{

     GridView gridView;
    AdepterForMainScreenItem adepter;


    /**
     * Labels and icons are parallel: index i in both describes the same tile, and that index is
     * the position the click switch receives.
     */
    private String[] image_name = {"One Frame", "Two Frame",
            "Three Frame", "Four Frame" ,"Five Frame","Six Frame"};

    private Integer[] image_orignal = {R.drawable.ic_one_collage,R.drawable.ic_two_collage,
            R.drawable.ic_three_collage, R.drawable.ic_four_collage,  R.drawable.ic_five_collage,
            R.drawable.ic_six_collage};


    /**
     * Picker request code, set to 1000 in onCreate.
     */
    Integer RequestCodeForImageInsta;

    FunctionConfig functionConfigForInsta;
    ThemeConfig theme;
    ImageLoader imageloader;

    GlidePauseOnScrollListener pauseOnScrollListener;


    private List<PhotoInfo> mPhotoList;

    /**
     * Reused by every click to hold the intent it starts.
     */
    Intent i;

    /**
     * Builds the picker theme, loader, pause-on-scroll listener and options once per fragment
     * instance. getActivity() is usable here because a fragment's onCreate runs after it is
     * attached.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestCodeForImageInsta = 1000;
        theme = new ThemeConfig.Builder()
                .setEditPhotoBgTexture(getActivity().getResources().getDrawable(R.drawable.background_image))
                .setPreviewBg(getActivity().getResources().getDrawable(R.drawable.background_image))
                .setTitleBarTextColor(getActivity().getResources().getColor(R.color.transpent))
                .setCropControlColor(getActivity().getResources().getColor(R.color.transpent)) //设置图片裁剪控制条颜色
                .setTitleBarBgColor(getActivity().getResources().getColor(R.color.transpent)) //设置标题栏背景颜色
                .setTitleBarTextColor(getActivity().getResources().getColor(R.color.white)) //设置标题栏文本颜色
                .setIconFolderArrow(R.color.transpent)
                .setCheckSelectedColor(Color.BLACK) //设置图片多选选中的颜色
                .build();



        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        functionConfigForInsta = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .setRotateReplaceSource(false)
                .setForceCrop(false)
                .build();
        mPhotoList = new ArrayList<PhotoInfo>();



    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedIstanceState) {



     View view = inflater.inflate(R.layout.one_tab_fragment_home_activity,
                container, false);

        TextView moreAppInfo = (TextView) view.findViewById(R.id.moreappinfo);

    // The more-apps label is hidden in this tab.
    moreAppInfo.setVisibility(View.GONE);

        gridView = (GridView) view.findViewById(R.id.gridViewOfOne);


        adepter = new AdepterForMainScreenItem(getActivity(), image_name, image_orignal);
        if (adepter != null)
        {
            gridView.setAdapter(adepter);
        }



        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Positions 0 to 5 open the one- to six-frame collage screens; any other position
                // does nothing.
                switch (position) {
                    case 0:

                        i = new Intent(getActivity(), OneCollageGrid.class);
                        startActivity(i);


                        break;
                    case 1:

                        i = new Intent(getActivity(), TwoCollageGrid.class);
                        startActivity(i);

                        break;

                    case 2:

                        i = new Intent(getActivity(), ThreeCollageGrid.class);
                        startActivity(i);

                        break;

                    case 3:

                        i = new Intent(getActivity(), FourCollageGrid.class);
                        startActivity(i);

                        break;
                    case 4:

                        i = new Intent(getActivity(), FiveCollageGrid.class);
                        startActivity(i);

                        break;

                    case 5:


                        i = new Intent(getActivity(), SixCollageGrid.class);
                        startActivity(i);

                        break;

                    default:

                }
            }

        });
        return view;
    }


}
