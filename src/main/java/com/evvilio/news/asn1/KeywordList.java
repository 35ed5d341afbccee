/*
 * Keeps Keyword values in a raw Vector and converts them to and from an ASN.1 SEQUENCE OF,
 * encoding each element as its own SEQUENCE in list order. Any element that is not a Keyword makes
 * the copy constructor, encode or printTo throw ClassCastException.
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

public class KeywordList
    extends    Vector
    implements ASN1Type
{
    // Constructors
    public KeywordList()
    {
    }

    /**
     * Shallow copy. The new list has its own Vector storage but the same Keyword objects, so
     * editing a keyword's fields through one list shows in the other.
     */
    public KeywordList(KeywordList copyFrom)
    {
        Enumeration e = copyFrom.elements();
        while (e.hasMoreElements()) {
            Keyword element = (Keyword)e.nextElement();

            addElement(element);
        }
    }

    // Methods
    /**
     * encode the object
     */
    public void encode(ASN1Encoder encoder)
        throws ASN1Exception
    {
        // An empty list still opens and closes the SEQUENCE OF, with no elements inside.
        int encoded = encoder.encodeSequenceOf();

        Enumeration e = this.elements();
        while (e.hasMoreElements()) {
            Keyword element = (Keyword)e.nextElement();

            element.encode(encoder);
        }

        encoder.endOf(encoded);
    }

    /**
     * decodes the object
     */
    public void decode(ASN1Decoder decoder)
        throws ASN1Exception
    {
        int end = decoder.decodeSequenceOf();

        // One Keyword is decoded per pass until endOf reports the end of the SEQUENCE OF. Entries
        // are appended, so any already present stay ahead of them.
        while (!decoder.endOf(end)) {
            Keyword element = new Keyword();

            element.decode(decoder);

            addElement(element);
        }
    }

    /**
     * display the object
     */
    public void printTo(PrintStream stream, int indent)
    {
        stream.println("{ -- SEQUENCE OF --");
        boolean first = true;
        Enumeration e = this.elements();
        while (e.hasMoreElements()) {
            if (!first) {
                stream.println(',');
            }
            for (int i = 0; i < indent + 2; i++)
                stream.print(' ');
            Keyword element = (Keyword)e.nextElement();
            element.printTo(stream, indent + 2);
            if (!e.hasMoreElements()) {
                stream.println();
            }
            first = false;
        }
        for (int i = 0; i < indent; i++)
            stream.print(' ');
        stream.print('}');
    }

    public void printTo(PrintStream stream)
    {
        printTo(stream, 0);
    }

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        printTo(ps);
        ps.close();
        return baos.toString();
    }
}
