package com.fendavio.oilpainting.doubleexposure.bost;

/**
 * One entry of an item strip: a category entry whose thumb stands for the drawable applied.
 */
public class ArrayListForCheckBOSTItem extends ArrayListForCheckBOSTCatagory {

    private int DrawableOrignal;

    public int getDrawableOrignal() {
        return DrawableOrignal;
    }

    public void setDrawableOrignal(int drawableOrignal) {
        DrawableOrignal = drawableOrignal;
    }
}
