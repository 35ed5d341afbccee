/*
 * Holds one record of an identifier, two byte strings and two integers, and converts it to and
 * from an ASN.1 SEQUENCE. The members appear in the fixed order uid, revstr1, revstr2, revint1,
 * revint2. decode reads the members by position, so encode and decode must keep that same order or
 * values land in the wrong fields. printIndented renders the fields as labelled lines with the
 * byte strings in hex, and print and toString reuse it at indent zero.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class RevisionRecord implements ASN1Type {
    public BigInteger uid;
    public byte[] revstr1;
    public byte[] revstr2;
    public BigInteger revint1;
    public BigInteger revint2;

    public RevisionRecord() {}

    /**
     * The byte arrays are copied into new arrays, while the BigIntegers are shared; that sharing
     * is harmless because BigInteger is immutable. Both arrays in copy must be non-null, or
     * reading their length throws NullPointerException.
     */
    public RevisionRecord(RevisionRecord copy) {
        this.uid = copy.uid;
        this.revstr1 = new byte[copy.revstr1.length];
        System.arraycopy(copy.revstr1, 0, this.revstr1, 0, copy.revstr1.length);
        this.revstr2 = new byte[copy.revstr2.length];
        System.arraycopy(copy.revstr2, 0, this.revstr2, 0, copy.revstr2.length);
        this.revint1 = copy.revint1;
        this.revint2 = copy.revint2;
    }

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        int tag = enc.encodeSequence();
        enc.encodeInteger(uid);
        enc.encodeOctetString(revstr1);
        enc.encodeOctetString(revstr2);
        enc.encodeInteger(revint1);
        enc.encodeInteger(revint2);
        enc.endOf(tag);
    }

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        int tag = dec.decodeSequence();
        uid = dec.decodeInteger();
        revstr1 = dec.decodeOctetString();
        revstr2 = dec.decodeOctetString();
        revint1 = dec.decodeInteger();
        revint2 = dec.decodeInteger();
        dec.endOf(tag);
    }

    /**
     * Every field must be set before printing, since each one is dereferenced. The last field ends
     * with a newline instead of a comma, before the closing brace at indent n.
     */
    public void printIndented(PrintStream out, int n) {
        int i;
        out.println("{ -- SEQUENCE --");
        for (i = 0; i < n + 2; i++) out.print(' ');
        out.print("uid = ");
        out.print(uid.toString());
        out.println(',');
        for (i = 0; i < n + 2; i++) out.print(' ');
        out.print("revstr1 = ");
        out.print(Hex.toString(revstr1));
        out.println(',');
        for (i = 0; i < n + 2; i++) out.print(' ');
        out.print("revstr2 = ");
        out.print(Hex.toString(revstr2));
        out.println(',');
        for (i = 0; i < n + 2; i++) out.print(' ');
        out.print("revint1 = ");
        out.print(revint1.toString());
        out.println(',');
        for (i = 0; i < n + 2; i++) out.print(' ');
        out.print("revint2 = ");
        out.print(revint2.toString());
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
