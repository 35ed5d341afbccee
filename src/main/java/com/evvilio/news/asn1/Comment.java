/*
 * Carries one comment record of ten integers and two byte strings and converts it to and from an
 * ASN.1 SEQUENCE. encode writes id, newsId, parentId and uid as INTEGERs, then username and
 * content as OCTET STRINGs, then six more INTEGERs, and decode reads the same slots back in the
 * same order. printTo renders the fields one per line at a given indent, and toString captures
 * that output as a string.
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

public class Comment
    implements ASN1Type
{
    public BigInteger   id;
    public BigInteger   newsId;
    public BigInteger   parentId;
    public BigInteger   uid;
    public byte[]   username;
    public byte[]   content;
    public BigInteger   createDate;
    public BigInteger   type;
    public BigInteger   state;
    public BigInteger   up;
    public BigInteger   down;
    public BigInteger   createTime;

    // Constructors
    public Comment()
    {
    }

    /**
     * Deep-copies the two byte arrays, so edits to one object's bytes do not show in the other.
     * The BigInteger fields are shared, which is harmless because they are immutable. Both arrays
     * must be non-null, or reading their length throws NullPointerException.
     */
    public Comment(Comment copyFrom)
    {
        id = copyFrom.id;
        newsId = copyFrom.newsId;
        parentId = copyFrom.parentId;
        uid = copyFrom.uid;
        username = new byte[copyFrom.username.length];
        System.arraycopy(copyFrom.username, 0, username, 0, copyFrom.username.length);
        content = new byte[copyFrom.content.length];
        System.arraycopy(copyFrom.content, 0, content, 0, copyFrom.content.length);
        createDate = copyFrom.createDate;
        type = copyFrom.type;
        state = copyFrom.state;
        up = copyFrom.up;
        down = copyFrom.down;
        createTime = copyFrom.createTime;
    }

    // Methods
    /**
     * encode the object
     */
    public void encode(ASN1Encoder encoder)
        throws ASN1Exception
    {
        // The returned marker identifies the open SEQUENCE and must be handed back to endOf once
        // every field has been written.
        int encoded = encoder.encodeSequence();

        encoder.encodeInteger(id);	
        encoder.encodeInteger(newsId);	
        encoder.encodeInteger(parentId);	
        encoder.encodeInteger(uid);	
        // The two byte arrays sit between the two integer blocks, so decode must read OCTET
        // STRINGs at exactly these two positions.
        encoder.encodeOctetString(username);	
        encoder.encodeOctetString(content);	
        encoder.encodeInteger(createDate);	
        encoder.encodeInteger(type);	
        encoder.encodeInteger(state);	
        encoder.encodeInteger(up);	
        encoder.encodeInteger(down);	
        encoder.encodeInteger(createTime);	

        encoder.endOf(encoded);
    }

    /**
     * decodes the object
     */
    public void decode(ASN1Decoder decoder)
        throws ASN1Exception
    {
        // Fields are assigned one by one as they are read. If decoding fails partway, the earlier
        // fields already hold new values and the later ones keep their old ones.
        int end = decoder.decodeSequence();

        id = decoder.decodeInteger();	
        newsId = decoder.decodeInteger();	
        parentId = decoder.decodeInteger();	
        uid = decoder.decodeInteger();	
        username = decoder.decodeOctetString();
        content = decoder.decodeOctetString();
        createDate = decoder.decodeInteger();	
        type = decoder.decodeInteger();	
        state = decoder.decodeInteger();	
        up = decoder.decodeInteger();	
        down = decoder.decodeInteger();	
        createTime = decoder.decodeInteger();	

        decoder.endOf(end);
    }

    /**
     * display the object
     */
    public void printTo(PrintStream stream, int indent)
    {
        // Each field takes its own line, indented by indent + 2 spaces and ended with a comma
        // except for the last. All twelve fields must be non-null, or a NullPointerException is
        // thrown. The closing brace gets no newline, so an enclosing printer decides what follows
        // it, as the list classes do with their comma.
        stream.println("{ -- SEQUENCE --");
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("id = ");
        stream.print(id.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("newsId = ");
        stream.print(newsId.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("parentID = ");
        stream.print(parentId.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("uid = ");
        stream.print(uid.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("username = ");
        // The raw octets go to Hex.toString and are not decoded as characters here.
        stream.print(Hex.toString(username));
        stream.println(',');
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("content = ");
        stream.print(Hex.toString(content));
        stream.println(',');
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("createdate = ");
        stream.print(createDate.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("type = ");
        stream.print(type.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("state = ");
        stream.print(state.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("up = ");
        stream.print(up.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("down = ");
        stream.print(down.toString());
        stream.println(',');	
        for (int i = 0; i < indent + 2; i++)
            stream.print(' ');
        stream.print("createtime = ");
        stream.print(createTime.toString());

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
        // close flushes the PrintStream into the buffer before it is read. The bytes then become a
        // String using the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        printTo(ps);
        ps.close();
        return baos.toString();
    }
}
