/*
 * Runs each controller message on the worker thread's looper: msg.what selects a call on the
 * static session controller held by DmClientController, and any exception is logged instead of
 * being thrown, so one failing message does not end the loop.
 */
package com.lge.adsuclient.dmclient.controller;

import android.os.Handler;
import android.os.Message;

import com.lge.adsuclient.util.Logger;

/**
 * Handles the controller's messages on its looper thread and forwards them to
 * the session controller.
 */
class ControllerHandler extends Handler {

	final DmClientController controller;

	/**
	 * Built inside DmClientController.run() after Looper.prepare(), so it binds to the worker
	 * thread's looper.
	 */
	ControllerHandler(DmClientController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		Logger.log(DmClientController.logTag, 2, "DmClientController: run() - msg.what=" + msg.what);
		try {

			switch (msg.what) {
			case 0: {
				DmClientController.sessionManager.checkForUpdate();
				break;
			}

			case 2: {
				DmClientController.sessionManager.cancelByUser();
				break;
			}

				case 4: {
					DmClientController.sessionManager.clearContext();
					// Clearing the shared reference means later session messages reach the catch
					// block until a new instance is created.
					DmClientController.sessionManager = null;
					break;
				}

				case 6:
				// The message code itself is forwarded; codes 6 and 7 pass -1 as the second
				// argument, code 9 passes 0.
				case 7: {
					DmClientController.sessionManager.processDownloadEvent(msg.what, -1);
					break;
				}

				case 9: {
					DmClientController.sessionManager.processDownloadEvent(msg.what, 0);
					break;
				}

				case 10:
				case 11:
				case 15:
				case 16: {
					DmClientController.sessionManager.processUpdateEvent(msg.what);
					break;
				}

			case 13: {
				DmClientController.sessionManager.onRemoteConnected();
				break;
			}

				case 14: {
					// Does nothing unless the agent state is 0.
					controller.releaseInstance();
					break;
				}

			case 18: {
				DmClientController.sessionManager.startAutoSession();
				break;
			}

			case 20: {
				DmClientController.sessionManager.onSessionStart();
				break;
			}

			case 21: {
				DmClientController.sessionManager.onSessionError();
				break;
			}

			default:
				break;
			}
		} catch (Exception e) {
			Logger.log(DmClientController.logTag, 3, "Exception. Message is " + e.getMessage());
			if (Logger.isUserdebugBuild) {
				e.printStackTrace();
			}
		}
	}
}
