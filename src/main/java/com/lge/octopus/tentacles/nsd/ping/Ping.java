/*
 * Checks a host by posting to its /osc/state endpoint every 3 seconds through the shared HTTP
 * client. Each success resets a failure counter. Once the count reaches three, a failure whose
 * body mentions "error" calls onDisconnected and stops the loop. setUrl must be called before
 * startPing so the requests have a target.
 */
package com.lge.octopus.tentacles.nsd.ping;

import android.content.Context;
import android.os.Handler;

import com.lge.octopus.tentacles.http.HttpClient;
import com.lge.octopus.tentacles.http.Listener;
import com.lge.octopus.tentacles.http.VolleyHttp;
import com.lge.octopus.utils.Logging;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Ping {

    private static final String NO_ROUTE_HOST = "No route to host";
    private static final String PORT = String.valueOf(com.lge.octopus.CameraHost.port());
    static final String mStatusUrl = "http://%s:" + PORT + "/osc/state";
    private static final long sPingInterval = TimeUnit.SECONDS.toMillis(3);
    static final String TAG = Ping.class.getSimpleName();

    Handler mHandler;
    PingCallback mPingCallback;
    String mUrl;

    final HttpClient mVolleyHttp;

    public Ping(Context context, PingCallback callback) {
        this.mPingCallback = callback;
        this.mVolleyHttp = VolleyHttp.getInstance().get(context);
        // Bound to the Looper of the thread that builds the Ping, so the repeats run on that
        // thread.
        this.mHandler = new Handler();
    }

    /**
     * Counts consecutive failed requests; any success sets it back to 0.
     */
    AtomicInteger mRetryCount = new AtomicInteger(0);
    private static final int RETRY_MAX = 3;

    private void getState() {
        mVolleyHttp.post(mUrl, new PingResponseListener(this));
    }

    final void processFailedCase(String body) {
        Logging.i(TAG, body);
        // The text check is not case-sensitive. A null body, or one without "error", is ignored
        // even past the limit, and the counter keeps growing so each later failure is checked
        // again.
        if (body == null || !body.toLowerCase().contains("error")) {
            return;
        }
        mPingCallback.onDisconnected();
        stopPing();
    }

    public void setUrl(String host) {
        mUrl = String.format(mStatusUrl, host);
    }

    Runnable mGetState = new GetStateRunnable(this);

    /**
     * Sends one request now and schedules the next. Removing the callback first keeps at most one
     * run pending, so repeated calls do not stack up loops.
     */
    public void startPing() {
        getState();
        mHandler.removeCallbacks(mGetState);
        mHandler.postDelayed(mGetState, sPingInterval);
    }

    public void stopPing() {
        Logging.e(TAG, "stop ping");
        // Only cancels the next scheduled run; a request already sent still delivers its response.
        mHandler.removeCallbacks(mGetState);
    }

    public interface PingCallback {
        void onDisconnected();
    }

    static class GetStateRunnable implements Runnable {
        final Ping ping;

        GetStateRunnable(Ping owner) {
            this.ping = owner;
        }

        /**
         * Calling startPing again is what makes the ping repeat.
         */
        public void run() {
            this.ping.startPing();
        }
    }

    static class PingResponseListener implements Listener {
        final Ping ping;

        PingResponseListener(Ping owner) {
            this.ping = owner;
        }

        public void onResponse(boolean isSuccess, String body) {
            if (isSuccess) {
                Logging.i(Ping.TAG, "ping response OK");
                this.ping.mRetryCount.set(0);
                return;
            }
            Logging.e(Ping.TAG, body);
            // Failures 1 and 2 are only logged; the third one and any after it go to
            // processFailedCase.
            if (this.ping.mRetryCount.incrementAndGet() >= RETRY_MAX) {
                this.ping.processFailedCase(body);
            }
            Logging.e(Ping.TAG, "ping RETRY : " + this.ping.mRetryCount.get() + " / 3");
        }
    }
}
