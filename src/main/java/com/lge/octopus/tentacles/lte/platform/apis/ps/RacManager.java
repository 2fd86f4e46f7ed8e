/*
 * Runs a UDP signalling exchange with a presence server and a peer, and reports the results as
 * callbacks: a direct UDP socket, a UDP relay socket, a TCP relay, or an error. Every outbound
 * message first calls prepareToSend, which sets the shared fields mDestIp and mDestPort, and then
 * calls sendRac, so the order of those two calls matters. Incoming datagrams arrive through
 * mUdpCallback, are parsed in receiveRac and dispatched by executeRac to one handler per command.
 * Most public requests store a pending command in the shared RacData singleton and then probe the
 * presence server with a retried RAC_IS_CONNECTED timer; the reply runs executeNextOperation,
 * which sends the stored command.
 */
package com.lge.octopus.tentacles.lte.platform.apis.ps;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lge.octopus.tentacles.lte.RacAgent.SocketInfo;
import com.lge.octopus.tentacles.lte.RacAgent.SocketInfo.SocketType;
import com.lge.octopus.tentacles.lte.platform.ErrorCode;
import com.lge.octopus.tentacles.lte.platform.apis.ps.connection.UDPSocketConnection;
import com.lge.octopus.tentacles.lte.platform.apis.ps.protocol.RacObject;
import com.lge.octopus.tentacles.lte.platform.apis.ps.protocol.RacReturnData;
import com.lge.octopus.tentacles.lte.platform.apis.ps.timer.PeriodicTimer;
import com.lge.octopus.tentacles.lte.platform.data.SessionInfo;
import com.lge.octopus.utils.Logging;

public class RacManager {
    private static final String TAG = "[Rac]RacManager";

    /**
     * Receives every outcome; only mRacTimer.stop checks it for null before use.
     */
    IRacCallback mRacCallback;
    /**
     * Set by setServiceType, and overwritten in executeTcpConn from the session's return data;
     * zero makes executeNextOperation drop the pending command and makes executeTcpConn open the
     * TCP relay itself.
     */
    byte mServiceType;
    private Context mContext;
    RacData mRacData;
    SessionInfo mSessionInfo;
    RacReturnData mRacReturnData;
    /**
     * At most one is held; startHolePunchingTimer cancels the previous timer before creating a new
     * one.
     */
    private HolePunchingTimer mHolePunchingTimer;
    /**
     * Set only by executeTcpConn when the service type is zero and cleared by closeTcpSocket;
     * executeConnCheckOnly and sendCommand depend on it being non-null.
     */
    private RelayManager mRelayManager;
    
    /**
     * Shared destination for sendRac, overwritten by each prepareToSend; a send not preceded by
     * prepareToSend goes to whichever destination was prepared last.
     */
    private String mDestIp; private int mDestPort;

    public RacManager(Context context, IRacCallback callback) {

        mContext = context;
        mRacCallback = callback;

        mSessionInfo = SessionInfo.getInstance(mContext);

        mRacData = RacData.getInstance();
        // Constructing clears the RacData singleton, so a pending command or flags left by an
        // earlier instance are lost.
        mRacData.reset();

        mRacReturnData = RacReturnData.getInstance();

        // Field initializers run before the constructor body, so mUdpCallback is already assigned
        // when it is registered here.
        UDPSocketConnection.get().init(mSessionInfo, mRacData, mUdpCallback);
    }

    /**
     * Try connection 3 times. This is used to check the connection
     * between client and presence server
     */
    private void checkConnection() {
        Logging.i(TAG, "checkConnection");
        
        // 1. set dest info for presence server
        boolean prepared = prepareToSend(ConnectionType.PRESENCE); 
                
        // 2. send
        if (prepared) {
            // Passes a count of 3 and an interval of 1000 to the named timer; each mRacTimer.start
            // resends RAC_IS_CONNECTED, and mRacTimer.stop reports failure unless a reply in
            // executeRac released this timer first.
            PeriodicTimer.get().setTimer("RAC_IS_CONNECTED", 3,
                    1000, false, mRacTimer);
        } else {
            // Reached when the presence server address is empty or its port is zero.
            mRacCallback.onError("PS_DISCONNECTED");
        }                
    }

