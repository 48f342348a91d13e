/*
 * Builds a socket.io client Socket for the class room. Builder setters fill one IO.Options object
 * and remember host and url. build() joins host and url into one address and hands it, with those
 * options, to IO.socket. The socket is created but not connected, so the caller still has to
 * connect it.
 */
package com.mivator.samakenglish.socket;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

/**
 * desc: 教室socket连接
 */
public class SocketClient {

    /**
     * Fills IO.Options; the socket connects to host followed by url, the path on that host.
     */
    public static final class Builder {
        /**
         * Shared by every setter; each call overwrites one option, so the last call for an option
         * wins.
         */
        private IO.Options options = new IO.Options();
        private String host;
        private String url;

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder timeout(long timeout) {
            options.timeout = timeout;
            return this;
        }

        public Builder reconnection(boolean reconnection) {
            options.reconnection = reconnection;
            return this;
        }

        public Builder reconnectionAttempts(int attempts) {
            options.reconnectionAttempts = attempts;
            return this;
        }

        public Builder reconnectionDelay(long delay) {
            options.reconnectionDelay = delay;
            return this;
        }

        public Builder reconnectionDelayMax(long delayMax) {
            options.reconnectionDelayMax = delayMax;
            return this;
        }

        public Builder forceNew(boolean forceNew) {
            options.forceNew = forceNew;
            return this;
        }

        public Builder query(String query) {
            options.query = query;
            return this;
        }

        public Builder transports(String[] transports) {
            options.transports = transports;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Socket build() {
            try {
                // A plain string join with no separator, so url must carry its own leading slash;
                // a null host or url is joined as the text null.
                return IO.socket(host + url, options);
            } catch (URISyntaxException e) {
                // Turns the checked URISyntaxException from a malformed address into an unchecked
                // one, so callers of build() need no try block.
                throw new IllegalArgumentException(e);
            }
        }
    }
}
