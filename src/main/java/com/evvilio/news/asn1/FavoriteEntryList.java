/*
 * Keeps an ordered list of FavoriteEntry values in a raw Vector and converts it to and from an
 * ASN.1 SEQUENCE OF, with one nested SEQUENCE per entry in list order. Every element must be a
 * FavoriteEntry, or the copy constructor, encode and printTo throw ClassCastException.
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

public class FavoriteEntryList
    extends    Vector
    implements ASN1Type
{
    // Constructors
    public FavoriteEntryList()
    {
    }

    /**
     * Shallow copy. Both lists then hold the same FavoriteEntry objects, so a change made to an
     * entry through one list shows in the other.
     */
    public FavoriteEntryList(FavoriteEntryList copyFrom)
    {
        Enumeration e = copyFrom.elements();
        while (e.hasMoreElements()) {
            FavoriteEntry element = (FavoriteEntry)e.nextElement();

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
        int encoded = encoder.encodeSequenceOf();

        Enumeration e = this.elements();
        while (e.hasMoreElements()) {
            FavoriteEntry element = (FavoriteEntry)e.nextElement();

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

        // endOf reports when the SEQUENCE OF is used up, so an empty one adds nothing. Decoded
        // entries are appended after any already in the list.
        while (!decoder.endOf(end)) {
            FavoriteEntry element = new FavoriteEntry();

            element.decode(decoder);

            addElement(element);
        }
    }

    /**
     * display the object
     */
    public void printTo(PrintStream stream, int indent)
    {
        // With two entries at indent 0, the output is the header, two spaces, the first entry, a
        // comma and newline, two spaces, the second entry, a newline, then '}'. An empty list
        // prints only the header line and '}'.
        stream.println("{ -- SEQUENCE OF --");
        boolean first = true;
        Enumeration e = this.elements();
        while (e.hasMoreElements()) {
            if (!first) {
                stream.println(',');
            }
            for (int i = 0; i < indent + 2; i++)
                stream.print(' ');
            FavoriteEntry element = (FavoriteEntry)e.nextElement();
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
