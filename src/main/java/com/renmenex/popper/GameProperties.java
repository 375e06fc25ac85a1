/*
 * Describes the single game mode. Its level count is taken from ShapeTable, and its title is used
 * to build a storage path.
 */
package com.renmenex.popper;

import com.renmenex.popper.popper.ShapeTable;

public enum GameProperties {

    /**
     * The count passed in is taken from ShapeTable when the enum initializes.
     */
    POPPER("Popper", "Popper", ShapeTable.getLevelCount(), WorldGroup.POPPER);


    private String title;
    private String code;
    private WorldGroup worldGroup;
    private int index;

    public int count;
    private boolean flag;

    GameProperties(String title, String code, int count, WorldGroup group) {
        this.title = title;
        this.code = code;
        this.worldGroup = group;
        // Starts at -1, and nothing here changes it.
        this.index = -1;
        // Public and mutable, so code elsewhere can overwrite the level count taken from
        // ShapeTable.
        this.count = count;
        this.flag = false;
    }

    public final String getPath() {
        // Prefixes the title with GameConfig.appPrefix; with the defaults this yields
        // "Popper_Popper".
        return com.renmenex.popper.GameConfig.appPrefix + title;
    }

    public enum WorldGroup {
        POPPER("popper");

        private String folder;

        WorldGroup(String folder) {
            this.folder = folder;
        }
    }
}
