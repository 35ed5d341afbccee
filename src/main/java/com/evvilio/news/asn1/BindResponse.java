/*
 * Carries a bank-info block and a return code as one ASN.1 SEQUENCE, and encode and decode visit
 * the two fields in the same order, bindData first and retCode second, so the bytes written by one
 * are read back by the other. The dump methods and toString render the same two fields as indented
 * text.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BindResponse implements ASN1Type {
    /**
     * Created up front so decode can fill it in place: decode reads into this object rather than
     * replacing it.
     */
    public BankInfo bindData = new BankInfo();
    public BigInteger retCode;

    public  BindResponse(){
    }

    //拷贝构造函数
    public BindResponse(BindResponse that){
        // bindData is rebuilt through the BankInfo copy constructor so the two objects do not
        // share it; retCode is an immutable BigInteger, so its reference is shared as is.
        this.bindData = new BankInfo( that.bindData );
        this.retCode= that.retCode;
    }

    public void encode( ASN1Encoder encoder )throws ASN1Exception
    {
        int seq = encoder.encodeSequence();
        bindData.encode( encoder );
        encoder.encodeInteger( this.retCode );
        encoder.endOf( seq );
    }

    public void decode( ASN1Decoder decoder )throws ASN1Exception
    {
        int seq = decoder.decodeSequence();
        bindData.decode( decoder );
        retCode = decoder.decodeInteger();
        decoder.endOf( seq );
    }

    public void dump( PrintStream s,int indentlen ){
        int i;
        s.println( "{ -- SEQUENCE --" );
        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "binddata = " );
        bindData.dump( s, indentlen + 2 );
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
