/*
 * Holds an ordered list of NewsItem records and converts it to and from an ASN.1 SEQUENCE OF, with
 * each element encoding and decoding itself. It extends a raw Vector, so an element that is not a
 * NewsItem raises ClassCastException during copying, encoding or printing.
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

public class NewsItemList2 extends Vector implements ASN1Type {
    public NewsItemList2() {
    }

    /**
     * Adds the same NewsItem references, so the copy and value share element objects; only the
     * list itself is new.
     */
    public NewsItemList2(NewsItemList2 value) {
        for (Enumeration e = value.elements();
                e.hasMoreElements();) {
            addElement(((NewsItem)e.nextElement()));
        }
    }

    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int pos_encoder = encoder.encodeSequenceOf();
        for (Enumeration enume = elements();
                enume.hasMoreElements();) {
            NewsItem each = (NewsItem)enume.nextElement();
            each.encode(encoder);
        }
        encoder.endOf(pos_encoder);
    }

    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int pos_decoder = decoder.decodeSequenceOf();
        // decoder.endOf(pos_decoder) is checked before each element, and decoding stops once it
        // returns true. Decoded items are appended after any elements already present, so decoding
        // into a non-empty list keeps the old entries.
        while (! decoder.endOf(pos_decoder)) {
            NewsItem each = new NewsItem();
            each.decode(decoder);
            addElement(each);
        }
    }

    /**
     * Before every element after the first, a comma and newline separate it from the previous one.
     * For an empty list the output is just the header line followed by the closing brace.
     */
    public void printIndented(PrintStream out, int indent) {
        out.println("{ -- SEQUENCE OF --");
        // true until the first element has been printed
        boolean comma = true;
        for (Enumeration enume = elements();
                enume.hasMoreElements();) {
            NewsItem each = (NewsItem)enume.nextElement();
            if (! comma) {
                out.println(',');
            }
            for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
                out.print(' ');
            }
            each.printIndented(out, indent + 2);
            // After the last element only a newline is printed, so no trailing comma appears.
            if (! enume.hasMoreElements()) {
                out.println();
            }
            comma = false;
        }
        for (int _idtv = 0; _idtv < indent; _idtv++) {
            out.print(' ');
        }
        out.print('}');
    }

    public void print(PrintStream out) {
        printIndented(out, 0);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream bos =
            new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bos);
        print(out);
        out.close();
        return bos.toString();
    }
}
