package com.lge.octopus.tentacles.nsd.ping;

import com.lge.octopus.tentacles.http.Listener;
import com.lge.octopus.utils.Logging;

class Ping$2 implements Listener {
    final Ping ping;

    Ping$2(Ping owner) {
        this.ping = owner;
    }

    public void onResponse(boolean isSuccess, String body) {
        if (isSuccess) {
            Logging.i(Ping.TAG, "ping response OK");
            // Success resets the count, so only consecutive failures add up.
            this.ping.mRetryCount.set(0);
            return;
        }
        Logging.e(Ping.TAG, body);
        // From the third failure on, every failure checks the body. The count is not reset here.
        if (this.ping.mRetryCount.incrementAndGet() >= 3) {
            this.ping.processFailedCase(body);
        }
        Logging.e(Ping.TAG, "ping RETRY : " + this.ping.mRetryCount.get() + " / 3");
    }
}
