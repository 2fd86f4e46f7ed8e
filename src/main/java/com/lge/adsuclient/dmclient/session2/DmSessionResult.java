package com.lge.adsuclient.dmclient.session2;

public enum DmSessionResult {
	DMSESSION_ERROR,
    // DM session completely finished
	DMSESSION_COMPLETE,
    // DM session success
	DMSESSION_SUCCESS,
    // Invalid event received
	DMSESSION_ERR_INVALID_EVT,
    // Invalid state of state machine
	DMSESSION_ERR_INVALID_STATE,
    // DM session canceled
	DMSESSION_ERR_CANCELED,
    // system error
	DMSESSION_ERR_SYSTEM,
    // network error
	DMSESSION_ERR_NETWORK,
    // network error (telephony roaming)
	DMSESSION_ERR_ROAMING,
    // DM engine error
	DMSESSION_ERR_DMENGINE,
    // Authn/Authz failure
	DMSESSION_ERR_AUTH_FAILURE,
    // different DMACC profile (active profile)
	DMSESSION_ERR_DIFFERENT_ACTIVE_PROFILE,
    // Bad server URL received
	DMSESSION_ERR_BAD_URL,
    // Server temporary not available or connection failed
	DMSESSION_ERR_SERVER_UNAVAILABLE,
    // Command Processing failed
	DMSESSION_ERR_CMD_PROCESS_FAIL,
    // Command Processing target not found
	DMSESSION_ERR_CMD_PROCESS_TARGET_NOT_FOUND;
}
