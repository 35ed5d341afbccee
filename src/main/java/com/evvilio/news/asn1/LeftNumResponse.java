/*
 * Carries a return code and a leftNum count as an ASN.1 SEQUENCE of two INTEGERs, retCode first.
 * encode and decode use the same order. Because both fields are INTEGERs, reading them in the
 * other order would swap the two values without any decode error.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class LeftNumResponse implements ASN1Type {

    public BigInteger retCode;
    public BigInteger leftNum;

    public  LeftNumResponse(){
    }

    //拷贝构造函数
    public LeftNumResponse(LeftNumResponse that){

        this.retCode= that.retCode;
        this.leftNum=that.leftNum;
    }

    public void encode( ASN1Encoder encoder )throws ASN1Exception {
        int seq = encoder.encodeSequence();
        encoder.encodeInteger( this.retCode );
        encoder.encodeInteger( this.leftNum );
        encoder.endOf( seq );
    }

    public void decode( ASN1Decoder decoder )throws ASN1Exception {
        int seq = decoder.decodeSequence();
        retCode = decoder.decodeInteger();
        leftNum = decoder.decodeInteger();
        decoder.endOf( seq );
    }

    /**
     * Both fields must be set before printing, because toString is called on each. With retCode 0
     * and leftNum 5 at indentlen 0, the output is the header line, then '  retcode = 0,' and '
     * leftNum = 5', then '}'.
     */
    public void dump( PrintStream s,int indentlen ){
        int i;
        s.println( "{ -- SEQUENCE --" );
        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "retcode = " );
        s.print( this.retCode.toString() );
        s.println(',');

        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "leftNum = " );
        s.print( this.leftNum.toString() );
        s.println();

        for(i = 0; i < indentlen; ++i) s.print( ' ' );
        s.print( '}' );
    }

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
