package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Ordered list of NewsItem values, written as an ASN.1 SEQUENCE OF. Every element must be a
 * NewsItem, or encode and printTo throw ClassCastException.
 */
public class NewsEntryList
    extends    Vector
    implements ASN1Type
{
    // Constructors
    public NewsEntryList()
    {
    }

    /**
     * Shallow copy. Both lists hold the same NewsItem objects, so a change to an entry through
     * one list shows in the other.
     */
    public NewsEntryList(NewsEntryList copyFrom)
    {
        Enumeration e = copyFrom.elements();
        while (e.hasMoreElements()) {
            NewsItem element = (NewsItem)e.nextElement();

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
        // Elements are written in list order, and an empty list writes an empty SEQUENCE OF.
        int encoded = encoder.encodeSequenceOf();

        Enumeration e = this.elements();
        while (e.hasMoreElements()) {
            NewsItem element = (NewsItem)e.nextElement();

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
        // Entries are appended after any the list already holds, because it is not cleared first.
        int end = decoder.decodeSequenceOf();

        while (!decoder.endOf(end)) {
            NewsItem element = new NewsItem();

            element.decode(decoder);

            addElement(element);
        }
    }

    /**
     * display the object
     */
    public void printTo(PrintStream stream, int indent)
    {
        // Commas go only between elements. With no elements, only the header line and the closing
        // brace at indent are printed.
        stream.println("{ -- SEQUENCE OF --");
        boolean first = true;
        Enumeration e = this.elements();
        while (e.hasMoreElements()) {
            if (!first) {
                stream.println(',');
            }
            for (int i = 0; i < indent + 2; i++)
                stream.print(' ');
            NewsItem element = (NewsItem)e.nextElement();
            element.printIndented(stream, indent + 2);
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
