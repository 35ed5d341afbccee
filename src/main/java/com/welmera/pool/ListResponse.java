/*
 * Combines a BigInteger return code with an AsnSequenceOf inside one ASN.1 SEQUENCE, writing the
 * integer first and then letting the list encode itself through the same encoder. decode reads in
 * that order into the existing listDatas object, and dump prints the list nested at the same depth
 * as this record's field labels.
 */
package com.welmera.pool;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ListResponse implements ASN1Type {

    public BigInteger retCode;
    /**
     * Created at construction so decode and dump have an object to call on a default-constructed
     * response.
     */
    public AsnSequenceOf listDatas = new AsnSequenceOf();

    public ListResponse() {
    }

    public ListResponse(ListResponse that) {
        this.retCode = that.retCode;
        this.listDatas = new AsnSequenceOf(that.listDatas);
    }

    @Override
    public void encode(ASN1Encoder ber) throws ASN1Exception {
        int seq = ber.encodeSequence();
        ber.encodeInteger(retCode);
        listDatas.encode(ber);
        ber.endOf(seq);
    }

    @Override
    public void decode(ASN1Decoder ber) throws ASN1Exception {
        int seq = ber.decodeSequence();
        retCode = ber.decodeInteger();
        listDatas.decode(ber);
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
            out.print("listdatas = ");
        }
        // Passes indent + 2, the depth of the field labels, as the list's base indent.
        listDatas.printIndented(out, indent + 2);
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
