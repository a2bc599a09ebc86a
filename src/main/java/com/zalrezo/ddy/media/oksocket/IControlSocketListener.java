package com.zalrezo.ddy.media.oksocket;

import com.zalrezo.ddy.media.bean.CommandResponseInfo;

public interface IControlSocketListener {

    /**
     * Events of one command channel, called on the channel's own thread.
     */
    interface OnCommandResponseInfoMessageListener {
        void onConnected(ControlSocket controlSocket);

        void onSended(ControlSocket controlSocket);

        void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket);

        void onFailure(ControlSocket controlSocket, String error);

        /**
         * Only onClosed gets no ControlSocket, so its handler cannot tell which channel closed.
         */
        void onClosed(String reason);
    }
}
