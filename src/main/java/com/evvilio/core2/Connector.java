/*
 * Sends one fixed request envelope to the configured server over a plain socket and logs the
 * decoded reply, with the exchange run on its own thread through ConnectorThread. The request is
 * built and BER-encoded in full before it is written; the reply is then decoded from the same
 * socket's input stream.
 */
package com.evvilio.core2;

import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.BEREncoder;
import com.evvilio.api.response.Envelope;
import com.evvilio.core.AppConstants;
import com.evvilio.news.asn1.AsnChoice;
import com.evvilio.news.asn1.CategoryRef;
import com.evvilio.util.Logger;

import java.math.BigInteger;
import java.net.Socket;

public class Connector {
    public Connector() {
    }
    
    /**
     * Returns at once; the exchange runs on a new ConnectorThread, so its outcome shows only in
     * the log.
     */
    public static void startConnector(){
    	new ConnectorThread().start();
    }
    
    public static void connectAndExchange() {
        Socket sock = null;
        try {
            /* OUTPUT */
            Envelope m = new Envelope();
            m.srcId = new BigInteger("1");
            m.sequence = new BigInteger("1");
            m.destId = new BigInteger("1");
            m.version = new BigInteger("1");
            m.auth = "android".getBytes();
            m.body.selector = -2147463648;
            
            // The body carries the TAG_ARM_005 alternative holding a category reference with
            // cateId zero.
            AsnChoice asn1Choice = new AsnChoice();
            asn1Choice.choice = AsnChoice.TAG_ARM_005;
            
            CategoryRef category = new CategoryRef();
            category.cateId = new BigInteger("0");
            
            asn1Choice.alt005 = category;
            
            m.body.choice = asn1Choice;
            
            Logger.logDebug("Output:" + m.toString());

            BEREncoder encoder = new BEREncoder();
            m.encode(encoder);
            
            // Encoding is completed with finish before the socket is opened and anything is sent.
            encoder.finish();
            
            Logger.logDebug("Socket connecting...");
            // The host and port are the configured server's, as MyApplication.applyServerConfig set them.
            sock = new Socket(AppConstants.serverHost, AppConstants.serverPort);
            
            Logger.logDebug("Socket writeTo...");
            encoder.writeTo(sock.getOutputStream());

            /* INPUT */
            Logger.logDebug("Socket getInputStream...");
            BERDecoder decoder = new BERDecoder(sock.getInputStream());

            Envelope envelope = new Envelope();
            envelope.decode(decoder);

            Logger.logDebug("Input:" + envelope.toString());

            // Assumes the reply carries alternative alt006 with at least one entry in
            // cateInfoList; otherwise the resulting exception is caught and logged below.
            Logger.logDebug("--->" + envelope.body.choice.alt006.cateInfoList.get(0).toString());
        } catch (Exception e) {
            // Any failure, from connecting through decoding, is logged here and not rethrown.
            Logger.logException(Connector.class, e);
        } finally {
            // Close failures are swallowed so cleanup cannot raise a new exception.
            try {
                if (sock != null) {
                    sock.close();
                }
            } catch (Exception e2) {
                ;
            }
        }
    }
}
