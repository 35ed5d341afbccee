/*
 * Wraps a KeywordList in an outer ASN.1 SEQUENCE with that list as its only element, so the
 * encoding is a SEQUENCE holding a SEQUENCE OF Keyword.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class KeywordBook
    implements ASN1Type
{
    /**
     * Allocated up front so decode fills it in place. A second decode appends to the keywords
     * already held.
     */
    public KeywordList keywords = new KeywordList();

    // Constructors
    public KeywordBook()
    {
    }

    public KeywordBook(KeywordBook copyFrom)
    {
        // Makes a new list that holds the same Keyword objects, so the two books are separate but
        // their entries are shared.
        keywords = new KeywordList(copyFrom.keywords);
    }

    // Methods
    /**
     * encode the object
     */
    public void encode(ASN1Encoder encoder)
        throws ASN1Exception
    {
        int encoded = encoder.encodeSequence();

        keywords.encode(encoder);

        encoder.endOf(encoded);
    }

    /**
     * decodes the object
     */
    public void decode(ASN1Decoder decoder)
        throws ASN1Exception
    {
        int end = decoder.decodeSequence();

        keywords.decode(decoder);

        decoder.endOf(end);
    }

    /**
     * display the object
     */
    public void printTo(PrintStream stream, int indent)
    {
        stream.println("{ -- SEQUENCE --");
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("keywords = ");
        // The list prints its own braces, starting on this line and closing at indent + 2.
        keywords.printTo(stream, indent + 2);

        stream.println();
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
