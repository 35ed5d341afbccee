/*
 * Wraps a single BigInteger identifier in an ASN.1 SEQUENCE for encoding and decoding, and renders
 * it as one labelled line between braces. print and toString reuse printIndented at indent zero.
 */
package com.welmera.ids;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class UidRecord implements ASN1Type {
    public BigInteger uid;

    public UidRecord() {}

    /**
     * Sharing uid is enough for an independent copy, since BigInteger is immutable.
     */
    public UidRecord(UidRecord copy) {
        this.uid = copy.uid;
    }

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        int tag = enc.encodeSequence();
        enc.encodeInteger(uid);
        enc.endOf(tag);
    }

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        int tag = dec.decodeSequence();
        uid = dec.decodeInteger();
        dec.endOf(tag);
    }

    /**
     * uid must be set before printing, because its toString is called directly.
     */
    public void printIndented(PrintStream out, int n) {
        int i;
        out.println("{ -- SEQUENCE --");
        for (i = 0; i < n + 2; i++) out.print(' ');
        out.print("uid = ");
        out.print(uid.toString());
        out.println();
        for (i = 0; i < n; i++) out.print(' ');
        out.print('}');
    }

    public void print(PrintStream out) {
        printIndented(out, 0);
    }

    public String toString() {
        ByteArrayOutputStream str = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(str);
        // Closing the PrintStream flushes its output into the byte buffer, which is then turned
        // into a String using the platform default charset.
        print(out);
        out.close();
        return str.toString();
    }
}