    /**
     * Reply path for isConnected: the relay manager answers later through onRelayConnected, and
     * without one the relay is reported as not connected right away.
     */
    private void executeConnCheckOnly() {
        if (mRelayManager != null) {
            mRelayManager.isConnected();
        } else {
            mRacCallback.onRSConnected(false);
        }
    }

    /**
     * Handles RAC_HOLE_PUNCHING and marks the connection as direct at the end. On the mobile side
     * it answers the peer with RES and reports the socket once; on the other side type code 2
     * reports the socket, and any other type code sends a REQ back.
     */
    private void executeDirectConn(byte msgTypeCode) {

        Logging.i(TAG, "[executeDirectConn]");

        mRacData.setOnConnecting(true);

        // A hole punching message has arrived, so the retry timer must not keep resending REQs or
        // fall back to the UDP relay.
        stopHolePunchingTimer();

        String destIp;
        int destPort;
        SocketInfo socketInfo;
        byte strKey;
        
        // phone side
        if (mRacData.isMobile()) {

            // 1. set dest info for p2p
            boolean prepared = prepareToSend(ConnectionType.PEER_TO_PEER);
            if (!prepared) {
                Logging.e(TAG, "[executeDirectConn] error case handled phone side");
                return;
            }
            
            // 2. send
            mSessionInfo.setReturnData(mRacReturnData.getReturnData(mServiceType));
            sendRac(RacObject.RAC_HOLE_PUNCHING, RacObject.RES);
            // A repeated hole punching message after success only gets the RES reply, so
            // onSocketRetrieved fires once until getUdpP2PSocket resets the type to none.
            if (mRacData.getConnectionType() == RacData.ConnectionType.direct) {
                Logging.e(TAG, "[executeDirectConn] Already Done!!!");
                return;
            }
            // 3. return socket info
            destIp = mSessionInfo.getSourceInfo().getPrivateIp();
            destPort = mSessionInfo.getSourceInfo().getPrivatePort();
            int phoneLocalPort = mSessionInfo.getSourceInfo().getClientPort();
            Logging.e(TAG,"[executeDirectConn] privIp : "+destIp+", privPort : "+destPort+", clientPort : "+phoneLocalPort);
            socketInfo = new SocketInfo(SocketType.udp, destIp, destPort, null, phoneLocalPort);
            // The key comes from the session's return data through RacReturnData, not directly
            // from mServiceType.
            strKey = mRacReturnData.getServiceType(mSessionInfo.getReturnData());
            mRacCallback.onSocketRetrieved(socketInfo, strKey);

        } else {
            
            // With type code 2 the socket is reported without sending anything; any other type
            // code sends this side's own hole punching REQ to the peer.
            if (msgTypeCode == 2) {
                destIp = mSessionInfo.getSourceInfo().getPrivateIp();
                destPort = mSessionInfo.getSourceInfo().getPrivatePort();
                socketInfo = new SocketInfo(SocketType.udp, destIp, destPort, null, mSessionInfo.getSourceInfo().getClientPort());
                strKey = mRacReturnData.getServiceType(mSessionInfo.getReturnData());
                mRacCallback.onSocketRetrieved(socketInfo, strKey);
                
            } else {
                // 1. set dest info for p2p
                boolean prepared = prepareToSend(ConnectionType.PEER_TO_PEER);
                if (!prepared) {
                    Logging.e(TAG, "[executeDirectConn] error case handled l2 side");
                    return;
                }
                // 2. send
                mSessionInfo.setReturnData(mRacReturnData.getReturnData(mServiceType));
                sendRac(RacObject.RAC_HOLE_PUNCHING, RacObject.REQ);
                
            }

        }

        mRacData.setConnectionType(RacData.ConnectionType.direct);
    }

    private void executeErrorMessage() {
        // The numeric session error code is passed to onError as its decimal string.
        String errCode = String.valueOf(mSessionInfo.getErrorCode());
        if (errCode != null) {
            mRacCallback.onError(errCode);
        } else {
            mRacCallback.onError("UNKNOWN_ERROR");
        }
    }

