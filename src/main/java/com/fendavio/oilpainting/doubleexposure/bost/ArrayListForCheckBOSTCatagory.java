package com.fendavio.oilpainting.doubleexposure.bost;

/**
 * One entry of a category strip: its thumb and its id (the category's index).
 */
public class ArrayListForCheckBOSTCatagory {

    private int DrawableThumb;
    private boolean Type;
    private String ID;

    public int getDrawableThumb() {
        return DrawableThumb;
    }

    public void setDrawableThumb(int drawableThumb) {
        DrawableThumb = drawableThumb;
    }

    public boolean getType() {
        return Type;
    }

    public void setType(boolean type) {
        Type = type;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
