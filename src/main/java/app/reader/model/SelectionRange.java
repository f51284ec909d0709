/*
 * Selection rectangle read from a JSON object with eight integer keys, exposed through three
 * getters and toString.
 */
package app.reader.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectionRange  {

    private int height;
    private int width;
    private int top;
    private int bottom;
    private int left;
    private int right;
    private int x;
    private int y;

    /**
     * Keys are read in order and a JSONException is swallowed, so fields read before a missing or
     * non-integer key keep their values and the rest stay 0; a missing "left" leaves left, right,
     * x and y at 0. A null object throws.
     */
    public SelectionRange(JSONObject jsonObject) {
        try {
            this.height = jsonObject.getInt("height");
            this.width = jsonObject.getInt("width");
            this.top = jsonObject.getInt("top");
            this.bottom = jsonObject.getInt("bottom");
            this.left = jsonObject.getInt("left");
            this.right = jsonObject.getInt("right");
            this.x = jsonObject.getInt("x");
            this.y = jsonObject.getInt("y");
        } catch (JSONException e) {
        }
    }

    public int getHeight() {
        return this.height;
    }

    public int getLeft() {
        return this.left;
    }

    public int getTop() {
        return this.top;
    }

    @Override
    public String toString() {
        return "SelectionRange [height = " + this.height + ", width = " + this.width + ", bottom = " + this.bottom + ", left = " + this.left + ", right = " + this.right + ", y = " + this.y + ", top = " + this.top + ", x = " + this.x + "]";
    }
}
