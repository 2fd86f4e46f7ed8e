/*
 * Names each DevInfo management object node twice, as an integer ID and as a tree URI, matched by
 * name suffix, with zero meaning no valid node.
 */
package com.lge.adsuclient.dmclient.app.constants;

public interface DevInfoConstants {
	
	public interface DevInfoNodes {
		int DEVINFO_NODE_INVALID = 0x00;
		int DEVINFO_LEAF_DEVID = 0x01;
		int DEVINFO_LEAF_MAN = 0x02;
		int DEVINFO_LEAF_MOD = 0x03;
		int DEVINFO_LEAF_DMV = 0x04;
		int DEVINFO_LEAF_LANG = 0x05;
		int DEVINFO_LEAF_MCC = 0x06;
		int DEVINFO_LEAF_MNC = 0x07;
		int DEVINFO_LEAF_SENDERID = 0x08;
		int DEVINFO_LEAF_REGID = 0x09;
	}
	
	public interface DevInfoTree {
		String DEVINFO_DEVID = "./DevInfo/DevId";
		String DEVINFO_MAN = "./DevInfo/Man";
		String DEVINFO_MOD = "./DevInfo/Mod";
		String DEVINFO_DMV = "./DevInfo/DmV";
		String DEVINFO_LANG = "./DevInfo/Lang";
		/**
		 * These four leaves sit under the Ext interior node, not directly below DevInfo.
		 */
		String DEVINFO_SENDERID = "./DevInfo/Ext/SenderID";
		String DEVINFO_REGID = "./DevInfo/Ext/RegistrationID";
		String DEVINFO_MCC = "./DevInfo/Ext/MCC";
		String DEVINFO_MNC = "./DevInfo/Ext/MNC";
	}
}
