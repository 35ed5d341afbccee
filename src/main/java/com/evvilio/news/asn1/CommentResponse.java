/*
 * Wraps a return code, a Comment and a head-URL prefix as one ASN.1 SEQUENCE in the order INTEGER,
 * nested Comment, OCTET STRING. encode and decode share this order, and decode fills the Comment
 * object in place. dump prints the prefix bytes through Hex.toString and hands the comment to its
 * printTo method with a deeper indent.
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

/**
 * 评论
 */
public class CommentResponse implements ASN1Type {
    public BigInteger retCode;
    /**
     * Must be non-null before decode, which calls comment.decode on it; the initializer guarantees
     * this for new objects.
     */
    public Comment comment = new Comment();
    public byte[] headUrlPrefix;//byte array

    public CommentResponse(){
    }

    /**
     * The comment goes through the Comment copy constructor and the prefix bytes are copied into a
     * new array, so the copy owns both. that.headUrlPrefix must be non-null.
     */
    public CommentResponse(CommentResponse that){
        this.retCode=that.retCode;
        this.comment=new Comment(that.comment);

        headUrlPrefix = new byte[that.headUrlPrefix.length];
        System.arraycopy( that.headUrlPrefix, 0, this.headUrlPrefix, 0, that.headUrlPrefix.length );

    }

    public void encode( ASN1Encoder encoder )throws ASN1Exception
    {
        int seq = encoder.encodeSequence();
        encoder.encodeInteger( this.retCode );
        comment.encode( encoder );
        encoder.encodeOctetString( headUrlPrefix);
        encoder.endOf( seq );
    }

    public void decode( ASN1Decoder decoder )throws ASN1Exception
    {
        int seq = decoder.decodeSequence();
        retCode = decoder.decodeInteger();
        comment.decode( decoder );
        headUrlPrefix=decoder.decodeOctetString();
        decoder.endOf( seq );
    }

    public void dump( PrintStream s,int indentlen ){
        int i;
        s.println( "{ -- SEQUENCE --" );
        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "retcode = " );
        s.print( this.retCode.toString() );
        s.println(',');

        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "comment = " );
        this.comment.printTo( s, indentlen + 2 );
        s.println(',');

        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "headurlprefix = " );

        s.print( Hex.toString(this.headUrlPrefix) );//byte array
        s.println();

        for(i = 0; i < indentlen; ++i) s.print( ' ' );
        s.print( '}' );
    }

    //入口
    public void dump( PrintStream s )
    {
        dump( s, 0 );
    }

    public String toString(){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream( baos );
        dump( ps );
        ps.close();
        return baos.toString();
    }

}
