/*
 * Reads the FOTA DM server list from an XML settings file, taken from the app assets or, in test
 * mode, from the FOTA directory. load opens the stream and hands a non-validating pull parser to
 * parseDefaultProfile, which looks for a profile element whose operator is "default"; parseProfile
 * then walks that profile to its closing tag and passes each settings element to parseSettings,
 * which turns each dmacc element into a FotaServerEntry. Each level returns false on the first
 * error and its caller stops looping. The list is kept in the servers field and read through
 * getServers after load.
 */
package com.lge.adsuclient.dmclient.bootstrap;

import android.content.Context;

import com.lge.adsuclient.util.AppContext;
import com.lge.adsuclient.util.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class FotaSettingsReader {
    private static final String TAG = FotaSettingsReader.class.getSimpleName();
	
	private static final String DEFAULT_FILE_NAME = "fota_dm_settings.xml";
	private static final String TEST_FILE_NAME = "fota_dm_settings_test.xml";

	/**
	 * Stays null until a settings element is reached, so a file with no default profile or no
	 * settings can load successfully yet leave getServers returning null; each settings element
	 * replaces the list.
	 */
	private ArrayList<FotaServerEntry> servers = null;
	private Context context = null;

	public FotaSettingsReader(Context context) {
		this.context = context;
	}
	
	/**
	 * Scans the whole document from the parser's current event; a second default profile is also
	 * parsed and its settings replace the earlier list. Returns true when no default profile
	 * exists at all.
	 */
	private boolean parseDefaultProfile(XmlPullParser parser) {
		boolean bRet = true;

		try {
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if ("profile".equals(parser.getName())) {
						String operator = parser.getAttributeValue(null, "operator");
						if ("default".equalsIgnoreCase(operator)) {
							bRet = parseProfile(parser);
						}
					}
					break;
				}

				if (bRet == false) { // error
					break;
				} else { // success
					eventType = parser.next();
				}
			}

		} catch (XmlPullParserException e) {
		    Logger.log(TAG, 3, 
		            "XmlPullParserException : Check config xml parsing, getDefaultProfile");
		    Logger.log(TAG, 3, 
		            e.getMessage());
		    bRet = false;
		} catch (IOException e) {
		    Logger.log(TAG, 3, 
		            "IOException : Check config xml parsing, getDefaultProfile");
		    Logger.log(TAG, 3, 
		            e.getMessage());
		    bRet = false;
		} catch (Exception e) {
		    Logger.log(TAG, 3, 
		            "Exception : Check config xml parsing, getDefaultProfile");
		    Logger.log(TAG, 3, 
		            e.getMessage());
		    bRet = false;
		}

		return bRet;
	}

	private boolean parseProfile(XmlPullParser parser) {
		boolean bRet = true;

		try {
			int eventType = parser.getEventType();

			// Stops at the closing profile tag; the caller then advances past it and keeps
			// scanning the rest of the document.
			while (eventType != XmlPullParser.END_TAG || 
			        !"profile".equals(parser.getName())) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if ("settings".equals(parser.getName())) {
						bRet = parseSettings(parser);
					}
					break;
				}

				if (bRet == false) {
					break;
				} else {
					eventType = parser.next();
				}
			}
		} catch (XmlPullParserException e) {
		    Logger.log(TAG, 3, 
		            "XmlPullParserException : Check config xml parsing, startParse");
		    Logger.log(TAG, 3, 
		            e.getMessage());
		    bRet = false;
		} catch (IOException e) {
		    Logger.log(TAG, 3, 
		            "IOException : Check config xml parsing, startParse");
		    Logger.log(TAG, 3, 
		            e.getMessage());
		    bRet = false;
		} catch (Exception e) {
		    Logger.log(TAG, 3, 
		            "Exception : Check config xml parsing, startParse");
		    Logger.log(TAG, 3, 
		            e.getMessage());
		    bRet = false;
		}

		return bRet;
	}

	/**
	 * Replaces servers with a new list before reading, then adds one entry per dmacc element until
	 * the closing settings tag. serverid, name, addr, port and auth are required; clientname,
	 * clientpwd and serverpwd are copied only when present. A missing required attribute returns
	 * false, leaving the entries already added in the list.
	 */
	private boolean parseSettings(XmlPullParser parser) throws XmlPullParserException {
		boolean bRet = true;

		int eventType = parser.getEventType();

		servers = new ArrayList<FotaServerEntry>();

		try {
			while (eventType != XmlPullParser.END_TAG || 
			        !"settings".equals(parser.getName())) {
				switch (eventType) {
				case XmlPullParser.START_TAG:

					if ("dmacc".equals(parser.getName())) {
						FotaServerEntry server = new FotaServerEntry(this);
						String valueString = parser.getAttributeValue(null, "serverid");
						if (valueString == null) {
						    Logger.log(TAG, 3, 
						            "serverid value is null. serverid value is mandatory.");
		                    bRet = false;
		                    // This break leaves only the switch; the bRet check after it ends the
		                    // loop.
		                    break;
						}
						server.serverId = valueString;

						valueString = parser.getAttributeValue(null, "name");
						if (valueString == null) {
						    Logger.log(TAG, 3, 
						            "name value is null. name value is mandatory.");
                            bRet = false;
                            break;
						}
						server.name = valueString;

						valueString = parser.getAttributeValue(null, "addr");
						if (valueString == null) {
						    Logger.log(TAG, 3, 
						            "addr value is null. addr value is mandatory.");
                            bRet = false;
                            break;
						}
						// The setting fota.server.address ("host:port") replaces the host and
						// port of the file's address, for a server on another machine.
						String serverAddress = System.getProperty("fota.server.address");
						if (serverAddress != null) {
							valueString = valueString.replaceFirst("//[^/]+", "//" + serverAddress);
						}
						server.addr = valueString;

						valueString = parser.getAttributeValue(null, "port");
						if (valueString == null) {
						    Logger.log(TAG, 3, 
						            "port value is null. port value is mandatory.");
                            bRet = false;
						    break;
						}
						if (serverAddress != null) {
							// The port is the text after the setting's last colon, "8080" in the
							// example above; a setting without a colon is used whole, since
							// lastIndexOf returns -1. The file's own port attribute must still be
							// present even though it is replaced.
							valueString = serverAddress.substring(serverAddress.lastIndexOf(':') + 1);
						}
						server.port = valueString;

						valueString = parser.getAttributeValue(null, "auth");
						if (valueString == null) {
						    Logger.log(TAG, 3, 
						            "auth value is null. auth value is mandatory.");
                            bRet = false;
						    break;
						}
						server.auth = valueString;

						valueString = parser.getAttributeValue(null, "clientname");
						if (valueString != null) {
							server.clientName = valueString;
						}

						valueString = parser.getAttributeValue(null, "clientpwd");
						if (valueString != null) {
							server.clientPwd = valueString;
						}

						valueString = parser.getAttributeValue(null, "serverpwd");
						if (valueString != null) {
							server.serverPwd = valueString;
						}

						servers.add(server);
					}
					break;
				}

				if (bRet == false) {
					break;
				} else {
					eventType = parser.next();
				}
			}

		} catch (Exception e) {
		    Logger.log(TAG, 3, 
		            "Exception : parseSetting");
		    Logger.log(TAG, 3,  
		            e.getMessage());
			bRet = false;
		}

		return bRet;
	}

	public ArrayList<FotaServerEntry> getServers() {
		return servers;
	}

	/**
	 * Returns false when the file cannot be opened, parsing throws, or any parsing level reports
	 * an error; the stream is closed in every case.
	 */
	public boolean load(boolean testMode) {
		InputStream is = null;
		boolean bRet = false;

	   	String fileName;
        if (testMode) {
            fileName = TEST_FILE_NAME;
        } else {
            fileName = DEFAULT_FILE_NAME;
        }

		try {
		    // Test mode reads the settings file from the FOTA directory instead of the assets.
		    if (testMode) {
		        is = new FileInputStream(AppContext.getFotaDirPath() + fileName);
		    } else {
		        is = context.getAssets().open(fileName);
		    }

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setValidating(false);
			XmlPullParser parser = factory.newPullParser();

			// A null encoding lets the parser detect it from the stream.
			parser.setInput(is, null);
			bRet = parseDefaultProfile(parser);
		} catch (FileNotFoundException e) {
		    Logger.log(TAG, 3, 
		            "Exception : FileNotFoundException");
		} catch (Exception e) {
		    Logger.log(TAG, 3, 
                    "Exception. Message is" + e.getMessage());
		    if (Logger.isUserdebugBuild) {
		        e.printStackTrace();
		    }
		} finally {
		    if (is != null) {
		        try {
		            is.close();
		        } catch (IOException e) {
		            Logger.log(TAG, 3, 
	                        "Exception : IOException");
		        }
		    }
		}
		return bRet;
	}
}
