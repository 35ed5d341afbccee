/*
 * Describes one favorite entry, seven integers plus an embedded NewsItem, and converts it to and
 * from an ASN.1 SEQUENCE in which the NewsItem's own encoding follows the seven INTEGERs. encode
 * and decode handle the integers directly and hand the encoder or decoder to newsInfo for the last
 * element, so the nested value is written and read in place inside this SEQUENCE.
 * FavoriteEntryList builds one of these per element when decoding.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class FavoriteEntry
    implements ASN1Type
{
    public BigInteger   id;
    public BigInteger   newsId;
    public BigInteger   state;
    public BigInteger   type;
    public BigInteger   createTime;
    public BigInteger   delTime;
    public BigInteger   viewTime;
    /**
     * Allocated at construction so decode can call newsInfo.decode on an existing object instead
     * of creating one.
     */
    public NewsItem newsInfo = new NewsItem();

    // Constructors
    public FavoriteEntry()
    {
    }

    /**
     * The integers are shared references, which BigInteger's immutability makes harmless. newsInfo
     * is rebuilt through NewsItem's copy constructor instead of being shared.
     */
    public FavoriteEntry(FavoriteEntry copyFrom)
    {
        id = copyFrom.id;
        newsId = copyFrom.newsId;
        state = copyFrom.state;
        type = copyFrom.type;
        createTime = copyFrom.createTime;
        delTime = copyFrom.delTime;
        viewTime = copyFrom.viewTime;
        newsInfo = new NewsItem(copyFrom.newsInfo);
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
        encoder.encodeInteger(newsId);	
        encoder.encodeInteger(state);	
        encoder.encodeInteger(type);	
        encoder.encodeInteger(createTime);	
        encoder.encodeInteger(delTime);	
        encoder.encodeInteger(viewTime);	
        // newsInfo must come last, after all seven INTEGERs, to match the slot that decode reads
        // it from.
        newsInfo.encode(encoder);

        encoder.endOf(encoded);
    }

    /**
     * decodes the object
     */
    public void decode(ASN1Decoder decoder)
        throws ASN1Exception
    {
        int end = decoder.decodeSequence();

        // The seven integers are positional, so this order must mirror encode exactly. A swap
        // would exchange values, for example createTime and delTime, without any error.
        id = decoder.decodeInteger();	
        newsId = decoder.decodeInteger();	
        state = decoder.decodeInteger();	
        type = decoder.decodeInteger();	
        createTime = decoder.decodeInteger();	
        delTime = decoder.decodeInteger();	
        viewTime = decoder.decodeInteger();	
        newsInfo.decode(decoder);

        decoder.endOf(end);
    }

    /**
     * display the object
     */
    public void printTo(PrintStream stream, int indent)
    {
        // All seven integer fields must be non-null, or printing, and with it toString, throws
        // NullPointerException.
        stream.println("{ -- SEQUENCE --");
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("id = ");
        stream.print(id.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("newsid = ");
        stream.print(newsId.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("state = ");
        stream.print(state.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("type = ");
        stream.print(type.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("createtime = ");
        stream.print(createTime.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("deltime = ");
        stream.print(delTime.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("viewtime = ");
        stream.print(viewTime.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("newsInfo = ");
        // The nested NewsItem is printed with printIndented at indent + 2, and its output starts
        // on this same line after 'newsInfo = '.
        newsInfo.printIndented(stream, indent + 2);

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
