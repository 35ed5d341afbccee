/*
 * Carries one BigInteger uid as an ASN.1 SEQUENCE containing a single INTEGER, written by encode
 * and read back by decode. dump prints it as an indented labelled line and toString returns that
 * output.
 */
package com.welmera.pool;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class UidRequest implements ASN1Type {

    public BigInteger uid;

    public UidRequest() {
    }

    /**
     * Shares uid with the source, which is enough because BigInteger is immutable.
     */
    public UidRequest(UidRequest that) {
        this.uid = that.uid;
    }

    @Override
    public void encode(ASN1Encoder ber) throws ASN1Exception {
        int seq = ber.encodeSequence();
        ber.encodeInteger(uid);
        ber.endOf(seq);
    }

    @Override
    public void decode(ASN1Decoder ber) throws ASN1Exception {
        int seq = ber.decodeSequence();
        uid = ber.decodeInteger();
        ber.endOf(seq);
    }

    /**
     * With indent 2 the uid line gets 4 spaces and the closing brace 2, and the opening line none,
     * as it follows the caller's label; a null uid throws NullPointerException.
     */
    public void dump(PrintStream out, int indent) {
        out.println("{ -- SEQUENCE --");
        {
            for (int i = 0; i < indent + 2; i++) out.print(' ');
            out.print("uid = ");
        }
        out.print(uid.toString());
        out.println();
        for (int i = 0; i < indent; i++) out.print(' ');
        out.print('}');
    }

    public void dump(PrintStream p) {
        dump(p, 0);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream ba = new ByteArrayOutputStream();
        PrintStream p = new PrintStream(ba);
        dump(p);
        p.close();
        return ba.toString();
    }

}
