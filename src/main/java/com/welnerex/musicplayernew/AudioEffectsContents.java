package com.welnerex.musicplayernew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The audio effects the effects list offers. ITEMS keeps the order that
 * AudioEffectsControlListFragment's positions name; ITEM_MAP finds an effect by its id.
 */
public class AudioEffectsContents {

    public static final List<Item> ITEMS = new ArrayList<Item>();
    public static final Map<String, AudioEffects> ITEM_MAP = new HashMap<String, AudioEffects>();

    static {
        // Ids are strings, separate from list positions: row 0 is id "1". The list hands on the
        // id, not the position.
        addItem(new Item("1", "Equalizer"));
        addItem(new Item("2", "Virtualizer"));
        addItem(new Item("3", "Reverb"));
    }

    /**
     * ITEMS and ITEM_MAP are filled together, so a list position and an id always name the same
     * effect. A repeated id would add a second row to ITEMS, but ITEM_MAP would keep only the
     * later one.
     */
    private static void addItem(Item item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.id, item);
    }

    /**
     * An effect as the detail screen presents it.
     */
    public static class AudioEffects {
        public final String content;

        public AudioEffects(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return content;
        }
    }

    /**
     * An effect as the list shows it, with the id the list hands on.
     */
    public static class Item extends AudioEffects {
        public final String id;

        public Item(String id, String content) {
            super(content);
            this.id = id;
        }
    }
}
