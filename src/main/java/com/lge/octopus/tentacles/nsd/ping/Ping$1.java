package com.lge.octopus.tentacles.nsd.ping;

class Ping$1 implements Runnable {
    final Ping ping;

    Ping$1(Ping owner) {
        this.ping = owner;
    }

    /**
     * Each run schedules the next, giving one request every 3 s.
     */
    public void run() {
        this.ping.startPing();
    }
}
