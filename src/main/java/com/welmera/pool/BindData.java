/*
 * Holds a BigInteger uid and a byte array and moves them as one ASN.1 SEQUENCE, with encode
 * writing and decode reading the two fields in the same order. dump renders the fields as indented
 * text, and toString routes dump into a memory buffer, so both fields must be set before either is
 * used.
 */
package com.welmera.pool;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BindData implements ASN1Type {

    public BigInteger uid;
    public byte[] bindData;

    public BindData() {
    }

    /**
     * Shares uid, as BigInteger is immutable, but copies the array so later writes to one object's
     * bytes leave the other's alone; a null that.bindData throws NullPointerException.
     */
    public BindData(BindData that) {
        this.uid = that.uid;
        this.bindData = new byte[that.bindData.length];
        System.arraycopy(that.bindData, 0, this.bindData, 0, that.bindData.length);
    }

    @Override
    public void encode(ASN1Encoder ber) throws ASN1Exception {
        int seq = ber.encodeSequence();
        ber.encodeInteger(uid);
        ber.encodeOctetString(bindData);
        ber.endOf(seq);
    }

    @Override
    public void decode(ASN1Decoder ber) throws ASN1Exception {
        // Reads uid before the octet string, mirroring encode; changing the order on only one side
        // breaks the round trip.
        int seq = ber.decodeSequence();
        uid = ber.decodeInteger();
        bindData = ber.decodeOctetString();
        ber.endOf(seq);
    }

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
            out.print("binddata = ");
        }
        out.print(Hex.toString(bindData));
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
