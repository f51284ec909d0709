/*
 * Bottom navigation view whose getMenu calls prepareMenu before it returns the menu.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainViewBottomNavigationView extends BottomNavigationView {

    public MainViewBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Menu getMenu() {
        // prepareMenu runs on every getMenu call, not only once.
        prepareMenu();
        return super.getMenu();
    }

    private void prepareMenu() {
    }

}
