/*
 * Encodes and decodes a single BigInteger return code as an ASN.1 SEQUENCE holding one INTEGER.
 * dump writes it as indented text and toString returns that text, so retCode must be set before
 * printing.
 */
package com.welmera.pool;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class SimpleResponse implements ASN1Type {

    public BigInteger retCode;

    public SimpleResponse() {
    }

    public SimpleResponse(SimpleResponse that) {
        this.retCode = that.retCode;
    }

    @Override
    public void encode(ASN1Encoder ber) throws ASN1Exception {
        int seq = ber.encodeSequence();
        ber.encodeInteger(retCode);
        ber.endOf(seq);
    }

    /**
     * Reads the one integer inside the sequence and closes it with the handle decodeSequence
     * returned.
     */
    @Override
    public void decode(ASN1Decoder ber) throws ASN1Exception {
        int seq = ber.decodeSequence();
        retCode = ber.decodeInteger();
        ber.endOf(seq);
    }

    public void dump(PrintStream out, int indent) {
        out.println("{ -- SEQUENCE --");
        {
            for (int i = 0; i < indent + 2; i++) out.print(' ');
            out.print("retcode = ");
        }
        out.print(retCode.toString());
        out.println();
        for (int i = 0; i < indent; i++) out.print(' ');
        out.print('}');
    }

    public void dump(PrintStream p) {
        dump(p, 0);
    }

    /**
     * Renders through dump into an in-memory buffer; closing the PrintStream flushes it before the
     * bytes are turned into text with the platform default charset.
     */
    @Override
    public String toString() {
        ByteArrayOutputStream ba = new ByteArrayOutputStream();
        PrintStream p = new PrintStream(ba);
        dump(p);
        p.close();
        return ba.toString();
    }

}
