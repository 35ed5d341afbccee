/*
 * Returns a uid together with a return code as an ASN.1 SEQUENCE of two INTEGERs, uid first and
 * retCode second, unlike several other responses here that put retCode first. encode and decode
 * must agree on this order, or the two values would swap without any decode error.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class UidResponse implements ASN1Type {
    public BigInteger uid;
    public BigInteger retCode;

    public UidResponse(){
    }

    //拷贝构造函数
    public UidResponse(UidResponse that){
        this.uid=that.uid;
        this.retCode= that.retCode;
    }

    public void encode( ASN1Encoder encoder )throws ASN1Exception
    {
        int seq = encoder.encodeSequence();
        encoder.encodeInteger( this.uid );
        encoder.encodeInteger( this.retCode );
        encoder.endOf( seq );
    }

    public void decode( ASN1Decoder decoder )throws ASN1Exception
    {
        int seq = decoder.decodeSequence();
        uid = decoder.decodeInteger();
        retCode = decoder.decodeInteger();
        decoder.endOf( seq );
    }

    /**
     * Both fields must be non-null, because toString is called on each. With uid 42 and retCode 0
     * at indentlen 0, the body lines are '  uid = 42,' and '  retcode = 0'.
     */
    public void dump( PrintStream s,int indentlen ){
        int i;
        s.println( "{ -- SEQUENCE --" );
        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "uid = " );
        s.print( this.uid.toString() );
        s.println(',');

        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "retcode = " );
        s.print( this.retCode.toString() );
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
