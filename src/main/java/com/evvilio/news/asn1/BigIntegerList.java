/*
 * Converts a growable list of BigInteger values to and from an ASN.1 SEQUENCE OF INTEGER, with one
 * INTEGER per element in list order. It also renders the list as indented text, which print and
 * toString reuse at indent zero.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

public class BigIntegerList extends Vector implements ASN1Type {
    public BigIntegerList() {}

    public BigIntegerList(BigIntegerList copy) {
        Enumeration elements = copy.elements();
        while (elements.hasMoreElements())
            addElement((BigInteger) elements.nextElement());
    }

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        int tag = enc.encodeSequenceOf();
        Enumeration elements = elements();
        while (elements.hasMoreElements())
            enc.encodeInteger((BigInteger) elements.nextElement());
        enc.endOf(tag);
    }

    /**
     * Appends to whatever the list already holds until endOf reports that the sequence is
     * exhausted, so decoding into a non-empty list keeps the old elements first.
     */
    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        int tag = dec.decodeSequenceOf();
        while (!dec.endOf(tag))
            addElement(dec.decodeInteger());
    }

    public void printIndented(PrintStream out, int n) {
        boolean first = true;
        int i;
        out.println("{ -- SEQUENCE OF --");
        Enumeration elements = elements();
        // The comma ends the previous line, and only the last element gets a newline: [5, 7] at n
        // = 0 yields "  5," and "  7" before "}", while an empty list prints just the header and
        // "}".
        while (elements.hasMoreElements()) {
            if (!first) out.println(',');
            for (i = 0; i < n + 2; i++) out.print(' ');
            out.print(((BigInteger) elements.nextElement()).toString());
            if (!elements.hasMoreElements()) out.println();
            first = false;
        }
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
