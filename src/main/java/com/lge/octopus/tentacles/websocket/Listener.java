package com.lge.octopus.tentacles.websocket;

import com.d.a.a.a_2;
import com.d.a.d.cu;

public interface Listener extends a_2, cu {
    void onResponse(boolean connect, String message);
}
