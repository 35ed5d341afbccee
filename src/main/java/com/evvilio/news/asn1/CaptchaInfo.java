/*
 * Holds a captcha value, a numeric type and an account, exchanged as an ASN.1 SEQUENCE of OCTET
 * STRING, INTEGER and OCTET STRING. encode and decode walk the fields in that same order, and
 * swapping any pair would make the decoder meet the wrong tag. dump prints the byte arrays through
 * Hex.toString and the integer in decimal, and toString captures that text.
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

public class CaptchaInfo implements ASN1Type
{
    public byte captcha[]; //byte array
    public BigInteger type;
    public byte account[];//byte array

    public CaptchaInfo(){
    }

    /**
     * Deep copy: both byte arrays are copied into fresh arrays, so later edits to one object's
     * bytes do not show in the other. Both source arrays must be non-null, because their length is
     * read.
     */
    public CaptchaInfo(CaptchaInfo that){
        this.captcha=new byte[that.captcha.length];
        System.arraycopy( that.captcha, 0, this.captcha, 0, that.captcha.length );

        this.type=that.type;

        this.account=new byte[that.account.length];
        System.arraycopy( that.account, 0, this.account, 0, that.account.length );

    }

    public void encode( ASN1Encoder encoder ) throws ASN1Exception{
        int seq=encoder.encodeSequence();
        encoder.encodeOctetString( captcha);
        encoder.encodeInteger(type);
        encoder.encodeOctetString( account);
        encoder.endOf( seq );
    }

    public void decode( ASN1Decoder decoder ) throws ASN1Exception{
        int seq=decoder.decodeSequence();
        captcha=decoder.decodeOctetString();
        type=decoder.decodeInteger();
        account=decoder.decodeOctetString();
        decoder.endOf( seq );
    }

    /**
     * Prints each field on its own line indented by indentlen + 2, with a comma after every field
     * except the last. The closing brace goes at indentlen with no newline, so a parent can follow
     * it with a comma.
     */
    public void dump( PrintStream s, int indentlen ) {
        int i;
        s.println( "{ -- SEQUENCE --" );
        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "captcha = " );
        s.print( Hex.toString(this.captcha) );//byte array
        s.println(',');

        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "type = " );
        s.print( this.type.toString() );
        s.println(',');

        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "account = " );
        s.print( Hex.toString(this.account) );//byte array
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
