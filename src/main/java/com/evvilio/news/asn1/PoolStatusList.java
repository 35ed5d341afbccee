/*
 * Converts a growable list of PoolStatus records to and from an ASN.1 SEQUENCE OF, with each
 * record encoding, decoding and printing its own four integers. It renders the list as indented
 * text, which print and toString reuse at indent zero.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.welmera.pool.PoolStatus;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Raw Vector whose elements must all be PoolStatus. Otherwise the casts in encode, print and
 * the copy constructor throw ClassCastException.
 */
public class PoolStatusList extends Vector implements ASN1Type {
    public PoolStatusList() {}

    /**
     * Shallow copy: the new list holds the same PoolStatus objects, so a change to an entry
     * through either list shows in both.
     */
    public PoolStatusList(PoolStatusList copy) {
        Enumeration elements = copy.elements();
        while (elements.hasMoreElements())
            addElement((PoolStatus) elements.nextElement());
    }

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        // Elements are written in Vector order and decode reads them back in that same order, so
        // index positions survive a round trip.
        int tag = enc.encodeSequenceOf();
        Enumeration elements = elements();
        while (elements.hasMoreElements())
            ((PoolStatus) elements.nextElement()).encode(enc);
        enc.endOf(tag);
    }

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        int tag = dec.decodeSequenceOf();
        // Each element gets its own new PoolStatus before decoding, so no two decoded entries
        // share state; they are appended after any entries already present.
        while (!dec.endOf(tag)) {
            PoolStatus x = new PoolStatus();
            x.decode(dec);
            addElement(x);
        }
    }

    public void printIndented(PrintStream out, int n) {
        boolean first = true;
        int i;
        out.println("{ -- SEQUENCE OF --");
        Enumeration elements = elements();
        while (elements.hasMoreElements()) {
            if (!first) out.println(',');
            for (i = 0; i < n + 2; i++) out.print(' ');
            ((PoolStatus) elements.nextElement()).printIndented(out, n + 2);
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
