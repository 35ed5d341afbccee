/*
 * Pairs an integer return code with an IntegerList of identifiers and converts the pair to and
 * from an ASN.1 SEQUENCE, with retcode first and the list second. printIndented renders both as
 * labelled lines.
 */
package com.welmera.ids;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class IdListResult implements ASN1Type {
    public BigInteger retcode;
    /**
     * Created eagerly so decode can fill it directly; because IntegerList.decode appends, decoding
     * twice into the same object accumulates identifiers.
     */
    public IntegerList idList = new IntegerList();

    public IdListResult() {}

    /**
     * The list is copied into a new IntegerList, so adding or removing entries in one result
     * leaves the other unchanged; the BigInteger values themselves are shared.
     */
    public IdListResult(IdListResult copy) {
        this.retcode = copy.retcode;
        this.idList = new IntegerList(copy.idList);
    }

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        int tag = enc.encodeSequence();
        enc.encodeInteger(retcode);
        idList.encode(enc);
        enc.endOf(tag);
    }

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        int tag = dec.decodeSequence();
        retcode = dec.decodeInteger();
        idList.decode(dec);
        dec.endOf(tag);
    }

    public void printIndented(PrintStream out, int n) {
        int i;
        out.println("{ -- SEQUENCE --");
        for (i = 0; i < n + 2; i++) out.print(' ');
        out.print("retcode = ");
        out.print(retcode.toString());
        out.println(',');
        for (i = 0; i < n + 2; i++) out.print(' ');
        out.print("idList = ");
        idList.printIndented(out, n + 2);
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
