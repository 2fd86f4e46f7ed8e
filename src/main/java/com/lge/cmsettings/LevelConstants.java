/*
 * Names the integers 1 to 5; each constant equals its suffix.
 */
package com.lge.cmsettings;

public interface LevelConstants {
    int LEVEL_1 = 1;
    int LEVEL_2 = 2;
    int LEVEL_3 = 3;
    int LEVEL_4 = 4;
    int LEVEL_5 = 5;
}
