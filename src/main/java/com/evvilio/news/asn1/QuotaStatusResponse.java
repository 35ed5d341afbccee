/*
 * Reports a quota as total, freeze and avail amounts plus a return code, all ASN.1 INTEGERs in one
 * SEQUENCE with retCode last. encode and decode follow the same order. Because every field has the
 * same type, a mismatch would decode without error but put values into the wrong fields. dump
 * prints the four values in that order and toString captures the result.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class QuotaStatusResponse implements ASN1Type {
    public BigInteger total;
    public BigInteger freeze;
    public BigInteger avail;
    public BigInteger retCode;

    public QuotaStatusResponse(){
    }

    /**
     * BigInteger values are immutable, so the copy shares them by reference.
     */
    public  QuotaStatusResponse( QuotaStatusResponse that ) {
        this.total = that.total;
        this.freeze = that.freeze;
        this.avail = that.avail;
        this.retCode = that.retCode;
    }

    public void encode( ASN1Encoder encoder )throws ASN1Exception {
        int seq=encoder.encodeSequence();
        encoder.encodeInteger( this.total );
        encoder.encodeInteger( this.freeze );
        encoder.encodeInteger( this.avail );
        encoder.encodeInteger( this.retCode );
        encoder.endOf( seq );
    }

    public void decode( ASN1Decoder decoder )throws ASN1Exception {
        int seq=decoder.decodeSequence();
        total = decoder.decodeInteger();
        freeze = decoder.decodeInteger();
        avail = decoder.decodeInteger();
        retCode = decoder.decodeInteger();
        decoder.endOf( seq );
    }

    /**
     * All four fields must be set, because toString is called on each. With total 100, freeze 20,
     * avail 80 and retCode 0 at indentlen 0, the lines read '  total = 100,', '  freeze = 20,', '
     * avail = 80,' and '  retcode = 0', between the header and '}'.
     */
    public void dump( PrintStream s, int indentlen ) {
        int i;
        s.println( "{ -- SEQUENCE --" );
        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "total = " );
        s.print( this.total.toString() );
        s.println(',');

        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "freeze = " );
        s.print( this.freeze.toString() );
        s.println(',');

        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "avail = " );
        s.print( this.avail.toString() );
        s.println(',');

        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "retcode = " );
        s.print( this.retCode.toString() );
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
