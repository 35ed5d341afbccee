/*
 * Pairs a BigInteger return code with a byte array of data and carries both as one ASN.1 SEQUENCE,
 * encode writing the integer then the octet string and decode reading them back in that order.
 * dump prints them as indented text and toString returns that text.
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

public class DataResponse implements ASN1Type {

    public BigInteger retCode;
    public byte[] data;

    public DataResponse() {
    }

    /**
     * Copies the data array so changes to one object's bytes do not show in the other; retCode is
     * shared because BigInteger is immutable, and a null that.data throws NullPointerException.
     */
    public DataResponse(DataResponse that) {
        this.retCode = that.retCode;
        this.data = new byte[that.data.length];
        System.arraycopy(that.data, 0, this.data, 0, that.data.length);
    }

    @Override
    public void encode(ASN1Encoder ber) throws ASN1Exception {
        int seq = ber.encodeSequence();
        ber.encodeInteger(retCode);
        ber.encodeOctetString(data);
        ber.endOf(seq);
    }

    @Override
    public void decode(ASN1Decoder ber) throws ASN1Exception {
        int seq = ber.decodeSequence();
        retCode = ber.decodeInteger();
        data = ber.decodeOctetString();
        ber.endOf(seq);
    }

    public void dump(PrintStream out, int indent) {
        out.println("{ -- SEQUENCE --");
        {
            for (int i = 0; i < indent + 2; i++) out.print(' ');
            out.print("retcode = ");
        }
        out.print(retCode.toString());
        out.println(',');
        {
            for (int i = 0; i < indent + 2; i++) out.print(' ');
            out.print("data = ");
        }
        out.print(Hex.toString(data));
        out.println();
        for (int i = 0; i < indent; i++) out.print(' ');
        out.print('}');
    }

    public void dump(PrintStream p) {
        dump(p, 0);
    }

    @Override
    public String toString() {
        // Closing the PrintStream flushes it before the buffer is read; the bytes are then turned
        // into text with the platform default charset.
        ByteArrayOutputStream ba = new ByteArrayOutputStream();
        PrintStream p = new PrintStream(ba);
        dump(p);
        p.close();
        return ba.toString();
    }

}
