/*
 * Defines named integer status codes: CODE_NONE is 0, and each other constant equals the number in
 * its name.
 */
package com.lge.cmsettings;

public interface StatusCodes {
    int CODE_NONE = 0;
    int CODE_11 = 11;
    int CODE_12 = 12;
    int CODE_21 = 21;
    int CODE_22 = 22;
    int CODE_31 = 31;
    int CODE_32 = 32;
    int CODE_33 = 33;
    int CODE_34 = 34;
    int CODE_41 = 41;
    int CODE_51 = 51;
    int CODE_52 = 52;
}
