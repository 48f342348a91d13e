/*
 * Collects Socket.IO client options and a server address through chained setters, then builds a
 * client Socket from them. Each option setter writes straight into one shared IO.Options instance,
 * so the order of the setter calls does not matter. All of them must run before build.
 */
package com.mivator.samakenglish.animation;

import com.mivator.samakenglish.util.JsonUtils;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

/**
 * desc: Socket Builder
 */

public class SocketBuilder {
    public static final class OptionsBuilder {
        /**
         * This is the one options object that every setter changes and that build passes on, so
         * calling build twice reuses the same instance.
         */
        private IO.Options options = new IO.Options();
        private String url;

        public OptionsBuilder() {

        }

        public OptionsBuilder timeout(long timeout) {
            options.timeout = timeout;
            return this;
        }

        public OptionsBuilder forceNew(boolean forceNew) {
            options.forceNew = forceNew;
            return this;
        }

        public OptionsBuilder port(int port) {
            options.port = port;
            return this;
        }

        public OptionsBuilder reconnectDelay(long reconnectDelay) {
            options.reconnectionDelay = reconnectDelay;
            return this;
        }

        public OptionsBuilder reconnectDelayMax(long reconnectDelayMax) {
            options.reconnectionDelayMax = reconnectDelayMax;
            return this;
        }

        public OptionsBuilder reconnection(boolean reconnection) {
            options.reconnection = reconnection;
            return this;
        }

        public OptionsBuilder transports(String[] transports) {
            options.transports = transports;
            return this;
        }

        public OptionsBuilder path(String path) {
            options.path = path;
            return this;
        }

        public OptionsBuilder query(String query) {
            options.query = query;
            return this;
        }

        public OptionsBuilder setUrl(String url) {
            this.url = url;
            return this;
        }


        public Socket build() {
            Socket socket = null;
            try {
                // The stored url is first passed through JsonUtils.toHttpsUrl. If the result
                // cannot be parsed as a URI, the stack trace is printed and build returns null, so
                // callers must check the result. The url is still null when setUrl was never
                // called.
                socket = IO.socket(JsonUtils.toHttpsUrl(url), options);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return socket;
        }
    }
}