    /**
     * Sends one REQ to the peer's public address if the destination is valid, then starts the
     * retry timer whether or not that send happened.
     */
    private void executeHolePunching() {
        mRacData.setOnConnecting(true);
        // 1. set dest info for p2p
        boolean prepared = prepareToSend(ConnectionType.PEER_TO_PEER);
        // 2. send
        if (prepared) {
            mSessionInfo.setReturnData(mRacReturnData.getReturnData(mServiceType));
            sendRac(RacObject.RAC_HOLE_PUNCHING, RacObject.REQ);
        }        
        startHolePunchingTimer();
    }

    /**
     * Runs after the presence server answers RAC_IS_CONNECTED and sends the command stored in
     * RacData. For example, getUdpRelaySocket stores (13, 4), so sendRac(13, 4) goes to the
     * presence server that the probe had prepared.
     */
    private void executeNextOperation() {
        byte cmd = mRacData.getRacCommand();
        byte type = mRacData.getRacType();
        Logging.i(TAG, "[executeNextOperation]" + "racCmd = " + cmd + ", racType = " + type);
        
        // check server alive
        if (12 == cmd) {
            // isConnected sets the check-only flag and is routed to executeConnCheckOnly instead,
            // so this branch serves isPSSessionAvailable.
            mRacCallback.onPSConnected(true);
            return;
        }
        
        // A stored command is dropped here, after logging, while the service type is zero.
        if (mServiceType == 0) {
            Logging.e(TAG, "[executeNextOperation] not client request");
            return;
        }
        Logging.e(TAG, "[executeNextOperation] alex"+"racCmd = " + cmd + ", racType = " + type);

        // executing next command
        if (RacObject.RAC_TCP_RELAY == cmd) {
            Logging.e(TAG, "[executeNextOperation] alexlee  do anything " + "racCmd = " + cmd + ", racType = " + type);
            // Relay commands carry return data rebuilt from mServiceType before they are composed.
            mSessionInfo.setReturnData(mRacReturnData.getReturnData(mServiceType));
        }

        if (RacObject.RAC_UDP_RELAY == cmd) {
            mSessionInfo.setReturnData(mRacReturnData.getReturnData(mServiceType));
        }
        sendRac(cmd, type);
    }

    private void executePSInit() {
        mRacData.setOnConnecting(true);

        Logging.e(TAG, " ## RAC_HEART_BEAT ## send heart beat.");
        // Passes a count of Integer.MAX_VALUE and an interval of 25000; each tick sends a
        // RAC_HEART_BEAT NOTI, and the timer runs until disconnect releases it.
        PeriodicTimer.get().setTimer("HEART_BEAT", Integer.MAX_VALUE,
                25000, false, mHeartBeatTimer);
        mRacCallback.onPSConnected(true);        
    }

    private void executeRac(byte msgCode, byte msgTypeCode) {
        Logging.e(TAG,"************************************************** <<< [receiveRac] "+RacObject.sRACCmdString.get(msgCode)+", "+msgTypeCode);
        // Codes without a case are ignored without any callback.
        switch (msgCode) {

            case RacObject.RAC_CHECK_CONNECT:{
                Logging.e(TAG, " ## "+RacObject.sRACCmdString.get(msgCode)+" ## response to server");
                // Check-connect and cross-connect replies go to the current mDestIp and mDestPort,
                // which is the destination prepared last.
                sendRac(msgCode, RacObject.RES);
                break;
            }
            case RacObject.RAC_CROSS_CONNECT:{
                Logging.e(TAG, " ## "+RacObject.sRACCmdString.get(msgCode)+" ## response to server");
                sendRac(msgCode, RacObject.RES);
                break;
            }
                

            case RacObject.RAC_PS_INITIALIZATION:
                // Cancels the 500 ms timeout posted by openSession; a reply that arrives after the
                // timeout still runs executePSInit, even though UNKNOWN_ERROR was already
                // reported.
                ps_init_handler.removeCallbacks(ps_init_runnable);
                executePSInit();    
                break;
                
            case RacObject.RAC_IS_CONNECTED:
                // Releasing the timer first keeps mRacTimer.stop from reporting failure; the
                // check-only flag is cleared after use, so the next reply runs the stored command.
                PeriodicTimer.get().releaseTimer("RAC_IS_CONNECTED");
                if (mRacData.isConnectionCheckOnly()) {
                    executeConnCheckOnly();
                    mRacData.setConnectionCheckOnly(false);
                } else {
                    executeNextOperation();
                }
                break;

            case RacObject.RAC_TRY_HOLE_PUNCHING:
                executeHolePunching();
                break;

            case RacObject.RAC_HOLE_PUNCHING:
                executeDirectConn(msgTypeCode);
                break;

            case RacObject.RAC_TCP_CONNECT:
                executeTcpConn();
                break;

            case RacObject.RAC_UDP_CONNECT:
                executeUdpConn();
                break;

            case RacObject.RAC_ERROR_MESSAGE:
                executeErrorMessage();
                break;
                
            case 98:
                // The message is acknowledged with RES before the shutdown error is reported.
                sendRac(msgCode, RacObject.RES);
                mRacCallback.onError(String.valueOf(ErrorCode.RAC_SERVER_SHUT_DOWN));
                break;
        }

    }

