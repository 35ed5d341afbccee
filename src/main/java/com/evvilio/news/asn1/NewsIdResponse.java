/*
 * Returns a newsId together with a return code, serialized as an ASN.1 SEQUENCE of two INTEGERs in
 * the order retCode, newsId. encode and decode keep that order, and the dump methods and toString
 * turn the same two values into indented text.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NewsIdResponse implements ASN1Type {

    public BigInteger retCode;
    public BigInteger newsId;

    public  NewsIdResponse(){
    }

    //拷贝构造函数
    public NewsIdResponse(NewsIdResponse that){

        // Both fields are immutable BigIntegers, so copying the references is enough to make the
        // copy independent.
        this.retCode= that.retCode;
        this.newsId=that.newsId;
    }

    public void encode( ASN1Encoder encoder )throws ASN1Exception
    {
        int seq = encoder.encodeSequence();
        encoder.encodeInteger( this.retCode );
        encoder.encodeInteger( this.newsId );
        encoder.endOf( seq );
    }

    public void decode( ASN1Decoder decoder )throws ASN1Exception
    {
        int seq = decoder.decodeSequence();
        retCode = decoder.decodeInteger();
        newsId = decoder.decodeInteger();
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
        s.print( "newsId = " );
        s.print( this.newsId.toString() );
        s.println();

        for(i = 0; i < indentlen; ++i) s.print( ' ' );
        s.print( '}' );
    }

    public void dump( PrintStream s )
    {
        dump( s, 0 );
    }

    /**
     * Dumps into an in-memory stream; closing the PrintStream flushes it before the bytes become a
     * String in the platform default charset.
     */
    public String toString(){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream( baos );
        dump( ps );
        ps.close();
        return baos.toString();
    }
}
