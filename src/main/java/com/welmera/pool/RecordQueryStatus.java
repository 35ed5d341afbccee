/*
 * Carries six BigIntegers, uid, startTime, endTime, status, startRec and nCount, as one ASN.1
 * SEQUENCE of integers written and read in that order. status sits between endTime and startRec,
 * so any code building or reading this sequence must place it there. dump and toString present the
 * fields as labelled, indented text.
 */
package com.welmera.pool;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class RecordQueryStatus implements ASN1Type {

    public BigInteger uid;
    public BigInteger startTime;
    public BigInteger endTime;
    public BigInteger status;
    public BigInteger startRec;
    public BigInteger nCount;

    public RecordQueryStatus() {
    }

    /**
     * Copies references only; BigInteger is immutable, so sharing the values is enough.
     */
    public RecordQueryStatus(RecordQueryStatus that) {
        this.uid = that.uid;
        this.startTime = that.startTime;
        this.endTime = that.endTime;
        this.status = that.status;
        this.startRec = that.startRec;
        this.nCount = that.nCount;
    }

    @Override
    public void encode(ASN1Encoder ber) throws ASN1Exception {
        int seq = ber.encodeSequence();
        ber.encodeInteger(uid);
        ber.encodeInteger(startTime);
        ber.encodeInteger(endTime);
        ber.encodeInteger(status);
        ber.encodeInteger(startRec);
        ber.encodeInteger(nCount);
        ber.endOf(seq);
    }

    @Override
    public void decode(ASN1Decoder ber) throws ASN1Exception {
        // Each decodeInteger takes the next integer in the sequence, so this order must stay
        // identical to encode's for every value to land in the field it was written from.
        int seq = ber.decodeSequence();
        uid = ber.decodeInteger();
        startTime = ber.decodeInteger();
        endTime = ber.decodeInteger();
        status = ber.decodeInteger();
        startRec = ber.decodeInteger();
        nCount = ber.decodeInteger();
        ber.endOf(seq);
    }

    /**
     * Prints six labelled lines at indent + 2 spaces, with commas after all but ncount; with
     * indent 4, for example, labels start after 6 spaces and the closing brace after 4. Any null
     * field throws NullPointerException from its toString call.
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
            out.print("status = ");
        }
        out.print(status.toString());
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
