/*
 * Sends the columns request built by ApiUrls through NetController.postForUiThreadSafe. A Recorder
 * notes what comes back: the reply, or the error code and exception, and whether every callback
 * ran on the main looper. One test takes a normal reply, and one stops the server and repeats the
 * request. The third points the static AppConstants.serverPort at local sockets that either send
 * three bytes and close, or never answer.
 */
package com.evvilio.util;

import android.os.Looper;

import com.evvilio.AppTestBase;
import com.evvilio.api.response.Envelope;
import com.evvilio.core.AppConstants;
import com.evvilio.message.builder.NoOpListener;

import org.junit.Test;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A request built by ApiUrls goes through NetController and ClientSession and back to its listener. */
public class RequestPathTest extends AppTestBase {

    /**
     * onMainThread starts true and is and-ed at each callback, so one call off the main looper
     * clears it for good, while no call at all leaves it true.
     */
    static class Recorder extends NoOpListener {
        Envelope reply;
        int error;
        Exception cause;
        boolean onMainThread = true, started;

        @Override
        public void onResponse(Envelope resp) {
            reply = resp;
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(int id, String msg, Exception e) {
            error = id;
            cause = e;
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onStart() {
            started = true;
        }
    }

    private Recorder send(Envelope request) {
        Recorder r = new Recorder();
        NetController.postForUiThreadSafe(app, r, request);
        // Only onStart is awaited, and the tests read reply and error right after this returns.
        assertEventually("exchange finished", () -> r.started);
        return r;
    }

    @Test
    public void replyReachesTheListenerOnTheMainThread() {
        Recorder r = send(ApiUrls.getColumnsUrl(app));
        assertEquals(4, r.reply.body.choice.alt006.cateInfoList.size());
        assertTrue(r.onMainThread);
    }

    @Test
    public void refusedConnectionsReportNotConnectedAndThreeCountedFailuresDropTheStoredServer() {
        server.stop();
        // Four refused attempts are sent, one more than the three the test name counts; after them
        // the stored host must read server.example.
        for (int i = 0; i < 4; i++) {
            Recorder r = send(ApiUrls.getColumnsUrl(app));
            assertEquals(NetController.CODE_NOT_CONNECTED, r.error);
            assertTrue(r.onMainThread);
        }
        assertEquals("server.example", AppConstants.serverHost);
    }

    @Test
    public void undecodableAndMissingRepliesReportTheirCodes() throws IOException {
        // Port 0 asks the system for free ports, and both sockets close when the block ends.
        try (ServerSocket junk = new ServerSocket(0); ServerSocket silent = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket s = junk.accept()) {
                    // Accepts one connection, writes three bytes and closes it, so the client gets
                    // a reply it cannot decode.
                    s.getOutputStream().write(new byte[] {0x04, 0x01, 0x00});
                } catch (IOException ignored) {
                }
            }).start();
            AppConstants.serverPort = junk.getLocalPort();
            assertEquals(NetController.CODE_IO_ERROR, send(ApiUrls.getColumnsUrl(app)).error);

            // The silent socket never calls accept, but the connection still completes through its
            // backlog, so the request goes out and no reply comes.
            AppConstants.serverPort = silent.getLocalPort();
            Recorder r = new Recorder();
            NetController.postForUiThreadSafe(app, r, ApiUrls.getColumnsUrl(app));
            // The timeout may take longer than one wait, so waitFor is repeated up to 30 times,
            // stopping once onStart has run.
            for (int i = 0; i < 30 && !r.started; i++) {
                waitFor(() -> r.started);
            }
            assertEquals(NetController.CODE_TIMEOUT, r.error);
        }
    }
}
