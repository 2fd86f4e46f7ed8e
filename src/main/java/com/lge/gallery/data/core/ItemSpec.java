package com.lge.gallery.data.core;

/** What identifies an item's cached image besides its path: its name and modification time. */
public class ItemSpec {
    public final String name;
    public final long time;

    public ItemSpec(String name, long time) {
        this.name = name;
        this.time = time;
    }
}
