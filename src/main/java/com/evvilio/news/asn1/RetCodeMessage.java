/*
 * Carries only a return code, wrapped in a one-field ASN.1 SEQUENCE; encode writes it, decode
 * reads it back, and dump and toString render it as text.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class RetCodeMessage implements ASN1Type {

    public BigInteger retCode;

    public RetCodeMessage(){
    }

    public RetCodeMessage(RetCodeMessage that){
        this.retCode=that.retCode;
    }
    public void encode( ASN1Encoder encoder ) throws ASN1Exception {
        int seq = encoder.encodeSequence();
        encoder.encodeInteger( this.retCode );
        encoder.endOf( seq );
    }

    public void decode( ASN1Decoder decoder ) throws ASN1Exception {
        int seq = decoder.decodeSequence();
        retCode=decoder.decodeInteger();
        decoder.endOf( seq );
    }

    /**
     * With retCode 0 and indentlen 0 this prints '{ -- SEQUENCE --', then '  retcode = 0', then
     * '}' with no trailing newline. retCode must be non-null before this runs.
     */
    public void dump( PrintStream s, int indentlen ){
        int i;
        s.println( "{ -- SEQUENCE --" );
        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "retcode = " );
        s.print( this.retCode.toString() );
        s.println();

        for(i = 0; i < indentlen; ++i) s.print( ' ' );
        s.print( '}' );
    }

    public void dump( PrintStream s ) {
        dump( s, 0 );
    }

    /**
     * toString goes through dump, so it also needs retCode to be set.
     */
    public String toString(){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream( baos );
        dump( ps );
        ps.close();
        return baos.toString();
    }
}
