/*
 * Converts a growable list of Comment objects to and from an ASN.1 SEQUENCE OF, leaving each
 * element's encoding, decoding and printing to Comment itself. It renders the list as indented
 * text, which print and toString reuse at indent zero.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class ObjectList extends Vector implements ASN1Type {
    public ObjectList() {}

    /**
     * Shallow copy: both lists hold the same Comment objects, and any element that is not a
     * Comment makes the cast throw ClassCastException.
     */
    public ObjectList(ObjectList copy) {
        Enumeration elements = copy.elements();
        while (elements.hasMoreElements())
            addElement((Comment) elements.nextElement());
    }

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        int tag = enc.encodeSequenceOf();
        Enumeration elements = elements();
        while (elements.hasMoreElements())
            ((Comment) elements.nextElement()).encode(enc);
        enc.endOf(tag);
    }

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        int tag = dec.decodeSequenceOf();
        // A fresh Comment is built and decoded for each element until endOf reports that the
        // sequence is done; elements already in the list stay in front.
        while (!dec.endOf(tag)) {
            Comment x = new Comment();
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
            // Each element is printed at indent n + 2, so its nested lines line up under this
            // list's opening brace.
            for (i = 0; i < n + 2; i++) out.print(' ');
            ((Comment) elements.nextElement()).printTo(out, n + 2);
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
