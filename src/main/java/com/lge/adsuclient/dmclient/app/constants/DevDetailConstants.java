/*
 * Names each node of the DevDetail management object in two ways: as a small integer ID in
 * DevDetailNodes and as a tree URI in DevDetailTree, paired by name suffix, so a caller can turn
 * an ID into its path.
 */
package com.lge.adsuclient.dmclient.app.constants;

public interface DevDetailConstants {
	public interface DevDetailNodes {
		/**
		 * Zero marks an unmatched node, so valid IDs run from 0x01 to 0x0b.
		 */
		int DEVDETAIL_NODE_INVALID = 0x00;
		int DEVDETAIL_INTR_URI = 0x01;
		int DEVDETAIL_LEAF_MAXDEPTH = 0x02;
		int DEVDETAIL_LEAF_MAXTOTLEN = 0x03;
		int DEVDETAIL_LEAF_MAXSEGLEN = 0x04;
		int DEVDETAIL_LEAF_DEVTYPE = 0x05;
		int DEVDETAIL_LEAF_OEM = 0x06;
		int DEVDETAIL_LEAF_FWV = 0x07;
		int DEVDETAIL_LEAF_SWV = 0x08;
		int DEVDETAIL_LEAF_HWV = 0x09;
		int DEVDETAIL_LEAF_LRGOBJECT = 0x0a;
		int DEVDETAIL_INTR_EXT = 0x0b;
	}
	
	public interface DevDetailTree {
		/**
		 * URI is an interior node, and the three length limits below are leaves beneath it.
		 */
		String DEVDETAIL_URI = "./DevDetail/URI";
		String DEVDETAIL_MAXDAPTH = "./DevDetail/URI/MaxDepth";
		String DEVDETAIL_MAXTOTLENGTH = "./DevDetail/URI/MaxTotLen";
		String DEVDETAIL_MAXSEGLEN = "./DevDetail/URI/MaxSegLen";
		String DEVDETAIL_DEVTYPE = "./DevDetail/DevTyp";
		String DEVDETAIL_OEM = "./DevDetail/OEM";
		String DEVDETAIL_FWV = "./DevDetail/FwV";
		String DEVDETAIL_SWV = "./DevDetail/SwV";
		String DEVDETAIL_HWV = "./DevDetail/HwV";
		String DEVDETAIL_LRGOBJECT = "./DevDetail/LrgObj";
		String DEVDETAIL_EXT = "./DevDetail/Ext";
	}
}