    /**
     * Reads the service type from the session's return data. When it is zero, this side opens the
     * TCP relay itself through RelayManager and sends the init request with code 11. Otherwise it
     * hands the relay address and that init request to the caller, with client port 0.
     */
    private void executeTcpConn() {
        Logging.i(TAG, "[executeTcpConn]");
        Logging.e(TAG, " ## ExecuteTcpConn ## open tcp connection for osc command.");

        mRacData.setOnConnecting(true);

        String destIp;
        int destPort;
        SocketInfo socketInfo;
        mServiceType = mRacReturnData.getServiceType(mSessionInfo.getReturnData());

        // service type 0: open the TCP relay here through RelayManager.
        if (mServiceType == 0) {
            // Handler message 1 is cleared before the relay is set up and posted again after the
            // init request; the relay callbacks onSuccess and onFail clear it.
            RacObjectHandler.getInstance(mRacCallback).cancelTosendMessage(1);
            Logging.e(TAG, " ## RAC_TCP_INITIALIZATION ## initialize tcp connection.");

            Logging.e(TAG, " ## executeTcpConn ## myInfo TcpRsIp : " + mSessionInfo.getTcpRsIp());
            Logging.e(TAG, " ## executeTcpConn ## myInfo TcpRsPort : " + mSessionInfo.getTcpRsPort());
            Logging.e(TAG, " ## executeTcpConn ## myInfo TcpRelayId : " + mSessionInfo.getTcpRelayId());

            mRelayManager = RelayManager.getInstance();
            mRelayManager.setListener(mRelayCallback);
            mRelayManager.setTcpInfo(mSessionInfo.getTcpRsIp(), mSessionInfo.getTcpRsPort());
            mRelayManager.sendInit(getInitRequest((byte) 11));

            RacObjectHandler.getInstance(mRacCallback).sendMessageToHandler(1);

        } else {
            Logging.e(TAG, " ## executeTcpConn ## oter info TcpRsIp:" + mSessionInfo.getTcpRsIp());
            Logging.e(TAG, " ## executeTcpConn ## oter info TcpRsPort:" + mSessionInfo.getTcpRsPort());
            Logging.e(TAG, " ## executeTcpConn ## oter info TcpRelayId:" + mSessionInfo.getTcpRelayId());

            destIp = mSessionInfo.getTcpRsIp();
            destPort = mSessionInfo.getTcpRsPort();
            socketInfo = new SocketInfo(SocketType.tcp, destIp, destPort, getInitRequest((byte) 11), 0);
            mRacCallback.onSocketRetrieved(socketInfo, mServiceType);

        }

        
    }


