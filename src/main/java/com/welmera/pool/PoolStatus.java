/*
 * Holds four integers, total, freeze, avail and retcode, and converts them to and from an ASN.1
 * SEQUENCE in exactly that order. decode reads by position, so reordering either method alone
 * would swap values on a round trip. printIndented writes one labelled line per field, and print
 * and toString reuse it at indent zero.
 */
package com.welmera.pool;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class PoolStatus implements ASN1Type {
    public BigInteger total;
    public BigInteger freeze;
    public BigInteger avail;
    public BigInteger retcode;

    public PoolStatus() {}

    /**
     * Sharing the BigInteger fields gives an independent copy, because BigInteger is immutable.
     */
    public PoolStatus(PoolStatus copy) {
        this.total = copy.total;
        this.freeze = copy.freeze;
        this.avail = copy.avail;
        this.retcode = copy.retcode;
    }

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        int tag = enc.encodeSequence();
        enc.encodeInteger(total);
        enc.encodeInteger(freeze);
        enc.encodeInteger(avail);
        enc.encodeInteger(retcode);
        enc.endOf(tag);
    }

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        int tag = dec.decodeSequence();
        total = dec.decodeInteger();
        freeze = dec.decodeInteger();
        avail = dec.decodeInteger();
        retcode = dec.decodeInteger();
        dec.endOf(tag);
    }

    /**
     * All four fields must be non-null. For total 10, freeze 2, avail 5 and retcode 0 at n = 0,
     * the output is the header, then "  total = 10,", "  freeze = 2,", "  avail = 5,", "  retcode
     * = 0" and "}".
     */
    public void printIndented(PrintStream out, int n) {
        int i;
        out.println("{ -- SEQUENCE --");
        for (i = 0; i < n + 2; i++) out.print(' ');
        out.print("total = ");
        out.print(total.toString());
        out.println(',');
        for (i = 0; i < n + 2; i++) out.print(' ');
        out.print("freeze = ");
        out.print(freeze.toString());
        out.println(',');
        for (i = 0; i < n + 2; i++) out.print(' ');
        out.print("avail = ");
        out.print(avail.toString());
        out.println(',');
        for (i = 0; i < n + 2; i++) out.print(' ');
        out.print("retcode = ");
        out.print(retcode.toString());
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
        print(out);
        out.close();
        return str.toString();
    }
}
