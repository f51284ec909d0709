package velvitro.reader.main.view;

/**
 * The main screen in its bottom-navigation form; it has its own Koin scope (AppModules) and
 * otherwise works as MainActivity.
 */
public class MainBottomNavigationActivity extends MainActivity {
}