    private void executeUdpConn() {
        Logging.i(TAG, "[executeUdpConn]");

        mRacData.setOnConnecting(true);

        String destIp;
        int destPort;
        SocketInfo socketInfo;
        byte strKey;

        // Marked as relay before the timer stops, so the hole punching path no longer treats this
        // session as undecided.
        mRacData.setConnectionType(RacData.ConnectionType.relay);

        stopHolePunchingTimer();

        destIp = mSessionInfo.getUdpRsIp();
        destPort = mSessionInfo.getUdpRsPort();
        socketInfo = new SocketInfo(SocketType.udp, destIp, destPort, getInitRequest((byte) 15), 0);
        strKey = mRacReturnData.getServiceType(mSessionInfo.getReturnData());
        mRacCallback.onSocketRetrieved(socketInfo, strKey);
    }

    /**
     * Builds a message from the code alone and appends CR LF; for example, a 20-byte packet gives
     * 22 bytes, with 13 and 10 at indexes 20 and 21. A null packet gives null, which callers pass
     * on without a check.
     */
    private byte[] getInitRequest(byte code) {
        Logging.i(TAG, "[getInitRequest]" + "code = " + code + ", " + RacObject.sRACCmdString.get(code));
        byte[] request;
        final RacObject rac = new RacObject(mContext);

        rac.setMsgCode(code);
        byte[] packet = rac.compose();

        if (packet != null) {
            request = new byte[packet.length + 2];
            System.arraycopy(packet, 0, request, 0, packet.length);

            // terminate with CR LF
            request[packet.length] = 13;
            request[packet.length + 1] = 10;
        } else {
            request = null;
        }
        return request;
    }

    /**
     * Writes the shared destination fields even when they turn out invalid; returns true and
     * prepares the UDP connection only when the IP is non-empty and the port is non-zero.
     */
    final boolean prepareToSend(ConnectionType type){
        boolean prepared = false;
        Logging.i(TAG, "[prepareToSend]"+"type = "+type.toString());
        switch (type) {
            case PRESENCE:
                mDestIp = mSessionInfo.getPsIp();
                mDestPort = mSessionInfo.getPsPort();
                Logging.i(TAG, "[prepareToSend PRESENCE]"+"mDestIp = "+mDestIp+", mDestPort = "+mDestPort);
                break;
            case PEER_TO_PEER:
                mDestIp = mSessionInfo.getDestInfo().getPublicIp();
                mDestPort = mSessionInfo.getDestInfo().getPublicPort();
                Logging.i(TAG, "[prepareToSend PEER_TO_PEER]"+"mDestIp = "+mDestIp+", mDestPort = "+mDestPort);
                break;
            default:
                return prepared;
        }
               
        if (!TextUtils.isEmpty(mDestIp) && mDestPort != 0) {
            UDPSocketConnection.get().prepare(mContext);
            prepared = true;
        } else { 
            Logging.e(TAG, "[prepareToSend]Destination info is not proper!!");
        }
        
        return prepared;
    }
    
    /**
     * A message that fails to parse is dropped without any callback.
     */
    final void receiveRac(byte[] message) {
        RacObject rac = new RacObject(mContext);

        if (rac.parse(message)) {
            executeRac(rac.getMsgCode(), rac.getMsgTypeCode());
        }
    }

    /**
     * Reloads the presence address and the session and secret keys from their stored copies, so
     * isPSSessionAvailable can probe an earlier session.
     */
    private void restoreSessionInfo() {
        mSessionInfo.setPsIp(mSessionInfo.restorePsIp());
        mSessionInfo.setPsPort(mSessionInfo.restorePsPort());
        mSessionInfo.getSourceInfo().setSessionId(mSessionInfo.restoreSessionKey());
        mSessionInfo.getSourceInfo().setSecretKey(mSessionInfo.restoreSecretKey());
    }
    
    /**
     * Sends to mDestIp and mDestPort as last set by prepareToSend; callers must prepare the
     * matching destination first.
     */
    final void sendRac(byte msgCode, byte msgTypeCode) {
        Logging.e(TAG,"************************************************** >>> [sendRac] "+RacObject.sRACCmdString.get(msgCode)+", "+msgTypeCode);
        RacObject rac = new RacObject(mContext);

        rac.setMsgCode(msgCode);
        rac.setMsgTypeCode(msgTypeCode);

        byte[] message = rac.compose();
        UDPSocketConnection.get().send(message, mDestIp, mDestPort);
    }

