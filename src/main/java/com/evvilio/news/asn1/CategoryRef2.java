/*
 * Holds three integers and converts them to and from an ASN.1 SEQUENCE of three INTEGERs through
 * the ASN1Type encode and decode methods, with printTo and toString giving a readable dump. encode
 * and decode walk the fields in one fixed order, id, cateId, dateTime, because the INTEGERs carry
 * no tags of their own and are told apart only by position.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class CategoryRef2
    implements ASN1Type
{
    public BigInteger   id;
    public BigInteger   cateId;
    public BigInteger   dateTime;

    // Constructors
    public CategoryRef2()
    {
    }

    /**
     * Copies the references, and sharing them is harmless because BigInteger values are immutable.
     */
    public CategoryRef2(CategoryRef2 copyFrom)
    {
        id = copyFrom.id;
        cateId = copyFrom.cateId;
        dateTime = copyFrom.dateTime;
    }

    // Methods
    /**
     * encode the object
     */
    public void encode(ASN1Encoder encoder)
        throws ASN1Exception
    {
        int encoded = encoder.encodeSequence();

        encoder.encodeInteger(id);	
        encoder.encodeInteger(cateId);	
        encoder.encodeInteger(dateTime);	

        encoder.endOf(encoded);
    }

    /**
     * decodes the object
     */
    public void decode(ASN1Decoder decoder)
        throws ASN1Exception
    {
        int end = decoder.decodeSequence();

        // Must read in the order encode writes. Reordering would silently swap values rather than
        // fail, since every slot is an INTEGER.
        id = decoder.decodeInteger();	
        cateId = decoder.decodeInteger();	
        dateTime = decoder.decodeInteger();	

        decoder.endOf(end);
    }

    /**
     * display the object
     */
    public void printTo(PrintStream stream, int indent)
    {
        // Every field must be non-null here, or toString throws NullPointerException. With indent
        // 0 and values 1, 2, 3 the output is '{ -- SEQUENCE --', '  id = 1,', '  cateId = 2,', '
        // datetime = 3', then '}' with no newline after it.
        stream.println("{ -- SEQUENCE --");
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("id = ");
        stream.print(id.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("cateId = ");
        stream.print(cateId.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("datetime = ");
        stream.print(dateTime.toString());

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
