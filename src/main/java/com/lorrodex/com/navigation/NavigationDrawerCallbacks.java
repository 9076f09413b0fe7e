package com.lorrodex.com.navigation;

/**
 * Implemented by activities hosting the navigation drawer. The position is the index of the
 * selected drawer item.
 */
public interface NavigationDrawerCallbacks {
    /**
     * Called when an item in the navigation drawer is selected.
     */
    void onNavigationDrawerItemSelected(int position);
}
