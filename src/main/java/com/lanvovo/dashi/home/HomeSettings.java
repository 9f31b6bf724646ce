package com.lanvovo.dashi.home;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Home settings read at start: the dispatcher items cached from the last dispatcher request.
 */
public class HomeSettings {

    /** The cached dispatcher items (a JSON array in HomeDispatcherStore); empty when none or unreadable. */
    public static List<Object> getDispatcherItems() {
        List<Object> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(HomeDispatcherStore.getDispatcherData());
            for (int i = 0; i < array.length(); i++) {
                items.add(array.get(i));
            }
        } catch (JSONException e) {
            // nothing cached, or not a list
        }
        return items;
    }
}
