/*
 * Pairs a return code with a CateEntryList and moves them as one ASN.1 SEQUENCE, retCode first and
 * the list second; encode and decode must keep that order to stay in step. The nested list encodes
 * and decodes itself inside the outer sequence, and dump prints it through printIndented.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class CateInfoResponse implements ASN1Type {
    /**
     * Allocated up front because decode fills the existing list instead of creating a new one.
     */
    public CateEntryList cateInfoList = new CateEntryList();
    public BigInteger retCode;

    public  CateInfoResponse(){
    }

    //拷贝构造函数
    public CateInfoResponse(CateInfoResponse that){
        this.retCode= that.retCode;
        // The copy holds its own CateEntryList object, built from that.cateInfoList.
        this.cateInfoList=new CateEntryList(that.cateInfoList);
    }

    public void encode( ASN1Encoder encoder )throws ASN1Exception
    {
        int seq = encoder.encodeSequence();
        encoder.encodeInteger( this.retCode );
        cateInfoList.encode( encoder );
        encoder.endOf( seq );
    }

    public void decode( ASN1Decoder decoder )throws ASN1Exception
    {
        int seq = decoder.decodeSequence();
        retCode = decoder.decodeInteger();
        cateInfoList.decode( decoder );
        decoder.endOf( seq );
    }
    /**
     * The list is printed at indentlen + 2 so its own lines line up under the field name; with
     * indentlen 0 the field lines start at column 2.
     */
    public void dump( PrintStream s,int indentlen ){
        int i;
        s.println( "{ -- SEQUENCE --" );
        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "retcode = " );
        s.print( this.retCode.toString() );
        s.println(',');

        for(i = 0; i < indentlen + 2; ++i) s.print( ' ' );
        s.print( "cateInfoList = " );
        cateInfoList.printIndented( s, indentlen + 2 );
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