    private void startHolePunchingTimer() {
        stopHolePunchingTimer();

        // onSuccess resends the hole punching REQ to the peer; onFail falls back to the UDP relay
        // on the mobile side only, and the other side does nothing.
        mHolePunchingTimer = new HolePunchingTimer(new HolePunchingTimer.IHolePunchingCallback() {

            @Override
            public void onFail() {
                Logging.i(TAG, "[startHolePunchingTimer]"+"hole punching time finished. isMobile : " + mRacData.isMobile());
                if (mRacData.isMobile()) {
                    Logging.i(TAG, "[startHolePunchingTimer]"+"get udp relay socket");
                    getUdpRelaySocket();
                }
            }

            @Override
            public void onSuccess() {
                Logging.i(TAG, "[startHolePunchingTimer]"+"hole punching time over. try again. ");
                // 1. set dest info for p2p
                boolean prepared = prepareToSend(ConnectionType.PEER_TO_PEER); 
                // 2. send
                if (prepared) {
                    mSessionInfo.setReturnData(mRacReturnData.getReturnData(mServiceType));
                    sendRac(RacObject.RAC_HOLE_PUNCHING, RacObject.REQ);
                }
                
            }

        });

        mHolePunchingTimer.start();
    }

    private void stopHolePunchingTimer() {
        if (mHolePunchingTimer != null) {
            mHolePunchingTimer.cancel();
            mHolePunchingTimer = null;
        }
    }

    public void closeSession() {

        Logging.i(TAG, "[closeSession]"+" start");
        // RacData is reset before the close message, so flags and the stored command are already
        // cleared even if no message can be sent.
        mRacData.reset();
        // 1. set dest info for presence server
        boolean prepared = prepareToSend(ConnectionType.PRESENCE); 
        // 2. send
        if(prepared) sendRac(RacObject.RAC_CLIENT_CLOSE, RacObject.REQ);

        Logging.i(TAG, "[closeSession]"+" end");
    }

    public void closeTcpSocket() {
        if (mRelayManager != null) {
            Logging.i(TAG, "[closeTcpSocket] - relay manager disconnect");
            mRelayManager.disconnectTcp();
            mRelayManager = null;
        }
    }

    public void closeUdpSocket() {
        Logging.i(TAG, "[closeUdpSocket] >>> call disconnect");
        UDPSocketConnection.get().disconnect();
        Logging.i(TAG, "[closeUdpSocket] <<< disconnect complete!!");
    }

    public void connect() {
        openSession();
    }

    /**
     * Stops the heart beat and pending handler message 1 first, so no heart beat follows the close
     * message. It then closes the TCP relay and the session, posts handler message 2 and releases
     * every remaining timer. The UDP socket stays open until closeUdpSocket.
     */
    public void disconnect() {

        Logging.i(TAG, "[disconnect]"+" st");

        PeriodicTimer.get().releaseTimer("HEART_BEAT");
        RacObjectHandler.getInstance(mRacCallback).cancelTosendMessage(1);

        closeTcpSocket();
        closeSession();
        RacObjectHandler.getInstance(mRacCallback).sendMessageToHandler(2);
        
        PeriodicTimer.get().releaseAll();

        Logging.i(TAG, "[disconnect]"+" ed");
    }

    public void getOSCCommandChannel() {

        Logging.i(TAG, "[getOSCCommandChannel]" + "isConnecting = " + mRacData.isOnConnecting());

        // Marks this side as mobile and sends RAC_TCP_RELAY straight to the presence server, with
        // return data built for service type 0, without the RAC_IS_CONNECTED probe.
        mRacData.setMobile(true);
        // 1. set dest info for presence server
        boolean prepared = prepareToSend(ConnectionType.PRESENCE); 
        // 2. send
        if (prepared) {
            Logging.e(TAG, " ## RAC_TCP_RELAY ## request to open tcp relay connection for osc command.");
            mSessionInfo.setReturnData(mRacReturnData.getReturnData((byte) 0));
            sendRac(RacObject.RAC_TCP_RELAY, RacObject.CMD);
        }
    }

