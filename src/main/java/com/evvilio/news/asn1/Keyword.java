/*
 * Holds an id, a byte-string name and two further integers, and converts them to and from an ASN.1
 * SEQUENCE of INTEGER, OCTET STRING, INTEGER, INTEGER in that order. KeywordList encodes and
 * decodes a series of these, and printTo renders the four fields at a given indent.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class Keyword
    implements ASN1Type
{
    public BigInteger   id;
    public byte[]   name;
    public BigInteger   num;
    public BigInteger   dateTime;

    // Constructors
    public Keyword()
    {
    }

    /**
     * name is copied into a fresh array, so later edits to either object's bytes stay separate. A
     * null name throws NullPointerException when its length is read.
     */
    public Keyword(Keyword copyFrom)
    {
        id = copyFrom.id;
        name = new byte[copyFrom.name.length];
        System.arraycopy(copyFrom.name, 0, name, 0, copyFrom.name.length);
        num = copyFrom.num;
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
        encoder.encodeOctetString(name);	
        encoder.encodeInteger(num);	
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

        // The order must mirror encode. name is the only OCTET STRING and sits second.
        id = decoder.decodeInteger();	
        name = decoder.decodeOctetString();	
        num = decoder.decodeInteger();	
        dateTime = decoder.decodeInteger();	

        decoder.endOf(end);
    }

    /**
     * display the object
     */
    public void printTo(PrintStream stream, int indent)
    {
        // All four fields must be non-null for printing. name is shown through Hex.toString, not
        // as characters, and the closing brace has no newline after it.
        stream.println("{ -- SEQUENCE --");
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("id = ");
        stream.print(id.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("name = ");
        stream.print(Hex.toString(name));
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("num = ");
        stream.print(num.toString());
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
        // close flushes into the buffer, then toString converts its bytes with the platform
        // default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        printTo(ps);
        ps.close();
        return baos.toString();
    }
}
