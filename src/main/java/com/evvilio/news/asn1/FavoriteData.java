/*
 * Pairs an integer with a list of favorite entries and converts the pair to and from an ASN.1
 * SEQUENCE. Its first element is that INTEGER and its second is the nested SEQUENCE OF produced by
 * FavoriteEntryList.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class FavoriteData
    implements ASN1Type
{
    /**
     * Created up front so decode can fill it in place. decode appends to whatever entries the list
     * already holds.
     */
    public FavoriteEntryList favList = new FavoriteEntryList();
    public BigInteger   curId;

    // Constructors
    public FavoriteData()
    {
    }

    public FavoriteData(FavoriteData copyFrom)
    {
        curId = copyFrom.curId;
        // The new list is a separate object but holds the same FavoriteEntry objects as the
        // source.
        favList = new FavoriteEntryList(copyFrom.favList);
    }

    // Methods
    /**
     * encode the object
     */
    public void encode(ASN1Encoder encoder)
        throws ASN1Exception
    {
        int encoded = encoder.encodeSequence();

        // curId is written before favList even though it is declared after it, and decode follows
        // the same order.
        encoder.encodeInteger(curId);	
        favList.encode(encoder);

        encoder.endOf(encoded);
    }

    /**
     * decodes the object
     */
    public void decode(ASN1Decoder decoder)
        throws ASN1Exception
    {
        int end = decoder.decodeSequence();

        curId = decoder.decodeInteger();	
        favList.decode(decoder);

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
        stream.print("curid = ");
        stream.print(curId.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("favlist = ");
        // The nested list's opening brace continues this line, and its closing brace is indented
        // by indent + 2.
        favList.printTo(stream, indent + 2);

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
