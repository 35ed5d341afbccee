/*
 * Describes one page of news: a return code, a total count, a NewsList and a currNewsRecId,
 * carried as one ASN.1 SEQUENCE in exactly that order. encode and decode must keep the order in
 * step, because three of the fields are INTEGERs and swapping two of them would silently move
 * values between fields. The NewsList encodes and decodes itself in the middle of the sequence and
 * prints through printIndented.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NewsListResponse implements ASN1Type {

    public  BigInteger total;
    /**
     * Allocated at construction so decode can call data.decode on it directly.
     */
    public NewsList data = new NewsList();
    public BigInteger currNewsRecId;
    public BigInteger retCode;

    //构造函数
    public NewsListResponse(){
    }

    //拷贝构造函数
    public NewsListResponse( NewsListResponse that ){
        this.retCode = that.retCode;
        this.total = that.total;
        // The list is rebuilt through the NewsList copy constructor, so the copy does not share
        // it.
        this.data = new NewsList( that.data );
        this.currNewsRecId = that.currNewsRecId;

    }

    public void encode( ASN1Encoder encoder ) throws ASN1Exception {
        int seq = encoder.encodeSequence();
        encoder.encodeInteger( this.retCode );
        encoder.encodeInteger( this.total );
        this.data.encode( encoder );
        encoder.encodeInteger( this.currNewsRecId );
        encoder.endOf( seq );
    }

    public void decode( ASN1Decoder decoder ) throws ASN1Exception {
        int seq =decoder.decodeSequence();
        retCode = decoder.decodeInteger();
        total = decoder.decodeInteger();
        data.decode( decoder );
        currNewsRecId =decoder.decodeInteger();

        decoder.endOf( seq );
    }

    /**
     * Every INTEGER field must be non-null, because toString is called on each. The data line ends
     * with a comma because currNewsRecID still follows.
     */
    public void dump( PrintStream s, int indentlen ) {
        int i;

        s.println( "{ -- SEQUENCE --" );
        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "retcode = " );
        s.print( this.retCode.toString() );
        s.println(',');

        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "total = " );
        s.print( this.total.toString() );
        s.println(',');

        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "data = " );
        data.printIndented( s, indentlen + 2 );
        s.println(',');

        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "currNewsRecID = " );
        s.print( this.currNewsRecId.toString() );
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
