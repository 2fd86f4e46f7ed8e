package com.lge.camera;

/**
 * Holds constants only; the private constructor blocks instances. Every field is a compile-time
 * constant, so its value is copied into the calling classes. After changing a value, recompile
 * those callers too.
 */
public final class CameraCodes {
	private CameraCodes() {
	}

	public static final int CODE_0 = 0; // 0x0
	public static final int CODE_1 = 1; // 0x1
	public static final int CODE_2 = 2; // 0x2
	public static final int CODE_3 = 3; // 0x3
	public static final int CODE_4 = 4; // 0x4
	public static final int CODE_5 = 5; // 0x5
	public static final int CODE_100 = 100; // 0x64
	public static final int CODE_101 = 101; // 0x65
	public static final int CODE_102 = 102; // 0x66
	public static final int CODE_103 = 103; // 0x67
	public static final int CODE_104 = 104; // 0x68
	public static final int CODE_105 = 105; // 0x69
	public static final int CODE_106 = 106; // 0x6a
	public static final int CODE_107 = 107; // 0x6b
	public static final int CODE_108 = 108; // 0x6c
	public static final int CODE_200 = 200; // 0xc8
	public static final int CODE_201 = 201; // 0xc9
	/**
	 * Same value as CODE_201. Both cannot be case labels in one switch, and they compare equal.
	 */
	public static final int CODE_201_B = 201; // 0xc9
	public static final int CODE_202 = 202; // 0xca
	public static final int CODE_202_B = 202; // 0xca
	public static final int CODE_203 = 203; // 0xcb
	public static final int CODE_204 = 204; // 0xcc
	public static final int CODE_205 = 205; // 0xcd
	public static final int CODE_206 = 206; // 0xce
	public static final int CODE_300 = 300; // 0x12c
	public static final int CODE_301 = 301; // 0x12d
	public static final int CODE_302 = 302; // 0x12e
	public static final int CODE_303 = 303; // 0x12f
	public static final int CODE_304 = 304; // 0x130
	public static final int CODE_305 = 305; // 0x131
	/**
	 * The only boolean here, and always false. Because it is a constant, javac drops any if block
	 * guarded by it.
	 */
	public static final boolean CODE_FALSE = false;
	public static final int CODE_400 = 400; // 0x190
	public static final int CODE_461 = 461; // 0x1cd
	public static final int CODE_462 = 462; // 0x1ce
	public static final int CODE_463 = 463; // 0x1cf
	public static final int CODE_464 = 464; // 0x1d0
	public static final int CODE_500 = 500; // 0x1f4
	public static final int CODE_501 = 501; // 0x1f5
	public static final int CODE_502 = 502; // 0x1f6
	public static final int CODE_600 = 600; // 0x258
	public static final int CODE_601 = 601; // 0x259
	/**
	 * Same value as CODE_601. Both cannot be case labels in one switch.
	 */
	public static final int CODE_601_B = 601; // 0x259
	public static final int CODE_602 = 602; // 0x25a
	public static final int CODE_603 = 603; // 0x25b
	/**
	 * Same value as CODE_0.
	 */
	public static final int CODE_0_ALT = 0; // 0x0
	public static final int CODE_700 = 700; // 0x2bc
	public static final int CODE_701 = 701; // 0x2bd
	public static final int CODE_702 = 702; // 0x2be
	public static final int CODE_703 = 703; // 0x2bf
	public static final int CODE_704 = 704; // 0x2c0
	public static final int CODE_705 = 705; // 0x2c1
	public static final int CODE_706 = 706; // 0x2c2
	public static final int CODE_707 = 707; // 0x2c3
	public static final int CODE_800 = 800; // 0x320
	public static final int CODE_801 = 801; // 0x321
	public static final int CODE_802 = 802; // 0x322
	public static final int CODE_900 = 900; // 0x384
	public static final int CODE_901 = 901; // 0x385
	public static final int CODE_902 = 902; // 0x386
	public static final int CODE_1001 = 1001; // 0x3e9
}