    public void getTcpRelaySocket() {
        Logging.i(TAG, "[getTcpSocket] start >>>");

        // Stores command (9, 4), which executeNextOperation sends once the probe succeeds.
        mRacData.setRacCommand((byte) 9, (byte) 4);

        mSessionInfo.setReturnData(mRacReturnData.getReturnData(mServiceType));
        checkConnection();

        Logging.i(TAG, "[getTcpSocket] end   <<<");
    }

    public void getUdpP2PSocket() {
        Logging.i(TAG, "[getUdpP2PSocket] st");

        // Resets the connection type so the guard in executeDirectConn lets a new direct socket be
        // reported.
        mRacData.setConnectionType(RacData.ConnectionType.none);
        mRacData.setRacCommand((byte) 6, (byte) 4);

        // 1. set dest info for presence server
        // 2. send and timer
        checkConnection();

        Logging.i(TAG, "[getUdpP2PSocket] ed");
    }

    public void getUdpRelaySocket() {
        Logging.i(TAG, "[getUdpRelaySocket] st");

        mRacData.setRacCommand((byte) 13, (byte) 4);
        // 1. set dest info for presence server
        // 2. send and timer
        checkConnection();

        Logging.i(TAG, "[getUdpRelaySocket] ed");
    }

    public void isConnected() {
        Logging.i(TAG, "[isConnected]");
        // With this flag set, both the RAC_IS_CONNECTED reply and a timer failure report through
        // onRSConnected instead of onPSConnected.
        mRacData.setConnectionCheckOnly(true);

        if (!TextUtils.isEmpty(mSessionInfo.getPsIp()) && (mSessionInfo.getPsPort() != 0)) {
            mRacData.setRacCommand((byte) 12, (byte) 1);

            // 1. set dest info for presence server
            // 2. send and timer
            Logging.i(TAG, "[isConnected] checkConnection");
            checkConnection();
        } else {
            mRacCallback.onRSConnected(false);
        }
    }

    public void isPSSessionAvailable() {
        Logging.i(TAG, "[isPSSessionAvailable]");
        // Clears the flag, so the probe result goes to onPSConnected and a reply runs the stored
        // command 12.
        mRacData.setConnectionCheckOnly(false);
        restoreSessionInfo();

        if (!TextUtils.isEmpty(mSessionInfo.getPsIp()) && (mSessionInfo.getPsPort() != 0)) {
            mRacData.setRacCommand((byte) 12, (byte) 1);

            // 1. set dest info for presence server
            // 2. send and timer
            Logging.i(TAG, "[isPSSessionAvailable] checkConnection");
            checkConnection();
        } else {
            mRacCallback.onPSConnected(false);
        }
    }

    public void openSession() {
        Logging.i(TAG, "[openSession]" + " start");
        
        mRacData.reset();
        // 1. set dest info for presence server
        boolean prepared = prepareToSend(ConnectionType.PRESENCE); 
        // 2. send
        if (prepared) {

            Logging.e(TAG, " ## RAC_PS_INITIALIZATION ## initialize ps connection.");
            // The timeout is posted before the init request is sent, so a quick reply can cancel
            // it in executeRac.
            ps_init_handler.postDelayed(ps_init_runnable, 500L);
            sendRac(RacObject.RAC_PS_INITIALIZATION, RacObject.REQ);

        }
        
        Logging.i(TAG, "[openSession]" + " end");
    }


    enum ConnectionType {
        PRESENCE, PEER_TO_PEER
    };

    /**
     * Bridges the UDP connection into this class: errors go to onError and every datagram goes to
     * receiveRac.
     */
    private UDPSocketConnection.IConnectionCallback mUdpCallback = new UDPSocketConnection.IConnectionCallback() {
        @Override
        public void onError(String errMsg) {
            Logging.i(TAG, "[UDPSocket][onError]");
            mRacCallback.onError(errMsg);
        }

        @Override
        public void onReceiveMessage(byte[] message) {
            receiveRac(message);
        }
    };

