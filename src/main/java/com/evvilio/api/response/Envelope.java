/*
 * Serialises one message with the IBM ASN.1 coder. encode writes a sequence of four integers, the
 * auth octets and the body, and decode reads them back in exactly that order, because the decoder
 * takes fields by position. Each opened sequence or explicit wrapper returns a marker, and the
 * matching endOf call uses it to close that level.
 */
package com.evvilio.api.response;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.evvilio.news.asn1.AsnChoice;

import java.math.BigInteger;

/**
 * One message on the wire, request or reply: a SEQUENCE of the header fields and the body.
 */
public class Envelope implements ASN1Type {

    public BigInteger srcId, sequence, destId, version;
    public byte[] auth;
    /**
     * Created up front so that decode can fill it in place; encode also needs body.choice set,
     * since Body.encode calls choice.encode directly.
     */
    public Body body = new Body();

    /**
     * A CHOICE with the single arm [20000], which holds the news AsnChoice.
     */
    public static class Body implements ASN1Type {
        private static final int[] TAGS = {ASN1Encoder.makeTag(2, 20000)};

        public int selector;
        public AsnChoice choice;

        @Override
        public void encode(ASN1Encoder e) throws ASN1Exception {
            // The explicit wrapper below always uses TAGS[0], whatever the selector, because TAGS
            // has only one arm.
            e.encodeChoice(selector, TAGS);
            int l = e.encodeExplicit(TAGS[0]);
            choice.encode(e);
            e.endOf(l);
        }

        @Override
        public void decode(ASN1Decoder d) throws ASN1Exception {
            selector = d.decodeChoice(TAGS);
            int l = d.decodeExplicit(TAGS[0]);
            // A fresh AsnChoice on each decode, so a reused Body never keeps the previous
            // message's choice.
            choice = new AsnChoice();
            choice.decode(d);
            d.endOf(l);
        }
    }

    @Override
    public void encode(ASN1Encoder e) throws ASN1Exception {
        int m = e.encodeSequence();
        e.encodeInteger(srcId);
        e.encodeInteger(sequence);
        e.encodeInteger(destId);
        e.encodeInteger(version);
        e.encodeOctetString(auth);
        body.encode(e);
        e.endOf(m);
    }

    @Override
    public void decode(ASN1Decoder d) throws ASN1Exception {
        // Reads fields in the same order encode writes them; changing one side means changing the
        // other.
        int m = d.decodeSequence();
        srcId = d.decodeInteger();
        sequence = d.decodeInteger();
        destId = d.decodeInteger();
        version = d.decodeInteger();
        auth = d.decodeOctetString();
        body.decode(d);
        d.endOf(m);
    }

    @Override
    public String toString() {
        // auth may be null and is printed as hex; body shows only its choice's own text.
        return "{srcId=" + srcId + ", sequence=" + sequence + ", destId=" + destId + ", version=" + version
                + ", auth=" + (auth == null ? null : Hex.toString(auth)) + ", body=" + body.choice + "}";
    }
}
