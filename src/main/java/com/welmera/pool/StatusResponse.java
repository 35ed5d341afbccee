/*
 * Holds a single BigInteger return code and moves it as an ASN.1 SEQUENCE with one INTEGER: encode
 * opens the sequence, writes the code and closes it, and decode reads in the same order. dump and
 * toString give an indented text form.
 */
package com.welmera.pool;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class StatusResponse implements ASN1Type {

    public BigInteger retCode;

    public StatusResponse() {
    }

    public StatusResponse(StatusResponse that) {
        this.retCode = that.retCode;
    }

    @Override
    public void encode(ASN1Encoder ber) throws ASN1Exception {
        int seq = ber.encodeSequence();
        ber.encodeInteger(retCode);
        ber.endOf(seq);
    }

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
        // retCode must be non-null, as its toString builds the printed value; the closing brace
        // gets indent spaces and no newline so callers can append to that line.
        out.print(retCode.toString());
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