    /**
     * onRelayConnected reports success only for a check-only request but reports failure every
     * time; onSuccess and onFail also clear handler message 1.
     */
    private RelayManager.IRelayCallback mRelayCallback = new RelayManager.IRelayCallback() {

        @Override
        public void onRelayConnected(boolean success) {
            Logging.i(TAG, "[onRelayConnected]" + "connected = " + success);
            if (success) {
                if (mRacData.isConnectionCheckOnly()) {
                    mRacCallback.onRSConnected(true);
                    mRacData.setConnectionCheckOnly(false);
                }
            } else {
                mRacCallback.onRSConnected(false);
            }
        }

        @Override
        public void onSuccess() {
            Logging.i(TAG, "[onSuccess]");            
            RacObjectHandler.getInstance(mRacCallback).cancelTosendMessage(1);
            mRacCallback.onRSConnected(true);
            // reset after doing all.
            mRacData.reset();
        }

        @Override
        public void onFail(String errCode) {
            RacObjectHandler.getInstance(mRacCallback).cancelTosendMessage(1);
            mRacCallback.onError(errCode);
        }

        @Override
        public void onReceive(String command) {
            mRacCallback.onCommandRetrieved(command);
        }
    };

    /**
     * Fires 500 ms after openSession unless a RAC_PS_INITIALIZATION reply removed it first.
     */
    Runnable ps_init_runnable = new Runnable() {
        @Override
        public void run() {
            Logging.e(TAG, "RAC_PS_INITIALIZATION time out");
            mRacCallback.onError("UNKNOWN_ERROR");
            ps_init_handler.removeCallbacks(ps_init_runnable);           
        }
    };
    
    Handler ps_init_handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * The command is encoded with the platform default charset; without a relay manager it is only
     * logged and dropped.
     */
    public void sendCommand(String message) {
        if (mRelayManager != null) {
            mRelayManager.send(message.getBytes());
            Logging.i(TAG, "[sendCommand]" + message);
        } else {
            Logging.e(TAG, "[sendCommand] mRelayManager is null");
        }
    }

    public void setServiceType(byte type) {
        mServiceType = type;
        Logging.i(TAG, "[setServiceType]" + mServiceType);
    }

    /**
     * start retries the presence probe while the destination is valid and releases the timer when
     * it is not; stop reports failure, using the RacData check-only flag to pick the callback.
     */
    private PeriodicTimer.TimerCallback mRacTimer = new PeriodicTimer.TimerCallback() {

        @Override
        public void start() {
            // 1. set dest info for presence server
            Logging.i(TAG, "[mRacTimer] Try again. ");
            boolean prepared = prepareToSend(ConnectionType.PRESENCE); 
            if (prepared) {
                Logging.i(TAG, "[mRacTimer] retry. ");
                // 2. send
                sendRac(RacObject.RAC_IS_CONNECTED, RacObject.REQ);                
            } else {
                PeriodicTimer.get().releaseTimer("RAC_IS_CONNECTED");
            }
            
        }

        @Override
        public void stop() {
            // no answer from the presence server, report failure
            Logging.i(TAG, "[mRacTimer] failure >>> stop");
            PeriodicTimer.get().releaseTimer("RAC_IS_CONNECTED");

            if (mRacCallback != null) {
                if (RacData.getInstance().isConnectionCheckOnly()) {
                    mRacCallback.onRSConnected(false);
                    RacData.getInstance().setConnectionCheckOnly(false);
                } else {
                    mRacCallback.onPSConnected(false);
                }
            }
        }
    };

    /**
     * Each tick sends a heart beat to the presence server, and stop releases the named timer.
     */
    private PeriodicTimer.TimerCallback mHeartBeatTimer = new PeriodicTimer.TimerCallback() {

        @Override
        public void start() {
            // 1. set dest info for presence server
            Logging.i(TAG, "[mHeartBeatTimer] Try again. ");
            boolean prepared = prepareToSend(ConnectionType.PRESENCE); 
            
            // 2. send
            if (prepared) sendRac(RacObject.RAC_HEART_BEAT, RacObject.NOTI);            
        }

        @Override
        public void stop() {
            PeriodicTimer.get().releaseTimer("HEART_BEAT");
        }
    };

}
