package com.evvilio.message.builder;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.BEREncoder;
import com.evvilio.api.response.Envelope;
import com.evvilio.core.AppConstants;
import com.evvilio.core2.Store;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One exchange with the news server on its own socket: put sends the request, get reads the one
 * reply. close() may come from another thread; it aborts a blocked exchange and marks the session
 * empty, so the post threads report nothing for it.
 */
public class ClientSession implements Store<Envelope> {

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 20000;

    private volatile Socket socket;
    private volatile boolean closed;

    /**
     * Called after every exchange: only releases the socket.
     */
    @Override
    public void open() {
        release();
    }

    @Override
    public boolean isEmpty() {
        return closed;
    }

    @Override
    public Envelope swap(Envelope request) throws Exception {
        put(request);
        return get();
    }

    @Override
    public void put(Envelope request) throws Exception {
        BEREncoder encoder = new BEREncoder();
        request.encode(encoder);
        encoder.finish();
        Socket s = new Socket();
        socket = s;
        if (closed) {
            s.close();
        }
        s.setSoTimeout(READ_TIMEOUT_MS);
        s.connect(new InetSocketAddress(AppConstants.serverHost, AppConstants.serverPort), CONNECT_TIMEOUT_MS);
        encoder.writeTo(s.getOutputStream());
    }

    /**
     * A stream failure (e.g. a read timeout) is thrown as the IOException itself, not wrapped.
     */
    @Override
    public Envelope get() throws Exception {
        Envelope reply = new Envelope();
        try {
            reply.decode(new BERDecoder(socket.getInputStream()));
        } catch (ASN1Exception e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw e;
        }
        return reply;
    }

    @Override
    public void close() {
        closed = true;
        release();
    }

    private void release() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                ;
            }
        }
    }
}
