/*
 * Carries a query of five BigIntegers, uid, startTime, endTime, startRec and nCount, encoded as
 * one ASN.1 SEQUENCE of integers in that order and decoded back in the same order. Because all
 * five are plain INTEGERs, their position in the sequence is the only thing that tells them apart.
 * dump writes each as a labelled line, and toString captures that output in a string.
 */
package com.welmera.pool;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class RecordQuery implements ASN1Type {

    public BigInteger uid;
    public BigInteger startTime;
    public BigInteger endTime;
    public BigInteger startRec;
    public BigInteger nCount;

    public RecordQuery() {
    }

    /**
     * Copies references only, which is enough because BigInteger values are immutable.
     */
    public RecordQuery(RecordQuery that) {
        this.uid = that.uid;
        this.startTime = that.startTime;
        this.endTime = that.endTime;
        this.startRec = that.startRec;
        this.nCount = that.nCount;
    }

    @Override
    public void encode(ASN1Encoder ber) throws ASN1Exception {
        int seq = ber.encodeSequence();
        ber.encodeInteger(uid);
        ber.encodeInteger(startTime);
        ber.encodeInteger(endTime);
        ber.encodeInteger(startRec);
        ber.encodeInteger(nCount);
        ber.endOf(seq);
    }

    @Override
    public void decode(ASN1Decoder ber) throws ASN1Exception {
        // The five reads must match encode's order exactly; swapping startTime and endTime here
        // would exchange their values without any decode error, since both are INTEGERs.
        int seq = ber.decodeSequence();
        uid = ber.decodeInteger();
        startTime = ber.decodeInteger();
        endTime = ber.decodeInteger();
        startRec = ber.decodeInteger();
        nCount = ber.decodeInteger();
        ber.endOf(seq);
    }

    /**
     * Every field must be non-null, as each is printed with toString. With indent 0 the output is
     * the opening line, five field lines each starting with two spaces and ending in a comma
     * except ncount, then a closing brace with no newline.
     */
    public void dump(PrintStream out, int indent) {
        out.println("{ -- SEQUENCE --");
        {
            for (int i = 0; i < indent + 2; i++) out.print(' ');
            out.print("uid = ");
        }
        out.print(uid.toString());
        out.println(',');
        {
            for (int i = 0; i < indent + 2; i++) out.print(' ');
            out.print("starttime = ");
        }
        out.print(startTime.toString());
        out.println(',');
        {
            for (int i = 0; i < indent + 2; i++) out.print(' ');
            out.print("endtime = ");
        }
        out.print(endTime.toString());
        out.println(',');
        {
            for (int i = 0; i < indent + 2; i++) out.print(' ');
            out.print("startrec = ");
        }
        out.print(startRec.toString());
        out.println(',');
        {
            for (int i = 0; i < indent + 2; i++) out.print(' ');
            out.print("ncount = ");
        }
        out.print(nCount.toString());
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
