/*
 * Converts a growable list of byte arrays to and from an ASN.1 SEQUENCE OF OCTET STRING, with one
 * OCTET STRING per element in list order. It renders the list as indented text, showing each array
 * through Hex.toString.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class OctetStringList extends Vector implements ASN1Type {
    public OctetStringList() {}

    /**
     * Copies only the array references, so writing into a byte array through one list changes it
     * in the other.
     */
    public OctetStringList(OctetStringList copy) {
        Enumeration elements = copy.elements();
        while (elements.hasMoreElements())
            addElement((byte[]) elements.nextElement());
    }

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        int tag = enc.encodeSequenceOf();
        Enumeration elements = elements();
        while (elements.hasMoreElements())
            enc.encodeOctetString((byte[]) elements.nextElement());
        enc.endOf(tag);
    }

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        // Decoded arrays are appended after any existing elements until endOf reports that the
        // sequence is done.
        int tag = dec.decodeSequenceOf();
        while (!dec.endOf(tag))
            addElement(dec.decodeOctetString());
    }

    public void printIndented(PrintStream out, int n) {
        boolean first = true;
        int i;
        out.println("{ -- SEQUENCE OF --");
        Enumeration elements = elements();
        // Only the last element is followed by a newline, and every earlier one by a comma, so two
        // arrays print as two indented lines with the first ending in ",". An empty list prints
        // only the header and "}".
        while (elements.hasMoreElements()) {
            if (!first) out.println(',');
            for (i = 0; i < n + 2; i++) out.print(' ');
            out.print(Hex.toString((byte[]) elements.nextElement()));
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
