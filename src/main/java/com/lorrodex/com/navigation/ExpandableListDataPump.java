package com.lorrodex.com.navigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The drawer menu of each role: group titles (with no children) in the order of
 * ExpandableListAdapter's ITEM constants, which NavigationDrawerFragment's clicks and the group
 * icons follow. A LinkedHashMap keeps that order for keySet().
 */
public class ExpandableListDataPump {

    /** Customer menu: ITEM2 orders, ITEM3 help, ITEM4 invite, ITEM5 settings, ITEM6 legal, ITEM7 FAQ. */
    public static HashMap<String, List<String>> getData() {
        return menu("My Orders", "Help", "Invite Friends", "Settings", "Legal", "FAQ");
    }

    /** Provider menu: ITEM2 orders, ITEM3 dashboard, ITEM4 help, ITEM5 invite, ITEM6 settings. */
    public static HashMap<String, List<String>> getVendor() {
        return menu("My Orders", "Dashboard", "Help", "Invite Friends", "Settings");
    }

    /**
     * Built as a LinkedHashMap but returned as a HashMap; copying it into a plain HashMap would
     * lose the order.
     */
    private static HashMap<String, List<String>> menu(String... titles) {
        LinkedHashMap<String, List<String>> groups = new LinkedHashMap<>();
        for (String title : titles) {
            // Each title maps to an empty child list, so groups do not expand. A duplicate title
            // would keep its first slot and drop one entry, shifting every later ITEM position.
            groups.put(title, new ArrayList<>());
        }
        return groups;
    }
}
