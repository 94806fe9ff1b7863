package com.branorio.gamingwallpapershd.activities;

import java.util.List;

/**
 * The navigation drawer's rows: the same rows and callbacks as the category list.
 */
public class Nav_adapter_drawer extends Nav_adapter_category {
    /**
     * Adds nothing to the parent; the list is kept as passed.
     */
    public Nav_adapter_drawer(List<NavigationItem> data) {
        super(data);
    }
}
