/*
 * Navigation page that adds an export-favorites item to the options menu and, when that item is
 * chosen, asks the injected FavoritesManager to export the favorites. Every action mode and
 * menu-preparation callback is forwarded to ActionModeDelegates with this page as the first
 * argument, so the shared delegate logic decides their behavior and results.
 */
package de.elmenex.messeapp.core.screens.navigation;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.IdResIds;
import de.elmenex.messeapp.core.favorites.FavoritesManager;
import de.elmenex.messeapp.core.fragments.ActionModeCallback;
import de.elmenex.messeapp.core.fragments.ActionModeDelegates;

import javax.inject.Inject;

public class FavoritesExportPage extends NavigationPage implements ActionModeCallback {

    /**
     * Set once through the constructor and used only when the export menu item is selected.
     */
    private FavoritesManager favorites;

    /**
     * Constructor is protected so that subclasses can use it.
     *
     * @param favorites the {@link FavoritesManager}
     *                  used to handle user favorites
     */
    @Inject
    protected FavoritesExportPage(FavoritesManager favorites) {
        // Runs the NavigationPage constructor, whose NavigationPageBase step stores the navi_page
        // layout id in the page arguments.
        super();
        this.favorites = favorites;
    }

    @Override
    public void onCreateOptionsMenu2(Menu menu, MenuInflater inflater) {
        inflater.inflate(IdResIds.export_favorites, menu);
    }

    @Override
    public boolean onOptionsItemSelected2(MenuItem item) {
        // Only the export action is handled here; any other item returns false, which reports it
        // as not handled by this page.
        if(item.getItemId() == ViewIds.action_export_favorites){
            favorites.exportFavorites();
            return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        ActionModeDelegates.onPrepareOptionsMenu(this, menu);
    }

    @Override
    public boolean onCreateActionMode2(ActionMode mode, Menu menu, MenuInflater inflater) {
        return ActionModeDelegates.onCreateActionMode(this, mode, menu, inflater);
    }

    @Override
    public void onCreateMenuItems(Menu menu) {
        ActionModeDelegates.onPrepareMenuItems(this, menu);
    }

    @Override
    public void onDestroyOptionsMenu() {
        ActionModeDelegates.onDestroyOptionsMenu(this);
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return ActionModeDelegates.onActionItemClicked(this, actionMode, menuItem);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        ActionModeDelegates.onDestroyActionMode(this, mode);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return ActionModeDelegates.onPrepareActionMode(this, mode, menu);
    }

}
