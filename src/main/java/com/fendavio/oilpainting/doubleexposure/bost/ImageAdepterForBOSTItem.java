package com.fendavio.oilpainting.doubleexposure.bost;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows the thumbs of an item strip.
 */
public class ImageAdepterForBOSTItem extends ImageAdepterForBOSTCatagory {

    public ImageAdepterForBOSTItem(Context context, ArrayList<ArrayListForCheckBOSTItem> list) {
        super(context, list);
    }
}
